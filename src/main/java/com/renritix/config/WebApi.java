package com.renritix.config;

import com.renritix.http.ApiAsyncTask;
import com.renritix.http.ApiRequestListener;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class WebApi {
    /**
     * Signs maps with appkey, POSTs it to url (on AppConfig.apiHost) in an ApiAsyncTask, one request
     * at a time in the order they are started, and returns the started task. A null value is sent
     * as an empty string.
     */
    public static ApiAsyncTask startThreadRequest(String url, ApiRequestListener listener, Map<String, String> maps, String appkey) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> e : maps.entrySet()) {
            sorted.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        sorted.put("sign", sign(sorted, appkey));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        ApiAsyncTask task = new ApiAsyncTask(url.replace(AppConfig.VENDOR_HOST, AppConfig.apiHost), body.toString(), listener);
        task.execute();
        return task;
    }

    /** md5, in lower-case hex, of "k1=v1&k2=v2..." over the pairs sorted by key, followed by appkey. */
    private static String sign(TreeMap<String, String> sorted, String appkey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((text + appkey).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
