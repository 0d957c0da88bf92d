/*
 * Shows the user's contest list, fetched from a Retrofit API into a RecyclerView, along with
 * banner and native ad slots and three entries that open history screens. onCreate sets up the
 * header, views and listeners, then starts the first load. loadContests runs again on
 * pull-to-refresh, when the adapter asks for a refresh, and when the details screen returns
 * RESULT_OK. Each successful response refills two shared lists: contestList backs the adapter, and
 * winHistoryList is handed to the win-history screen. Several navigations first call
 * AdDisplayManager.showAd and continue only from its onAdClosed callback, while ad views are
 * requested again on every onStart.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;

import java.io.Serializable;
import java.util.ArrayList;

import ixvolio.AdDisplayManager;
import ixvolio.AdDataStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ixvolio.AppLogger;
import ixvolio.AppUtils;
import ixvolio.DialogUtils;
import ixvolio.BannerAdManager;
import ixvolio.ContestAdapter;
import ixvolio.NativeAdManager;
import ixvolio.PrefsHelper;

/**
 * DialogUtils is the superclass here and also provides the static progress and update dialog
 * helpers used below.
 */
public class ContestScrnActivity extends DialogUtils {

    /**
     * Assigned to this in onCreate; the anonymous listeners and callbacks use it as the Context
     * and Activity for intents, dialogs, resources and ad calls.
     */
    public Activity hostActivity;
    /**
     * Header balance label. Only setupHeader assigns it, which is why onStart checks it for null
     * before writing to it.
     */
    public TextView coinsText;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView contestRecycler;
    /**
     * Native ad section. The showNativeAd callbacks show or hide it, and the two fields below are
     * looked up inside it and passed to NativeAdManager.
     */
    public View mainSelectionView;
    public NativeAdLayout nativeAdContainer;
    public FrameLayout adPlaceholder;
    /**
     * Banner section, shown or hidden by the banner callbacks. bannerContainer receives a returned
     * banner view, while nativeAdContainer50 and adPlaceholder50, found inside this view, are
     * passed to BannerAdManager.
     */
    public View mainSelection50View;
    public LinearLayout bannerContainer;
    public NativeAdLayout nativeAdContainer50;
    public FrameLayout adPlaceholder50;

