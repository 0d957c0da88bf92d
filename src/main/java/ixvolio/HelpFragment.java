/*
 * Shows a help screen whose text combines the app name with a base rate read from preferences, a
 * toolbar button that opens the navigation drawer, and a native ad slot. onCreateView inflates the
 * layout, captures the host activity, then sets up the toolbar and binds the views; both of those
 * steps resolve strings through the captured activity. On each start the fragment asks
 * NativeAdManager to show an ad for index one and also to load one; a successful load calls
 * showNativeAd again. The ad callbacks show or hide the container that holds the ad views.
 */
package ixvolio;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.facebook.ads.NativeAdLayout;

public class HelpFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Container around the ad views; it becomes visible when an ad is displayed and is hidden when
     * the ad fails or is closed.
     */
    public View mainSelectionView;
    public TextView descView;
    /**
     * Captured in onCreateView and read by bindViews, setupToolbar and both ad methods, so none of
     * them should run before onCreateView has set it.
     */
    public Activity activity;

    /* Native ad views */
    public NativeAdLayout nativeAdContainer;
    public FrameLayout adPlaceholder;


    public final void bindViews(View view) {

        descView = view.findViewById(R.id.tvDesc);
        String base_rate = PrefsHelper.getString("base_rate");
        // The app name fills the first format argument of help_desc_new and the stored base_rate
        // fills the second.
        descView.setText(activity.getString(R.string.help_desc_new, activity.getString(R.string.app_name), base_rate));
        mainSelectionView = view.findViewById(R.id.llMainSelection);
        // Both ad views are looked up inside llMainSelection rather than the root view, so they
        // must be children of that container in fragment_help.
        nativeAdContainer = mainSelectionView.findViewById(R.id.native_ad_container);
        adPlaceholder = mainSelectionView.findViewById(R.id.fl_adplaceholder);

    }

    public final void setupToolbar(View view) {
        ((TextView) view.findViewById(R.id.tvCommonTitle)).setText(activity.getString(R.string.how_it_works));
        view.findViewById(R.id.img_Menu).setVisibility(View.VISIBLE);
        // The menu button hides the soft keyboard before opening the drawer, so the keyboard does
        // not stay over the drawer.
        view.findViewById(R.id.img_Menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
                HomeDetailScreenActivity.openDrawer();
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);

        // Must come before setupToolbar and bindViews; both call activity.getString, which would
        // throw a NullPointerException while the field is still null.
        activity = getActivity();
        AppUtils.setGradientStatusBar(activity);
        setupToolbar(view);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks to show an ad first, then to load one; if the load succeeds, showExitAd's
        // onAdLoaded calls showNativeAd again with the same index and count.
        showNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        showExitAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
    }


    @Override
    public void onClick(View view) {
    }

    /**
     * Looks up the ad settings for the index and does nothing unless both the account type and the
     * id are present; it then loads an ad into the shared container and placeholder and, once
     * loaded, hands off to showNativeAd.
     */
    public final void showExitAd(final int adId, String adsDisplayNumberCount) {
        final AdvertiseDataModelClass advertise = AdDataStore.getAdByIndex(adId);
        if (advertise != null){
            if (advertise.getAccountType() != null && advertise.getId() != null)
                NativeAdManager.getInstance().loadNativeAd(activity, advertise.getAccountType(), advertise.getId(), new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String message) {
                        Log.e("Ads Exit Dlg==>", "" + message);
                        showNativeAd(adId, ConstantsClass.valueZeroText);
                    }

                    @Override
                    public void onAdFailed(String message) {

                        Log.e("Ads Exit Dlg==>", "" + message);
                    }

                    @Override
                    public void onAdClosed() {

                        Log.e("Ads Exit Dlg ==>", "Close fb Yes");

                    }
                }, adId, nativeAdContainer, adPlaceholder, adsDisplayNumberCount);
        }
    }

    /**
     * Passes the index adId to the manager instead of the advertise id that the load call uses;
     * the listener shows or hides mainSelectionView according to the result.
     */
    public final void showNativeAd(final int adId, String adsDisplayNumberCount) {
        final AdvertiseDataModelClass advertise = AdDataStore.getAdByIndex(adId);
        if (advertise != null){
            if (advertise.getAccountType() != null && advertise.getId() != null)
                NativeAdManager.getInstance().showNativeAd(activity, advertise.getAccountType(), adId, new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String message) {
                        Log.e("Display Nativ Ads==>", "" + message);
                        mainSelectionView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailed(String message) {
                        mainSelectionView.setVisibility(View.GONE);
                        Log.e("Display Nativ Ads==>", "" + message);
                    }

                    @Override
                    public void onAdClosed() {
                        mainSelectionView.setVisibility(View.GONE);
                        Log.e("Resmeg ==>", "Close fb Yes");
                    }
                }, nativeAdContainer, adPlaceholder, adsDisplayNumberCount);
        }
    }
}
