/*
 * Covers the app's ways in and out: back from home through the exit and thanks screens, the
 * registration links, Firebase pushes, the device token and opened OneSignal notifications. Each
 * test starts a component, acts on it and checks what it started, through nextStarted or the
 * application's next started activity. Push tests go further and read the posted notification's
 * content intent. target turns any of these intents into one string to compare: the class name for
 * an explicit intent, otherwise the data address.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.ExitFromAppActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.LoginScrnActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.RegistrationActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.SplashscreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.ThanksActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.WebviewActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.FirebaseMsgServiceClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ixvolio.PrefsHelper;

/**
 * Exit flow, registration's web pages, FCM push and OneSignal's opened notifications.
 */
public class ExitPushTest extends AppTestCase {

    /**
     * The Play Store details page for the package of R; both the rate button and the launch_url
     * push are expected to open it.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=" + R.class.getPackage().getName();

    private static String target(Intent intent) {
        // String.valueOf turns an intent with neither a component nor data into "null" instead of
        // throwing.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : String.valueOf(intent.getData());
    }

    @Test
    public void backOnHomeOpensTheExitScreenWithYesNoAndRate() {
        signedIn("kevin");
        HomeDetailScreenActivity home = launch(HomeDetailScreenActivity.class);
        // Back on home starts the exit screen and finishes home.
        home.onBackPressed();
        Intent exit = nextStarted(home);
        assertEquals(ExitFromAppActivity.class.getName(), target(exit));
        assertTrue(home.isFinishing());

        ExitFromAppActivity exitScreen = launch(ExitFromAppActivity.class, exit);
        exitScreen.findViewById(R.id.btnRateApps).performClick();
        Intent rate = nextStarted(exitScreen);
        // Action and address are joined into one string so that one assertion reports both on
        // failure.
        assertEquals(Intent.ACTION_VIEW + " " + STORE_PAGE, rate.getAction() + " " + rate.getData());
        exitScreen.findViewById(R.id.btnNo).performClick();
        assertEquals(HomeDetailScreenActivity.class.getName(), target(nextStarted(exitScreen)));
        assertTrue(exitScreen.isFinishing());

        // A fresh exit screen from the same intent, because the previous one finished on No.
        exitScreen = launch(ExitFromAppActivity.class, exit);
        exitScreen.findViewById(R.id.btnYes).performClick();
        Intent thanks = nextStarted(exitScreen);
        assertEquals(ThanksActivity.class.getName(), target(thanks));
        ThanksActivity thanksScreen = launch(ThanksActivity.class, thanks);
        thanksScreen.findViewById(R.id.btn_Exit).performClick();
        // Exit goes to the home screen of the device and finishes the thanks screen.
        assertTrue(nextStarted(thanksScreen).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(thanksScreen.isFinishing());
    }

    @Test
    public void registrationLinksOpenTheTermsAndThePrivacyPages() {
        RegistrationActivity registration = launch(RegistrationActivity.class);
        TextView links = registration.findViewById(R.id.tvlink);
        Spanned text = (Spanned) links.getText();
        // Each link span is clicked in turn. The one whose text is the terms label must open the
        // terms page, and any other link the privacy page.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            String label = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(links);
            Intent page = nextStarted(registration);
            assertEquals(WebviewActivity.class.getName(), target(page));
            WebView webView = launch(WebviewActivity.class, page).findViewById(R.id.webView1);
            String url = shadowOf(webView).getLastLoadedUrl();
            assertTrue(label + " -> " + url, label.equals(registration.getString(R.string.hint_link_term_service)) ? url.endsWith("/terms-conditions.html") : url.endsWith("/privacy-policy.html"));
        }
    }

    @Test
    public void pushOfEachKindPostsANotificationThatOpensItsScreen() {
        FirebaseMsgServiceClass service = Robolectric.setupService(FirebaseMsgServiceClass.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row gives the push type, the expected title and the expected target. The last two
        // rows differ only in being signed in: a user who is signed out is sent to login, one who
        // is signed in goes to home.
        String[][] cases = {
                {"launch_url", "Rate us", STORE_PAGE},
                {"launch_msg", "News", HomeDetailScreenActivity.class.getName()},
                {"other", "Come back", LoginScrnActivity.class.getName()},
                {"other", "Come back", HomeDetailScreenActivity.class.getName()}};
        for (int i = 0; i < cases.length; i++) {
            // Signed in only before the fourth case.
            if (i == 3) signedIn("laura");
            String[] c = cases[i];
            // Clears earlier notifications so that exactly one, this case's, is posted.
            manager.cancelAll();
            java.util.Map<String, String> data = fields("custom", "{\"i\":\"1\"}", "type", c[0], "title", c[1], "message", "Tap to open");
            // Launch types carry a title and body as well as data; the other type carries data
            // only.
            service.onMessageReceived(c[0].startsWith("launch") ? new RemoteMessage(data, c[1], "Tap to open") : new RemoteMessage(data, null, null));
            List<Notification> posted = shadowOf(manager).getAllNotifications();
            assertEquals(1, posted.size());
            Notification notification = posted.get(0);
            assertEquals(c[1], shadowOf(notification).getContentTitle().toString());
            // The notification's pending intent must open the expected screen or address.
            assertEquals(c[2], target(shadowOf(notification.contentIntent).getSavedIntent()));
        }
    }

    @Test
    public void newTokenIsSentWithTheNextLogin() {
        account("mikey", "");
        // The token arrives before anyone is signed in. The login that follows must send it, and
        // the saved login data holds it.
        Robolectric.setupService(FirebaseMsgServiceClass.class).onNewToken("token-42");
        LoginScrnActivity login = launch(LoginScrnActivity.class);
        ((EditText) login.findViewById(R.id.etd_Email)).setText("mikey@mail.test");
        ((EditText) login.findViewById(R.id.etPassword)).setText(PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor("the login", () -> PrefsHelper.getLoginData() != null);
        assertEquals("token-42", PrefsHelper.getLoginData().getDevice_token());
    }

    @Test
    public void openedOneSignalNotificationOpensItsUrlOrTheSplash() {
        OneSignal.notificationOpened(new OSNotificationOpenedResult(new OSNotification("https://news.example/post")));
        // Read from the application, since no activity is running.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://news.example/post", view.getAction() + " " + view.getData());
        // The second notification has no URL text and opens the splash screen instead.
        OneSignal.notificationOpened(new OSNotificationOpenedResult(new OSNotification("")));
        assertEquals(SplashscreenActivity.class.getName(), target(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }
}
