/*
 * Base for the app's Robolectric tests. A new Backend is started before each test and stopped
 * after it, so accounts and sessions never carry over between tests. Helpers drive the main looper
 * in real time (waitFor, settle) or in looper time (advance), read visible texts from screens and
 * dialogs, and switch the emulated network. Another group talks to the backend directly, using the
 * same fields and hashed password the app sends, so tests can set up accounts and sessions without
 * going through the screens.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import ixvolio.AppUtils;
import ixvolio.PrefsHelper;

/**
 * Runs each test against a fresh stand-in backend on loopback, with the app as Robolectric starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PASSWORD = "secret1";
    /**
     * Replaced in startBackend before every test; helpers that call it are only valid between
     * startBackend and stopBackend.
     */
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Builds and shows the screen as the app would when started with this intent. */
    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume, so the returned screen is already visible and its
        // first requests may already be in flight.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper, letting HTTP and socket answers arrive, until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // The deadline is real time, 15 seconds, because replies come from the backend on other
        // threads and cannot be sped up by the looper clock.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs any replies posted since the last pass before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // A short real pause between passes gives backend and network threads time to deliver.
            sleep(20);
        }
    }

    /** Lets the main looper and the backend run for a while of real time (for "nothing happens" checks). */
    protected void settle(long realMillis) {
        long end = System.currentTimeMillis() + realMillis;
        // Unlike waitFor this always runs the full time, so a reply that should never come has had
        // a chance to arrive.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** Moves the main looper's clock on (timers, delayed posts). */
    protected void advance(long millis) {
        // Only the looper's own clock moves, so delayed posts fire at once while real network
        // replies still take real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The visible texts of a screen, one line each. */
    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so a visible child inside a GONE or INVISIBLE
        // group is skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts extend TextView, so their labels and contents are collected as
        // well.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    protected static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed counts as none, giving "".
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** The showing dialog that holds this view (a progress dialog may have come after it), or null. */
    protected static Dialog shownDialog(int id) {
        // Dialogs are searched in the order they were shown, and the first showing one that holds
        // the view wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    /** Puts the device on or off line (mobile data only). */
    protected static void network(boolean up) {
        // The Robolectric shadow of the app's ConnectivityManager is changed, and the app reads
        // that same manager.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, up, state));
        // Wi-Fi is removed, so the mobile entry alone decides whether the app sees a connection.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /** Presses a button of the latest alert dialog. */
    protected void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // A zero advance runs the tasks the click posted on the main looper.
        advance(0);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Map<String, String> fields(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Arguments are read as key, value pairs; an odd count throws when the last key has no
        // value.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** One call straight to the backend, as the app would send it. */
    protected Map<String, Object> call(String name, Map<String, String> fields) {
        // Goes straight to the backend's store with the backend's own header key, bypassing HTTP
        // and the app.
        return backend.store().call(name, backend.headerKey(), "5", null, fields, null);
    }

    /** Registers and confirms an account at the backend (username = referral code). */
    protected void account(String username, String referralCode) {
        // The password is hashed with the app's own md5Hash, so the stored hash matches what the
        // login screen later sends.
        call("signUp", fields("fname", "Ann", "lname", username, "username", username, "email", username + "@mail.test",
                "password", AppUtils.md5Hash(PASSWORD), "country", "India", "ref_email", referralCode));
        // resendConfirm is what confirms the email here; without it login is refused with the
        // confirm prompt.
        call("resendConfirm", fields("email", username + "@mail.test"));
    }

    /** Logs the account in at the backend as the login screen does and returns the reply. */
    protected Map<String, Object> logInAt(String username) {
        // An empty device token is sent, since no push token exists under test.
        return call("login", fields("email", username + "@mail.test", "password", AppUtils.md5Hash(PASSWORD),
                "device_type", "android", "device_token", ""));
    }

    /** The user that a login reply carries. */
    protected static LoginDataModel loginData(Map<String, Object> reply) {
        Gson gson = new Gson();
        // The reply's data is a generic map, so it is written back to JSON and read again to get a
        // typed LoginDataModel.
        return gson.fromJson(gson.toJson(reply.get("data")), LoginDataModel.class);
    }

    /** Registers an account, logs it in at the backend and stores the session as the login screen does. */
    protected LoginDataModel signedIn(String username) {
        account(username, "");
        LoginDataModel user = loginData(logInAt(username));
        // The same preference keys the app reads at start are written, so a later splash sees a
        // logged-in user.
        PrefsHelper.setLoginData(user);
        PrefsHelper.putString("USERS_ID", user.getUser_id());
        PrefsHelper.putString("token_login", user.getToken());
        return user;
    }
}
