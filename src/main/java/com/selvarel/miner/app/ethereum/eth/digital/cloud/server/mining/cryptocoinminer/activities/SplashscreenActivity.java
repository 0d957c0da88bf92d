/*
 * Shows the splash screen while it initializes Firebase and the ad SDKs, then fetches remote app
 * and ad settings and stores them in preferences, static URL fields and the ad store. Control runs
 * from onCreate to checkNetworkAndFetch to fetchAdvertiseList, and every outcome of
 * responseCallback (success, failure, exception or an unexpected response type) goes through
 * goToNextScreen to scheduleNextScreen. That method waits 6000 ms, shows the current interstitial
 * if one is configured, and then opens the start screen when login data is saved or the login
 * screen otherwise. The handler and the coin animation are the shared state, and both are released
 * in onDestroy. When the device is offline no fetch starts, so nothing here schedules the next
 * screen.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.ApplicationsAdvertiseListDataResponse;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitResponseCallback;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import ixvolio.AdDataStore;
import ixvolio.AppUrls;
import ixvolio.CipherUtil;
import ixvolio.ActivityTransitions;
import ixvolio.DialogUtils;
import ixvolio.PrefsHelper;
import ixvolio.AdDisplayManager;
import ixvolio.AppUtils;

public class SplashscreenActivity extends DialogUtils {

    /**
     * Set to this in onCreate; the response callback and the delayed runnable use it as the
     * context for ads and intents.
     */
    public Activity activity;
    /**
     * Reused across responses and cleared before each refill, so entries from an earlier response
     * never carry over.
     */
    public ArrayList<AdvertiseDataModelClass> advertiseList = new ArrayList<>();
    public Window window;
    /**
     * Stays null until scheduleNextScreen runs; onDestroy uses it to cancel the pending delayed
     * navigation.
     */
    public Handler handler = null;
    /** The coin's endless bounce, stopped in onDestroy. */
    public YoYo.YoYoString coinBounce = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        window = getWindow();
        // These flags let the layout draw behind the status bar while keeping a stable inset size.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Portrait is locked on every API level except 26, where the requested orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        activity = this;
        FirebaseApp.initializeApp(this);
        // The button-click flag is reset to false on every launch.
        PrefsHelper.saveBoolean(ConstantsClass.buttonClickKey, false);

        LoginDataModel loginData = PrefsHelper.getLoginData();

        // A session is started only for a user who is not logged in (no login data, or an empty or
        // zero user id), and only when the event manager and its delegate exist and the delegate
        // reports ready.
        if (loginData == null || AppUtils.isEmptyOrZeroString(loginData.getUser_id())) {
            if (ConstantsClass.eventManager != null && ConstantsClass.eventManager.getDelegate() != null && ConstantsClass.eventManager.getDelegate().isReady()) {
                ConstantsClass.eventManager.getDelegate().startSession();
            }
        }

        // Both ad SDKs are initialized before the fetch, whose success callback preloads an ad.
        AudienceNetworkAds.initialize(activity);
        MobileAds.initialize(activity);
        checkNetworkAndFetch();
        // The signing-certificate hash is logged on every launch.
        printHashKey(activity);

    }

    // Logs the Base64 SHA hash of each signing certificate of this app
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Each signing certificate gets its own digest and log line, so an app with two
            // signers logs two hashes.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT adds line breaks, so the logged key ends with a newline
                // character.
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i("2122", "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("2122", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("2122", "printHashKey()", e);
        }
    }

    /**
     * Every branch of both callbacks ends in goToNextScreen, so the splash always schedules
     * navigation once a fetch has started.
     */
    public RetrofitResponseCallback responseCallback = new RetrofitResponseCallback() {
        @Override
        public void onSuccess(Object object) {
            if (object instanceof ApplicationsAdvertiseListDataResponse) {
                try {
                    ApplicationsAdvertiseListDataResponse adConfig = (ApplicationsAdvertiseListDataResponse) object;
                    // Dialog, rate, user-dialog, version and Google id settings are copied into
                    // preferences on every successful response, overwriting the previous launch's
                    // values.
                    PrefsHelper.saveBoolean(ConstantsClass.adDialogKey, adConfig.getData().getIsAdDialog());
                    PrefsHelper.putString(ConstantsClass.adDialogTimeKey, adConfig.getData().getAdDialogTime());
                    PrefsHelper.putString(ConstantsClass.rateTextKey, adConfig.getData().getRate_text());
                    PrefsHelper.saveBoolean(ConstantsClass.rateDialogKey, adConfig.getData().getIsRateDialog());

                    // user click dialog key
                    PrefsHelper.saveBoolean(ConstantsClass.userDialogKey, adConfig.getData().getIsUserDialog());
                    PrefsHelper.putString(ConstantsClass.userDialogTextKey, adConfig.getData().getUserDialogText());
                    PrefsHelper.putString(ConstantsClass.userDialogUrlKey, adConfig.getData().getUserDialogUrl());
                    PrefsHelper.putString(ConstantsClass.playStoreKey, adConfig.getData().getIs_play_store());
                    PrefsHelper.putString(ConstantsClass.userDialogButtonKey, adConfig.getData().getUsrDialogBtn());
                    PrefsHelper.putString(ConstantsClass.userDialogImageKey, adConfig.getData().getUser_dialog_img());
                    PrefsHelper.putString(ConstantsClass.appVersionCodeKey, adConfig.getData().getApp_version_code());
                    PrefsHelper.putString(ConstantsClass.userDialogUpdateTextKey, adConfig.getData().getUserdialogupdatetext());
                    PrefsHelper.putString(ConstantsClass.googleIdKey, adConfig.getData().getGoogleid());
                    PrefsHelper.putString(ConstantsClass.advertiseAvailableKey, adConfig.getData().getIs_advertise_available());

                    // Each of these URLs is replaced only by a non-empty value; otherwise AppUrls
                    // keeps whatever value it already holds.
                    if (!AppUtils.isEmptyString(adConfig.getData().getPredchamp_url()))
                        AppUrls.predchampUrl = adConfig.getData().getPredchamp_url();
                    if (!AppUtils.isEmptyString(adConfig.getData().getBitcoin_url()))
                        AppUrls.bitcoinUrl = adConfig.getData().getBitcoin_url();
                    if (!AppUtils.isEmptyString(adConfig.getData().getGame_url()))
                        AppUrls.gameUrl = adConfig.getData().getGame_url();

                    // The API base URL and socket URL arrive encrypted and are decrypted with the
                    // key from ConstantsClass.getBansiKey(); any code that reads these static
                    // fields afterwards gets the new addresses.
                    if (!AppUtils.isNullOrEmptyString(adConfig.getData().getApp_url()))
                        RetrofitClientInstance.baseUrl = CipherUtil.decrypt(adConfig.getData().getApp_url(), ConstantsClass.getBansiKey());
                    if (!AppUtils.isNullOrEmptyString(adConfig.getData().getApp_node_url()))
                        RetrofitClientInstance.socketUrl = CipherUtil.decrypt(adConfig.getData().getApp_node_url(), ConstantsClass.getBansiKey());

                    if (adConfig.getData() != null && !AppUtils.isEmptyString(adConfig.getData().getDeveloperName()))
                        PrefsHelper.putString("developer_name", adConfig.getData().getDeveloperName());

                    // The list is cleared before adding the response's ads, so an empty ad list
                    // leads straight to the else branch below.
                    advertiseList.clear();
                    if (adConfig.getAdid().size() > 0) {
                        advertiseList.addAll(adConfig.getAdid());
                    }

                    if (advertiseList != null && advertiseList.size() > 0) {
                        Gson gson = new Gson();
                        // Each ad's key selects one of five slots (interstitial, native one,
                        // native two, reward, banner). A match with non-empty JSON stores that
                        // JSON, and a match without it stores an empty string, which clears the
                        // slot. If two entries share a key, the later one overwrites the earlier
                        // one.
                        for (int i = 0; i < advertiseList.size(); i++) {
                            String key = advertiseList.get(i).getKey();
                            AdvertiseDataModelClass ad = advertiseList.get(i);
                            // The whole ad object is serialized with Gson, and that JSON string is
                            // what the ad store keeps.
                            String adJson = gson.toJson(ad);
                            if (key.equalsIgnoreCase(AdDataStore.interstitialKey) && ad != null && !AppUtils.isEmptyString(adJson)) {
                                AdDataStore.saveValue(AdDataStore.interstitialKey, adJson);
                            } else if (key.equalsIgnoreCase(AdDataStore.interstitialKey)) {
                                AdDataStore.saveValue(AdDataStore.interstitialKey, "");
                            }

                            if (key.equalsIgnoreCase(AdDataStore.nativeOneKey) && ad != null && !AppUtils.isEmptyString(adJson)) {
                                AdDataStore.saveValue(AdDataStore.nativeOneKey, adJson);
                            } else if (key.equalsIgnoreCase(AdDataStore.nativeOneKey)) {
                                AdDataStore.saveValue(AdDataStore.nativeOneKey, "");
                            }

                            if (key.equalsIgnoreCase(AdDataStore.nativeTwoKey) && ad != null && !AppUtils.isEmptyString(adJson)) {
                                AdDataStore.saveValue(AdDataStore.nativeTwoKey, adJson);
                            } else if (key.equalsIgnoreCase(AdDataStore.nativeTwoKey)) {
                                AdDataStore.saveValue(AdDataStore.nativeTwoKey, "");
                            }

                            if (key.equalsIgnoreCase(AdDataStore.rewardKey) && ad != null && !AppUtils.isEmptyString(adJson)) {
                                AdDataStore.saveValue(AdDataStore.rewardKey, adJson);
                            } else if (key.equalsIgnoreCase(AdDataStore.rewardKey)) {
                                AdDataStore.saveValue(AdDataStore.rewardKey, "");
                            }

                            if (key.equalsIgnoreCase(AdDataStore.bannerKey) && ad != null && !AppUtils.isEmptyString(adJson)) {
                                // An account type of "1" saves valueOneText and "2" saves valueTwo
                                // under AdvertiseType; any other type leaves the previous
                                // AdvertiseType unchanged.
                                if (advertiseList.get(i).getAccountType().equalsIgnoreCase("1")) {
                                    PrefsHelper.putString("AdvertiseType", ConstantsClass.valueOneText);
                                } else if (advertiseList.get(i).getAccountType().equalsIgnoreCase("2")) {
                                    PrefsHelper.putString("AdvertiseType", ConstantsClass.valueTwo);
                                }
                                AdDataStore.saveValue(AdDataStore.bannerKey, adJson);
                            } else if (key.equalsIgnoreCase(AdDataStore.bannerKey)) {
                                AdDataStore.saveValue(AdDataStore.bannerKey, "");
                            }

                        }

                        // The current ad is preloaded here so that it can be ready when
                        // scheduleNextScreen tries to show it 6000 ms later.
                        AdvertiseDataModelClass advertiseDataModelClass = AdDataStore.getCurrentAd();
                        AdDisplayManager.getInstance().preloadAd(activity, advertiseDataModelClass.getAccountType(), advertiseDataModelClass.getId(), advertiseDataModelClass.getAccountNo(), true, ConstantsClass.valueZeroText);
                        goToNextScreen(SplashscreenActivity.this);

                    } else {
                        goToNextScreen(SplashscreenActivity.this);
                    }
                } catch (Exception ex) {
                    goToNextScreen(SplashscreenActivity.this);
                    ex.printStackTrace();
                }
            } else {
                // A success whose payload is not an ad-list response is handled the same way as a
                // failure.
                goToNextScreen(SplashscreenActivity.this);
            }
        }

        @Override
        public void onFailure(Object error) {
            goToNextScreen(SplashscreenActivity.this);
        }
    };

    /**
     * The no-argument Handler posts to the calling thread's looper. Each call replaces the handler
     * field, and the runnable fires once after 6000 ms.
     */
    public final void scheduleNextScreen() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdvertiseDataModelClass advertiseDataModelClass = AdDataStore.getCurrentAd();
                // An interstitial is attempted only when there is a current ad with an account
                // type and a non-empty id; its completion callback does the routing.
                if (advertiseDataModelClass != null && advertiseDataModelClass.getAccountType() != null && advertiseDataModelClass.getId() != null && !advertiseDataModelClass.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, advertiseDataModelClass.getAccountType(), advertiseDataModelClass.getId(), advertiseDataModelClass.getAccountNo(), accountType -> routeToNextScreen(accountType), true, true, ConstantsClass.valueZeroText);
                } else {
                    // With no usable ad, this routes directly using the same rule as
                    // routeToNextScreen.
                    if (PrefsHelper.getLoginData() != null) {
                        if (activity != null && !activity.isFinishing()) {
                            // The start-screen path does not call finish, so the splash remains in
                            // the back stack; the login path finishes it.
                            startActivity(new Intent(activity, StartFirstScreenActivity.class));
                            ActivityTransitions.applyTransition(activity);
                        }
                    } else {
                        if (activity != null && !activity.isFinishing()) {
                            startActivity(new Intent(activity, LoginScrnActivity.class));
                            finish();
                        }
                    }
                }
            }


            // The account type passed back by the ad manager is ignored; only saved login data
            // decides the target.
            private void routeToNextScreen(String accountType) {
                if (PrefsHelper.getLoginData() != null) {
                    if (activity != null && !activity.isFinishing()) {
                        startActivity(new Intent(activity, StartFirstScreenActivity.class));
                        ActivityTransitions.applyTransition(activity);
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        startActivity(new Intent(activity, LoginScrnActivity.class));
                        finish();
                    }
                }
            }
        }, 6000);
    }

    /**
     * Both coin views are looked up each call; online shows the bouncing coin and starts the
     * fetch, offline shows the second coin instead.
     */
    public final void checkNetworkAndFetch() {
        ImageView ivCoin = findViewById(R.id.ivCoin);
        ImageView ivCoin2 = findViewById(R.id.ivCoin2);

        if (AppUtils.checkNetworkAndNotify(activity, true, true)) {
            // The bounce repeats every 1500 ms until onDestroy stops it.
            coinBounce = YoYo.with(Techniques.Bounce).duration(1500).repeat(YoYo.INFINITE).playOn(ivCoin);
            // The ad list is requested from adBaseUrl, not from the decrypted baseUrl that the
            // response may set.
            new RetrofitClientInstance(null, activity.getString(R.string.lbl_MoreApps)).fetchAdvertiseList(activity, responseCallback, RetrofitClientInstance.adBaseUrl);
        } else {
            // Offline, the static coin replaces the animated one and no navigation is scheduled.
            ivCoin2.setVisibility(View.VISIBLE);
            ivCoin.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending runnable and message on this handler, which
            // cancels the delayed screen change.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (coinBounce != null) {
            // The bounce repeats forever, so it has to be stopped explicitly.
            coinBounce.stop();
        }
    }

    // ===== HELPER METHODS =====

    public static void goToNextScreen(SplashscreenActivity splashscreenActivity) {
        // The callback calls this helper with the outer activity, so all of its branches share one
        // entry point to the delayed navigation.
        splashscreenActivity.scheduleNextScreen();
    }

}
