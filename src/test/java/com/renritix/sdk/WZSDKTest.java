/*
 * Robolectric tests call WZSDK's request methods directly against a fresh local VendorApiStub and
 * check both the form fields each call posts and the reply passed to its listener. The listener
 * turns each reply into "result msg", or into "error status" on failure, and appends it to one
 * list so the tests can wait on a count. The shared WZSDK.get() instance reads the static
 * AppConfig.Sessid and AppConfig.Token, which the tests set between calls. The first test relies
 * on requests arriving and being answered in call order.
 */
package com.renritix.sdk;

import static com.oblelio.example.LvzhouGameExample.APP_ID;
import static com.oblelio.example.LvzhouGameExample.APP_KEY;
import static com.oblelio.example.LvzhouGameExample.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.oblelio.example.LvzhouGameExample;
import com.renritix.config.AppConfig;
import com.renritix.http.ApiRequestListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import vendor.VendorApiStub;

@RunWith(RobolectricTestRunner.class)
public class WZSDKTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final WZSDK sdk = WZSDK.get();
    private final List<String> replies = new ArrayList<>();
    /**
     * onSuccess keeps optInt("result") and optString("msg"), so a refusal becomes "0 wrong sign";
     * onError keeps only the status code.
     */
    private final ApiRequestListener listener = new ApiRequestListener() {
        public void onSuccess(JSONObject reply) {
            replies.add(reply.optInt("result") + " " + reply.optString("msg"));
        }

        public void onError(int statusCode, String msg) {
            replies.add("error " + statusCode);
        }
    };
    private VendorApiStub stub;

    @Before
    public void setUp() throws Exception {
        stub = LvzhouGameExample.startVendorApi();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void eachCallSendsItsFieldsToItsPathAndTheReplyComesBack() throws Exception {
        AppConfig.Sessid = "s1";
        // A null Token is sent as an empty token on the update call, while every later call sends
        // "t1".
        AppConfig.Token = null;
        sdk.startUpdateApp(context, APP_ID, APP_KEY, "2.0", listener);
        AppConfig.Token = "t1";
        sdk.startInit(context, APP_ID, APP_KEY, "2.0", listener);
        sdk.startRequestSMS(context, APP_ID, APP_KEY, "2.0", "13800000000", "2", listener);
        sdk.startRegister(context, APP_ID, APP_KEY, "2.0", "13800000000", "pw", "", "0", listener);
        sdk.startLogon(context, APP_ID, APP_KEY, "2.0", "13800000000", "pw", listener);
        sdk.startGetPay(context, APP_ID, APP_KEY, "2.0", listener);
        // The subject mixes non-ASCII text, spaces, "&" and "=" to show that it is form-encoded
        // and arrives intact.
        sdk.startCenterToPay(context, APP_ID, APP_KEY, "2.0", "10001", "6", "", "", "", "b1", "x", "60 元宝 & a=b",
                "7", "0", "Hero", "12", "r1", listener);
        sdk.startLoginout(context, APP_ID, APP_KEY, "2.0", listener);
        sdk.startResetPwd(context, APP_ID, APP_KEY, "2.0", "13800000000", "000000x", listener);
        sdk.startRoleinfo(context, APP_ID, APP_KEY, "2.0", "10001", "7", "S7", "r1", "Hero", "12", listener);
        sdk.startFusionInit(context, APP_ID, APP_KEY, "2.0", listener);
        sdk.startFusionLogin(context, APP_ID, APP_KEY, "2.0", "vi", listener);
        sdk.startFusionPay(context, APP_ID, APP_KEY, "2.0", "vi", "b2", "6", "x", "7", "0", "Hero", "12", "r1", "a1", listener);
        sdk.startFusionVerBack(context, APP_ID, APP_KEY, "2.0", "o1", "rt", "at", "pt", "pk", "pf", "android", "z1", "vm", "b3", listener);
        sdk.startCenterToThirdInfo(context, APP_ID, APP_KEY, "oid", "nick", "u9", "p2", "2.0", listener);
        // All fifteen calls answer asynchronously, so waiting for fifteen replies ensures every
        // request was recorded.
        await(() -> replies.size() == 15);

        // Each row holds the path, a field to check, its expected value and the expected reply.
        // For example, Loginout fails because "s1" was never issued, and ResetPwd fails because
        // "000000x" can never equal a six-digit generated code.
        String[][] expected = {
                {"SdkUpdate", "token", "", "1 ok"},
                {"SdkInit", "iscrack", "1", "1 ok"},
                {"RequestSMS", "type", "2", "1 code sent"},
                {"Register", "uname", "13800000000", "1 registered"},
                {"Login", "password", "pw", "1 logged in"},
                {"GetPay", "sessid", "s1", "1 ok"},
                {"CenterToPay", "subject", "60 元宝 & a=b", "0 unpaid"},
                {"Loginout", "token", "t1", "0 not logged in"},
                {"ResetPwd", "verifycode", "000000x", "0 wrong mobile or verify code"},
                {"Roleinfo", "servername", "S7", "1 ok"},
                {"FusionInit", "udid", sdk.deviceInfo.getUuid(), "1 ok"},
                {"FusionLogin", "verinfo", "vi", "1 ok"},
                {"FusionPay", "acconuntid", "a1", "0 unpaid"},
                {"VerBack", "platform", "android", "0 unpaid"},
                {"ThirdInfo", "nickname", "nick", "1 ok"},
        };
        // Request i and reply i are compared by index, which assumes call order. The path labels
        // each assertion, and every request must carry ver "2.0".
        for (int i = 0; i < expected.length; i++) {
            VendorApiStub.Request request = stub.received.get(i);
            assertEquals(expected[i][0], request.path());
            assertEquals(expected[i][0], expected[i][2], request.fields().get(expected[i][1]));
            assertEquals(expected[i][0], "2.0", request.fields().get("ver"));
            assertEquals(expected[i][0], expected[i][3], replies.get(i));
        }
    }

    @Test
    public void aWrongSignIsRefusedAndNoAnswerIsAnError() throws Exception {
        // The wrong key breaks the md5 sign check, so the server replies with result 0.
        sdk.startInit(context, APP_ID, "wrong-key", "2.0", listener);
        await(() -> replies.size() == 1);
        // With the server stopped, the second init gets no answer and the listener's onError
        // receives -1.
        stub.stop();
        sdk.startInit(context, APP_ID, APP_KEY, "2.0", listener);
        await(() -> replies.size() == 2);
        assertEquals(List.of("0 wrong sign", "error -1"), replies);
    }
}
