/*
 * Shows the signed-in user's saved profile, lets them edit names and country, pick and crop a new
 * picture and change their password, and sends the changes to the server through Retrofit; it also
 * fills several ad slots each time it starts. onCreateView loads the country list, then bindViews
 * fills the form from the login data kept by PrefsHelper. A picture goes from a permission check
 * to a camera or gallery choice, through onActivityResult, to Crop, and ends in imageFile, which
 * updateProfile uploads. The update button runs validateFields, then the network check, then
 * updateProfile, while selectedCountry, imageFile and the password strings are shared fields that
 * these steps read and write.
 */
package ixvolio;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.ChangePasswordRequest;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CountryModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.soundcloud.android.crop.Crop;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener and spinner listener: onClick reacts only to btnUpdate,
 * and onItemSelected keeps selectedCountry in step with the spinner.
 */
public class UpdateProfileFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public EditText etLastName;
    public LoginDataModel loginData;
    public LinearLayout llReference;

    public Spinner spinnerCountry;

    public LinearLayout llBanner50;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout adPlaceholder;
    public View mainSelection50;
    public NativeAdLayout nativeAdLayout50;
    public FrameLayout adPlaceholder50;
    /**
     * Each flag is true while its field is masked, and the matching toggle method flips it. The
     * flags live on the fragment, not on the dialog, so a dialog opened again starts from whatever
     * state the last toggle left.
     */
    public Boolean oldPasswordHidden = Boolean.TRUE;
    public Boolean newPasswordHidden = Boolean.TRUE;
    public Boolean confirmPasswordHidden = Boolean.TRUE;

    public ImageView imgProfilePicture;
    /**
     * Crop writes to this cache-directory file. Every pick reuses the same name, so each crop
     * overwrites the previous one.
     */
    public Uri croppedImageUri = null;
    public View mainSelection;
    public EditText etReferralEmail;
    public EditText etEmail;
    public EditText etSurname;
    public Button btnUpdate;
    public Activity activity;
    public EditText etFirstName;
    /**
     * Only the camera branch of openImagePicker assigns this, and the REQUEST_CAPTURE path of
     * onActivityResult reads the bitmap back from it, so it must be set before a capture result
     * arrives.
     */
    public ImagePicker imagePicker;
    /**
     * Stays empty until the spinner reports a selection, and it is sent as the country part of the
     * update request.
     */
    public String selectedCountry = "";
    /**
     * Replaced in onCreateView before the adapter is built from it, so list indexes line up with
     * spinner positions.
     */
    public ArrayList<CountryModel> countryList = new ArrayList<>();
    /**
     * The request code for the gallery pick, told apart in onActivityResult from the photo request
     * code given to the camera picker in openImagePicker.
     */
    public final int pickImageRequestCode = 2;
    /**
     * Set by a saved camera shot or a resolved gallery file, then replaced by the cropped output.
     * updateProfile uploads it only when it is non-null and exists on disk.
     */
    public File imageFile;
    /**
     * The three password strings hold the trimmed dialog input. changePassword reads oldPassword
     * and newPassword from here, so onSavePasswordClicked must fill them first.
     */
    public String email = "";
    public String oldPassword = "";
    public String newPassword = "";
    public String confirmPassword = "";

    /**
     * A null transformation method shows the text in plain form, and a
     * PasswordTransformationMethod masks it again. The icon switches along with it, so the icon
     * always reflects the current state.
     */
    private void toggleNewPasswordVisibility(ImageView imageView, EditText editText, View view) {
        if (this.newPasswordHidden) {
            imageView.setImageResource(R.drawable.ic_visible_pass);
            editText.setTransformationMethod(null);
            this.newPasswordHidden = false;
        } else {
            imageView.setImageResource(R.drawable.ic_hide_pass);
            editText.setTransformationMethod(new PasswordTransformationMethod());
            this.newPasswordHidden = true;
        }
    }

    /**
     * Same toggle as for the new password, written with an early return instead of an else branch.
     */
    private void toggleOldPasswordVisibility(ImageView imageView, EditText editText, View view) {
        if (this.oldPasswordHidden) {
            imageView.setImageResource(R.drawable.ic_visible_pass);
            editText.setTransformationMethod(null);
            this.oldPasswordHidden = false;
            return;
        }
        imageView.setImageResource(R.drawable.ic_hide_pass);
        editText.setTransformationMethod(new PasswordTransformationMethod());
        this.oldPasswordHidden = true;
    }

    /**
     * Runs the checks in a fixed order, and the first one that fails shows an alert and stops. The
     * dialog stays open in that case, because only changePassword dismisses it. Values are
     * trimmed, so a field holding only spaces counts as empty. For example, new "abcd" fails the
     * length check at 4 characters, new "abcde" with confirm "abcdf" fails the match check, and
     * new equal to old is rejected.
     */
    private void onSavePasswordClicked(EditText edtOldPassword, EditText edtNewPassword, EditText edtConfPassword, Dialog dialog, View view) {
        this.oldPassword = edtOldPassword.getText().toString().trim();
        this.newPassword = edtNewPassword.getText().toString().trim();
        this.confirmPassword = edtConfPassword.getText().toString().trim();
        if (AppUtils.isNullOrEmptyText(this.oldPassword) || edtOldPassword.length() <= 0) {
            AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.enter_oldpassword));
            return;
        }
        if (AppUtils.isNullOrEmptyText(this.newPassword) || edtNewPassword.length() <= 0) {
            AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.enter_newpassword));
        } else if (this.newPassword.length() < 5) {
            AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.alert_new_password_length));
        } else if (AppUtils.isNullOrEmptyText(this.confirmPassword) || edtConfPassword.length() <= 0) {
            AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.enter_conf_pass));
        } else if (this.confirmPassword.length() < 5) {
            AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.alert_conf_password_length));
        } else if (!this.newPassword.equals(this.confirmPassword)) {
            AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.new_con_pass_match));
        } else if (this.newPassword.equals(this.oldPassword)) {
            AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.oldnewpass_notmatch));
        } else if (AppUtils.checkNetworkAndNotify(this.activity, true, false)) {
            changePassword(dialog);
        }
    }

    /**
     * The keyboard is hidden first so that it does not stay on screen over the opened drawer.
     */
    private void onMenuClicked(View v) {
        AppUtils.hideKeyboard(getActivity());
        HomeDetailScreenActivity.openDrawer();
    }

    /**
     * First name, last name and surname must each be non-blank after trimming, checked in that
     * order, and only the first failure is reported. The surname field is disabled in bindViews
     * and filled from the stored username, so it fails only when that stored value is blank.
     */
    public final boolean validateFields() {
        if (AppUtils.isBlankOrNullText(this.etFirstName.getText().toString().trim())) {
            AppUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.app_name), this.activity.getResources().getString(R.string.error_fname));
            return false;
        } else if (AppUtils.isBlankOrNullText(this.etLastName.getText().toString().trim())) {
            AppUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.app_name), this.activity.getResources().getString(R.string.error_lname));
            return false;
        } else if (!AppUtils.isBlankOrNullText(this.etSurname.getText().toString().trim())) {
            return true;
        } else {
            AppUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.app_name), this.activity.getResources().getString(R.string.error_surname));
            return false;
        }
    }

    /**
     * Builds a client carrying the stored login token and sends a multipart request. The parts are
     * the stored user id, the three trimmed names, selectedCountry, and the picture. The progress
     * dialog opened here is hidden first thing in both callbacks.
     */
    public final void updateProfile() {
        DialogUtils.showProgressDialog(this.activity, this.activity.getResources().getString(R.string.loading));
        // Stays null when no picture has been chosen or the file is gone, and is passed to the
        // call as null in that case.
        RequestBody requestBody = null;
        APIInterface apiService = RetrofitClientInstance.createClient(this.activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
        if (this.imageFile != null && this.imageFile.exists()) {
            requestBody = RequestBody.create(MediaType.parse("image/*"), this.imageFile);
        }
        // The call is enqueued, so the method returns at once. Retrofit on Android delivers the
        // callbacks below on the main thread, which lets them touch views directly.
        apiService.updateProfile(AppUtils.createPlainTextBody(PrefsHelper.getString("USERS_ID")), AppUtils.createPlainTextBody(this.etFirstName.getText().toString().trim()), AppUtils.createPlainTextBody(this.etLastName.getText().toString().trim()), AppUtils.createPlainTextBody(this.etSurname.getText().toString().trim()), AppUtils.createPlainTextBody(this.selectedCountry), requestBody).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> apiCall, Response<LoginResponseModel> apiResponse) {
                DialogUtils.hideProgressDialog();
                // An HTTP error or a null body skips this block and falls to the generic alert at
                // the end. A successful, non-null body always returns inside it.
                if (apiResponse.isSuccessful()) {
                    LoginResponseModel mLoginResponseModel = apiResponse.body();
                    if (mLoginResponseModel != null) {
                        // Code 1: the returned login data replaces the stored copy and the drawer
                        // name is refreshed. Navigation waits until the user dismisses the
                        // message.
                        if (mLoginResponseModel.getResponseCode() == 1) {
                            PrefsHelper.setLoginData(mLoginResponseModel.getData());
                            HomeDetailScreenActivity.updateProfileName();
                            AppUtils.showMessageWithCallback(UpdateProfileFragment.this.activity, mLoginResponseModel.getResponseMsg());
                            // The dismiss callback is set through a static setter right after the
                            // message is shown, and it decides where the user goes next.
                            AppUtils.setDismissCallback(new AppUtils.DismissCallback() {
                                @Override
                                public void onDismiss() {
                                    // An ad is tried only when AppUtils.nextSecondaryIndex()
                                    // returns 4. Any other value goes straight to HomeFragment.
                                    if (AppUtils.nextSecondaryIndex() == 4) {
                                        AdvertiseDataModelClass mAdvertiseDataModelClass = AdDataStore.getCurrentAd();

                                        // A current ad with no type, no id or an empty id cannot
                                        // be shown, so the user goes straight home and the button
                                        // is re-enabled.
                                        if (mAdvertiseDataModelClass.getAccountType() == null || mAdvertiseDataModelClass.getId() == null || mAdvertiseDataModelClass.getId().equalsIgnoreCase("")) {
                                            // The activity check keeps a fragment transaction from
                                            // being committed on a missing or finishing activity.
                                            if (UpdateProfileFragment.this.getActivity() != null && !UpdateProfileFragment.this.getActivity().isFinishing()) {
                                                UpdateProfileFragment.this.btnUpdate.setEnabled(true);
                                                UpdateProfileFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frmnt_Container, new HomeFragment()).commit();
                                            }
                                            return;
                                        }
                                        // Shows the ad prepared by preloadAd in onStart. Its
                                        // completion callback leads to the same guarded move to
                                        // HomeFragment.
                                        AdDisplayManager.getInstance().showAd(UpdateProfileFragment.this.activity, mAdvertiseDataModelClass.getAccountType(), mAdvertiseDataModelClass.getId(), mAdvertiseDataModelClass.getAccountNo(), (selectedAccount) -> {
                                            openHomeFragment(selectedAccount);
                                        }, true, true, ConstantsClass.valueZeroText);
                                    } else if (UpdateProfileFragment.this.getActivity() != null && !UpdateProfileFragment.this.getActivity().isFinishing()) {
                                        UpdateProfileFragment.this.btnUpdate.setEnabled(true);
                                        UpdateProfileFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frmnt_Container, new HomeFragment()).commit();
                                    }
                                }

                                // The same guarded navigation as the other branches: it re-enables
                                // the button and replaces the container with HomeFragment.
                                private void openHomeFragment(String accountNo) {
                                    if (UpdateProfileFragment.this.getActivity() != null && !UpdateProfileFragment.this.getActivity().isFinishing()) {
                                        UpdateProfileFragment.this.btnUpdate.setEnabled(true);
                                        UpdateProfileFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frmnt_Container, new HomeFragment()).commit();
                                    }
                                }
                            });
                        } else if (mLoginResponseModel.getResponseCode() == 7) {
                            UpdateProfileFragment.this.btnUpdate.setEnabled(true);
                            ConstantsClass.androidVersion = Integer.parseInt(mLoginResponseModel.getAppUpdate().getAndroidVersion());
                            DialogUtils.showUpdateDialog(UpdateProfileFragment.this.activity, mLoginResponseModel.getResponseMsg());
                        } else if (mLoginResponseModel.getResponseCode() == 8) {
                            AppUtils.logoutUser(UpdateProfileFragment.this.activity, true, mLoginResponseModel.getResponseMsg());
                        } else {
                            UpdateProfileFragment.this.btnUpdate.setEnabled(true);
                            if (!AppUtils.isNullOrEmptyString(mLoginResponseModel.getResponseMsg())) {
                                AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getString(R.string.app_name), mLoginResponseModel.getResponseMsg());
                            }
                        }
                        return;
                    }
                }
                // Reached for an HTTP error status or a successful response with no body.
                UpdateProfileFragment.this.btnUpdate.setEnabled(true);
                AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getResources().getString(R.string.app_name), UpdateProfileFragment.this.activity.getResources().getString(R.string.something_went_wrong));
            }

            @Override
            public void onFailure(Call<LoginResponseModel> apiCall, Throwable th) {
                DialogUtils.hideProgressDialog();
                UpdateProfileFragment.this.btnUpdate.setEnabled(true);
                if (AppUtils.checkNetworkAndNotify(UpdateProfileFragment.this.activity, true, false)) {
                    AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getResources().getString(R.string.app_name), UpdateProfileFragment.this.activity.getResources().getString(R.string.technical_problem));
                } else {
                    AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getResources().getString(R.string.app_name), UpdateProfileFragment.this.activity.getResources().getString(R.string.error_network));
                }
                th.printStackTrace();
            }
        });
    }

    /**
     * Builds a new Dialog on every call. The window background is transparent so that only the
     * layout's own drawing shows. The three eye icons toggle their fields, Save validates through
     * onSavePasswordClicked, and Cancel closes the dialog without clearing the stored password
     * strings.
     */
    public final void showChangePasswordDialog() {
        final Dialog dialog = new Dialog(this.activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_change_pass);
        final EditText edtOldPassword = dialog.findViewById(R.id.edtOldPassword);
        final EditText edtNewPassword = dialog.findViewById(R.id.edtNewPassword);
        final EditText edtConfPassword = dialog.findViewById(R.id.edtConfNewPassword);
        TextView btnSave = dialog.findViewById(R.id.btnSave);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        final ImageView ivOldHideShow = dialog.findViewById(R.id.ivOldHideShowPass);
        final ImageView ivNewHideShow = dialog.findViewById(R.id.ivNewHideShowPass);
        final ImageView ivConHideShow = dialog.findViewById(R.id.ivConHideShowPass);
        // The font is loaded from assets each time the dialog opens and applied to the three
        // password fields.
        Typeface typeface_regular = Typeface.createFromAsset(this.activity.getAssets(), "font/poppins_regular.ttf");
        edtOldPassword.setTypeface(typeface_regular);
        edtNewPassword.setTypeface(typeface_regular);
        edtConfPassword.setTypeface(typeface_regular);
        ivOldHideShow.setOnClickListener((v) -> {
            toggleOldPasswordVisibility(ivOldHideShow, edtOldPassword, v);
        });
        ivNewHideShow.setOnClickListener((v) -> {
            toggleNewPasswordVisibility(ivNewHideShow, edtNewPassword, v);
        });
        ivConHideShow.setOnClickListener((v) -> {
            toggleConfirmPasswordVisibility(ivConHideShow, edtConfPassword, v);
        });
        btnSave.setOnClickListener((v) -> {
            onSavePasswordClicked(edtOldPassword, edtNewPassword, edtConfPassword, dialog, v);
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Looks up the ad settings at the given index. When both type and id are present, it loads a
     * native ad into nativeAdLayout and adPlaceholder; when the load succeeds, loadNativeAd is
     * called with the same index to display it. A missing entry, type or id does nothing.
     */
    public final void loadExitAd(int index, String tag) {
        AdvertiseDataModelClass mAdvertiseDataModelClass = AdDataStore.getAdByIndex(index);
        if (mAdvertiseDataModelClass != null) {
            if (mAdvertiseDataModelClass.getAccountType() == null || mAdvertiseDataModelClass.getId() == null) {
            } else {
                NativeAdManager.getInstance().loadNativeAd(this.activity, mAdvertiseDataModelClass.getAccountType(), mAdvertiseDataModelClass.getId(), new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String msg) {
                        Log.e("Ads Exit Dlg==>", "" + msg);
                        UpdateProfileFragment.this.loadNativeAd(index, ConstantsClass.valueZeroText);
                    }

                    @Override
                    public void onAdFailed(String adError) {
                        Log.e("Ads Exit Dlg==>", "" + adError);
                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("Ads Exit Dlg ==>", "Close fb Yes");
                    }
                }, index, this.nativeAdLayout, this.adPlaceholder, tag);
            }
        }
    }

    /**
     * AdDataStore.getBannerAdData() is dereferenced without a null check, so it must return an
     * object. Nothing is loaded unless both the type and the id are present.
     */
    public final void loadBannerAd(String tag) {
        final AdvertiseDataModelClass mAdvertiseDataModelClass = AdDataStore.getBannerAdData();
        if (mAdvertiseDataModelClass.getAccountType() != null && mAdvertiseDataModelClass.getId() != null) {
            BannerAdManager.getInstance().loadBannerAd(this.activity, mAdvertiseDataModelClass.getAccountType(), mAdvertiseDataModelClass.getAddSize(), mAdvertiseDataModelClass.getId(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdClosed(String adType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adType);
                }

                @Override
                public void onAdFailed(String adType, String Msg) {
                    AppLogger.log("04/12 adType -=-=-=-=>", Msg);
                    // Only a failure message equal to ConstantsClass.valueTwo hides and empties
                    // the banner area, and llBanner50 is null-checked first.
                    if (Msg.equals(ConstantsClass.valueTwo) && UpdateProfileFragment.this.llBanner50 != null) {
                        UpdateProfileFragment.this.mainSelection50.setVisibility(View.GONE);
                        UpdateProfileFragment.this.llBanner50.setVisibility(View.GONE);
                        UpdateProfileFragment.this.llBanner50.removeAllViews();
                    }
                }

                @Override
                public void onAdLoaded(View bannerView, String adType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adType);
                    // With no view, or an adType other than valueTwo or valueThree, control falls
                    // back to loadSmallBannerAd. Otherwise the view replaces whatever llBanner50
                    // held, since removeAllViews runs first so repeated loads do not stack
                    // banners.
                    if (bannerView == null || !(adType.equals(ConstantsClass.valueTwo) || adType.equals(ConstantsClass.valueThree))) {
                        UpdateProfileFragment.this.loadSmallBannerAd(ConstantsClass.valueZeroText);
                        return;
                    }

                    UpdateProfileFragment.this.mainSelection50.setVisibility(View.VISIBLE);
                    UpdateProfileFragment.this.llBanner50.setVisibility(View.VISIBLE);
                    UpdateProfileFragment.this.llBanner50.removeAllViews();
                    UpdateProfileFragment.this.llBanner50.addView(bannerView);
                }
            }, mAdvertiseDataModelClass.getAccountNo(), tag, this.nativeAdLayout50);
        }
    }

    /**
     * Offers gallery or camera. The gallery sends an ACTION_PICK intent for external images, and
     * the camera builds an ImagePicker that fixes orientation, uses request code 1 and saves as
     * JPEG. Both start from the fragment, so their results reach this fragment's onActivityResult.
     */
    public final void openImagePicker() {
        AppUtils.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.app_name), this.activity.getString(R.string.select_option), this.activity.getString(R.string.gallery), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                UpdateProfileFragment.this.startActivityForResult(intent, pickImageRequestCode);
            }
        }, this.activity.getString(R.string.camera), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new picker is built on each camera choice, replacing any earlier one.
                UpdateProfileFragment.this.imagePicker = new ImagePicker.ImagePickerBuilder().setFixOrientation(true).setPhotoRequestCode(1).setImageFormat("jpeg").build(UpdateProfileFragment.this.activity);
                try {
                    UpdateProfileFragment.this.imagePicker.takePicture();
                } catch (Exception e) {
                    e.printStackTrace();
                    // No camera app to take the picture: the user is told instead of nothing happening.
                    AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getString(R.string.app_name), UpdateProfileFragment.this.activity.getString(R.string.something_went_wrong));
                }
            }
        }, true, true);
    }

    /**
     * Displays the native ad already prepared for the index. mainSelection becomes visible on load
     * and is hidden on failure or close, so the slot never shows empty after an error. A missing
     * entry, type or id leaves the slot unchanged.
     */
    public final void loadNativeAd(int index, String TAG) {
        final AdvertiseDataModelClass mAdvertiseDataModelClass = AdDataStore.getAdByIndex(index);

        if (mAdvertiseDataModelClass == null || mAdvertiseDataModelClass.getAccountType() == null || mAdvertiseDataModelClass.getId() == null) {
        } else {
            NativeAdManager.getInstance().showNativeAd(this.activity, mAdvertiseDataModelClass.getAccountType(), index, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String msg) {
                    Log.e("Display Native Ads==>", "" + msg);
                    UpdateProfileFragment.this.mainSelection.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed(String adError) {
                    UpdateProfileFragment.this.mainSelection.setVisibility(View.GONE);
                    Log.e("Display Native Ads==>", "" + adError);
                }

                @Override
                public void onAdClosed() {
                    UpdateProfileFragment.this.mainSelection.setVisibility(View.GONE);
                    Log.e("Res-meg ==>", "Close fb Yes");
                }
            }, this.nativeAdLayout, this.adPlaceholder, TAG);
        }
    }

    /**
     * Fills the smaller ad slot. A load of type valueOneText only shows the container, while
     * valueTwo or valueThree with a view places that view in llBanner50, clearing it first.
     */
    public final void loadSmallBannerAd(String tag) {
        final AdvertiseDataModelClass mAdvertiseDataModelClass = AdDataStore.getBannerAdData();
        if (mAdvertiseDataModelClass.getAccountType() != null && mAdvertiseDataModelClass.getId() != null) {
            BannerAdManager.getInstance().showSmallBannerAd(this.activity, mAdvertiseDataModelClass.getAccountType(), mAdvertiseDataModelClass.getAddSize(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdClosed(String adType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adType);
                    // Only a close event of type valueTwo hides the container.
                    if (adType.equals(ConstantsClass.valueTwo)) {
                        UpdateProfileFragment.this.mainSelection50.setVisibility(View.GONE);
                        AppLogger.log("Resmeg ==>", "Close fb Yes");
                    }
                }

                @Override
                public void onAdFailed(String adType, String Msg) {
                    AppLogger.log("04/12 adType -=-=-=-=>", Msg);
                    AppLogger.log("AA_S Small Banner Ad", "Show Fail");
                    // The container is hidden only when the failure message equals valueOneText.
                    // Other failures leave it as it was.
                    if (Msg.equals(ConstantsClass.valueOneText)) {
                        UpdateProfileFragment.this.mainSelection50.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdLoaded(View bannerView, String adType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", adType);
                    AppLogger.log("AA_S Small Banner Ad", "Show Success");
                    if (adType.equals(ConstantsClass.valueOneText)) {
                        UpdateProfileFragment.this.mainSelection50.setVisibility(View.VISIBLE);
                    } else if (bannerView != null && (adType.equals(ConstantsClass.valueTwo) || adType.equals(ConstantsClass.valueThree))) {

                        UpdateProfileFragment.this.mainSelection50.setVisibility(View.VISIBLE);
                        UpdateProfileFragment.this.llBanner50.setVisibility(View.VISIBLE);
                        UpdateProfileFragment.this.llBanner50.removeAllViews();
                        UpdateProfileFragment.this.llBanner50.addView(bannerView);
                    }
                }
            }, this.nativeAdLayout50, this.adPlaceholder50, tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: activity must be set before the country list is parsed and the
        // toolbar is built, and countryList must be loaded before bindViews builds the spinner
        // adapter from it.
        View view = inflater.inflate(R.layout.fragment_account_data, container, false);
        this.activity = getActivity();
        this.countryList = AppUtils.parseCountries(this.activity);
        AppUtils.setGradientStatusBar(this.activity);
        setupToolbar(view);
        bindViews(view);
        bindClickListeners(view);
        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes countryList directly, which holds because the adapter was built
        // from that same list.
        this.selectedCountry = this.countryList.get(position).getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        // Only btnUpdate is handled. Other view ids do nothing.
        switch (view.getId()) {
            case R.id.btnUpdate:
                // The button is disabled before the request so the update cannot be sent twice.
                // The callbacks in updateProfile re-enable it, except when the user is logged out.
                if (validateFields() && AppUtils.checkNetworkAndNotify(this.activity, true, false)) {
                    this.btnUpdate.setEnabled(false);
                    updateProfile();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both banners load when the stored AdvertiseType equals valueOneText and the
        // advertiseAvailableKey entry is empty or "1"; otherwise only the larger banner loads.
        // This runs on every onStart, so returning to the screen loads the ads again.
        if (!AppUtils.isEmptyString(PrefsHelper.getString("AdvertiseType")) && PrefsHelper.getString("AdvertiseType").equalsIgnoreCase(ConstantsClass.valueOneText) && (AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) || (!AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) && PrefsHelper.getString(ConstantsClass.advertiseAvailableKey).equalsIgnoreCase("1")))) {
            loadBannerAd(ConstantsClass.valueZeroText);
            loadSmallBannerAd(ConstantsClass.valueZeroText);
        } else {
            loadBannerAd(ConstantsClass.valueZeroText);
        }
        loadNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadExitAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        // Preloads the current full-screen ad so it is ready when the update-success flow calls
        // showAd.
        AdvertiseDataModelClass mAdvertiseDataModelClass = AdDataStore.getCurrentAd();
        if (mAdvertiseDataModelClass != null && mAdvertiseDataModelClass.getAccountType() != null && mAdvertiseDataModelClass.getId() != null && !mAdvertiseDataModelClass.getId().equalsIgnoreCase("")) {
            AdDisplayManager.getInstance().preloadAd(this.activity, mAdvertiseDataModelClass.getAccountType(), mAdvertiseDataModelClass.getId(), mAdvertiseDataModelClass.getAccountNo(), true, ConstantsClass.valueZeroText);
        }
    }

    /**
     * Sends the stored user id with AppUtils.md5Hash of the trimmed old and new passwords, taken
     * from the fields filled by onSavePasswordClicked. The dialog is passed in so it can be closed
     * only on the outcomes that end the change.
     */
    public final void changePassword(Dialog dialog) {
        DialogUtils.showProgressDialog(this.activity, getString(R.string.loading));
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setUser_id("USERS_ID");
        changePasswordRequest.setOld_password(AppUtils.md5Hash(this.oldPassword));
        changePasswordRequest.setNew_password(AppUtils.md5Hash(this.newPassword));
        RetrofitClientInstance.createClient(this.activity, PrefsHelper.getString("token_login")).create(APIInterface.class).changePassword(PrefsHelper.getString("USERS_ID"), AppUtils.md5Hash(this.oldPassword), AppUtils.md5Hash(this.newPassword)).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> apiCall, Response<LoginResponseModel> apiResponse) {
                DialogUtils.hideProgressDialog();
                if (apiResponse.isSuccessful()) {
                    LoginResponseModel mLoginResponseModel = apiResponse.body();
                    // A successful status with no body gets the generic alert and leaves the
                    // dialog open.
                    if (mLoginResponseModel == null) {
                        DialogUtils.hideProgressDialog();
                        AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getResources().getString(R.string.app_name), UpdateProfileFragment.this.activity.getResources().getString(R.string.something_went_wrong));
                    } else if (mLoginResponseModel.getResponseCode() == 1) {
                        AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getString(R.string.app_name), mLoginResponseModel.getResponseMsg());
                        dialog.dismiss();
                    } else if (mLoginResponseModel.getResponseCode() == 7) {
                        ConstantsClass.androidVersion = Integer.parseInt(mLoginResponseModel.getAppUpdate().getAndroidVersion());
                        DialogUtils.showUpdateDialog(UpdateProfileFragment.this.activity, mLoginResponseModel.getResponseMsg());
                        dialog.dismiss();
                    } else if (mLoginResponseModel.getResponseCode() == 8) {
                        // Code 8 logs the user out with the server message.
                        AppUtils.logoutUser(UpdateProfileFragment.this.activity, true, mLoginResponseModel.getResponseMsg());
                    } else if (!AppUtils.isNullOrEmptyString(mLoginResponseModel.getResponseMsg())) {
                        AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getString(R.string.app_name), mLoginResponseModel.getResponseMsg());
                    }
                } else {
                    AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getResources().getString(R.string.app_name), UpdateProfileFragment.this.activity.getResources().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> apiCall, Throwable th) {
                DialogUtils.hideProgressDialog();
                if (AppUtils.checkNetworkAndNotify(UpdateProfileFragment.this.activity, true, false)) {
                    AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getResources().getString(R.string.app_name), UpdateProfileFragment.this.activity.getResources().getString(R.string.technical_problem));
                } else {
                    AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getResources().getString(R.string.app_name), UpdateProfileFragment.this.activity.getResources().getString(R.string.error_network));
                }
                th.printStackTrace();
            }
        });
    }

    /**
     * Runs only while the activity is alive. It asks for storage read and write plus camera
     * access, and only when all three are granted does openImagePicker run. A partial or permanent
     * denial shows the same alert, and the rationale callback continues the request at once
     * without extra explanation.
     */
    public final void requestPermissions() {
        if (this.activity != null && !this.activity.isFinishing()) {
            MultiplePermissionsListener multiplePermissionsListener = new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        UpdateProfileFragment.onPermissionsGranted(UpdateProfileFragment.this);
                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                        AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getString(R.string.app_name), UpdateProfileFragment.this.activity.getString(R.string.alert_camera_and_storage_permission));
                    } else {
                        AppUtils.showAlert(UpdateProfileFragment.this.activity, UpdateProfileFragment.this.activity.getString(R.string.app_name), UpdateProfileFragment.this.activity.getString(R.string.alert_camera_and_storage_permission));
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            };
            // onSameThread makes Dexter call the listener on the thread that started the check.
            Dexter.withActivity(this.activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).withListener(multiplePermissionsListener).onSameThread().check();
        }
    }

    /**
     * Tapping the picture area starts the permission check, which leads to the picker; tapping the
     * change-password row opens the dialog. Both go through the static helpers below.
     */
    public final void bindClickListeners(View rootView) {
        rootView.findViewById(R.id.rl_ProfilePicture).setOnClickListener((v) -> {
            onProfilePictureClicked(this);
        });

        rootView.findViewById(R.id.ll_ChangePassword).setOnClickListener((v) -> {
            onChangePasswordClicked(this);
        });
    }

    /**
     * mainSelection and mainSelection50 must be found before their child ad views, which are
     * looked up inside them. Surname, email and referral email are made read-only, and only the
     * names and country can be edited.
     */
    public final void bindViews(View rootView) {
        this.mainSelection = rootView.findViewById(R.id.llMainSelection);
        this.nativeAdLayout = this.mainSelection.findViewById(R.id.native_ad_container);
        this.adPlaceholder = this.mainSelection.findViewById(R.id.fl_adplaceholder);
        this.llBanner50 = rootView.findViewById(R.id.llBanner50);

        this.mainSelection50 = rootView.findViewById(R.id.llMainSelection50);
        this.nativeAdLayout50 = this.mainSelection50.findViewById(R.id.native_ad_container_50);
        this.adPlaceholder50 = this.mainSelection50.findViewById(R.id.fl_adplaceholder_50);
        this.etFirstName = rootView.findViewById(R.id.et_FirstName);
        this.imgProfilePicture = rootView.findViewById(R.id.imgProfilePicture);
        this.btnUpdate = rootView.findViewById(R.id.btnUpdate);
        this.etLastName = rootView.findViewById(R.id.et_LastName);
        this.btnUpdate.setEnabled(true);
        this.etSurname = rootView.findViewById(R.id.etSurname);
        this.spinnerCountry = rootView.findViewById(R.id.spinnerCountry);
        this.etSurname.setClickable(false);
        this.etSurname.setEnabled(false);
        this.etSurname.setFocusableInTouchMode(false);
        this.etSurname.setFocusable(false);
        this.etReferralEmail = rootView.findViewById(R.id.etReferralEmail);
        this.etEmail = rootView.findViewById(R.id.etEmail);
        this.llReference = rootView.findViewById(R.id.ll_Refrance);
        CountryAdapter mCountryAdapter = new CountryAdapter(this.activity, this.countryList);
        this.spinnerCountry.setAdapter(mCountryAdapter);
        this.btnUpdate.setOnClickListener(this);
        this.etEmail.setEnabled(false);
        // The listener is attached before any setSelection, so selectedCountry follows whichever
        // position is finally selected.
        this.spinnerCountry.setOnItemSelectedListener(this);
        this.etReferralEmail.setEnabled(false);
        // A fixed default position is selected first. The loop below replaces it when the saved
        // country is found in the list.
        this.spinnerCountry.setSelection(100);
        // With no stored login data, the form stays empty apart from the default country.
        this.loginData = PrefsHelper.getLoginData();
        if (this.loginData != null) {
            // An exception from any getter here stops the remaining fields from being filled, but
            // leaves those already set in place.
            try {
                ConstantsClass.initImageOptions(this.activity, AppUtils.getProfileImageRes(this.loginData));
                com.bumptech.glide.Glide.with(this.activity).asDrawable().placeholder(R.drawable.ic_change_profile).load(this.loginData.getProfile()).into(this.imgProfilePicture);
                this.etLastName.setText(this.loginData.getLname());
                this.etFirstName.setText(this.loginData.getFname());
                this.etSurname.setText(this.loginData.getUsername());
                // Each cursor is placed at the end of its pre-filled text.
                this.etFirstName.setSelection(this.loginData.getFname().length());
                this.etSurname.setSelection(this.loginData.getUsername().length());
                this.etLastName.setSelection(this.loginData.getLname().length());
                // An exact-name search, so the first match wins, and no match keeps the default
                // position.
                for (int i = 0; i < this.countryList.size(); i++) {
                    if (this.loginData.getCountry().equals(this.countryList.get(i).getName())) {
                        this.spinnerCountry.setSelection(i);
                        break;
                    }
                }
                this.email = this.loginData.getEmail();
                this.etEmail.setText(this.email);
                // An empty referral email hides the whole referral row; otherwise the row shows
                // the value.
                if (this.loginData.getRef_email().equalsIgnoreCase("")) {
                    this.llReference.setVisibility(View.GONE);
                } else {
                    this.etReferralEmail.setText(this.loginData.getRef_email());
                    this.llReference.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the menu icon, wires it to open the drawer, and sets the screen title.
     */
    public final void setupToolbar(View rootView) {
        rootView.findViewById(R.id.img_Menu).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.img_Menu).setOnClickListener((v) -> {
            onMenuClicked(v);
        });

        ((TextView) rootView.findViewById(R.id.tvCommonTitle)).setText(this.activity.getResources().getString(R.string.update_profile));
    }

    /**
     * Static entry points that take the fragment as an argument. The click lambdas and the
     * permission listener above reach openImagePicker and showChangePasswordDialog through them.
     */
    public static void onProfilePictureClicked(UpdateProfileFragment fragment) {
        fragment.requestPermissions();
    }

    public static void onChangePasswordClicked(UpdateProfileFragment fragment) {
        fragment.showChangePasswordDialog();
    }

    public static void onPermissionsGranted(UpdateProfileFragment fragment) {
        fragment.openImagePicker();
    }

    /**
     * Static accessors that read or replace fields and call the ad loaders on a given fragment
     * instance. The setter returns the picker it stored.
     */
    public static ImagePicker getImagePickerStatic(UpdateProfileFragment fragment) {
        return fragment.imagePicker;
    }

    public static ImagePicker setImagePickerStatic(UpdateProfileFragment fragment, ImagePicker picker) {
        fragment.imagePicker = picker;

        return picker;
    }

    public static View getMainSelection50Static(UpdateProfileFragment fragment) {
        return fragment.mainSelection50;
    }

    public static LinearLayout getBanner50Static(UpdateProfileFragment fragment) {
        return fragment.llBanner50;
    }

    public static void loadSmallBannerAdStatic(UpdateProfileFragment fragment, String TAG) {
        fragment.loadSmallBannerAd(TAG);
    }

    public static void loadNativeAdStatic(UpdateProfileFragment fragment, int index, String TAG) {
        fragment.loadNativeAd(index, TAG);
    }

    public static View getMainSelectionStatic(UpdateProfileFragment fragment) {
        return fragment.mainSelection;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImagePicker.REQUEST_CAPTURE) {
                Bitmap bitmap = this.imagePicker.getBitmap();

                if (bitmap != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The shot is compressed in memory at quality 100, then written to a
                    // timestamped file under an app-named folder on external storage, which is
                    // created on first use.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    String app_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Camera";
                    File wallpaperDirectory = new File(app_path);
                    if (!wallpaperDirectory.exists()) {
                        wallpaperDirectory.mkdirs();
                    }
                    // The timestamp has fourteen digits down to the second, so two captures within
                    // the same second share a name and the second overwrites the first.
                    String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                    File f = new File(wallpaperDirectory, timeStamp + ".png");
                    // try-with-resources closes the stream. On an IOException the user sees a
                    // toast and imageFile keeps its old value.
                    try (FileOutputStream fo = new FileOutputStream(f)) {
                        fo.write(bytes.toByteArray());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this.activity, "Picture not taken!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.imageFile = f;
                    // The saved file becomes the crop source, with a square crop written to the
                    // fixed cache file.
                    Uri sourceUri = Uri.fromFile(new File(String.valueOf(this.imageFile)));
                    this.croppedImageUri = Uri.fromFile(new File(this.activity.getCacheDir(), "cropped1"));
                    if (this.activity != null && !this.activity.isFinishing()) {
                        Crop.of(sourceUri, this.croppedImageUri).asSquare().start(this.activity);
                    }
                } else {
                    Toast.makeText(this.activity, "Picture not taken!", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == pickImageRequestCode) {
                // The picked content Uri is turned into a File by FilePathUtils. Any exception is
                // only logged, so no crop starts and imageFile may be left as returned.
                Uri selectedImage = data.getData();
                try {
                    this.imageFile = FilePathUtils.getFileFromUri(this.activity, selectedImage);
                    Uri sourceUri = Uri.fromFile(new File(String.valueOf(this.imageFile)));
                    this.croppedImageUri = Uri.fromFile(new File(this.activity.getCacheDir(), "cropped1"));
                    if (this.activity != null && !this.activity.isFinishing()) {
                        Crop.of(sourceUri, this.croppedImageUri).asSquare().start(this.activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == Crop.REQUEST_CROP) {
                // Result of the crop screen
                try {
                    AppLogger.log("04/03 REQUEST_CROP imgFile ------------> ", String.valueOf(this.imageFile));
                    // imageFile is replaced by the cropped output, which is what updateProfile
                    // uploads. The full decoded bitmap is shown in the profile image view.
                    this.imageFile = new File(FilePathUtils.getPathFromUri(this.activity, Crop.getOutput(data)));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    this.imgProfilePicture.setImageBitmap(BitmapFactory.decodeFile(this.imageFile.getAbsolutePath(), options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same toggle as the other two, working on the confirm field and confirmPasswordHidden.
     */
    private void toggleConfirmPasswordVisibility(ImageView imageView, EditText editText, View view) {
        if (this.confirmPasswordHidden) {
            imageView.setImageResource(R.drawable.ic_visible_pass);
            editText.setTransformationMethod(null);
            this.confirmPasswordHidden = false;
        } else {
            imageView.setImageResource(R.drawable.ic_hide_pass);
            editText.setTransformationMethod(new PasswordTransformationMethod());
            this.confirmPasswordHidden = true;
        }
    }
}
