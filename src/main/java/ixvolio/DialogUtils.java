/*
 * Shows an app-update dialog and sends its buttons either through an ad shown by AdDisplayManager
 * or straight to the store page, or tells the server the user declined the update.
 * showUpdateDialog saves the activity and message in static fields and wires each button to a
 * static handler. Those handlers write the "is_app_update" preference, then open the store or call
 * checkForUpdate. One static ProgressDialog is shared by showProgressDialog and
 * hideProgressDialog, which replace or clear it. As an activity base class it also forces an
 * English locale and sets transition animations.
 */
package ixvolio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;

import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogUtils extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Keeps the last non-empty message passed to showUpdateDialog; a null or empty message leaves
     * the earlier value in place.
     */
    public static String updateMessage = "";
    /**
     * Set on every showUpdateDialog call and held statically, so the activity stays referenced
     * until a later call replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity;
    /**
     * The single progress dialog shared by the static show and hide methods; showing a new one
     * first dismisses any that is showing.
     */
    public static ProgressDialog progressDialog;
    public Activity activityInstance;

    public static void showUpdateDialog(Activity activity, String mssg) {

        // Any exception while building or showing the dialog is caught and printed, so the caller
        // gets no dialog and no error.
        try {
            currentActivity = activity;
            if (!AppUtils.isNullOrEmptyText(mssg)) {
                updateMessage = mssg;
            }
            // A null or finishing activity cannot host a new window, so no dialog is built;
            // updateMessage and currentActivity are still updated above.
            if (currentActivity != null && !currentActivity.isFinishing()) {
                Log.d("1456", " = 11");
                final Dialog dialog = new Dialog(currentActivity);
                // The transparent window background lets the layout's own background show instead
                // of the default dialog frame.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_update_app);
                // The back key and outside touches cannot close the dialog. Among the handlers
                // here, only checkForUpdate dismisses it, and only on response code 1.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle("");
                TextView txtApkVersion;
                txtApkVersion = dialog.findViewById(R.id.txt_HowToHeader);
                if (!AppUtils.isNullOrEmptyText(mssg)) {
                    // The Html.fromHtml overload that takes flags exists from API 24 (N), so older
                    // devices use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        txtApkVersion.setText(Html.fromHtml(mssg, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        txtApkVersion.setText(Html.fromHtml(mssg));
                    }
                } else {
                    // With no message, the text falls back to the update_mssg string resource.
                    txtApkVersion.setText(R.string.update_mssg);
                }
                dialog.findViewById(R.id.btn_UpdateApp).setOnClickListener(view -> onUpdateClicked(activity, view));

                dialog.findViewById(R.id.btnOnlyUpdateApp).setOnClickListener(view -> onOnlyUpdateClicked(activity, view));

                Button btnNOthanks = dialog.findViewById(R.id.btn_NoThanks);
                // When "is_no_thanks" equals "1" in any letter case, the no-thanks row is shown
                // and the single update button hidden. Any other value, including a missing one,
                // does the reverse.
                if (!AppUtils.isNullOrEmptyString(PrefsHelper.getString("is_no_thanks")) && PrefsHelper.getString("is_no_thanks").equalsIgnoreCase("1")) {
                    dialog.findViewById(R.id.llNOthanks).setVisibility(LinearLayout.VISIBLE);
                    dialog.findViewById(R.id.btnOnlyUpdateApp).setVisibility(LinearLayout.GONE);
                } else {
                    dialog.findViewById(R.id.llNOthanks).setVisibility(LinearLayout.GONE);
                    dialog.findViewById(R.id.btnOnlyUpdateApp).setVisibility(LinearLayout.VISIBLE);
                }
                // The dialog itself is passed on so a successful server call can dismiss it.
                btnNOthanks.setOnClickListener(view -> onCheckUpdateClicked(activity,dialog,view));

                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Sets "is_app_update" to "0". If the current ad has a non-null account type and a non-empty
     * id, it shows that ad and opens the store from the ad's callback; otherwise it opens the
     * store at once. A null ad from AdDataStore would throw here.
     */
    public static void onUpdateClicked(Activity activity, View view) {
        PrefsHelper.putString("is_app_update", "0");
        AdvertiseDataModelClass admc = AdDataStore.getCurrentAd();
        if (admc.getAccountType() != null && admc.getId() != null && !admc.getId().equalsIgnoreCase("")) {
            AdDisplayManager.getInstance().showAd(activity, admc.getAccountType(), admc.getId(),
                    admc.getAccountNo(), s -> onFirstUpdateResult(activity, s), true, true, ConstantsClass.valueZeroText);
        } else {
            openPlayStore(activity);
        }

    }

    /**
     * Same flow as onUpdateClicked, but the ad callback goes through onOnlyUpdateResult; both
     * paths end in openPlayStore.
     */
    public static void onOnlyUpdateClicked(Activity activity, View view) {
        PrefsHelper.putString("is_app_update", "0");
        AdvertiseDataModelClass admc = AdDataStore.getCurrentAd();

        if (admc.getAccountType() != null && admc.getId() != null && !admc.getId().equalsIgnoreCase("")) {
            AdDisplayManager.getInstance().showAd(activity, admc.getAccountType(), admc.getId(),
                    admc.getAccountNo(), s -> onOnlyUpdateResult(activity, s), true, true, ConstantsClass.valueZeroText);
        } else {
            openPlayStore(activity);
        }

    }

    /**
     * Does nothing unless AppUtils.checkNetworkAndNotify returns true; a null dialog is only
     * logged and no request is sent.
     */
    public static void onCheckUpdateClicked(Activity activity, Dialog dialog, View view) {
        if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
            if (dialog == null) {
                Log.d("1456", "Dlg Null");
            } else {
                checkForUpdate(activity, dialog);
            }
        }
    }

    /**
     * Sends the not-update request for the logged-in user with the stored login token. Response
     * code 1 records "is_app_update" as "1" and dismisses the dialog. Any other outcome shows an
     * alert and leaves the dialog open, so the user can try again.
     */
    public static void checkForUpdate(Activity activity, Dialog dialog) {
        AppUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));
        APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
        // If no login data is stored, requireNonNull throws before the request is queued, leaving
        // the progress dialog shown above on screen.
        Call<LoginResponseModel> loginResponseCall = apiInterface.notUpdate(Objects.requireNonNull(PrefsHelper.getLoginData()).getUser_id());
        loginResponseCall.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                // The progress dialog is dismissed first on every response and failure path,
                // before any alert is shown.
                AppUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    LoginResponseModel model = response.body();
                    if (model != null) {
                        if (model.getResponseCode() == 1) {
                            PrefsHelper.putString("is_app_update", "1");
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {
                            // A non-1 code shows the server's own message; an empty body or an
                            // unsuccessful HTTP status falls to the generic error below.
                            AppUtils.showAlert(activity, activity.getString(R.string.app_name), model.getResponseMsg());
                        }
                    } else {
                        AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                    }
                } else {
                    AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                AppUtils.dismissProgressDialog();
                t.printStackTrace();
                AppUtils.showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * The ad result string is ignored; both ad callbacks simply open the store page.
     */
    public static void onFirstUpdateResult(Activity activity, String result) {
        openPlayStore(activity);
    }

    public static void onOnlyUpdateResult(Activity activity, String result) {
        openPlayStore(activity);
    }

    public static void showProgressDialog(Activity activity, String messageText) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // The field is cleared even when the old dialog was not showing, so a dismissed dialog
            // is never reused.
            progressDialog = null;
            // For a null or finishing activity, progressDialog stays null and a later
            // hideProgressDialog does nothing.
            if (activity != null && !activity.isFinishing()) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(messageText);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called when nothing is showing; the field ends up null either way.
     */
    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Opens the store app's details page for this app's own package, or its web page when no store
     * app handles it, using request code ConstantsClass.defaultCode. Nothing happens for a null or
     * finishing activity.
     */
    public static void openPlayStore(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            String packageName = activity.getPackageName();
            try {
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), ConstantsClass.defaultCode);
            } catch (ActivityNotFoundException anfe) {
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), ConstantsClass.defaultCode);
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is replaced with an English-locale one before attaching, so this
        // activity's resources resolve English strings whatever the device locale.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase, new Locale("en")));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The animation is set after super.onBackPressed so it replaces the default transition of
        // the closing activity.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default opening transition with the enter and exit animations.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        activityInstance = this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        // These lifecycle overrides only log and call super; the log runs before super here and
        // after it in onPause and onStop.
        AppLogger.log("27/10 Base Activity onDestroy -=-=-=-=>", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("27/10 Base Activity onPause -=-=-=-=>", "onPause");
    }


    @Override
    public void onStop() {
        super.onStop();
        AppLogger.log("27/10 Base Activity onStop -=-=-=-=>", "onStop");
    }


}
