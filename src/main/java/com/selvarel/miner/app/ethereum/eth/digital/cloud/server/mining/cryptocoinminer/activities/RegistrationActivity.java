/*
 * Runs the sign-up screen: it collects names, username, email, country, password, an optional
 * referral code and an optional profile picture, validates them, and posts them as multipart parts
 * to the sign-up endpoint. onCreate parses the country list and then runs setupToolbar, initViews
 * and setupClickListeners in that order; initViews depends on views that setupToolbar has already
 * found. A picture moves from a permission check to a gallery-or-camera choice, then through
 * onActivityResult into a square crop whose output file becomes imageFile, which registerUser
 * uploads. onStart decides which ad loaders fill the shared ad views. Taps on the agreement links
 * pass through the overridden startActivity, which opens an in-app web view.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CountryModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ixvolio.AdDataStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ixvolio.AppLogger;
import ixvolio.AppUtils;
import ixvolio.BannerAdManager;
import ixvolio.DialogUtils;
import okhttp3.MediaType;
import ixvolio.CountryAdapter;
import ixvolio.FilePathUtils;
import com.soundcloud.android.crop.Crop;
import ixvolio.ImagePicker;
import ixvolio.PrefsHelper;
import okhttp3.RequestBody;
import ixvolio.ActivityTransitions;

/**
 * Acts as the click listener for the register button, the back arrow and the login row, and as the
 * selection listener for the country spinner; onClick and onItemSelected receive those events.
 */
public class RegistrationActivity extends DialogUtils implements View.OnClickListener, AdapterView.OnItemSelectedListener {


    public ImageView backButton, changePassIcon, confirmPasswordToggle, passwordToggle;
    /**
     * Set to this in onCreate and used for every dialog, resource and helper call, so it is null
     * until onCreate runs.
     */
    public Activity activity;
    public Spinner countrySpinner;
    public CheckBox privacyCheckBox;
    public TextView titleView, loginText, termsLink;
    public Button registerButton;
    public EditText firstNameField, lastNameField, userNameField, emailField, passwordField, confirmPasswordField, referralCodeField;
    public RoundedImageView profileImage;
    /**
     * Stays empty until the spinner reports a selection through onItemSelected, and is sent to the
     * server as it stands.
     */
    public String country = "";
    /**
     * Replaced in onCreate by the parsed list before initViews builds the spinner adapter, so
     * spinner positions index straight into this list.
     */
    public  ArrayList<CountryModel> countries = new ArrayList<>();
    public RelativeLayout profilePictureLayout;
    /**
     * Keeps the gallery result apart from the camera result (ImagePicker.REQUEST_CAPTURE) and the
     * crop result (Crop.REQUEST_CROP) in onActivityResult.
     */
    public int GALLERY_REQUEST_CODE = 2;
    /**
     * Always points at the same cache file, so each new crop overwrites the previous one.
     */
    public Uri croppedUri = null;
    /**
     * Holds the captured or picked file first and the cropped file last; registerUser uploads
     * whatever this holds when the button is pressed, and only if the file exists.
     */
    public File imageFile;
    /**
     * Built when the camera option is chosen and read again in onActivityResult, so the capture
     * result depends on this same instance still being set.
     */
    public ImagePicker cameraCapture;
    public LinearLayout loginLayout;

    //Banner ad
    public LinearLayout bannerContainer;
    public View adSection;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout adPlaceholder;
    /**
     * Both flags start true to match the masked fields, and each flip keeps them in step with the
     * field's transformation.
     */
    public Boolean passwordHidden = true;
    public Boolean confirmPasswordHidden = true;

    /**
     * Static forwarders that let the anonymous listeners call the instance methods through an
     * explicit activity reference.
     */
    public static void showImageDialogFor(RegistrationActivity activity) {
        activity.showImageSourceDialog();
    }

