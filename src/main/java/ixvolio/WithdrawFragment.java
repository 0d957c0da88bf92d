/*
 * Runs the withdrawal screen: onCreateView inflates the layout, binds the views into fields, wires
 * the click handlers and then enables or greys out the form according to the stored
 * "isButtonEnable" preference. onResume writes the stored balance into tvTotalBalance, and the
 * withdraw button's validation chain parses that text together with the typed amount and the
 * stored minimum. A request that passes goes through submitWithdrawal to the withdrawCoin call,
 * and the response code picks a success dialog, an update prompt, a logout or a plain alert. The
 * wallet field can also be filled by a QR scan that scanQrCode starts and onActivityResult reads
 * back under request code 4114, while onStart loads native ads and preloads a full ad.
 */
package ixvolio;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.WithdrawHistoryActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are public and are filled in bindViews, so the methods below that touch them
 * depend on onCreateView having run first.
 */
public class WithdrawFragment extends BaseFragment implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {

    }

    /**
     * Looks up the ad config stored at index in AdDataStore and, only when its account type and id
     * are both non-null, asks NativeAdManager to show a native ad in nativeAdContainer and
     * adPlaceholder. The listener drives llMainSelection: it becomes visible on load and is hidden
     * on failure or close. With no usable config, nothing is requested and llMainSelection keeps
     * the visibility the layout gave it.
     */
    public final void loadNativeAd(int index, String tag)
    {
        AdvertiseDataModelClass ad = AdDataStore.getAdByIndex(index);

        if (ad != null && ad.getAccountType() != null && ad.getId() != null)
        {
            NativeAdManager.getInstance().showNativeAd( activity, ad.getAccountType(), index, new NativeAdManager.NativeAdListener()
            {
                @Override
                public void onAdLoaded(String msg)
                {
                    Log.e("Display Nativ Ads==>", "" + msg);
                    llMainSelection.setVisibility(View.VISIBLE);
                    // Drops the background the layout gave llMainSelection, so only the loaded ad
                    // content is drawn there.
                    llMainSelection.setBackground(null);
                }

                @Override
                public void onAdFailed(String error)
                {
                    llMainSelection.setVisibility(View.GONE);
                    Log.e("Display Nativ Ads==>", "" + error);
                }

                @Override
                public void onAdClosed()
                {
                    llMainSelection.setVisibility(View.GONE);
                    Log.e("Resmeg ==>", "Close fb Yes");
                }
            }, nativeAdContainer, adPlaceholder, tag);
        }
    }
    /**
     * Uses the same config guard as loadNativeAd, but this path loads a native ad by id rather
     * than showing one. On success it calls loadNativeAd for the same index with valueZeroText as
     * the tag, so the caller's tag reaches only the load request. onStart calls both methods for
     * one index, so a display can be requested twice.
     */
    public final void loadExitAd(int index, String tag)
    {
        AdvertiseDataModelClass ad = AdDataStore.getAdByIndex(index);

        if (ad == null || ad.getAccountType() == null || ad.getId() == null) return;

        NativeAdManager.getInstance().loadNativeAd(   activity, ad.getAccountType(), ad.getId(), new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdLoaded(String msg) {
                Log.e("Ads Exit Dlg==>", "" + msg);
                loadNativeAd(index, ConstantsClass.valueZeroText);
            }

            @Override
            public void onAdFailed(String error) {
                Log.e("Ads Exit Dlg==>", "" + error);
            }

            @Override
            public void onAdClosed() {
                Log.e("Ads Exit Dlg ==>", "Close fb Yes");
            }
        }, index, nativeAdContainer, adPlaceholder, tag);
    }

    public LinearLayout llBanner50;
    public View llMainSelection50;
    public NativeAdLayout nativeAdContainer50;
    public FrameLayout adPlaceholder50;
    /**
     * nativeAdContainer and adPlaceholder are looked up inside llMainSelection, so they are what
     * both ad methods fill, and llMainSelection is the view those listeners show or hide.
     */
    public NativeAdLayout nativeAdContainer;
    public FrameLayout adPlaceholder;
    public Activity activity;
    public ImageView bannerError;
    public EditText etWalletAddress, etSatoshi;
    /**
     * rootView is kept so that updateWithdrawUi can find tvWithdrawDisableText and ivScan by id
     * after onCreateView has returned.
     */
    public View rootView = null,llMainSelection;
    public LinearLayout llWalletAddress;
    public Button btnWithDraw;
    public TextView tvTotalBalance, tvMinimumWithdrawAmount, tvWithDrawText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_withdraw, container, false);
        // activity must be set before setupToolbar, which calls activity.getString.
        activity = getActivity();
        AppUtils.setGradientStatusBar(activity);
        setupToolbar(rootView);
        // bindViews has to run before updateWithdrawUi, which reads the fields it fills; calling
        // them the other way round would throw on a null field.
        bindViews(rootView);
        setClickListeners(rootView);
        updateWithdrawUi();
        return rootView;
    }

    /**
     * Titles the shared toolbar, shows the menu and history icons, and wires the menu to the home
     * drawer and the history icon to WithdrawHistoryActivity.
     */
    public final void setupToolbar(View rootView)
    {
        ((TextView) rootView.findViewById(R.id.tvCommonTitle)).setText(activity.getString(R.string.withdraw_earning));
        rootView.findViewById(R.id.img_Menu).setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.llHistory).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.img_WithDrawHistory).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.img_Menu).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // The soft keyboard, which may be open for the amount or wallet field, is hidden
                // before the drawer opens over the screen.
                AppUtils.hideKeyboard(getActivity());
                HomeDetailScreenActivity.openDrawer();
            }
        });
        rootView.findViewById(R.id.img_WithDrawHistory).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                activity.startActivity(new Intent(activity, WithdrawHistoryActivity.class));
            }
        });
    }

    public final void bindViews(View rootView) {
        llMainSelection = rootView.findViewById(R.id.llMainSelection);
        llBanner50 = rootView.findViewById(R.id.llBanner50);
        llMainSelection50 = rootView.findViewById(R.id.llMainSelection50);
        // Both ad containers are searched for under llMainSelection rather than under rootView, so
        // they must be children of that layout.
        nativeAdContainer = llMainSelection.findViewById(R.id.native_ad_container);
        adPlaceholder = llMainSelection.findViewById(R.id.fl_adplaceholder);

        nativeAdContainer50 = llMainSelection50.findViewById(R.id.native_ad_container_50);
        adPlaceholder50 = llMainSelection50.findViewById(R.id.fl_adplaceholder_50);


        // The disable notice is hidden here, and updateWithdrawUi, which runs right after, sets
        // its final visibility.
        rootView.findViewById(R.id.tvWithdrawDisableText).setVisibility(View.GONE);
        bannerError = rootView.findViewById(R.id.img_BannerError);
        etSatoshi = rootView.findViewById(R.id.etSatoshi);
        etWalletAddress = rootView.findViewById(R.id.etWalletAddress);
        llWalletAddress = rootView.findViewById(R.id.llWalletAddress);
        tvTotalBalance = rootView.findViewById(R.id.tvTotalBalance);
        btnWithDraw = rootView.findViewById(R.id.btnWithDraw);
        tvMinimumWithdrawAmount = rootView.findViewById(R.id.tvMinimumWithdrawAmount);
        tvWithDrawText = rootView.findViewById(R.id.tvWithDrawText);

    }

    /**
     * Switches the form between enabled and disabled from the "isButtonEnable" preference: any
     * value that AppUtils.isEmptyOrZeroString rejects enables it. Only the button's look, the
     * enabled state of the inputs and ivScan, and the disable notice differ between the branches;
     * both branches give the inputs the same orange border.
     */
    public final void updateWithdrawUi()
    {
        if (!AppUtils.isEmptyOrZeroString(PrefsHelper.getString("isButtonEnable")))
        {
            rootView.findViewById(R.id.tvWithdrawDisableText).setVisibility(View.GONE);
            btnWithDraw.setBackground(activity.getResources().getDrawable(R.drawable.gradient_bg_5sdp));
            btnWithDraw.setTextColor(activity.getResources().getColor(R.color.colorWhite));

            etSatoshi.setEnabled(true);
            etWalletAddress.setEnabled(true);


            rootView.findViewById(R.id.ivScan).setEnabled(true);
            rootView.findViewById(R.id.ivScan).setClickable(true);
            etSatoshi.setBackground(activity.getResources().getDrawable(R.drawable.light_orange_border_5sdp));
            llWalletAddress.setBackground(activity.getResources().getDrawable(R.drawable.light_orange_border_5sdp));
        }
        else
        {
            rootView.findViewById(R.id.tvWithdrawDisableText).setVisibility(View.VISIBLE);
            btnWithDraw.setBackground(activity.getResources().getDrawable(R.drawable.light_gradient_bg_5sdp));
            btnWithDraw.setTextColor(activity.getResources().getColor(R.color.gray_text_color));

            etSatoshi.setEnabled(false);
            etWalletAddress.setEnabled(false);


            rootView.findViewById(R.id.ivScan).setEnabled(false);
            rootView.findViewById(R.id.ivScan).setClickable(false);
            etSatoshi.setBackground(activity.getResources().getDrawable(R.drawable.light_orange_border_5sdp));
            llWalletAddress.setBackground(activity.getResources().getDrawable(R.drawable.light_orange_border_5sdp));
        }

        // The minimum amount, the help text and the button label are copied from preferences in
        // both states, so the button text is the server-stored label rather than a string
        // resource.
        tvMinimumWithdrawAmount.setText(PrefsHelper.getString("minimum_withdraw_amount"));
        tvWithDrawText.setText(PrefsHelper.getString("withdraw_text"));
        btnWithDraw.setText(PrefsHelper.getString("withdraw_button_text"));
    }

    /**
     * Wires ivScan to scanQrCode and the withdraw button to either the validation chain or an ad,
     * depending on the enable flag read at tap time.
     */
    public final void setClickListeners(View rootView)
    {
        rootView.findViewById(R.id.ivScan).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                scanQrCode();
            }
        });
        rootView.findViewById(R.id.btnWithDraw).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The flag is read again from preferences on each tap instead of trusting the UI
                // state, so a tap on the greyed button goes to the ad branch below.
                if (!AppUtils.isEmptyOrZeroString(PrefsHelper.getString("isButtonEnable"))) {

                    // The checks run in order and the first one that fails shows its alert and
                    // stops the chain. The balance must be numeric before any parseFloat, and
                    // every parse goes through AppUtils.normalizeDecimal, because onResume writes
                    // the balance with String.format in the default locale. For example, with
                    // balance "12.500", minimum "10" and amount "11", every check passes and the
                    // request is sent, while an amount of "15" stops at the balance comparison.
                    if (AppUtils.isEmptyString(tvTotalBalance.getText().toString().trim())) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_you_have_nt_enough_satoshi));
                    } else if (!AppUtils.isNumeric(tvTotalBalance.getText().toString().trim())) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_you_have_nt_enough_satoshi));
                    } else if (tvTotalBalance.getText().toString().trim().equals("")) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_you_have_nt_enough_satoshi2));
                    } else if (etSatoshi.getText().toString().trim().equals("")) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_you_have_nt_enough_satoshi2));
                    } else if (AppUtils.isNumeric(PrefsHelper.getString("minimum_withdraw_amount")) && Float.parseFloat(AppUtils.normalizeDecimal(tvTotalBalance.getText().toString().trim())) < Float.parseFloat(AppUtils.normalizeDecimal(PrefsHelper.getString("minimum_withdraw_amount")))) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_you_have_nt_enough_satoshi));
                    } else if (AppUtils.isEmptyString(etSatoshi.getText().toString().trim())) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_enter_satoshi));
                    } else if (!AppUtils.isNumeric(etSatoshi.getText().toString().trim())) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_enter_valid_satoshi));
                    } else if (!AppUtils.isNumeric(PrefsHelper.getString("minimum_withdraw_amount"))) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.something_went_wrong));
                    } else if (Float.parseFloat(AppUtils.normalizeDecimal(etSatoshi.getText().toString().trim())) < Float.parseFloat(AppUtils.normalizeDecimal(PrefsHelper.getString("minimum_withdraw_amount")))) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_enter_minimum_withdraw_satoshi));
                    } else if (AppUtils.isEmptyString(etWalletAddress.getText().toString().trim())) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_enter_wallet_address));
                    } else if (Float.parseFloat(AppUtils.normalizeDecimal(etSatoshi.getText().toString().trim())) > Float.parseFloat(AppUtils.normalizeDecimal(tvTotalBalance.getText().toString().trim()))) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_you_have_nt_enough_satoshi));
                    } else {
                        if (Float.parseFloat(AppUtils.normalizeDecimal(etSatoshi.getText().toString().trim())) >= Float.parseFloat(AppUtils.normalizeDecimal(PrefsHelper.getString("minimum_withdraw_amount")))) {
                            // Submission starts only when checkNetworkAndNotify returns true for
                            // these flags, the same flags submitWithdrawal checks again.
                            if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
                                submitWithdrawal();
                            }
                        }
                    }
                }
                else
                {

                    // When withdrawal is disabled, the tap shows the current full ad instead. The
                    // tap does nothing if the config, its account type or its id is missing, or if
                    // the id is empty, and the ad-closed callback does nothing as well.
                    AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();

                    if (ad == null || ad.getAccountType() == null || ad.getId() == null || ad.getId().equalsIgnoreCase("")) return;

                    AdDisplayManager.getInstance().showAd(  getActivity(), ad.getAccountType(),  ad.getId(),  ad.getAccountNo(), new AdDisplayManager.AdCallback() {
                        @Override
                        public void onAdClosed(String msg) {
                            // Nothing to do.
                        }
                    }, true, true, ConstantsClass.valueZeroText);
                }
            }
        });
    }

    /**
     * Requests camera and storage permission through Dexter, and opens the scanner only when all
     * three are granted. A permanent denial and a plain denial show the same alert.
     */
    public void scanQrCode()
    {
        Dexter.withActivity(activity)
                .withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener()
                {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report)
                    {
                        if (report.areAllPermissionsGranted())
                        {
                            Intent i = new Intent(activity, QrCodeActivity.class);
                            // The scanner is started from the host activity with request code
                            // 4114, the value onActivityResult below tests for.
                            activity.startActivityForResult(i, 4114);
                        }
                        else if (report.isAnyPermissionPermanentlyDenied())
                        {
                            AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_camera_and_storage_permission));
                        }
                        else
                        {
                            AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_camera_and_storage_permission));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token)
                    {
                        // Continuing the token lets the system permission dialog go ahead without
                        // showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both ad calls use indexOne and valueZeroText; see loadExitAd for how they overlap.
        loadNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadExitAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);

        // The current full ad is preloaded here so that the disabled-button tap and the success
        // dialog can show it without loading it then. This guard, unlike the show sites, does not
        // reject an empty id.
        AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();

        if (ad != null && ad.getAccountType() != null && ad.getId() != null) {
            AdDisplayManager.getInstance().preloadAd(   activity, ad.getAccountType(), ad.getId(), ad.getAccountNo(), true, ConstantsClass.valueZeroText );
        }
    }

    /**
     * Sends the withdrawal. The progress dialog is shown before the call is queued and is hidden
     * first in both callbacks. The client is built with the stored "token_login", and the call
     * carries "USERS_ID", the trimmed wallet text and the trimmed amount text as typed, not the
     * normalized float used in validation.
     */
    public final void submitWithdrawal() {
        if (!AppUtils.checkNetworkAndNotify(activity, true, false)) return;

        DialogUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));

        APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);

        Call<CommonResponseModel> withdrawCoin = apiInterface.withdrawCoin( PrefsHelper.getString("USERS_ID"),  etWalletAddress.getText().toString().trim(), etSatoshi.getText().toString().trim());

        withdrawCoin.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                DialogUtils.hideProgressDialog();
                // When the HTTP response is not successful, the progress dialog is hidden and no
                // alert follows.
                if (response.isSuccessful()) {
                    CommonResponseModel model = response.body();
                    if (model == null) {
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name),
                                activity.getResources().getString(R.string.something_went_wrong));
                        return;
                    }

                    // Response code 1 is success. The dialog cannot be cancelled, so its OK button
                    // is the only way out, and each path from that button ends by starting
                    // HomeDetailScreenActivity and calling finishAffinity, which clears this task
                    // so Back does not return to the form.
                    if (model.getResponseCode() == 1L) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAppCompatAlertDialogStyle);
                        builder.setTitle(activity.getResources().getString(R.string.app_name));
                        builder.setMessage(response.body().getResponseMsg());
                        builder.setCancelable(false);
                        builder.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A full ad is shown before leaving only when
                                // AppUtils.nextSecondaryIndex() returns 4. With no usable ad
                                // config, the screen goes home at once.
                                if( AppUtils.nextSecondaryIndex() == 4 )
                                {
                                    AdvertiseDataModelClass ad = AdDataStore.getCurrentAd();
                                    if (ad == null || ad.getAccountType() == null || ad.getId() == null || ad.getId().equalsIgnoreCase(""))
                                    {
                                        dialog.dismiss();
                                        // **** Call Home activity
                                        activity.startActivity(new Intent(activity, HomeDetailScreenActivity.class));
                                        activity.finishAffinity();
                                    }
                                    else
                                    {
                                        // Navigation is placed in the ad-closed callback, so the
                                        // home screen opens only after the user closes the ad.
                                        AdDisplayManager.getInstance().showAd(    activity, ad.getAccountType(),  ad.getId(), ad.getAccountNo(),   s ->
                                        {
                                            dialog.dismiss();

                                            activity.startActivity(new Intent(activity, HomeDetailScreenActivity.class));
                                            activity.finishAffinity();

                                        }   , true, true, ConstantsClass.valueZeroText);
                                    }
                                } else
                                { dialog.dismiss();
                                    activity.startActivity(new Intent(activity, HomeDetailScreenActivity.class));
                                    activity.finishAffinity(); }

                            }
                        });

                        builder.show();
                    } else if (response.body().getResponseCode() == 7L) {
                        // The update code must be a plain integer string, or Integer.parseInt
                        // throws. It is stored in ConstantsClass.androidVersion before the update
                        // dialog is shown.
                        ConstantsClass.androidVersion = Integer.parseInt(response.body().getAppUpdate().getAndroidVersion());
                        DialogUtils.showUpdateDialog(activity, response.body().getResponseMsg());
                    } else if (response.body().getResponseCode() == 8L) {
                        // Response code 8 logs the user out and passes the server message to
                        // logoutUser.
                        AppUtils.logoutUser(activity, true, response.body().getResponseMsg());
                    } else if (!AppUtils.isNullOrEmptyString(model.getResponseMsg())) {
                        AppUtils.showAlert(activity, activity.getString(R.string.app_name), model.getResponseMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                DialogUtils.hideProgressDialog();
                // After a failed call the network is checked again to choose between the
                // network-error and technical-problem alerts.
                if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.error_network));
                } else {
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.technical_problem));
                }

                t.printStackTrace();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is refreshed on every resume with three decimals, so 12.5f becomes "12.500".
        // The validation chain parses this text rather than the stored float.
        tvTotalBalance.setText(String.format("%.3f", PrefsHelper.getFloat("currentBalance")));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra keys are the ones the scanner library writes, spelling included.
        if (requestCode == 4114 && resultCode == Activity.RESULT_OK) {
            // A result that carries no intent is ignored.
            if (data == null) return;

            String result_message = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
            AppLogger.log("15/09", "Have scan result in your app activity :" + result_message);
            // A non-empty scan result replaces the wallet text; an empty one shows the
            // could-not-scan alert.
            if (!AppUtils.isNullOrEmptyString(result_message))
                etWalletAddress.setText(result_message);
            else
                AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.qr_code_could_not_be_scanned));
        } else if (requestCode == 4114 && resultCode != Activity.RESULT_OK) {
            AppLogger.log("15/09 ", "COULD NOT GET A GOOD RESULT.");
            // On a non-OK result the alert appears only when the scanner put an error extra in the
            // intent; a cancelled scan with no data is ignored.
            if (data == null) return;

            //Getting the passed result
            String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            if (result != null) {
                AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.qr_code_could_not_be_scanned));
            }
        }
    }

}
