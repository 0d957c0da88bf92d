/*
 * Runs the signed-in main screen: a navigation drawer whose side menu swaps one fragment at a time
 * into a single container, with most menu choices and the back key sometimes routed through a
 * full-screen ad first. onCreate finds the views, builds the menu and registers callbacks, and
 * onStart refreshes the drawer title and preloads the current ad. Logout goes through a Retrofit
 * call whose success path notifies and disconnects the socket, clears the stored session, and then
 * reaches the login screen through an ad callback. The drawer layout and drawer title views are
 * held in static fields, so static helpers such as openDrawer and updateProfileName can reach the
 * most recently created instance.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.SideMenuModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;

import java.util.ArrayList;
import java.util.List;

import ixvolio.AdDataStore;
import ixvolio.AdDisplayManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ixvolio.AppLogger;
import ixvolio.AppUtils;
import ixvolio.DialogUtils;
import ixvolio.ContactFragment;
import ixvolio.EarningTeamFragment;
import ixvolio.HelpFragment;
import ixvolio.HistoryFragment;
import ixvolio.HomeFragment;
import ixvolio.PrefsHelper;
import ixvolio.PrivacyPolicyFragment;
import ixvolio.RankingFragment;
import ixvolio.ShareFragment;
import ixvolio.SideMenuAdapter;
import ixvolio.HomeStatusListenerImpl;
import ixvolio.HomeUpdateListenerImpl;
import ixvolio.UpdateProfileFragment;
import ixvolio.WithdrawFragment;

/**
 * Extends DialogUtils for the showProgressDialog and hideProgressDialog used around the logout
 * call, and acts as HomeFragment's MiningListener so that HomeFragment can ask for the menu to be
 * rebuilt through onDataRefreshed.
 */
