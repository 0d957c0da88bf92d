/*
 * Drives the home screen of a mining-balance display. It loads the user's balance, hourly rate and
 * mining state over Retrofit when the view is created and on every resume. It also takes the same
 * data as "getHomeDetails" socket events. While mining, a CountDownTimer ticks once a second and
 * adds one second's share of the hourly rate to the shown balance; when it finishes it reports the
 * balance and asks for a refresh. The REST callbacks, the socket callback and the timer all write
 * the same fields (perHourMining, totalAmount, isMining, miningTimer, refferalList). onPause and
 * onStop cancel the timer, and the fetch in onResume restarts it from the server's remaining time.
 */
package ixvolio;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.ContestScrnActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.NetworksActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi.EarningTeamResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi.RefferalDataModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All mining state lives in instance fields, so the REST callbacks, the socket listener and the
 * timer ticks read and write the same values. They all run on the UI thread: the socket listener
 * posts itself there.
 */
public class HomeFragment extends BaseFragment {

    /*Global Data Members*/
    public Button btnJoinContests;
    /**
     * The one control that starts mining. Its enabled, clickable and focusable flags are always
     * switched together by setMiningState, releaseMiningButton, fetchEarningDetails and each timer
     * tick.
     */
    public ImageView ivMining;
    public LinearLayout llActiveUser;
    /**
     * Null whenever no timer is held. cancelCountdown cancels and nulls it, and the response
     * handlers choose their branch on whether it is null. startCountdown overwrites it without
     * cancelling, so callers cancel first.
     */
    public CountDownTimer miningTimer;
    /**
     * Each successful response clears this list and refills it with at most three referral
     * entries.
     */
    public List<RefferalDataModel> refferalList = new ArrayList<>();
    /**
     * Captured in onCreateView and used for resources, dialogs, intents and runOnUiThread
     * throughout, so it is null before the view is created.
     */
    public Activity activity;
    /*End Global Data Members*/
    public interface MiningListener {
        /**
         * Called after a successful fetch, once the preference values have been written, so an
         * implementation can read the fresh values from PrefsHelper.
         */
        void onDataRefreshed();
    }

    /**
     * Set through setMiningListener. It may be null, and it is checked before each call.
     */
    public MiningListener miningListener;

    // Listeners handed in from outside
    public static HomeStatusListener statusListener;
    public static HomeUpdateListener updateListener;
    /**
     * Lets a timer tick open NetworksActivity only once while the device is offline. Any fetch
     * response or failure resets it to false.
     */
    public boolean networkDialogShown = false;
    /**
     * Cleared when a mining request is sent and set back about one second later by
     * reenableRequestsDelayed.
     */
    public boolean requestsAllowed = true;
    /**
     * Root view assigned in onCreateView. setMiningState and the mining response look up the timer
     * and prompt layouts through it.
     */
    public View v = null;

    public TextView tvEarningRate, tvTotalBalance, tvTime, tvMiningLine, tvActiveUser, tvTotalUser;
    public boolean isMining = false;
    /**
     * Hourly rate as text, starting at "0". Only non-empty server values replace it.
     * updateEarningRateText shows it and updateTotalBalance divides it by 3600 each tick.
     */
    public String perHourMining = "0";
    public String totalSec = "0";
    public String refUserCount = "0";
    /**
     * Running balance as text. Server responses replace it, and each tick of updateTotalBalance
     * advances it by one second's share of the rate.
     */
    public String totalAmount = "0";

    /**
     * Holds the home dialog while it is shown. The dismiss and link handlers set it back to null,
     * so a second tap after dismissal does nothing.
     */
    public Dialog dialog = null;

    public String startTime = "";

    public Dialog dialogNew = null;
    public LinearLayout cardDetails;
    /**
     * The ad container and placeholder are passed to NativeAdManager, while the native ad
     * callbacks show or hide mainView.
     */
    public NativeAdLayout mAdView;
    public FrameLayout adPlaceholder;
    public View mainView;
    public LinearLayout LlBanner;

    /**
     * Asks the server for home details only when the shared socket is connected, sending the
     * stored user id. The answer arrives through homeDetailsCallback, which onCreateView
     * registers. It is static so that it can be posted from a Handler without an instance.
     */
    public static void refreshHomeDetails() {
        if (ConstantsClass.eventManager.getSocket().connected()) {
            ConstantsClass.eventManager.getSocket().emit("getHomeDetails", PrefsHelper.getString("USERS_ID"));
        }
    }

