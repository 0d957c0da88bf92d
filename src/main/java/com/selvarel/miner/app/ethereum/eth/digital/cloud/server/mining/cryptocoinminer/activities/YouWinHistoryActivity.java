/*
 * Lists the user's contest wins and lets the user claim a prize from a row, with native ads and a
 * preloaded current ad around the list. onCreate binds the views and calls retrieveWinHistory,
 * whose Retrofit callback fills historyList and creates a YouWinAdapter with this activity
 * registered as its ClaimListener. A claim tap comes back through onClaimClicked to claimReward,
 * which sends the row's win id and, on success, marks that row in historyList as claimed and
 * refreshes the adapter. The adapter and the claim handler share historyList, so the index passed
 * back must match that list's order.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

import ixvolio.AdDataStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ixvolio.AppUtils;
import ixvolio.AdDisplayManager;
import ixvolio.DialogUtils;
import ixvolio.NativeAdManager;
import ixvolio.PrefsHelper;
import ixvolio.YouWinAdapter;

/**
 * Implements YouWinAdapter.ClaimListener so the adapter can report claim taps. The listener is
 * attached only after a history load that returns rows.
 */
public class YouWinHistoryActivity extends DialogUtils implements YouWinAdapter.ClaimListener {
    public Activity activity;
    public FrameLayout adPlaceholder;
    public RecyclerView recyclerView;
    /**
     * Cleared and refilled in place on each successful load, so the adapter built over it and
     * claimReward always work on the same list object.
     */
    public ArrayList<HistoryModel> historyList = new ArrayList<>();
    /**
     * Stays null until the first load that returns rows, which is why claimReward checks it before
     * notifying.
     */
    public YouWinAdapter adapter = null;
    @Override
    public void onBackPressed() {
        // The current ad is shown only when AppUtils.nextRotationIndex returns 3 and the ad has an
        // account type and a non-empty id. In every other case the activity finishes at once with
        // the right-slide transition.
        if (AppUtils.nextRotationIndex() == 3) {
            AdvertiseDataModelClass dataModel = AdDataStore.getCurrentAd();
            if (dataModel != null && dataModel.getAccountType() != null && dataModel.getId() != null && !dataModel.getId().equalsIgnoreCase("")) {
                // finishWithTransition is the ad's completion callback, so on this path the
                // activity closes only when the ad manager calls back.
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
        setContentView(R.layout.activity_you_win_history);
        activity = this;
        AppUtils.setGradientStatusBar(this);
        setupToolbar();
        // initViews must run before retrieveWinHistory, because the reply writes to recyclerView
        // and the no-data text that initViews prepares.
        initViews();
        retrieveWinHistory();
    }

    @Override
    public void onStart() {
        super.onStart();
        AdvertiseDataModelClass dataModel =AdDataStore.getCurrentAd();
        if (dataModel != null&& dataModel.getAccountType() != null && dataModel.getId() != null && !dataModel.getId().equalsIgnoreCase("") ) {
            // Preloads the same current ad that onBackPressed may show, using the same check for a
            // non-empty id.
            AdDisplayManager.getInstance().preloadAd(activity,dataModel.getAccountType(),dataModel.getId(),dataModel.getAccountNo(),true,  ConstantsClass.valueZeroText);
        }
        // Both requests use slot indexOne, and loadExitAd calls loadNativeAd again for that slot
        // after its own ad loads.
        loadNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadExitAd(ConstantsClass.indexOne , ConstantsClass.valueZeroText  );
    }


    private void finishWithTransition(String res) {
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }


    /**
     * Loads a native ad for the slot into nativeAdContainer and adPlaceholder, and on success
     * passes the slot to loadNativeAd through loadNativeAdFor. Failure and close are only logged,
     * and there is no request when the slot's data, account type or id is null.
     */
    public final void loadExitAd(int index,String res) {
        AdvertiseDataModelClass adData = AdDataStore.getAdByIndex(index);
        Log.e("LoadNewNativeAd==>" ,"FUNCTION_IN------->"+adData);
        if (adData != null&& adData.getAccountType() != null && adData.getId() != null ) {
            Log.e("LoadNewNativeAd==>" ,"FUNCTION_IN_CONDITION------->");
            NativeAdManager.getInstance().loadNativeAd(activity, adData.getAccountType(), adData.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String adMessage) {
                    Log.e("Ads Exit Dlg==>" , ""+adMessage);
                    loadNativeAdFor(YouWinHistoryActivity.this, index,ConstantsClass.valueZeroText );
                }

                @Override
                public void onAdFailed(String adMessage) {
                    Log.e("Ads Exit Dlg==>" , ""+adMessage);
                }

                @Override
                public void onAdClosed() {
                    Log.e("Ads Exit Dlg ==>" , "Close fb Yes");
                }
            }, index,nativeAdContainer,adPlaceholder, res);
        }
    }

