/*
 * Drives one full session of the lvzhou channel adapter in a Robolectric test. It starts a
 * VendorApiStub server on a local port and points AppConfig.apiHost at it, then registers an
 * account directly through WZSDK. It then walks the adapter through init, a login through the
 * SDK's own dialog, two role reports, a payment, the SDK's own logout and exit. Each step finishes
 * on the main looper, so play calls await until the Game callback, the log or a dialog shows the
 * step is done before it starts the next. logIn must run after login, because it fills whichever
 * dialog was shown last.
 */
package com.oblelio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.oblelio.fusionsdk.FsCallback;
import com.oblelio.fusionsdk.adapter.SDKlvzhouAdapter;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyUtil;
import com.renritix.common.RenriTix;
import com.renritix.config.AppConfig;
import com.renritix.http.ApiRequestListener;
import com.renritix.sdk.WZSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import vendor.VendorApiStub;

/**
 * The host's part, which the fusion SDK's loader and a game play in a real app, run under
 * Robolectric against the vendor API's stand-in: mvn -q test -Dtest=LvzhouGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class LvzhouGameExample {
    /**
     * Given to the stub at start and to the adapter in sdkParams as the same string, since
     * String.valueOf turns 1001 into "1001" for both.
     */
    public static final int APP_ID = 1001;
    /**
     * WebApi signs each request with this key, and load is passed it too, so the adapter signs
     * with the key the stub was started with.
     */
    public static final String APP_KEY = "lvzhou-example-key";

    /** The game's callback: prints each result and keeps it. */
    public static class Game implements FsCallback {
        /**
         * Each callback appends here in call order; the await conditions in play read this list,
         * for example for any entry after init or for "logout" after the logout.
         */
        public final List<String> results = new ArrayList<>();
        /**
         * Stays null until onLoginSuccess, so play can wait for it to become non-null to know the
         * dialog's login was accepted.
         */
        public ApiLoginAccount account;

        private void print(String result) {
            System.out.println("callback: " + result);
            results.add(result);
        }

        public void onInitSuccess() {
            print("init success");
        }

        public void onInitFailed(int code, String msg) {
            print("init failed " + code + " " + msg);
        }

        public void onLoginSuccess(ApiLoginAccount account) {
            this.account = account;
            print("login uid=" + account.getUid() + " ext=" + account.getExt());
        }

        public void onLogoutSuccess() {
            print("logout");
        }

        public void onExitSuccess() {
            print("exit");
        }
    }

    /** Starts the vendor API's stand-in on 127.0.0.1 and points the SDK at it. */
    public static VendorApiStub startVendorApi() throws Exception {
        // Port 0 is passed, so the port actually used is read back from stub.port() rather than
        // assumed.
        VendorApiStub stub = VendorApiStub.start(0, String.valueOf(APP_ID), APP_KEY);
        // WebApi.startThreadRequest replaces VENDOR_HOST in each request URL with this value, so
        // every request started after this line goes to the local stub.
        AppConfig.apiHost = "http://127.0.0.1:" + stub.port();
        return stub;
    }

    /** The loader's part: creates the adapter and hands it the channel's params and the callback. */
    public static SDKlvzhouAdapter load(Activity activity, String appKey, FsCallback callback) throws Exception {
        SDKlvzhouAdapter adapter = new SDKlvzhouAdapter();
        // app_id is stored as a string; the adapter reads these values through getSdkParam, which
        // returns "" for a key that is missing.
        adapter.sdkParams = new JSONObject().put("app_id", String.valueOf(APP_ID)).put("app_key", appKey);
        adapter.callback = callback;
        // onCreate runs only after sdkParams and callback are set, so whatever it does already
        // sees both.
        adapter.onCreate(activity);
        return adapter;
    }

    /** Runs the main looper, where the SDK's replies arrive, until done holds or 10 s pass. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of about 10 ms give the 10 s limit; on timeout it returns without error, so
        // the next step fails instead, for example replies.get(0) on an empty list.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // idle runs the tasks queued on the main looper, which is where
            // ApiAsyncTask.onPostExecute hands replies to listeners; without it no listener would
            // fire.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Registers an account with the vendor API and returns its reply. */
    public static JSONObject register(Context context, String uname, String password) throws InterruptedException {
        // A list lets the anonymous listener record its reply; an error is recorded as an empty
        // JSONObject so that the await below still ends.
        List<JSONObject> replies = new ArrayList<>();
        // Goes straight to WZSDK, outside the adapter, so the account exists before the adapter's
        // login dialog submits it.
        WZSDK.get().startRegister(context, APP_ID, APP_KEY, AppConfig.ver, uname, password, "", "0", new ApiRequestListener() {
            public void onSuccess(JSONObject reply) {
                replies.add(reply);
            }

            public void onError(int statusCode, String msg) {
                replies.add(new JSONObject());
            }
        });
        await(() -> !replies.isEmpty());
        // Returns the first reply only; if none came within the limit this throws
        // IndexOutOfBoundsException.
        return replies.get(0);
    }

    /** The SDK's login dialog showing now: account, password, tip, button. */
    public static ViewGroup loginDialog() {
        // The content frame's single child is the LinearLayout that RenriTix.login sets as
        // content; its children are account, password, tip and button, in that order.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Fills the SDK's login dialog and presses its button. */
    public static void logIn(String uname, String password) {
        ((EditText) loginDialog().getChildAt(0)).setText(uname);
        ((EditText) loginDialog().getChildAt(1)).setText(password);
        // Child 3 is the Login button, whose click starts WZSDK.startLogon; child 2, the tip, only
        // shows a refusal message.
        loginDialog().getChildAt(3).performClick();
    }

    @Test
    public void play() throws Exception {
        // Sends android Log output to stdout; ShadowLog also records it by tag, which the log
        // counts awaited below depend on.
        ShadowLog.stream = System.out;
        VendorApiStub stub = startVendorApi();
        // setup takes the activity through create, start and resume so the SDK's dialogs can show
        // on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Game game = new Game();
        SDKlvzhouAdapter adapter = load(activity, APP_KEY, game);

        System.out.println("register: " + register(activity, "player1", "secret1"));
        adapter.initSDK(activity);
        // Any result ends this wait, a failed init as well as a successful one.
        await(() -> !game.results.isEmpty());

        // Shows the login dialog that logIn fills on the next line.
        adapter.login(activity, "");
        logIn("player1", "secret1");
        await(() -> game.account != null);

        GameRoleInfo role = new GameRoleInfo();
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setRoleLevel(1);
        role.setServerID(7);
        role.setServerName("S7");
        // Reports type 1 (create role) and then type 3 (enter server) with the same role object;
        // RenriTix.setExtData logs one "RenriTix" line per reply, so two reports give the 2
        // awaited below.
        for (int type : new int[]{1, 3}) {
            role.setDataType(type);
            adapter.submitGameRoleInfo(activity, role);
        }
        await(() -> ShadowLog.getLogsForTag("RenriTix").size() == 2);

        FsOrderInfo order = new FsOrderInfo();
        // payMoney is in fen, so 650 is 6.50 yuan.
        order.setPayMoney(650);
        order.setFsBillNo("bill-1");
        order.setGoodsName("60 gems");
        order.setGoodsId("gems60");
        adapter.pay(activity, order, role, adapter.sdkParams);
        await(() -> ShadowLog.getLogsForTag("kk").size() == 3);

        // Calls the SDK directly, as its account menu would; the game's "logout" result can then
        // only arrive through the user listener that RenriTix.logout notifies.
        RenriTix.logout(activity);
        await(() -> game.results.contains("logout"));
        // Prints what was stored in the fusion SDK's preferences under this key, or null if
        // nothing was written.
        System.out.println("lvzhou_sdk_is_logout: " + activity.getSharedPreferences(JyUtil.SP_NAME, 0).getString("lvzhou_sdk_is_logout", null));

        adapter.exit(activity);
        // Presses the positive button of the latest AlertDialog, which RenriTix.exit labels Exit
        // and wires to the listener's ExitSuccess.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> game.results.contains("exit"));
        // Stopped only after the last awaited result, so no request the test waits on is still
        // going to it.
        stub.stop();
    }
}
