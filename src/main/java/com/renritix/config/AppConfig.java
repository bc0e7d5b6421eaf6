package com.renritix.config;

/**
 * The channel SDK's settings and session. Sessid and Token are set by a login and cleared by a
 * logout.
 */
public class AppConfig {
    /** The vendor API's host, as the request URLs name it. */
    public static final String VENDOR_HOST = "https://api.vendor.example";
    /** Where requests go: the vendor host by default; runs and tests point it at the stand-in. */
    public static String apiHost = VENDOR_HOST;
    /** The SDK's version, sent as "ver". */
    public static String ver = "1.0";
    public static String Sessid = "";
    public static String Token = "";
}
