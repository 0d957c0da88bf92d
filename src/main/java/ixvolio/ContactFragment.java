/*
 * Shows a contact form prefilled from the stored login data, checks it field by field, and posts
 * it through the Retrofit contactUs call with the saved login token. The submit button is disabled
 * while a request runs. The server's response code decides what follows. On code 1, closing the
 * message runs showAdsAfterSubmit, which either shows a full-screen ad (ending in onAdFinished) or
 * goes straight to the static pendingCallback. Separately, onStart asks for a native ad in the
 * container views found by setupViews, which onCreateView has already run.
 */
package ixvolio;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment screen that sends the user's name, email, subject and message to the server and manages
 * the ads around that form.
 */
public class ContactFragment extends BaseFragment {
    /**
     * Form inputs whose trimmed text is both what isFormValid checks and what submitForm sends.
     */
    public EditText etFullName, etEmailid,etMeaasage,etSubject;
    public Button btnSubmit;
    public Activity mActivity;
    public TextView tvTitle;

    /**
     * Static, so every instance shares it and it outlives the fragment. It is told when the
     * post-submit flow ends. While it is null, that flow stops without re-enabling submit.
     */
    public static PendingCallback pendingCallback;
    public static PendingCallback getPendingCallback() {
        return pendingCallback;
    }
    public static void setPendingCallback(PendingCallback callback) {
        pendingCallback = callback;
    }
    //Ads
    public NativeAdLayout nativeAdLayout;
    /**
     * Set in setupViews. The native ad is placed into nativeAdLayout and adPlaceholder, and
     * mainSelectionView is shown or hidden as that ad loads, fails or closes.
     */
    public FrameLayout adPlaceholder;
    public View mainSelectionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before setupViews because the network and ad callbacks later use mActivity
        // instead of calling getActivity() again.
        mActivity = getActivity();
        View mainView = inflater.inflate(R.layout.fragment_contact, container, false);
        AppUtils.setGradientStatusBar(mActivity);
        setupViews(mainView);
        return mainView;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Both use the ad entry at ConstantsClass.indexOne. showNativeAd runs here and again from
        // showExitAd's onAdLoaded once that load completes.
        showNativeAd(ConstantsClass.indexOne,ConstantsClass.valueZeroText);
        showExitAd(ConstantsClass.indexOne,ConstantsClass.valueZeroText);
        // Preloads only when the current ad has both an account type and an id, the same fields
        // showAdsAfterSubmit needs before showing it.
        AdvertiseDataModelClass currentAd = AdDataStore.getCurrentAd();
        if (currentAd != null && currentAd.getAccountType() != null && currentAd.getId() !=null) {
            AdDisplayManager.getInstance().preloadAd(mActivity, currentAd.getAccountType(),currentAd.getId(),currentAd.getAccountNo(),true, ConstantsClass.valueZeroText );
        }
    }
    public final void setupViews(View view) {

        view.findViewById(R.id.img_Menu).setVisibility(View.VISIBLE);
        // Hides the keyboard before opening the drawer, so it is not left open over the menu.
        view.findViewById(R.id.img_Menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
                HomeDetailScreenActivity.openDrawer();
            }
        });

        tvTitle = view.findViewById(R.id.tvCommonTitle);
        tvTitle.setText(getString(R.string.contact));


        etFullName = view.findViewById(R.id.etfullname);
        // The name is prefilled only when both first and last names are non-empty, joined by one
        // space. For example, "Ann" and "Lee" give "Ann Lee". The cursor then moves to the end of
        // the trimmed text.
        if (PrefsHelper.getLoginData() != null && !AppUtils.isNullOrEmptyText(PrefsHelper.getLoginData().getFname())
                && !AppUtils.isNullOrEmptyText(PrefsHelper.getLoginData().getLname())){
            etFullName.setText(PrefsHelper.getLoginData().getFname()+" "+PrefsHelper.getLoginData().getLname());
            etFullName.setSelection(etFullName.getText().toString().trim().length());
        }

        etEmailid = view.findViewById(R.id.etEmailId);
        // The email is prefilled only when stored login data has a non-empty email, with the
        // cursor placed at its end.
        if (PrefsHelper.getLoginData() != null && !AppUtils.isNullOrEmptyText(PrefsHelper.getLoginData().getEmail())){
            etEmailid.setText(PrefsHelper.getLoginData().getEmail());
            etEmailid.setSelection(etEmailid.getText().toString().trim().length());
        }
        etMeaasage = view.findViewById(R.id.etMeaasage);

        btnSubmit = view.findViewById(R.id.btnUpdate);
        // Starts enabled. submitClickListener disables it while a request runs, and the response
        // handlers enable it again.
        btnSubmit.setEnabled(true);

        etSubject = view.findViewById(R.id.etSubject);
        // Puts the cursor at the end of any text the layout already gives the subject field.
        etSubject.setSelection(etSubject.getText().toString().trim().length());


        mainSelectionView = view.findViewById(R.id.llMainSelection);
        nativeAdLayout=mainSelectionView.findViewById(R.id.native_ad_container);
        adPlaceholder=mainSelectionView.findViewById(R.id.fl_adplaceholder);

        btnSubmit.setOnClickListener(submitClickListener);

    }

    /**
     * Acts only for the btnUpdate id. Nothing is sent if validation fails or checkNetworkAndNotify
     * reports no network. The button is disabled before submitForm so further taps cannot send the
     * form twice.
     */
    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnUpdate:
                    AppUtils.hideKeyboard(getActivity());
                    if (isFormValid()) {
                        if (AppUtils.checkNetworkAndNotify(mActivity, true, false)) {
                            btnSubmit.setEnabled(false);
                            submitForm();
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Checks name, email presence, email format, subject and message in that order, and stops at
     * the first failure with an alert and false. Text is trimmed first, so a name of "   " counts
     * as empty.
     */
    public final boolean isFormValid() {
        if (AppUtils.isNullOrEmptyText(etFullName.getText().toString().trim())) {
            AppUtils.showAlert(getActivity(),
                    getActivity().getResources().getString(R.string.app_name),
                    getActivity().getResources().getString(R.string.error_fullname));
            return false;
        }
        if (AppUtils.isNullOrEmptyText(etEmailid.getText().toString().trim())) {
            AppUtils.showAlert(getActivity(),
                    getActivity().getResources().getString(R.string.app_name),
                    getActivity().getResources().getString(R.string.error_email2));
            return false;
        }
        if (!AppUtils.isValidEmail(etEmailid.getText().toString().trim())) {
            AppUtils.showAlert(getActivity(),
                    getActivity().getResources().getString(R.string.app_name),
                    getActivity().getResources().getString(R.string.error_email));
            return false;
        }
        if (AppUtils.isNullOrEmptyText(etSubject.getText().toString().trim())) {
            AppUtils.showAlert(getActivity(),
                    getActivity().getResources().getString(R.string.app_name),
                    getActivity().getResources().getString(R.string.error_subject));
            return false;
        }
        if (AppUtils.isNullOrEmptyText(etMeaasage.getText().toString().trim())) {
            AppUtils.showAlert(getActivity(),
                    getActivity().getResources().getString(R.string.app_name),
                    getActivity().getResources().getString(R.string.error_msg));
            return false;
        }

        return true;
    }


    public final void submitForm(){
        // This progress dialog is hidden again in both onResponse and onFailure.
        DialogUtils.showProgressDialog(getActivity(),getActivity().getResources().getString(R.string.loading));
        // The stored login token goes to the client factory so the contact request is sent with
        // it.
        String token = PrefsHelper.getString("token_login");
        APIInterface api = RetrofitClientInstance.createClient(mActivity, token).create(APIInterface.class);
        Call<LoginResponseModel> call = api.contactUs(etFullName.getText().toString().trim(),
                etEmailid.getText().toString().trim(),
                etSubject.getText().toString().trim(),
                etMeaasage.getText().toString().trim());
        // enqueue sends the request asynchronously. Retrofit on Android delivers these callbacks
        // on the main thread, which lets them touch views and show dialogs.
        call.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                DialogUtils.hideProgressDialog();
                if (response.isSuccessful()) {
                    LoginResponseModel responseBody = response.body();
                    if (responseBody != null) {
                        // Code 1 shows the message and runs showAdsAfterSubmit once it is
                        // dismissed; 2 offers a resend dialog; 7 stores the reported version and
                        // shows the update dialog; 8 logs the user out; others re-enable submit. A
                        // successful status with no body does nothing further.
                        if (responseBody.getResponseCode() == 1L) {

                            AppUtils.showMessageWithCallback(mActivity, responseBody.getResponseMsg());
                            AppUtils.setDismissCallback(() -> showAdsAfterSubmit());

                        }else if (responseBody.getResponseCode()==2L){
                            AppUtils.showConfirmDialog(mActivity,
                                    mActivity.getResources().getString(R.string.app_name),
                                    responseBody.getResponseMsg(),
                                    mActivity.getResources().getString(R.string.re_send),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Resend only re-enables submit and rechecks the
                                            // network; the user must tap submit again to send.
                                            btnSubmit.setEnabled(true);
                                            AppUtils.checkNetworkAndNotify(mActivity, true, false);
                                        }
                                    }, mActivity.getResources().getString(R.string.cancel), null, false, true);

                        }else if (responseBody.getResponseCode()==7L) {
                            // The version string from the response is parsed to an int, e.g. "12"
                            // gives 12, and kept in ConstantsClass.androidVersion for other code.
                            ConstantsClass.androidVersion=Integer.parseInt(responseBody.getAppUpdate().getAndroidVersion());
                            DialogUtils.showUpdateDialog(mActivity,responseBody.getResponseMsg());

                        }else if (response.body().getResponseCode() == 8L) {
                            AppUtils.logoutUser(mActivity, true,response.body().getResponseMsg());

                        } else {
                            btnSubmit.setEnabled(true);
                            if (!AppUtils.isNullOrEmptyString(responseBody.getResponseMsg()))
                                AppUtils.showAlert(mActivity, mActivity.getString(R.string.app_name), responseBody.getResponseMsg());
                        }
                    }
                }else {
                    // A non-2xx status re-enables submit and shows a generic error message.
                    btnSubmit.setEnabled(true);
                    AppUtils.showAlert(mActivity,
                            mActivity.getResources().getString(R.string.app_name),
                            mActivity.getResources().getString(R.string.something_went_wrong));
                }
            }
            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                // Submit is re-enabled before any alert. The alert text depends on whether a
                // network is reported available at the moment of failure.
                btnSubmit.setEnabled(true);
                DialogUtils.hideProgressDialog();
                if (!AppUtils.checkNetworkAndNotify(mActivity, true, false)) {
                    AppUtils.showAlert(mActivity, mActivity.getResources()
                            .getString(R.string.app_name), mActivity.getResources()
                            .getString(R.string.error_network));
                } else {
                    AppUtils.showAlert(mActivity, mActivity.getResources()
                            .getString(R.string.app_name), mActivity.getResources()
                            .getString(R.string.technical_problem));
                }
                // Prints the failure's stack trace after the user has been alerted.
                t.printStackTrace();
            }
        });

    }


    /**
     * Shows a full-screen ad only when AppUtils.nextSecondaryIndex() returns 4 and the current ad
     * has an account type and a non-empty id. Otherwise it re-enables submit and calls
     * pendingCallback at once. It does so only while the activity exists, is not finishing, and a
     * callback is set.
     */
    private void showAdsAfterSubmit() {
        if (AppUtils.nextSecondaryIndex() == 4) {
            AdvertiseDataModelClass currentAd = AdDataStore.getCurrentAd();
            if (currentAd.getAccountType() != null && currentAd.getId() !=null && !currentAd.getId().equalsIgnoreCase("")) {
                AdDisplayManager.getInstance().showAd(mActivity, currentAd.getAccountType(),currentAd.getId(),currentAd.getAccountNo(), message -> onAdFinished(message), true, true, ConstantsClass.valueZeroText);
            } else {
                if (getActivity() != null && !getActivity().isFinishing() && getPendingCallback() != null) {
                    btnSubmit.setEnabled(true);
                    getPendingCallback().onComplete();
                }
            }
        }else {
            if(getActivity() != null && !getActivity().isFinishing() && getPendingCallback() != null) {
                btnSubmit.setEnabled(true);
                getPendingCallback().onComplete();
            }
        }
    }

    /**
     * Receives the ad manager's message after the ad shown by showAdsAfterSubmit reports back. The
     * message is not used. The same activity and callback checks apply before submit is re-enabled
     * and pendingCallback runs.
     */
    private void onAdFinished(String message) {
        if(getActivity()!=null && !getActivity().isFinishing()&& getPendingCallback() != null){
            btnSubmit.setEnabled(true);
            getPendingCallback().onComplete();
        }
    }

    /**
     * Loads the native ad at index id into nativeAdLayout and adPlaceholder, skipping the load
     * when that entry lacks an account type or id. A successful load calls showNativeAd to display
     * it, while failure or close only log.
     */
    public final void showExitAd(int id,String tag) {
        AdvertiseDataModelClass currentAd = AdDataStore.getAdByIndex(id);
        if (currentAd != null && currentAd.getAccountType() != null && currentAd.getId() !=null) {
            NativeAdManager.getInstance().loadNativeAd(mActivity, currentAd.getAccountType(), currentAd.getId(), new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String message) {
                    Log.e("Ads Exit Dlg==>", ""+message);
                    showNativeAd(id,ConstantsClass.valueZeroText);
                }

                @Override
                public void onAdFailed(String message) {
                    Log.e("Ads Exit Dlg==>", ""+message);

                }

                @Override
                public void onAdClosed() {
                    Log.e("Ads Exit Dlg ==>", "Close fb Yes");
                }
            }, id, nativeAdLayout, adPlaceholder, tag);
        }
    }

    /**
     * Asks the manager to display the native ad at index id and ties mainSelectionView to the
     * result: visible on load, gone on failure or close. The views must already be set by
     * setupViews.
     */
    public final void showNativeAd(int id, String tag) {
        AdvertiseDataModelClass currentAd = AdDataStore.getAdByIndex(id);
        if (currentAd != null && currentAd.getAccountType() != null && currentAd.getId() != null) {
            NativeAdManager.getInstance().showNativeAd(mActivity, currentAd.getAccountType(), id, new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded(String message) {
                    Log.e("Display Nativ Ads==>", ""+message);
                    mainSelectionView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed(String message) {
                    mainSelectionView.setVisibility(View.GONE);
                    Log.e("Display Nativ Ads==>", ""+message);
                }

                @Override
                public void onAdClosed() {
                    mainSelectionView.setVisibility(View.GONE);
                    Log.e("Resmeg ==>", "Close fb Yes");
                }
            }, nativeAdLayout, adPlaceholder, tag);
        }
    }
}
