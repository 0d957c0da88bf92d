/*
 * Shows the exit screen with Yes, No and Rate buttons, two native ad sections and a bottom banner.
 * onCreate reads where No should lead, sets the title, and binds the views and click handlers.
 * onStart preloads the full-screen ad and starts the banner loaders chosen from stored
 * preferences. It fills each native section by first showing it, then requesting a fresh ad whose
 * load shows the section again. Yes opens the thanks screen, after the full-screen ad when one is
 * set up; No returns to the start or home screen; Rate opens the store page; the back key does
 * nothing.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.facebook.ads.NativeAdLayout;

import ixvolio.AdDataStore;
import ixvolio.AdDisplayManager;
import ixvolio.AppLogger;
import ixvolio.AppUtils;
import ixvolio.BannerAdManager;
import ixvolio.DialogUtils;
import ixvolio.NativeAdManager;
import ixvolio.PrefsHelper;

/**
 * ExitFromAppActivity shows the exit screen
 * with yes, no and rate app actions.
 */

public class ExitFromAppActivity extends DialogUtils {


    /**
     * Set in onCreate. The navigation handlers check that it is non-null and not finishing before
     * starting another screen.
     */
    public Activity activity;
    public Button rateAppsButton, noButton, yesButton;
    public ImageView exitImage;
    /**
     * bannerSelectionView wraps the bottom banner, and mainSelectionView and mainSelectionView1
     * wrap the first and second native ad sections.
     */
    public View mainSelectionView, bannerSelectionView, mainSelectionView1;
    public LinearLayout bannerLayout;
    /**
     * Filled from the fromExitKey extra. A value of "1" sends No to the start screen; anything
     * else, including this empty default, sends it to the home screen.
     */
    public String nextScreen = "";
    /**
     * The fields pair up by suffix: the unsuffixed layout and placeholder belong to the first
     * native section, the ones ending in 1 to the second, and the banner-prefixed ones to the
     * bottom banner.
     */
    public NativeAdLayout nativeAdLayout, nativeAdLayout1, bannerNativeAdLayout;
    public FrameLayout adPlaceholder, adPlaceholder1, bannerAdPlaceholder;


    /* ---------------------------------Click Actions----------------------------- */

    /*
     *  Call when user click yes to exit app
     */
    private void onYesClicked(View view) {
        // When the current ad has an account type and a non-empty id, the thanks screen opens only
        // through showAd's openThanksScreen callback; otherwise it opens at once. This screen is
        // not finished in either path.
        AdvertiseDataModelClass mAdmc = AdDataStore.getCurrentAd();
        if (mAdmc != null && mAdmc.getAccountType() != null && mAdmc.getId() != null && !mAdmc.getId().equalsIgnoreCase("")) {
            AdDisplayManager.getInstance().showAd(activity, mAdmc.getAccountType(), mAdmc.getId(), mAdmc.getAccountNo(), this::openThanksScreen, true, true, ConstantsClass.valueZeroText);
        } else {
            if (activity != null && !activity.isFinishing()) {
                startActivity(new Intent(activity, ThanksActivity.class));
            }
        }
    }

    /*
     * Opens the thanks screen once the ad is done.
     */
    private void openThanksScreen(String addType) {
        // Skips navigation if the ad callback arrives after this screen has begun finishing.
        if (activity != null && !activity.isFinishing()) {
            startActivity(new Intent(activity, ThanksActivity.class));
        }
    }

