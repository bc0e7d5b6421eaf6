/*
 * Builds request parameter maps for a game account and payment backend and passes each one to
 * WebApi.startThreadRequest together with an endpoint URL, the caller's listener and appkey, then
 * returns the ApiAsyncTask it gets back. One lazily created instance holds a single DeviceInfo.
 * That DeviceInfo is built from the Context of whichever request method runs first and is reused
 * afterwards, so Contexts passed in later are ignored. Most methods send a shared block of fields
 * (appid, ver, device, udid, version strings, a millisecond requestid) plus AppConfig.Sessid and
 * AppConfig.Token, read at the moment the map is built, and then add their own fields. Callers see
 * results only through the listener or the returned task.
 */
package com.renritix.sdk;

import android.content.Context;

import com.renritix.config.AppConfig;
import com.renritix.config.WebApi;
import com.renritix.http.ApiAsyncTask;
import com.renritix.http.ApiRequestListener;
import com.renritix.utils.DeviceInfo;

import java.util.HashMap;

public class WZSDK {
    
    /**
     * The single instance handed out by get(). It is null until the first get() call and is never
     * replaced after that.
     */
    private static WZSDK  instance;
    /**
     * Sent as the device field by most requests. It is never reassigned, so ""+DEVICE always
     * yields the string 1.
     */
    private static int DEVICE = 1;
    
    /**
     * Created by the first request method to run and shared by all later calls. It stays null
     * until then, which is why every method checks it before reading device values.
     */
    DeviceInfo deviceInfo;
    
    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private WZSDK() {
        
    }
    
    public static WZSDK get() {
        // Creates the instance on the first call only. Every later call returns that same object,
        // together with its cached deviceInfo.
        if (instance == null) {
            instance = new WZSDK();
        }
        return instance;
    }
    
    //---------SDK初始化-------
    public ApiAsyncTask startInit(Context context, int appid,String appkey,String ver, ApiRequestListener listener) {
        // The Context is used only here, on the first call, to build deviceInfo. Later calls keep
        // that DeviceInfo whatever Context they pass.
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        // Each call builds a fresh map, so no field carries over from one request to the next.
        HashMap<String, String> maps = new HashMap<>();
        // Prefixing "" turns each value into a String: appid 1024 becomes "1024", and a null ver
        // becomes the four-letter text null rather than a null entry.
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        // The following keys read device details through deviceInfo. Any getter that returns null
        // is sent as the text null because of the "" prefix.
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("imei", ""+deviceInfo.getImei());
        maps.put("screen", ""+deviceInfo.getDeviceScreen());
        maps.put("serial", ""+deviceInfo.getSerialId());
        maps.put("mobile", ""+deviceInfo.getNativePhoneNumber());
        maps.put("systeminfo", ""+deviceInfo.getSystemInfo());
        // The request id is the current time in milliseconds as a decimal string. Two calls in the
        // same millisecond send the same value.
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sysversion", ""+deviceInfo.getSystemVer());
        // Every method that sends sdkversion uses this same fixed "1.0".
        maps.put("sdkversion", "1.0");//sdk版本号
        maps.put("pkversion", ""+deviceInfo.getAppVersion());//包版本号
        maps.put("model", ""+deviceInfo.getModel());
        maps.put("imsi", ""+deviceInfo.getImsi());
        maps.put("mac", ""+deviceInfo.getMac());
        // idfa, idfv and ua are always sent as empty strings and iscrack always as "1". None of
        // them depends on the device or the caller.
        maps.put("idfa", "");
        maps.put("idfv", "");
        maps.put("iscrack", "1");
        maps.put("ua", "");
        
        // Whatever startThreadRequest returns is handed straight back, and the response reaches
        // the caller only through listener.
        return WebApi.startThreadRequest("https://api.vendor.example/Api/Common/SdkInit", listener, maps, appkey);
    }
    
    //----------SDK更新---------
    public ApiAsyncTask startUpdateApp(Context context,int appid,String appkey,String ver,ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        // Session values are read from AppConfig when this map is built, so the request carries
        // whatever AppConfig holds at that moment.
        maps.put("sessid", ""+AppConfig.Sessid);
        // Unlike the other methods, Token is stored without the "" prefix, so a null token stays a
        // null map value here instead of becoming the text null.
        maps.put("token", AppConfig.Token);
        return WebApi.startThreadRequest("https://api.vendor.example/Api/Common/SdkUpdate", listener, maps, appkey);
    }
    
    //---------发送短信验证码-----------
    public ApiAsyncTask startRequestSMS(Context context,int appid,String appkey,String ver,String mobile,String type, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("token", ""+AppConfig.Token);
        // Here mobile is the caller's argument, whereas the init requests fill mobile from
        // deviceInfo.getNativePhoneNumber().
        maps.put("mobile", ""+mobile);
        // type is passed through unchanged and unchecked; this code gives it no particular set of
        // allowed values.
        maps.put("type", ""+type);
        return WebApi.startThreadRequest("https://api.vendor.example/Api/Common/RequestSMS", listener, maps, appkey);
    }
    