    private static final String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
    private static final String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, and the root is kept in v so that later
        // methods can find views outside this call.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        v = rootView;
        activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Ads are initialized only while the hosting activity is alive, and the completion
            // callback does nothing.
            MobileAds.initialize(activity, initializationStatus -> onAdsInitialized(initializationStatus));
        }
        if (activity != null && !activity.isFinishing()) {
            // Each new view replaces the shared static event manager with one bound to this
            // activity. The listener is then registered on its socket, and onDestroy removes the
            // same listener instance.
            ConstantsClass.eventManager = new HomeDetailsEventManager(getActivity());
        }
        ConstantsClass.eventManager.getSocket().on("getHomeDetails", homeDetailsCallback);

        // The menu icon hides the keyboard first, then opens the drawer through the activity's
        // static method.
        v.findViewById(R.id.img_Menu).setVisibility(View.VISIBLE);
        v.findViewById(R.id.img_Menu).setOnClickListener(v -> {
            AppUtils.hideKeyboard(getActivity());
            HomeDetailScreenActivity.openDrawer();
        });
        TextView tvTitle = v.findViewById(R.id.tvCommonTitle);
        // The title stays hidden, but its text is still set from the home string.
        tvTitle.setVisibility(View.GONE);
        tvTitle.setText(activity.getResources().getString(R.string.home));
        mainView = v.findViewById(R.id.llMainSelection);
        mAdView = mainView.findViewById(R.id.native_ad_container_big);
        adPlaceholder = mainView.findViewById(R.id.fl_adplaceholder_big);
        btnJoinContests = v.findViewById(R.id.btnJoinContests);
        // The timer and the start prompt both start hidden, and the calls below decide which one
        // appears.
        v.findViewById(R.id.llTimer).setVisibility(View.GONE);
        v.findViewById(R.id.llClickOnBToStartMining).setVisibility(View.GONE);
        cardDetails = v.findViewById(R.id.cardDetails);
        LlBanner = v.findViewById(R.id.ll_Banner);
        ivMining = v.findViewById(R.id.ivMining);
        tvTime = v.findViewById(R.id.tvTime);
        tvMiningLine = v.findViewById(R.id.tvMiningLine);
        tvActiveUser = v.findViewById(R.id.tv_ActiveUser);
        tvTotalUser = v.findViewById(R.id.tvTotalUser);
        tvTotalBalance = v.findViewById(R.id.tvTotalBalance);
        tvEarningRate = v.findViewById(R.id.tvEarningRate);
        llActiveUser = v.findViewById(R.id.ll_activeUser);

        // Starts in the idle state: button enabled, prompt visible, timer hidden. The first-visit
        // branches below may hide the prompt again, and the fetch result sets the final state.
        setMiningState(false);

        // Click listeners
       ivMining.setOnClickListener(view -> {
            // Disabled until the ad has finished or no ad is configured
            ivMining.setClickable(false);

            // Check if ad is available
                final AdvertiseDataModelClass detail = AdDataStore.getRewardAd();
                // A reward ad is shown only when the account type and a non-empty id are both
                // present. The button is made clickable again inside the ad-completion callback
                // before the request is sent; otherwise the request goes out directly. A
                // successful request then disables the button again through setMiningState(true).
                if (detail.getAccountType() != null && detail.getId() != null && !detail.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, detail.getAccountType(),
                            detail.getId(), detail.getAccountNo(),
                            acc_id -> {
                                // Ad completed -> enable click then proceed
                                ivMining.setClickable(true);
                                if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                                    // Sends the device's current date-time and time-zone id with
                                    // the mining request.
                                    submitMiningRequest(AppUtils.getCurrentDateTime(), AppUtils.getTimeZoneId());
                                }
                            },
                            true, true, ConstantsClass.valueZeroText);

                } else {
                    // No ad configured -> normal behavior
                    ivMining.setClickable(true);
                    if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                        submitMiningRequest(AppUtils.getCurrentDateTime(), AppUtils.getTimeZoneId());
                    }
                }

        });
       btnJoinContests.setOnClickListener(view -> {
            // A reward ad comes first only when nextSecondaryIndex returns 4 and a reward ad is
            // configured. Every path stores the shown balance as a float under "currentBalance"
            // and passes the same text as "my_balance" to the contest screen.
            if (AppUtils.nextSecondaryIndex() == 4) {
                final AdvertiseDataModelClass detail = AdDataStore.getRewardAd();
                if (detail.getAccountType() != null && detail.getId() != null && !detail.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, detail.getAccountType(), detail.getId(),
                            detail.getAccountNo(),
                            acc_id -> {
                                // The label text is trimmed and normalized before parsing, so
                                // "12.345" is stored as 12.345f.
                                PrefsHelper.putFloat("currentBalance", Float.parseFloat(AppUtils.normalizeDecimal(tvTotalBalance.getText().toString().trim())));
                                startActivity(new Intent(activity, ContestScrnActivity.class)
                                        .putExtra("my_balance", tvTotalBalance.getText().toString().trim()));
                            },
                            true, true, ConstantsClass.valueZeroText);
                } else {
                    PrefsHelper.putFloat("currentBalance", Float.parseFloat(AppUtils.normalizeDecimal(tvTotalBalance.getText().toString().trim())));
                    startActivity(new Intent(activity, ContestScrnActivity.class)
                            .putExtra("my_balance", tvTotalBalance.getText().toString().trim()));
                }
            } else {
                PrefsHelper.putFloat("currentBalance", Float.parseFloat(AppUtils.normalizeDecimal(tvTotalBalance.getText().toString().trim())));
                startActivity(new Intent(activity, ContestScrnActivity.class)
                        .putExtra("my_balance", tvTotalBalance.getText().toString().trim()));
            }
        });

        // Follows the same ad-gating pattern as the contest button, but ends by swapping in the
        // team fragment if the activity is still alive.
        v.findViewById(R.id.ll_activeUser).setOnClickListener(view -> {
            if (AppUtils.nextSecondaryIndex() == 4) {
                final AdvertiseDataModelClass detail = AdDataStore.getRewardAd();
                if (detail.getAccountType() != null && detail.getId() != null && !detail.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, detail.getAccountType(), detail.getId(),
                            detail.getAccountNo(),
                            acc_id -> {
                                if (activity != null && !activity.isFinishing()) {
                                    openEarningTeamScreen();
                                }
                            },
                            true, true, ConstantsClass.valueZeroText);
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        openEarningTeamScreen();
                    }
                }
            } else {
                if (activity != null && !activity.isFinishing()) {
                    openEarningTeamScreen();
                }
            }

        });

        // At this point perHourMining still holds "0", so the rate label reads "+ 0" until a
        // response arrives.
        updateEarningRateText();

        String referralLink = PrefsHelper.getString(ConstantsClass.userDialogUrlKey);
        // A missing "ISFIRSTTIME" value or the value "true" counts as a first visit. Any other
        // stored value, such as the "false" written when the first-time dialog closes, takes the
        // returning-user branch.
        if (!AppUtils.isEmptyString(PrefsHelper.getString("ISFIRSTTIME"))
                && !PrefsHelper.getString("ISFIRSTTIME").equalsIgnoreCase("true")) {
            // The static enabledFlag is cleared before the dialog is offered, so the home dialog
            // is offered at most once while the flag stays false. It is offered only when the
            // referral package is not installed, the stored link is a valid URL and the
            // user-dialog preference is true.
            if (ConstantsClass.enabledFlag && !isPackageInstalled(getReferralId())) {
                ConstantsClass.enabledFlag = false;
                if (!AppUtils.isEmptyString(referralLink) && AppUtils.isValidUrl(referralLink)
                        && PrefsHelper.getBoolean(ConstantsClass.userDialogKey)) {
                    showHomeDialog();
                }
            } else {
                // A returning user whose flag is already spent, or who has the referral package
                // installed, gets both the timer and the prompt hidden until the fetch result
                // arrives.
                rootView.findViewById(R.id.llClickOnBToStartMining).setVisibility(View.GONE);
                rootView.findViewById(R.id.llTimer).setVisibility(View.GONE);
            }
        } else {
            // A first visit shows the start prompt and the non-cancelable first-time dialog.
            rootView.findViewById(R.id.llTimer).setVisibility(View.GONE);
            rootView.findViewById(R.id.llClickOnBToStartMining).setVisibility(View.VISIBLE);
            showFirstTimeDialog();
        }

        // onResume also calls fetchEarningDetails, so the first display of the fragment sends this
        // request twice.
        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
            fetchEarningDetails();
        }
        return rootView;
    }

    /**
     * Returns true only when the package manager knows the trimmed name. A null name returns
     * false, and NameNotFoundException is the signal for "not installed".
     */
    public final boolean isPackageInstalled(String packageName) {
        if (packageName == null) return false;
        try {
            activity.getPackageManager().getPackageInfo(packageName.trim(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            // not installed
            return false;
        }
    }

    /**
     * Replaces whatever is in frmnt_Container with a new EarningTeamFragment. No back-stack entry
     * is added, and any exception from the transaction is only printed.
     */
    public final void openEarningTeamScreen() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                EarningTeamFragment secondFragment = new EarningTeamFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.frmnt_Container, secondFragment);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs an ad entry at the given index that has both an account type and an id, otherwise it
     * returns without loading. The manager receives the index rather than the id. The listener
     * shows mainView on load and hides it on failure or close.
     */
    public final void showNativeAd(int index, String tag) {
        AdvertiseDataModelClass detail = AdDataStore.getAdByIndex(index);
        if (detail == null || detail.getAccountType() == null || detail.getId() == null) {
            return;
        }
        NativeAdManager.getInstance().showNativeAd(activity,
                detail.getAccountType(),
                index,
                new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String msg) {

                        Log.e("Display Native Ads==>", "" + msg);
                        mainView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        mainView.setVisibility(View.GONE);
                        Log.e("Display Native Ads==>", "" + msg);
                    }

                    @Override
                    public void onAdClosed() {
                        mainView.setVisibility(View.GONE);
                        Log.e("Res-meg ==>", "Close fb Yes");
                    }
                },mAdView,adPlaceholder,tag);
    }
    /**
     * Loads an ad by id. When it loads, it shows the native ad for the same index with
     * valueZeroText as the tag, whatever tag was passed in. Failure and close are only logged.
     */
    public final void showExitAd(int index, String tag) {
        AdvertiseDataModelClass detail = AdDataStore.getAdByIndex(index);
        if (detail == null || detail.getAccountType() == null || detail.getId() == null) {
            return;
        }
        NativeAdManager.getInstance().loadNativeAd(activity,
                detail.getAccountType(),
                detail.getId(),
                new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String msg) {
                        Log.e("Ads Exit Dlg==>", "" + msg);
                        showNativeAd(index, ConstantsClass.valueZeroText);
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        Log.e("Ads Exit Dlg==>", "" + msg);

                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("Ads Exit Dlg ==>", "Close fb Yes");

                    }
                },index,mAdView,adPlaceholder,tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticking balance while the fragment is not in the foreground. Because this also
        // nulls miningTimer, the fetch in onResume takes the no-timer branch and restarts the
        // countdown from the server's remaining time.
        cancelCountdown();
    }

    private void enableRequests() {
        requestsAllowed = true;
    }

    private void reenableRequestsDelayed() {
        // Runs the flag reset on the UI thread, where the mining request code reads and writes it.
        activity.runOnUiThread(this::enableRequests);
    }


    public static void setStatusListener(HomeStatusListener listener) {
        statusListener = listener;
    }

    public static void setUpdateListener(HomeUpdateListener listener) {
        updateListener = listener;
    }

    public final void scheduleStartCheck() {
        // Uses the handler field, so the handler.removeCallbacksAndMessages calls in
        // initSessionAndRefresh and onDestroy can cancel this pending check.
        handler.postDelayed(this::initSessionIfOnline, 5000);
    }

    private void initSessionIfOnline() {
        // Retries the socket setup only when online; when offline the retry chain simply ends.
        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
          initSessionAndRefresh();
        }
    }

    public final void fetchEarningDetails() {
        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
            // The button stays disabled while the request is in flight. It comes back on a
            // not-mining response, through releaseMiningButton on errors, or through
            // setMiningState(false).
            ivMining.setEnabled(false);
            ivMining.setClickable(false);
            ivMining.setFocusable(false);
            DialogUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));
            // Each call builds a client carrying the stored login token and asks for home details
            // for the stored user id.
            APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
            Call<EarningTeamResponseModel> call = apiInterface.getHomeDetails(PrefsHelper.getString("USERS_ID"), "0");
            call.enqueue(new Callback<EarningTeamResponseModel>() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onResponse(Call<EarningTeamResponseModel> call, Response<EarningTeamResponseModel> response) {
                    // Any answer, even an error status, resets networkDialogShown so a later
                    // offline tick can open NetworksActivity again.
                    networkDialogShown = false;
                    if (response.isSuccessful()) {
                        EarningTeamResponseModel loginResponse = response.body();
                        if (loginResponse != null) {
                            if (loginResponse.getResponseCode() == 1) {
                                // These preference writes happen before the listener call below,
                                // so other screens reading minimum withdraw, base rate, withdraw
                                // texts and currentBalance see the fresh values.
                                PrefsHelper.putString(ConstantsClass.pollfishRewardKey, "0");
                                PrefsHelper.putString("minimum_withdraw_amount", loginResponse.getMinimum_withdraw_amount());
                                PrefsHelper.putString("base_rate", loginResponse.getBase_rate());
                                PrefsHelper.putString("withdraw_text", loginResponse.getWithdraw_text());
                                PrefsHelper.putString("withdraw_button_text", loginResponse.getWithdraw_button_text());
                                PrefsHelper.putString("isButtonEnable", loginResponse.getIsButtonEnable());
                                PrefsHelper.putFloat("currentBalance", Float.parseFloat(AppUtils.normalizeDecimal(loginResponse.getTotalAmount())));
                                PrefsHelper.putString("TelegramLink", loginResponse.getTelegram_link());
                                PrefsHelper.putString("referralvalue", loginResponse.getReferral_value());
                                PrefsHelper.putString("is_withdraw_option_enable", loginResponse.getIs_withdraw_option_enable());
                                if (miningListener != null) {
                                    miningListener.onDataRefreshed();
                                }
                                // When the server reports no active mining, the button is
                                // re-enabled and the reward ad is preloaded, so a tap can show it
                                // without waiting for a load.
                                if (!loginResponse.isIs_mining()) {
                                    ivMining.setEnabled(true);
                                    ivMining.setClickable(true);
                                    ivMining.setFocusable(true);
                                    // Check if ad is available
                                    final AdvertiseDataModelClass detail = AdDataStore.getRewardAd();
                                    if (detail != null && detail.getAccountType() != null && detail.getId() != null && !detail.getId().equalsIgnoreCase("")) {

                                        // Ad is available
                                        AdDisplayManager.getInstance().preloadAd(getActivity(), detail.getAccountType(), detail.getId(), detail.getAccountNo(), true, ConstantsClass.valueZeroText);
                                    }
                                }

                                // The list is cleared before the refill so that repeated responses
                                // never pile up entries.
                                if (refferalList == null) {
                                    refferalList = new ArrayList<>();
                                }
                                refferalList.clear();

                                // ---- SAFE NULL CHECK ----
                                if (miningTimer != null) {
                                    // Any held timer is cancelled before the remaining time is
                                    // checked, so startCountdown never leaves an older timer
                                    // running alongside the new one.
                                    cancelCountdown();

                                    // remaining_second is handled as milliseconds, with 24 hours
                                    // being 86,400,000. For example, 3,723,000 gives toHours 1,
                                    // toMinutes 62 − 60 = 2 and toSeconds 3723 − 3720 = 3, which
                                    // shows "01:02:03" and starts a countdown from that value. A
                                    // value of exactly 0 fails both mining checks and falls to the
                                    // last branch.
                                    if (loginResponse.isIs_mining() &&
                                            loginResponse.getRemaining_second() > 0 &&
                                            loginResponse.getRemaining_second() <= (24L * 60 * 60 * 1000)) {

                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(loginResponse.getRemaining_second()),
                                                MILLISECONDS.toMinutes(loginResponse.getRemaining_second()) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(loginResponse.getRemaining_second())),
                                                MILLISECONDS.toSeconds(loginResponse.getRemaining_second()) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(loginResponse.getRemaining_second())));

                                        tvTime.setText(hms);
                                        // response.body() returns the same object as
                                        // loginResponse, so this repeats checks that are already
                                        // true in this branch.
                                        if (response.body() != null && loginResponse.isIs_mining()) {
                                            setMiningState(true);
                                            startCountdown(response.body().getRemaining_second());
                                        }
                                    } else if (loginResponse.isIs_mining() &&
                                            (loginResponse.getRemaining_second() < 0 ||
                                                    loginResponse.getRemaining_second() > (24L * 60 * 60 * 1000))) {
                                        // Mining with a negative remaining time, or one over a
                                        // day, shows the full day: 86,400,000 ms gives 24, 1440 −
                                        // 1440 = 0 and 86400 − 86400 = 0, so "24:00:00". The state
                                        // goes idle, and turnOn reports the server's total, whose
                                        // success emits getHomeDetails for a refresh.
                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(24L * 60 * 60 * 1000),
                                                MILLISECONDS.toMinutes(24L * 60 * 60 * 1000) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(24L * 60 * 60 * 1000)),
                                                MILLISECONDS.toSeconds(24L * 60 * 60 * 1000) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(24L * 60 * 60 * 1000)));
                                        tvTime.setText(hms);
                                        setMiningState(false);
                                        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                                            turnOn(loginResponse.getTotalAmount());
                                        }
                                    } else {
                                        // Not mining, or mining with exactly 0 remaining, shows
                                        // "24:00:00" and goes idle without calling the server.
                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(24L * 60 * 60 * 1000),
                                                MILLISECONDS.toMinutes(24L * 60 * 60 * 1000) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(24L * 60 * 60 * 1000)),
                                                MILLISECONDS.toSeconds(24L * 60 * 60 * 1000) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(24L * 60 * 60 * 1000)));
                                        tvTime.setText(hms);
                                        setMiningState(false);
                                    }

                                } else {
                                    // The same three cases apply when no timer is held, for
                                    // example after onPause or onStop has cancelled and nulled it.
                                    if (loginResponse.isIs_mining() &&
                                            loginResponse.getRemaining_second() > 0 &&
                                            loginResponse.getRemaining_second() <= (24L * 60 * 60 * 1000)) {

                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(loginResponse.getRemaining_second()),
                                                MILLISECONDS.toMinutes(loginResponse.getRemaining_second()) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(loginResponse.getRemaining_second())),
                                                MILLISECONDS.toSeconds(loginResponse.getRemaining_second()) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(loginResponse.getRemaining_second())));

                                        tvTime.setText(hms);
                                        if (loginResponse.isIs_mining()) {
                                            setMiningState(true);
                                            startCountdown(loginResponse.getRemaining_second());
                                        }
                                    } else if (loginResponse.isIs_mining() &&
                                            (loginResponse.getRemaining_second() < 0 ||
                                                    loginResponse.getRemaining_second() > (24L * 60 * 60 * 1000))) {
                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(24L * 60 * 60 * 1000),
                                                MILLISECONDS.toMinutes(24L * 60 * 60 * 1000) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(24L * 60 * 60 * 1000)),
                                                MILLISECONDS.toSeconds(24L * 60 * 60 * 1000) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(24L * 60 * 60 * 1000)));
                                        tvTime.setText(hms);
                                        setMiningState(false);
                                        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                                            turnOn(loginResponse.getTotalAmount());
                                        }
                                    } else {
                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(24L * 60 * 60 * 1000),
                                                MILLISECONDS.toMinutes(24L * 60 * 60 * 1000) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(24L * 60 * 60 * 1000)),
                                                MILLISECONDS.toSeconds(24L * 60 * 60 * 1000) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(24L * 60 * 60 * 1000)));
                                        tvTime.setText(hms);
                                        setMiningState(false);
                                        AppLogger.debug("second else ","===6====");
                                    }
                                }

                                // ---- SAFE VALUES ----
                                if (loginResponse.getPer_hour_mining() != null &&
                                        !loginResponse.getPer_hour_mining().isEmpty()) {
                                    // Only non-empty server values replace the stored rate and
                                    // seconds, so a blank field keeps the previous one.
                                    perHourMining = loginResponse.getPer_hour_mining();
                                }
                                if (loginResponse.getTotal_sec() != null &&
                                        !loginResponse.getTotal_sec().isEmpty()) {
                                    totalSec = loginResponse.getTotal_sec();
                                }
                                if (loginResponse.getTotalAmount() != null &&
                                        !loginResponse.getTotalAmount().isEmpty()) {
                                    totalAmount = loginResponse.getTotalAmount();
                                    // The label shows three decimals in the default locale, so
                                    // "10.5" becomes "10.500". totalAmount keeps the server's
                                    // original text for the tick arithmetic.
                                    tvTotalBalance.setText(String.format("%.3f",
                                            Double.parseDouble(AppUtils.normalizeDecimal(loginResponse.getTotalAmount()))));
                                }

                                if (loginResponse.getRefUserCount() != null &&
                                        !loginResponse.getRefUserCount().isEmpty()) {
                                    refUserCount = loginResponse.getRefUserCount();
                                    tvActiveUser.setText(loginResponse.getRefUserCount());
                                }

                                if (loginResponse.getRefTotalUserCount() != null &&
                                        !loginResponse.getRefTotalUserCount().isEmpty()) {
                                    tvTotalUser.setText(loginResponse.getRefTotalUserCount());
                                }

                                // Stored last; releaseMiningButton reads it to decide whether the
                                // button may be given back after a later error.
                                isMining = loginResponse.isIs_mining();
                                AppLogger.debug("isMining======api=====>",isMining);
                                // With four or more referral entries only the first three are
                                // kept, for example ten entries give three. With fewer, all of
                                // them are kept, so three entries also give three.
                                if(loginResponse.getRefData().size() >= 4){
                                    for(int i=0; i<3; i++){
                                        refferalList.add(loginResponse.getRefData().get(i));
                                    }
                                }else{
                                    refferalList.addAll(loginResponse.getRefData());
                                }
                                // Rewritten after perHourMining may have changed above, and it
                                // also persists the new rate.
                                updateEarningRateText();
                                DialogUtils.hideProgressDialog();
                                Log.e("07/10", "onResponse: " + AppUtils.getVersionCode());
                                Log.e("07/10", "onResponse: " + PrefsHelper.getString(ConstantsClass.appVersionCodeKey));

                                // The update dialog appears only when is_update is "0" and the
                                // stored version code is greater than the installed one. For
                                // example, installed 40 and a stored "42" records 42 as
                                // androidVersion, saves the no-thanks flag and shows the dialog. A
                                // non-numeric stored code makes parseInt throw.
                                if (!AppUtils.isNullOrEmptyString(loginResponse.getIs_update())) {
                                    if (loginResponse.getIs_update().equalsIgnoreCase("0")) {
                                        if (!AppUtils.isNullOrEmptyString(PrefsHelper.getString(ConstantsClass.appVersionCodeKey))) {
                                            if (AppUtils.getVersionCode() < Integer.parseInt(PrefsHelper.getString(ConstantsClass.appVersionCodeKey))) {
                                                Log.e("07/10", "onResponse:1 ");
                                                ConstantsClass.androidVersion = Integer.parseInt(PrefsHelper.getString(ConstantsClass.appVersionCodeKey));
                                                PrefsHelper.putString("is_no_thanks", loginResponse.getIs_no_thanks());
                                                DialogUtils.showUpdateDialog(activity, PrefsHelper.getString(ConstantsClass.userDialogUpdateTextKey));
                                                Log.e("07/10", "onResponse:2 ");
                                            }
                                        }
                                    }
                                }
                            } else if (loginResponse.getResponseCode() == 7) {
                                DialogUtils.hideProgressDialog();
                                // Code 7 records the server's required Android version from the
                                // app-update block and shows its message in the update dialog.
                                ConstantsClass.androidVersion = Integer.parseInt(loginResponse.getAppUpdate().getAndroidVersion());
                                DialogUtils.showUpdateDialog(activity, loginResponse.getResponseMsg());

                            } else if (loginResponse.getResponseCode() == 8) {
                                // Code 8 logs the user out and passes the server message along.
                                AppUtils.logoutUser(activity, true, loginResponse.getResponseMsg());

                            } else {
                                // Any other code hides the progress dialog, may give the button
                                // back, and shows the server message only when there is one.
                                DialogUtils.hideProgressDialog();
                                releaseMiningButton();
                                if (!AppUtils.isNullOrEmptyString(loginResponse.getResponseMsg())) {
                                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), loginResponse.getResponseMsg());
                                }
                            }


                        } else {
                            // A successful HTTP status with an empty body is treated as a generic
                            // failure.
                            DialogUtils.hideProgressDialog();
                            releaseMiningButton();
                            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                    activity.getResources().getString(R.string.something_went_wrong));
                        }
                    } else {
                        // An unsuccessful HTTP status hides the dialog and may give the button
                        // back, but shows no alert.
                        DialogUtils.hideProgressDialog();
                        releaseMiningButton();
                    }
                }

                @Override
                public void onFailure(Call<EarningTeamResponseModel> call, Throwable t) {
                    // The alert text depends on whether the network is reachable at the moment the
                    // failure is handled, not when the request was sent.
                    DialogUtils.hideProgressDialog();
                    networkDialogShown = false;
                    releaseMiningButton();
                    if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                activity.getResources().getString(R.string.error_network));
                    } else {
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                activity.getResources().getString(R.string.technical_problem));
                    }
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Gives the mining button back after a home details request that failed or brought no mining
     * state, unless the last known state is mining.
     */
    private void releaseMiningButton() {
        if (!isMining) {
            ivMining.setEnabled(true);
            ivMining.setClickable(true);
            ivMining.setFocusable(true);
        }
    }

    /**
     * Persists the rate under perHourMiningKey, then shows it with a plus sign. For example, "0.5"
     * becomes "+ 0.5 " followed by the per_hr string.
     */
    public final void updateEarningRateText() {
        if (refferalList == null) {
            refferalList = new ArrayList<>();
        }

        PrefsHelper.putString(ConstantsClass.perHourMiningKey, perHourMining);
        String perHourText = perHourMining + " " + activity.getResources().getString(R.string.per_hr);
        tvEarningRate.setText("+ " + perHourText);
    }

    /**
     * Passing true shows the timer and mining line, hides the start prompt, disables the button
     * and loads the mining drawable through Glide, but only while the activity is alive; any
     * exception is printed. Passing false re-enables the button, sets the same drawable directly,
     * hides the timer and line, and shows the prompt.
     */
    public final void setMiningState(boolean state) {

        if (state) {
            v.findViewById(R.id.llTimer).setVisibility(View.VISIBLE);
            v.findViewById(R.id.tvMiningLine).setVisibility(View.VISIBLE);
            v.findViewById(R.id.llClickOnBToStartMining).setVisibility(View.GONE);
            ivMining.setEnabled(false);
            ivMining.setClickable(false);
            ivMining.setFocusable(false);
            try {
                if (activity != null && !activity.isFinishing()) {

                    Glide.with(activity).load(R.drawable.ic_mining).into(ivMining);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ivMining.setEnabled(true);
            ivMining.setClickable(true);
            ivMining.setFocusable(true);
            ivMining.setImageResource(R.drawable.ic_mining);
            v.findViewById(R.id.llTimer).setVisibility(View.GONE);
            v.findViewById(R.id.llClickOnBToStartMining).setVisibility(View.VISIBLE);
            v.findViewById(R.id.tvMiningLine).setVisibility(View.GONE);
        }
    }

    /**
     * Splits on the first "?" and then on "&" and "=". For example, "a?id=abc&r=1" gives {id=abc,
     * r=1}, and a URL with no "?" gives an empty map. For a pair like "k=b=c", only "b" is kept as
     * the value.
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        String[] parts = url.split("\\?");
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                String[] kv = pair.split("=");
                params.put(kv[0], kv[1]);
            }
        }
        return params;
    }

    /**
     * Returns the "id" query value of the stored referral link. It returns null when the link has
     * no id, and the empty string when the link is missing or invalid.
     */
    public String getReferralId() {
        String referralLink = PrefsHelper.getString(ConstantsClass.userDialogUrlKey);
        if (!AppUtils.isEmptyString(referralLink) && AppUtils.isValidUrl(referralLink)) {
            Map<String, String> params = parseQueryParams(referralLink);
            return params.get("id");
        }
        return "";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A fixed key and value are written before the superclass adds its own state, so the saved
        // bundle always holds this entry.
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);

        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored button-click flag and saves the last shown balance before the handler
        // and socket cleanup. Both the label and tvTotalBalance must still exist here, because the
        // text is parsed.
        PrefsHelper.saveBoolean(ConstantsClass.buttonClickKey, false);
        PrefsHelper.putFloat("currentBalance", Float.parseFloat(AppUtils.normalizeDecimal(tvTotalBalance.getText().toString().trim())));
        if (handler != null) {
            // Removes every pending retry posted to the handler field, which stops the
            // scheduleStartCheck loop.
            handler.removeCallbacksAndMessages(null);
        }
        // Unregisters the exact listener instance added in onCreateView, so that socket events no
        // longer reach this destroyed fragment.
        ConstantsClass.eventManager.getSocket().off("getHomeDetails", homeDetailsCallback);

    }

    // Sends the given balance to the server and asks for fresh home details
    public final void turnOn(String total) {
        // Sends the given balance string to setUserForMining for the stored user. The progress
        // dialog covers the call and is hidden in both callbacks.
        DialogUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));
        APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
        Call<CommonResponseModel> call = apiInterface.setUserForMining(PrefsHelper.getString("USERS_ID"), total);
        call.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                DialogUtils.hideProgressDialog();
                if (response.isSuccessful()) {

                    // A successful status only asks the socket for fresh details when it is
                    // connected; the result then arrives through homeDetailsCallback. The response
                    // body is not read.
                    if (ConstantsClass.eventManager.getSocket().connected()) {
                        ConstantsClass.eventManager.getSocket().emit("getHomeDetails", PrefsHelper.getString("USERS_ID"));
                    }

                }

            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                DialogUtils.hideProgressDialog();
                if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                            activity.getResources().getString(R.string.error_network));
                } else {
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                            activity.getResources().getString(R.string.technical_problem));
                }
                t.printStackTrace();
            }
        });
    }

    public final void submitMiningRequest(String dateTime, String timezone) {
        // Runs only when the network check passes. Otherwise nothing is sent and the button stays
        // as the click handler left it.
        if (AppUtils.checkNetworkAndNotify(activity, false, false)) {
            // Cleared here and set back by the delayed call at the end of this method.
            requestsAllowed = false;
            DialogUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));
            APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
            Call<EarningTeamResponseModel> call = apiInterface.turnOnMining(PrefsHelper.getString("USERS_ID"), dateTime, timezone);
            call.enqueue(new Callback<EarningTeamResponseModel>() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onResponse(Call<EarningTeamResponseModel> call, Response<EarningTeamResponseModel> response) {
                    DialogUtils.hideProgressDialog();
                    if (response.isSuccessful()) {
                        EarningTeamResponseModel loginResponse = response.body();
                        if (loginResponse != null) {
                            if (loginResponse.getResponseCode() == 1) {

                                // On success, fresh details are also requested over the socket,
                                // the server message is toasted and the UI switches to mining
                                // before the remaining-time checks run.
                                if (ConstantsClass.eventManager.getSocket().connected()) {
                                    ConstantsClass.eventManager.getSocket().emit("getHomeDetails", PrefsHelper.getString("USERS_ID"));
                                }

                                AppUtils.showToast(activity, loginResponse.getResponseMsg());
                                setMiningState(true);
                                // Records the local start time, which onFinish clears.
                                PrefsHelper.putString("START_TIME", AppUtils.getCurrentDateTime());

                                if (refferalList == null) {
                                    refferalList = new ArrayList<>();
                                }
                                refferalList.clear();

                                // ---- SAFE NULL CHECK ----
                                if (miningTimer != null) {
                                    // Uses the same remaining-time rules as fetchEarningDetails,
                                    // so the setMiningState(true) above can be undone by the idle
                                    // branches below.
                                    cancelCountdown();

                                    if (loginResponse.isIs_mining() &&
                                            loginResponse.getRemaining_second() > 0 &&
                                            loginResponse.getRemaining_second() <= (24L * 60 * 60 * 1000)) {

                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(loginResponse.getRemaining_second()),
                                                MILLISECONDS.toMinutes(loginResponse.getRemaining_second()) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(loginResponse.getRemaining_second())),
                                                MILLISECONDS.toSeconds(loginResponse.getRemaining_second()) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(loginResponse.getRemaining_second())));

                                        tvTime.setText(hms);
                                        if (response.body() != null && loginResponse.isIs_mining()) {
                                            setMiningState(true);
                                            startCountdown(response.body().getRemaining_second());
                                        }
                                    } else if (loginResponse.isIs_mining() &&
                                            (loginResponse.getRemaining_second() < 0 ||
                                                    loginResponse.getRemaining_second() > (24L * 60 * 60 * 1000))) {
                                        // A remaining time out of range shows "24:00:00", goes
                                        // idle and reports the server total through turnOn.
                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(24L * 60 * 60 * 1000),
                                                MILLISECONDS.toMinutes(24L * 60 * 60 * 1000) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(24L * 60 * 60 * 1000)),
                                                MILLISECONDS.toSeconds(24L * 60 * 60 * 1000) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(24L * 60 * 60 * 1000)));
                                        tvTime.setText(hms);
                                        setMiningState(false);
                                        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                                            turnOn(loginResponse.getTotalAmount());
                                        }
                                    } else {
                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(24L * 60 * 60 * 1000),
                                                MILLISECONDS.toMinutes(24L * 60 * 60 * 1000) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(24L * 60 * 60 * 1000)),
                                                MILLISECONDS.toSeconds(24L * 60 * 60 * 1000) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(24L * 60 * 60 * 1000)));
                                        tvTime.setText(hms);
                                        setMiningState(false);
                                    }

                                } else {
                                    // The same handling applies when no timer is held: a valid
                                    // remaining time starts the countdown, and other values show
                                    // "24:00:00".
                                    if (loginResponse.isIs_mining() &&
                                            loginResponse.getRemaining_second() > 0 &&
                                            loginResponse.getRemaining_second() <= (24L * 60 * 60 * 1000)) {

                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(loginResponse.getRemaining_second()),
                                                MILLISECONDS.toMinutes(loginResponse.getRemaining_second()) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(loginResponse.getRemaining_second())),
                                                MILLISECONDS.toSeconds(loginResponse.getRemaining_second()) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(loginResponse.getRemaining_second())));

                                        tvTime.setText(hms);
                                        if (loginResponse.isIs_mining()) {
                                            setMiningState(true);
                                            startCountdown(loginResponse.getRemaining_second());
                                        }
                                    } else if (loginResponse.isIs_mining() &&
                                            (loginResponse.getRemaining_second() < 0 ||
                                                    loginResponse.getRemaining_second() > (24L * 60 * 60 * 1000))) {
                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(24L * 60 * 60 * 1000),
                                                MILLISECONDS.toMinutes(24L * 60 * 60 * 1000) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(24L * 60 * 60 * 1000)),
                                                MILLISECONDS.toSeconds(24L * 60 * 60 * 1000) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(24L * 60 * 60 * 1000)));
                                        tvTime.setText(hms);
                                        setMiningState(false);
                                        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                                            turnOn(loginResponse.getTotalAmount());
                                        }
                                    } else {
                                        String hms = String.format(
                                                "%02d:%02d:%02d",
                                                MILLISECONDS.toHours(24L * 60 * 60 * 1000),
                                                MILLISECONDS.toMinutes(24L * 60 * 60 * 1000) -
                                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(24L * 60 * 60 * 1000)),
                                                MILLISECONDS.toSeconds(24L * 60 * 60 * 1000) -
                                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(24L * 60 * 60 * 1000)));
                                        tvTime.setText(hms);
                                        setMiningState(false);
                                    }
                                }

                                // ---- SAFE VALUES ----
                                if (loginResponse.getPer_hour_mining() != null &&
                                        !loginResponse.getPer_hour_mining().isEmpty()) {
                                    perHourMining = loginResponse.getPer_hour_mining();
                                }
                                if (loginResponse.getTotal_sec() != null &&
                                        !loginResponse.getTotal_sec().isEmpty()) {
                                    totalSec = loginResponse.getTotal_sec();
                                }
                                if (loginResponse.getTotalAmount() != null &&
                                        !loginResponse.getTotalAmount().isEmpty()) {
                                    totalAmount = loginResponse.getTotalAmount();
                                    tvTotalBalance.setText(String.format("%.3f",
                                            Double.parseDouble(AppUtils.normalizeDecimal(loginResponse.getTotalAmount()))));
                                }

                                if (loginResponse.getRefUserCount() != null &&
                                        !loginResponse.getRefUserCount().isEmpty()) {
                                    refUserCount = loginResponse.getRefUserCount();
                                    tvActiveUser.setText(loginResponse.getRefUserCount());
                                }

                                if (loginResponse.getRefTotalUserCount() != null &&
                                        !loginResponse.getRefTotalUserCount().isEmpty()) {
                                    tvTotalUser.setText(loginResponse.getRefTotalUserCount());
                                }

                                // isMining is recorded from this response so that
                                // releaseMiningButton can respect it later.
                                isMining = loginResponse.isIs_mining();
                                if(loginResponse.getRefData().size() >= 4){
                                    for(int i=0; i<3; i++){
                                        refferalList.add(loginResponse.getRefData().get(i));
                                    }
                                }else{
                                    refferalList.addAll(loginResponse.getRefData());
                                }
                                updateEarningRateText();

                                // These lines always show the timer and hide the prompt, whichever
                                // remaining-time branch ran above.
                                v.findViewById(R.id.llTimer).setVisibility(View.VISIBLE);
                                v.findViewById(R.id.llClickOnBToStartMining).setVisibility(View.GONE);
                            } else if (loginResponse.getResponseCode() == 7) {
                                // As in fetchEarningDetails, code 7 stores the required version
                                // and shows the update dialog.
                                ConstantsClass.androidVersion = Integer.parseInt(loginResponse.getAppUpdate().getAndroidVersion());
                                DialogUtils.showUpdateDialog(activity, loginResponse.getResponseMsg());

                            } else if (loginResponse.getResponseCode() == 8) {
                                AppUtils.logoutUser(activity, true, loginResponse.getResponseMsg());
                            } else {
                                // The server message is shown only when it is non-empty; an HTTP
                                // error status falls through silently.
                                if (!AppUtils.isNullOrEmptyString(loginResponse.getResponseMsg())) {
                                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), loginResponse.getResponseMsg());
                                }
                            }
                        } else {
                            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                    activity.getResources().getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<EarningTeamResponseModel> call, Throwable t) {
                    DialogUtils.hideProgressDialog();
                    if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                activity.getResources().getString(R.string.error_network));
                    } else {
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                activity.getResources().getString(R.string.technical_problem));
                    }
                    t.printStackTrace();
                }
            });
            // The flag comes back 1000 ms after the request is queued, whether or not the server
            // has answered by then.
            new Handler().postDelayed(() -> reenableRequestsDelayed(), 1000);
        }
    }

    /**
     * The argument is the timer's duration in milliseconds, as CountDownTimer expects, with a tick
     * every 1000 ms. The timer starts right away and is stored in miningTimer.
     */
    public final void startCountdown(long totalSeconds) {
        miningTimer = new CountDownTimer(totalSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick formats the remaining milliseconds the same way as the responses, so
                // 59,000 shows "00:00:59".
                String hms = String.format("%02d:%02d:%02d",
                        MILLISECONDS.toHours(millisUntilFinished),
                        MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(millisUntilFinished)),
                        MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(hms);
                tvMiningLine.setVisibility(View.VISIBLE);
                // The button is disabled again on every tick, so nothing else can re-enable it
                // while the timer runs.
                ivMining.setEnabled(false);
                ivMining.setFocusable(false);
                ivMining.setClickable(false);
                // When online, each tick adds one second of earnings. When offline,
                // NetworksActivity opens only once until networkDialogShown is reset.
                if (AppUtils.checkNetworkAndNotify(activity, false, false)) {
                    updateTotalBalance();
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        if (!networkDialogShown) {
                            networkDialogShown = true;
                            activity.startActivity(new Intent(activity, NetworksActivity.class));
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // At the end of the timer, the screen goes idle, shows the full-day label and
                // preloads the reward ad for the next start. Fresh details are requested over the
                // socket.
                tvMiningLine.setVisibility(View.GONE);
                tvTime.setText(activity.getString(R.string.twentyfour_hours));
                setMiningState(false);
                ivMining.setClickable(true);
                ivMining.setFocusable(true);
                ivMining.setEnabled(true);
                final AdvertiseDataModelClass detail = AdDataStore.getRewardAd();
                if (detail != null && detail.getAccountType() != null && detail.getId() != null && !detail.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().preloadAd(getActivity(), detail.getAccountType(), detail.getId(), detail.getAccountNo(), true, ConstantsClass.valueZeroText);
                }
                if (ConstantsClass.eventManager.getSocket().connected()) {
                    ConstantsClass.eventManager.getSocket().emit("getHomeDetails", PrefsHelper.getString("USERS_ID"));
                }
                if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                    // The shown balance text, rounded to three decimals, is what gets reported to
                    // the server.
                    turnOn(tvTotalBalance.getText().toString().trim());
                }
                // Clears the start time that submitMiningRequest recorded.
                PrefsHelper.putString("START_TIME", "");
            }
        }.start();
    }
    /**
     * Nulling the field after cancelling is what makes the later "miningTimer != null" checks take
     * the no-timer branch.
     */
    public void cancelCountdown() {
        if (miningTimer != null) {
            miningTimer.cancel();
            miningTimer = null;
        }
    }

    /**
     * Carries the delayed scheduleStartCheck retries. initSessionAndRefresh may swap in a new
     * Handler, and onDestroy clears this one.
     */
    public Handler handler = new Handler();

    // Adds one second's share of the hourly rate to the shown balance
    @SuppressLint("DefaultLocale")
    public final void updateTotalBalance() {
        // Each tick adds perHour / 3600 to the running total. For example, a rate of 3.6 adds
        // 0.001, turning 10.5 into 10.501, shown as "10.501". If either value cannot be parsed,
        // the exception is printed and the balance stays unchanged.
        try {
            DecimalFormat df = new DecimalFormat("##.#######");
            df.setRoundingMode(RoundingMode.CEILING);

            String safePerHour = AppUtils.normalizeDecimal(perHourMining);
            double perHour = Double.parseDouble(safePerHour);
            double perSecond = perHour / 3600.0;

            String safeTotal = AppUtils.normalizeDecimal(totalAmount);
            double total = Double.parseDouble(safeTotal);
            total = total + perSecond;
            String val = String.format("%.3f", total);
            tvTotalBalance.setText(val);
            // The full double is kept in totalAmount, so the three-decimal rounding affects only
            // the label. Tiny per-second shares still add up across ticks.
            totalAmount = String.valueOf(total);

            PrefsHelper.putFloat("currentBalance", Float.parseFloat(AppUtils.normalizeDecimal(totalAmount)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume. This restarts the countdown that onPause cancelled.
        if(AppUtils.checkNetworkAndNotify(activity, true, false)) {
            fetchEarningDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start shows the native ad, queues the exit ad for the same index, tries to connect
        // the socket and preloads the reward ad. Unlike the other preload sites, this preload does
        // not require a non-empty id.
        showNativeAd(ConstantsClass.indexTwo, ConstantsClass.valueZeroText);
        showExitAd(ConstantsClass.indexTwo, ConstantsClass.valueZeroText);
        if (AppUtils.checkNetworkAndNotify(activity, false, false)) {
            initSessionAndRefresh();
        }
        final AdvertiseDataModelClass model = AdDataStore.getRewardAd();
        if (model != null && model.getAccountType() != null && model.getId() != null) {
            AdDisplayManager.getInstance().preloadAd(activity, model.getAccountType(), model.getId(), model.getAccountNo(), true, ConstantsClass.valueZeroText);
        }
    }

    /**
     * Creates the shared event manager if none exists.
     */
    public final void initSessionAndRefresh() {
        if (ConstantsClass.eventManager == null) {
            ConstantsClass.eventManager = new HomeDetailsEventManager(activity);
        }
        // Once connected, every pending retry on the handler field is dropped, which ends the loop
        // started by scheduleStartCheck.
        if (ConstantsClass.eventManager.getSocket().connected()) {
            if (handler != null) {
                // clears all delayed callbacks
                handler.removeCallbacksAndMessages(null);
            }
        } else {
            // When not connected, it connects and asks for details two seconds later on a separate
            // Handler that the field cleanup does not touch. It then replaces the handler field
            // and schedules another check after five seconds. The check calls back in here,
            // repeating until connected or offline.
            ConstantsClass.eventManager.getSocket().connect();
            new Handler().postDelayed(() -> refreshHomeDetails(), 2000);
            if (handler != null) {
                // clears all delayed callbacks
                handler.removeCallbacksAndMessages(null);
                handler = new Handler();
            }
            scheduleStartCheck();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // As in onPause, the timer is cancelled and nulled so the next fetch starts it again.
        cancelCountdown();
    }

    // Show First time dialog...
    public void showFirstTimeDialog() {
        // The dialog is non-cancelable, so only OK closes it. The message is filled with the
        // stored login data's hourly rate and "25%". requireNonNull throws if no login data has
        // been saved.
        final Dialog dialog = new Dialog(activity,R.style.DialogTheme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_first_time_message);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button OK = dialog.findViewById(R.id.btn_OK);
        LoginDataModel loginDataModel = PrefsHelper.getLoginData();
        String per_hour_mining = Objects.requireNonNull(loginDataModel).getPer_hour_mining();
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);

        tvMessage.setText(activity.getString(R.string.home_first_time_visible_desc, per_hour_mining, "25%"));

        OK.setOnClickListener(v -> onFirstTimeDismissed(dialog, v));

        dialog.show();
    }

    /**
     * Dismisses the dialog and stores "false", so the next onCreateView takes the returning-user
     * branch.
     */
    public static void onFirstTimeDismissed(Dialog dialog, View v) {
        dialog.dismiss();
        PrefsHelper.putString("ISFIRSTTIME", "false");
    }

    public static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Builds a full-screen dialog whose image, description and button text come from preferences.
     * The dialog field keeps it for the dismiss handlers, and any exception while building it is
     * printed.
     */
    public final void showHomeDialog() {
       try{
           dialog = new Dialog(activity,R.style.DialogTheme);
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.getWindow().setBackgroundDrawable(null);
           dialog.setContentView(R.layout.dialog_user_home_screen_2);
           dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
           RoundedImageView ivImage = dialog.findViewById(R.id.ivUserImage);
           TextView tvDescription = dialog.findViewById(R.id.tvDescription);
           TextView tvDwnload = dialog.findViewById(R.id.tvDownload);
           ImageView ivClose = dialog.findViewById(R.id.rlClose);
           LinearLayout llClick = dialog.findViewById(R.id.ll_Click);
           ivClose.setOnClickListener(v ->
                   dismissHomeDialog(v));

           // Each stored text or image replaces the layout default only when it is non-empty. The
           // image loads through Glide with the launcher icon as placeholder.
           if(!AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.userDialogTextKey))){
               tvDescription.setText(PrefsHelper.getString(ConstantsClass.userDialogTextKey));
           }
           if(!AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.userDialogButtonKey))){
               tvDwnload.setText(PrefsHelper.getString(ConstantsClass.userDialogButtonKey));
           }
           if(!AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.userDialogImageKey))){
               Glide.with(activity).load(PrefsHelper.getString(ConstantsClass.userDialogImageKey)).placeholder(R.drawable.ic_launcher).into(ivImage);
           }
           // The link is read once, when the dialog is built. The download text and the click area
           // both open this same link.
           String downloadLink = PrefsHelper.getString(ConstantsClass.userDialogUrlKey);
           tvDwnload.setOnClickListener(v ->
                   openDownloadLink(downloadLink, v));
           llClick.setOnClickListener(v ->
                   openReferralLink(downloadLink, v));
           dialog.show();
       } catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Closes the dialog and nulls the field only while it is showing, so repeated taps are
     * harmless.
     */
    private void dismissHomeDialog(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The link opens only when the dialog was still showing and the stored link is a valid URL.
     * After the first tap, later taps do nothing.
     */
    private void openDownloadLink(String downloadLink, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
           if (!AppUtils.isEmptyString(downloadLink) && AppUtils.isValidUrl(downloadLink)) {
                openUrl(downloadLink);
            }
        }
    }

    /**
     * Does the same as openDownloadLink, and receives the same link.
     */
    private void openReferralLink(String downloadLink, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            if (!AppUtils.isEmptyString(downloadLink) && AppUtils.isValidUrl(downloadLink)) {
                openUrl(downloadLink);
            }
        }
    }

    /**
     * Ignores a null or blank URL. Otherwise it starts an ACTION_VIEW intent in a new task.
     */
    public final void openUrl(String url) {
        if (url != null && url.trim().length() != 0) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * The socket calls this listener off the UI thread, so the handling is posted to the
     * activity's UI thread because it touches views.
     */
    public final Emitter.Listener homeDetailsCallback = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            activity.runOnUiThread(() -> {
                // The first event argument is taken as a JSONObject, and a null one is ignored.
                JSONObject eventData = (JSONObject) objects[0];
                if (eventData != null) {
                    try {
                        // The response is applied only while the network check passes. Any
                        // exception during handling is printed and the event is dropped.
                        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                            handleHomeDetailsResponse(eventData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    };

    public final void handleHomeDetailsResponse(JSONObject inputObject) {
        // The org.json object is turned into text and parsed again with Gson, so the socket
        // payload maps onto the same model the REST calls use.
        String inputString = inputObject.toString();
        JsonElement jsonElement = new JsonParser().parse(inputString);

        // Convert the JsonElement to EarningTeamResponseModel
        EarningTeamResponseModel loginResponse = new Gson().fromJson(jsonElement, EarningTeamResponseModel.class);

        if (loginResponse != null) {
            if (loginResponse.getResponseCode() == 1) {

                if (refferalList == null) {
                    refferalList = new ArrayList<>();
                }
                refferalList.clear();

                // ---- SAFE NULL CHECK ----
                if (loginResponse.getPer_hour_mining() != null &&
                        !loginResponse.getPer_hour_mining().isEmpty() &&
                        AppUtils.isNumeric(loginResponse.getPer_hour_mining())) {
                    perHourMining = loginResponse.getPer_hour_mining();
                }
                if (loginResponse.getTotal_sec() != null &&
                        !loginResponse.getTotal_sec().isEmpty() &&
                        AppUtils.isNumeric(loginResponse.getTotal_sec())) {
                    totalSec = loginResponse.getTotal_sec();
                }
                if (loginResponse.getTotalAmount() != null &&
                        !loginResponse.getTotalAmount().isEmpty() &&
                        AppUtils.isNumeric(loginResponse.getTotalAmount())) {
                    totalAmount = loginResponse.getTotalAmount();
                    // The new total reaches preferences, but the balance label is not rewritten
                    // here. The next tick of updateTotalBalance shows it.
                    PrefsHelper.putFloat("currentBalance", Float.parseFloat(AppUtils.normalizeDecimal(loginResponse.getTotalAmount())));
                }

                if (loginResponse.getRefUserCount() != null &&
                        !loginResponse.getRefUserCount().isEmpty()) {
                    refUserCount = loginResponse.getRefUserCount();
                    tvActiveUser.setText(loginResponse.getRefUserCount());
                }

                if (loginResponse.getRefTotalUserCount() != null &&
                        !loginResponse.getRefTotalUserCount().isEmpty()) {
                    tvTotalUser.setText(loginResponse.getRefTotalUserCount());
                }

                // Recorded before the timer handling, and unlike the REST paths it never calls
                // turnOn.
                isMining = loginResponse.isIs_mining();
                if (miningTimer != null) {
                    cancelCountdown();

                    // A remaining time between 1 and 86,400,000 ms is shown and starts the
                    // countdown only if mining. Any other value shows "24:00:00" without changing
                    // the mining state.
                    if (loginResponse.getRemaining_second() > 0 &&
                            loginResponse.getRemaining_second() <= (24L * 60 * 60 * 1000)) {

                        String hms = String.format(
                                "%02d:%02d:%02d",
                                MILLISECONDS.toHours(loginResponse.getRemaining_second()),
                                MILLISECONDS.toMinutes(loginResponse.getRemaining_second()) -
                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(loginResponse.getRemaining_second())),
                                MILLISECONDS.toSeconds(loginResponse.getRemaining_second()) -
                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(loginResponse.getRemaining_second())));

                        tvTime.setText(hms);
                        if (loginResponse.isIs_mining()) {
                            setMiningState(true);
                            startCountdown(loginResponse.getRemaining_second());
                        }
                    } else {
                        String hms = String.format(
                                "%02d:%02d:%02d",
                                MILLISECONDS.toHours(24L * 60 * 60 * 1000),
                                MILLISECONDS.toMinutes(24L * 60 * 60 * 1000) -
                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(24L * 60 * 60 * 1000)),
                                MILLISECONDS.toSeconds(24L * 60 * 60 * 1000) -
                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(24L * 60 * 60 * 1000)));
                        tvTime.setText(hms);
                    }

                } else {
                    if (loginResponse.getRemaining_second() > 0 &&
                            loginResponse.getRemaining_second() <= (24L * 60 * 60 * 1000)) {

                        String hms = String.format(
                                "%02d:%02d:%02d",
                                MILLISECONDS.toHours(loginResponse.getRemaining_second()),
                                MILLISECONDS.toMinutes(loginResponse.getRemaining_second()) -
                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(loginResponse.getRemaining_second())),
                                MILLISECONDS.toSeconds(loginResponse.getRemaining_second()) -
                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(loginResponse.getRemaining_second())));

                        tvTime.setText(hms);
                        if (loginResponse.isIs_mining()) {
                            setMiningState(true);
                            startCountdown(loginResponse.getRemaining_second());
                        }
                    } else {
                        String hms = String.format(
                                "%02d:%02d:%02d",
                                MILLISECONDS.toHours(24L * 60 * 60 * 1000),
                                MILLISECONDS.toMinutes(24L * 60 * 60 * 1000) -
                                        TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(24L * 60 * 60 * 1000)),
                                MILLISECONDS.toSeconds(24L * 60 * 60 * 1000) -
                                        TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(24L * 60 * 60 * 1000)));
                        tvTime.setText(hms);
                    }
                }

                // Keeps the first three referral entries when four or more arrive, and all of them
                // otherwise.
                if(loginResponse.getRefData().size() >= 4){
                    for(int i=0; i<3; i++){
                        refferalList.add(loginResponse.getRefData().get(i));
                    }
                }else{
                    refferalList.addAll(loginResponse.getRefData());
                }
                updateEarningRateText();
            } else if (loginResponse.getResponseCode() == 7) {
                // Code 7 records the required version and shows the update dialog, as the REST
                // paths do.
                ConstantsClass.androidVersion = Integer.parseInt(loginResponse.getAppUpdate().getAndroidVersion());
                DialogUtils.showUpdateDialog(activity, loginResponse.getResponseMsg());

            } else if (loginResponse.getResponseCode() == 8) {
                AppUtils.logoutUser(activity, true, loginResponse.getResponseMsg());

            } else {
                // Any other code shows the server message when it is non-empty.
                if (!loginResponse.getResponseMsg().isEmpty()) {
                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), loginResponse.getResponseMsg());
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the refresh notifications.
     */
    public void setMiningListener(HomeFragment.MiningListener listener) {
        this.miningListener = listener;
    }
}