    /*
     * Opens the app page on the Play Store.
     */
    private void onRateAppsClicked(View view) {
        // Builds a Play Store web link from the fixed package name. If no installed app handles
        // the view intent, the exception is printed and the screen stays as it is.
        final String appPackageName = "com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer";
        try {
            Intent browseIntent = new Intent(Intent.ACTION_VIEW);
            browseIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(browseIntent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    /*
     * No click handler.
     */
    private void onNoClicked(View view) {
        // The comparison ignores case. Both branches finish this screen after starting the next
        // one, so going back from there does not return here.
        if (!AppUtils.isNullOrEmptyString(nextScreen) && nextScreen.equalsIgnoreCase("1")) {
            if (activity != null && !activity.isFinishing()) {
                startActivity(new Intent(activity, StartFirstScreenActivity.class));
                finish();
            }
        } else {
            if (activity != null && !activity.isFinishing()) {
                startActivity(new Intent(activity, HomeDetailScreenActivity.class));
                finish();
            }
        }
    }

    /* ---------------------------------Load View Function----------------------------- */

    /*
     * Loads the first native ad; on success it is shown in the first section.
     */
    public final void loadExitAdSection1(int adIndex, String appScreenAddType) {
        // Requests a new native ad for adIndex through NativeAdManager. It is displayed
        // through loadNativeAdSection1 only when it loads; a failure leaves the section as it was.
        AdvertiseDataModelClass mAdmc = AdDataStore.getAdByIndex(adIndex);

        // No request is made when there is no ad data for this index or when its account type or
        // id is missing.
        if (mAdmc != null && mAdmc.getAccountType() != null && mAdmc.getId() != null) {

            NativeAdManager.getInstance().loadNativeAd(activity, mAdmc.getAccountType(), mAdmc.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String mValue) {
                    Log.e("Ads Exit Dlg==>", "" + mValue);
                    loadNativeAdSection1(adIndex, ConstantsClass.valueZeroText);
                }

                @Override
                public void onAdFailed(String mValue) {
                    Log.e("Ads Exit Dlg==>", "" + mValue);
                }

                @Override
                public void onAdClosed() {
                    Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
                }
            }, adIndex, nativeAdLayout, adPlaceholder, appScreenAddType);
        }
    }

    /*
     * Loads the second native ad; on success it is shown in the second section.
     */
    public final void loadExitAdSection2(int adIndex, String appScreenAddType) {
        // Same flow as section 1, with the second section's views.
        AdvertiseDataModelClass mAdmc = AdDataStore.getAdByIndex(adIndex);

        // Same guard as section 1; the ad is loaded into the second section's own layout and
        // placeholder.
        if (mAdmc != null && mAdmc.getAccountType() != null && mAdmc.getId() != null) {

            NativeAdManager.getInstance().loadNativeAd(activity, mAdmc.getAccountType(), mAdmc.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String mValue) {

                    Log.e("Ads Exit Dlg==>", "" + mValue);
                    loadNativeAdSection2(adIndex, ConstantsClass.valueZeroText);
                }

                @Override
                public void onAdFailed(String mValue) {
                    Log.e("Ads Exit Dlg==>", "" + mValue);
                }

                @Override
                public void onAdClosed() {
                    Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
                }
            }, adIndex, nativeAdLayout1, adPlaceholder1, appScreenAddType);
        }
    }


    /*
     * Loads the bottom banner; falls back to the smaller banner.
     */
    public final void loadBottomBannerAd(final String appScreenAddType) {
        // Follows the same rules as the other banner loader: a valueTwo or valueThree view fills
        // bannerLayout, other load results fall back to the small banner, and a valueTwo failure
        // hides and empties the banner area. It does nothing when the banner data lacks an account
        // type or id.
        AdvertiseDataModelClass mAdmc = AdDataStore.getBannerAdData();
        if (mAdmc.getAccountType() != null && mAdmc.getId() != null) {
            BannerAdManager.getInstance().loadBannerAd(activity, mAdmc.getAccountType(), mAdmc.getAddSize(), mAdmc.getId(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdClosed(String addType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", addType);
                }

                @Override
                public void onAdFailed(String message, String typeOfAd) {

                    AppLogger.log("04/12 adType -=-=-=-=>", typeOfAd);
                    if (typeOfAd.equals(ConstantsClass.valueTwo)) {
                        if (bannerLayout != null) {
                            bannerSelectionView.setVisibility(View.GONE);
                            bannerLayout.setVisibility(View.GONE);
                            bannerLayout.removeAllViews();
                        }
                    }
                }

                @Override
                public void onAdLoaded(View view, String typeOfAd) {
                    AppLogger.log("04/12 adType -=-=-=-=>", typeOfAd);
                    if (view != null && (typeOfAd.equals(ConstantsClass.valueTwo) || typeOfAd.equals(ConstantsClass.valueThree))) {
                        bannerSelectionView.setVisibility(View.VISIBLE);
                        bannerLayout.setVisibility(View.VISIBLE);

                        // Clearing first keeps a single ad view in the banner if a second load
                        // result arrives.
                        bannerLayout.removeAllViews();
                        bannerLayout.addView(view);

                    } else {
                        // Also reached when success is reported with a null view.
                        loadBottomBannerSmallAd(ConstantsClass.valueZeroText);
                    }

                }
            }, mAdmc.getAccountNo(), appScreenAddType, bannerNativeAdLayout);
        }

    }

    /*
     * Shows the first native ad section, or the exit image when there is none.
     */
    public final void loadNativeAdSection1(int adIndex, String appScreenAddType) {
        // On success the section is shown with its background cleared and the exit image hidden. A
        // failure or close hides the section and brings the exit image back, so after any callback
        // one of the two is in view.
        AdvertiseDataModelClass mAdmc = AdDataStore.getAdByIndex(adIndex);

        if (mAdmc != null && mAdmc.getAccountType() != null && mAdmc.getId() != null) {

            NativeAdManager.getInstance().showNativeAd(activity, mAdmc.getAccountType(), adIndex, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String mValue) {
                    Log.e("Display Nativ Ads==>", "" + mValue);
                    mainSelectionView.setVisibility(View.VISIBLE);
                    mainSelectionView.setBackground(null);
                    exitImage.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailed(String mValue) {
                    mainSelectionView.setVisibility(View.GONE);
                    exitImage.setVisibility(View.VISIBLE);
                    Log.e("Nativ Ads==>", "" + mValue);
                }

                @Override
                public void onAdClosed() {
                    mainSelectionView.setVisibility(View.GONE);
                    exitImage.setVisibility(View.VISIBLE);
                    Log.e("Resmeg ==>", "Close fb Yes");
                }
            }, nativeAdLayout, adPlaceholder, appScreenAddType);
        }
    }

    /*
     * Shows the second native ad section.
     */
    public final void loadNativeAdSection2(int adIndex, String appScreenAddType) {
        // Unlike section 1 there is no image to fall back to: success shows mainSelectionView1,
        // and failure or close hides it.
        AdvertiseDataModelClass mAdmc = AdDataStore.getAdByIndex(adIndex);

        if (mAdmc != null && mAdmc.getAccountType() != null && mAdmc.getId() != null) {

            NativeAdManager.getInstance().showNativeAd(activity, mAdmc.getAccountType(), adIndex, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String mValue) {
                    Log.e("Display Nativ Ads==>", "" + mValue);
                    mainSelectionView1.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdFailed(String mValue) {
                    mainSelectionView1.setVisibility(View.GONE);
                    Log.e("Nativ Ads==>", "" + mValue);
                }

                @Override
                public void onAdClosed() {
                    mainSelectionView1.setVisibility(View.GONE);
                    Log.e("Resmeg ==>", "Close fb Yes");
                }
            }, nativeAdLayout1, adPlaceholder1, appScreenAddType);
        }
    }

    /**
     * @param appScreenAddType
     * @desc Load smaller ad
     */
    public final void loadBottomBannerSmallAd(final String appScreenAddType) {
        // Shows the small banner in the banner area's own layout and placeholder. valueOneText
        // results only toggle bannerSelectionView, while a valueTwo or valueThree view is placed
        // in bannerLayout; closing a valueTwo ad hides the area.
        AdvertiseDataModelClass mAdmc = AdDataStore.getBannerAdData();
        if (mAdmc.getAccountType() != null && mAdmc.getId() != null) {

            BannerAdManager.getInstance().showSmallBannerAd(activity, mAdmc.getAccountType(), mAdmc.getAddSize(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdClosed(String addType) {

                    AppLogger.log("04/12 adType -=-=-=-=>", addType);
                    if (addType.equals(ConstantsClass.valueTwo)) {
                        bannerSelectionView.setVisibility(View.GONE);
                        AppLogger.log("Resmeg ==>", "Close fb Yes");
                    }
                }

                @Override
                public void onAdFailed(String message, String typeOfAd) {

                    AppLogger.log("04/12 adType -=-=-=-=>", typeOfAd);
                    AppLogger.log("AA_S Small Banner Ad", "Show Fail");
                    if (typeOfAd.equals(ConstantsClass.valueOneText)) {
                        bannerSelectionView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdLoaded(View view, String typeOfAd) {

                    AppLogger.log("04/12 adType -=-=-=-=>", typeOfAd);
                    AppLogger.log("AA_S Small Banner Ad", "Show Success");
                    if (typeOfAd.equals(ConstantsClass.valueOneText)) {
                        bannerSelectionView.setVisibility(View.VISIBLE);
                    } else if (view != null && (typeOfAd.equals(ConstantsClass.valueTwo) || typeOfAd.equals(ConstantsClass.valueThree))) {
                        bannerSelectionView.setVisibility(View.VISIBLE);
                        bannerLayout.setVisibility(View.VISIBLE);
                        bannerLayout.removeAllViews();
                        bannerLayout.addView(view);
                    }
                }
            }, bannerNativeAdLayout, bannerAdPlaceholder, appScreenAddType);
        }
    }

    /* ---------------------------------Get value from intent---------------------------------------*/

    /**
     * Get the value from intent
     */
    public final void readNextScreenExtra() {

        // Get value from intent.
        Intent intent = getIntent();
        // When the extra is missing, nextScreen keeps its empty default, which routes No to the
        // home screen.
        if (intent.hasExtra(ConstantsClass.fromExitKey)) {
            nextScreen = intent.getStringExtra(ConstantsClass.fromExitKey);
        }
    }

    /* ---------------------------------Load View Function----------------------------- */

    /**
     * Link  layout with logical name
     */
    public final void bindViews() {

        rateAppsButton = findViewById(R.id.btnRateApps);
        noButton = findViewById(R.id.btnNo);
        exitImage = findViewById(R.id.img_Exit);
        yesButton = findViewById(R.id.btnYes);

        // Banner To Show Ad.
        bannerLayout = findViewById(R.id.llBanner50);
        bannerSelectionView = findViewById(R.id.llMainSelection50);
        // The banner's native layout and placeholder are looked up inside its container.
        bannerNativeAdLayout = bannerSelectionView.findViewById(R.id.native_ad_container_50);
        bannerAdPlaceholder = bannerSelectionView.findViewById(R.id.fl_adplaceholder_50);

        // Banner To Show First Ad .
        mainSelectionView = findViewById(R.id.llMainSelection);
        // Both native sections use the same child ids, so each lookup is made inside its own
        // container. findViewById on the whole activity returns the first match, which would give
        // both sections the first section's views.
        nativeAdLayout = mainSelectionView.findViewById(R.id.native_ad_container);
        adPlaceholder = mainSelectionView.findViewById(R.id.fl_adplaceholder);

        // Banner To Show Second Ad .
        mainSelectionView1 = findViewById(R.id.llMainSelection1);
        nativeAdLayout1 = mainSelectionView1.findViewById(R.id.native_ad_container);
        adPlaceholder1 = mainSelectionView1.findViewById(R.id.fl_adplaceholder);

        // Set animation to button.
        noButton.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.move_bottom_to_top3));
        // Each button gets its own entry animation resource.
        yesButton.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.move_bottom_to_top2));
        rateAppsButton.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.move_bottom_to_top1));

        // Set click listener to button .
        yesButton.setOnClickListener(this::onYesClicked);
        // Handlers are attached after the views are found and after readNextScreenExtra has run,
        // so No already sees the intent's value.
        rateAppsButton.setOnClickListener(this::onRateAppsClicked);
        noButton.setOnClickListener(this::onNoClicked);
    }

    /* ---------------------------------Toolbar Implementation----------------------------- */

    /**
     * Load toolbar action and title
     */
    public final void setupTitle() {

        // Menu visibility.
        findViewById(R.id.img_Menu).setVisibility(View.INVISIBLE);

        // Title.
        TextView title = findViewById(R.id.tvCommonTitle);
        title.setText(activity.getResources().getString(R.string.exit));
    }

    /* ---------------------------------Life Cycle----------------------------- */

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout must be set before bindViews and setupTitle call findViewById, and activity
        // is assigned before setupTitle reads resources through it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // Initialize the members with view
        this.activity = this;

        AppUtils.setPrimaryStatusBar(this);

        // Load intent.
        readNextScreenExtra();

        // Set title.
        setupTitle();

        // Link the xml with logical name.
        bindViews();
    }

    /**
     * Life cycle call when activity is started.
     */
    @Override
    public void onStart() {

        super.onStart();
        // Preloads the full-screen ad that onYesClicked may show; this is skipped when there is no
        // ad data or its id is missing or empty.
        AdvertiseDataModelClass mAdmc = AdDataStore.getCurrentAd();
        if (mAdmc != null && mAdmc.getAccountType() != null && mAdmc.getId() != null && !mAdmc.getId().equalsIgnoreCase("")) {
            AdDisplayManager.getInstance().preloadAd(activity, mAdmc.getAccountType(), mAdmc.getId(), mAdmc.getAccountNo(), true, ConstantsClass.valueZeroText);
        }

        // Both bottom banner loaders run only when the AdvertiseType preference equals
        // valueOneText, ignoring case, and advertiseAvailableKey is empty or "1". For example,
        // with advertiseAvailableKey set to "0" only the full banner loads.
        if (!AppUtils.isEmptyString(PrefsHelper.getString("AdvertiseType")) && PrefsHelper.getString("AdvertiseType").equalsIgnoreCase(ConstantsClass.valueOneText) && (AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) || !AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) && PrefsHelper.getString(ConstantsClass.advertiseAvailableKey).equalsIgnoreCase("1"))) {

            loadBottomBannerAd(ConstantsClass.valueZeroText);
            loadBottomBannerSmallAd(ConstantsClass.valueZeroText);
        } else {
            loadBottomBannerAd(ConstantsClass.valueZeroText);
        }

        // Section 1 uses indexTwo and section 2 uses indexOne. Each section is first shown with
        // whatever showNativeAd can display; the load call that follows then requests an ad and,
        // once it loads, shows the section again.
        loadNativeAdSection1(ConstantsClass.indexTwo, ConstantsClass.valueZeroText);
        loadExitAdSection1(ConstantsClass.indexTwo, ConstantsClass.valueZeroText);

        loadNativeAdSection2(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadExitAdSection2(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
    }

}
