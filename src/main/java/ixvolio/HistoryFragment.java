/*
 * Shows a paged list of mining history rows for the user id stored in preferences, fetched through
 * Retrofit, and fills native and banner ad slots around the list. onCreateView inflates the
 * layout, stores the host activity, then runs setupToolbar and initViews. initViews binds the
 * views, requests the first page and attaches a scroll listener that requests the next page near
 * the end of the list. The paging state (pageNumber, loadMore, loadedCount, serverTotal) is shared
 * between that listener and loadHistory's async callbacks, which update the lists and the adapter.
 * onStart requests the ads each time the fragment starts, and a banner load can fall back to the
 * small banner loader.
 */
package ixvolio;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class HistoryFragment extends BaseFragment {

    /**
     * Host activity, set in onCreateView before any view setup. It is the context for the layout
     * manager, dialogs, network checks, alerts and the ad managers.
     */
    public Activity activity;
    public RecyclerView recyclerView;

    public FrameLayout adPlaceholder;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout banner50Layout;
    public FrameLayout adPlaceholder50;//FrameLayout for host the small banner ad.
    public NativeAdLayout nativeAdContainer50;
    /**
     * Ad wrappers whose visibility the ad callbacks toggle. nativeSelectionView holds the native
     * ad containers, and mainSelection50View holds the small banner containers.
     */
    public View nativeSelectionView, mainSelection50View;

    public ImageView bannerErrorImage;

    /**
     * Every history row received so far. After a full load it is a copy of the response list,
     * while displayedItems is the list the adapter reads.
     */
    public ArrayList<HistoryModel> historyItems = new ArrayList<>();
    public HistoryAdapter adapter;
    /**
     * Cleared when a next-page request starts and set again by any response, any failure, or a
     * skipped request. This keeps the scroll listener from sending a second request while one is
     * still pending.
     */
    public boolean loadMore = true;
    /**
     * Page number sent to the server, starting at 1. The scroll listener increments it before a
     * paged request, and it is decremented when that request is not made or fails, so the same
     * page is asked for again.
     */
    public int pageNumber = 1;
    public int firstVisibleItem;
    /**
     * serverTotal holds the parsed history_count and loadedCount counts the rows received. The
     * other three values are read from the layout manager on each downward scroll.
     */
    public int visibleChildCount, serverTotal = 0, totalItemCount, loadedCount = 0;

    public TextView noDataText;
    /**
     * After a full load this is the response's own list and is shared with the adapter. Appending
     * to it on later pages and calling notifyDataSetChanged is therefore enough to show the new
     * rows.
     */
    public ArrayList<HistoryModel> displayedItems = new ArrayList<>();
    public View rootView = null;

    public HistoryFragment() {}

    /**
     * Must run after rootView is inflated and activity is set. Each ad wrapper is looked up before
     * the containers inside it, because those containers are found within the wrapper view.
     */
    public final void initViews() {


        banner50Layout          = rootView.findViewById(R.id.llBanner50);
        mainSelection50View = rootView.findViewById(R.id.llMainSelection50);
        nativeAdContainer50 = mainSelection50View.findViewById(R.id.native_ad_container_50);

        adPlaceholder50     = mainSelection50View.findViewById(R.id.fl_adplaceholder_50);
        nativeSelectionView = rootView.findViewById(R.id.llMainSelection);
        nativeAdContainer   = nativeSelectionView.findViewById(R.id.native_ad_container);
        adPlaceholder       = nativeSelectionView.findViewById(R.id.fl_adplaceholder);

        bannerErrorImage    = rootView.findViewById(R.id.img_BannerError);

        recyclerView = rootView.findViewById(R.id.rvHistory);
        noDataText   = rootView.findViewById(R.id.tv_NoData);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // First, non-appending load of the current pageNumber, which is 1 on a new fragment.
        loadHistory(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can start a paged request.
                if(dy > 0) { //check for scroll down
                    totalItemCount = layoutManager.getItemCount();
                    visibleChildCount = layoutManager.getChildCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Both totals start at 0. After a response sets serverTotal from
                    // history_count, paging stops once loadedCount reaches it.
                    if (serverTotal > loadedCount) {
                        if (loadMore) {
                            // Fires when the visible rows reach within five of the end. For
                            // example, with 20 items, first visible position 8 and 8 children, 16
                            // >= 15, so the next page is requested.
                            if ((visibleChildCount + firstVisibleItem) >= totalItemCount - 5) {
                                // Set before the request so that later scroll events wait until a
                                // callback sets it again.
                                loadMore = false;
                                if(serverTotal > loadedCount) {
                                    pageNumber++;
                                }
                                loadHistory(true);
                            }
                        }
                    }

                }
            }
        });
    }
    /**
     * When isLoadMore is true, results are appended to the current lists. When false, the lists
     * and adapter are replaced. Without a network connection nothing is requested and no dialog is
     * shown. A page that is not requested, or whose request fails, is asked for again on the next
     * scroll.
     */
    public final void loadHistory(final boolean isLoadMore){
        // When the network check passes, a progress dialog is shown and the history call is built
        // with the stored login token, user id and current page, then run asynchronously.
        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
            DialogUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));
            APIInterface apiService = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
            Call<HistoryResponseModel> call = apiService.historyList(PrefsHelper.getString("USERS_ID"), String.valueOf(pageNumber));
            call.enqueue(new Callback<HistoryResponseModel>() {
                @Override
                public void onResponse(Call<HistoryResponseModel> call, Response<HistoryResponseModel> response) {
                    DialogUtils.hideProgressDialog();
                    // Any response, successful or not, hides the dialog and re-enables paging.
                    loadMore = true;
                    if(response.isSuccessful()) {
                        HistoryResponseModel model = response.body();
                        if (model != null) {
                            if (model.getResponseCode() == 1) {
                                // Paged branch: the rows are appended to both lists. An adapter is
                                // created here only if earlier loads returned no rows and so never
                                // set one.
                                if (isLoadMore && model.getData() != null){
                                    historyItems.addAll(model.getData());
                                    loadedCount = loadedCount + model.getData().size();
                                    ArrayList<HistoryModel> newArrayData = new ArrayList<>();
                                    newArrayData = model.getData();
                                    if (newArrayData != null && newArrayData.size() > 0) {
                                        displayedItems.addAll(newArrayData);
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            adapter = new HistoryAdapter(activity, displayedItems);
                                            recyclerView.setAdapter(adapter);
                                        }
                                    }
                                } else if (model.getData() != null){
                                    // Full-load branch: both lists are replaced and a fresh
                                    // adapter is installed. If the page has no rows, the
                                    // empty-history message is shown instead.
                                    displayedItems              = model.getData();
                                    historyItems                = new ArrayList<>(model.getData());
                                    loadedCount                 = model.getData().size();
                                    if (displayedItems != null && displayedItems.size() > 0) {
                                        noDataText.setVisibility(View.GONE);
                                        adapter = new HistoryAdapter(activity, displayedItems);
                                        recyclerView.setAdapter(adapter);
                                    }else{
                                        noDataText.setVisibility(View.VISIBLE);
                                        noDataText.setText(activity.getResources().getString(R.string.error_history_message));
                                    }
                                }
                                try {
                                    // Updated after every code-1 response. If history_count does
                                    // not parse as an integer, the previous total stays. For
                                    // example, history_count "45" with 20 rows loaded keeps paging
                                    // active until loadedCount reaches 45.
                                    serverTotal = Integer.parseInt(model.getHistory_count());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (response.body().getResponseCode() == 7) {
                                ConstantsClass.androidVersion = Integer.parseInt(response.body().getAppUpdate().getAndroidVersion());
                                DialogUtils.showUpdateDialog(activity, response.body().getResponseMsg());
                            } else if (response.body().getResponseCode() == 8) {
                                AppUtils.logoutUser(activity, true, response.body().getResponseMsg());
                            } else {
                                // Any other code shows the server's message, but only when it is
                                // non-empty.
                                if (!AppUtils.isNullOrEmptyString(model.getResponseMsg()))
                                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), model.getResponseMsg());
                            }
                        } else {
                            // A successful status with a null body shows a generic error. A
                            // non-successful status shows nothing beyond hiding the dialog.
                            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<HistoryResponseModel> call, Throwable t) {
                    DialogUtils.hideProgressDialog();
                    // The network is checked again to choose between the network-error alert and
                    // the technical-problem alert.
                    if (!AppUtils.checkNetworkAndNotify(activity, true, false))
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_network));
                    else
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.technical_problem));
                    t.printStackTrace();
                    // Only a paged request rolls pageNumber back, so the next qualifying scroll
                    // asks for the same page. A failed first load leaves serverTotal at 0, so
                    // scrolling does not start any request.
                    if (isLoadMore) {
                        loadMore = true;
                        pageNumber--;
                    }
                }
            });
        } else if (isLoadMore) {
            // No request was sent, so the page number the scroll listener advanced is taken back
            // and paging is re-enabled.
            loadMore = true;
            pageNumber--;
        }
    }

    /*********************************************************************
     * Show Native Ads
     **********************************************************************/

    public final void showNativeAd(int index, String tag) {
        // Ad settings for the given index. Nothing is requested unless they exist with both an
        // account type and an id.
        AdvertiseDataModelClass admc = AdDataStore.getAdByIndex(index);
        if (admc != null && admc.getAccountType() != null && admc.getId() != null) {
            // The listener only toggles nativeSelectionView: it is shown when an ad loads and
            // hidden when one fails or is closed.
            NativeAdManager.getInstance().showNativeAd(activity, admc.getAccountType(), index, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String network) {
                    Log.e("Display Native Ads==>", "" + network);
                    nativeSelectionView.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAdFailed(String network) {
                    nativeSelectionView.setVisibility(View.GONE);
                    Log.e("Display Native Ads==>", "" + network);
                }
                @Override
                public void onAdClosed() {
                    nativeSelectionView.setVisibility(View.GONE);
                    Log.e("Res-meg ==>", "Close fb Yes");
                }
            }, nativeAdContainer, adPlaceholder, tag);
        }
    }

    /**
     * Same guard as showNativeAd. Once the exit ad loads, a native ad for the same index is
     * requested too, with tag valueZeroText.
     */
    public final void showExitAd(int index, String tag) {
        AdvertiseDataModelClass admc = AdDataStore.getAdByIndex(index);
        if (admc != null && admc.getAccountType() != null && admc.getId() != null) {
            // Loads into the same native containers as showNativeAd, passing the ad id as well as
            // the account type.
            NativeAdManager.getInstance().loadNativeAd(activity, admc.getAccountType(), admc.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String network) {
                    Log.e("Ads Exit Dlg==>", "" + network);
                    HistoryFragment.this.showNativeAd(index, ConstantsClass.valueZeroText);
                }
                @Override
                public void onAdFailed(String network) {
                    Log.e("Ads Exit Dlg==>", "" + network);
                }
                @Override
                public void onAdClosed() {
                    Log.e("Ads Exit Dlg ==>", "Close fb Yes");
                }
            }, index, nativeAdContainer, adPlaceholder, tag);
        }
    }//showExitAd(index, tag)

    /**
     * Reads the banner ad data and requests a banner into the small native container. A loaded
     * view from network type valueTwo or valueThree goes into banner50Layout; any other load
     * result falls back to showSmallBannerAd.
     */
    public final void showBannerAd(String tag) {
        AdvertiseDataModelClass admc = AdDataStore.getBannerAdData();
        if (admc.getAccountType() != null && admc.getId() != null) {
            BannerAdManager.getInstance().loadBannerAd(activity, admc.getAccountType(), admc.getAddSize(), admc.getId(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdFailed(String error, String adnetworkType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adnetworkType);
                    // A failure from network type valueTwo hides and empties the banner slot.
                    // Failures from other types leave the views unchanged.
                    if (adnetworkType.equals(ConstantsClass.valueTwo)) {

                        if(banner50Layout != null) {
                            mainSelection50View.setVisibility(View.GONE);
                            banner50Layout.setVisibility(View.GONE);
                            banner50Layout.removeAllViews();
                        }
                    }
                }
                @Override
                public void onAdLoaded(View adView, String adnetworkType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adnetworkType);
                    if (adView != null && (adnetworkType.equals(ConstantsClass.valueTwo) || adnetworkType.equals(ConstantsClass.valueThree))) {
                        mainSelection50View.setVisibility(View.VISIBLE);
                        banner50Layout.setVisibility(View.VISIBLE);
                        // Old views are removed first so that the slot holds only the latest
                        // banner.
                        banner50Layout.removeAllViews();
                        banner50Layout.addView(adView);
                    } else {
                        HistoryFragment.this.showSmallBannerAd(ConstantsClass.valueZeroText);
                    }
                }
                @Override
                public void onAdClosed(String adnetworkType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adnetworkType);
                }
            }, admc.getAccountNo(), tag, nativeAdContainer50);
        }
    }//showBannerAd(tag)

    /**
     * Uses the same banner ad data but renders through the small-banner containers inside
     * mainSelection50View.
     */
    public final void showSmallBannerAd(String tag) {
        AdvertiseDataModelClass admc = AdDataStore.getBannerAdData();
        if (admc.getAccountType() != null && admc.getId() != null) {
            BannerAdManager.getInstance().showSmallBannerAd(activity, admc.getAccountType(), admc.getAddSize(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdFailed(String error, String adnetworkType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adnetworkType);
                    AppLogger.log("AA_S Small Banner Ad", "Show Fail");
                    // For network type valueOneText only the wrapper's visibility changes; no ad
                    // view is added here.
                    if (adnetworkType.equals(ConstantsClass.valueOneText)) {
                        mainSelection50View.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onAdLoaded(View adView, String adnetworkType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adnetworkType);
                    AppLogger.log("AA_S Small Banner Ad", "Show Success");
                    if (adnetworkType.equals(ConstantsClass.valueOneText)) {
                        mainSelection50View.setVisibility(View.VISIBLE);
                    } else {
                        // Other network types get the same placement into banner50Layout that
                        // showBannerAd uses.
                        if (adView != null && (adnetworkType.equals(ConstantsClass.valueTwo) || adnetworkType.equals(ConstantsClass.valueThree))) {
                            mainSelection50View.setVisibility(View.VISIBLE);
                            banner50Layout.setVisibility(View.VISIBLE);
                            banner50Layout.removeAllViews();
                            banner50Layout.addView(adView);
                        }
                    }
                }
                @Override
                public void onAdClosed(String adnetworkType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adnetworkType);
                    // Closing hides the wrapper only for network type valueTwo.
                    if (adnetworkType.equals(ConstantsClass.valueTwo)) {
                        mainSelection50View.setVisibility(View.GONE);
                        AppLogger.log("Resmeg ==>", "Close fb Yes");
                    }
                }
            }, nativeAdContainer50, adPlaceholder50, tag);
        }
    }//showSmallBannerAd(tag)


    public final void setupToolbar() {
        // INVISIBLE hides the back icon but keeps its space in the toolbar. The menu icon hides
        // the keyboard and opens the drawer through a static call on HomeDetailScreenActivity.
        rootView.findViewById(R.id.img_Back).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.img_Menu).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.img_Menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(getActivity());
                HomeDetailScreenActivity.openDrawer();
            }
        });
        ((TextView)rootView.findViewById(R.id.tvCommonTitle)).setText(activity.getResources().getString(R.string.mining_history));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and activity are set before setupToolbar and initViews because both read them,
        // and initViews starts the first history request.
        rootView = inflater.inflate(R.layout.activity_history, container, false);
        activity = getActivity();
        setupToolbar();
        initViews();
        return rootView;
    }

    //---load advertisements each time the fragment starts.
    @Override
    public void onStart() {
        super.onStart();
        // The native ad and the exit ad use the same index and the same containers on every start.
        showNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        showExitAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        // The small banner is also requested when the AdvertiseType preference equals valueOneText
        // and the advertise-available preference is empty or "1". The main banner is requested in
        // both branches.
        if (!AppUtils.isEmptyString(PrefsHelper.getString("AdvertiseType")) && PrefsHelper.getString("AdvertiseType").equalsIgnoreCase(ConstantsClass.valueOneText)
                && (AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) || (!AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) && PrefsHelper.getString(ConstantsClass.advertiseAvailableKey).equalsIgnoreCase("1")))) {
            showBannerAd(ConstantsClass.valueZeroText);
            showSmallBannerAd(ConstantsClass.valueZeroText);
        } else {
            showBannerAd(ConstantsClass.valueZeroText);
        }
    }
}
