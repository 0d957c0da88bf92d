/*
 * Robolectric tests that drive the start and home screens as a user would, against the backend
 * object of AppTestCase, whose clock, rates, session length and availability a test sets before
 * launching a screen. Each test signs a user in, seeds mining or referrals with call, launches an
 * activity, clicks its views and checks the texts, started intents, toasts and dialogs that
 * follow. The tests share the PrefsHelper values ISFIRSTTIME and USERS_ID and the static
 * ConstantsClass.eventManager socket and enabledFlag. Because of that, prefs and backend settings
 * must be set before home(), and socket replies are only awaited once the socket reports
 * connected.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.NetworksActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.SplashscreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.StartFirstScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.WebviewActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ixvolio.PrefsHelper;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.SideMenuModel;

public class HomeTest extends AppTestCase {

    @Test
    public void startScreenOpensHomeShareStoresAndPrivacy() {
        signedIn("annie");
        // Each click is followed at once by its nextStarted check, so every check reads the intent
        // from the click just before it.
        StartFirstScreenActivity start = launch(StartFirstScreenActivity.class);

        start.findViewById(R.id.ll_Share).performClick();
        // Share goes through a chooser, so the text sits on the intent wrapped under EXTRA_INTENT,
        // not on the intent that was started.
        Intent share = nextStarted(start).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("My Referral Code: annie") && text.contains(ConstantsClass.appUrl));

        start.findViewById(R.id.ll_More).performClick();
        assertTrue(nextStarted(start).getDataString().contains("store/search?q=pub:"));
        start.findViewById(R.id.ll_Rate).performClick();
        assertTrue(nextStarted(start).getDataString().endsWith("details?id=" + start.getPackageName()));
        start.findViewById(R.id.ll_PrivacyPolicy).performClick();
        assertEquals(WebviewActivity.class.getName(), nextStarted(start).getComponent().getClassName());

        start.findViewById(R.id.ivGetStart).performClick();
        assertEquals(HomeDetailScreenActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void homeShowsBalanceRateTeamAndWithdrawOnlyWhenEnabled() {
        // Annie mines and then 25 hours pass, yet the expected balance is 24.000: one 24-hour
        // session at 1 per hour, since the countdown starts at 24:00:00.
        String ann = signedIn("annie").getUser_id();
        mine(ann);
        backend.advanceClock(25 * 3600 * 1000L);
        // Both new accounts are annie's referrals, but only bobby mines, which gives the expected
        // 1 active of 2 team members next to the expected 1.25 rate.
        account("bobby", "annie");
        account("carla", "annie");
        mine(loginData(logInAt("bobby")).getUser_id());

        HomeDetailScreenActivity home = home();
        assertEquals("24.000", text(home, R.id.tvTotalBalance));
        assertEquals("+ 1.25 per hour", text(home, R.id.tvEarningRate));
        assertEquals("1", text(home, R.id.tv_ActiveUser));
        assertEquals("2", text(home, R.id.tvTotalUser));
        assertTrue(menu(home).contains("Withdraw Earning"));

        // The option comes with Home's details, so a fresh Home is launched and the test waits for
        // its drawer to drop the Withdraw row.
        backend.setWithdrawOption(false);
        HomeDetailScreenActivity again = home();
        waitFor("drawer without Withdraw", () -> !menu(again).contains("Withdraw Earning"));
        // Mining History must still be listed, so an empty or unloaded drawer cannot pass the
        // missing-Withdraw check.
        assertTrue(menu(again).contains("Mining History"));
    }

    @Test
    public void miningCountsDownGrowsBalanceAndTakesSocketUpdates() throws Exception {
        // 3600 an hour is 1 a second, so the one-second advance further down must add 1.000 to the
        // balance.
        backend.setBaseRate(3600);
        signedIn("annie");
        account("bobby", "annie");
        // With the backend down, the details request fails. Home is launched directly because
        // home() would wait for a rate that never arrives, and the button must still end up
        // enabled next to the technical-problem dialog.
        backend.stop();
        PrefsHelper.putString("ISFIRSTTIME", "false");
        HomeDetailScreenActivity failed = launch(HomeDetailScreenActivity.class);
        waitFor("the mining button after the failed details", () -> failed.findViewById(R.id.ivMining).isEnabled()
                && dialogTexts().contains(failed.getString(R.string.technical_problem)));
        backend.start();
        HomeDetailScreenActivity home = home();
        waitFor("socket", () -> ConstantsClass.eventManager.getSocket().connected());

        home.findViewById(R.id.ivMining).performClick();
        waitFor("mining started", () -> "Mining started.".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown starts at 24:00:00, but a second may already have ticked when it is read,
        // hence the 23:59:5x alternative.
        assertTrue(text(home, R.id.tvTime), text(home, R.id.tvTime).matches("24:00:00|23:59:5\\d"));
        assertFalse(home.findViewById(R.id.ivMining).isEnabled());

        // Annie's referral starts mining, and after two seconds the socket reply must show him as
        // the one active user.
        mine(loginData(logInAt("bobby")).getUser_id());
        advance(2000);
        waitFor("socket reply", () -> "1".equals(text(home, R.id.tv_ActiveUser)));
        assertEquals("+ 3600 per hour", text(home, R.id.tvEarningRate));
        // The balance is read only after pending work has run. The 0.0015 tolerance allows for the
        // three-decimal display, so for example 12.000 followed by 13.000 passes.
        settle(1000);
        double before = Double.parseDouble(text(home, R.id.tvTotalBalance));
        advance(1000);
        assertEquals(before + 1, Double.parseDouble(text(home, R.id.tvTotalBalance)), 0.0015);
        // The remaining time must have fallen into the 23:59:40s or 50s, which shows the countdown
        // kept running through the socket updates.
        assertTrue(text(home, R.id.tvTime), text(home, R.id.tvTime).matches("23:59:[45]\\d"));
    }

    @Test
    public void reopenedHomeResumesCountdownFromBackend() {
        // Two hours into a 24-hour session leaves 22:00:00, so the countdown is awaited at 21:5x.
        // The button stays disabled while the session runs.
        mine(signedIn("annie").getUser_id());
        backend.advanceClock(2 * 3600 * 1000L);
        HomeDetailScreenActivity home = home();
        waitFor("countdown", () -> text(home, R.id.tvTime).startsWith("21:5"));
        assertFalse(home.findViewById(R.id.ivMining).isEnabled());
    }

    @Test
    public void sessionEndSavesBalanceAndEnablesMiningAgain() {
        // At 3600 an hour and a 3-second session, the finished session is worth about 3 coins,
        // which is checked with a tolerance of 0.5 at the end.
        backend.setBaseRate(3600);
        backend.setSessionSeconds(3);
        signedIn("annie");
        HomeDetailScreenActivity home = home();
        waitFor("socket", () -> ConstantsClass.eventManager.getSocket().connected());
        advance(2000);
        home.findViewById(R.id.ivMining).performClick();
        waitFor("mining started", () -> "Mining started.".equals(ShadowToast.getTextOfLatestToast()));

        // Three seconds of advance run the session out, so the clock must be back at 24:00:00 with
        // the button enabled.
        settle(3000);
        advance(3000);
        assertEquals("24:00:00", text(home, R.id.tvTime));
        assertTrue(home.findViewById(R.id.ivMining).isEnabled());
        // The ended session must be stored: page 1 of this user's history counts exactly one
        // entry.
        waitFor("session saved", () -> "1".equals(call("historyList", fields("user_id", PrefsHelper.getString("USERS_ID"), "page", "1")).get("history_count")));
        // These are checked again after the save, so handling the save must not restart the
        // countdown or disable the button.
        settle(500);
        assertTrue(home.findViewById(R.id.ivMining).isEnabled());
        assertEquals("24:00:00", text(home, R.id.tvTime));
        assertEquals(3, Double.parseDouble(text(home, R.id.tvTotalBalance)), 0.5);
    }

    @Test
    public void firstVisitAfterRegistrationShowsRateDialog() {
        signedIn("annie");
        // This stays true because home() only fills ISFIRSTTIME when it is empty. The OK click
        // must then store false.
        PrefsHelper.putString("ISFIRSTTIME", "true");
        home();
        Dialog dialog = shownDialog(R.id.btn_OK);
        assertNotNull("no dialog shows btn_OK", dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("You now mine 1 per hour"));
        dialog.findViewById(R.id.btn_OK).performClick();
        assertEquals("false", PrefsHelper.getString("ISFIRSTTIME"));
    }

    @Test
    public void crossPromotionDialogFromAdConfigOpensLink() {
        String link = "https://play.google.com/store/apps/details?id=com.example.other";
        backend.setUserDialogUrl(link);
        // The splash screen fetches the ad configuration and stores the dialog link under
        // userDialogUrlKey, and the test waits for that before finishing it.
        Activity splash = launch(SplashscreenActivity.class);
        waitFor("ad config", () -> link.equals(PrefsHelper.getString(ConstantsClass.userDialogUrlKey)));
        splash.finish();
        signedIn("annie");
        PrefsHelper.putString("ISFIRSTTIME", "false");
        // This is a static field, so it keeps true for any later code in the same process.
        ConstantsClass.enabledFlag = true;

        HomeDetailScreenActivity home = home();
        Dialog dialog = shownDialog(R.id.tvDownload);
        assertNotNull("no dialog shows tvDownload", dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Try our other app too."));
        dialog.findViewById(R.id.tvDownload).performClick();
        // The download click must start an intent whose data is the configured link.
        assertEquals(link, nextStarted(home).getDataString());
    }

    @Test
    public void offlineDuringMiningShowsNetworkScreenUntilBack() {
        mine(signedIn("annie").getUser_id());
        HomeDetailScreenActivity home = home();
        // This waits until a real countdown shows, so mining is running when the network goes off.
        waitFor("countdown", () -> text(home, R.id.tvTime).startsWith("23:59"));

        network(false);
        advance(1000);
        // One second offline during mining must make Home start NetworksActivity.
        assertEquals(NetworksActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The started intent is not run by itself, so the screen is launched here. Try Again stays
        // open with error_network while offline and finishes once back online.
        NetworksActivity offline = launch(NetworksActivity.class);
        offline.findViewById(R.id.btn_TryAgain).performClick();
        assertEquals(offline.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
        network(true);
        offline.findViewById(R.id.btn_TryAgain).performClick();
        assertTrue(offline.isFinishing());
    }

    /**
     * Keeps the rate dialog off unless a test already set ISFIRSTTIME, then waits until the rate
     * leaves "+ 0 per hour" as the sign that the details arrived.
     */
    private HomeDetailScreenActivity home() {
        if (PrefsHelper.getString("ISFIRSTTIME").isEmpty()) PrefsHelper.putString("ISFIRSTTIME", "false");
        HomeDetailScreenActivity home = launch(HomeDetailScreenActivity.class);
        waitFor("home details", () -> !text(home, R.id.tvEarningRate).equals("+ 0 per hour"));
        return home;
    }

    /**
     * Starts mining for userId directly on the backend, bypassing the UI, and requires the reply's
     * ResponseCode to equal the Integer 1.
     */
    private void mine(String userId) {
        assertEquals(1, call("turnOnMining", fields("user_id", userId)).get("ResponseCode"));
    }

    /**
     * Joins the drawer's side menu titles, one per line. Every adapter item must be a
     * SideMenuModel or the cast throws.
     */
    private static String menu(HomeDetailScreenActivity home) {
        ListAdapter adapter = ((ListView) home.findViewById(R.id.sideMenuList)).getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) out.append(((SideMenuModel) adapter.getItem(i)).getSideMenuTitle()).append('\n');
        return out.toString();
    }
}
