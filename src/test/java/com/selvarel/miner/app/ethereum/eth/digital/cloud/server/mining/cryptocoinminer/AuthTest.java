/*
 * Tests of the sign-in flows: the splash routing, login, registration with referral and picture,
 * forgotten password, forced logout when the same account logs in again, the update prompts, and
 * logout from the drawer. Each test sets up state at the backend through AppTestCase, launches the
 * real screens, types and taps as a user would, and waits for backend replies through the main
 * looper. Assertions check the dialog texts, the screen started next, the session stored in
 * PrefsHelper, and what the backend then accepts. Helpers at the end fill the forms, drain started
 * intents and let the splash's delays run out.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.ForgotPassActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.LoginScrnActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.RegistrationActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.SplashscreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.StartFirstScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CountryModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import ixvolio.AppUtils;
import ixvolio.PrefsHelper;

public class AuthTest extends AppTestCase {

    @Test
    public void startRoutesToLoginOrStartScreen() {
        // With no session stored, the splash must choose the login screen and finish itself.
        SplashscreenActivity splash = launch(SplashscreenActivity.class);
        assertEquals(LoginScrnActivity.class.getName(), splashNext(splash));
        assertTrue(splash.isFinishing());
        // Storing a session is enough to switch the next splash to the start screen, with no other
        // setup.
        signedIn("anna");
        assertEquals(StartFirstScreenActivity.class.getName(), splashNext(launch(SplashscreenActivity.class)));
    }

    @Test
    public void startWithoutNetworkShowsAlertAndStaticCoin() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are removed, so the app sees no connection at all.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        SplashscreenActivity splash = launch(SplashscreenActivity.class);
        assertTrue(dialogTexts().contains(app.getString(R.string.error_network)));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ivCoin2).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ivCoin).getVisibility());
        // Ten seconds of looper time pass, well beyond any splash delay, yet no next screen may
        // start.
        advance(10000);
        assertNull(nextStarted(splash));
    }

    @Test
    public void loginOpensHomeWithNameInDrawer() {
        account("anna", "");
        LoginScrnActivity login = launch(LoginScrnActivity.class);
        logIn(login, "anna@mail.test", PASSWORD);
        // started waits out the login request and returns the home intent, so the home screen gets
        // the extras the login screen put there.
        Intent home = started(login, HomeDetailScreenActivity.class);
        HomeDetailScreenActivity screen = launch(HomeDetailScreenActivity.class, home);
        // The drawer title joins first and last name with a space: "Ann" and "anna" give "Ann
        // anna".
        assertEquals("Ann anna", ((TextView) screen.findViewById(R.id.tvSideMenuTitle)).getText().toString());
    }

    @Test
    public void loginShowsBackendAndFieldMessages() {
        account("anna", "");
        LoginScrnActivity login = launch(LoginScrnActivity.class);
        logIn(login, "anna@mail.test", "wrong12");
        // A wrong password reaches the backend, and its own message must show in a dialog.
        waitFor("backend message", () -> dialogTexts().contains("Invalid email or password."));
        // An empty email and the three-letter password that follows are both rejected on the
        // device, so the dialogs appear without waiting.
        logIn(login, "", PASSWORD);
        assertTrue(dialogTexts().contains(login.getString(R.string.error_email2)));
        logIn(login, "anna@mail.test", "abc");
        assertTrue(dialogTexts().contains(login.getString(R.string.error_password_length)));
        // None of the failed attempts may leave a session behind.
        assertNull(PrefsHelper.getLoginData());
    }

    @Test
    public void unconfirmedLoginOffersResendThenGoesThrough() {
        // Signed up directly and never confirmed, so the first login gets the confirm prompt.
        call("signUp", fields("fname", "Bob", "lname", "Roe", "username", "bob1", "email", "bob1@mail.test",
                "password", AppUtils.md5Hash(PASSWORD), "country", "India", "ref_email", ""));
        LoginScrnActivity login = launch(LoginScrnActivity.class);
        logIn(login, "bob1@mail.test", PASSWORD);
        waitFor("re-send dialog", () -> dialogTexts().contains("Please confirm your email address"));
        // The positive button asks the backend to resend the confirmation, which confirms the
        // account here, so the same login then succeeds.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("re-send message", () -> dialogTexts().contains("Your email address has been confirmed."));
        logIn(login, "bob1@mail.test", PASSWORD);
        started(login, HomeDetailScreenActivity.class);
        assertEquals("bob1", PrefsHelper.getLoginData().getUsername());
    }

    @Test
    public void registerWithReferralCreatesAccountAndOpensLogin() {
        account("anna", "");
        RegistrationActivity register = launch(RegistrationActivity.class);
        Spinner countries = register.findViewById(R.id.spinnerCountry);
        // The sixth country is chosen so the stored country can be checked against the spinner's
        // item.
        countries.setSelection(5);
        // The referral code is the username of the existing account "anna".
        fillRegistration(register, "carl", PASSWORD, "anna");
        ((CheckBox) register.findViewById(R.id.chkPrivacy)).setChecked(true);
        register.findViewById(R.id.btnregister).performClick();
        waitFor("account message", () -> dialogTexts().contains("Your account has been created."));
        press(DialogInterface.BUTTON_POSITIVE);
        started(register, LoginScrnActivity.class);
        LoginDataModel carl = confirmAndLogIn("carl");
        // The backend stores the referral as given, so the new user's ref_email reads "anna".
        assertEquals("anna", carl.getRef_email());
        assertEquals(((CountryModel) countries.getItemAtPosition(5)).getName(), carl.getCountry());
    }

    @Test
    public void registerSendsCroppedGalleryPictureAsProfile() throws Exception {
        // Permissions are granted beforehand, so tapping the picture goes straight to the gallery
        // or camera choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RegistrationActivity register = launch(RegistrationActivity.class);
        register.findViewById(R.id.rl_ProfilePicture).performClick();
        waitFor("gallery or camera", () -> dialogTexts().contains(register.getString(R.string.gallery)));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent pick = nextStarted(register);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] picture = "gallery-picture".getBytes();
        // The picked content Uri must give the app a readable stream before the pick result is
        // delivered.
        shadowOf(register.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = nextStarted(register);
        // After picking, the app hands the image to the crop screen rather than using it as is.
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] cropped = "cropped-picture".getBytes();
        // Writing to the crop's output file plays the crop screen's part; the app reads this file
        // when the result comes back.
        Files.write(new File(output.getPath()).toPath(), cropped);
        shadowOf(register).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        fillRegistration(register, "dora", PASSWORD, "");
        ((CheckBox) register.findViewById(R.id.chkPrivacy)).setChecked(true);
        register.findViewById(R.id.btnregister).performClick();
        waitFor("account message", () -> dialogTexts().contains("Your account has been created."));
        // Confirms, logs in and reads the profile URL from the login reply, then fetches it from
        // the backend.
        String profile = confirmAndLogIn("dora").getProfile();
        try (InputStream in = new URL(profile).openStream()) {
            // The bytes served must be the cropped ones, not the gallery ones, so the upload used
            // the crop output.
            assertTrue(Arrays.equals(cropped, in.readAllBytes()));
        }
    }

    @Test
    public void registerRejectsBadInputAndSendsNothing() {
        RegistrationActivity register = launch(RegistrationActivity.class);
        // "ed!x" fails the letters and numbers rule for usernames.
        fillRegistration(register, "ed!x", PASSWORD, "");
        register.findViewById(R.id.btnregister).performClick();
        assertTrue(dialogTexts().contains(register.getString(R.string.error_usrnamenumbersletters)));
        fillRegistration(register, "edna", PASSWORD, "");
        ((EditText) register.findViewById(R.id.etCPassword)).setText("other12");
        register.findViewById(R.id.btnregister).performClick();
        assertTrue(dialogTexts().contains(register.getString(R.string.error_no_password_match)));
        // All fields are valid but the privacy box stays unchecked, so the privacy message must
        // appear.
        fillRegistration(register, "edna", PASSWORD, "");
        register.findViewById(R.id.btnregister).performClick();
        assertTrue(dialogTexts().contains(register.getString(R.string.please_accept_privacy_policy_term_and_condition)));
        // Real time passes so any request the screen might still send would reach the backend.
        settle(300);
        // A ResponseCode of 0 for resendConfirm is taken as proof that no account for edna reached
        // the backend.
        assertEquals(0L, ((Number) call("resendConfirm", fields("email", "edna@mail.test")).get("ResponseCode")).longValue());
    }

    @Test
    public void forgotPasswordShowsBackendMessageAndStaysOnScreen() {
        account("anna", "");
        ForgotPassActivity forgot = launch(ForgotPassActivity.class);
        ((EditText) forgot.findViewById(R.id.etd_Email)).setText("anna@mail");
        forgot.findViewById(R.id.btn_Send).performClick();
        assertTrue(dialogTexts().contains(forgot.getString(R.string.error_email)));
        ((EditText) forgot.findViewById(R.id.etd_Email)).setText("anna@mail.test");
        forgot.findViewById(R.id.btn_Send).performClick();
        // The backend's reset message must show in a dialog while the screen stays open and stores
        // no session.
        waitFor("backend message", () -> dialogTexts().contains("We have sent password reset instructions to anna@mail.test."));
        assertNull(nextStarted(forgot));
        assertFalse(forgot.isFinishing());
        assertNull(PrefsHelper.getLoginData());
    }

    @Test
    public void loginElsewhereForcesLogoutToLoginWithMessage() {
        LoginDataModel user = signedIn("anna");
        // A second login for the same account gives a newer token, making the stored one stale.
        Map<String, Object> elsewhere = call("login", fields("email", "anna@mail.test", "password", AppUtils.md5Hash(PASSWORD)));
        String otherToken = (String) ((Map<?, ?>) elsewhere.get("data")).get("token");
        HomeDetailScreenActivity home = launch(HomeDetailScreenActivity.class);
        // Opening home with the stale token must send the user to the login screen.
        Intent login = started(home, LoginScrnActivity.class);
        assertNull(PrefsHelper.getLoginData());
        // The token key is cleared to an empty string, not removed, so getString returns "".
        assertEquals("", PrefsHelper.getString("token_login"));
        // The logout message travels in the intent, so the login screen must be launched with it
        // to show the text.
        launch(LoginScrnActivity.class, login);
        assertTrue(dialogTexts().contains("You have been logged in on another device."));
        // logout_type "1" leaves the newer session alone
        assertEquals(1L, ((Number) backend.store().call("getHomeDetails", backend.headerKey(), "5", otherToken,
                fields("user_id", user.getUser_id()), null).get("ResponseCode")).longValue());
    }

    @Test
    public void newerVersionOffersUpdateToDeclineAndMinimumForcesIt() {
        signedIn("anna");
        // The backend now reports a newer latest version, but no minimum version yet.
        backend.setLatestVersion(6);
        // The splash runs first, as on a real start, before home opens.
        splashNext(launch(SplashscreenActivity.class));
        HomeDetailScreenActivity home = launch(HomeDetailScreenActivity.class);
        waitFor("update dialog", () -> shownDialog(R.id.btn_NoThanks) != null);
        Dialog update = shownDialog(R.id.btn_NoThanks);
        // The No-thanks area is shown because the update is offered, not yet required.
        assertEquals(View.VISIBLE, update.findViewById(R.id.llNOthanks).getVisibility());
        update.findViewById(R.id.btn_NoThanks).performClick();
        waitFor("dialog closed", () -> !update.isShowing());
        // Declining is remembered under is_app_update, which the next home screen reads.
        assertEquals("1", PrefsHelper.getString("is_app_update"));
        assertFalse(home.isFinishing());
        HomeDetailScreenActivity again = launch(HomeDetailScreenActivity.class);
        // Waiting for real home details ensures any update dialog for this screen would already
        // have been shown.
        waitFor("home details", () -> !text(again, R.id.tvEarningRate).equals("+ 0 per hour"));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Dialogs from the first home screen stay in the shown list, so only dialogs whose
            // base context is the new screen count.
            assertFalse(shown.findViewById(R.id.btn_NoThanks) != null && ((ContextWrapper) shown.getContext()).getBaseContext() == again);
        }
        // A minimum version equal to the latest turns the offer into a forced update with the
        // backend's message.
        backend.setMinVersion(6);
        launch(HomeDetailScreenActivity.class);
        waitFor("forced update", () -> dialogTexts().contains("A new version of the app is available."));
    }

    @Test
    public void drawerLogoutAsksThenOpensLoginAndNextStartRoutesToLogin() {
        LoginDataModel user = signedIn("anna");
        HomeDetailScreenActivity home = launch(HomeDetailScreenActivity.class);
        ListView menu = home.findViewById(R.id.sideMenuList);
        // Logout is the last entry of the side menu.
        int last = menu.getAdapter().getCount() - 1;
        menu.performItemClick(menu.getAdapter().getView(last, null, menu), last, last);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(home.getString(R.string.logout_message)));
        ask.findViewById(R.id.btnYes).performClick();
        started(home, LoginScrnActivity.class);
        assertNull(PrefsHelper.getLoginData());
        // The old token's home-details call now returns 8 rather than 1, so the logout reached the
        // backend.
        assertEquals(8L, ((Number) backend.store().call("getHomeDetails", backend.headerKey(), "5", user.getToken(),
                fields("user_id", user.getUser_id()), null).get("ResponseCode")).longValue());
        // With the session gone, the next start must route to login again.
        assertEquals(LoginScrnActivity.class.getName(), splashNext(launch(SplashscreenActivity.class)));
    }

    /** Lets the splash fetch its ad config and wait, and returns the screen it starts. */
    private String splashNext(Activity splash) {
        waitFor("next screen", () -> {
            // Each poll moves looper time half a second so the splash's delayed start can fire,
            // while real time lets its config reply arrive.
            advance(500);
            // peek leaves the intent in place; nextStarted below then takes it.
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return nextStarted(splash).getComponent().getClassName();
    }

    private static void logIn(LoginScrnActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.etd_Email)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        // Only fills and taps; callers wait for whatever the tap should lead to.
        login.findViewById(R.id.btnLogin).performClick();
    }

    private static void fillRegistration(RegistrationActivity register, String username, String password, String referralCode) {
        ((EditText) register.findViewById(R.id.et_FirstName)).setText("Cy");
        ((EditText) register.findViewById(R.id.et_LastName)).setText(username);
        ((EditText) register.findViewById(R.id.et_UserName)).setText(username);
        ((EditText) register.findViewById(R.id.etd_Email)).setText(username + "@mail.test");
        ((EditText) register.findViewById(R.id.etPassword)).setText(password);
        ((EditText) register.findViewById(R.id.etCPassword)).setText(password);
        ((EditText) register.findViewById(R.id.etReferralCode)).setText(referralCode);
    }

    private LoginDataModel confirmAndLogIn(String username) {
        call("resendConfirm", fields("email", username + "@mail.test"));
        Map<String, Object> reply = logInAt(username);
        // A ResponseCode of 1 means the login was accepted, and only then does the reply carry
        // user data.
        assertEquals(1L, ((Number) reply.get("ResponseCode")).longValue());
        return loginData(reply);
    }

    /** Waits until the activity starts the given screen (skipping others) and returns its intent. */
    private Intent started(Activity from, Class<? extends Activity> screen) {
        // A one-slot array lets the lambda record the match, since locals it reads cannot be
        // reassigned.
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            // Each nextStarted call takes an intent from the queue, so screens started along the
            // way are dropped until the wanted one is found.
            for (Intent next = nextStarted(from); next != null && found[0] == null; next = nextStarted(from)) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
