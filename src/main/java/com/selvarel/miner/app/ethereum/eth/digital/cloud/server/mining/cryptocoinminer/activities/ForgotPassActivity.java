/*
 * Lets a user request a password reset by email and shows native ads on the same screen. onCreate
 * inflates the layout, sets the activity field, then wires the header and the views. Tapping Send
 * validates the email, checks the network and posts it through forgotPasswordRequest, whose
 * response code picks what happens next. A success that carries user data is stored in PrefsHelper
 * and replaces the task with the home screen. Code 2 offers a resend, which goes through
 * resendConfirmRequest. onStart looks up ad slot indexOne in AdDataStore and shows its native ad
 * inside llMainSelectionSmall, hiding that block when the ad fails or closes.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;

import ixvolio.AdDataStore;
import ixvolio.NativeAdManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ixvolio.AppUtils;
import ixvolio.DialogUtils;
import ixvolio.PrefsHelper;

public class ForgotPassActivity extends DialogUtils implements View.OnClickListener {

    public EditText etdEmail;
    public Button btnSend;
    public ImageView imgBack, imgChangePass;
    public TextView tvTitle;
    /**
     * Set to this in onCreate before any other setup, so the header, the alerts and the network
     * callbacks all use the same activity reference.
     */
    public Activity activity;
    public NativeAdLayout native_ad_container_big;
    public FrameLayout fl_adplaceholder_big;
    /**
     * Wrapper view holding both ad containers; showNativeAd's listener toggles its visibility so
     * the ad area takes no space when no ad is shown.
     */
    public View llMainSelectionSmall;

    /**
     * Needs setContentView to have run first, which onCreate ensures, or every findViewById here
     * returns null.
     */
    public final void bindViews() {

        // The two ad views are looked up inside this wrapper rather than the whole layout, so the
        // wrapper must be found first.
        llMainSelectionSmall = findViewById(R.id.llMainSelectionSmall);

        //ad
        native_ad_container_big = llMainSelectionSmall.findViewById(R.id.native_ad_container_big);
        fl_adplaceholder_big = llMainSelectionSmall.findViewById(R.id.fl_adplaceholder_big);

        etdEmail = findViewById(R.id.etd_Email);
        btnSend = findViewById(R.id.btn_Send);
        btnSend.setOnClickListener(this);
    }

    /**
     * Reuses a shared header layout: only the back arrow stays visible and clickable, and the menu
     * and change-password icons are set INVISIBLE, so they keep their space but cannot be seen.
     */
    public final void setupHeader() {
        imgBack = findViewById(R.id.img_Back);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(this);
        findViewById(R.id.img_Menu).setVisibility(View.INVISIBLE);
        imgChangePass = findViewById(R.id.img_Changepass);
        imgChangePass.setVisibility(View.INVISIBLE);
        tvTitle = findViewById(R.id.tvCommonTitle);
        // Reads the title through the activity field, so that field must be set before this method
        // runs.
        tvTitle.setText(activity.getResources().getString(R.string.forgot_password_without_question_mark));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The native slot is requested first and the exit ad is loaded second, both for ad index
        // indexOne with the valueZeroText tag.
        showNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        showExitAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);

    }


    /**
     * Returns quietly if the stored ad entry, its account type or its id is missing, so a slot
     * with no configuration loads nothing.
     */
    public final void showExitAd(final int adPosition, final String tag) {
        AdvertiseDataModelClass admc = AdDataStore.getAdByIndex(adPosition);
        if (admc == null)
            return;

        if (admc.getAccountType() == null)
            return;

        if (admc.getId() == null)
            return;
        // Unlike showNativeAd, this passes the ad id and calls loadNativeAd, and it re-runs
        // showNativeAd for the same position once the load succeeds.
        NativeAdManager.getInstance().loadNativeAd(activity, admc.getAccountType(), admc.getId(), new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdLoaded(String Resmeg) {
                Log.e("Ads Exit Dlg==>", "" + Resmeg);
                // After the exit ad loads, the native slot is refreshed with valueZeroText, not
                // with the tag passed in.
                showNativeAd(adPosition, ConstantsClass.valueZeroText);

            }

            @Override
            public void onAdFailed(String resMsg) {
                Log.e("Ads Exit Dlg==>", "" + resMsg);
            }

            @Override
            public void onAdClosed() {
                Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
            }

        }, adPosition, native_ad_container_big, fl_adplaceholder_big, tag);

    }

    /**
     * Has the same three null guards as showExitAd. The ad id is checked but not passed on;
     * NativeAdManager receives only the account type and position.
     */
    public final void showNativeAd(int adposition, String tag) {
        AdvertiseDataModelClass admc = AdDataStore.getAdByIndex(adposition);
        if (admc == null)
            return;
        if (admc.getAccountType() == null)
            return;

        if (admc.getId() == null)
            return;

        NativeAdManager.getInstance().showNativeAd(activity, admc.getAccountType(), adposition, new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdLoaded(String Resmeg) {
                Log.e("Display Nativ Ads==>", "" + Resmeg);
                // Visibility of the whole ad block follows the listener: shown on load, removed
                // with GONE on failure or close.
                llMainSelectionSmall.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailed(String resMsg) {
                llMainSelectionSmall.setVisibility(View.GONE);
                Log.e("Nativ Ads==>", "" + resMsg);
            }

            @Override
            public void onAdClosed() {
                llMainSelectionSmall.setVisibility(View.GONE);
                Log.e("Resmeg ==>", "Close fb Yes");
            }
        }, native_ad_container_big, fl_adplaceholder_big, tag);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must come before setupHeader, which reads resources through this field.
        activity = this;
        AppUtils.setGradientStatusBar(ForgotPassActivity.this);
        setupHeader();
        bindViews();
    }

    /**
     * Hides the soft keyboard tied to the email field before the normal back handling finishes the
     * activity, so it does not stay open over the previous screen.
     */
    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboardForView(etdEmail, activity);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header arrow goes through onBackPressed so it hides the keyboard the same way as
            // the system back key.
            case R.id.img_Back:
                onBackPressed();
                break;

            case R.id.btn_Send:
                // validateEmail shows its own alert on failure. The request is sent only if the
                // email passes and checkNetworkAndNotify returns true.
                if (validateEmail()) {
                    if (AppUtils.checkNetworkAndNotify(activity, true, false))
                        forgotPasswordRequest();
                }
                break;
        }
    }

    /**
     * Forgot Password Api Hit
     */
    public final void forgotPasswordRequest() {
        // The progress dialog stays up until either callback hides it. A response with an
        // unsuccessful HTTP status hides it and shows nothing else.
        DialogUtils.showProgressDialog(this, activity.getResources().getString(R.string.loading));
        // The client is built with whatever token is stored under token_login. A successful reply
        // below overwrites that key.
        final APIInterface apiInterface = RetrofitClientInstance.createClient(this, PrefsHelper.getString("token_login")).create(APIInterface.class);

        apiInterface.forgotPassword(etdEmail.getText().toString().trim()).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                DialogUtils.hideProgressDialog();
                if (response.isSuccessful()) {
                    LoginResponseModel baseModel = response.body();
                    if (baseModel != null) {
                        // Code 1 always shows the server message. It logs the user in only when
                        // the body also carries a data object.
                        if (baseModel.getResponseCode() == 1) {
                            AppUtils.showAlert(activity, getString(R.string.app_name), baseModel.getResponseMsg());
                            LoginDataModel userResponseObj = baseModel.data;
                            if (userResponseObj != null) {
                                PrefsHelper.setLoginData(userResponseObj);

                                PrefsHelper.putString("USERS_ID", userResponseObj.getUser_id());
                                // Saves the user id, the new token and the login flag so later
                                // screens and API clients treat the user as signed in.
                                PrefsHelper.putString("token_login", userResponseObj.getToken());
                                PrefsHelper.saveBoolean("IsUserLogin", true);
                                // The activity-state check keeps the home screen from being
                                // launched from an activity that is already closing.
                                if (activity != null && !activity.isFinishing()) {
                                    startActivity(new Intent(activity, HomeDetailScreenActivity.class));
                                    // finishAffinity clears this activity and the ones below it in
                                    // the task, so back from the home screen does not return to
                                    // the login flow.
                                    finishAffinity();
                                }
                            }
                        } else if (baseModel.getResponseCode() == 2) {
                            // Code 2 opens a dialog whose re-send button calls
                            // resendConfirmRequest after another network check; the cancel button
                            // has a null listener.
                            AppUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.app_name), baseModel.getResponseMsg(), activity.getResources().getString(R.string.re_send), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                                        resendConfirmRequest();
                                    }
                                }
                            }, activity.getResources().getString(R.string.cancel), null, false, true);
                        } else if (baseModel.getResponseCode() == 7) {
                            // The update version must parse as a plain integer. For example, "12"
                            // stores 12 in ConstantsClass.androidVersion before the update dialog
                            // opens.
                            ConstantsClass.androidVersion = Integer.parseInt(baseModel.getAppUpdate().getAndroidVersion());
                            showUpdateDialog(activity, baseModel.getResponseMsg());
                        } else if (response.body().getResponseCode() == 8) {
                            AppUtils.logoutUser(activity, true, response.body().getResponseMsg());
                        } else {
                            // Any other code shows the server message only if it is non-empty; an
                            // empty message shows nothing at all.
                            if (!AppUtils.isNullOrEmptyString(baseModel.getResponseMsg())) {
                                AppUtils.showAlert(activity, getString(R.string.app_name), baseModel.getResponseMsg());
                            }
                        }
                    } else {
                        // A successful HTTP status with an empty body shows the generic
                        // something_went_wrong alert.
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                DialogUtils.hideProgressDialog();
                // On a transport failure the alert depends on the network state at that moment:
                // error_network if checkNetworkAndNotify returns false, technical_problem
                // otherwise.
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
     * Checks that the email text box is not empty and holds a valid email.
     *
     * @return : returning status of the text box
     */
    public final boolean validateEmail() {
        // The text is trimmed before each check, so input made only of spaces becomes an empty
        // string and is caught by the first branch, with error_email2, before the format check.
        if (AppUtils.isNullOrEmptyText(etdEmail.getText().toString().trim())) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_email2));
            return false;
        } else if ((!AppUtils.isValidEmail(etdEmail.getText().toString().trim()))) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_email));
            return false;
        }

        // Returns true only after both checks pass. Each failing branch has already shown its
        // alert, so callers just stop.
        return true;
    }

    /**
     * Resend Confirm Api Hit
     */
    public final void resendConfirmRequest() {
        // Uses the same progress dialog, token-based client and trimmed email as
        // forgotPasswordRequest, but the reply is a CommonResponseModel.
        DialogUtils.showProgressDialog(this, activity.getResources().getString(R.string.loading));
        final APIInterface apiInterface = RetrofitClientInstance.createClient(this, PrefsHelper.getString("token_login")).create(APIInterface.class);

        apiInterface.resendConfirm(etdEmail.getText().toString().trim()).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                DialogUtils.hideProgressDialog();
                if (response.isSuccessful()) {
                    CommonResponseModel baseModel = response.body();
                    if (baseModel != null) {
                        // The codes here match forgotPasswordRequest, but code 1 only shows the
                        // server message: nothing is stored and no screen opens.
                        if (baseModel.getResponseCode() == 1) {
                            AppUtils.showAlert(activity, getString(R.string.app_name), baseModel.getResponseMsg());
                        } else if (baseModel.getResponseCode() == 7) {
                            ConstantsClass.androidVersion = Integer.parseInt(baseModel.getAppUpdate().getAndroidVersion());
                            showUpdateDialog(activity, baseModel.getResponseMsg());
                        } else if (response.body().getResponseCode() == 8) {
                            AppUtils.logoutUser(activity, true, response.body().getResponseMsg());
                        } else {
                            if (!AppUtils.isNullOrEmptyString(baseModel.getResponseMsg())) {
                                AppUtils.showAlert(activity, getString(R.string.app_name), baseModel.getResponseMsg());
                            }
                        }
                    } else {
                        // An empty body on a successful status shows something_went_wrong, the
                        // same fallback as in forgotPasswordRequest.
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                DialogUtils.hideProgressDialog();
                // Failure handling matches forgotPasswordRequest: the current network state
                // chooses between error_network and technical_problem, and the stack trace is
                // printed after the alert.
                if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_network));
                } else {
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.technical_problem));
                }
                t.printStackTrace();
            }
        });


    }

}
