/*
 * Lists the user's transactions fetched from the server and fills one native ad slot, with an ad
 * that may be shown when the user leaves. onCreate sets the toolbar and views, then
 * fetchTransactionHistory enqueues a Retrofit call whose callback fills the RecyclerView or,
 * depending on the response code, shows the empty text, an update dialog, a logout or an alert.
 * onStart preloads the ad from AdDataStore.getCurrentAd and requests the native slot.
 * onBackPressed, reached from the system back or the toolbar icon, shows that ad only when
 * AppUtils.nextRotationIndex returns 3, and otherwise closes with a slide transition.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;

import ixvolio.AdDataStore;
import ixvolio.AdDisplayManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ixvolio.AppUtils;
import ixvolio.DialogUtils;
import ixvolio.NativeAdManager;
import ixvolio.PrefsHelper;
import ixvolio.TransactionHistoryAdapter;

public class TransactionHistoryActivity extends DialogUtils {

    /**
     * Assigned to this activity in onCreate before setupToolbar and initViews, which both read it.
     */
    public Activity context;
    public RecyclerView rvTranHistory;
    /**
     * Outer view of the native ad slot, holding nativeAdContainer and adPlaceholder.
     */
    public View llMain;
    public NativeAdLayout nativeAdContainer;
    public FrameLayout adPlaceholder;

    /**
     * Both views of the slot are looked up inside llMain, so they must be bound after
     * setContentView. The empty-state text is hidden here and only shown once the server reports
     * an empty list.
     */
    public final void initViews() {

        llMain = findViewById(R.id.llMainSelection);
        nativeAdContainer = llMain.findViewById(R.id.native_ad_container);
        adPlaceholder = llMain.findViewById(R.id.fl_adplaceholder);

        ((TextView) findViewById(R.id.tv_NoData)).setText(context.getString(R.string.no_transaction_history_found));

        rvTranHistory = findViewById(R.id.rvTranHistory);
        AppUtils.setupLinearRecycler(context, rvTranHistory);
        TextView tv_NoData = findViewById(R.id.tv_NoData);
        tv_NoData.setVisibility(View.GONE);
    }

    /**
     * strTag is not used; the parameter exists so the method fits the callback passed to
     * AdDisplayManager.showAd as a method reference.
     */
    private void finishWithTransition(String strTag) {
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onBackPressed() {
        // nextRotationIndex is called on every back press, so a fresh value is checked each time;
        // only a return of 3 tries to show an ad.
        if (AppUtils.nextRotationIndex() == 3) {
            AdvertiseDataModelClass admc = AdDataStore.getCurrentAd();
            if (admc.getAccountType() != null && admc.getId() != null && !admc.getId().equalsIgnoreCase("")) {
                // Here the activity closes only when the ad manager invokes finishWithTransition,
                // so the finish waits for the ad flow.
                AdDisplayManager.getInstance().showAd(context, admc.getAccountType(), admc.getId(), admc.getAccountNo(), this::finishWithTransition, true, true, ConstantsClass.valueZeroText);
            } else {
                // An entry with a null or empty id closes the screen at once, with the same slide
                // transition.
                finish();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            }
        } else {
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews runs before fetchTransactionHistory because the response callback writes to
        // rvTranHistory.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        context = TransactionHistoryActivity.this;

        AppUtils.setGradientStatusBar(context);
        setupToolbar();
        initViews();

        fetchTransactionHistory();
    }

    @Override
    public void onStart() {
        super.onStart();

        AdvertiseDataModelClass admc = AdDataStore.getCurrentAd();
        if (admc != null) {
            // The ad is preloaded on each start only for an entry with a non-empty id, matching
            // the check onBackPressed makes before showing it.
            if (admc.getAccountType() != null && admc.getId() != null && !admc.getId().equalsIgnoreCase("")) {
                AdDisplayManager.getInstance().preloadAd(context, admc.getAccountType(), admc.getId(), admc.getAccountNo(), true, ConstantsClass.valueZeroText);
            }
        }

        // This screen's slot uses indexOne; it is shown from what the manager holds, then loaded,
        // and a successful load shows it again.
        showNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadExitNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);

    }

    /**
     * A successful load calls showNativeAd with valueZeroText. A failed load changes no visibility,
     * so the earlier show attempt decides whether the slot is visible.
     */
    public final void loadExitNativeAd(int index, String adType) {
        AdvertiseDataModelClass admc = AdDataStore.getAdByIndex(index);
        if (admc != null) {
            if (admc.getAccountType() != null && admc.getId() != null) {

                // The load draws into the same nativeAdContainer and adPlaceholder that
                // showNativeAd uses.
                NativeAdManager.getInstance().loadNativeAd(context, admc.getAccountType(), admc.getId(), new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String id) {
                        Log.e("Ads Exit Dlg==>", "" + id);
                        // A successful load redraws the slot with valueZeroText, whatever adType
                        // the caller passed.
                        showExitAdFor(TransactionHistoryActivity.this, index, ConstantsClass.valueZeroText);
                    }

                    @Override
                    public void onAdFailed(String id) {
                        Log.e("Ads Exit Dlg==>", "" + id);
                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("Ads Exit Dlg ==>", "Close fb Yes");
                    }
                }, index, nativeAdContainer, adPlaceholder, adType);

            }
        }
    }

    /**
     * Static wrapper that runs showNativeAd on the given activity; the load listener uses it.
     */
    public static void showExitAdFor(TransactionHistoryActivity activity, int index, String adType) {
        activity.showNativeAd(index, adType);
    }

    /**
     * An index with no entry, or an entry with a null account type or id, makes no request, and
     * llMain keeps its layout visibility. There is no fallback view: the slot is shown on load and
     * hidden on failure or close.
     */
    public final void showNativeAd(int index, String adType) {
        AdvertiseDataModelClass admc = AdDataStore.getAdByIndex(index);
        if (admc != null) {
            if (admc.getAccountType() != null && admc.getId() != null) {
                NativeAdManager.getInstance().showNativeAd(context, admc.getAccountType(), index, new NativeAdManager.NativeAdListener() {

                            @Override
                            public void onAdLoaded(String id) {
                                Log.e("Display Native Ads==>", "" + id);
                                llMain.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdFailed(String id) {
                                llMain.setVisibility(View.GONE);
                                Log.e("Display Native Ads==>", "" + id);
                            }

                            @Override
                            public void onAdClosed() {
                                llMain.setVisibility(View.GONE);
                                Log.e("Res-meg ==>", "Close fb Yes");
                            }
                        },

                        nativeAdContainer, adPlaceholder, adType);

            }
        }
    }

    public final void fetchTransactionHistory() {

        // The request is sent only when checkNetworkAndNotify returns true; otherwise no progress
        // dialog opens, and both the list and the empty text stay hidden.
        if (AppUtils.checkNetworkAndNotify(context, true, false)) {
            showProgressDialog(context, context.getResources().getString(R.string.loading));

            // The client is built with the stored login token, and the user id also comes from
            // PrefsHelper.
            Call<HistoryResponseModel> call = RetrofitClientInstance.createClient(context, PrefsHelper.getString("token_login"))
                    .create(APIInterface.class)
                    .transectionHistory(PrefsHelper.getString("USERS_ID"));

            call.enqueue(new Callback<HistoryResponseModel>() {
                @Override
                public void onResponse(Call<HistoryResponseModel> call, Response<HistoryResponseModel> response) {
                    // The progress dialog is closed first on both the response and failure paths,
                    // so it never stays open after the call ends.
                    hideProgressDialog();
                    // A response with an unsuccessful HTTP status only closes the dialog and shows
                    // nothing else.
                    if (response.isSuccessful()) {
                        HistoryResponseModel historyResponse = response.body();
                        if (historyResponse != null) {
                            // Response code 1 means success; 7 and 8 are handled below, and any
                            // other code shows the server message only when it is non-empty. For
                            // example, code 1 with an empty data list shows the no-data text
                            // instead of the list.
                            if (historyResponse.getResponseCode() == 1) {

                                if (historyResponse.getData() != null && historyResponse.getData().size() > 0) {
                                    findViewById(R.id.tv_NoData).setVisibility(View.GONE);
                                    findViewById(R.id.rvTranHistory).setVisibility(View.VISIBLE);
                                    // The adapter is built from this response's list and replaces
                                    // any earlier one.
                                    rvTranHistory.setAdapter(new TransactionHistoryAdapter(context, historyResponse.getData()));
                                } else {
                                    findViewById(R.id.tv_NoData).setVisibility(View.VISIBLE);
                                    findViewById(R.id.rvTranHistory).setVisibility(View.GONE);
                                }

                            } else if (historyResponse.getResponseCode() == 7) {
                                // The server's Android version string is parsed into
                                // ConstantsClass.androidVersion before the update dialog opens.
                                ConstantsClass.androidVersion = Integer.parseInt(historyResponse.getAppUpdate().getAndroidVersion());
                                showUpdateDialog(context, historyResponse.getResponseMsg());

                            } else if (historyResponse.getResponseCode() == 8) {
                                // Code 8 logs the user out, passing the server message along.
                                AppUtils.logoutUser(context, true, historyResponse.getResponseMsg());
                            } else if (!AppUtils.isNullOrEmptyString(historyResponse.getResponseMsg())) {
                                AppUtils.showAlert(context, getString(R.string.app_name), historyResponse.getResponseMsg());
                            }
                        } else {
                            AppUtils.showAlert(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<HistoryResponseModel> call, Throwable t) {
                    hideProgressDialog();
                    // Network state is checked again to pick the message: with no connection the
                    // network error text is shown, otherwise a general technical-problem text.
                    if (!AppUtils.checkNetworkAndNotify(context, true, false)) {
                        AppUtils.showAlert(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.error_network));
                    } else {
                        AppUtils.showAlert(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.technical_problem));
                    }
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * The toolbar back icon routes through onBackPressed, so it follows the same ad rotation as
     * the system back button.
     */
    public final void setupToolbar() {
        findViewById(R.id.img_Menu).setVisibility(View.GONE);
        findViewById(R.id.img_Back).setVisibility(View.VISIBLE);
        findViewById(R.id.img_Back).setOnClickListener(this::onBackClicked);
        ((TextView) findViewById(R.id.tvCommonTitle)).setText(context.getResources().getString(R.string.transaction_history));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
}
