package com.oblelio.fusionsdk.entity;

import java.util.HashMap;

/**
 * A channel login's result as the fusion SDK hands it to the game: the channel uid and the
 * channel's extra login fields.
 */
public class ApiLoginAccount {
    private final String uid;
    private final HashMap<String, String> ext;

    public ApiLoginAccount(String uid, HashMap<String, String> ext) {
        this.uid = uid;
        this.ext = ext;
    }

    public String getUid() {
        return uid;
    }

    public HashMap<String, String> getExt() {
        return ext;
    }
}