public class HomeDetailScreenActivity extends DialogUtils implements View.OnClickListener, HomeFragment.MiningListener {
    /**
     * Replaced with a new adapter on every buildSideMenu call.
     */
    public SideMenuAdapter sideMenuAdapter = null;
    /**
     * Set to this in onCreate and used as the context for views, dialogs, ads and intents,
     * including inside the lambdas and the Retrofit callback.
     */
    public Activity activity;
    @SuppressLint("StaticFieldLeak")
    public static TextView sideMenuTitle;
    @SuppressLint("StaticFieldLeak")
    public static ImageView profileImage;
    /**
     * Static so openDrawer can be called without an instance; it stays null until the first
     * onCreate runs.
     */
    public static DrawerLayout drawerLayout;
    /**
     * Overwritten in readIntentType; getStringExtra returns null when the "type" extra is absent,
     * which is why onCreate checks for null before comparing.
     */
    public String intentType = "";

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_scrn);
        activity = this;
        AppUtils.setGradientStatusBar(this);
        readIntentType();
        drawerLayout = findViewById(R.id.drawer_layout);
        // Makes sure the screen starts with the drawer shut.
        drawerLayout.closeDrawers();
        profileImage = findViewById(R.id.imgProfilePicture);
        profileImage.setOnClickListener(v -> onProfileImageClick(v));
        sideMenuTitle = findViewById(R.id.tvSideMenuTitle);
        sideMenuList = findViewById(R.id.sideMenuList);
        // Needs sideMenuList from the line above; calling it earlier would dereference a null list
        // view.
        buildSideMenu();
        setupCallbacks();
        // The test ignores case, so "win" or "WIN" both open YouWinHistoryActivity on top, after
        // the home fragment has already been placed by setupCallbacks.
        if (intentType != null && !AppUtils.isEmptyString(intentType) && intentType.equalsIgnoreCase("win"))
            startActivity(new Intent(activity, YouWinHistoryActivity.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        updateProfileName();
        AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
        // Preloading needs both an account type and an id; a missing current ad or missing fields
        // simply skips it.
        if (ad != null && ad.getAccountType() != null && ad.getId() != null) {
            AdDisplayManager.getInstance().preloadAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), true, ConstantsClass.valueZeroText);
        }
    }

    /**
     * Opens the profile screen directly, with no ad step, after closing the drawer.
     */
    private void onProfileImageClick(View v) {
        drawerLayout.closeDrawer(GravityCompat.START);
        Fragment updateProfileFragment = new UpdateProfileFragment();
        replaceFragment(updateProfileFragment);
    }

    // Each entry may show an ad first and opens its screen once the ad is done
    private void onSideMenuItemClick(final ArrayList<SideMenuModel> sideMenuArrList, AdapterView<?> parent, View view, final int position, long l) {
        // Entries are matched by their displayed title, not by position, because the withdraw
        // entry is sometimes left out and that shifts the positions of every entry after it. The
        // drawer is closed and the keyboard hidden before any screen change.
        drawerLayout.closeDrawer(GravityCompat.START);
        AppUtils.hideKeyboard(activity);
        if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.home))) {
            // The ad route is taken only when AppUtils.nextSecondaryIndex() returns 4; any other
            // value opens the screen at once. The same pattern repeats for every entry below
            // except privacy policy and logout.
            if (AppUtils.nextSecondaryIndex() == 4) {
                AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                // Even on the ad route, an ad with no account type, no id or an empty id falls
                // back to opening the screen directly.
                if (ad.getAccountType() != null && ad.getId() != null && !ad.getId().equalsIgnoreCase("")) {
                    // The ad's completion callback opens the screen, so the fragment appears only
                    // after the ad flow ends; the string it passes is ignored.
                    AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> openHomeFragment(value), true, true, ConstantsClass.valueZeroText);
                } else {
                    HomeFragment homeFragment = new HomeFragment();
                    // Registering this activity lets the new home fragment trigger onDataRefreshed
                    // and so rebuild the side menu.
                    homeFragment.setMiningListener(this);
                    replaceFragment(homeFragment);
                }
            } else {
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setMiningListener(this);
                replaceFragment(homeFragment);
            }
        } else if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.mining_history))) {
            if (AppUtils.nextSecondaryIndex() == 4) {
                AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                if (ad.getAccountType() != null && ad.getId() != null && !ad.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> openHistoryFragment(value), true, true, ConstantsClass.valueZeroText);
                } else {
                    Fragment historyFragment = new HistoryFragment();
                    replaceFragment(historyFragment);
                }
            } else {
                Fragment historyFragment = new HistoryFragment();
                replaceFragment(historyFragment);
            }
        } else if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.earning_team))) {
            if (AppUtils.nextSecondaryIndex() == 4) {
                AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                if (ad.getAccountType() != null && ad.getId() != null && !ad.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> openEarningTeamFragment(value), true, true, ConstantsClass.valueZeroText);
                } else {
                    Fragment earningTeamFrag = new EarningTeamFragment();
                    replaceFragment(earningTeamFrag);
                }
            } else {
                Fragment earningTeamFrag = new EarningTeamFragment();
                replaceFragment(earningTeamFrag);
            }
        } else if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.withdraw_earning))) {
            if (AppUtils.nextSecondaryIndex() == 4) {
                AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                if (ad.getAccountType() != null && ad.getId() != null && !ad.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> openWithdrawFragment(value), true, true, ConstantsClass.valueZeroText);
                } else {
                    Fragment withdrawFragment = new WithdrawFragment();
                    replaceFragment(withdrawFragment);
                }
            } else {
                Fragment withdrawFragment = new WithdrawFragment();
                replaceFragment(withdrawFragment);
            }
        } else if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.update_profile))) {
            if (AppUtils.nextSecondaryIndex() == 4) {
                AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                if (ad.getAccountType() != null && ad.getId() != null && !ad.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> openUpdateProfileFragment(value), true, true, ConstantsClass.valueZeroText);
                } else {
                    Fragment updateProfileFragment = new UpdateProfileFragment();
                    replaceFragment(updateProfileFragment);
                }
            } else {
                Fragment updateProfileFragment = new UpdateProfileFragment();
                replaceFragment(updateProfileFragment);
            }
        } else if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.help))) {
            if (AppUtils.nextSecondaryIndex() == 4) {
                AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                if (ad.getAccountType() != null && ad.getId() != null && !ad.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> openHelpFragment(value), true, true, ConstantsClass.valueZeroText);
                } else {
                    Fragment helpFragment = new HelpFragment();
                    replaceFragment(helpFragment);
                }
            } else {
                Fragment helpFragment = new HelpFragment();
                replaceFragment(helpFragment);
            }
        } else if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.user_ranking))) {
            if (AppUtils.nextSecondaryIndex() == 4) {
                AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                if (ad.getAccountType() != null && ad.getId() != null && !ad.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> openRankingFragment(value), true, true, ConstantsClass.valueZeroText);
                } else {
                    Fragment rankingFragment = new RankingFragment();
                    replaceFragment(rankingFragment);
                }
            } else {
                Fragment rankingFragment = new RankingFragment();
                replaceFragment(rankingFragment);
            }
        } else if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.contact))) {
            if (AppUtils.nextSecondaryIndex() == 4) {
                AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                if (ad.getAccountType() != null && ad.getId() != null && !ad.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> openContactFragment(value), true, true, ConstantsClass.valueZeroText);
                } else {
                    Fragment contactFragment = new ContactFragment();
                    replaceFragment(contactFragment);
                }
            } else {
                Fragment contactFragment = new ContactFragment();
                replaceFragment(contactFragment);
            }
        } else if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.share_app))) {
            if (AppUtils.nextSecondaryIndex() == 4) {
                AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                if (ad.getAccountType() != null && ad.getId() != null && !ad.getId().equalsIgnoreCase("")) {
                    AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> openShareFragment(value), true, true, ConstantsClass.valueZeroText);
                } else {
                    Fragment shareFragment = new ShareFragment();
                    replaceFragment(shareFragment);
                }
            } else {
                Fragment shareFragment = new ShareFragment();
                replaceFragment(shareFragment);
            }
        } else if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.privacy_policy)))
        {

            // Privacy policy never shows an ad; it opens only when the network check returns true,
            // and otherwise nothing is replaced.
            if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                Fragment privacyPolicyFragment = new PrivacyPolicyFragment();
                replaceFragment(privacyPolicyFragment);
            }

        }
        else if (sideMenuArrList.get(position).getSideMenuTitle().equalsIgnoreCase(activity.getString(R.string.logout))) {
            // Logout does not call the server here; it first asks for confirmation.
            showLogoutDialog();
        }
    }

    /**
     * The string parameter only matches the ad callback's shape and is not read; the same holds
     * for the other open helpers below.
     */
    private void openHomeFragment(String a) {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setMiningListener(this);
        replaceFragment(homeFragment);
    }

    @SuppressLint("SetTextI18n")
    public static void updateProfileName() {
        LoginDataModel loginDataResponse = new LoginDataModel();
        loginDataResponse = PrefsHelper.getLoginData();
        if (loginDataResponse != null && profileImage != null) {
            if (sideMenuTitle != null) {
                sideMenuTitle.setText(loginDataResponse.getFname() + " " + loginDataResponse.getLname());
            }
        }
    }

    /**
     * Uses replace without a back stack entry, so the previous fragment is removed rather than
     * kept. Any exception from the transaction, such as committing after the activity state was
     * saved, is caught and printed so navigation never crashes the screen.
     */
    public final void replaceFragment(Fragment myFragment) {
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frmnt_Container, myFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog and sends the logout request with the stored token, the stored user
     * id, the stored balance as text and a literal "0"; both callbacks hide the dialog first.
     */
    public final void callLogoutApi() {
        showProgressDialog(activity, getResources().getString(R.string.loading));
        // The float balance becomes text by string concatenation, for example 12.5f is sent as
        // "12.5".
        RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class).logOut(PrefsHelper.getString("USERS_ID"), "" + PrefsHelper.getFloat("currentBalance"), "0").enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    CommonResponseModel commonModel = response.body();
                    if (commonModel != null) {
                        // A response code of 1 is the only path that clears the session; every
                        // other code leaves the stored login in place.
                        if (commonModel.getResponseCode() == 1) {
                            if (ConstantsClass.eventManager != null && ConstantsClass.eventManager.getSocket() != null && ConstantsClass.eventManager.getSocket().connected()) {
                                AppLogger.log("22/06 connected", "connected -- ");
                                // The event is emitted only while the socket is connected, and the
                                // socket is disconnected right after, so no further events are
                                // sent for this user.
                                ConstantsClass.eventManager.getSocket().emit("getHomeDetails", PrefsHelper.getString("USERS_ID"));
                                ConstantsClass.eventManager.getSocket().disconnect();
                            }
                            // Clears the user id, token, flag and start time and removes the login
                            // data, so setupCallbacks will not open the home screen on the next
                            // start.
                            PrefsHelper.putString("USERS_ID", "");
                            PrefsHelper.putString("token_login", "");
                            PrefsHelper.putInt("flag", 0);        //set flag to 0
                            PrefsHelper.putString("START_TIME", "");        //clear start time
                            PrefsHelper.setLoginData(null);
                            // The socket is told and disconnected, and the stored session cleared,
                            // before this check, so the server hears about the logout and no
                            // ended session stays stored even when the screen is already closing.
                            // The login screen is opened only while the activity is still alive.
                            if (activity == null || activity.isFinishing())
                                return;
                            AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                            // The login screen is reached through the ad's completion callback, so
                            // it opens only after the ad flow finishes.
                            AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> navigateToLogin(value), true, true, ConstantsClass.valueZeroText);
                        } else if (commonModel.getResponseCode() == 7) {
                            // The version from the response is stored as an int for use elsewhere
                            // before the update dialog is shown; a non-numeric version string
                            // would make parseInt throw NumberFormatException.
                            ConstantsClass.androidVersion = Integer.parseInt(commonModel.getAppUpdate().getAndroidVersion());
                            DialogUtils.showUpdateDialog(activity, commonModel.getResponseMsg());
                        } else {
                            if (commonModel.getResponseCode() == 8) {
                                // A code of 8 hands the response message to AppUtils.logoutUser;
                                // any other code shows the message only when it is not null or
                                // empty.
                                AppUtils.logoutUser(activity, true, commonModel.getResponseMsg());
                            } else if (!AppUtils.isNullOrEmptyString(commonModel.getResponseMsg())) {
                                AppUtils.showAlert(activity, getString(R.string.app_name), commonModel.getResponseMsg());
                            }
                        }
                    } else {
                        // A successful status with no body shows a generic error instead.
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable throwable) {
                hideProgressDialog();
                // The error shown depends on the current network state: no network gives the
                // network message, and a working network gives the technical problem message.
                if (!AppUtils.checkNetworkAndNotify(activity, true, false))
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_network));
                else
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.technical_problem));
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The login screen is started before this one is finished.
     */
    private void navigateToLogin(String a) {
        startActivity(new Intent(activity, LoginScrnActivity.class));
        activity.finish();
    }

    private void openRankingFragment(String a) {
        Fragment rankingFragment = new RankingFragment();
        replaceFragment(rankingFragment);
    }

    private void openContactFragment(String a) {
        Fragment contactFragment = new ContactFragment();
        replaceFragment(contactFragment);
    }

    private void openShareFragment(String a) {
        Fragment shareFragment = new ShareFragment();
        replaceFragment(shareFragment);
    }

    private void openHistoryFragment(String a) {
        Fragment historyFragment = new HistoryFragment();
        replaceFragment(historyFragment);
    }

    private void openEarningTeamFragment(String a) {
        Fragment earningTeamFrag = new EarningTeamFragment();
        replaceFragment(earningTeamFrag);
    }

    private void openWithdrawFragment(String a) {
        Fragment withdrawFragment = new WithdrawFragment();
        replaceFragment(withdrawFragment);
    }

    private void openUpdateProfileFragment(String a) {
        Fragment updateProfileFragment = new UpdateProfileFragment();
        replaceFragment(updateProfileFragment);
    }

    private void openHelpFragment(String a) {
        Fragment helpFragment = new HelpFragment();
        replaceFragment(helpFragment);
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it starts the exit screen with the
     * exit key set to "2" and then finishes this screen.
     */
    public final void openExitScreen() {
        if (activity == null || activity.isFinishing())
            return;
        startActivity(new Intent(activity, ExitFromAppActivity.class).putExtra(ConstantsClass.fromExitKey, "2"));
        finish();
    }

    public final void showLogoutDialog() {
        // One Dialog instance is handed to both button handlers so either choice can dismiss it.
        final Dialog dialog = new Dialog(activity);
        AppUtils.showYesNoDialog(activity, dialog, activity.getResources().getString(R.string.logout_message),
                activity.getResources().getString(R.string.yes), v -> confirmLogout(dialog, v),
                activity.getResources().getString(R.string.no), v -> dismissDialog(dialog, v));
    }

    private void confirmLogout(Dialog dialog, View v) {
        // The dialog is closed before the network check, so it goes away even when the logout
        // request is never sent.
        dialog.dismiss();
        if (AppUtils.checkNetworkAndNotify(activity, true, false))
            callLogoutApi();
    }

    /**
     * Static because it uses only the dialog it receives, which lets the "no" button's lambda call
     * it directly.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public final void setupCallbacks() {
        // The home fragment is placed only when login data is stored; without it the container
        // stays empty until a menu entry is chosen.
        if (PrefsHelper.getLoginData() != null) {
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setMiningListener(this);
            replaceFragment(homeFragment);
        }
        // ContactFragment receives a callback that brings back a fresh home fragment tied to this
        // activity.
        ContactFragment.setPendingCallback(() -> showHomeFragment());
        // Both listeners are built around this activity and set on HomeFragment statically, so
        // they are set again on every onCreate.
        HomeFragment.setStatusListener(new HomeStatusListenerImpl(this));
        HomeFragment.setUpdateListener(new HomeUpdateListenerImpl(this));
    }

    private void showHomeFragment() {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setMiningListener(this);
        replaceFragment(homeFragment);
    }

    /**
     * Assigned in onCreate before buildSideMenu runs.
     */
    public ListView sideMenuList;
    public final void buildSideMenu() {
        // A fresh list is built on each call, so a rebuild reflects the current withdraw
        // preference. The same list is captured by the click handler, which keeps the titles being
        // compared in step with the rows shown.
        final ArrayList<SideMenuModel> sideMenuArrList = new ArrayList<>();
        sideMenuArrList.add(new SideMenuModel(R.drawable.ic_menu_home_new, activity.getString(R.string.home)));
        sideMenuArrList.add(new SideMenuModel(R.drawable.ic_history, activity.getString(R.string.mining_history)));
        sideMenuArrList.add(new SideMenuModel(R.drawable.ic_earning_team_new, activity.getString(R.string.earning_team)));
        // The withdraw entry is added only when the stored preference is exactly "1", compared
        // without case; an empty value, "0", or any other value leaves it out and moves every
        // later entry up one place.
        if (!AppUtils.isEmptyOrZeroString(PrefsHelper.getString("is_withdraw_option_enable")) && PrefsHelper.getString("is_withdraw_option_enable").equalsIgnoreCase("1"))
            sideMenuArrList.add(new SideMenuModel(R.drawable.ic_menu_withdraw, activity.getString(R.string.withdraw_earning)));
        sideMenuArrList.add(new SideMenuModel(R.drawable.ic_ranking, activity.getString(R.string.user_ranking)));
        sideMenuArrList.add(new SideMenuModel(R.drawable.ic_menu_account_user_new, activity.getString(R.string.update_profile)));
        sideMenuArrList.add(new SideMenuModel(R.drawable.ic_menu_how_to, activity.getString(R.string.help)));
        sideMenuArrList.add(new SideMenuModel(R.drawable.ic_contact_us, activity.getString(R.string.contact)));
        sideMenuArrList.add(new SideMenuModel(R.drawable.ic_menu_share, activity.getString(R.string.share_app)));
        sideMenuArrList.add(new SideMenuModel(R.drawable.ic_privacy_policy, activity.getString(R.string.privacy_policy)));
        sideMenuArrList.add(new SideMenuModel(R.drawable.ic_menu_logout_new, activity.getString(R.string.logout)));
        sideMenuAdapter = new SideMenuAdapter(activity, sideMenuArrList);
        sideMenuList.setAdapter(sideMenuAdapter);
        sideMenuList.setOnItemClickListener((parent, view, position, l) -> onSideMenuItemClick(sideMenuArrList, parent, view, position, l));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to every fragment currently attached, so a fragment that started an
        // activity receives its result through this host.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void openDrawer() {
        // Relies on onCreate having already set the static drawerLayout.
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public final void readIntentType() {
        intentType = getIntent().getStringExtra("type");
    }

    @Override
    public void onDataRefreshed() {
        buildSideMenu();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key never pops or finishes directly. It
        // either closes an open drawer or moves on to the exit screen.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        // When AppUtils.nextRotationIndex() returns 3 and the current ad has an account type and a
        // non-empty id, the same close-or-exit step runs only after the ad flow ends.
        if (AppUtils.nextRotationIndex() == 3) {
            AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
            if (ad.getAccountType() != null && ad.getId() != null && !ad.getId().equalsIgnoreCase("")) {
                AdDisplayManager.getInstance().showAd(activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), value -> closeDrawerOrExit(value), true, true, ConstantsClass.valueZeroText);
            } else {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    openExitScreen();
                }
                AppUtils.hideKeyboard(activity);
            }
        } else {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                openExitScreen();
            }
            AppUtils.hideKeyboard(activity);
        }
    }

    /**
     * Matches the back-key steps used when no ad is shown; the string from the ad callback is
     * ignored.
     */
    private void closeDrawerOrExit(String a) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            openExitScreen();
        }
        AppUtils.hideKeyboard(activity);
    }
}