    //----------注册账号---------
    public ApiAsyncTask startRegister(Context context,int appid,String appkey,String ver,String username,String password,String verifycode,String visitor, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("token", ""+AppConfig.Token);
        // The username is sent under the key uname, not username.
        maps.put("uname", ""+username);
        maps.put("password", ""+password);
        maps.put("verifycode", ""+verifycode);
        // visitor is a String passed as given. This code builds no flag from it.
        maps.put("visitor", ""+visitor);
        
        return WebApi.startThreadRequest("https://api.vendor.example/Api/Common/Register", listener, maps, appkey);
    }
    
    //----------登录---------
    public ApiAsyncTask startLogon(Context context,int appid,String appkey,String ver,String username,String password, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("token", ""+AppConfig.Token);
        // Login sends the same uname and password keys as registration, but to the Login endpoint
        // and without verifycode.
        maps.put("uname", ""+username);
        maps.put("password", ""+password);

        return WebApi.startThreadRequest("https://api.vendor.example/Api/Common/Login", listener, maps, appkey);
    }
    
    //----------获取支付方式---------
    public ApiAsyncTask startGetPay(Context context,int appid,String appkey,String ver, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> maps = new HashMap<>();
        // GetPay sends only the shared block, with no call-specific fields; the endpoint alone
        // selects what the server returns.
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("token", ""+AppConfig.Token);

        return WebApi.startThreadRequest("https://api.vendor.example/Api/Member/GetPay", listener, maps, appkey);
    }
    
    //----------返回支付信息---------
    public ApiAsyncTask startCenterToPay(Context context,int appid,String appkey,String ver,String uid,String amount,String paytarget,String paychar,String pwd,String billno,String extrainfo,String subject,String serverid,String istest,String rolename,String rolelevel,String roleid, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> maps = new HashMap<>();
        // The shared block comes first, then the order and role fields follow.
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("token", ""+AppConfig.Token);
        maps.put("uid", ""+uid);
        // amount and the other order fields are Strings sent exactly as given; no number parsing
        // or formatting happens here.
        maps.put("amount", ""+amount);
        maps.put("paytarget", ""+paytarget);
        maps.put("paychar", ""+paychar);
        maps.put("pwd", ""+pwd);
        maps.put("billno", ""+billno);
        maps.put("extrainfo", ""+extrainfo);
        maps.put("subject", ""+subject);
        maps.put("serverid", ""+serverid);
        maps.put("istest", ""+istest);
        maps.put("rolename", ""+rolename);
        maps.put("rolelevel", ""+rolelevel);
        maps.put("roleid", ""+roleid);

        return WebApi.startThreadRequest("https://api.vendor.example/Api/Member/CenterToPay", listener, maps, appkey);
    }
    
    //-----------注销接口--------
    public ApiAsyncTask startLoginout(Context context,int appid,String appkey,String ver, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> maps = new HashMap<>();
        // Logout sends only the shared block. Nothing in this class clears AppConfig.Sessid or
        // AppConfig.Token, so those are read as they stand.
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("token", ""+AppConfig.Token);

        return WebApi.startThreadRequest("https://api.vendor.example/Api/Member/Loginout", listener, maps, appkey);
    }
    
    //-----------重置密码--------
    public ApiAsyncTask startResetPwd(Context context,int appid,String appkey,String ver,String mobile,String verifycode, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("token", ""+AppConfig.Token);
        // Password reset sends the caller's mobile and verifycode, and no new password field.
        maps.put("mobile", ""+mobile);
        maps.put("verifycode", ""+verifycode);

        return WebApi.startThreadRequest("https://api.vendor.example/Api/Common/ResetPwd", listener, maps, appkey);
    }
    
    //-----------錄入角色資訊--------
    public ApiAsyncTask startRoleinfo(Context context,int appid,String appkey,String ver,String uid,String serverid,String servername,String roleid,String rolename,String rolelevel, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        // This request leaves out token, sdkversion, pkversion and requestid. It adds server and
        // role fields and an empty idfa.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("serverid", ""+serverid);
        maps.put("servername", ""+servername);
        maps.put("roleid", ""+roleid);
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("uid", ""+uid);
        maps.put("idfa", "");
        maps.put("rolename", ""+rolename);
        maps.put("rolelevel", ""+rolelevel);

        return WebApi.startThreadRequest("https://api.vendor.example/Api/Rolemember/Roleinfo", listener, maps, appkey);
    }
    
