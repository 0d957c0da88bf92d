/*
 * Each test prepares the backend with call and advanceClock, then opens Home through
 * home(username), which waits until the side menu is fully built. Screens are opened by clicking
 * the menu positions HISTORY, TEAM and WITHDRAW, or a Home view. The test then reads the
 * fragment's public views directly, such as recyclerView, emptyText and etSatoshi. Activities that
 * Home starts are picked up with started() and launched by the test with that same intent. Row
 * counts and dialogs arrive asynchronously, so every check on them waits instead of asserting at
 * once.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.WithdrawHistoryActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import ixvolio.EarningTeamFragment;
import ixvolio.HistoryFragment;
import ixvolio.PrefsHelper;
import ixvolio.WithdrawFragment;

/**
 * Earning team, mining history, withdraw and withdraw history, reached from Home as a user would.
 */
public class TeamHistoryWithdrawTest extends AppTestCase {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000, the clock step that covers one full
     * mining session.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Indexes of the Mining History, Earning Team and Withdraw rows in Home's side menu. open()
     * clicks these indexes, so they must match the menu order.
     */
    private static final int HISTORY = 1, TEAM = 2, WITHDRAW = 3;

    @Test
    public void earningTeamListsReferralsFollowsTheSocketAndPingsAMember() {
        signedIn("annie");
        account("bobby", "annie");
        HomeDetailScreenActivity home = home("annie");
        // The active-user view on Home opens the same team fragment as the TEAM menu row.
        home.findViewById(R.id.ll_activeUser).performClick();
        EarningTeamFragment team = shown(home, EarningTeamFragment.class);
        waitFor("the team", () -> rows(team.recyclerView) == 1);
        assertTrue(texts(team.recyclerView).contains("Ann bobby"));
        assertEquals(View.GONE, team.emptyText.getVisibility());

        account("carla", "annie");
        // Carla joins after the list has loaded. Requesting home details over the socket must push
        // the larger team into the fragment that is already open.
        waitFor("the socket", () -> ConstantsClass.eventManager.getSocket().connected());
        ConstantsClass.eventManager.getSocket().emit("getHomeDetails", PrefsHelper.getString("USERS_ID"));
        waitFor("the socket's team", () -> rows(team.recyclerView) == 2);
        assertTrue(texts(team.recyclerView).contains("Ann carla"));

        // Row 1 is the second member, whom the reply must name as carla.
        team.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnPing).performClick();
        waitFor("the ping reply", () -> dialogTexts().contains("We reminded carla to start mining."));
    }

    @Test
    public void emptyTeamAndHistoriesShowTheirTexts() {
        // Dora has no referrals, sessions or withdrawals, so each list must show its empty text,
        // and the team list must also hide its recycler.
        HomeDetailScreenActivity home = home("dora");
        EarningTeamFragment team = open(home, TEAM, EarningTeamFragment.class);
        waitFor("the empty team", () -> team.emptyText.getVisibility() == View.VISIBLE && team.recyclerView.getVisibility() == View.GONE);

        HistoryFragment history = open(home, HISTORY, HistoryFragment.class);
        waitFor("the empty history", () -> texts(history.getView()).contains(home.getString(R.string.error_history_message)));

        WithdrawFragment withdraw = open(home, WITHDRAW, WithdrawFragment.class);
        withdraw.getView().findViewById(R.id.img_WithDrawHistory).performClick();
        // Home starts the withdraw history screen, so the test takes that intent and launches the
        // screen itself.
        WithdrawHistoryActivity withdrawals = launch(WithdrawHistoryActivity.class, started(home, WithdrawHistoryActivity.class));
        waitFor("the empty withdrawals", () -> texts(withdrawals).contains(home.getString(R.string.error_no_withdraw_history_message)));
    }

    @Test
    public void miningHistoryPagesUntilHistoryCountRows() throws Exception {
        String id = signedIn("evelyn").getUser_id();
        // Twenty-five sessions a day apart, each a full 24 at 1 per hour, so the rows read
        // "Earned: 24". At 20 rows a page, that makes one full page and 5 rows more.
        for (int i = 0; i < 25; i++) {
            call("turnOnMining", fields("user_id", id, "start_date", "", "timezone", "UTC"));
            backend.advanceClock(DAY);
        }
        HomeDetailScreenActivity home = home("evelyn");
        HistoryFragment history = open(home, HISTORY, HistoryFragment.class);
        waitFor("the first page", () -> rows(history.recyclerView) == 20);
        assertTrue(texts(history.recyclerView).contains("Earned: 24"));

        // Neither a scroll while offline nor one whose request fails uses up the second page.
        network(false);
        history.recyclerView.scrollBy(0, 100000);
        network(true);
        backend.stop();
        // Scrolling to the top and back to the bottom reaches the end of the list again, which is
        // what asks for the next page.
        history.recyclerView.scrollBy(0, -100000);
        history.recyclerView.scrollBy(0, 100000);
        waitFor("the failed request", () -> dialogTexts().contains(home.getString(R.string.technical_problem)));
        backend.start();
        history.recyclerView.scrollBy(0, -100000);
        history.recyclerView.scrollBy(0, 100000);
        // 20 + 5 = 25 rows once the second page has loaded.
        waitFor("the second page", () -> rows(history.recyclerView) == 25);
        // A further scroll after the last page must add no rows and leave pageNumber at 2.
        history.recyclerView.scrollBy(0, 100000);
        settle(300);
        assertEquals(25, rows(history.recyclerView));
        assertEquals(2, history.pageNumber);
    }

    @Test
    public void withdrawSendsAValidAmountAndListsIt() {
        HomeDetailScreenActivity home = minedHome("fayez");
        WithdrawFragment withdraw = open(home, WITHDRAW, WithdrawFragment.class);
        // 24 comes from the one mined day and 10 from setMinWithdraw.
        assertEquals("24.000", withdraw.tvTotalBalance.getText().toString());
        assertEquals("10", withdraw.tvMinimumWithdrawAmount.getText().toString());

        withdraw.etSatoshi.setText("15");
        withdraw.etWalletAddress.setText("wallet-1");
        withdraw.btnWithDraw.performClick();
        waitFor("the withdraw reply", () -> dialogTexts().contains("Your withdrawal of 15 coins has been requested"));
        // Confirming starts a fresh Home, whose balance must be 24 − 15 = 9.000.
        press(DialogInterface.BUTTON_POSITIVE);
        HomeDetailScreenActivity next = launch(HomeDetailScreenActivity.class, started(home, HomeDetailScreenActivity.class));
        waitFor("the lowered balance", () -> texts(next).contains("9.000"));

        withdraw.getView().findViewById(R.id.img_WithDrawHistory).performClick();
        WithdrawHistoryActivity withdrawals = launch(WithdrawHistoryActivity.class, started(home, WithdrawHistoryActivity.class));
        waitFor("the withdrawal", () -> texts(withdrawals).contains("Wallet: wallet-1"));
        assertTrue(texts(withdrawals).contains("Coins: 15"));
    }

    @Test
    public void withdrawRefusesBadInputWithoutSending() {
        HomeDetailScreenActivity home = minedHome("gusto");
        WithdrawFragment withdraw = open(home, WITHDRAW, WithdrawFragment.class);
        // 5 is under the minimum of 10, 30 is over the balance of 24, and 12 is a valid amount
        // with no wallet. Each case must show its own alert.
        String[][] cases = {
                {"5", "wallet-1", home.getString(R.string.alert_enter_minimum_withdraw_satoshi)},
                {"30", "wallet-1", home.getString(R.string.alert_you_have_nt_enough_satoshi)},
                {"12", "", home.getString(R.string.alert_enter_wallet_address)}};
        for (String[] c : cases) {
            withdraw.etSatoshi.setText(c[0]);
            withdraw.etWalletAddress.setText(c[1]);
            withdraw.btnWithDraw.performClick();
            settle(200);
            assertTrue(c[0] + "/" + c[1], dialogTexts().contains(c[2]));
            // Each alert is dismissed before the next case runs.
            ShadowAlertDialog.getLatestDialog().dismiss();
        }
        // Nothing may have reached the backend, so the user's withdraw history must still count 0.
        Map<String, Object> history = call("withdrowHistory", fields("user_id", PrefsHelper.getString("USERS_ID"), "page", ""));
        assertEquals("0", history.get("history_count"));
    }

    @Test
    public void scanFillsTheWalletField() {
        // Permissions are granted before the click, because the scan is expected to start
        // QrCodeActivity at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeDetailScreenActivity home = minedHome("halle");
        WithdrawFragment withdraw = open(home, WITHDRAW, WithdrawFragment.class);
        withdraw.getView().findViewById(R.id.ivScan).performClick();
        Intent scan = started(home, QrCodeActivity.class);
        // The scan result is handed back through the shadow, not through the scanner screen, and
        // must land in the wallet field.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(QrCodeActivity.GOT_QR_SCAN_RESULT, "wallet-qr"));
        assertEquals("wallet-qr", withdraw.etWalletAddress.getText().toString());
    }

    /** Signs in, lets Home load its details (withdraw settings, balance) and returns it. */
    private HomeDetailScreenActivity home(String username) {
        // Signs in only when no login is stored, so the user set up by minedHome or a test is
        // kept.
        if (PrefsHelper.getLoginData() == null) signedIn(username);
        PrefsHelper.putString("ISFIRSTTIME", "false");
        HomeDetailScreenActivity home = launch(HomeDetailScreenActivity.class);
        // Eleven menu rows is the sign that Home's details arrived. Any change to the menu size
        // makes these waits time out.
        waitFor("the home details", () -> home.sideMenuList.getCount() == 11);
        return home;
    }

    /** A user who mined one full day at 1 coin an hour (24 coins), with a minimum withdrawal of 10. */
    private HomeDetailScreenActivity minedHome(String username) {
        // This is set before Home loads, so the withdraw screen shows the minimum of 10.
        backend.setMinWithdraw(10);
        call("turnOnMining", fields("user_id", signedIn(username).getUser_id(), "start_date", "", "timezone", "UTC"));
        backend.advanceClock(DAY);
        return home(username);
    }

    private <T extends Fragment> T open(HomeDetailScreenActivity home, int position, Class<T> type) {
        // The click passes a null view, so the menu's handler must work from the position alone.
        home.sideMenuList.performItemClick(null, position, 0);
        return shown(home, type);
    }

    private <T extends Fragment> T shown(HomeDetailScreenActivity home, Class<T> type) {
        // Waits until frmnt_Container holds a fragment of this type. Any other fragment there,
        // including the one shown before, keeps it waiting.
        waitFor(type.getSimpleName(), () -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.frmnt_Container)));
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.frmnt_Container));
    }

    /** Rows laid out in the list (the list is measured and laid out as the screen would). */
    private static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Lays the list out at 480 by 800 first. With no adapter yet the count is 0, so waits on a
        // count keep polling instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private Intent started(Activity activity, Class<?> screen) {
        // A one-slot array lets the lambda keep the intent it took. Its class is then checked
        // against screen.
        Intent[] intent = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (intent[0] = nextStarted(activity)) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }
}
