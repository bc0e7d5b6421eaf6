/*
 * Reads an accepted login reply once, in the constructor: result and msg from the top level, and
 * the session fields from its "data" object. Any missing field becomes an empty string through
 * optString. A reply with no "data" object makes optJSONObject return null, and the constructor
 * then throws NullPointerException.
 */
package com.renritix.model;

import org.json.JSONObject;

/** An accepted login: the reply's result and msg, and the session that its data hands out. */
public class LoginMessageinfo {
    private final String result;
    private final String msg;
    private final String gametoken;
    private final String time;
    private final String uid;
    private final String sessid;

    public LoginMessageinfo(JSONObject reply) {
        JSONObject data = reply.optJSONObject("data");
        result = reply.optString("result");
        msg = reply.optString("msg");
        gametoken = data.optString("gametoken");
        time = data.optString("time");
        uid = data.optString("uid");
        sessid = data.optString("sessid");
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getGametoken() {
        return gametoken;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public String getSessid() {
        return sessid;
    }
}
