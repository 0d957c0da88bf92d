/*
 * Shows the privacy policy in a WebView inside the drawer host. onCreateView inflates the shared
 * web view layout and sets the title and menu button, then loadPage checks the network and loads
 * the page. The progress dialog opened in loadPage is closed by the WebViewClient when the page
 * finishes, and again in onDestroyView in case the view goes first.
 */
package ixvolio;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;

/**
 * Drawer screen that shows the privacy policy page in a WebView, the way the web view screen
 * does: a progress dialog until the page has finished loading.
 */
public class PrivacyPolicyFragment extends BaseFragment {

    public static final String PRIVACY_POLICY_URL = "https://app.example/privacy-policy.html";

    public Activity activity;
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_webview, container, false);
        activity = getActivity();
        AppUtils.setGradientStatusBar(activity);
        setupToolbar(view);
        loadPage(view);
        return view;
    }

    public final void setupToolbar(View view) {
        ((TextView) view.findViewById(R.id.tvCommonTitle)).setText(activity.getString(R.string.privacy_policy));
        // The shared layout's back button is hidden; only the menu button, which opens the drawer,
        // is offered.
        view.findViewById(R.id.img_Back).setVisibility(View.GONE);
        view.findViewById(R.id.img_Menu).setVisibility(View.VISIBLE);
        view.findViewById(R.id.img_Menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
                HomeDetailScreenActivity.openDrawer();
            }
        });
    }

    public final void loadPage(View view) {
        webView = view.findViewById(R.id.webView1);
        // With no network nothing is loaded, so the WebView stays blank and no dialog opens.
        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
            DialogUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));
            // The client is set before loadUrl so that onPageFinished for this page reaches it.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // This is the only place the dialog closes while the screen is still shown.
                    DialogUtils.hideProgressDialog();
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            // Overview mode with a wide viewport fits the page's width to the screen.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.loadUrl(PRIVACY_POLICY_URL);
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog if the view is destroyed before the page finished loading.
        DialogUtils.hideProgressDialog();
        super.onDestroyView();
    }
}
