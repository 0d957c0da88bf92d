/*
 * Gathers static helpers that activities call directly: string and number checks, date and
 * duration formatting, dialogs, status bar and keyboard handling, and the logout flow. Many
 * helpers return early when the activity is null or finishing. Shared static state links some
 * calls. progressDialog is shown by showProgressDialog and cleared by dismissProgressDialog, which
 * logoutUser pairs around its network request. dismissCallback must be set after
 * showMessageWithCallback, because that method resets it. The string checks build on the NULL
 * constant, and isNumeric runs its input through normalizeDecimal first.
 */
package ixvolio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.ETHMiningApplication;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.LoginScrnActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi.RefferalDataModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CountryModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Common class for all functionality that are reused again and again
 */
public class AppUtils {

    /**
     * Single shared progress dialog. showProgressDialog replaces it and dismissProgressDialog
     * hides it, so only the latest dialog is tracked, and it keeps a reference to the activity
     * that created it.
     */
    public static ProgressDialog progressDialog;

    /**
     * Decides connectivity in two stages. If neither the mobile nor the Wi-Fi network reports
     * available, the device is offline; otherwise it is online when either one is connected or
     * connecting. When offline and showDialog is true, it shows the network error dialog, whose OK
     * button finishes the activity if finishOnOK is set.
     */
    public static boolean checkNetworkAndNotify(final Context context, boolean showDialog, final boolean finishOnOK) {
        if (context == null || ((Activity) context).isFinishing())
            return false;


        boolean isConnected = false;

        // Without the connectivity service, isConnected stays false and the method reports
        // offline.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            //mobile
            NetworkInfo mLte = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            boolean b3GAvailable = false;
            if (mLte == null) {
                b3GAvailable = false;
            } else {
                b3GAvailable = mLte.isAvailable();
            }
            // A null Wi-Fi info counts as unavailable. For example, Wi-Fi null and mobile
            // unavailable gives false without looking at connection state.
            if ((mWifi == null ? true : !mWifi.isAvailable()) && !b3GAvailable) {
                isConnected = false;
            } else {
                // The flag is reused here to hold the mobile connected state rather than
                // availability.
                b3GAvailable = false;
                if (mLte != null) {
                    b3GAvailable = mLte.isConnectedOrConnecting();
                }
                boolean bWifiAvailable = mWifi != null && mWifi.isConnectedOrConnecting();
                if (b3GAvailable || bWifiAvailable) {
                    isConnected = true;
                }
            }
        }
        // The theme is applied to the context before any dialog is built from it.
        context.setTheme(R.style.AppTheme);
        if (!isConnected && showDialog) {
            AppLogger.log("TAG", "context : " + context.toString());
            // Posting through runOnUiThread lets callers on background threads reach the dialog
            // code, which has to run on the UI thread.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showMessageAndMaybeFinish((Activity) context, context.getString(R.string.app_name), context.getString(R.string.error_network), finishOnOK);
                    }
                });
            }

        }
        return isConnected;
    }


    /**
     * Method to check whether string is numeric or not
     *
     * @param str   Input String
     * @return Return boolean true or false based on number
     */
    public static Boolean isNumeric(String str) {
        AppLogger.debug("29/03 value ----> ", "" + str);
        // "0" counts as not numeric, as do null, empty and the exact lower-case text "null". For
        // example, "0" gives false, while "0.0" and "2,5" give true, the latter after
        // normalizeDecimal turns it into "2.5".
        if (str == null || str.isEmpty() || str.equals(NULL) || str.equalsIgnoreCase("0")) {
            AppLogger.debug("29/03 return true ----> ", "true");
            return false;
        }

        // Float.parseFloat also accepts forms such as "1e3" or "NaN", so those return true; any
        // parse exception is printed and gives false.
        try {
            str = normalizeDecimal(str);
            Float.parseFloat(str);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Method to validate email address
     *
     * @param target Target String
     * @return boolean true or false based on email validity
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            // Matches the whole sequence against the platform email pattern; null or empty input
            // is rejected before the pattern runs.
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Method to validate alphanumeric
     *
     * @param target Target String
     * @return boolean true or false based on alphanumeric validity
     */
    public static final boolean isAlphanumeric(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            // Allows letters, digits and spaces only, so "ab 12" passes and "ab-12" fails; a
            // string of only spaces also passes.
            return target.matches("[0-9a-zA-Z ]+");
        }
    }

    /**
     * Check if the given String is null or Empty
     *
     * @param check Target String
     * @return Boolean true or false based on String validation check
     */
    public static Boolean isEmptyString(String check) {
        // "null" in any letter case counts as empty, so "NULL" and "Null" return true.
        if (check == null || check.isEmpty() || check.equalsIgnoreCase(NULL) || check.equalsIgnoreCase("") || check.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Same as isEmptyString but also treats "0" as empty: "0" gives true while "0.0" gives false.
     */
    public static Boolean isEmptyOrZeroString(String check) {
        if (check == null || check.isEmpty() || check.equalsIgnoreCase(NULL) || check.equalsIgnoreCase("") || check.length() == 0 || check.equalsIgnoreCase("0")) {
            return true;
        }
        return false;
    }

    /**
     * Gives the same result as isEmptyString: true for null, empty, or "null" in any case.
     * normalizeDecimal relies on it to decide what to return.
     */
    public static Boolean isNullOrEmptyString(String check) {
        if (check == null || check.isEmpty() || check.equalsIgnoreCase(NULL) || check.length() <= 0) {
            return true;                                                                                //return true i.e string is empty or null
        }
        return false;
    }

    /**
     * Differs from isEmptyOrZeroString by matching "null" only in lower case, so "NULL" returns
     * false here. formatTime and formatDate use it as their guard.
     */
    public static Boolean isNullOrEmptyStrict(String check) {
        if (check == null || check.isEmpty() || check.equals(NULL) || check.length() <= 0 || check.equalsIgnoreCase("0")) {
            return true;                                                                                //return true i.e string is empty or null
        }
        return false;
    }

    /**
     * Method to validate whether string is valid URL
     *
     * @param url Target URL
     * @return boolean true or false based on URL validity
     */

    public static boolean isValidUrl(String url) {
        try {
            if (isEmptyString(url)) return false;
            URL parsedUrl = new URL(url);
            parsedUrl.toURI();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Method to parse the countries in json format to Object
     *
     * @param mContext Activity context
     * @return ArrayList Parses the countries in json format to Object in Arraylist
     */
    public static ArrayList<CountryModel> parseCountries(Activity mContext) {
        ArrayList<CountryModel> countryModel = new ArrayList<>();
        try {
            // Any JSONException ends parsing and returns the items added so far, including the one
            // thrown for the "" that readCountryJson returns for a finishing activity. Each entry
            // needs id, sortname, name and phonecode, and a missing key stops the loop at that
            // entry.
            JSONArray countryArray = new JSONArray(readCountryJson(mContext));
            for (int i = 0; i < countryArray.length(); i++) {
                JSONObject country = countryArray.getJSONObject(i);
                CountryModel item = new CountryModel();
                item.setId(country.getString("id"));
                item.setSortname(country.getString("sortname"));
                item.setName(country.getString("name"));
                item.setPhonecode(country.getString("phonecode"));
                countryModel.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countryModel;
    }

    /**
     * Method to read the countries json file in String format
     *
     * @param mContext Activity context
     * @return Return the content of the countries json file, or null if it can't be read
     */
    public static String readCountryJson(Activity mContext) {
        // Returns "" when the activity is gone, and null when the asset cannot be opened or read.
        if (mContext == null || mContext.isFinishing())
            return "";
        String json = null;
        try {
            InputStream is = mContext.getAssets().open("country.json");
            // The buffer is sized by available(), filled by a single read and decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static void setupLinearRecycler(Activity context, RecyclerView recycler) {
        if (context == null || context.isFinishing()) {
            return;
        }
        // Installs a vertical linear layout with auto-measure on and the default item animations;
        // a finishing activity leaves the list untouched.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recycler.setItemAnimator(animator);
    }

    /**
     * Turns decimal commas into points and replaces every comma, so "3,5" becomes "3.5" and
     * "1,234,5" becomes "1.234.5". Values that isNullOrEmptyString treats as empty, including
     * "null", come back as "". The catch path repeats the emptiness test and keeps the source only
     * when isNumeric accepts it.
     */
    public static String normalizeDecimal(String source) {
        try {
            if (!isNullOrEmptyString(source) && source.contains(",")) {
                AppLogger.debug("20/12 valuevaluevalue --=-=>", source);

                source = source.replace(",", ".");
                AppLogger.debug("20/12 valuesvaluesvalues --=-=>", source);
                return source;
            } else {
                if (!isNullOrEmptyString(source))
                    return source;
                else
                    return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!isNullOrEmptyString(source)) {
                if (!isNumeric(source)) {
                    return "";
                } else {
                    return source;
                }
            } else {
                return "";
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setPrimaryStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
    }


    /**
     * Same steps as setPrimaryStatusBar, with colorLavender as the bar colour.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setLavenderStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.colorLavender));
    }

    /**
     * Makes the status bar transparent and sets the gradient drawable as the background of the
     * whole window.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setGradientStatusBar(Activity activity) {
        Window window = activity.getWindow();
        Drawable background = activity.getResources().getDrawable(R.drawable.gradient_bg);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);
    }

    /**
     * Show alert dialog on the current activity
     *
     * @param activity Activity context
     * @param title    Title of the dialog
     * @param message  Description of the dialog
     */
    public static void showAlert(Activity activity, String title, String message) {
        // Builds a dialog with a single OK button that only closes it. Exceptions from show are
        // printed and do not reach the caller.
        if (activity == null || activity.isFinishing())
            return;
        AlertDialog.Builder alertBuilderOne = new AlertDialog.Builder(activity, R.style.CustomAppCompatAlertDialogStyle);
        alertBuilderOne.setTitle(title);
        alertBuilderOne.setMessage(message);
        alertBuilderOne.setPositiveButton(activity.getString(R.string.ok), null);
        AlertDialog firstDialog = alertBuilderOne.create();
        try {
            firstDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show alert dialog on the current activity
     *
     * @param activity Activity context
     * @param title    Title of the dialog
     * @param message  Description of the dialog
     */
    public static void showMessageAndMaybeFinish(final Activity activity, String title, String message, final boolean finishOnOK) {
        if (activity == null || activity.isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAppCompatAlertDialogStyle);
        builder.setTitle(title);
        // The dialog is not cancelable, so only OK closes it. With finishOnOK the tap also
        // finishes the activity, and if the activity is already finishing the tap does nothing.
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (finishOnOK) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                        activity.finish();
                    }
                } else
                    dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        try {
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show alert dialog on the current activity
     *
     * @param activity Activity context
     * @param title    Title of the dialog
     * @param message  Description of the dialog
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String positiveStr, DialogInterface.OnClickListener positiveClickListener, String negativeStr, DialogInterface.OnClickListener negativeClickListener, boolean yesCancel, boolean isNoAvailable) {

        if (activity == null || activity.isFinishing())
            return;
        AlertDialog.Builder alertDialogBuilder = null;
        // Uses the default dialog theme rather than the custom style that showAlert uses.
        alertDialogBuilder = new AlertDialog.Builder(activity);
        AlertDialog alertDialog;
        // set title
        alertDialogBuilder.setTitle(title);
        // set dialog message
        alertDialogBuilder.setCancelable(yesCancel);
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton(positiveStr, positiveClickListener);
        // The negative button is added only when isNoAvailable is true, and yesCancel decides
        // whether back or an outside tap cancels.
        if (isNoAvailable)
            alertDialogBuilder.setNegativeButton(negativeStr, negativeClickListener);

        // create alert dialog
        alertDialog = alertDialogBuilder.create();
        // show it
        if (alertDialog != null && !alertDialog.isShowing())
            alertDialog.show();
        // The buttons are fetched after show because AlertDialog creates its button views when it
        // is first shown. Each one then gets a white background and black text.
        Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
        Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
        btnPositive.setBackgroundColor(Color.parseColor("#ffffff"));

        btnPositive.setTextColor(activity.getResources().getColor(R.color.colorblack));
        btnNegative.setBackgroundColor(Color.parseColor("#ffffff"));
        btnNegative.setTextColor(activity.getResources().getColor(R.color.colorblack));
    }

    /**
     * The literal text "null" that the string checks treat as empty. isNumeric and
     * isNullOrEmptyStrict match it case-sensitively, the other checks ignore case.
     */
    public static final String NULL = "null";

    public static void showYesNoDialog(Activity activity, Dialog mDialog, String message, String yesStr, View.OnClickListener yesClick, String noStr, View.OnClickListener noClick) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // requestWindowFeature has to run before setContentView, or the platform throws. Because
        // the dialog is not cancelable and the button listeners are plain view listeners, closing
        // it is left to yesClick and noClick.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_common_yes_no);
        // A transparent window background replaces the default dialog frame, so only the layout's
        // own drawing shows.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView tvMessage = mDialog.findViewById(R.id.tvMessage);
        // Adds 5dp of extra line spacing, converted to pixels for the screen density, with a
        // multiplier of 1.
        tvMessage.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()), 1);
        tvMessage.setText(message);

        Button yes = mDialog.findViewById(R.id.btnYes);
        Button no = mDialog.findViewById(R.id.btnNo);
        yes.setText(yesStr);
        no.setText(noStr);
        yes.setOnClickListener(yesClick);
        no.setOnClickListener(noClick);


        mDialog.show();
    }

    /**
     * Call this after showMessageWithCallback, which sets the field to null on entry; a callback
     * set before that call is lost.
     */
    public static void setDismissCallback(DismissCallback dismissCallback) {
        AppUtils.dismissCallback = dismissCallback;
    }

    /**
     * One app-wide listener, run when OK is tapped in the dialog from showMessageWithCallback.
     */
    public static DismissCallback dismissCallback;

    // show a message dialog that notifies the dismiss callback on clicking ok button
    public static void showMessageWithCallback(Activity context, String message) {
        // Clears any listener left by a previous dialog so that it does not fire for this one.
        dismissCallback = null;

        if (context == null || context.isFinishing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The field is read at click time, so a callback set after the dialog was
                        // shown still runs.
                        if (dismissCallback != null) {
                            dismissCallback.onDismiss();
                        }
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(context.getString(R.string.app_name));
        alertDialog.show();
    }

    /**
     * Logout user on the server, clear the stored session and open the login screen
     *
     * @param activity Activity context
     */
    public static void logoutUser(final Activity activity, final boolean isUpdate, final String isUpdateMessage) {
        // The progress dialog stays up until the asynchronous logOut call returns; both callbacks
        // dismiss it before doing anything else.
        showProgressDialog(activity, activity.getResources().getString(R.string.please_wait));
        APIInterface apiInterface = RetrofitClientInstance.
                createClient(activity, PrefsHelper.getString("token_login")).
                create(APIInterface.class);
        // Builds the client with the stored login token. It sends the stored user id (or "" when
        // there is no login data), the stored currentBalance as text, and the fixed value "1".
        Call<CommonResponseModel> call = apiInterface.logOut(PrefsHelper.getLoginData() != null ? PrefsHelper.getLoginData().getUser_id() : "", "" + PrefsHelper.getFloat("currentBalance"), "1");
        call.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    CommonResponseModel responseModel = response.body();
                    if (responseModel != null) {
                        // Only responseCode 1 counts as success; any other code shows the server's
                        // message in an alert.
                        if (response.body().getResponseCode() == 1) {
                            // When the socket is connected, it emits getHomeDetails with USERS_ID
                            // and then disconnects. This has to happen before the reset below,
                            // which clears USERS_ID.
                            if (ConstantsClass.eventManager != null && ConstantsClass.eventManager.getSocket() != null) {
                                if (ConstantsClass.eventManager.getSocket().connected()) {
                                    AppLogger.debug("22/06 connected", "connected -- ");
                                    ConstantsClass.eventManager.getSocket().emit("getHomeDetails", PrefsHelper.getString("USERS_ID"));
                                    ConstantsClass.eventManager.getSocket().disconnect();
                                }
                            }

                            // Clears the stored user id, token, flag, start time and login data,
                            // so later calls find no session.
                            PrefsHelper.putString("USERS_ID", "");
                            PrefsHelper.putString("token_login", "");
                            PrefsHelper.putInt("flag", 0);
                            PrefsHelper.putString("START_TIME", "");
                            PrefsHelper.setLoginData(null);
                            // The login screen opens only from the ad display callback, so
                            // navigation waits for that flow. AdDataStore.getCurrentAd() must
                            // return a non-null ad here, because its fields are read directly.
                            AdvertiseDataModelClass admc = AdDataStore.getCurrentAd();
                            AdDisplayManager.getInstance().showAd(activity, admc.getAccountType(), admc.getId(), admc.getAccountNo(),
                                    result -> openLoginScreen(activity, isUpdate, isUpdateMessage, result),
                                    true, true, ConstantsClass.valueZeroText);
                        } else {
                            showAlert(activity, activity.getString(R.string.app_name), responseModel.getResponseMsg());
                        }
                    } else {
                        showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                    }
                } else {
                    showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                // Network failures show technical_problem, while HTTP errors and empty bodies show
                // something_went_wrong.
                dismissProgressDialog();
                t.printStackTrace();
                showAlert(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.technical_problem));
            }
        });
    }

    /**
     * Passes the update flag and message as extras. finishAffinity closes this activity and those
     * below it in the task, so back does not return to the logged-in screens.
     */
    private static void openLoginScreen(Activity activity, boolean isUpdate, String isUpdateMessage, String result) {
        Intent intent = new Intent(activity, LoginScrnActivity.class);
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("isUpdateMessage", isUpdateMessage);
        activity.startActivity(intent);
        activity.finishAffinity();
    }

    /**
     * Method to get current date and time under specific format
     *
     * @return Return string value of Date string
     */
    public static String getCurrentDateTime() {
        Calendar c = Calendar.getInstance();
        // Formats in the device's default zone, for example "14:05:09" for the time part;
        // formatTime instead reads its input as UTC.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(c.getTime());
    }

    /**
     * Method to get local Timezone ID
     *
     * @return Return String value of TimeZone ID
     */
    public static String getTimeZoneId() {
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        return tz.getID();
    }

    /**
     * Method to get Android ID
     *
     * @param activity Activity context
     * @return Return String value of DeviceID
     */
    public static String getAndroidId(Activity activity) {
        if (activity == null || activity.isFinishing())
            return "";
        // Returns "" when the activity is finishing; otherwise returns the platform's ANDROID_ID
        // setting.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Method to show progress dialog
     *
     * @param mActivity Activity context
     * @param message   Message String to be displayed
     */
    public static void showProgressDialog(Activity mActivity, String message) {
        // Dismisses the previous dialog first so that two don't stack. If creating or showing
        // fails, the exception is printed and the field may hold a dialog that never appeared.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String firstNonEmpty(Object stringOne, Object stringTwo) {
        // Falls back to the second value when the first is null or empty by isNullOrEmptyString.
        // For example, ("null", "x") gives "x", and (null, null) gives the text "null" because
        // String.valueOf converts a null second argument.
        if (stringOne == null || isNullOrEmptyString(String.valueOf(stringOne)))
            return String.valueOf(stringTwo);
        else
            return String.valueOf(stringOne);
    }

    /**
     * Implemented by callers of setDismissCallback; onDismiss runs after the message dialog's OK
     * closes it.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    public static String formatDuration(Activity activity, String time) {
        try {
            if (!isEmptyString(time)) {
                // Parsing runs before the activity check, so a non-numeric time ends in the catch
                // and gives "".
                long timeDuration = Long.parseLong(time);
                if (activity == null || activity.isFinishing())
                    return "";
                // Splits milliseconds into units with remainders. For example, 90061000 becomes
                // 90061 s, 1501 m, 25 h and 1 d, printed as "1d : 1h : 1m : 1s".
                long seconds = timeDuration / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;
                return days + "d : " + hours % 24 + "h : " + minutes % 60 + "m : " + seconds % 60 + "s";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTime(String timestamp) {
        if (AppUtils.isNullOrEmptyStrict(timestamp)) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat out = new SimpleDateFormat("hh:mm a");
            out.setTimeZone(TimeZone.getDefault());
            // The input is read as UTC and printed in the default zone, so 14:05:00 UTC in a UTC+2
            // zone becomes "04:05 PM". Text that doesn't match the pattern is returned unchanged
            // after the ParseException is printed.
            try {
                timestamp = out.format(in.parse(timestamp));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return timestamp;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatDate(String timestamp) {
        if (AppUtils.isNullOrEmptyStrict(timestamp)) {
            // "000 00, 0000" mirrors the "MMM dd, yyyy" shape. It is returned for null, empty,
            // "null" or "0", and for unexpected errors; text that fails to parse comes back
            // unchanged.
            return "000 00, 0000";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat out = new SimpleDateFormat("MMM dd, yyyy");
            out.setTimeZone(TimeZone.getDefault());
            try {
                timestamp = out.format(in.parse(timestamp));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return timestamp;
        } catch (Exception e) {
            e.printStackTrace();
            return "000 00, 0000";
        }
    }

    /**
     * Method to return rotationIndex counter
     *
     * @return Return rotationIndex integer counter value
     */
    public static int nextRotationIndex() {
        // Values above 3 wrap to 1 before the increment. Starting from 1 this gives 2, 3, 4
        // repeating, so 1 is never returned.
        if (ConstantsClass.rotationIndex > 3) {
            ConstantsClass.rotationIndex = 1;
        }
        // The counter is static shared state, so every caller advances the same sequence.
        return ++ConstantsClass.rotationIndex;
    }

    /**
     * Method to return secondaryIndex counter
     *
     * @return Return secondaryIndex integer counter value
     */
    public static int nextSecondaryIndex() {
        // Values above 4 wrap to 1 before the increment, so starting from 1 the calls return 2, 3,
        // 4, 5 and then 2 again.
        if (ConstantsClass.secondaryIndex > 4) {
            ConstantsClass.secondaryIndex = 1;
        }
        return ++ConstantsClass.secondaryIndex;
    }

    /**
     * @param str Pass a String Parameter
     * @return Returns a hashed version of str, per MD5. Throws IllegalStateException
     * if MD5 is not available.
     */
    public static String md5Hash(String str) {
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(str.getBytes(Charset.forName("UTF-8")));
            // BigInteger with signum 1 treats the digest as positive, and %032x left-pads with
            // zeros, so a digest starting with byte 0x0a keeps its leading "0a" and the result is
            // always 32 hex digits. Locale.ROOT keeps the digits ASCII.
            return String.format(Locale.ROOT, "%032x", new BigInteger(1, digester.digest()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Method to retrieve App Version
     *
     * @return integer value of App version
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            // Reads the installed versionCode through the application instance and returns 0 if
            // the package lookup fails.
            versionCode = ETHMiningApplication.getInstance().getPackageManager().
                    getPackageInfo(ETHMiningApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void showToast(Context con, String str) {
        Toast.makeText(con, str, Toast.LENGTH_SHORT).show();
    }

    public static Object firstNonNull(Object stringOne, Object stringTwo) {
        // Returns the second value even when it is also null; unlike firstNonEmpty, it does no
        // emptiness check.
        if (stringOne != null) {
            return stringOne;
        } else {
            return stringTwo;
        }
    }

    public static int getProfileImageRes(LoginDataModel loginDataModel) {
        int placeholderImageRes;
        // Gender is compared ignoring case: "Male" gets the default placeholder, "FEMALE" the girl
        // placeholder, and a missing model, an empty or "null" gender, or any other value gets the
        // side-menu image.
        if (loginDataModel != null && !isEmptyString(loginDataModel.getGender()) && loginDataModel.getGender().equalsIgnoreCase("male")) {
            placeholderImageRes = R.drawable.ic_user_default_placeholder;
        } else if (loginDataModel != null && !isEmptyString(loginDataModel.getGender()) && loginDataModel.getGender().equalsIgnoreCase("female")) {
            placeholderImageRes = R.drawable.ic_user_girl_default_placeholder;
        } else {
            placeholderImageRes = R.drawable.ic_sidemenu_profile;
        }
        return placeholderImageRes;
    }

    public static int getReferralProfileImageRes(RefferalDataModel member) {
        int placeholderImageRes;
        // Applies the same gender rule as getProfileImageRes to a referral member.
        if (member != null && !isEmptyString(member.getGender()) && member.getGender().equalsIgnoreCase("male")) {
            placeholderImageRes = R.drawable.ic_user_default_placeholder;
        } else if (member != null && !isEmptyString(member.getGender()) && member.getGender().equalsIgnoreCase("female")) {
            placeholderImageRes = R.drawable.ic_user_girl_default_placeholder;
        } else {
            placeholderImageRes = R.drawable.ic_sidemenu_profile;
        }
        return placeholderImageRes;
    }

    public static void hideKeyboard(Activity mContext) {
        if (mContext == null || mContext.isFinishing()) return;
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = mContext.getCurrentFocus();
        // With no focused view, a new unattached View stands in so that getWindowToken can be
        // called.
        if (view == null) {
            view = new View(mContext);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardForView(View view, Activity activity) {
        if (view == null || activity == null || activity.isFinishing()) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token instead of the focused view's.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public static void dismissProgressDialog() {
        // Leaves the field set; the dialog is only dismissed if it is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static int getAppVersionNumber() {
        // Returns the fixed number 5 regardless of the installed package, unlike getVersionCode,
        // which asks PackageManager.
        int appVersionNumber = 5;
        AppLogger.debug("versionCode ---------> ", appVersionNumber + "");
        return appVersionNumber;
    }

    public static RequestBody createPlainTextBody(String yourString) {
        // Wraps the string as an OkHttp request body with media type text/plain.
        return RequestBody.create(MediaType.parse("text/plain"), yourString);
    }

    public static boolean isNullOrEmptyText(CharSequence target) {
        // True for null, empty, or "null" in any case; whitespace-only text counts as present.
        if (TextUtils.isEmpty(target) || target.toString().equalsIgnoreCase(NULL)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBlankOrNullText(CharSequence target) {
        // Whitespace-only text counts as blank, but the "null" test uses the untrimmed text, so
        // "null" is blank while " null " is not.
        if (TextUtils.isEmpty(target.toString().trim()) || target.toString().equalsIgnoreCase(NULL)) {
            return true;
        } else {
            return false;
        }
    }

}
