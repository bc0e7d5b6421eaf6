/*
 * Defines what a channel adapter gives the fusion SDK: six abstract operations (init, login,
 * logout, pay, exit, role report), lifecycle hooks that do nothing by default, and after* helpers
 * that pass each outcome on to callback. The loader must set callback before any after* helper
 * runs, since each of them calls it with no null check. sdkInitSucc becomes true only through
 * afterInitSDK, and nothing here resets it.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.FsCallback;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import org.json.JSONObject;

/**
 * The fusion SDK's side of a channel adapter. The loader creates the adapter, puts the channel's
 * params (app_id, app_key) in sdkParams and sets callback; the adapter reports each result through
 * the after* helpers.
 */
public abstract class BaseAdapter {
    /**
     * Starts empty, so getSdkParam returns "" for any key until the loader fills it.
     */
    public JSONObject sdkParams = new JSONObject();
    public FsCallback callback;
    private boolean sdkInitSucc = false;

    public abstract void initSDK(Activity activity);

    public abstract void login(Activity activity, String ext);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo roleInfo, JSONObject sdkParam);

    public abstract void exit(Activity activity);

    public abstract void submitGameRoleInfo(Activity activity, GameRoleInfo roleData);

    public String getSdkParam(String key) {
        // optString gives "" for a missing key and a string for other values, for example "1001"
        // for a numeric 1001.
        return sdkParams.optString(key);
    }

    public boolean isSdkInitSucc() {
        return sdkInitSucc;
    }

    public void afterInitSDK() {
        // Set before the callback, so a game that checks isSdkInitSucc inside onInitSuccess
        // already sees true.
        sdkInitSucc = true;
        callback.onInitSuccess();
    }

    public void afterInitSDKFailed(int code, String msg) {
        // Does not touch sdkInitSucc.
        callback.onInitFailed(code, msg);
    }

    public void afterLoginSDK(ApiLoginAccount account) {
        callback.onLoginSuccess(account);
    }

    public void afterLogoutSDK() {
        callback.onLogoutSuccess();
    }

    public void afterExitSDK() {
        callback.onExitSuccess();
    }

    /**
     * Both flags return false unless an adapter overrides them.
     */
    public boolean isShowExitDialog() {
        return false;
    }

    public boolean isCheckPrivacy() {
        return false;
    }

    public void showFloatView(Activity activity, boolean bShow) {
    }

    /**
     * These lifecycle hooks do nothing here, so an adapter overrides only the ones it needs.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
