/*
 * Reads device identifiers and properties for the SDK through the application context. The
 * identifier and service reads go through get, so an exception, a missing service or a null result
 * comes back as "". getUuid is the only method that writes: when ANDROID_ID is empty it creates a
 * random UUID once and reuses it from the renritix_device preferences. Model, system and screen
 * values come straight from Build and DisplayMetrics, without that wrapping.
 */
package com.renritix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * The device fields the SDK sends. A value the device refuses (a permission, a missing service)
 * comes back as an empty string.
 */
public class DeviceInfo {
    /**
     * Lets each lambda throw checked exceptions, such as NameNotFoundException, so that get can
     * absorb them.
     */
    private interface Value {
        String read() throws Exception;
    }

    private final Context context;

    public DeviceInfo(Context context) {
        // Keeping the application context, not the one passed in, avoids holding on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    private static String get(Value value) {
        try {
            String s = value.read();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    private TelephonyManager telephony() {
        // This is null when the device has no telephony service; the NullPointerException that
        // follows is caught by get.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** ANDROID_ID, or a random UUID kept in the SDK's preferences when the device has none. */
    public String getUuid() {
        String id = get(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        if (!id.isEmpty()) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("renritix_device", Context.MODE_PRIVATE);
        // The contains check keeps the first UUID generated; without it, each call would make and
        // return a new one.
        if (!sp.contains("uuid")) {
            sp.edit().putString("uuid", UUID.randomUUID().toString()).apply();
        }
        // apply writes to disk later but updates the in-memory values first, so this read sees the
        // value just put.
        return sp.getString("uuid", "");
    }

    public String getImei() {
        return get(() -> telephony().getImei());
    }

    public String getImsi() {
        return get(() -> telephony().getSubscriberId());
    }

    public String getNativePhoneNumber() {
        return get(() -> telephony().getLine1Number());
    }

    public String getDeviceScreen() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width, then height in pixels, for example "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public String getSerialId() {
        return get(Build::getSerial);
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getSystemInfo() {
        // The manufacturer and the build display id, joined by one space.
        return Build.MANUFACTURER + " " + Build.DISPLAY;
    }

    public String getSystemVer() {
        return Build.VERSION.RELEASE;
    }

    public String getAppVersion() {
        return get(() -> context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
    }

    public String getMac() {
        return get(() -> ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
    }
}