    public static void loadBannerAdFor(RegistrationActivity activity, String s) {
        activity.loadBannerAd(s);
    }

    /**
     * A tap on the picture area asks for permissions first; the source dialog opens only from the
     * permission callback.
     */
    private void onProfilePictureClick(View view) {
        checkStoragePermissions();
    }

    /**
     * A null transformation shows plain text and a PasswordTransformationMethod masks it again;
     * the icon and the flag change together so the next tap reverses the state.
     */
    private void togglePasswordVisibility(View view) {
        if (passwordHidden) {
            passwordToggle.setImageResource(R.drawable.ic_visible_pass);
            passwordField.setTransformationMethod(null);
            passwordHidden = false;
        } else {
            passwordToggle.setImageResource(R.drawable.ic_hide_pass);
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            passwordHidden = true;
        }
    }

    /**
     * Shows a two-button dialog: the first button starts a gallery pick and the second starts a
     * camera capture. Both results come back through onActivityResult.
     */
    public final void showImageSourceDialog() {
        AppUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.app_name), activity.getString(R.string.select_option),
                activity.getString(R.string.gallery), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_PICK over external images returns a content Uri in the result
                        // data under GALLERY_REQUEST_CODE.
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, GALLERY_REQUEST_CODE);
                    }
                }, activity.getString(R.string.camera), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new picker is built on every camera choice with orientation fixing and
                        // JPEG output; storing it in the field lets onActivityResult fetch the
                        // bitmap later.
                        cameraCapture = new ImagePicker.ImagePickerBuilder().setFixOrientation(true)
                                .setPhotoRequestCode(1).setImageFormat("jpeg").build(activity);
                        try {
                            cameraCapture.takePicture();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // No camera app to take the picture: the user is told instead of nothing happening.
                            AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.something_went_wrong));
                        }


                    }
                }, true, true);
    }

    /**
     * Shows a progress dialog that both callbacks hide, builds one request body per field, and
     * sends them in one asynchronous call. The server's responseCode then decides which dialog
     * follows.
     */
    public final void registerUser() {
        DialogUtils.showProgressDialog(activity, getResources().getString(R.string.loading));


        // The client is built with the token stored under "token_login" in preferences.
        APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);

        // The picture part stays null when no image was chosen or the file is gone, and null is
        // passed to signUp in that case.
        RequestBody requestBodyProfilePicture = null;
        if (imageFile != null) {
            if (imageFile.exists())
                requestBodyProfilePicture = RequestBody.create(MediaType.parse("image/*"), imageFile);
        }
        // Text fields are trimmed before sending; "  alice " is sent as "alice".
        RequestBody firstName = AppUtils.createPlainTextBody(firstNameField.getText().toString().trim());
        RequestBody lastName = AppUtils.createPlainTextBody(lastNameField.getText().toString().trim());
        RequestBody userName = AppUtils.createPlainTextBody(userNameField.getText().toString().trim());
        RequestBody email = AppUtils.createPlainTextBody(emailField.getText().toString().trim());
        RequestBody userReferrelCode = AppUtils.createPlainTextBody(referralCodeField.getText().toString().trim());
        RequestBody rCountry = AppUtils.createPlainTextBody(country);
        // The trimmed password goes through AppUtils.md5Hash, so the server receives the hash
        // rather than the typed text.
        RequestBody hashedPassword = AppUtils.createPlainTextBody(AppUtils.md5Hash(passwordField.getText().toString().trim()));

        Call<LoginResponseModel> mCall = apiInterface.signUp(requestBodyProfilePicture, firstName, lastName, userName, email, userReferrelCode, rCountry, hashedPassword);
        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why they can touch dialogs directly.
        mCall.enqueue(new Callback<LoginResponseModel>() {

            // Marks ISFIRSTTIME as "true" even when the activity is finishing, and opens the login
            // screen only while the activity is still alive.
            private void openLogin(DialogInterface dialog, int which) {
                PrefsHelper.putString("ISFIRSTTIME", "true");
                if (activity != null && !activity.isFinishing()) {
                    Intent intent = new Intent(activity, LoginScrnActivity.class);
                    startActivity(intent);
                    ActivityTransitions.applyTransition(activity);
                    Log.e("2122 register", PrefsHelper.getString("ISFIRSTTIME"));
                }
            }

            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                DialogUtils.hideProgressDialog();
                // A non-2xx status shows the generic error, while a 2xx reply with a null body
                // shows nothing beyond hiding the progress dialog.
                if (response.isSuccessful()) {
                    LoginResponseModel loginResponseModel = response.body();
                    if (loginResponseModel != null) {
                        // Code 1 shows the server message with a single OK button that leads to
                        // openLogin; the empty second label and null listener leave no second
                        // button action.
                        if (loginResponseModel.getResponseCode() == 1) {
                            AppUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.app_name), loginResponseModel.getResponseMsg(), activity.getResources().getString(R.string.ok), (dialog, which) -> openLogin(dialog, which), "", null, false, false);
                        } else if (loginResponseModel.getResponseCode() == 2) {
                            // Code 2 behaves like code 1 but passes true as the last flag, and
                            // sets ISFIRSTTIME only when the activity is alive.
                            AppUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.app_name), loginResponseModel.getResponseMsg(), activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (activity != null && !activity.isFinishing()) {
                                        PrefsHelper.putString("ISFIRSTTIME", "true");
                                        Intent intent = new Intent(activity, LoginScrnActivity.class);
                                        startActivity(intent);
                                        ActivityTransitions.applyTransition(activity);
                                    }
                                }
                            }, "", null, false, true);
                        }
                        else if (loginResponseModel.getResponseCode() == 7) {
                            // Code 7 stores the parsed Android version from the appUpdate block in
                            // ConstantsClass before the update dialog is shown.
                            ConstantsClass.androidVersion = Integer.parseInt(loginResponseModel.getAppUpdate().getAndroidVersion());
                            DialogUtils.showUpdateDialog(activity, loginResponseModel.getResponseMsg());
                        }  else if (loginResponseModel.getResponseCode() == 8) {
                            // Code 8 hands the server message to AppUtils.logoutUser.
                            AppUtils.logoutUser(activity, true, loginResponseModel.getResponseMsg());

                        } else {
                            // Any other code shows the server message only when it is not empty,
                            // so an empty message leaves the screen silent.
                            if (!AppUtils.isNullOrEmptyString(loginResponseModel.getResponseMsg())) {
                                AppUtils.showAlert(activity, getString(R.string.app_name), loginResponseModel.getResponseMsg());
                            }
                        }
                    }
                } else {
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                DialogUtils.hideProgressDialog();
                // After a failed call the network is checked again: no connection shows the
                // network error, and a working connection shows the technical-problem message.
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
     * Nothing happens unless the stored banner ad data has both an account type and an id. The
     * three listener methods then switch adSection and bannerContainer according to the ad type
     * string they receive.
     */
    public final void loadBannerAd(String bannerpos) {
        AdvertiseDataModelClass addData = AdDataStore.getBannerAdData();

        if (addData.getAccountType() != null && addData.getId() != null) {

            BannerAdManager.getInstance().showSmallBannerAd(activity, addData.getAccountType(), addData.getAddSize(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdFailed(String tag, String adType) {
                    AppLogger.debug("04/12 adType -=-=-=-=>", adType);
                    AppLogger.debug("AA_S Small Banner Ad", "Show Fail");
                    // Only a valueOneText failure hides the section; failures of other types leave
                    // its visibility as it was.
                    if (adType.equals(ConstantsClass.valueOneText)) {
                        adSection.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onAdLoaded(View adView, String adType) {
                    AppLogger.debug("04/12 adType -=-=-=-=>", adType);

                    AppLogger.debug("AA_S Small Banner Ad", "Show Success");
                    // For valueOneText only the section is made visible and adView is not added
                    // here; for valueTwo or valueThree the returned view is put into
                    // bannerContainer.
                    if (adType.equals(ConstantsClass.valueOneText)) {
                        adSection.setVisibility(View.VISIBLE);
                    } else {
                        if (adView != null && (adType.equals(ConstantsClass.valueTwo) || adType.equals(ConstantsClass.valueThree))) {
                            adSection.setVisibility(View.VISIBLE);
                            bannerContainer.setVisibility(View.VISIBLE);
                            // Clearing the container before adding keeps repeated loads from
                            // stacking several ad views in it.
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(adView);
                        }
                    }
                }

                @Override
                public void onAdClosed(String adType) {
                    AppLogger.debug("04/12 adType -=-=-=-=>", adType);
                    // Closing hides the section only for valueTwo ads.
                    if (adType.equals(ConstantsClass.valueTwo)) {
                    adSection.setVisibility(View.GONE);

                        AppLogger.debug("Resmeg ==>", "Close fb Yes");
                    }

                }
            }, nativeAdLayout, adPlaceholder, bannerpos);

        }
    }

    /**
     * Requests storage read/write and camera permissions together; the image source dialog opens
     * only when all three are granted, and a partial grant does nothing.
     */
    public final void checkStoragePermissions() {
        Dexter.withActivity(activity)
                .withPermissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Storage and camera permissions are granted
                            showImageDialogFor(RegistrationActivity.this);


                        } else if (report.isAnyPermissionPermanentlyDenied()) {

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale of
                        // its own.
                        token.continuePermissionRequest();
                    }
                }).onSameThread()
                .check();
    }

    /**
     * Must run after initViews, because it uses the toggle views that initViews looks up.
     */
    public final void setupClickListeners() {
        findViewById(R.id.rl_ProfilePicture).setOnClickListener(this::onProfilePictureClick);
        passwordToggle.setOnClickListener(this::togglePasswordVisibility);
        // Mirrors togglePasswordVisibility for the confirm field, with its own flag so the two
        // fields toggle independently.
        confirmPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmPasswordHidden) {
                    confirmPasswordToggle.setImageResource(R.drawable.ic_visible_pass);
                    confirmPasswordField.setTransformationMethod(null);
                    confirmPasswordHidden = false;
                } else {
                    confirmPasswordToggle.setImageResource(R.drawable.ic_hide_pass);
                    confirmPasswordField.setTransformationMethod(new PasswordTransformationMethod());
                    confirmPasswordHidden = true;
                }


            }
        });
    }

    /**
     * Finds the form and ad views, builds the agreement text and the country spinner, and attaches
     * the click listeners. It relies on setupToolbar having already set backButton.
     */
    public final void initViews() {

        //Native Banner Ad
        confirmPasswordToggle = findViewById(R.id.ivConfHideShowPass);
        passwordToggle = findViewById(R.id.ivHideShowPass);
        bannerContainer = findViewById(R.id.llBanner50);
        // The native ad views are looked up inside the llMainSelection50 container, which is also
        // kept as adSection so the whole block can be hidden at once.
        nativeAdLayout = findViewById(R.id.llMainSelection50).findViewById(R.id.native_ad_container_50);
        adPlaceholder = findViewById(R.id.llMainSelection50).findViewById(R.id.fl_adplaceholder_50);
        adSection = findViewById(R.id.llMainSelection50);

        //others
        firstNameField = findViewById(R.id.et_FirstName);
        registerButton = findViewById(R.id.btnregister);
        privacyCheckBox = findViewById(R.id.chkPrivacy);
        profilePictureLayout = findViewById(R.id.rl_ProfilePicture);
        emailField = findViewById(R.id.etd_Email);
        termsLink = findViewById(R.id.tvlink);
        passwordField = findViewById(R.id.etPassword);
        lastNameField = findViewById(R.id.et_LastName);

        userNameField = findViewById(R.id.et_UserName);
        profileImage = findViewById(R.id.imgProfilePicture);
        countrySpinner = findViewById(R.id.spinnerCountry);
        confirmPasswordField = findViewById(R.id.etCPassword);
        referralCodeField = findViewById(R.id.etReferralCode);
        loginText = findViewById(R.id.tvLogin);
        loginLayout = findViewById(R.id.llLogin);

        // Each href is a link string followed by ":", so tapping it produces an intent whose
        // scheme equals that string; for example, an href of "terms:" gives the scheme "terms".
        // The startActivity override matches that scheme to pick the page.
        String text = "<font color=" + activity.getResources().getColor(R.color.colorWhite) + ">" + activity.getResources().getString(R.string.paragraph_1) + "</font>\n" +
                "<font color= '#F99200'><a href=\"" + activity.getResources().getString(R.string.link_1) + ":\">" + activity.getResources().getString(R.string.hint_link_term_service) + "</a></font>\n" +
                "<font color=" + activity.getResources().getColor(R.color.colorWhite) + ">" + activity.getResources().getString(R.string.paragraph_2) + "</font>\n" +
                "<font color= '#F99200'> <a href=\"" + activity.getResources().getString(R.string.link_2) + ":\">" + activity.getResources().getString(R.string.hint_link_privacy_policy) + "</a></font>\n";
        termsLink.setText(Html.fromHtml(text));
        // LinkMovementMethod makes the anchors tappable; a tap sends an ACTION_VIEW intent through
        // this activity's startActivity.
        termsLink.setMovementMethod(LinkMovementMethod.getInstance());
        CountryAdapter countryAdapter = new CountryAdapter(activity, countries);
        countrySpinner.setPrompt("Select Country");
        countrySpinner.setAdapter(countryAdapter);
        // Setting a selection makes the spinner call onItemSelected, so country is filled in
        // before the user touches the spinner.
        countrySpinner.setSelection(230);
        countrySpinner.setOnItemSelectedListener(this);

        loginLayout.setOnClickListener(this);
        // backButton is assigned in setupToolbar; calling initViews first would leave it null
        // here.
        backButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        //set password typeface
        Typeface customFont = Typeface.createFromAsset(getAssets(), "font/poppins_regular.ttf");
        passwordField.setTypeface(customFont);
        confirmPasswordField.setTypeface(customFont);
    }

    /**
     * Fills in the shared title bar for this screen, hiding the change-password and menu icons and
     * showing the back arrow.
     */
    public final void setupToolbar() {
        titleView = findViewById(R.id.tvCommonTitle);
        titleView.setText(activity.getResources().getString(R.string.register));
        changePassIcon = findViewById(R.id.img_Changepass);
        changePassIcon.setVisibility(View.INVISIBLE);
        backButton = findViewById(R.id.img_Back);
        findViewById(R.id.img_Menu).setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with its own alert, so the
     * user sees one message at a time; it returns true only when every check passes.
     */
    public final boolean validateInputs() {
        if (AppUtils.isNullOrEmptyText(firstNameField.getText().toString().trim())) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_fname));
            return false;
        } else if (AppUtils.isNullOrEmptyText(lastNameField.getText().toString().trim())) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_lname));
            return false;
        } else if (AppUtils.isNullOrEmptyText(userNameField.getText().toString().trim())) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_usrname));
            return false;
        } else if (userNameField.length() < 4 || userNameField.length() > 20) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_usrnamelength));
            return false;
        } else if (!AppUtils.isAlphanumeric(userNameField.getText().toString().trim())) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_usrnamenumbersletters));
            return false;
        } else if (AppUtils.isNullOrEmptyText(emailField.getText().toString().trim())) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_email2));
            return false;
        } else if (!AppUtils.isValidEmail(emailField.getText().toString().trim())) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_email));
            return false;
        } else if (AppUtils.isNullOrEmptyText(passwordField.getText().toString().trim())) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_password));
            return false;
        } else if (passwordField.length() < 5) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_password_length));
            return false;
        } else if (AppUtils.isNullOrEmptyText(confirmPasswordField.getText().toString().trim())) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_c_password));
            return false;
        } else if (confirmPasswordField.length() < 5) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_c_password_length));
            return false;
        } else if (!passwordField.getText().toString().trim().equals(confirmPasswordField.getText().toString().trim())) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_no_password_match));
            return false;
        } else if (!privacyCheckBox.isChecked()) {
            AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.please_accept_privacy_policy_term_and_condition));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImagePicker.REQUEST_CAPTURE) {
                Bitmap bitmap = cameraCapture.getBitmap();
                if (bitmap != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The bitmap is compressed to JPEG at quality 100 in memory before being
                    // written to disk.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    // The folder is built from the external storage root, the app name and
                    // "Camera", and mkdirs creates any missing parents.
                    String pathImage = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Camera";
                    File dir = new File(pathImage);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The file name has one-second resolution, so two captures within the same
                    // second write to the same file.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    Date currentTime = new Date();
                    String time = sdf.format(currentTime);

                    File file = new File(dir, time + ".png");
                    // try-with-resources closes the stream in every case; on a write error the
                    // method shows a toast and returns before imageFile is changed.
                    try (FileOutputStream fo = new FileOutputStream(file)) {
                        fo.write(bytes.toByteArray());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Picture not taken!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    imageFile = file;

                    // The crop reads from the saved capture and writes to the shared cache file,
                    // then returns under Crop.REQUEST_CROP.
                    final Uri sourceUri = Uri.fromFile(new File(String.valueOf(imageFile)));
                    croppedUri = Uri.fromFile(new File(getCacheDir(), "cropped1"));

                    if (activity != null && !activity.isFinishing()) {
                        Crop.of(sourceUri, croppedUri)
                                .asSquare()
                                .start(activity);
                    }
                } else {
                    Toast.makeText(activity, "Picture not taken!", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == GALLERY_REQUEST_CODE) {
                // FilePathUtils turns the gallery Uri into a File; any exception is only printed,
                // which leaves whatever value imageFile holds at that point.
                Uri imageUri = data.getData();
                try {
                    imageFile = FilePathUtils.getFileFromUri(activity, imageUri);

                    final Uri sourceUri = Uri.fromFile(new File(String.valueOf(imageFile)));
                    croppedUri = Uri.fromFile(new File(getCacheDir(), "cropped1"));
                    if (activity != null && !activity.isFinishing()) {
                        Crop.of(sourceUri, croppedUri)
                                .asSquare()
                                .start(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == Crop.REQUEST_CROP) {
                // cropped image result
                try {
                    // The cropped output replaces imageFile, so the upload sends the square crop,
                    // and the same file is decoded at full size for the preview.
                    imageFile = new File(FilePathUtils.getPathFromUri(activity, Crop.getOutput(data)));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap thumbNail = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                    profileImage.setImageBitmap(thumbNail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden through the first-name field before the screen closes, so it does
        // not stay open over the next screen.
        AppUtils.hideKeyboardForView(firstNameField, activity);
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        // Registration runs only if validation passes and then a network check passes; && skips
        // the network check when validation fails. The back arrow and the login row both just
        // close this screen.
        switch (v.getId()) {
            case R.id.btnregister:
                if (validateInputs() && AppUtils.checkNetworkAndNotify(activity, true, false)) {
                    registerUser();
                }
                break;
            case R.id.img_Back:
            case R.id.llLogin:
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        activity = this;
        AppUtils.setPrimaryStatusBar(RegistrationActivity.this);
        countries = AppUtils.parseCountries(activity);
        setupToolbar();
        initViews();
        setupClickListeners();
    }

    @Override
    public void onStart() {
        // Runs on every start, so ads reload each time the screen returns. Both loaders run when
        // AdvertiseType equals valueOneText (ignoring case) and the availability key is empty or
        // "1"; otherwise only the native loader runs.
        super.onStart();
        if (!AppUtils.isEmptyString(PrefsHelper.getString("AdvertiseType")) && PrefsHelper.getString("AdvertiseType").equalsIgnoreCase(ConstantsClass.valueOneText)
                && (AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) || (!AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) && PrefsHelper.getString(ConstantsClass.advertiseAvailableKey).equalsIgnoreCase("1")))) {
            loadNativeAd(ConstantsClass.valueZeroText);
            loadBannerAd(ConstantsClass.valueZeroText);
        } else {
            loadNativeAd(ConstantsClass.valueZeroText);
        }

    }

    // Links in the agreement text use custom schemes; open them in the in-app web view.
    @Override
    public void startActivity(Intent intent) {
        // Matching intents are swapped for an explicit WebviewActivity intent with no scheme; that
        // nested call falls through to super, so the override never loops.
        if (intent != null && intent.getScheme() != null)
            if (intent.getScheme().equalsIgnoreCase(activity.getResources().getString(R.string.link_2))) {
                if (activity != null && !activity.isFinishing())
                    startActivity(new Intent(activity, WebviewActivity.class).putExtra("isterm", false).putExtra("link", "https://portal.example/privacy-policy.html"));
            } else if (intent.getScheme().equalsIgnoreCase(activity.getResources().getString(R.string.link_1))) {
                if (activity != null && !activity.isFinishing())
                    startActivity(new Intent(activity, WebviewActivity.class).putExtra("isterm", true).putExtra("link", "https://portal.example/terms-conditions.html"));
            } else super.startActivity(intent);
        else super.startActivity(intent);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the name of the country at the chosen position; the list and the adapter share
        // the same order.
        country = countries.get(position).getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * load native ad
     */
    public final void loadNativeAd(String adType) {
        // Uses the same ad data gate as loadBannerAd: nothing loads without both an account type
        // and an id.
        AdvertiseDataModelClass addData = AdDataStore.getBannerAdData();
        if (addData.getAccountType() != null && addData.getId() != null) {
            BannerAdManager.getInstance().loadBannerAd(activity, addData.getAccountType(), addData.getAddSize(), addData.getId(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdFailed(String txt, String adType) {
                    AppLogger.debug("04/12 adType -=-=-=-=>", adType);
                    // A valueTwo failure clears and hides the container and the section; other
                    // types are left as they are.
                    if (adType.equals(ConstantsClass.valueTwo)) {
                        if (bannerContainer != null) {
                            adSection.setVisibility(View.GONE);
                            bannerContainer.setVisibility(View.GONE);
                            bannerContainer.removeAllViews();
                        }
                    }
                }

                //UI HANDLING HERE
                @Override
                public void onAdLoaded(View adView, String adType) {
                    AppLogger.debug("04/12 adType -=-=-=-=>", adType);
                    // A loaded valueTwo or valueThree view replaces the container contents. Any
                    // other result, including a null view, falls back to loadBannerAd with
                    // valueZeroText.
                    if (adView != null && (adType.equals(ConstantsClass.valueTwo) || adType.equals(ConstantsClass.valueThree))) {
                        adSection.setVisibility(View.VISIBLE);
                        bannerContainer.setVisibility(View.VISIBLE);
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(adView);
                    } else {
                        loadBannerAdFor(RegistrationActivity.this, ConstantsClass.valueZeroText);
                    }
                }

                @Override
                public void onAdClosed(String error) {
                    // Closing only logs the type string passed in.
                    AppLogger.debug("04/12 adType -=-=-=-=>", error);

                }
            }, addData.getAccountNo(), adType, nativeAdLayout);
        }
    }

}