    //---------返回第三方初始化-----------
    public ApiAsyncTask startFusionInit(Context context,int appid,String appkey,String ver, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        // This builds the same field set as startInit, with the same fixed idfa, idfv, iscrack and
        // ua values. Only the endpoint differs.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("imei", ""+deviceInfo.getImei());
        maps.put("screen", ""+deviceInfo.getDeviceScreen());
        maps.put("serial", ""+deviceInfo.getSerialId());
        maps.put("mobile", ""+deviceInfo.getNativePhoneNumber());
        maps.put("systeminfo", ""+deviceInfo.getSystemInfo());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sysversion", ""+deviceInfo.getSystemVer());
        maps.put("sdkversion", "1.0");//sdk版本号
        maps.put("pkversion", ""+deviceInfo.getAppVersion());//包版本号
        maps.put("model", ""+deviceInfo.getModel());
        maps.put("imsi", ""+deviceInfo.getImsi());
        maps.put("mac", ""+deviceInfo.getMac());
        maps.put("idfa", "");
        maps.put("idfv", "");
        maps.put("iscrack", "1");
        maps.put("ua", "");

        return WebApi.startThreadRequest("https://api.vendor.example/Api/Common/FusionInit", listener, maps, appkey);
    }
    
    //----------第三方登录---------
    public ApiAsyncTask startFusionLogin(Context context,int appid,String appkey,String ver,String verinfo, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        // The third-party login sends the shared block plus verinfo. verinfo is passed through as
        // an opaque string.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("token", ""+AppConfig.Token);
        maps.put("verinfo", ""+verinfo);

        return WebApi.startThreadRequest("https://api.vendor.example/Api/Common/FusionLogin", listener, maps, appkey);
    }
    
    //-----------第三方支付信息--------
    public ApiAsyncTask startFusionPay(Context context,int appid,String appkey,String ver,String verinfo,String billno,String amount,String extrainfo,String serverid,String istest,String rolename,String rolelevel,String roleid,String acconuntid, ApiRequestListener listener) {
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        // The shared block is followed by the order, role and account fields passed by the caller.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("ver", ""+ver);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("token", ""+AppConfig.Token);
        maps.put("verinfo", ""+verinfo);
        maps.put("billno", ""+billno);
        maps.put("amount", ""+amount);
        maps.put("extrainfo", ""+extrainfo);
        maps.put("serverid", ""+serverid);
        maps.put("istest", ""+istest);
        maps.put("rolename", ""+rolename);
        maps.put("rolelevel", ""+rolelevel);
        maps.put("roleid", ""+roleid);
        // The key keeps the parameter's spelling, acconuntid. Changing this string changes the
        // field name the server receives.
        maps.put("acconuntid", ""+acconuntid);

        return WebApi.startThreadRequest("https://api.vendor.example/Api/Member/FusionPay", listener, maps, appkey);
    }
    
    //----------第三方支付校验回传---------
    public ApiAsyncTask startFusionVerBack(Context context,int appid,String appkey,String ver,String openId ,String RefreshToken,String AccessToken,String paytoken,String pfKey,String pf,String platform,String zoneId ,String vermodule,String billno , ApiRequestListener listener) {
        // deviceInfo is still created here when null, but this map reads nothing from it.
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        // This request sends no device, udid, requestid, sessid or token. Its keys keep mixed case
        // (openId, RefreshToken, AccessToken, pfKey, zoneId) exactly as written, since map keys
        // are case-sensitive.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("openId", ""+openId);
        maps.put("RefreshToken", ""+RefreshToken);
        maps.put("AccessToken", ""+AccessToken);
        maps.put("paytoken", ""+paytoken);
        maps.put("pfKey", ""+pfKey);
        maps.put("pf", ""+pf);
        maps.put("ver", ""+ver);
        maps.put("platform", ""+platform);
        maps.put("zoneId", ""+zoneId);
        maps.put("vermodule", ""+vermodule);
        maps.put("billno", ""+billno);

        // As in the other methods, appkey is not put in the map but passed to startThreadRequest
        // alongside it.
        return WebApi.startThreadRequest("https://api.vendor.example/Api/PayBack/VerBack", listener, maps, appkey);
    }
    
    
    //---------上报第三方账号信息-----------
    public ApiAsyncTask startCenterToThirdInfo(Context context,int appid,String appkey,String openid,String nickname, String userid,String platformid, String ver,ApiRequestListener listener) {
        // In this method's parameter list ver comes after platformid rather than fourth, so
        // callers must follow this order when passing arguments.
        if(deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        // This request sends the shared block without token and adds the third-party account
        // fields.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", ""+appid);
        maps.put("openid", ""+openid);
        maps.put("nickname", ""+nickname);
        maps.put("userid", ""+userid);
        maps.put("platformid", ""+platformid);
        maps.put("device", ""+DEVICE);
        maps.put("udid", ""+deviceInfo.getUuid());
        maps.put("sdkversion", "1.0");
        maps.put("pkversion", ""+deviceInfo.getAppVersion());
        maps.put("requestid", ""+System.currentTimeMillis());
        maps.put("sessid", ""+AppConfig.Sessid);
        maps.put("ver", ""+ver);

        return WebApi.startThreadRequest("https://api.vendor.example/Api/Member/ThirdInfo", listener, maps, appkey);
    }
    
}
