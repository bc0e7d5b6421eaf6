/*
 * Robolectric tests drive SDKlvzhouAdapter against a local VendorApiStub HTTP server, checking
 * both the requests that reach the server and what the example Game records. Each test gets a
 * fresh server, a set-up Activity and an adapter loaded with APP_KEY and a Game whose results list
 * and account field collect the adapter's callbacks, and tearDown stops the server. Helpers read
 * back the recorded requests for one path and the logout marker in shared preferences, and they
 * chain register, init and login. Replies arrive asynchronously, so the helpers wait for
 * game.results to grow, and initSDK must succeed before login is attempted.
 */
package com.oblelio.fusionsdk.adapter;

import static com.oblelio.example.LvzhouGameExample.APP_KEY;
import static com.oblelio.example.LvzhouGameExample.await;
import static com.oblelio.example.LvzhouGameExample.logIn;
import static com.oblelio.example.LvzhouGameExample.loginDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.oblelio.example.LvzhouGameExample;
import com.oblelio.example.LvzhouGameExample.Game;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyUtil;
import com.renritix.common.RenriTix;
import com.renritix.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import vendor.VendorApiStub;

@RunWith(RobolectricTestRunner.class)
public class SDKlvzhouAdapterTest {
    private VendorApiStub stub;
    private Activity activity;
    /**
     * Collects the adapter's callbacks: results gets one string per reported event, such as "init
     * success" or "logout", and account holds the logged-in user.
     */
    private final Game game = new Game();
    private SDKlvzhouAdapter adapter;

