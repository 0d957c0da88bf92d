/*
 * Checks the contest screens end to end against the local backend that AppTestCase provides. Each
 * test signs users in, sets balances and time through backend calls, launches activities under
 * Robolectric and checks the text they draw. Two clocks are kept apart: backend.advanceClock moves
 * server time, which ends rounds and mining sessions, while skip moves the device clock and runs
 * the main-looper work that is now due, which drives the on-screen countdowns. Moving between
 * screens works by taking the intent the last activity started and launching the next activity
 * from it, and results are handed back with receiveResult.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.ContestScrnActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.ContestScrnDetailsActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.ContestWinHistoryActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.TransactionHistoryActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.YouWinHistoryActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi.LoginDataModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Backend;
import ixvolio.PrefsHelper;

/** The contest jobs: list, details, joining, winners, transactions and the user's own wins. */
public class ContestsTest extends AppTestCase {
    /**
     * Both clocks take milliseconds, so these spans serve backend.advanceClock and skip alike; DAY
     * is 86,400,000.
     */
    private static final long HOUR = 3600000L, DAY = 24 * HOUR;

    /**
     * Covers three loads of the list: the first launch, a pull after another user joins, and the
     * reload a row starts when its countdown runs out.
     */
    @Test
    public void listShowsRunningContestsReloadsOnPullAndWhenARowEnds() throws Exception {
        LoginDataModel bob = signedIn("bobby");
        call("turnOnMining", fields("user_id", bob.getUser_id()));
        // The rows are read for this second user, so "Your tickets" stays 0 even after the other
        // user buys two.
        signedIn("anna");
        ContestScrnActivity list = contests();
        String shown = texts(list);
        // Checks the whole daily row in order: price 1, prize 20, no joins yet, none of this
        // user's tickets, and a minute under a day left.
        assertTrue(shown, shown.contains("Daily draw\nTicket price: 1\nPrize: 20\n0 joins\nYour tickets: 0\nEnds in 0d : 23h : 59m"));
        assertTrue(shown, shown.contains("Weekly draw\nTicket price: 5\nPrize: 150"));

        // Only server time moves here. The device clock stays where it was, so the countdowns on
        // screen change only when the pull reloads the rows.
        backend.advanceClock(5 * HOUR);
        // Two tickets from one user still read as "1 joins", because the count is of users and not
        // of tickets (compare the 1 + 3 tickets that show "2 joins" below).
        call("joinContest", fields("user_id", bob.getUser_id(), "contest_id", list.contestList.get(0).getContestId(), "total_ticket", "2"));
        // Without the pull the list keeps its old rows, and the wait that follows shows the fresh
        // data has arrived.
        pull(list.findViewById(R.id.pullToRefresh));
        waitFor("the joins after the pull", () -> texts(list).contains("1 joins"));

        // The daily draw ends on the backend 19 h later; the row's countdown gets there and the list reloads with its next round.
        backend.advanceClock(19 * HOUR);
        // Read before the skip, because once the countdown ends contestList is replaced and this
        // round's id is gone.
        String firstId = list.contestList.get(0).getContestId();
        // The pull happened at backend hour 5, so the reloaded daily row had 19 h left; skipping
        // 19 device hours brings its countdown to zero.
        skip(19 * HOUR);
        // Both conditions are needed: rows > 0 stops the wait from passing on an empty list, and
        // the id check proves the ended round was replaced, not just drawn again.
        waitFor("the next daily round", () -> rows(list) > 0 && list.contestList.stream().noneMatch(c -> c.getContestId().equals(firstId)));
        // The new daily round has no joins, so "1 joins" is gone, while the longer weekly draw is
        // still listed.
        assertTrue(texts(list), texts(list).contains("Weekly draw") && !texts(list).contains("1 joins"));
    }

    /**
     * Swaps the shared backend for one seeded with zero contests. The property is set only around
     * building and starting it and is cleared in finally, so a failed start cannot leave it set
     * for later tests.
     */
    @Test
    public void noRunningContestShowsItsText() throws Exception {
        backend.stop();
        System.setProperty("backend.seed.contests", "0");
        try {
            backend = new Backend();
            backend.start();
        } finally {
            System.clearProperty("backend.seed.contests");
        }
        signedIn("anna");
        // Launched directly rather than through contests(), whose wait for rows > 0 could never
        // end here.
        ContestScrnActivity list = launch(ContestScrnActivity.class);
        waitFor("the empty list", () -> texts(list).contains("No active contests found."));
    }

