/*
 * Shows a closing screen with an exit button and up to three ad areas: one banner and two native
 * ad slots. onCreate inflates the layout and binds views through initViews, then onStart asks the
 * ad managers to show and load each area, and the listener callbacks switch the area views on or
 * off. Each native slot is shown first and then loaded, and a successful load calls the show
 * method again for the same index. Ad entries come from AdDataStore, while stored preferences
 * decide whether the banner is shown at once or only loaded. The exit button leaves the app
 * through exitToHome.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.facebook.ads.NativeAdLayout;

import java.util.List;

import ixvolio.AdDataStore;
import ixvolio.AppLogger;
import ixvolio.AppUtils;
import ixvolio.BannerAdManager;
import ixvolio.DialogUtils;
import ixvolio.NativeAdManager;
import ixvolio.PrefsHelper;

public class ThanksActivity extends DialogUtils {

    /**
     * Set to this activity in onCreate before anything else runs; every ad request, the status bar
     * call and the exit button animation read it, so it must be assigned before initViews or
     * onStart.
     */
    public Activity context;
    /**
     * ivDone is the image shown in place of the first native slot whenever that slot has no ad to
     * show.
     */
    public ImageView ivDone, img_BannerError;
    /**
     * Outer view of the first native slot, holding nativeAdContainer and flAdPlaceMainSelection;
     * the callbacks keep its visibility opposite to ivDone.
     */
    public View llMainSelection;
    public NativeAdLayout nativeAdContainer;
    public FrameLayout flAdPlaceMainSelection;
    public RelativeLayout rlExitNative;
    /**
     * Receives banner views handed back for types valueTwo or valueThree; its children are cleared
     * before each add, so it holds at most one banner.
     */
    public LinearLayout llBanner50Layout;
    /**
     * Outer banner view whose visibility the banner callbacks switch; nativeAdContainer50 inside
     * it is passed to the banner manager.
     */
    public View llMainSelection50;
    public NativeAdLayout nativeAdContainer50;
    public FrameLayout flAdPlaceHolder50;
    /**
     * Outer view of the alternate native slot; it is shown or hidden with no fallback image.
     */
    public View llMainSelection1;
    public NativeAdLayout nativeAdContainer1;
    public FrameLayout fl_adplaceholder;

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Each slot's child views are looked up inside their own outer view, so the same id
     * native_ad_container resolves to different views under llMainSelection and llMainSelection1.
     * This must run after setContentView, or the outer lookups return null and the chained
     * findViewById calls throw.
     */
    public final void initViews() {

        llMainSelection1 = findViewById(R.id.llMainSelection1);
        nativeAdContainer1 = llMainSelection1.findViewById(R.id.native_ad_container);
        fl_adplaceholder = llMainSelection1.findViewById(R.id.fl_adplaceholder);

        llBanner50Layout = findViewById(R.id.llBanner50);
        llMainSelection50 = findViewById(R.id.llMainSelection50);
        nativeAdContainer50 = llMainSelection50.findViewById(R.id.native_ad_container_50);
        flAdPlaceHolder50 = llMainSelection50.findViewById(R.id.fl_adplaceholder_50);

        rlExitNative = findViewById(R.id.rl_ExitNative);

        ivDone = findViewById(R.id.iv_Done);
        img_BannerError = findViewById(R.id.img_BannerError);

        llMainSelection = findViewById(R.id.llMainSelection);
        nativeAdContainer = llMainSelection.findViewById(R.id.native_ad_container);
        flAdPlaceMainSelection = llMainSelection.findViewById(R.id.fl_adplaceholder);

        // The animation is loaded through context, which is why onCreate assigns context before
        // calling initViews.
        findViewById(R.id.btn_Exit).setAnimation(AnimationUtils.loadAnimation(context, R.anim.s_scale_alpha_1));
        findViewById(R.id.btn_Exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit button goes through exitToHome rather than a plain finish, so the whole
                // app is closed and not just this screen.
                exitToHome();
            }
        });
    }

    // Sends the user to the home screen, closes the app's activities and hides the task from recents.
    public void exitToHome() {
        // An ACTION_MAIN intent with CATEGORY_HOME brings up the launcher; it is started before
        // the activities close, so the user lands on the home screen.
        Intent go = new Intent(Intent.ACTION_MAIN);
        go.addCategory(Intent.CATEGORY_HOME);
        go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(go);
        finish();
        // finish closes this screen, and finishAffinity also closes every activity below it that
        // shares its task affinity.
        finishAffinity();

        // getSystemService can return null here, which the check below handles by skipping the
        // recents change.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        if (am != null) {
            // An empty task list skips the recents change.
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null && tasks.size() > 0) {
                // Only the first task returned by getAppTasks is marked; any other task of the app
                // stays in recents.
                tasks.get(0).setExcludeFromRecents(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set before views are looked up, and context is set before
        // setPrimaryStatusBar and initViews, which both use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        context = ThanksActivity.this;
        AppUtils.setPrimaryStatusBar(context);
        initViews();
    }

    @Override
    public void onStart() {
        // onStart runs each time the screen becomes visible again, so every ad area is requested
        // again on each return.
        super.onStart();

        // The banner is shown at once only when "AdvertiseType" equals valueOneText and the availability
        // key is unset or "1". An empty availability value counts the same as "1". Otherwise the
        // banner is only loaded, and loadBannerAd falls back to showBannerAd itself unless it gets
        // a valueTwo or valueThree view.
        if (!AppUtils.isEmptyString(PrefsHelper.getString("AdvertiseType")) && PrefsHelper.getString("AdvertiseType").equalsIgnoreCase(ConstantsClass.valueOneText)
                && (AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey))
                || !AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) && PrefsHelper.getString(ConstantsClass.advertiseAvailableKey).equalsIgnoreCase("1"))) {
            // The banner is loaded in both branches; only this branch also asks for an immediate
            // show.
            loadBannerAd(ConstantsClass.valueZeroText);
            showBannerAd(ConstantsClass.valueZeroText);
        } else {
            loadBannerAd(ConstantsClass.valueZeroText);
        }

        // The first native slot uses indexTwo and the alternate slot uses indexOne; each is shown
        // from what the manager already holds and then loaded, so a later successful load redraws
        // it.
        showNativeAd(ConstantsClass.indexTwo, ConstantsClass.valueZeroText);
        loadExitNativeAd(ConstantsClass.indexTwo, ConstantsClass.valueZeroText);
        showNativeAdAlternate(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadExitNativeAdAlternate(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
    }

    /**
     * Uses NativeAdManager for the first slot. When an ad fills, the container replaces the done
     * image; when it fails or closes, the done image comes back. An entry with a null account type
     * or id is skipped, so visibility stays as the layout set it.
     */
    public final void showNativeAd(int index, String adType) {
        // getAdByIndex can return null for an index with no entry; then no request is made and the
        // slot keeps its layout visibility.
        AdvertiseDataModelClass admc = AdDataStore.getAdByIndex(index);
        if (admc != null) {
            if (admc.getAccountType() != null && admc.getId() != null) {
                // The ad is drawn into nativeAdContainer or flAdPlaceMainSelection, both inside
                // llMainSelection, so making that outer view visible reveals the ad.
                NativeAdManager.getInstance().showNativeAd(context, admc.getAccountType(), index, new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String id) {
                        Log.e("Display Nativ Ads==>", "" + id);
                        llMainSelection.setVisibility(View.VISIBLE);
                        ivDone.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailed(String id) {
                        llMainSelection.setVisibility(View.GONE);
                        ivDone.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClosed() {
                        llMainSelection.setVisibility(View.GONE);
                        ivDone.setVisibility(View.VISIBLE);
                        Log.e("Resmeg ==>", "Close fb Yes");

                    }
                }, nativeAdContainer, flAdPlaceMainSelection, adType);

            }
        }
    }

    /**
     * On success this calls showNativeAd with valueZeroText regardless of the adType passed in. A
     * failed load changes no visibility, so the earlier show result stays on screen.
     */
    public final void loadExitNativeAd(int index, String adType) {
        AdvertiseDataModelClass admc = AdDataStore.getAdByIndex(index);
        if (admc != null) {
            if (admc.getAccountType() != null && admc.getId() != null) {
                // Unlike the show call, the load call passes the entry's id as well as the index,
                // and it draws into the same two views as showNativeAd.
                NativeAdManager.getInstance().loadNativeAd(context, admc.getAccountType(), admc.getId(), new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String id) {
                        Log.e("Ads Exit Dlg==>", "" + id);
                        // The call goes through the static showNativeAdFor so the anonymous
                        // listener reaches this activity's method explicitly.
                        showNativeAdFor(ThanksActivity.this, index, ConstantsClass.valueZeroText);

                    }

                    @Override
                    public void onAdFailed(String id) {
                        Log.e("Ads Exit Dlg==>", "" + id);
                    }

                    @Override
                    public void onAdClosed() {
                        Log.e(" Ads Exit Dlg ==>", "Close fb Yes");

                    }
                }, index, nativeAdContainer, flAdPlaceMainSelection, adType);

            }
        }
    }

    /**
     * Static wrapper that runs showNativeAd on the given activity; the load listener uses it to
     * redraw the first slot after a successful load.
     */
    public static void showNativeAdFor(ThanksActivity activity, int index, String adType) {
        activity.showNativeAd(index, adType);
    }

    /**
     * Same flow as showNativeAd, for the alternate slot. There is no
     * fallback image here: the slot is simply hidden on failure or close.
     */
    public final void showNativeAdAlternate(int index, String adType) {
        AdvertiseDataModelClass admc = AdDataStore.getAdByIndex(index);
        if (admc != null) {
            if (admc.getAccountType() != null && admc.getId() != null) {
                NativeAdManager.getInstance().showNativeAd(context, admc.getAccountType(), index, new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String id) {
                        Log.e("Display Nativ Ads==>", "" + id);
                        // The alternate slot is reached through getMainSelection1View, which
                        // returns llMainSelection1 of this activity.
                        getMainSelection1View(ThanksActivity.this).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailed(String id) {
                        getMainSelection1View(ThanksActivity.this).setVisibility(View.GONE);
                        Log.e("Nativ Ads==>", "" + id);
                    }

                    @Override
                    public void onAdClosed() {
                        getMainSelection1View(ThanksActivity.this).setVisibility(View.GONE);
                        Log.e("Resmeg ==>", "Close fb Yes");

                    }
                }, nativeAdContainer1, fl_adplaceholder, adType);

            }
        }
    }

    /**
     * Static wrapper that runs showNativeAdAlternate on the given activity.
     */
    public static void showNativeAdAlternateFor(ThanksActivity activity, int index, String adType) {
        activity.showNativeAdAlternate(index, adType);
    }

    /**
     * On success this calls showNativeAdAlternate with valueZeroText; a failed load only logs.
     */
    public final void loadExitNativeAdAlternate(int index, String adType) {
        AdvertiseDataModelClass admc = AdDataStore.getAdByIndex(index);
        if (admc != null) {
            if (admc.getAccountType() != null && admc.getId() != null) {
                NativeAdManager.getInstance().loadNativeAd(context, admc.getAccountType(), admc.getId(), new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String id) {
                        Log.e("Ads Exit Dlg==>", "" + id);
                        // A successful load redraws the alternate slot with valueZeroText,
                        // whatever adType this method was given.
                        showNativeAdAlternateFor(ThanksActivity.this, index, ConstantsClass.valueZeroText);

                    }

                    @Override
                    public void onAdFailed(String id) {
                        Log.e("Ads Exit Dlg==>", "" + id);
                    }

                    @Override
                    public void onAdClosed() {
                        Log.e(" Ads Exit Dlg ==>", "Close fb Yes");

                    }
                }, index, nativeAdContainer1, fl_adplaceholder, adType);

            }
        }
    }

    /**
     * Requests a banner with the entry's account type, size, id and account number. Inside the
     * listener, the adType parameter hides this method's adType, so every check below tests the
     * type the banner manager reports, not the one passed in.
     */
    public final void loadBannerAd(String adType) {

        AdvertiseDataModelClass admc = AdDataStore.getBannerAdData();

        if (admc.getAccountType() != null && admc.getId() != null) {
            BannerAdManager.getInstance().loadBannerAd(context, admc.getAccountType(), admc.getAddSize(), admc.getId(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdLoaded(View view, String adType) {
                    // Each banner callback only logs the reported type before any visibility
                    // change.
                    AppLogger.log("04/12 adType -=-=-=-=>", adType);

                    // Only a non-null view of type valueTwo or valueThree is attached directly. Anything else,
                    // including a null view, goes through showBannerAd instead.
                    if (view != null && (adType.equals(ConstantsClass.valueTwo) || adType.equals(ConstantsClass.valueThree))) {
                        getBanner50View(ThanksActivity.this).setVisibility(View.VISIBLE);
                        getBanner50Layout(ThanksActivity.this).setVisibility(View.VISIBLE);
                        getBanner50Layout(ThanksActivity.this).removeAllViews();
                        getBanner50Layout(ThanksActivity.this).addView(view);
                    } else {
                        // Any other loaded type, or a null view, is passed to showBannerAd with
                        // valueZeroText, so the banner is shown through the small-banner path
                        // instead. For example, a reported type of valueOneText always ends up
                        // here.
                        reloadBannerAd(ThanksActivity.this, ConstantsClass.valueZeroText);
                    }
                }

                @Override
                public void onAdFailed(String message, String adType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adType);

                    // Only an adType equal to valueTwo hides the banner.
                    if (adType.equals(ConstantsClass.valueTwo)) {
                        // The layout is checked for null before the three view changes below are
                        // made.
                        if (getBanner50Layout(ThanksActivity.this) != null) {
                            getBanner50View(ThanksActivity.this).setVisibility(View.GONE);
                            getBanner50Layout(ThanksActivity.this).setVisibility(View.GONE);
                            getBanner50Layout(ThanksActivity.this).removeAllViews();
                        }
                    }
                }

                @Override
                public void onAdClosed(String adType) {
                    // Closing a loaded banner only logs; no view is hidden.
                    AppLogger.log("04/12 adType -=-=-=-=>", adType);
                }
            }, admc.getAccountNo(), adType, nativeAdContainer50);
        }
    }

    /**
     * Static accessor for the outer banner view, used by the banner listeners.
     */
    public static View getBanner50View(ThanksActivity activity) {
        return activity.llMainSelection50;
    }

    /**
     * Static wrapper that runs showBannerAd on the given activity; loadBannerAd uses it as its
     * fallback.
     */
    public static void reloadBannerAd(ThanksActivity activity, String adType) {
        activity.showBannerAd(adType);
    }

    /**
     * Static accessor for the layout that holds attached banner views.
     */
    public static LinearLayout getBanner50Layout(ThanksActivity activity) {
        return activity.llBanner50Layout;
    }

    /**
     * Static accessor for the alternate native slot's outer view.
     */
    public static View getMainSelection1View(ThanksActivity activity) {
        return activity.llMainSelection1;
    }

    /**
     * For valueOneText, only the outer banner view is made visible, and the ad is drawn into
     * nativeAdContainer50 or flAdPlaceHolder50. For valueTwo or valueThree, the returned view
     * replaces whatever the banner layout held. The banner is hidden on failure only when the type
     * equals valueOneText, and on close only when the type equals valueTwo.
     */
    public final void showBannerAd(String adType) {

        // As in loadBannerAd, the listener's adType parameter hides this method's adType, so all
        // branches test the type the banner manager reports.
        AdvertiseDataModelClass admc = AdDataStore.getBannerAdData();
        if (admc.getAccountType() != null && admc.getId() != null) {
            BannerAdManager.getInstance().showSmallBannerAd(context, admc.getAccountType(), admc.getAddSize(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdLoaded(View view, String adType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adType);
                    AppLogger.log("AA_S Small Banner Ad", "Show Success");

                    if (adType.equals(ConstantsClass.valueOneText)) {
                        // For valueOneText the returned view is not attached here; the ad is
                        // expected to sit inside the containers passed to showSmallBannerAd.
                        getBanner50View(ThanksActivity.this).setVisibility(View.VISIBLE);
                    } else if (view != null) {
                        if (adType.equals(ConstantsClass.valueTwo) || adType.equals(ConstantsClass.valueThree)) {
                            getBanner50View(ThanksActivity.this).setVisibility(View.VISIBLE);

                            getBanner50Layout(ThanksActivity.this).setVisibility(View.VISIBLE);
                            getBanner50Layout(ThanksActivity.this).removeAllViews();
                            // removeAllViews before addView keeps the layout at one banner, even
                            // when onAdLoaded fires more than once.
                            getBanner50Layout(ThanksActivity.this).addView(view);
                        }
                    }
                }

                @Override
                public void onAdFailed(String message, String adType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adType);
                    AppLogger.log("AA_S Small Banner Ad", "Show Fail");

                    if (adType.equals(ConstantsClass.valueOneText)) {
                        // A failure reported with any type other than valueOneText leaves the
                        // banner's visibility unchanged.
                        getBanner50View(ThanksActivity.this).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdClosed(String adType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adType);

                    if (adType.equals(ConstantsClass.valueTwo)) {
                        // A close reported with any type other than valueTwo leaves the banner
                        // visible.
                        getBanner50View(ThanksActivity.this).setVisibility(View.GONE);

                        AppLogger.log("Resmeg ==>", "Close fb Yes");
                    }
                }
            }, nativeAdContainer50, flAdPlaceHolder50, adType);
        }
    }

}
