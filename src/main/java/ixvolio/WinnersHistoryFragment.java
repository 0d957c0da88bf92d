/*
 * Shows one tab of winners history fetched from the server, plus a native ad. newInstance stores
 * the page index and HistoryModel in the arguments, and onCreate reads them back. onCreateView
 * inflates the layout, binds views in initViews, then starts loadHistory. onStart shows and
 * requests the native ad for ad index one. loadHistory sends a Retrofit request and, in its
 * callback, fills the RecyclerView, shows the empty-state text, or handles server codes for app
 * update and logout.
 */
package ixvolio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinnersHistoryFragment extends BaseFragment {

    public Activity activity = null;
    public View rootView = null;
    public WinnersHistoryAdapter adapter = null;
    public RecyclerView recyclerView;
    public int pageIndex;
    /**
     * Taken from the arguments; its type is sent with the history request.
     */
    public HistoryModel historyModel;
    public View mainSelectionView;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout adPlaceholder;

    /**
     * Creates a new instance of the fragment.
     *
     * @param pageIndex : page position
     * @return A new instance of WinnersHistoryFragment.
     */
    public static WinnersHistoryFragment newInstance(int pageIndex, HistoryModel historyModel) {
        // Values go into the arguments Bundle because Android restores it when it re-creates the
        // fragment, while fields would be lost.
        WinnersHistoryFragment historyFragment = new WinnersHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("page", pageIndex);
        args.putSerializable("tabSelectedHistoryModel", historyModel);
        historyFragment.setArguments(args);
        return historyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to page 0 when the key is absent; getArguments() must be non-null, as it is
        // after newInstance.
        pageIndex = getArguments().getInt("page", 0);
        this.historyModel = new HistoryModel();
        // Replaces the empty model just built with the one from the arguments. That value is null
        // if the key was never set.
        this.historyModel = (HistoryModel) getArguments().getSerializable("tabSelectedHistoryModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_winners_history_dynamic, container, false);
        // Must be set before initViews and loadHistory, which both dereference activity.
        activity = getActivity();
        AppUtils.setGradientStatusBar(activity);
        // initViews runs before loadHistory because the response callback uses recyclerView and
        // rootView.
        initViews();
        loadHistory();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, after onCreateView has bound mainSelectionView, nativeAdLayout and
        // adPlaceholder. The ad is shown first, then requested, and the load callback calls
        // displayAdOn again.
        displayAdOn(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);

    }

    public final void loadNativeAd(int index, String tag) {

        final AdvertiseDataModelClass advertiseData = AdDataStore.getAdByIndex(index);


        Log.e("LoadNewNativeAd==>", "FUNCTION_IN------->" + advertiseData);
        // No request is made unless stored ad data exists with both an account type and an id.
        if (advertiseData != null && advertiseData.getAccountType() != null && advertiseData.getId() != null) {
            Log.e("LoadNewNativeAd==>", "FUNCTION_IN_CONDITION------->");

            NativeAdManager.getInstance().loadNativeAd(activity, advertiseData.getAccountType(), advertiseData.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String accountType) {
                    Log.e("Ads Exit Dlg==>", "" + accountType);
                    // Shows the freshly loaded ad at the same index.
                    displayAdOn(index, ConstantsClass.valueZeroText);
                }


                @Override
                public void onAdFailed(String message) {
                    Log.e("Ads Exit Dlg==>", "" + message);
                }

                @Override
                public void onAdClosed() {
                    Log.e("Ads Exit Dlg ==>", "Close fb Yes");
                }
            }, index, nativeAdLayout, adPlaceholder, tag);
        }

    }

    public final void displayAdOn(int index, String tag) {
        // ad settings for this index
        final AdvertiseDataModelClass advertiseData = AdDataStore.getAdByIndex(index);

        // Uses the same guard as loadNativeAd. mainSelectionView becomes visible when the ad loads
        // and is hidden on failure or close.
        if (advertiseData != null && advertiseData.getAccountType() != null && advertiseData.getId() != null) {
            NativeAdManager.getInstance().showNativeAd(activity, advertiseData.getAccountType(), index, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String accountType) {
                    Log.e("Display Native Ads==>", "" + accountType);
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
            }, nativeAdLayout, adPlaceholder, tag);

        }
    }


    public final void loadHistory() {
        // Nothing is sent, and no dialog is shown, when the network check returns false.
        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
            // Each callback path hides this dialog before anything else.
            DialogUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));
            APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
            // The client carries the saved login token; the saved user id and the tab model's type
            // identify the list requested.
            Call<HistoryResponseModel> apiCall = apiInterface.winnersHistory(PrefsHelper.getString("USERS_ID"), historyModel.getType(), "0");
            apiCall.enqueue(new Callback<HistoryResponseModel>() {
                @Override
                public void onResponse(Call<HistoryResponseModel> call, Response<HistoryResponseModel> response) {
                    DialogUtils.hideProgressDialog();
                    // A non-2xx response only hides the dialog; no message is shown.
                    if (response.isSuccessful()) {
                        HistoryResponseModel model = response.body();
                        if (model != null) {
                            // Code 1 fills the list, or shows the empty text when data is null or
                            // empty. Code 7 stores the server's app version and shows the update
                            // dialog. Code 8 logs the user out. Any other code shows its message
                            // when non-empty.
                            if (model.getResponseCode() == 1) {
                                if (model.getData() != null && model.getData().size() > 0) {
                                    rootView.findViewById(R.id.tv_NoData).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.rvList).setVisibility(View.VISIBLE);
                                    // A new adapter is built for each successful response and
                                    // replaces any earlier one.
                                    adapter = new WinnersHistoryAdapter(activity, model.getData());
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    rootView.findViewById(R.id.tv_NoData).setVisibility(View.VISIBLE);
                                    rootView.findViewById(R.id.rvList).setVisibility(View.GONE);
                                }

                            } else if (response.body().getResponseCode() == 7) {
                                // Integer.parseInt throws NumberFormatException if the version
                                // string is not a plain integer.
                                ConstantsClass.androidVersion = Integer.parseInt(response.body().getAppUpdate().getAndroidVersion());
                                DialogUtils.showUpdateDialog(activity, response.body().getResponseMsg());

                            } else if (response.body().getResponseCode() == 8) {
                                AppUtils.logoutUser(activity, true, response.body().getResponseMsg());
                            } else {
                                if (!AppUtils.isNullOrEmptyString(model.getResponseMsg())) {
                                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), model.getResponseMsg());
                                }
                            }
                        } else {
                            // A successful response with an empty body gets the generic error
                            // alert.
                            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<HistoryResponseModel> call, Throwable throwable) {
                    DialogUtils.hideProgressDialog();
                    // The network is checked again to pick the message: a network error if now
                    // offline, otherwise a technical problem.
                    if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_network));
                    } else {
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.technical_problem));
                    }
                    throwable.printStackTrace();
                }
            });

        }

    }

    public final void initViews() {
        recyclerView = rootView.findViewById(R.id.rvList);
        mainSelectionView = rootView.findViewById(R.id.llMainSelection);

        // Both ad views are looked up inside mainSelectionView, so the layout must nest them under
        // llMainSelection.
        nativeAdLayout = mainSelectionView.findViewById(R.id.native_ad_container);
        adPlaceholder = mainSelectionView.findViewById(R.id.fl_adplaceholder);
        AppUtils.setupLinearRecycler(activity, recyclerView);
        // The empty-state text stays hidden until a response reports an empty list.
        rootView.findViewById(R.id.tv_NoData).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.tv_NoData)).setText(activity.getString(R.string.no_winners_history_found));
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
