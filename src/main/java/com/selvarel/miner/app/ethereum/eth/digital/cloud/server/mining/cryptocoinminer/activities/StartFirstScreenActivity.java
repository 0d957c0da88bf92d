/*
 * Serves as the start menu shown after the splash for a logged-in user, with get-started, share,
 * more-apps, rate and privacy-policy actions. onStart preloads the current interstitial and fills
 * two native ad sections: a small one fed by indexOne and a big one fed by indexTwo. For each
 * section, a display call runs first, then a load call whose success repeats the display call for
 * the same slot and containers. Get started shows the interstitial and then opens the home detail
 * screen. Back either shows the interstitial first or goes straight to the exit screen, and both
 * paths finish this activity.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.facebook.ads.NativeAdLayout;

import ixvolio.AdDataStore;
import ixvolio.ActivityTransitions;
import ixvolio.DialogUtils;
import ixvolio.PrefsHelper;
import ixvolio.AdDisplayManager;
import ixvolio.AppUtils;
import ixvolio.NativeAdManager;

public class StartFirstScreenActivity extends DialogUtils {

    public Activity activity;
    /**
     * The view fields below are assigned in findViews, which must run before any listener or ad
     * callback touches them.
     */
    public ImageView getStartImage;
    public LinearLayout moreLayout, shareLayout, rateLayout, privacyPolicyLayout;
    public NativeAdLayout nativeAdContainer, nativeAdContainerBig;
    public FrameLayout adPlaceholder, adPlaceholderBig;
    /**
     * These are the parent sections whose visibility the native ad callbacks toggle:
     * mainSelectionView for the small ad and mainSelectionBigView for the big ad.
     */
    public View mainSelectionView, mainSelectionBigView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_first_screen);
        activity = this;
        AppUtils.setLavenderStatusBar(StartFirstScreenActivity.this);
        // findViews must come first, because setupClickListeners sets listeners on the fields it
        // fills.
        findViews();
        setupClickListeners();

    }

    private void onShareClick(View view) {
        shareApp(activity);
    }

    private void onGetStartClick(View view) {
        AdvertiseDataModelClass advertiseDataModelClass = AdDataStore.getCurrentAd();
        // The interstitial is shown, and openHomeDetail runs from its completion callback.
        AdDisplayManager.getInstance().showAd(activity, advertiseDataModelClass.getAccountType(), advertiseDataModelClass.getId(), advertiseDataModelClass.getAccountNo(), accountType -> openHomeDetail(accountType), true, true, ConstantsClass.valueZeroText);
    }

    private void openHomeDetail(String accountType) {
        // The account type is ignored, and this screen is not finished, so back returns here from
        // the home detail screen.
        startActivity(new Intent(activity, HomeDetailScreenActivity.class));
        ActivityTransitions.applyTransition(activity);
    }

    private void openPublisherStore(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens a Play Store search for the publisher named by ConstantsClass.brandName.
        intent.setData(Uri.parse("http://play.google.com/store/search?q=pub:" + ConstantsClass.brandName));
        startActivity(intent);
    }

    private void openPlayStoreListing(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the Play Store listing for this app's package id.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer"));
        startActivity(intent);
    }

    private void openPrivacyPolicy(View view) {
        try {
            // The policy page opens inside WebviewActivity with isterm false; an
            // ActivityNotFoundException is only printed.
            startActivity(new Intent(activity, WebviewActivity.class).putExtra("isterm", false).putExtra("link", "https://app.example/privacy-policy.html"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void exitWithAnimation(String accountType) {
        // Used as the interstitial's completion callback; it applies the same right-slide
        // transition as the direct exit paths.
        exitToExitScreen();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onBackPressed() {

        // An interstitial is considered only when nextRotationIndex returns 3; any other value
        // exits immediately.
        int currentAppCount = AppUtils.nextRotationIndex();
        if (currentAppCount == 3) {
            AdvertiseDataModelClass advertiseDataModelClass = AdDataStore.getCurrentAd();
            // The ad is shown only with an account type and a non-empty id; otherwise the exit
            // happens without an ad.
            if (advertiseDataModelClass.getAccountType() != null && advertiseDataModelClass.getId() != null && !advertiseDataModelClass.getId().equalsIgnoreCase("")) {

                AdDisplayManager.getInstance().showAd(activity, advertiseDataModelClass.getAccountType(), advertiseDataModelClass.getId(), advertiseDataModelClass.getAccountNo(), accountType -> exitWithAnimation(accountType), true, true, ConstantsClass.valueZeroText);
            } else {
                exitToExitScreen();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            }
        } else {
            exitToExitScreen();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        AdvertiseDataModelClass advertiseDataModelClass = AdDataStore.getCurrentAd();
        if (advertiseDataModelClass != null && advertiseDataModelClass.getAccountType() != null && advertiseDataModelClass.getId() != null && !advertiseDataModelClass.getId().equalsIgnoreCase("")) {
            // Preloading on every start gives the interstitial time to be ready for get started or
            // back.
            AdDisplayManager.getInstance().preloadAd(activity, advertiseDataModelClass.getAccountType(), advertiseDataModelClass.getId(), advertiseDataModelClass.getAccountNo(), true, ConstantsClass.valueZeroText);
        }

        // The small section, slot indexOne, is handled before the big section, slot indexTwo; each
        // pair displays first and then loads.
        loadNativeAdAlt(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        showExitDialogAdAlt(ConstantsClass.indexOne, ConstantsClass.valueZeroText);

        loadNativeAd(ConstantsClass.indexTwo, ConstantsClass.valueZeroText);
        showExitDialogAd(ConstantsClass.indexTwo, ConstantsClass.valueZeroText);
    }
    // ===== HELPER METHODS =====

    public final void showExitDialogAd(int index, String whichAdIndex) {
        // Unlike the interstitial checks, an empty id still passes here; only null fields skip the
        // load.
        AdvertiseDataModelClass advertiseDataModelClass = AdDataStore.getAdByIndex(index);

        if (advertiseDataModelClass != null && advertiseDataModelClass.getAccountType() != null && advertiseDataModelClass.getId() != null) {
            // The ad is loaded into the big container, and a successful load calls loadNativeAd to
            // display it in the same section.
            NativeAdManager.getInstance().loadNativeAd(activity, advertiseDataModelClass.getAccountType(), advertiseDataModelClass.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String type) {
                    Log.e("Ads Exit Dlg==>", "" + type);
                    loadNativeAd(index, ConstantsClass.valueZeroText);
                }

                @Override
                public void onAdFailed(String type) {
                    // A failed load is only logged; section visibility is left to the display
                    // callbacks.
                    Log.e("Ads Exit Dlg==>", "" + type);
                }

                @Override
                public void onAdClosed() {
                    Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
                }
            }, index, nativeAdContainerBig, adPlaceholderBig, whichAdIndex);
        }

    }

    /**
     * This is the small-section counterpart of showExitDialogAd. A loaded exit ad reloads the
     * native ad for the same slot into the small container.
     */
    public final void showExitDialogAdAlt(int index, String whichAdIndex) {
        AdvertiseDataModelClass advertiseDataModelClass = AdDataStore.getAdByIndex(index);
        if (advertiseDataModelClass != null && advertiseDataModelClass.getAccountType() != null && advertiseDataModelClass.getId() != null) {
            NativeAdManager.getInstance().loadNativeAd(activity, advertiseDataModelClass.getAccountType(), advertiseDataModelClass.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String type) {
                    Log.e("Ads Exit Dlg==>", "" + type);
                    loadNativeAdAlt(index, ConstantsClass.valueZeroText);
                }

                @Override
                public void onAdFailed(String type) {
                    Log.e("Ads Exit Dlg==>", "" + type);
                }

                @Override
                public void onAdClosed() {
                    Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
                }
            }, index, nativeAdContainer, adPlaceholder, whichAdIndex);
        }
    }

    /**
     * Builds a share text containing the app name, the user's referral code and
     * ConstantsClass.appUrl, then opens a chooser titled with the share string. Any exception is
     * caught and ignored, so a failed share has no visible effect.
     */
    public static void shareApp(Activity activity) {
        try {
            if (activity != null && !activity.isFinishing()) {
                // The code stays empty when there is no login data or the username is empty, and
                // the message is still sent with a blank referral code.
                String userName = "";
                if (PrefsHelper.getLoginData() != null && !AppUtils.isEmptyString(PrefsHelper.getLoginData().getUsername())) {
                    userName = PrefsHelper.getLoginData().getUsername();
                }

                String shareMsg = "Download the " + activity.getString(R.string.app_name) + " app. Mine the ETH with me using my referral code to get bonus.\n\nMy Referral Code: " + userName + "\n\n";
                shareMsg = shareMsg + "Download the " + activity.getString(R.string.app_name) + " app from the Google Play Store: "  + "\n\n" + ConstantsClass.appUrl;

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT, shareMsg);
                activity.startActivity(Intent.createChooser(i, activity.getString(R.string.share)));
            }
        } catch (Exception e) {
        }
    }

    public final void exitToExitScreen() {
        if (activity != null && !activity.isFinishing()) {
            // The extra fromExitKey = "1" tells the exit screen it was opened from here; this
            // screen finishes right after.
            startActivity(new Intent(activity, ExitFromAppActivity.class).putExtra(ConstantsClass.fromExitKey, "1"));
            finish();
        }
    }

    public final void setupClickListeners() {
        // The get-started image carries the scale-and-alpha animation loaded from resources.
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.s_scale_alpha_2);
        getStartImage.setAnimation(myAnim);
        getStartImage.setOnClickListener(this::onGetStartClick);
        shareLayout.setOnClickListener(this::onShareClick);
        moreLayout.setOnClickListener(this::openPublisherStore);
        rateLayout.setOnClickListener(this::openPlayStoreListing);
        privacyPolicyLayout.setOnClickListener(this::openPrivacyPolicy);
    }

    public final void findViews() {
        getStartImage = findViewById(R.id.ivGetStart);
        moreLayout = findViewById(R.id.ll_More);
        shareLayout = findViewById(R.id.ll_Share);
        rateLayout = findViewById(R.id.ll_Rate);
        privacyPolicyLayout = findViewById(R.id.ll_PrivacyPolicy);
        mainSelectionView = findViewById(R.id.llMainSelection);
        // The native ad views are looked up inside their own section parents rather than across
        // the whole layout.
        nativeAdContainer = mainSelectionView.findViewById(R.id.native_ad_container);
        adPlaceholder = mainSelectionView.findViewById(R.id.fl_adplaceholder);

        mainSelectionBigView = findViewById(R.id.llMainSelectionbig);
        nativeAdContainerBig = mainSelectionBigView.findViewById(R.id.native_ad_container_big);
        adPlaceholderBig = mainSelectionBigView.findViewById(R.id.fl_adplaceholder_big);
    }

    /**
     * Displays the slot's native ad in the small container. On success the small section is shown,
     * and on failure or close it is hidden; with no usable ad data the section's visibility is
     * left as it is.
     */
    public final void loadNativeAdAlt(int index, String whichAdIndex) {
        AdvertiseDataModelClass advertiseDataModelClass = AdDataStore.getAdByIndex(index);
        if (advertiseDataModelClass != null && advertiseDataModelClass.getAccountType() != null && advertiseDataModelClass.getId() != null) {
            NativeAdManager.getInstance().showNativeAd(activity, advertiseDataModelClass.getAccountType(), index, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String type) {
                    Log.e("Display Nativ Ads==>", "" + type);
                    mainSelectionView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed(String type) {
                    mainSelectionView.setVisibility(View.GONE);
                    Log.e("Nativ Ads==>", "" + type);
                }

                @Override
                public void onAdClosed() {
                    mainSelectionView.setVisibility(View.GONE);
                    Log.e("Resmeg ==>", "Close fb Yes");
                }
            }, nativeAdContainer, adPlaceholder, whichAdIndex);
        }
    }

    /**
     * Counterpart of loadNativeAdAlt for the big container, toggling mainSelectionBigView the same
     * way: shown on load, hidden on failure or close.
     */
    public final void loadNativeAd(int index, String whichAdIndex) {
        AdvertiseDataModelClass advertiseDataModelClass = AdDataStore.getAdByIndex(index);

        if (advertiseDataModelClass != null && advertiseDataModelClass.getAccountType() != null && advertiseDataModelClass.getId() != null) {
            NativeAdManager.getInstance().showNativeAd(activity, advertiseDataModelClass.getAccountType(), index, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String type) {
                    Log.e("Display Nativ Ads==>", "" + type);
                    mainSelectionBigView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed(String type) {
                    mainSelectionBigView.setVisibility(View.GONE);
                    Log.e("Nativ Ads==>", "" + type);
                }

                @Override
                public void onAdClosed() {
                    mainSelectionBigView.setVisibility(View.GONE);
                    Log.e("Resmeg ==>", "Close fb Yes");
                }
            }, nativeAdContainerBig, adPlaceholderBig, whichAdIndex);
        }
    }

}
