/*
 * Shows the signed-in user's referral team in a list, fed by two paths: a one-off Retrofit call
 * (getTeamMembers) when the view is created, and pushed "getHomeDetails" socket events handled by
 * parseResponse. Both paths clear and refill the same teamList and then call updateTeamList, which
 * builds the adapter once and switches between the list and the empty-state text. onStart fills
 * the banner and native ad sections bound in initViews, then starts a reconnect loop in which
 * startRefreshLoop and scheduleRefresh call each other every 5 seconds until the socket reports
 * connected. Tapping a row calls requestTeamDetails, which sends pingNoti for that member and
 * shows the reply in a dialog. initViews must run before any ad or list update, because those read
 * the bound view fields.
 */
package ixvolio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi.EarningTeamResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi.RefferalDataModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import io.socket.emitter.Emitter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarningTeamFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; every network callback, dialog and resource lookup below goes
     * through it.
     */
    public Activity activity = null;

    public RecyclerView recyclerView;
    public TextView emptyText;
    /**
     * On the first updateTeamList this same list object is handed to EarningTeamAdapter, and both
     * loaders clear and refill it in place before notifying, rather than assigning a new list.
     */
    public List<RefferalDataModel> teamList = new ArrayList<>();
    public EarningTeamAdapter adapter;

    public View nativeAdSection;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout nativeAdPlaceholder;

    public LinearLayout bannerContainer;
    public View smallBannerView;
    public NativeAdLayout smallBannerLayout;
    public FrameLayout smallBannerPlaceholder;


    /**
     * Holds the pending scheduleRefresh runnable; onDestroy and startRefreshLoop clear it with
     * removeCallbacksAndMessages(null).
     */
    public Handler handler = new Handler();
    /**
     * Posts the work to the UI thread because parseResponse ends in view updates. args[0] is cast
     * to JSONObject, and the payload is parsed only when the network check passes; any exception
     * from parsing or the UI update is caught and printed, so a bad event is dropped rather than
     * crashing.
     */
    public Emitter.Listener homeDetailsListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject eventData = (JSONObject) args[0];

                    AppLogger.log("25/06 datadatadata", eventData.toString() + " -- ");
                    try {
                        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                            parseResponse(eventData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_earning_team_name, container, false);
        // Must come before setupToolbar and initViews, which both read activity.
        activity = getActivity();
        // This replaces the shared static eventManager every time the view is created. It must be
        // set before the socket is used just below and in startRefreshLoop.
        ConstantsClass.eventManager = new HomeDetailsEventManager(activity);
        // The matching off() call is in onDestroy; without it the listener would keep receiving
        // events after the fragment is gone.
        ConstantsClass.eventManager.getSocket().on("getHomeDetails", homeDetailsListener);
        setupToolbar(view);
        initViews(view);

        // The REST load runs only with a network; later socket events can still replace the list.
        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
            loadEarningTeams();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches from the socket of whatever eventManager is current at destroy time, and ends
        // the reconnect loop.
        ConstantsClass.eventManager.getSocket().off("getHomeDetails", homeDetailsListener);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The small banner is also shown only when "AdvertiseType" equals valueOneText and the
        // advertiseAvailableKey pref is empty or "1". Every other combination runs loadBannerAd
        // alone.
        if (!AppUtils.isNullOrEmptyString(PrefsHelper.getString("AdvertiseType")) && PrefsHelper.getString("AdvertiseType").equalsIgnoreCase(ConstantsClass.valueOneText)) {
            if ((AppUtils.isNullOrEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) || (!AppUtils.isNullOrEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) && PrefsHelper.getString(ConstantsClass.advertiseAvailableKey).equalsIgnoreCase("1")))) {
                loadBannerAd(ConstantsClass.valueZeroText);
                showSmallBannerAd(ConstantsClass.valueZeroText);
            } else {
                loadBannerAd(ConstantsClass.valueZeroText);
            }
        } else {
            loadBannerAd(ConstantsClass.valueZeroText);
        }
        // showNativeAd first displays whatever is already ready for slot indexOne. loadNativeAd
        // then fetches a new one and, on success, calls showNativeAd again for the same slot.
        showNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);

        if (AppUtils.checkNetworkAndNotify(activity, false, false)) {
            startRefreshLoop();
        }

        // Preloads the ad from AdDataStore.getCurrentAd, the same source requestTeamDetails reads
        // before calling AdDisplayManager.showAd. It is skipped when the type or id is missing.
        AdvertiseDataModelClass adDataExit = AdDataStore.getCurrentAd();
        if (adDataExit != null && adDataExit.getAccountType() != null && adDataExit.getId() != null) {
            AdDisplayManager.getInstance().preloadAd(activity, adDataExit.getAccountType(), adDataExit.getId(), adDataExit.getAccountNo(), true, ConstantsClass.valueZeroText);
        }
    }

    /**
     * Sends getTeamMembers for the stored USERS_ID, authenticated with "token_login". Response
     * code 1 refills the list, 7 records the required version and shows the update dialog, 8 logs
     * the user out, and any other code shows its message if that message is non-empty. A non-2xx
     * HTTP response only hides the progress dialog.
     */
    public final void loadEarningTeams() {
        DialogUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));
        RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login"))
                .create(APIInterface.class)
                .getTeamMembers(
                        PrefsHelper.getString("USERS_ID")
                )
                .enqueue(new Callback<EarningTeamResponseModel>() {
                    @Override
                    public void onResponse(Call<EarningTeamResponseModel> call, Response<EarningTeamResponseModel> response) {
                        // Hidden first, so that every branch below, including the silent non-2xx
                        // case, clears the progress dialog.
                        DialogUtils.hideProgressDialog();
                        if (response.isSuccessful()) {
                            EarningTeamResponseModel commonResponseModel = response.body();
                            if (commonResponseModel == null) {
                                AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                        activity.getResources().getString(R.string.something_went_wrong)
                                );
                            } else if (commonResponseModel.getResponseCode() == 1) {
                                AppLogger.log("success", commonResponseModel.getResponseMsg());

                                if (teamList == null) {
                                    teamList = new ArrayList<>();
                                }
                                teamList.clear();
                                teamList.addAll(commonResponseModel.getRefData());
                                AppLogger.log("lstEarningTeamsize", teamList.size());
                                updateTeamList();
                            } else if (commonResponseModel.getResponseCode() == 7) {
                                // Integer.parseInt throws NumberFormatException if the server's
                                // version string is not an integer.
                                ConstantsClass.androidVersion = Integer.parseInt(commonResponseModel.getAppUpdate().getAndroidVersion());
                                DialogUtils.showUpdateDialog(activity, commonResponseModel.getResponseMsg());
                            } else if (commonResponseModel.getResponseCode() == 8) {
                                AppUtils.logoutUser(activity, true, commonResponseModel.getResponseMsg());
                            } else {
                                if (!AppUtils.isNullOrEmptyText(commonResponseModel.getResponseMsg())) {
                                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), commonResponseModel.getResponseMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EarningTeamResponseModel> call, Throwable th) {
                        DialogUtils.hideProgressDialog();
                        // On a transport failure the current network state picks the message:
                        // error_network when offline, technical_problem otherwise.
                        if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                    activity.getResources().getString(R.string.error_network));
                        } else {
                            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                    activity.getResources().getString(R.string.technical_problem));
                        }
                        th.printStackTrace();
                    }
                });

    }

    /**
     * Asks NativeAdManager to fetch the native ad for slot index into the native section. On success it
     * renders the slot through showNativeAd.
     */
    public final void loadNativeAd(int index, String tag) {
        AdvertiseDataModelClass adDataModelClass = AdDataStore.getAdByIndex(index);
        Log.e("LoadNewNativeAd==>", "FUNCTION_IN------->" + adDataModelClass);
        if (adDataModelClass != null && adDataModelClass.getAccountType() != null && adDataModelClass.getId() != null) {
            Log.e("LoadNewNativeAd==>", "FUNCTION_IN_CONDITION------->");
        }
        // The slot's layout and placeholder are passed so the manager can render into them.
        // Failure and close only log, leaving nativeAdSection's visibility as it was.
        NativeAdManager.getInstance().loadNativeAd(activity, adDataModelClass.getAccountType(), adDataModelClass.getId(), new NativeAdManager.NativeAdListener() {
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
        }, index, nativeAdLayout, nativeAdPlaceholder, tag);

    }

    /**
     * Uses the banner record from AdDataStore.getBannerAdData and does nothing when its account
     * type or id is null.
     */
    public final void loadBannerAd(String tag) {
        AdvertiseDataModelClass adDataModelClass = AdDataStore.getBannerAdData();
        if (adDataModelClass.getAccountType() != null && adDataModelClass.getId() != null) {

            BannerAdManager.getInstance().loadBannerAd(activity, adDataModelClass.getAccountType(), adDataModelClass.getAddSize(),
                    adDataModelClass.getId(), new BannerAdManager.BannerAdListener() {
                        @Override
                        public void onAdClosed(String msg) {
                            AppLogger.log("04/12 adType -=-=-=-=>", msg);
                        }

                        @Override
                        public void onAdLoaded(View adView, String accountType) {
                            AppLogger.log("04/12 adType -=-=-=-=>", accountType);
                            // For account types valueTwo or valueThree with a real view, the ad
                            // goes into bannerContainer. Any other loaded result falls back to
                            // showSmallBannerAd.
                            if (adView != null && (accountType.equals(ConstantsClass.valueTwo) || accountType.equals(ConstantsClass.valueThree))) {
                                getSmallBannerSection().setVisibility(View.VISIBLE);
                                getBannerContainer().setVisibility(View.VISIBLE);
                                // Clearing first keeps a single banner in the container; onStart
                                // can run many times, and each run would otherwise add another
                                // view.
                                getBannerContainer().removeAllViews();
                                getBannerContainer().addView(adView);
                            } else {
                                showSmallBannerAd(ConstantsClass.valueZeroText);
                            }
                        }

                        @Override
                        public void onAdFailed(String msg, String accountType) {
                            AppLogger.log("04/12 adType -=-=-=-=>", accountType);
                            // Only a valueTwo failure collapses both sections; failures of other
                            // types leave the layout unchanged.
                            if (accountType.equals(ConstantsClass.valueTwo)) {
                                if (getBannerContainer() != null) {
                                    getSmallBannerSection().setVisibility(View.GONE);
                                    getBannerContainer().setVisibility(View.GONE);
                                    getBannerContainer().removeAllViews();
                                }
                            }
                        }
                    }, adDataModelClass.getAccountNo(), tag, smallBannerLayout);
        }
    }

    /**
     * Skips the call unless the slot's record has both an account type and an id. The listener
     * then drives nativeAdSection: VISIBLE on load, GONE on failure or close.
     */
    public final void showNativeAd(int index, String tag) {

        AdvertiseDataModelClass adDataModelClass = AdDataStore.getAdByIndex(index);
        if (adDataModelClass != null && adDataModelClass.getAccountType() != null && adDataModelClass.getId() != null) {
            NativeAdManager.getInstance().showNativeAd(activity, adDataModelClass.getAccountType(), index, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String msg) {
                    Log.e("Display Native Ads==>", "" + msg);
                    nativeAdSection.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed(String msg) {
                    nativeAdSection.setVisibility(View.GONE);
                    Log.e("Display Native Ads==>", "" + msg);
                }

                @Override
                public void onAdClosed() {
                    nativeAdSection.setVisibility(View.GONE);
                    Log.e("Res-meg ==>", "Close fb Yes");
                }

            }, nativeAdLayout, nativeAdPlaceholder, tag);


        }
    }

    /**
     * The valueOneText type is rendered by the manager into smallBannerLayout and
     * smallBannerPlaceholder, so the callback only toggles the section's visibility. The valueTwo
     * and valueThree types hand back a view, which is placed in bannerContainer the same way
     * loadBannerAd does.
     */
    public final void showSmallBannerAd(String tag) {
        AdvertiseDataModelClass adDataModelClass = AdDataStore.getBannerAdData();
        if (adDataModelClass.getAccountType() != null && adDataModelClass.getId() != null) {

            BannerAdManager.getInstance().showSmallBannerAd(activity, adDataModelClass.getAccountType(), adDataModelClass.getAddSize(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdClosed(String msg) {
                    AppLogger.log("04/12 adType -=-=-=-=>", msg);
                    // This compares the close message itself, not an account type, with valueTwo.
                    if (msg.equals(ConstantsClass.valueTwo)) {
                        getSmallBannerSection().setVisibility(View.GONE);
                        AppLogger.log("Resmeg ==>", "Close fb Yes");
                    }
                }

                @Override
                public void onAdLoaded(View adView, String accountType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", accountType);
                    AppLogger.log("AA_S Small Banner Ad", "Show Success");
                    if (accountType.equals(ConstantsClass.valueOneText)) {
                        getSmallBannerSection().setVisibility(View.VISIBLE);
                    } else if (adView != null && (accountType.equals(ConstantsClass.valueTwo) || accountType.equals(ConstantsClass.valueThree))) {
                        getSmallBannerSection().setVisibility(View.VISIBLE);
                        getBannerContainer().setVisibility(View.VISIBLE);
                        getBannerContainer().removeAllViews();
                        getBannerContainer().addView(adView);
                    }
                }

                @Override
                public void onAdFailed(String msg, String accountType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", accountType);
                    AppLogger.log("AA_S Small Banner Ad", "Show Fail");
                    if (accountType.equals(ConstantsClass.valueOneText)) {
                        getSmallBannerSection().setVisibility(View.GONE);
                    }
                }
            }, smallBannerLayout, smallBannerPlaceholder, tag);
        }
    }

    /**
     * Returns smallBannerView, the "50" section, not the native-ad section held in
     * nativeAdSection.
     */
    View getSmallBannerSection() {
        return smallBannerView;
    }

    LinearLayout getBannerContainer() {
        return bannerContainer;
    }

    /**
     * Sends pingNoti with the user's own USERS_ID and the tapped member's userId. Codes 7, 8 and
     * the fallback behave as in loadEarningTeams; code 1 shows the reply in an OK dialog.
     */
    public final void requestTeamDetails(String userId) {
        DialogUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));
        RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login"))
                .create(APIInterface.class)
                .pingNoti(
                        PrefsHelper.getString("USERS_ID"),
                        userId
                )
                .enqueue(new Callback<CommonResponseModel>() {
                    @Override
                    public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                        DialogUtils.hideProgressDialog();
                        if (response.isSuccessful()) {
                            CommonResponseModel commonResponseModel = response.body();
                            if (commonResponseModel == null) {
                                AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                        activity.getResources().getString(R.string.something_went_wrong)
                                );
                            } else if (commonResponseModel.getResponseCode() == 1) {
                                AppLogger.log("success", commonResponseModel.getResponseMsg());

                                AlertDialog.Builder adb = new AlertDialog.Builder(activity, R.style.CustomAppCompatAlertDialogStyle);
                                adb.setTitle(activity.getResources().getString(R.string.app_name));
                                adb.setMessage(commonResponseModel.getResponseMsg());
                                // Not cancelable, so the dialog can only be closed through OK, and
                                // the list refresh below always runs.
                                adb.setCancelable(false);
                                adb.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Only when AppUtils.nextSecondaryIndex() returns 4 is the
                                        // current ad tried before closing. Every branch ends with
                                        // dismiss followed by notifyDataSetChanged.
                                        if (AppUtils.nextSecondaryIndex() == 4) {
                                            AdvertiseDataModelClass adDataModelClass = AdDataStore.getCurrentAd();
                                            // A record with an empty id counts as having no ad, so
                                            // the dialog closes at once.
                                            if (adDataModelClass.getAccountType() != null && adDataModelClass.getId() != null && !adDataModelClass.getId().equalsIgnoreCase("")) {
                                                // Dismissal and the list refresh wait for the ad's
                                                // completion callback, so the dialog stays up while
                                                // the ad runs.
                                                AdDisplayManager.getInstance().showAd(activity, adDataModelClass.getAccountType(), adDataModelClass.getId(), adDataModelClass.getAccountNo(), msg -> {
                                                    dialog.dismiss();
                                                    if (adapter != null) {
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }, true, true, ConstantsClass.valueZeroText);
                                            } else {
                                                dialog.dismiss();
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        } else {
                                            dialog.dismiss();
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }

                                    }
                                });

                                adb.show();

                            } else if (commonResponseModel.getResponseCode() == 7) {
                                ConstantsClass.androidVersion = Integer.parseInt(commonResponseModel.getAppUpdate().getAndroidVersion());
                                DialogUtils.showUpdateDialog(activity, commonResponseModel.getResponseMsg());
                            } else if (commonResponseModel.getResponseCode() == 8) {
                                AppUtils.logoutUser(activity, true, commonResponseModel.getResponseMsg());
                            } else {
                                if (!AppUtils.isNullOrEmptyText(commonResponseModel.getResponseMsg())) {
                                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), commonResponseModel.getResponseMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponseModel> call, Throwable th) {
                        DialogUtils.hideProgressDialog();
                        if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                    activity.getResources().getString(R.string.error_network));
                        } else {
                            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                    activity.getResources().getString(R.string.technical_problem));
                        }
                        th.printStackTrace();
                    }
                });
    }

    /**
     * Each ad section's container and placeholder are looked up inside that section's own view.
     * The empty text starts hidden until updateTeamList decides what to show.
     */
    public final void initViews(View view) {

        bannerContainer = view.findViewById(R.id.llBanner50);
        smallBannerView = view.findViewById(R.id.llMainSelection50);
        smallBannerLayout = smallBannerView.findViewById(R.id.native_ad_container_50);
        smallBannerPlaceholder = smallBannerView.findViewById(R.id.fl_adplaceholder_50);

        nativeAdSection = view.findViewById(R.id.llMainSelection);
        nativeAdLayout = nativeAdSection.findViewById(R.id.native_ad_container);
        nativeAdPlaceholder = nativeAdSection.findViewById(R.id.fl_adplaceholder);

        emptyText = view.findViewById(R.id.tvEarnTeamNotFound);
        emptyText.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.rvEarningTeam);
        AppUtils.setupLinearRecycler(activity, recyclerView);
    }

    /**
     * The first call creates the adapter on teamList and sets its click listener; later calls only
     * notify it. Visibility then follows the list size: with 0 entries the RecyclerView is GONE
     * and the empty text is VISIBLE, and with 3 entries it is the other way round.
     */
    public final void updateTeamList() {
        if (teamList == null) {
            teamList = new ArrayList<>();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EarningTeamAdapter(activity, teamList);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new IntResultListener() {
                @Override
                public void onResult(int i) {
                    // Position i indexes straight into teamList, so the list must not change
                    // between binding a row and clicking it.
                    requestTeamDetails(teamList.get(i).getUserId());
                }
            });
        }

        if (teamList != null && teamList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tapping the menu icon hides the keyboard and then opens the drawer through
     * HomeDetailScreenActivity's static openDrawer.
     */
    public final void setupToolbar(View view) {

        view.findViewById(R.id.img_Menu).setVisibility(View.VISIBLE);
        view.findViewById(R.id.img_Menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
                HomeDetailScreenActivity.openDrawer();
            }
        });

        ((TextView) view.findViewById(R.id.tvCommonTitle)).setText(activity.getResources().getString(R.string.earning_team));
    }

    /**
     * The JSONObject is turned into a string and reparsed with Gson into EarningTeamResponseModel,
     * the same model the REST path uses. Unlike that path, code 1 here also updates the stored
     * balance.
     */
    public final void parseResponse(JSONObject eventData) {

        String resultResponse = eventData.toString();

        // Now convert the string to jsonElement
        JsonElement jsonElement = new JsonParser().parse(resultResponse);

        // Create an instance of Gson
        Gson gson = new Gson();

        // Pass the jsonElement used to parse and get the desired response
        EarningTeamResponseModel commonResponseModel = gson.fromJson(jsonElement, EarningTeamResponseModel.class);

        AppLogger.log("23/06 object -======>", commonResponseModel.getResponseMsg());
        AppLogger.log("23/06 getRemaining_second -======>", commonResponseModel.getRemaining_second());


        if (commonResponseModel.getResponseCode() == 1) {

            if (teamList == null) {
                teamList = new ArrayList<>();
            }
            teamList.clear();
            teamList.addAll(commonResponseModel.getRefData());

            // A totalAmount that passes AppUtils.isNumeric is run through normalizeDecimal and
            // saved as the "currentBalance" float. A null, empty or non-numeric value leaves the
            // saved balance unchanged.
            if (commonResponseModel.getTotalAmount() != null && !commonResponseModel.getTotalAmount().isEmpty() && AppUtils.isNumeric(commonResponseModel.getTotalAmount())) {
                PrefsHelper.putFloat("currentBalance", Float.parseFloat(AppUtils.normalizeDecimal(commonResponseModel.getTotalAmount())));
            }

            updateTeamList();
        } else if (commonResponseModel.getResponseCode() == 7) {
            ConstantsClass.androidVersion = Integer.parseInt(commonResponseModel.getAppUpdate().getAndroidVersion());
            DialogUtils.showUpdateDialog(activity, commonResponseModel.getResponseMsg());
        } else if (commonResponseModel.getResponseCode() == 8) {
            AppUtils.logoutUser(activity, true, commonResponseModel.getResponseMsg());
        } else {
            if (!commonResponseModel.getResponseMsg().isEmpty()) {
                AppUtils.showAlert(activity, activity.getString(R.string.app_name), commonResponseModel.getResponseMsg());
            }
        }
    }

    /**
     * Trace: the socket is disconnected at 0 s, so connect() is called and a check is scheduled;
     * at 5 s, if the network is up, this runs again and finds the socket connected, which clears
     * the handler and ends the loop. If the network check fails on a tick, nothing is rescheduled
     * until the next onStart.
     */
    public final void startRefreshLoop() {

        // Rebuilds the shared manager if it has been cleared, so getSocket below has something to
        // act on.
        if (ConstantsClass.eventManager == null) {
            ConstantsClass.eventManager = new HomeDetailsEventManager(activity);
        }

        if (ConstantsClass.eventManager.getSocket().connected()) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } else {
            ConstantsClass.eventManager.getSocket().connect();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                // The replacement handler is the one onDestroy later clears, because onDestroy
                // reads the field.
                handler = new Handler();
            }
            scheduleRefresh();
        }

    }

    public final void scheduleRefresh() {
        // Each tick re-enters startRefreshLoop after 5000 ms, and that call decides whether to
        // schedule another.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                    AppLogger.log("24/06 handler call 10 seconds -====>", "Sam");
                    startRefreshLoop();
                }

            }
        }, 5000);
    }


}