    /**
     * Assigned in initViews and read by both ad methods. onCreate runs before onStart, so they are
     * set before those methods are called.
     */
    public NativeAdLayout nativeAdContainer;
    public View selectionLayout;
    /**
     * Shows the slot's native ad and sets selectionLayout visible on load and gone on failure or
     * close.
     */
    public final void loadNativeAd(int nativeAdIndex, String res) {
        AdvertiseDataModelClass adData = AdDataStore.getAdByIndex(nativeAdIndex);
        if (adData != null&& adData.getAccountType() != null && adData.getId() != null ) {
            NativeAdManager.getInstance().showNativeAd( activity, adData.getAccountType(), nativeAdIndex, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String adMessage) {
                    Log.e("Display Native Ads==>" , ""+adMessage);
                    selectionLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed(String adMessage) {
                    selectionLayout.setVisibility(View.GONE);
                    Log.e("Display Native Ads==>" , ""+adMessage);
                }

                @Override
                public void onAdClosed() {
                    selectionLayout.setVisibility(View.GONE);
                    Log.e("Res-meg ==>" , "Close fb Yes");
                }
            }, nativeAdContainer, adPlaceholder, res);
        }
    }

    public final void setupToolbar() {
        findViewById(R.id.img_Back).setVisibility(View.VISIBLE);
        // Unlike the withdraw screen, this back button does not hide the keyboard before calling
        // onBackPressed.
        findViewById(R.id.img_Back).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.img_Menu).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvCommonTitle)).setText(getResources().getString(R.string.your_win_history));

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public final void initViews() {
        selectionLayout = findViewById(R.id.llMainSelection);
        nativeAdContainer = selectionLayout.findViewById(R.id.native_ad_container);
        adPlaceholder = selectionLayout.findViewById(R.id.fl_adplaceholder);
        ((TextView) findViewById(R.id.tv_NoData)).setText(activity.getString(R.string.no_win_history_found));
        recyclerView= findViewById(R.id.rv_YouWinHistory);
        AppUtils.setupLinearRecycler(activity,recyclerView);
        findViewById(R.id.tv_NoData).setVisibility(View.GONE);
    }

    @Override
    public void onClaimClicked(int index, HistoryModel item) {
        claimReward(index, item);
    }

    /**
     * Sends the claim for item's win id on behalf of the stored USERS_ID, with the client built
     * from token_login. Nothing is sent without network, and the progress dialog shown here is
     * hidden in both callbacks.
     */
    public final void claimReward(int index, HistoryModel item) {
        if (!AppUtils.checkNetworkAndNotify(activity, true, false))
            return;


        showProgressDialog(activity, activity.getResources().getString(R.string.loading));
        APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
        Call<CommonResponseModel> call = apiInterface.claimPrice(PrefsHelper.getString("USERS_ID"), item.getWin_id());
        call.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    CommonResponseModel claimResponseModel = response.body();
                    if (claimResponseModel != null) {
                        if (claimResponseModel.getResponseCode() == 1) {
                            Toast.makeText(YouWinHistoryActivity.this, claimResponseModel.getResponseMsg(), Toast.LENGTH_SHORT).show();
                            // On success the row at index is marked claimed locally with is_claim
                            // "1" and the list is redrawn without fetching it again. For example,
                            // a tap on the third row sets historyList.get(2).
                            if (historyList != null && historyList.size() > 0) {
                                historyList.get(index).setIs_claim("1");
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (claimResponseModel.getResponseCode() == 7) {
                            ConstantsClass.androidVersion = Integer.parseInt(claimResponseModel.getAppUpdate().getAndroidVersion());
                            showUpdateDialog(activity, claimResponseModel.getResponseMsg());
                        } else if (claimResponseModel.getResponseCode() == 8) {
                            AppUtils.logoutUser(activity, true, claimResponseModel.getResponseMsg());
                        } else {
                            if (!AppUtils.isNullOrEmptyString(claimResponseModel.getResponseMsg())) {
                                AppUtils.showAlert(activity, getString(R.string.app_name), claimResponseModel.getResponseMsg());
                            }
                        }
                    } else {
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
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
     * Requests the contest wins for the stored USERS_ID, with the client built from token_login,
     * and returns early when there is no network.
     */
    public final void retrieveWinHistory() {
        if (!AppUtils.checkNetworkAndNotify(activity, true, false))
            return;


        showProgressDialog(activity, activity.getResources().getString(R.string.loading));
        APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
        Call<HistoryResponseModel> call = apiInterface.winContestList(PrefsHelper.getString("USERS_ID"));
        call.enqueue(new Callback<HistoryResponseModel>() {
            @Override
            public void onResponse(Call<HistoryResponseModel> call, Response<HistoryResponseModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    HistoryResponseModel historyResponse = response.body();
                    if (historyResponse != null) {
                        if (historyResponse.getResponseCode() == 1) {
                            // The list is cleared before it is refilled, so a reply with no rows
                            // leaves it empty, shows the no-data text and hides the RecyclerView.
                            historyList.clear();
                            if (historyResponse.getData() != null && historyResponse.getData().size() > 0) {
                                historyList.addAll(historyResponse.getData());
                                findViewById(R.id.tv_NoData).setVisibility(View.GONE);
                                findViewById(R.id.rv_YouWinHistory).setVisibility(View.VISIBLE);
                                // Each load that returns rows creates a new adapter over
                                // historyList and registers this activity on it for claim taps.
                                adapter= new YouWinAdapter(activity, historyList);
                                recyclerView.setAdapter(adapter);
                                adapter.setClaimListener(YouWinHistoryActivity.this);

                            } else {
                                findViewById(R.id.tv_NoData).setVisibility(View.VISIBLE);
                                findViewById(R.id.rv_YouWinHistory).setVisibility(View.GONE);
                            }
                        } else if (historyResponse.getResponseCode() == 7) {
                            // Code 7 stores the reply's version in ConstantsClass.androidVersion
                            // and shows the update dialog; code 8 logs the user out. Any other
                            // code shows its message only when it is non-empty.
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
    public static void loadNativeAdFor(YouWinHistoryActivity youWinHistoryActivity, int adIndex, String s) {
        youWinHistoryActivity.loadNativeAd(adIndex, s);
    }
}
