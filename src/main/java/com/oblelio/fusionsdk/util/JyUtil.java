/*
 * Writes one string into the fusion SDK's private preferences file with apply; the example reads
 * the same file back through SP_NAME.
 */
package com.oblelio.fusionsdk.util;

import android.content.Context;

public class JyUtil {
    /** The fusion SDK's preferences file. */
    public static final String SP_NAME = "jy_fusion_sdk";

    public static void setSharedPreferences(Context context, String key, String value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
