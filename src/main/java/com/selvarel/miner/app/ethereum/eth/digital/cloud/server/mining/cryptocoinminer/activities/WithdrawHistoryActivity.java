/*
 * Fetches the signed-in user's withdrawal history, shows it in a list, and shows native ads around
 * it. onCreate binds the views in initViews, which starts retrieveHistory; its Retrofit callback
 * later fills historyItems and sets the adapter, or shows the no-data text. onStart preloads the
 * current ad from AdDataStore and requests native ads for slot indexOne, and onBackPressed may
 * show that current ad before finishing. The ad listeners and the history callback both use views
 * bound in initViews, so onCreate must have run first, which the activity lifecycle ensures.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

import ixvolio.AdDataStore;
import ixvolio.AdDisplayManager;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import ixvolio.AppUtils;
import ixvolio.DialogUtils;
import ixvolio.WithdrawHistoryAdapter;
import ixvolio.NativeAdManager;
import ixvolio.PrefsHelper;

/**
 * Extends DialogUtils, which supplies the showProgressDialog, hideProgressDialog and
 * showUpdateDialog calls used below.
 */
public class WithdrawHistoryActivity extends DialogUtils {
    public Activity activity;
    public RecyclerView recyclerView;
    public ImageView bannerErrorImage;
    public TextView noDataText;
    public View selectionLayout;
    public NativeAdLayout nativeAdContainer;
    public FrameLayout adPlaceholder;

    /**
     * historyList and historyItems are filled from the same reply: a first load points both at the
     * reply's own list, and a load-more appends the new rows to each.
     */
    public ArrayList<HistoryModel> historyList = new ArrayList<>();
    public ArrayList<HistoryModel> historyItems = new ArrayList<>();
    public WithdrawHistoryAdapter adapter;
    /**
     * Set to true by setDataLoaded on every HTTP response, before the response is checked for
     * success.
     */
    public boolean isDataLoaded = true;
    /**
     * loadedCount counts the rows received so far. historyCount is parsed from the server's
     * history_count string, so "42" gives 42, and a value that does not parse leaves the previous
     * count.
     */
    public int loadedCount = 0;
    public int historyCount = 0;

