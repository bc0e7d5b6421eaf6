package com.renritix.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritix.config.AppConfig;
import com.renritix.http.ApiRequestListener;
import com.renritix.model.LoginMessageinfo;
import com.renritix.model.PaymentInfo;
import com.renritix.sdk.WZSDK;

import org.json.JSONObject;

/**
 * The channel SDK's calls for the game, done through WZSDK. Its dialogs show on the activity given
 * to onCreate.
 */
public class RenriTix {
    private static final String TAG = "RenriTix";
    private static Activity activity;
    private static int appid;
    private static String appkey;
    private static String uid = "";
    private static UserApiListenerInfo userListener;
    /** The SDK dialog shown last: login or exit. */
    private static Dialog dialog;

    /** A vendor API reply: result 1 is accepted; a request that got no reply counts as refused. */
    private interface Reply extends ApiRequestListener {
        void done(boolean accepted, String msg, JSONObject reply);

        @Override
        default void onSuccess(JSONObject reply) {
            done(reply.optInt("result") == 1, reply.optString("msg"), reply);
        }

        @Override
        default void onError(int statusCode, String msg) {
            done(false, msg, null);
        }
    }

    private static Context ui(Context context) {
        return activity != null ? activity : context;
    }

    public static void onCreate(Activity activity) {
        RenriTix.activity = activity;
    }

    public static void initInterface(Context context, int appid, String appkey, InitListener listener) {
        RenriTix.appid = appid;
        RenriTix.appkey = appkey;
        WZSDK.get().startInit(context, appid, appkey, AppConfig.ver, (Reply) (accepted, msg, reply) -> {
            if (accepted) {
                listener.Success(msg);
            } else {
                listener.fail(msg);
            }
        });
    }

    public static void setUserListener(UserApiListenerInfo listener) {
        userListener = listener;
    }

    /** The SDK's own logout, as its account menu would call it: ends the session, then tells the user listener. */
    public static void logout(Context context) {
        WZSDK.get().startLoginout(context, appid, appkey, AppConfig.ver, (Reply) (accepted, msg, reply) -> userListener.onLogout(reply));
        AppConfig.Sessid = "";
        AppConfig.Token = "";
        uid = "";
    }

    /** Shows the login dialog; a refused login shows why and leaves the dialog up for another try. */
    public static void login(Context context, int appid, String appkey, ApiListenerInfo listener) {
        Context ui = ui(context);
        EditText account = new EditText(ui);
        account.setHint("Account");
        EditText password = new EditText(ui);
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TextView tip = new TextView(ui);
        Button button = new Button(ui);
        button.setText("Login");
        LinearLayout box = new LinearLayout(ui);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(account);
        box.addView(password);
        box.addView(tip);
        box.addView(button);
        Dialog login = new Dialog(ui);
        login.setContentView(box);
        button.setOnClickListener(v -> WZSDK.get().startLogon(ui, appid, appkey, AppConfig.ver,
                account.getText().toString(), password.getText().toString(), (Reply) (accepted, msg, reply) -> {
                    if (!accepted) {
                        tip.setText(msg);
                        return;
                    }
                    LoginMessageinfo info = new LoginMessageinfo(reply);
                    AppConfig.Sessid = info.getSessid();
                    AppConfig.Token = info.getGametoken();
                    uid = info.getUid();
                    login.dismiss();
                    listener.onSuccess(info);
                }));
        dialog = login;
        login.show();
    }

    /** Sends the order; this SDK shows no pay-method choice. The listener gets the reply, or why none came. */
    public static void payment(Context context, PaymentInfo info, ApiListenerInfo listener) {
        WZSDK.get().startCenterToPay(context, info.getAppid(), info.getAppKey(), AppConfig.ver, info.getUid(),
                info.getAmount(), "", "", "", info.getBillno(), info.getExtrainfo(), info.getSubject(),
                info.getServerid(), info.getIstest(), info.getRolename(), info.getRolelevel(), info.getRoleid(),
                (Reply) (accepted, msg, reply) -> listener.onSuccess(reply != null ? reply : msg));
    }

    /** Reports the role for the logged-in uid; type is "createRole", "levelUp" or "enterServer". */
    public static void setExtData(Context context, String type, String roleid, String rolename, String rolelevel,
                                  String serverid, String servername, String coin, String vip, String family,
                                  String createtime, String leveluptime) {
        WZSDK.get().startRoleinfo(context, appid, appkey, AppConfig.ver, uid, serverid, servername, roleid, rolename,
                rolelevel, (Reply) (accepted, msg, reply) -> Log.i(TAG, type + ": " + msg));
    }

    public static void exit(Context context, ExitListener listener) {
        dialog = new AlertDialog.Builder(ui(context))
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (d, which) -> listener.ExitSuccess("exit"))
                .setNegativeButton("Cancel", (d, which) -> listener.fail("cancel"))
                .show();
    }

    public static void onDestroy(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        RenriTix.activity = null;
    }

    // This SDK has no float view and no payment screen: the calls below have nothing to act on.
    public static void onRestart(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
