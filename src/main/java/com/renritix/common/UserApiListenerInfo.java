package com.renritix.common;

/** Told when the SDK's own logout is done, with the vendor API's reply. */
public class UserApiListenerInfo {
    public void onLogout(Object data) {
    }
}