    /**
     * Filled from the "my_balance" intent extra; getStringExtra gives null when the extra is
     * absent, which replaces the empty default.
     */
    public String myBalance = "";
    /**
     * Rows shown by ContestAdapter. It is cleared and refilled in place only when a load returns
     * at least one row.
     */
    public ArrayList<HistoryModel> contestList = new ArrayList<>();
    /**
     * Tab entries from the latest response that carried any. It is sent as the "tabList" extra to
     * the win-history screen and stays empty until such a response arrives.
     */
    public ArrayList<HistoryModel> winHistoryList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest);
        // Must be set before the helpers below, because setupHeader reads resources through it and
        // every listener they install uses it.
        hostActivity = this;

        AppUtils.setPrimaryStatusBar(this);

        // Order matters: setupHeader assigns coinsText, initViews assigns contestRecycler and the
        // ad views, and loadContests comes last because its response callback writes into
        // contestRecycler.
        loadBalanceFromIntent();
        setupHeader();
        initViews();
        setupClickListeners();
        loadContests();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the balance each time the screen starts, to three decimals in the default
        // locale, so a stored 12.5 shows as 12.500.
        if (coinsText != null) {
            coinsText.setText(String.format("%.3f", (PrefsHelper.getFloat("currentBalance"))));
        }

        // Preloads the current ad record only when the record, its account type and a non-empty id
        // are all present.
        AdvertiseDataModelClass primaryAd = AdDataStore.getCurrentAd();
        if (primaryAd != null
                && primaryAd.getAccountType() != null
                && primaryAd.getId() != null
                && !primaryAd.getId().equalsIgnoreCase("")) {
            AdDisplayManager.getInstance().preloadAd(hostActivity, primaryAd.getAccountType(),
                    primaryAd.getId(), primaryAd.getAccountNo(), true, ConstantsClass.valueZeroText);
        }

        // A banner load runs in every branch. showBannerAd is added only when AdvertiseType equals
        // valueOneText and advertiseAvailableKey is empty or "1". For example, a matching type
        // with an empty availability key both loads and shows, while a key of "0" only loads.
        if (!AppUtils.isEmptyString(PrefsHelper.getString("AdvertiseType")) && PrefsHelper.getString("AdvertiseType").equalsIgnoreCase(ConstantsClass.valueOneText)) {
            if (AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) ||
                    (!AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) && PrefsHelper.getString(ConstantsClass.advertiseAvailableKey).equalsIgnoreCase("1") )) {
                loadBannerAd(ConstantsClass.valueZeroText);
                showBannerAd(ConstantsClass.valueZeroText);
            } else {
                loadBannerAd(ConstantsClass.valueZeroText);
            }
        } else {
            loadBannerAd(ConstantsClass.valueZeroText);
        }
        // Both native calls use placement ConstantsClass.indexOne. showExitAd loads first and then
        // calls showNativeAd again for the same slot.
        showNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        showExitAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
    }

    public final void loadBalanceFromIntent() {
        myBalance = getIntent().getStringExtra("my_balance");
    }

    /**
     * Configures the shared header for this screen: a back arrow, a coin balance and no menu.
     */
    public final void setupHeader() {
        findViewById(R.id.img_Back).setVisibility(View.VISIBLE);
        findViewById(R.id.img_Menu).setVisibility(View.GONE);
        findViewById(R.id.ll_Coins).setVisibility(View.VISIBLE);
        findViewById(R.id.tvCommonTitle).setVisibility(View.GONE);
        coinsText = findViewById(R.id.txt_MyCoins);

        coinsText.setText(String.format("%.3f", (PrefsHelper.getFloat("currentBalance"))));
        // The arrow goes through onBackPressed, so it gets the same nextRotationIndex ad check as
        // the system back key.
        findViewById(R.id.img_Back).setOnClickListener(view -> onBackPressed());

        // tvCommonTitle was set GONE above, so this text stays hidden unless its visibility
        // changes elsewhere.
        TextView tvTitle = findViewById(R.id.tvCommonTitle);
        tvTitle.setText(hostActivity.getResources().getString(R.string.contests));
    }

    public final void initViews() {
        refreshLayout = findViewById(R.id.pullToRefresh);
        // Starts a new fetch and stops the pull spinner at once; loadContests shows its own
        // progress dialog for the request.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContests();
                refreshLayout.setRefreshing(false);
            }
        });
        mainSelectionView = findViewById(R.id.llMainSelection);
        // Both native ad views are looked up inside mainSelectionView rather than the whole
        // layout.
        nativeAdContainer = mainSelectionView.findViewById(R.id.native_ad_container);
        adPlaceholder = mainSelectionView.findViewById(R.id.fl_adplaceholder);
        bannerContainer = findViewById(R.id.llBanner50);
        mainSelection50View = findViewById(R.id.llMainSelection50);
        nativeAdContainer50 = mainSelection50View.findViewById(R.id.native_ad_container_50);
        adPlaceholder50 = mainSelection50View.findViewById(R.id.fl_adplaceholder_50);
        contestRecycler = findViewById(R.id.rvContest);
        // Applies the shared linear setup; no adapter is attached until a load returns rows.
        AppUtils.setupLinearRecycler(hostActivity, contestRecycler);

        // The empty message starts hidden, and its text is set now so it is ready when a load
        // returns no rows.
        findViewById(R.id.tv_NoData).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_NoData)).setText(hostActivity.getString(R.string.no_active_contests_found));
    }

    public final void setupClickListeners() {
        findViewById(R.id.ll_WinnersHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nextSecondaryIndex is called on every tap. Only when it returns 4 does the tap
                // go through an ad first; any other value opens the screen directly.
                if (AppUtils.nextSecondaryIndex() == 4) {
                    AdvertiseDataModelClass primaryAd = AdDataStore.getCurrentAd();
                    if (primaryAd.getAccountType() != null && primaryAd.getId() != null && !primaryAd.getId().equalsIgnoreCase("")) {
                        AdDisplayManager.getInstance().showAd(hostActivity,
                                primaryAd.getAccountType(), primaryAd.getId(), primaryAd.getAccountNo(),
                                new AdDisplayManager.AdCallback() {
                                    @Override
                                    public void onAdClosed(String s) {
                                        // The next screen starts from the close callback, so it
                                        // opens only after AdDisplayManager reports the ad closed.
                                        openWinHistory(s);
                                    }
                                }, true, true, ConstantsClass.valueZeroText);
                    } else {
                        openWinHistory(ConstantsClass.valueZeroText);
                    }
                } else {
                    openWinHistory(ConstantsClass.valueZeroText);
                }
            }

            // Sends winHistoryList as it stands at tap time, so it holds the latest stored tabs,
            // or nothing before the first successful load.
            private void openWinHistory(String s) {
                startActivity(new Intent(hostActivity, ContestWinHistoryActivity.class)
                        .putExtra("tabList", winHistoryList));
            }
        });

        // Same ad gate as the winners entry, then opens TransactionHistoryActivity with no extras.
        findViewById(R.id.llTransactionHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.nextSecondaryIndex() == 4) {
                    AdvertiseDataModelClass primaryAd = AdDataStore.getCurrentAd();
                    if (primaryAd.getAccountType() != null && primaryAd.getId() != null && !primaryAd.getId().equalsIgnoreCase("")) {
                        AdDisplayManager.getInstance().showAd(hostActivity,
                                primaryAd.getAccountType(), primaryAd.getId(), primaryAd.getAccountNo(),
                                new AdDisplayManager.AdCallback() {
                                    @Override
                                    public void onAdClosed(String s) {
                                        openTransactionHistory(s);
                                    }
                                }, true, true, ConstantsClass.valueZeroText);
                    } else {
                        openTransactionHistory(ConstantsClass.valueZeroText);
                    }
                } else {
                    openTransactionHistory(ConstantsClass.valueZeroText);
                }
            }

            private void openTransactionHistory(String s) {
                startActivity(new Intent(hostActivity, TransactionHistoryActivity.class));
            }
        });

        // Same ad gate again, then opens YouWinHistoryActivity with no extras.
        findViewById(R.id.llYouWinHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.nextSecondaryIndex() == 4) {
                    AdvertiseDataModelClass primaryAd = AdDataStore.getCurrentAd();
                    if (primaryAd.getAccountType() != null && primaryAd.getId() != null && !primaryAd.getId().equalsIgnoreCase("")) {
                        AdDisplayManager.getInstance().showAd(hostActivity,
                                primaryAd.getAccountType(), primaryAd.getId(), primaryAd.getAccountNo(),
                                new AdDisplayManager.AdCallback() {
                                    @Override
                                    public void onAdClosed(String s) {
                                        openYouWinHistory(s);
                                    }
                                }, true, true, ConstantsClass.valueZeroText);
                    } else {
                        openYouWinHistory(ConstantsClass.valueZeroText);
                    }
                } else {
                    openYouWinHistory(ConstantsClass.valueZeroText);
                }
            }

            private void openYouWinHistory(String s) {
                startActivity(new Intent(hostActivity, YouWinHistoryActivity.class));
            }
        });
    }

    /**
     * Fetches contests and rebuilds the list. It sends no request when checkNetworkAndNotify
     * returns false.
     */
    public final void loadContests() {
        if (AppUtils.checkNetworkAndNotify(hostActivity, true, false)) {
            // This progress dialog is closed at the start of both onResponse and onFailure.
            DialogUtils.showProgressDialog(hostActivity, hostActivity.getResources().getString(R.string.loading));
            // Each call builds a new client with the stored token_login value and asks for the
            // contests of the stored USERS_ID.
            APIInterface apiInterface = RetrofitClientInstance.createClient(hostActivity, PrefsHelper.getString("token_login")).create(APIInterface.class);
            Call<HistoryResponseModel> call = apiInterface.contestList(PrefsHelper.getString("USERS_ID"));
            call.enqueue(new Callback<HistoryResponseModel>() {
                @Override
                public void onResponse(Call<HistoryResponseModel> call, Response<HistoryResponseModel> response) {
                    DialogUtils.hideProgressDialog();
                    // Only 2xx responses are examined; any other status ends with just the dialog
                    // closed.
                    if (response.isSuccessful()) {
                        HistoryResponseModel responseModel = response.body();
                        if (responseModel != null) {
                            // Code 1 carries data. The else branch handles 7 with an update
                            // dialog, 8 with a logout, and any other code that has a message with
                            // an alert.
                            if (responseModel.getResponseCode() == 1) {
                                // Tabs replace winHistoryList only when the response contains at
                                // least one, so an empty tab list keeps the earlier entries.
                                if (responseModel.getTab() != null && responseModel.getTab().size() > 0) {
                                    winHistoryList.clear();
                                    winHistoryList.addAll(responseModel.getTab());
                                }
                                // A non-empty data list shows the recycler with a new adapter. A
                                // missing or empty list shows tv_NoData, hides the recycler, and
                                // leaves contestList unchanged.
                                if (responseModel.getData() != null && responseModel.getData().size() > 0) {
                                    findViewById(R.id.tv_NoData).setVisibility(View.GONE);
                                    findViewById(R.id.rvContest).setVisibility(View.VISIBLE);
                                    contestList.clear();
                                    contestList.addAll(responseModel.getData());
                                    Log.d("01456", " - " + contestList.size());
                                    // A new adapter and listener are built on every load rather
                                    // than updating the old adapter.
                                    ContestAdapter contestAdapter = new ContestAdapter(hostActivity, contestList);
                                    contestRecycler.setAdapter(contestAdapter);

                                    contestAdapter.setItemClickListener(new ContestAdapter.ItemClickListener() {
                                        @Override
                                        public void onItemClicked(int position, HistoryModel contestDetailsModel, long[] myPendingMillisUntilFinished) {
                                            // Row taps call showAd on every tap, without the
                                            // nextSecondaryIndex check that the history entries
                                            // use.
                                            AdvertiseDataModelClass primaryAd = AdDataStore.getCurrentAd();
                                            AdDisplayManager.getInstance().showAd(hostActivity,
                                                    primaryAd.getAccountType(), primaryAd.getId(), primaryAd.getAccountNo(),
                                                    new AdDisplayManager.AdCallback() {
                                                        @Override
                                                        public void onAdClosed(String s) {
                                                            // Passes on the tapped row's model and its
                                                            // pending-time array, both captured when the row was
                                                            // tapped.
                                                            startDetailsActivity(contestDetailsModel, myPendingMillisUntilFinished, s);
                                                        }
                                                    }, true, true, ConstantsClass.valueZeroText);
                                        }

                                        // The model is the row that was tapped, so a reload of
                                        // contestList while the ad shows does not change it.
                                        private void startDetailsActivity(HistoryModel contestDetailsModel, long[] myPendingMillisUntilFinished, String adType) {
                                            // Request code 8741 links this launch to the check in
                                            // onActivityResult. The model travels as Serializable,
                                            // so the cast throws ClassCastException unless
                                            // HistoryModel implements it.
                                            hostActivity.startActivityForResult(
                                                    new Intent(hostActivity, ContestScrnDetailsActivity.class)
                                                            .putExtra("contestDetailsModel", (Serializable) contestDetailsModel)
                                                            .putExtra("myPendingMillisUntilFinished", myPendingMillisUntilFinished),
                                                    8741);
                                        }

                                        @Override
                                        public void onRefreshNeeded(int position, HistoryModel contestDetailsModel) {
                                            // Removing the adapter clears the visible rows while
                                            // the new fetch runs, and drops the old adapter and
                                            // its listener.
                                            contestRecycler.setAdapter(null);
                                            loadContests();
                                        }
                                    });
                                } else {
                                    findViewById(R.id.tv_NoData).setVisibility(View.VISIBLE);
                                    findViewById(R.id.rvContest).setVisibility(View.GONE);
                                }
                            } else {
                                // Code 7 stores the server's Android version as an int in
                                // ConstantsClass.androidVersion before showing the update dialog.
                                // Integer.parseInt throws NumberFormatException if that text is
                                // not a whole number.
                                if (response.body().getResponseCode() == 7) {
                                    ConstantsClass.androidVersion = Integer.parseInt(response.body().getAppUpdate().getAndroidVersion());
                                    DialogUtils.showUpdateDialog(hostActivity, response.body().getResponseMsg());
                                } else if (response.body().getResponseCode() == 8) {
                                    // Code 8 logs the user out and passes along the server's
                                    // message.
                                    AppUtils.logoutUser(hostActivity, true, response.body().getResponseMsg());
                                } else if (!AppUtils.isNullOrEmptyString(responseModel.getResponseMsg()))
                                    AppUtils.showAlert(hostActivity, getString(R.string.app_name), responseModel.getResponseMsg());
                            }
                        } else
                            AppUtils.showAlert(hostActivity, hostActivity.getResources().getString(R.string.app_name), hostActivity.getResources().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<HistoryResponseModel> call, Throwable t) {
                    // On a transport failure, connectivity is checked again to choose between the
                    // network message and the generic technical one.
                    DialogUtils.hideProgressDialog();
                    if (!AppUtils.checkNetworkAndNotify(hostActivity, true, false))
                        AppUtils.showAlert(hostActivity, hostActivity.getResources().getString(R.string.app_name), hostActivity.getResources().getString(R.string.error_network));
                    else
                        AppUtils.showAlert(hostActivity, hostActivity.getResources().getString(R.string.app_name), hostActivity.getResources().getString(R.string.technical_problem));
                    t.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through an ad only when nextRotationIndex returns 3 and the ad record has an
        // account type and a non-empty id; every other path finishes at once.
        if (AppUtils.nextRotationIndex() == 3) {
            AdvertiseDataModelClass primaryAd = AdDataStore.getCurrentAd();
            if (primaryAd.getAccountType() != null && primaryAd.getId() != null && !primaryAd.getId().equalsIgnoreCase("")) {
                AdDisplayManager.getInstance().showAd(hostActivity,
                        primaryAd.getAccountType(), primaryAd.getId(), primaryAd.getAccountNo(),
                        new AdDisplayManager.AdCallback() {
                            @Override
                            public void onAdClosed(String s) {
                                closeWithAnimation(s);
                            }
                        }, true, true, ConstantsClass.valueZeroText);
            } else {
                closeWithAnimation(ConstantsClass.valueZeroText);
            }
        } else {
            closeWithAnimation(ConstantsClass.valueZeroText);
        }
    }
    /**
     * Calling overridePendingTransition right after finish applies the slide-right animations to
     * this screen's exit.
     */
    private void closeWithAnimation(String s) {
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen reports a change, so the list is fetched again
        if (requestCode == 8741 && resultCode == Activity.RESULT_OK) {
            loadContests();
        }
    }

    /**
     * Puts the placement's native ad into nativeAdContainer and adPlaceholder. mainSelectionView
     * becomes visible only when the manager reports a load, and a failure or close hides it. A
     * missing record, account type or id skips the call and leaves visibility unchanged.
     */
    public final void showNativeAd(int placement , String adType) {
        AdvertiseDataModelClass primaryAd = AdDataStore.getAdByIndex(placement);
        if (primaryAd != null && primaryAd.getAccountType() != null && primaryAd.getId() != null) {
            NativeAdManager.getInstance().showNativeAd(hostActivity, primaryAd.getAccountType(), placement,
                    new NativeAdManager.NativeAdListener() {
                        @Override
                        public void onAdLoaded(String message) {
                            Log.e("Display Native Ads==>", "" + message);

                            mainSelectionView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailed(String message) {
                            mainSelectionView.setVisibility(View.GONE);
                            Log.e("Display Native Ads==>", "" + message);
                        }

                        @Override
                        public void onAdClosed() {
                            mainSelectionView.setVisibility(View.GONE);
                            Log.e("Res-meg ==>", "Close fb Yes");
                        }
                    }, nativeAdContainer, adPlaceholder, adType);
        }
    }

    /**
     * Loads the placement's native ad using the record's id. On success it calls showNativeAd for
     * the same placement with valueZeroText, whatever adType was passed, so the section becomes
     * visible only through that second call. A failed load is only logged.
     */
    public final void showExitAd(int placement , String adType) {

        AdvertiseDataModelClass primaryAd = AdDataStore.getAdByIndex(placement);
        if (primaryAd != null && primaryAd.getAccountType() != null && primaryAd.getId() != null) {
            NativeAdManager.getInstance().loadNativeAd(hostActivity, primaryAd.getAccountType(), primaryAd.getId(),
                    new NativeAdManager.NativeAdListener() {
                        @Override
                        public void onAdLoaded(String message) {
                            Log.e("Ads Exit Dlg==>", "" + message);
                            showNativeAd(placement , ConstantsClass.valueZeroText);
                        }

                        @Override
                        public void onAdFailed(String message) {
                            Log.e("Ads Exit Dlg==>", "" + message);
                        }

                        @Override
                        public void onAdClosed() {
                            Log.e("Ads Exit Dlg ==>", "Close fb Yes");
                        }
                    }, placement,nativeAdContainer, adPlaceholder, adType);
        }
    }

    /**
     * Loads a banner from the banner record and passes nativeAdContainer50 to the manager. A
     * returned view is placed in bannerContainer only for the types handled below; any other
     * successful outcome falls back to showBannerAd.
     */
    public final void loadBannerAd(String adType) {

        AdvertiseDataModelClass bannerAd = AdDataStore.getBannerAdData();
        if (bannerAd.getAccountType() != null && bannerAd.getId() != null) {
            BannerAdManager.getInstance().loadBannerAd(hostActivity,
                    bannerAd.getAccountType(), bannerAd.getAddSize(), bannerAd.getId(),
                    new BannerAdManager.BannerAdListener() {
                        @Override
                        public void onAdLoaded(View bannerView, String adType) {
                            AppLogger.log("04/12 adType -=-=-=-=>", adType);
                            // For example, type valueTwo with a non-null view shows both banner
                            // views and replaces bannerContainer's children with it, while a null
                            // view or another type calls showBannerAd instead.
                            if (bannerView != null && (adType.equals(ConstantsClass.valueTwo) || adType.equals(ConstantsClass.valueThree))) {
                                mainSelection50View.setVisibility(View.VISIBLE);
                                bannerContainer.setVisibility(View.VISIBLE);
                                bannerContainer.removeAllViews();
                                bannerContainer.addView(bannerView);
                            } else {
                                showBannerAd(ConstantsClass.valueZeroText);
                            }
                        }

                        @Override
                        public void onAdFailed(String message, String adType) {
                            AppLogger.log("04/12 adType -=-=-=-=>", adType);
                            // Only a valueTwo failure collapses the banner area; failures of other
                            // types leave it as it was.
                            if (adType.equals(ConstantsClass.valueTwo) && bannerContainer != null) {
                                mainSelection50View.setVisibility(View.GONE);
                                bannerContainer.setVisibility(View.GONE);
                                bannerContainer.removeAllViews();
                            }
                        }

                        @Override
                        public void onAdClosed(String message) {
                            AppLogger.log("04/12 adType -=-=-=-=>", message);
                        }
                    }, bannerAd.getAccountNo(),adType,nativeAdContainer50);
        }
    }

    /**
     * Shows the small banner through nativeAdContainer50 and adPlaceholder50. The reported type
     * decides whether the returned view is inserted into bannerContainer or only the section's
     * visibility changes.
     */
    public final void showBannerAd(String adType) {
        AdvertiseDataModelClass bannerAd = AdDataStore.getBannerAdData();
        if (bannerAd.getAccountType() != null && bannerAd.getId() != null) {

            BannerAdManager.getInstance().showSmallBannerAd(hostActivity,
                    bannerAd.getAccountType(), bannerAd.getAddSize(),
                    new BannerAdManager.BannerAdListener() {
                        @Override
                        public void onAdLoaded(View bannerView, String adType) {
                            AppLogger.log("04/12 adType -=-=-=-=>", adType);
                            AppLogger.log("AA_S Small Banner Ad", "Show Success");
                            // Type valueOneText only makes mainSelection50View visible. Types
                            // valueTwo and valueThree with a non-null view also show
                            // bannerContainer and replace its children with that view.
                            if (adType.equals(ConstantsClass.valueOneText))
                                mainSelection50View.setVisibility(View.VISIBLE);
                            else {
                                if (bannerView != null && (adType.equals(ConstantsClass.valueTwo) || adType.equals(ConstantsClass.valueThree))) {
                                    mainSelection50View.setVisibility(View.VISIBLE);
                                    bannerContainer.setVisibility(View.VISIBLE);
                                    bannerContainer.removeAllViews();
                                    bannerContainer.addView(bannerView);
                                }
                            }
                        }

                        @Override
                        public void onAdFailed(String message, String adType) {
                            AppLogger.log("04/12 adType -=-=-=-=>", adType);
                            AppLogger.log("AA_S Small Banner Ad", "Show Fail");
                            // Only valueOneText failures hide the section; other failure types are
                            // logged and nothing else changes.
                            if (adType.equals(ConstantsClass.valueOneText))
                                mainSelection50View.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClosed(String message) {
                            AppLogger.log("04/12 adType -=-=-=-=>", message);
                            // A close reported as valueTwo hides the banner section; other close
                            // messages are only logged.
                            if (message.equals(ConstantsClass.valueTwo)) {
                                mainSelection50View.setVisibility(View.GONE);
                                AppLogger.log("Resmeg ==>", "Close fb Yes");
                            }
                        }
                    }, nativeAdContainer50, adPlaceholder50,adType);
        }
    }
}
