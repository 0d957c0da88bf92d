/*
 * Runs the login screen: it checks the typed email and password, then sends the email, the MD5
 * hash of the password, "android" and the stored Firebase token to the login API. The response
 * code picks the outcome: store the session and open the home screen, offer to resend the
 * confirmation, show the update dialog, or log out. onStart fills two native ad slots. Each slot
 * is shown directly and also preloaded through NativeAdManager.loadNativeAd, and that preload
 * reloads the slot once it arrives. The static loginActivity field holds the current instance and
 * is the Context passed to dialogs, alerts, ads and intents.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import ixvolio.NativeAdManager;
import ixvolio.AdDataStore;
import ixvolio.AppLogger;
import ixvolio.AppUtils;
import ixvolio.DialogUtils;
import ixvolio.PrefsHelper;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Inherits showProgressDialog, hideProgressDialog and showUpdateDialog from DialogUtils. It is the
 * click listener that initViews registers on the login button, the register button and the
 * forgot-password text.
 */
public class LoginScrnActivity extends DialogUtils implements View.OnClickListener {
    /**
     * Replaced with the newest instance each time onCreate runs. Static helpers and anonymous
     * callbacks reach the screen through it instead of an implicit outer reference.
     */
    public static Activity loginActivity;
    public EditText emailInput;
    public EditText passwordInput;
    public TextView forgotPassText;
    public Button registerButton, loginButton;
    public NativeAdLayout mainNativeAdContainer;
    public FrameLayout mainAdPlaceholder;
    public NativeAdLayout smallNativeAdContainer;
    public FrameLayout smallAdPlaceholder;
    public View mainSelectionLayout, smallSelectionLayout;
    public ImageView hideShowPassIcon;
    public ImageView loginImage;

    /**
     * True while passwordInput masks its text. Only togglePasswordVisibility changes it, so it has
     * to stay in step with the field's transformation method and the icon.
     */
    public boolean passwordHidden = true;



