/*
 * Sets up the share drawer screen in one pass. onCreateView titles the toolbar, wires the menu
 * button to the drawer, fills in the referral code from the stored login, and sends the share
 * button to StartFirstScreenActivity.shareApp. Nothing is loaded from the network, so the code
 * shown is the login saved at the moment the view is created.
 */
package ixvolio;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.StartFirstScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;

/**
 * Drawer screen that shows the user's referral code (the username) and shares the app text with
 * it through the start screen's share when the button is pressed.
 */
public class ShareFragment extends BaseFragment {

    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        activity = getActivity();
        AppUtils.setGradientStatusBar(activity);
        ((TextView) view.findViewById(R.id.tvCommonTitle)).setText(activity.getString(R.string.share_app));
        view.findViewById(R.id.img_Menu).setVisibility(View.VISIBLE);
        // As on the other drawer screens, the menu button hides the keyboard and opens the host's
        // drawer.
        view.findViewById(R.id.img_Menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
                HomeDetailScreenActivity.openDrawer();
            }
        });
        ((TextView) view.findViewById(R.id.tvReferralCode)).setText(getReferralCode());
        view.findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartFirstScreenActivity.shareApp(activity);
            }
        });
        return view;
    }

    /**
     * The referral code is the stored login's username, or "" without a login.
     */
    public final String getReferralCode() {
        // A corrupt stored login also counts as no login here, since getLoginData returns null for
        // it.
        LoginDataModel loginData = PrefsHelper.getLoginData();
        if (loginData != null && !AppUtils.isEmptyString(loginData.getUsername())) {
            return loginData.getUsername();
        }
        return "";
    }
}