    /**
     * The user signed in last is the one whose entries and odds the details screen shows; that
     * user holds 1 of the 4 tickets sold.
     */
    @Test
    public void tappingARowOpensItsDetailsWithTheRowsCountdown() throws Exception {
        LoginDataModel bob = miner("bobby", 4);
        LoginDataModel anna = miner("anna", 4);
        ContestScrnActivity list = contests();
        call("joinContest", fields("user_id", anna.getUser_id(), "contest_id", list.contestList.get(0).getContestId(), "total_ticket", "1"));
        call("joinContest", fields("user_id", bob.getUser_id(), "contest_id", list.contestList.get(0).getContestId(), "total_ticket", "3"));
        pull(list.findViewById(R.id.pullToRefresh));
        waitFor("the joins", () -> texts(list).contains("2 joins"));
        // The two miner calls moved the backend 8 h into the daily round, so the newly loaded row
        // shows just under 16 h left; three device hours bring it to 12 h and some minutes.
        skip(3 * HOUR);
        // Read before the tap so the details screen can be checked to show this same time.
        String rowTime = ((TextView) row(list, 0).findViewById(R.id.tvTimer)).getText().toString();

        row(list, 0).performClick();
        Intent intent = nextStarted(list);
        assertEquals(ContestScrnDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ContestScrnDetailsActivity details = launch(ContestScrnDetailsActivity.class, intent);
        assertEquals("Daily draw", text(details, R.id.txt_Title));
        assertTrue(text(details, R.id.tvDescription).contains("one ticket wins 20 coins"));
        // 1 ticket out of 1 + 3 sold gives the 25% checked below.
        assertEquals("1", text(details, R.id.tv_TotalEntries));
        assertEquals("2 joins", text(details, R.id.txt_JoinsAmount));
        assertEquals("25%", text(details, R.id.tvWinProbability));
        // The details screen shows the row's time without its "Ends in " prefix.
        assertEquals(rowTime.replace("Ends in ", ""), text(details, R.id.tvDate));
        assertTrue(rowTime, rowTime.startsWith("Ends in 0d : 12h"));

        // When the carried countdown runs out the screen closes with RESULT_OK, so the list reloads.
        skip(13 * HOUR);
        // Thirteen hours is more than the 12 h and some minutes that were left, so by the time the
        // looper idles the countdown has ended and the screen has closed.
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    /**
     * Trace: 4 coins from mining, each ticket costs 1, the cart is capped by the balance, and 3
     * tickets leave 1 coin.
     */
    @Test
    public void joiningWithTicketsLowersTheBalanceAndReturnsToTheList() {
        LoginDataModel anna = miner("anna", 4);
        PrefsHelper.putString("ISFIRSTTIME", "false");
        HomeDetailScreenActivity home = launch(HomeDetailScreenActivity.class);
        // Four hours of mining in miner() gave 4 coins, which the home screen shows with three
        // decimals.
        waitFor("the home balance", () -> "4.000".equals(text(home, R.id.tvTotalBalance)));
        home.findViewById(R.id.btnJoinContests).performClick();
        // Built with a controller instead of launch so that the list can later be taken through
        // stop and restart, as when another screen covers it.
        ActivityController<ContestScrnActivity> controller = Robolectric.buildActivity(ContestScrnActivity.class, nextStarted(home)).setup();
        ContestScrnActivity list = controller.get();
        waitFor("the contests", () -> rows(list) > 0);
        assertEquals("4.000", text(list, R.id.txt_MyCoins));
        row(list, 0).performClick();
        Intent intent = nextStarted(list);
        ContestScrnDetailsActivity details = launch(ContestScrnDetailsActivity.class, intent);

        // The quantity starts at 1. Three taps bring it to 4, the whole balance, and the fourth,
        // which would make 5, shows the balance dialog and leaves it at 4; one minus then gives 3.
        for (int i = 0; i < 4; i++) details.findViewById(R.id.ivPlus).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("You don't have enough balance to join this contest."));
        // Closed so it does not cover the taps that follow.
        ShadowDialog.getLatestDialog().dismiss();
        details.findViewById(R.id.ivMinus).performClick();
        assertEquals("3", text(details, R.id.tvQuantity));
        assertEquals("3", text(details, R.id.tvTotalCartTickets));

        // The 3-ticket cart costs 3 of the 4 coins, so it passes the balance check and is sent.
        details.findViewById(R.id.tvSubmit).performClick();
        waitFor("the join message", () -> dialogTexts().contains("You joined Daily draw with 3 ticket(s)."));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the details to close", details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // The result is handed over while the list is stopped and the list is then restarted, the
        // order Android uses when a covering screen finishes; the rows reload on the way back.
        controller.pause().stop();
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        controller.restart().resume();
        waitFor("the joined row", () -> texts(list).contains("Your tickets: 3"));
        // 4 − 3 tickets × 1 leaves 1, shown as "1.000" on screen and as "1" by the backend.
        assertEquals("1.000", text(list, R.id.txt_MyCoins));
        assertEquals("1", balance(anna));
    }

    /**
     * A user who never mined has no coins, so even the default one-ticket cart is refused before
     * anything is sent: the screen stays open and no transaction is recorded.
     */
    @Test
    public void aCartCostingMoreThanTheBalanceIsNotSent() {
        LoginDataModel anna = signedIn("anna");
        ContestScrnActivity list = contests();
        row(list, 0).performClick();
        ContestScrnDetailsActivity details = launch(ContestScrnDetailsActivity.class, nextStarted(list));
        details.findViewById(R.id.tvSubmit).performClick();
        // Gives any request time to run, so that an empty history below means none was made.
        settle(300);
        assertTrue(dialogTexts(), dialogTexts().contains("You don't have enough balance to join this contest."));
        assertFalse(details.isFinishing());
        assertEquals(0, history("transectionHistory", anna).size());
    }

    /**
     * The only entrant holds both tickets, so when the daily round ends a day later that user wins
     * the prize of 20; the weekly round has not ended, so its tab is empty.
     */
    @Test
    public void winnersHistoryHasATabPerTypeListingItsWinners() {
        LoginDataModel anna = miner("anna", 4);
        ContestScrnActivity first = contests();
        call("joinContest", fields("user_id", anna.getUser_id(), "contest_id", first.contestList.get(0).getContestId(), "total_ticket", "2"));
        // A full day on the backend ends the daily round, and the list is opened again afterwards
        // so it reads the state after the end.
        backend.advanceClock(DAY);
        ContestScrnActivity list = contests();
        list.findViewById(R.id.ll_WinnersHistory).performClick();
        ContestWinHistoryActivity winners = launch(ContestWinHistoryActivity.class, nextStarted(list));
        TabLayout tabs = winners.findViewById(R.id.tabsDays);
        // One tab per contest type; only the daily tab's title is checked.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Daily", tabs.getTabAt(0).getText().toString());
        waitFor("the daily winner", () -> texts(winners).contains("Ann anna\nDaily draw\nPrize: 20"));

        tabs.getTabAt(1).select();
        waitFor("the empty weekly tab", () -> texts(winners).contains("No winners history found."));
    }

    /**
     * The screen is first opened for a user with no movements. The same intent is then used again
     * after a second user mines, joins and withdraws, and the screen shows that user's movements.
     */
    @Test
    public void transactionHistoryListsTheUsersMovements() {
        signedIn("bobby");
        ContestScrnActivity list = contests();
        list.findViewById(R.id.llTransactionHistory).performClick();
        Intent intent = nextStarted(list);
        TransactionHistoryActivity empty = launch(TransactionHistoryActivity.class, intent);
        waitFor("the empty history", () -> texts(empty).contains("No transaction history found."));

        LoginDataModel anna = miner("anna", 4);
        // Set to 1 so the 1-coin withdrawal below is not under the minimum.
        backend.setMinWithdraw(1);

        call("joinContest", fields("user_id", anna.getUser_id(), "contest_id", list.contestList.get(0).getContestId(), "total_ticket", "2"));
        call("withdrawCoin", fields("user_id", anna.getUser_id(), "wallet_address", "0xabc", "coin", "1"));
        TransactionHistoryActivity history = launch(TransactionHistoryActivity.class, intent);
        // Balances run 4 after mining, 4 − 2 = 2 after the tickets and 2 − 1 = 1 after the
        // withdrawal; each row shows the balance after its own movement.
        waitFor("the movements", () -> texts(history).contains("Withdrawal to 0xabc\n- 1\nBalance after: 1"));
        assertTrue(texts(history), texts(history).contains("Tickets for Daily draw (2)\n- 2\nBalance after: 2"));
        assertTrue(texts(history), texts(history).contains("Mining session\n+ 4"));
    }

    /**
     * Balance trace: 4 mined, 3 after one ticket, 23 after the 20-coin prize. A second claim
     * through the API still answers ResponseCode 0 and leaves 23, so the prize is paid only once.
     */
    @Test
    public void claimingAWinMarksItClaimedOnce() {
        LoginDataModel anna = miner("anna", 4);
        ContestScrnActivity first = contests();
        first.findViewById(R.id.llYouWinHistory).performClick();
        Intent intent = nextStarted(first);
        YouWinHistoryActivity none = launch(YouWinHistoryActivity.class, intent);
        waitFor("no wins", () -> texts(none).contains("No win history found."));

        call("joinContest", fields("user_id", anna.getUser_id(), "contest_id", first.contestList.get(0).getContestId(), "total_ticket", "1"));
        backend.advanceClock(DAY);
        // Launched again from the earlier intent, because the first instance loaded its list
        // before the round had ended.
        YouWinHistoryActivity wins = launch(YouWinHistoryActivity.class, intent);
        waitFor("the win", () -> texts(wins).contains("Daily draw\nPrize: 20\nTickets: 1"));
        TextView claim = row(wins.recyclerView, 0).findViewById(R.id.btnClaim);
        assertEquals("Claim", claim.getText().toString());
        claim.performClick();
        waitFor("the claim", () -> "20 coins have been added to your balance.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the claimed row", () -> "Claimed".equals(((TextView) row(wins.recyclerView, 0).findViewById(R.id.btnClaim)).getText().toString()));
        // The claimed row's button is disabled, so the screen cannot claim twice; the API call
        // below checks the backend side.
        assertFalse(row(wins.recyclerView, 0).findViewById(R.id.btnClaim).isEnabled());

        String winId = wins.historyList.get(0).getWin_id();
        Map<String, Object> again = call("claimPrice", fields("user_id", anna.getUser_id(), "win_id", winId));
        assertEquals(0, again.get("ResponseCode"));
        assertEquals("23", balance(anna));
    }

    /** Signs a user in with the balance of some hours of mining (one finished session). */
    private LoginDataModel miner(String username, long hours) {
        LoginDataModel user = signedIn(username);
        // The session length equals the hours, so the clock advance below ends exactly one session
        // before setUserForMining is called.
        backend.setSessionSeconds(hours * 3600);
        call("turnOnMining", fields("user_id", user.getUser_id()));
        backend.advanceClock(hours * HOUR);
        call("setUserForMining", fields("user_id", user.getUser_id()));
        return user;
    }

    /** Lets hours pass on the device at once: the countdowns' next ticks see the time gone by. */
    private static void skip(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        // Idling runs every main-looper task that is now due, including the countdown ticks
        // scheduled for times the jump passed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for at least one drawn row, so callers can use contestList and row(list, 0) right
     * away.
     */
    private ContestScrnActivity contests() {
        ContestScrnActivity list = launch(ContestScrnActivity.class);
        waitFor("the contests", () -> rows(list) > 0);
        return list;
    }

    /**
     * Counts the child views laid out now, not the adapter's items, so it stays 0 until a load has
     * been drawn.
     */
    private static int rows(ContestScrnActivity list) {
        RecyclerView recycler = list.findViewById(R.id.rvContest);
        return recycler.getChildCount();
    }

    private static View row(ContestScrnActivity list, int index) {
        return row((RecyclerView) list.findViewById(R.id.rvContest), index);
    }

    /**
     * Indexes laid-out children, so index 0 is the first row on screen, here the daily draw.
     */
    private static View row(RecyclerView recycler, int index) {
        return recycler.getChildAt(index);
    }

    /**
     * Drags the list down and lets go, as a user pulls to refresh. Robolectric draws nothing, so the
     * spinner's animation never reports its end; that report is made here, as a drawn frame would.
     */
    private void pull(SwipeRefreshLayout layout) throws Exception {
        // Event times grow with y so the gesture moves forward in time; 40 moves drag from 100
        // down to 900, and the release must leave the layout refreshing, as checked next.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 20) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        assertTrue(layout.isRefreshing());
        // The listener is a private field, so it is reached by reflection by name; calling its end
        // callback with null stands in for the finished spinner animation.
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerEnd.setAccessible(true);
        ((Animation.AnimationListener) spinnerEnd.get(layout)).onAnimationEnd(null);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, String>> history(String name, LoginDataModel user) {
        // Takes the "data" entry of the backend's answer as a list of string maps; the unchecked
        // cast assumes that shape.
        return (List<Map<String, String>>) call(name, fields("user_id", user.getUser_id())).get("data");
    }

    private String balance(LoginDataModel user) {
        // String.valueOf keeps the backend's own form, for example "1" after 3 of 4 coins are
        // spent.
        return String.valueOf(call("getHomeDetails", fields("user_id", user.getUser_id())).get("total_amount"));
    }
}