    @Override
    public void onBackPressed() {
        // Closes the soft keyboard through emailInput's window before the default back handling
        // closes the activity.
        AppUtils.hideKeyboardForView(emailInput, loginActivity);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        // Must be assigned before showUpdateDialog below and before the ad loads in onStart,
        // because both use loginActivity.
        loginActivity = LoginScrnActivity.this;
        AppUtils.setGradientStatusBar(this);

        // Initialize views and click listeners
        initViews();
        initPasswordToggle();

        Intent intent = getIntent();

        // The update dialog opens only when the "isUpdate" extra is present and true. A null or
        // empty message is passed as "".
        if (intent.hasExtra("isUpdate")) {
            boolean isUpdate = intent.getBooleanExtra("isUpdate", false);
            String updateMessage = intent.getStringExtra("isUpdateMessage");
            if (isUpdate) {
                showUpdateDialog(loginActivity, AppUtils.isNullOrEmptyString(updateMessage) ? "" : updateMessage);
            }
        }
        // The token request is asynchronous and may finish after the user has already tapped
        // login. In that case performLogin sends whatever "device_token_firebase" held before. On
        // failure nothing is stored.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        PrefsHelper.putString("device_token_firebase", token);
                        AppLogger.log("Fetching FCM ", token);
                    }
                });


    }


    /**
     * Must run after initViews, because hideShowPassIcon is assigned there and would still be null
     * before it.
     */
    public final void initPasswordToggle() {
        hideShowPassIcon.setOnClickListener(v -> togglePasswordVisibility(v));
    }

    /**
     * Clearing the transformation method shows the password as plain text. A new
     * PasswordTransformationMethod masks it again. The icon and passwordHidden are updated in the
     * same branch so all three stay matched.
     */
    private void togglePasswordVisibility(View view) {
        if (passwordHidden) {
            // Show password
            hideShowPassIcon.setImageResource(R.drawable.ic_visible_pass);
            passwordInput.setTransformationMethod(null);
            passwordHidden = false;
        } else {
            // Hide password
            hideShowPassIcon.setImageResource(R.drawable.ic_hide_pass);
            passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            passwordHidden = true;
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Load ads
        loadTopAd(ConstantsClass.indexTwo, ConstantsClass.valueZeroText);
        // onStart runs every time the screen becomes visible, so both slots reload on each return.
        // The top slot uses ad index indexTwo and the bottom slot uses indexOne.
        loadExitTopAd(ConstantsClass.indexTwo, ConstantsClass.valueZeroText);

        loadBottomAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadExitBottomAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);

    }

    /**
     * Looks up the ad settings by index in AdDataStore. Nothing happens unless the entry, its
     * account type and its id are all non-null. On load, the main ad layout replaces loginImage.
     * On failure or close, the image comes back, so the top area is never left empty.
     */
    public final void loadTopAd(int position, final String text) {
        AdvertiseDataModelClass ad = AdDataStore.getAdByIndex(position);
        if (ad != null && ad.getAccountType() != null && ad.getId() != null) {
            NativeAdManager.getInstance().showNativeAd(loginActivity, ad.getAccountType(), position, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String data) {
                    Log.e("Display Nativ Ads==>", "" + data);
                    getMainSelectionLayout(LoginScrnActivity.this).setVisibility(View.VISIBLE);
                    loginImage.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailed(String error) {
                    getMainSelectionLayout(LoginScrnActivity.this).setVisibility(View.GONE);
                    loginImage.setVisibility(View.VISIBLE);
                    Log.e("Nativ Ads==>", "" + error);
                }

                @Override
                public void onAdClosed() {
                    getMainSelectionLayout(LoginScrnActivity.this).setVisibility(View.GONE);
                    loginImage.setVisibility(View.VISIBLE);
                    Log.e("Resmeg ==>", "Close fb Yes");
                }
            }, mainNativeAdContainer, mainAdPlaceholder, text);
        }
    }





    /**
     * Works like loadTopAd but for the small slot. There is no image fallback here: on failure or
     * close, the small layout is simply hidden.
     */
    public final void loadBottomAd(int position, final String text) {
        AdvertiseDataModelClass ad = AdDataStore.getAdByIndex(position);
        if (ad != null && ad.getAccountType() != null && ad.getId() != null) {
            NativeAdManager.getInstance().showNativeAd(loginActivity, ad.getAccountType(), position, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String data) {
                    Log.e("Display Nativ Ads==>", "" + data);
                    getSmallSelectionLayout(LoginScrnActivity.this).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed(String error) {
                    getSmallSelectionLayout(LoginScrnActivity.this).setVisibility(View.GONE);
                    Log.e("Nativ Ads==>", "" + error);
                }

                @Override
                public void onAdClosed() {
                    getSmallSelectionLayout(LoginScrnActivity.this).setVisibility(View.GONE);
                    Log.e("Resmeg ==>", "Close fb Yes");
                }
            }, smallNativeAdContainer, smallAdPlaceholder, text);
        }
    }



    /**
     * Preloads an ad with the stored ad id into the same main containers. When it loads, it calls
     * refreshTopAd, which runs loadTopAd again with valueZeroText instead of the text passed in.
     * Failure and close are only logged.
     */
    public final void loadExitTopAd(int position, final String text) {
        AdvertiseDataModelClass ad = AdDataStore.getAdByIndex(position);
        if (ad != null && ad.getAccountType() != null && ad.getId() != null) {
            NativeAdManager.getInstance().loadNativeAd(loginActivity, ad.getAccountType(), ad.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String data) {
                    Log.e("Ads Exit Dlg==>", "" + data);
                    refreshTopAd(LoginScrnActivity.this, position, ConstantsClass.valueZeroText);
                }

                @Override
                public void onAdFailed(String error) {
                    Log.e("Ads Exit Dlg==>", "" + error);
                }

                @Override
                public void onAdClosed() {
                    Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
                }
            }, position, mainNativeAdContainer, mainAdPlaceholder, text);
        }
    }



    /**
     * Works the same way for the bottom slot: a successful preload triggers loadBottomAd through
     * refreshBottomAd, and the small containers are reused.
     */
    public final void loadExitBottomAd(int position, final String text) {
        AdvertiseDataModelClass ad = AdDataStore.getAdByIndex(position);
        if (ad != null && ad.getAccountType() != null && ad.getId() != null) {
            NativeAdManager.getInstance().loadNativeAd(loginActivity, ad.getAccountType(), ad.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String data) {
                    Log.e("Ads Exit Dlg==>", "" + data);
                    refreshBottomAd(LoginScrnActivity.this, position, ConstantsClass.valueZeroText);
                }

                @Override
                public void onAdFailed(String error) {
                    Log.e("Ads Exit Dlg==>", "" + error);
                }

                @Override
                public void onAdClosed() {
                    Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
                }
            }, position, smallNativeAdContainer, smallAdPlaceholder, text);
        }
    }

    /**
     * These static wrappers let anonymous listeners call instance members through an explicit
     * LoginScrnActivity argument.
     */
    public static void startResendConfirm(LoginScrnActivity loginScrnActivity) {
        loginScrnActivity.resendConfirmRequest();
    }

    public static void refreshTopAd(LoginScrnActivity loginScrnActivity, int position, String tag) {
        loginScrnActivity.loadTopAd(position, tag);
    }

    /**
     * Returns null until initViews has run.
     */
    public static View getMainSelectionLayout(LoginScrnActivity loginScrnActivity) {
        return loginScrnActivity.mainSelectionLayout;
    }

    public static void refreshBottomAd(LoginScrnActivity loginScrnActivity, int position, String tag) {
        loginScrnActivity.loadBottomAd(position, tag);
    }

    public static View getSmallSelectionLayout(LoginScrnActivity loginScrnActivity) {
        return loginScrnActivity.smallSelectionLayout;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The && short-circuits, so the network check, and any notice it gives, runs only after
        // validateInput has passed.
        if (id == R.id.btnLogin) {
            if (validateInput() && AppUtils.checkNetworkAndNotify(loginActivity, true, false)) {
                performLogin();
            }
        } else if (id == R.id.btnregister) {
            // Skips navigation when the activity is finishing or loginActivity is unset.
            if (loginActivity != null && !loginActivity.isFinishing()) {
                startActivity(new Intent(loginActivity, RegistrationActivity.class));
            }
        } else if (id == R.id.txtForgotpass) {
            if (loginActivity != null && !loginActivity.isFinishing()) {
                startActivity(new Intent(loginActivity, ForgotPassActivity.class));
            }
        }
    }


    /**
     * Checks run in order and stop at the first failure, with one alert each: empty email, bad
     * email format, empty password, then a password shorter than five characters. The length check
     * counts the untrimmed text. For example, " abcd " has length 6 and passes, but login sends
     * the trimmed "abcd".
     */
    public final boolean validateInput() {


        if (AppUtils.isEmptyString(emailInput.getText().toString().trim())) {
            AppUtils.showAlert(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginActivity.getResources().getString(R.string.error_email2));
            return false;
        }
        if (!AppUtils.isValidEmail(emailInput.getText().toString().trim())) {
            AppUtils.showAlert(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginActivity.getResources().getString(R.string.error_email));
            return false;
        }


        if (AppUtils.isEmptyString(passwordInput.getText().toString().trim())) {
            AppUtils.showAlert(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginActivity.getResources().getString(R.string.error_password));
            return false;
        }

        if (passwordInput.length() < 5) {
            AppUtils.showAlert(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginActivity.getResources().getString(R.string.error_password_length));
            return false;
        }


        return true;
    }

    /**
     * The two ad containers and placeholders are looked up inside their own selection layouts. The
     * visibility callbacks toggle those parent layouts, not the containers.
     */
    public final void initViews() {
        hideShowPassIcon = findViewById(R.id.ivHideShowPass);
        loginImage = findViewById(R.id.ivLogin);
        mainSelectionLayout = findViewById(R.id.llMainSelection);

        mainNativeAdContainer = mainSelectionLayout.findViewById(R.id.native_ad_container);
        mainAdPlaceholder = mainSelectionLayout.findViewById(R.id.fl_adplaceholder);
        smallSelectionLayout = findViewById(R.id.llMainSelectionSmall);
        smallNativeAdContainer = smallSelectionLayout.findViewById(R.id.native_ad_container_big);
        smallAdPlaceholder = smallSelectionLayout.findViewById(R.id.fl_adplaceholder_big);


        forgotPassText = findViewById(R.id.txtForgotpass);
        emailInput = findViewById(R.id.etd_Email);
        loginButton = findViewById(R.id.btnLogin);
        passwordInput = findViewById(R.id.etPassword);
        registerButton = findViewById(R.id.btnregister);
        forgotPassText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // Typeface.createFromAsset reads the font from the app's assets each time this runs. Only
        // the password field gets the custom font.
        final Typeface font = Typeface.createFromAsset(getAssets(), "font/poppins_regular.ttf");
        passwordInput.setTypeface(font);
    }


    /**
     * Shows a progress dialog and then sends the login request asynchronously with the stored
     * "token_login" as the client token. Retrofit delivers the callbacks on the main thread, and
     * each callback dismisses the dialog before anything else.
     */
    public final void performLogin() {
        Log.e("2122", "loginAPI");

        showProgressDialog(loginActivity, loginActivity.getResources().getString(R.string.loading));
        RetrofitClientInstance.createClient(loginActivity, PrefsHelper.getString("token_login")).create(APIInterface.class).login(emailInput.getText().toString().trim(),
                AppUtils.md5Hash(passwordInput.getText().toString().trim()),
                "android", PrefsHelper.getString("device_token_firebase")).enqueue(new Callback<LoginResponseModel>() {
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                hideProgressDialog();
                // When response.isSuccessful() is false, only the dialog is dismissed and no message is
                // shown.
                if (response.isSuccessful()) {
                    LoginResponseModel loginResponse = response.body();

                    if (loginResponse != null) {
                        // Code 1: the server message is shown as a toast. If data is present and
                        // the activity is not finishing, it saves the login data, user id, token
                        // and IsUserLogin. It then opens the home screen, and finishAffinity
                        // closes this screen and the ones below it in the task, so back does not
                        // return to login. If data is null, only the toast appears.
                        if (loginResponse.getResponseCode() == 1) {

                            AppUtils.showToast(loginActivity, loginResponse.getResponseMsg());
                            LoginDataModel loginDataModel = loginResponse.getData();
                            if (loginDataModel != null) {
                                if (loginActivity != null && !loginActivity.isFinishing()) {
                                    PrefsHelper.setLoginData(loginDataModel);
                                    PrefsHelper.putString("USERS_ID", loginDataModel.getUser_id());
                                    PrefsHelper.putString("token_login", loginDataModel.getToken());

                                    PrefsHelper.saveBoolean("IsUserLogin", true);
                                    startActivity(new Intent(loginActivity, HomeDetailScreenActivity.class));
                                    finishAffinity();
                                }


                            }

                        } else if (loginResponse.getResponseCode() == 2) {
                            // Code 2: offers a resend. Confirming calls resendConfirmRequest, but
                            // only when the network check passes.
                            AppUtils.showConfirmDialog(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginResponse.getResponseMsg(), loginActivity.getResources().getString(R.string.re_send), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (AppUtils.checkNetworkAndNotify(loginActivity, true, false)) {
                                        startResendConfirm(LoginScrnActivity.this);
                                    }
                                }
                            }, loginActivity.getResources().getString(R.string.cancel), null, false, true);

                        } else if (loginResponse.getResponseCode() == 7) {
                            // Code 7: the version is stored in androidVersion before the dialog. A
                            // non-numeric version throws NumberFormatException, and a null
                            // getAppUpdate throws NullPointerException.
                            ConstantsClass.androidVersion = Integer.parseInt(loginResponse.getAppUpdate().getAndroidVersion());
                            showUpdateDialog(loginActivity, loginResponse.getResponseMsg());

                        } else if (loginResponse.getResponseCode() == 8) {
                            // Code 8 passes the server message to AppUtils.logoutUser.
                            AppUtils.logoutUser(loginActivity, true, loginResponse.getResponseMsg());
                        } else if (!AppUtils.isNullOrEmptyString(loginResponse.getResponseMsg())) {
                            AppUtils.showAlert(loginActivity, getString(R.string.app_name), loginResponse.getResponseMsg());
                        }
                    } else {
                        // A successful HTTP response with no body shows the generic
                        // something_went_wrong alert.
                        AppUtils.showAlert(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginActivity.getResources().getString(R.string.something_went_wrong));
                    }
                }
            }

            public void onFailure(Call<LoginResponseModel> call, Throwable th) {
                hideProgressDialog();
                // The network is checked again here with different flags than the login click. A
                // failure while offline shows the network error. A failure while online shows the
                // technical_problem message.
                if (!AppUtils.checkNetworkAndNotify(loginActivity, false, false)) {
                    AppUtils.showAlert(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginActivity.getResources().getString(R.string.error_network));
                } else {
                    AppUtils.showAlert(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginActivity.getResources().getString(R.string.technical_problem));
                }
                th.printStackTrace();
            }
        });
    }

    /**
     * Sends whatever is in emailInput when the user confirms, which may differ from the email that
     * was used to log in. Code 1 shows the server message in an alert rather than a toast. Codes 7
     * and 8 and the failure paths behave as in performLogin.
     */
    public final void resendConfirmRequest() {
        showProgressDialog(loginActivity, loginActivity.getResources().getString(R.string.loading));
        RetrofitClientInstance.createClient(loginActivity, PrefsHelper.getString("token_login")).create(APIInterface.class).resendConfirm(emailInput.getText().toString().trim()).enqueue(new Callback<CommonResponseModel>() {
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    CommonResponseModel resetResponse = response.body();
                    if (resetResponse != null) {
                        if (resetResponse.getResponseCode() == 1) {
                            AppUtils.showAlert(loginActivity, getString(R.string.app_name), resetResponse.getResponseMsg());

                        } else if (resetResponse.getResponseCode() == 7) {
                            ConstantsClass.androidVersion = Integer.parseInt(resetResponse.getAppUpdate().getAndroidVersion());
                            showUpdateDialog(loginActivity, resetResponse.getResponseMsg());
                        } else if (response.body().getResponseCode() == 8) {
                            AppUtils.logoutUser(loginActivity, true, response.body().getResponseMsg());
                        } else if (!AppUtils.isNullOrEmptyString(resetResponse.getResponseMsg())) {
                            AppUtils.showAlert(loginActivity, getString(R.string.app_name), resetResponse.getResponseMsg());
                        }
                    } else {
                        AppUtils.showAlert(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginActivity.getResources().getString(R.string.something_went_wrong));
                    }
                }
            }

            public void onFailure(Call<CommonResponseModel> call, Throwable th) {
                hideProgressDialog();
                if (!AppUtils.checkNetworkAndNotify(loginActivity, false, false)) {
                    AppUtils.showAlert(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginActivity.getResources().getString(R.string.error_network));
                } else {
                    AppUtils.showAlert(loginActivity, loginActivity.getResources().getString(R.string.app_name), loginActivity.getResources().getString(R.string.technical_problem));
                }
                th.printStackTrace();
            }
        });
    }

}