    @Override
    public void onBackPressed() {
        // The current ad is shown only when AppUtils.nextRotationIndex returns 3. Otherwise, or
        // when that ad has no account type or an empty id, the activity just finishes with the
        // right-slide transition.
        if (AppUtils.nextRotationIndex() == 3) {
            AdvertiseDataModelClass dataModel = AdDataStore.getCurrentAd();
            if (dataModel != null && dataModel.getAccountType() != null && dataModel.getId() != null && !dataModel.getId().equalsIgnoreCase("")) {
                // finishWithTransition is passed as the ad's completion callback, so on this path
                // the activity closes only when the ad manager calls back.
                AdDisplayManager.getInstance().showAd(activity, dataModel.getAccountType(), dataModel.getId(), dataModel.getAccountNo(), result -> finishWithTransition(result), true, true, ConstantsClass.valueZeroText);
            } else {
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_withdraw_history);
        // activity must be assigned before initViews, because initViews starts retrieveHistory,
        // which passes activity to the network check, the dialogs and the Retrofit client.
        activity = this;
        AppUtils.setGradientStatusBar(this);
        setupToolbar();
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        AdvertiseDataModelClass dataModel = AdDataStore.getCurrentAd();
        if (dataModel != null && dataModel.getAccountType() != null && dataModel.getId() != null && !dataModel.getId().equalsIgnoreCase("")) {
            // Preloads the same current ad that onBackPressed may show, using the same check for a
            // non-empty id.
            AdDisplayManager.getInstance().preloadAd(activity, dataModel.getAccountType(), dataModel.getId(), dataModel.getAccountNo(), true, ConstantsClass.valueZeroText);
        }
        // Both requests use slot indexOne, and loadExitAd calls loadNativeAd again for that slot
        // once its own ad has loaded.
        loadNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadExitAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
    }

    private void finishWithTransition(String res) {
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }


    /**
     * Loads a native ad for the slot into nativeAdContainer and adPlaceholder through
     * NativeAdManager.loadNativeAd. On success it passes the slot to loadNativeAd through
     * loadNativeAdFor; failure and close are only logged. No request is made when the slot has no
     * ad data, account type or id.
     */
    public final void loadExitAd(int index, String res) {
        AdvertiseDataModelClass adData = AdDataStore.getAdByIndex(index);
        if (adData != null && adData.getAccountType() != null && adData.getId() != null) {
            NativeAdManager.getInstance().loadNativeAd(activity, adData.getAccountType(), adData.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String adMessage) {
                    Log.e("Ads Exit Dlg==>", "" + adMessage);
                    loadNativeAdFor(WithdrawHistoryActivity.this, index, ConstantsClass.valueZeroText);
                }

                @Override
                public void onAdFailed(String adMessage) {
                    Log.e("Ads Exit Dlg==>", "" + adMessage);
                }

                @Override
                public void onAdClosed() {
                    Log.e("Ads Exit Dlg ==>", "Close fb Yes");
                }
            }, index, nativeAdContainer, adPlaceholder, res);
        }
    }

    /**
     * Asks NativeAdManager to show the slot's native ad and ties selectionLayout's visibility to
     * the outcome: visible on load, gone on failure or close. selectionLayout must already be
     * bound by initViews.
     */
    public final void loadNativeAd(int nativeAdIndex, String res) {
        AdvertiseDataModelClass adData = AdDataStore.getAdByIndex(nativeAdIndex);
        if (adData != null && adData.getAccountType() != null && adData.getId() != null) {
            NativeAdManager.getInstance().showNativeAd(activity, adData.getAccountType(), nativeAdIndex, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String adMessage) {
                    Log.e("Display Native Ads==>", "" + adMessage);
                    selectionLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed(String adMessage) {
                    selectionLayout.setVisibility(View.GONE);
                    Log.e("Display Native Ads==>", "" + adMessage);
                }

                @Override
                public void onAdClosed() {
                    selectionLayout.setVisibility(View.GONE);
                    Log.e("Res-meg ==>", "Close fb Yes");
                }
            }, nativeAdContainer, adPlaceholder, res);
        }
    }

    public final void setupToolbar() {
        findViewById(R.id.img_Back).setVisibility(View.VISIBLE);
        findViewById(R.id.img_Menu).setVisibility(View.GONE);
        findViewById(R.id.img_Back).setOnClickListener(view -> {
            onBackClick(view);
        });
        ((TextView) findViewById(R.id.tvCommonTitle)).setText(getResources().getString(R.string.withdraw_history));


    }

    private void onBackClick(View view) {
        // Hides the keyboard, then takes the same path as the system back key, so the toolbar
        // button can also trigger the current ad.
        AppUtils.hideKeyboard(activity);
        onBackPressed();
    }


    public final void initViews() {
        selectionLayout = findViewById(R.id.llMainSelection);
        // The ad container and placeholder are looked up inside selectionLayout, so hiding that
        // layout in loadNativeAd also hides both of them.
        nativeAdContainer = selectionLayout.findViewById(R.id.native_ad_container);
        adPlaceholder = selectionLayout.findViewById(R.id.fl_adplaceholder);
        noDataText = findViewById(R.id.tv_NoData);
        recyclerView = findViewById(R.id.rvHistory);
        bannerErrorImage = findViewById(R.id.img_BannerError);
        LinearLayoutManager linearLayout = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayout);
        // The first load passes isLoadMore false, which replaces the lists instead of appending to
        // them.
        retrieveHistory(false);

    }


    /**
     * Requests the withdraw history for the stored USERS_ID, with the client built from the stored
     * token_login. It returns without a request when AppUtils.checkNetworkAndNotify reports no
     * network. The progress dialog shown here is hidden at the start of both callbacks.
     */
    public final void retrieveHistory(boolean isLoadMore) {
        if (!AppUtils.checkNetworkAndNotify(activity, true, false))
            return;


        Log.e("TAG_HIS", "historyRetrieve: USERID " + PrefsHelper.getString("USERS_ID"));
        showProgressDialog(activity, activity.getResources().getString(R.string.loading));
        APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
        Call<HistoryResponseModel> call = apiInterface.withdrawHistory(PrefsHelper.getString("USERS_ID"), "");
        call.enqueue(new Callback<HistoryResponseModel>() {
            @Override
            public void onResponse(Call<HistoryResponseModel> call, Response<HistoryResponseModel> response) {
                hideProgressDialog();
                setDataLoaded(WithdrawHistoryActivity.this, true);
                if (response.isSuccessful()) {
                    HistoryResponseModel historyResponse = response.body();
                    if (historyResponse != null) {
                        if (historyResponse.getResponseCode() == 1) {
                            // A load-more appends the new rows and raises loadedCount by their
                            // number, so 10 rows already loaded plus 5 new gives 15. The existing
                            // adapter is notified, or one is created if none exists yet.
                            if (isLoadMore && historyResponse.getData() != null) {
                                historyList.addAll(historyResponse.getData());
                                loadedCount += historyResponse.getData().size();
                                ArrayList<HistoryModel> resHistoryList = historyResponse.getData();
                                if (resHistoryList != null && resHistoryList.size() > 0) {
                                    historyItems.addAll(resHistoryList);
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter = new WithdrawHistoryAdapter(activity, historyItems);
                                        recyclerView.setAdapter(adapter);
                                    }
                                }
                            } else if (historyResponse.getData() != null) {
                                // A first load replaces both lists with the reply's list and sets
                                // loadedCount to its size. An empty list shows the
                                // no-withdraw-history message and sets no adapter.
                                historyItems = historyResponse.getData();
                                historyList = historyResponse.getData();
                                loadedCount = historyResponse.getData().size();
                                if (historyItems != null && historyItems.size() > 0) {
                                    noDataText.setVisibility(View.GONE);
                                    WithdrawHistoryActivity.this.adapter = new WithdrawHistoryAdapter(activity, historyItems);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                    noDataText.setText(activity.getResources().getString(R.string.error_no_withdraw_history_message));
                                }
                            }
                            // A history_count that fails to parse is caught and logged, and
                            // historyCount keeps its previous value.
                            try {
                                historyCount = Integer.parseInt(historyResponse.getHistory_count());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (historyResponse.getResponseCode() == 7) {
                            // Code 7 stores the reply's version in ConstantsClass.androidVersion
                            // and shows the update dialog; code 8 logs the user out with the
                            // server message. Any other code shows its message only when it is
                            // non-empty.
                            ConstantsClass.androidVersion = Integer.parseInt(historyResponse.getAppUpdate().getAndroidVersion());
                            showUpdateDialog(activity, historyResponse.getResponseMsg());
                        } else if (historyResponse.getResponseCode() == 8) {
                            AppUtils.logoutUser(activity, true, historyResponse.getResponseMsg());
                        } else {
                            if (!AppUtils.isNullOrEmptyString(historyResponse.getResponseMsg())) {
                                AppUtils.showAlert(activity, getString(R.string.app_name), historyResponse.getResponseMsg());
                            }
                        }
                    } else {
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<HistoryResponseModel> call, Throwable t) {
                hideProgressDialog();
                if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_network));
                } else {
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.technical_problem));
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Static bridge that lets the anonymous listener in loadExitAd call loadNativeAd on this
     * activity.
     */
    public static void loadNativeAdFor(WithdrawHistoryActivity withdrawHistoryActivity, int adIndex, String s) {
        withdrawHistoryActivity.loadNativeAd(adIndex, s);
    }

    /**
     * Static setter used by the response callback; it returns the value it stored.
     */
    public static boolean setDataLoaded(WithdrawHistoryActivity withdrawHistoryActivity, boolean datas) {
        withdrawHistoryActivity.isDataLoaded = datas;
        return datas;
    }
}
