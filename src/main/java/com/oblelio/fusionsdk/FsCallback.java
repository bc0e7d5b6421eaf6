package com.oblelio.fusionsdk;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;

/**
 * The loader's callback: each result an adapter hands on through BaseAdapter reaches the game here.
 */
public interface FsCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);

    void onLoginSuccess(ApiLoginAccount account);

    void onLogoutSuccess();

    void onExitSuccess();
}