    @Before
    public void setUp() throws Exception {
        stub = LvzhouGameExample.startVendorApi();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = LvzhouGameExample.load(activity, APP_KEY, game);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Returns the fields of every recorded request whose last path segment matches, in arrival
     * order, or an empty list if there are none.
     */
    private List<Map<String, String>> sent(String path) {
        return stub.received.stream().filter(r -> r.path().equals(path)).map(VendorApiStub.Request::fields).collect(Collectors.toList());
    }

    /**
     * Null means the adapter never wrote the key; the tests expect "1" only after a logout that
     * follows a role submission within the same login.
     */
    private String marker() {
        return activity.getSharedPreferences(JyUtil.SP_NAME, 0).getString("lvzhou_sdk_is_logout", null);
    }

    /**
     * Registers player1 first so the later login is accepted, and waits for init to succeed
     * because login is attempted only after that.
     */
    private void initAndLogIn() throws Exception {
        LvzhouGameExample.register(activity, "player1", "secret1");
        adapter.initSDK(activity);
        await(adapter::isSdkInitSucc);
        logInAgain();
    }

    private void logInAgain() throws InterruptedException {
        // Counting results first makes the wait end on the new login callback rather than on an
        // earlier one.
        int results = game.results.size();
        adapter.login(activity, "");
        logIn("player1", "secret1");
        await(() -> game.results.size() > results);
    }

    /** The SDK's own logout; its reply comes after every request sent before it. */
    private void sdkLogout() throws InterruptedException {
        int results = game.results.size();
        RenriTix.logout(activity);
        // Waiting here also ensures that role reports sent before the logout have been recorded
        // before any sent() check.
        await(() -> game.results.size() > results);
    }

    /**
     * Builds a role whose id is "r" plus the type, so role(3) gives "r3", level 12 and server 7;
     * the pay and role-report tests check these values in the request fields.
     */
    private GameRoleInfo role(int dataType) {
        GameRoleInfo role = new GameRoleInfo();
        role.setDataType(dataType);
        role.setRoleID("r" + dataType);
        role.setRoleLevel(12);
        role.setServerID(7);
        return role;
    }

    @Test
    public void initSucceedsOnceAndIsRefusedForAWrongKey() throws Exception {
        adapter.initSDK(activity);
        await(adapter::isSdkInitSucc);
        adapter.initSDK(activity);
        Game refused = new Game();
        SDKlvzhouAdapter wrongKey = LvzhouGameExample.load(activity, "wrong-key", refused);
        wrongKey.initSDK(activity);
        await(() -> !refused.results.isEmpty());

        assertEquals(List.of("init success"), game.results);
        assertEquals(List.of("init failed -1 wrong sign"), refused.results);
        assertFalse(wrongKey.isSdkInitSucc());
        // The two SdkInit requests are the first initSDK and the wrong-key one, so the repeated
        // initSDK sends nothing and reports nothing.
        assertEquals(2, sent("SdkInit").size());
        assertTrue(adapter.isCheckPrivacy());
    }

    @Test
    public void loginHandsTheSessionOnAndAWrongPasswordStaysInTheDialog() throws Exception {
        String uid = LvzhouGameExample.register(activity, "player1", "secret1").getJSONObject("data").getString("uid");
        adapter.initSDK(activity);
        adapter.login(activity, "");
        // The tip is the dialog's third child; a refused login shows the server's message there,
        // leaves the dialog open and does not set game.account.
        TextView tip = (TextView) loginDialog().getChildAt(2);
        logIn("player1", "wrong");
        await(() -> tip.getText().length() > 0);
        assertEquals("wrong account or password", tip.getText().toString());
        assertNull(game.account);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        logIn("player1", "secret1");
        await(() -> game.account != null);
        Map<String, String> ext = game.account.getExt();
        assertEquals(uid, game.account.getUid());
        assertEquals(uid, ext.get("uid"));
        // The session in ext must match the static AppConfig values that the SDK's requests send.
        assertEquals(AppConfig.Sessid, ext.get("sessid"));
        assertEquals(AppConfig.Token, ext.get("game_token"));
        assertFalse(ext.get("time").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gameLogoutReportsLogout() {
        // Reports synchronously, with no init, login or wait needed.
        adapter.logout(activity);
        assertEquals(List.of("logout"), game.results);
    }

    @Test
    public void sdkLogoutEndsTheSessionAndMarksItOnlyWhenInGame() throws Exception {
        initAndLogIn();
        // Captured before the logout, which clears AppConfig.Sessid to "", while the Loginout
        // request must still carry the old value.
        String sessid = AppConfig.Sessid;
        sdkLogout();
        assertEquals(sessid, sent("Loginout").get(0).get("sessid"));
        assertEquals("", AppConfig.Sessid);
        assertEquals("logout", game.results.get(game.results.size() - 1));
        assertNull(marker());

        // A role submitted before logging in again does not carry over, so the next logout still
        // writes no marker.
        adapter.submitGameRoleInfo(activity, role(3));
        logInAgain();
        sdkLogout();
        assertNull(marker());
    }

    @Test
    public void rolesOfTypes1To3AreReportedAndAnyTypeCountsAsInGame() throws Exception {
        initAndLogIn();
        // Type 4 sends no Roleinfo request, yet it still makes the next logout write "1".
        adapter.submitGameRoleInfo(activity, role(4));
        sdkLogout();
        assertEquals("1", marker());
        assertTrue(sent("Roleinfo").isEmpty());

        logInAgain();
        // Each of types 1 to 3 sends one Roleinfo in submission order, and sdkLogout's wait makes
        // sure all three are recorded.
        for (int type = 1; type <= 3; type++) {
            adapter.submitGameRoleInfo(activity, role(type));
        }
        sdkLogout();
        List<Map<String, String>> roles = sent("Roleinfo");
        assertEquals(List.of("r1", "r2", "r3"), roles.stream().map(r -> r.get("roleid")).collect(Collectors.toList()));
        assertEquals(game.account.getUid(), roles.get(0).get("uid"));
        assertEquals("12", roles.get(0).get("rolelevel"));
    }

    @Test
    public void paySendsTheOrderInYuanForTheLoggedInUid() throws Exception {
        initAndLogIn();
        FsOrderInfo order = new FsOrderInfo();
        // The request is expected to carry amount "6" for 650, the yuan value with its fraction
        // dropped.
        order.setPayMoney(650);
        order.setFsBillNo("bill-1");
        order.setGoodsName("60 gems");
        adapter.pay(activity, order, role(3), adapter.sdkParams);
        // The server answers every payment "unpaid"; once the adapter logs that reply under tag
        // "kk", the CenterToPay request has been recorded.
        await(() -> ShadowLog.getLogsForTag("kk").stream().anyMatch(l -> l.msg.contains("unpaid")));

        Map<String, String> sent = sent("CenterToPay").get(0);
        assertEquals("6", sent.get("amount"));
        assertEquals("bill-1", sent.get("billno"));
        assertEquals("60 gems", sent.get("subject"));
        assertEquals("r3", sent.get("roleid"));
        assertEquals("7", sent.get("serverid"));
        assertEquals(game.account.getUid(), sent.get("uid"));
    }

    @Test
    public void exitNeedsTheConfirmation() throws Exception {
        assertTrue(adapter.isShowExitDialog());
        // The first exit is cancelled with the negative button and reports nothing, so only the
        // confirmed second exit yields the single "exit".
        adapter.exit(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        adapter.exit(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !game.results.isEmpty());
        assertEquals(List.of("exit"), game.results);
    }

    @Test
    public void onDestroyClosesTheSdkDialog() {
        // exit leaves its confirmation dialog open, and onDestroy must dismiss it.
        adapter.exit(activity);
        adapter.onDestroy(activity);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
