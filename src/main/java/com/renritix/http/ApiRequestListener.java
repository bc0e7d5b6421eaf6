package com.renritix.http;

import org.json.JSONObject;

/**
 * Answers an ApiAsyncTask on the main thread: the parsed reply, or the HTTP status (-1 when no
 * answer came) and why.
 */
public interface ApiRequestListener {
    void onSuccess(JSONObject reply);

    void onError(int statusCode, String msg);
}
