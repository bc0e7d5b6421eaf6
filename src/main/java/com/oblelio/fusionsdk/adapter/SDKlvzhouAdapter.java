/*
 * Connects the fusion SDK's BaseAdapter hooks to the RenriTix channel SDK: each login, payment,
 * exit, role-report and Activity lifecycle call is forwarded to RenriTix, and RenriTix callbacks
 * are turned into the base class's afterInitSDK, afterLoginSDK, afterLogoutSDK and afterExitSDK
 * notifications. initSDK must run first; it registers the init and user listeners once. Login
 * stores the channel uid in mUid, and pay later sends it. isInGame goes false on login and true
 * once role info is submitted, so a channel-side logout writes a shared-preferences flag only
 * while a role is in game.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyUtil;
import com.renritix.common.ApiListenerInfo;
import com.renritix.common.ExitListener;
import com.renritix.common.InitListener;
import com.renritix.common.RenriTix;
import com.renritix.common.UserApiListenerInfo;
import com.renritix.model.LoginMessageinfo;
import com.renritix.model.PaymentInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKlvzhouAdapter extends BaseAdapter {
    /**
     * Holds the uid from the last successful login and is sent as the payment uid; it stays empty
     * until a login succeeds and is not cleared by logout.
     */
    String mUid = "";
    /**
     * Read by the RenriTix logout listener; any submitGameRoleInfo call sets it, whatever the data
     * type.
     */
    boolean isInGame = false;
    /**
     * Set before any RenriTix call, so a later initSDK call returns at once even if the earlier
     * init failed or threw.
     */
    boolean isInit = false;

    @Override
    public void onCreate(final Activity activity) {
        super.onCreate(activity);
    }

    @Override
    public void initSDK(final Activity activity) {
        if (isInit) {
            return;
        }
        isInit = true;

        // RenriTix.onCreate runs here rather than in onCreate, so it always comes right before
        // initInterface. Integer.valueOf throws if app_id is missing or not numeric.
        RenriTix.onCreate(activity);
        // Init failure is reported to the base class with code -1 and the SDK message; success
        // calls afterInitSDK.
        RenriTix.initInterface(activity, Integer.valueOf(getSdkParam("app_id")), getSdkParam("app_key"), new InitListener() {
            @Override
            public void fail(String msg) {
                Log.i("kk", msg);
                afterInitSDKFailed(-1, msg);
            }

            @Override
            public void Success(String msg) {
                Log.i("kk", "初始化成功" + msg);
                afterInitSDK();
            }
        });

        // Registered right after initInterface, so channel-initiated logouts reach afterLogoutSDK
        // whether or not the game asked for them.
        RenriTix.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object data) {
                super.onLogout(data);
                // Remember that the logout happened while in game
                if (isInGame) {
                    JyUtil.setSharedPreferences(activity, "lvzhou_sdk_is_logout", "1");
                }
                afterLogoutSDK();
            }

        });
    }

    @Override
    public void login(final Activity activity, String ext) {
        // Cleared at each login so that a logout before any role is submitted does not write the
        // logout flag.
        isInGame = false;
        RenriTix.login(activity, Integer.valueOf(getSdkParam("app_id")), getSdkParam("app_key"), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                // A null result ends the callback silently: afterLoginSDK is not called and mUid
                // keeps its old value.
                if (obj != null) {
                    LoginMessageinfo userInfo = (LoginMessageinfo) obj;
                    String result = userInfo.getResult();
                    String msg = userInfo.getMsg();
                    String gametoken = userInfo.getGametoken();
                    String time = userInfo.getTime();
                    String uid = userInfo.getUid();
                    String sessid = userInfo.getSessid();
                    Log.i("kk", "登录结果:" + result + "|msg" + msg + "|time" + time + "|uid" + uid);
                    mUid = uid;

                    // These four values travel to the base class as the account's extra data,
                    // keyed uid, sessid, game_token and time.
                    HashMap<String, String> extMap = new HashMap<>();
                    extMap.put("uid", uid);
                    extMap.put("sessid", sessid);
                    extMap.put("game_token", gametoken);
                    extMap.put("time", time);
                    afterLoginSDK(new ApiLoginAccount(uid, extMap));
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // Only the base class is notified; RenriTix is not told, and mUid is left as it was.
        afterLogoutSDK();
    }

    @Override
    public void pay(Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo roleInfo, JSONObject sdkParam) {
        PaymentInfo params = new PaymentInfo();
        // Integer.valueOf throws NumberFormatException if app_id is absent or not numeric, and the
        // payment is then never started.
        params.setAppid(Integer.valueOf(getSdkParam("app_id")));
        params.setAppKey(getSdkParam("app_key"));
        params.setAgent("");
        // getPayMoneyLong is divided by 100 in long arithmetic, so any remainder is dropped: 600
        // gives "6", and 650 also gives "6".
        params.setAmount((fsOrderInfo.getPayMoneyLong() / 100) + "");
        params.setBillno(fsOrderInfo.getFsBillNo());
        params.setExtrainfo("");
        params.setSubject(fsOrderInfo.getGoodsName());
        params.setIstest("");
        params.setRoleid(roleInfo.getRoleID());
        params.setRolename(roleInfo.getRoleName());
        params.setRolelevel(roleInfo.getRoleLevel() + "");
        params.setServerid(roleInfo.getServerID() + "");
        params.setProductid(fsOrderInfo.getGoodsId());
        // Empty if no login has succeeded in this adapter instance.
        params.setUid(mUid);


        // The listener only logs the data it gets; no success or failure is reported back to the
        // base class.
        RenriTix.payment(activity, params, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data != null) {
                    Log.i("kk", "充值界面关闭" + data.toString());
                }

            }
        });
    }

    @Override
    public void exit(final Activity activity) {
        // afterExitSDK runs only on ExitSuccess; a fail callback leaves the game running and
        // nothing is reported.
        RenriTix.exit(activity, new ExitListener() {
            @Override
            public void ExitSuccess(String msg) {
                afterExitSDK();
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    @Override
    public boolean isShowExitDialog() {
        return true;
    }

    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo roleData) {
        // Data type 3 is sent as enterServer, 1 as createRole and 2 as levelUp, each with the same
        // twelve arguments; any other value makes no RenriTix call but still falls through to set
        // isInGame.
        switch (roleData.getDataType()) {
            case 3: //进入服务器
                RenriTix.setExtData(activity, "enterServer", roleData.getRoleID(), roleData.getRoleName(),
                        roleData.getRoleLevel() + "", roleData.getServerID() + "",
                        roleData.getServerName(), roleData.getCoinNum() + "", roleData.getVipLevel() + "",
                        roleData.getFamilyName(), roleData.getCreateRoleTime() + "", roleData.getLevelupTime() + "");
                break;

            case 1: //创建角色
                RenriTix.setExtData(activity, "createRole", roleData.getRoleID(), roleData.getRoleName(),
                        roleData.getRoleLevel() + "", roleData.getServerID() + "",
                        roleData.getServerName(), roleData.getCoinNum() + "", roleData.getVipLevel() + "",
                        roleData.getFamilyName(), roleData.getCreateRoleTime() + "", roleData.getLevelupTime() + "");
                break;

            case 2: //升级
                RenriTix.setExtData(activity, "levelUp", roleData.getRoleID(), roleData.getRoleName(),
                        roleData.getRoleLevel() + "", roleData.getServerID() + "",
                        roleData.getServerName(), roleData.getCoinNum() + "", roleData.getVipLevel() + "",
                        roleData.getFamilyName(), roleData.getCreateRoleTime() + "", roleData.getLevelupTime() + "");
                break;
        }
        isInGame = true;
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Forwarded without the isSdkInitSucc check used by start, resume, pause, stop and
        // restart.
        RenriTix.onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);

        //游戏进程切换返回调用Restart
        if (isSdkInitSucc()) {
            RenriTix.onRestart(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);

        // Skipped until the base class reports a successful init, so lifecycle events before that
        // never reach RenriTix.
        if (isSdkInitSucc()) {
            RenriTix.onStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        if (isSdkInitSucc()) {
            RenriTix.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);

        if (isSdkInitSucc()) {
            RenriTix.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);

        if (isSdkInitSucc()) {
            RenriTix.onStop(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Forwarded unconditionally, even before init has succeeded.
        RenriTix.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);

        // Passed to RenriTix unconditionally, after the base class has handled it.
        RenriTix.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean isCheckPrivacy() {
        // Returns true for every call; the base class reads this value.
        return true;
    }

    @Override
    public void showFloatView(Activity activity, boolean bShow) {

    }

}
