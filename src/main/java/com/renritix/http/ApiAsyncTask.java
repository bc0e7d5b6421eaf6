/*
 * doInBackground does the blocking POST and stores either the parsed reply or an error text in
 * fields. onPostExecute, which runs after it on the main thread, reads those fields and calls
 * exactly one listener method. statusCode stays -1 when the connection failed before a status
 * arrived.
 */
package com.renritix.http;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs one form-encoded request off the main thread and hands the JSON reply to the listener on
 * the main thread.
 */
public class ApiAsyncTask extends AsyncTask<Void, Void, Void> {
    private final String url;
    private final String body;
    private final ApiRequestListener listener;
    /**
     * Stays -1 until a response code is read, so onError gets -1 for a failed connection or a
     * timeout.
     */
    private int statusCode = -1;
    /**
     * Non-null only when the whole body parsed as JSON; onPostExecute chooses success on this
     * field alone.
     */
    private JSONObject reply;
    private String error;

    public ApiAsyncTask(String url, String body, ApiRequestListener listener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // 10 s each for connecting and for reading; a timeout is caught below and becomes the
            // error text.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode completes the exchange, sending the body written above.
            statusCode = conn.getResponseCode();
            // Any status other than 200 counts as an error, so a 201 gives onError(201, "HTTP
            // 201").
            if (statusCode != HttpURLConnection.HTTP_OK) {
                error = "HTTP " + statusCode;
                return null;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                // Copies the body until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    text.write(buf, 0, n);
                }
            }
            // A body that is not a JSON object throws here and leaves reply null, so the listener
            // gets onError.
            reply = new JSONObject(text.toString("UTF-8"));
        } catch (Exception e) {
            // statusCode keeps any value already read, for example 200 when the body failed to
            // parse.
            error = e.toString();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (reply != null) {
            listener.onSuccess(reply);
        } else {
            listener.onError(statusCode, error);
        }
    }
}
