/*
 * Reads and writes app preferences through static methods that each fetch the same private
 * SharedPreferences file, so no Context has to be passed around. Writes use apply, which updates
 * memory at once and reaches disk in the background. Login data is stored through the string
 * methods as Gson JSON.
 */
package ixvolio;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.ETHMiningApplication;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;
import com.google.gson.Gson;

/**
 * The app's one preference store. Every member is static and works on a single
 * SharedPreferences file reached through ETHMiningApplication.getInstance(), so it can be used
 * from places that hold no Context.
 */
public class PrefsHelper {

    public static final String PREFS_NAME = "eth_mining_prefs";
    /**
     * The login data is kept as the Gson JSON of a LoginDataModel under this one key.
     */
    public static final String LOGIN_DATA_KEY = "login_data";

    public static SharedPreferences getPrefs() {
        // ETHMiningApplication.getInstance() must already return the application before any of
        // these methods run.
        return ETHMiningApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "", never null. Storing null removes the key.
     */
    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    /**
     * Takes a Boolean because server fields arrive boxed; null is stored as false.
     */
    public static void saveBoolean(String key, Boolean value) {
        // For example, saveBoolean(k, null) stores false, so getBoolean(k) cannot tell it apart
        // from an unset key.
        getPrefs().edit().putBoolean(key, value != null && value).apply();
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0. Callers that want a double get this value widened.
     */
    public static float getFloat(String key) {
        // A float keeps about seven significant digits, so larger amounts lose precision when
        // stored here.
        return getPrefs().getFloat(key, 0f);
    }

    public static void putFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).apply();
    }

    /**
     * Returns null when nothing is stored, or when the stored text is empty, "null" or not
     * readable as a LoginDataModel.
     */
    public static LoginDataModel getLoginData() {
        String json = getString(LOGIN_DATA_KEY);
        if (AppUtils.isEmptyString(json)) {
            return null;
        }
        try {
            // Gson fills any fields missing from the JSON with default values. Text that is not
            // valid JSON throws and lands in the catch.
            return new Gson().fromJson(json, LoginDataModel.class);
        } catch (Exception e) {
            // The catch takes any Exception, so a corrupt stored value returns null rather than
            // reaching the caller as an exception.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the model as JSON; null clears it, after which getLoginData returns null.
     */
    public static void setLoginData(LoginDataModel loginData) {
        if (loginData == null) {
            // The key is removed rather than set to "", so nothing is left stored under it.
            getPrefs().edit().remove(LOGIN_DATA_KEY).apply();
        } else {
            putString(LOGIN_DATA_KEY, new Gson().toJson(loginData));
        }
    }
}
