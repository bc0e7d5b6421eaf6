/*
 * Stand-in for the vendor API (https://api.vendor.example), the channel's sign-in and billing
 * service, which can't be had here. It is plain, not the real service: it listens on 127.0.0.1,
 * refuses a request whose appid or md5 sign (made with its app key, as WebApi makes it) is wrong,
 * keeps registered accounts and sessions in memory, records every request it receives (role reports
 * and orders among them), answers every payment unpaid and echoes what it received on the other paths.
 * Every reply is {"result": 1 accepted or 0 refused, "msg": "...", "data": {...}}.
 *
 * Alone: java stubs/vendor/VendorApiStub.java PORT APP_ID APP_KEY
 */
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class VendorApiStub {
    /** One request received: the last part of its path and its fields. */
    public record Request(String path, Map<String, String> fields) {
    }

    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final String appId;
    private final String appKey;
    private final HttpServer server;
    /** uname -> {password, uid} */
    private final Map<String, String[]> accounts = new HashMap<>();
    /** sessid -> uid */
    private final Map<String, String> sessions = new HashMap<>();
    /** mobile -> the verify code last sent to it */
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;

    private VendorApiStub(int port, String appId, String appKey) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free one. */
    public static VendorApiStub start(int port, String appId, String appKey) throws IOException {
        return new VendorApiStub(port, appId, appKey);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        VendorApiStub stub = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("vendor API stand-in on http://127.0.0.1:" + stub.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> fields = new TreeMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        Request request = new Request(path.substring(path.lastIndexOf('/') + 1), fields);
        received.add(request);
        byte[] reply = answer(request).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private synchronized String answer(Request request) {
        Map<String, String> p = new TreeMap<>(request.fields());
        String sign = p.remove("sign");
        if (!appId.equals(p.get("appid"))) {
            return reply(0, "unknown appid", Map.of());
        }
        if (!sign(p).equals(sign)) {
            return reply(0, "wrong sign", Map.of());
        }
        Map<String, String> data = new TreeMap<>();
        String[] account = accounts.get(p.get("uname"));
        switch (request.path()) {
            case "Register":
                if (account != null) {
                    return reply(0, "account exists", data);
                }
                data.put("uid", String.valueOf(nextUid++));
                accounts.put(p.get("uname"), new String[]{p.get("password"), data.get("uid")});
                return reply(1, "registered", data);
            case "Login":
                if (account == null || !account[0].equals(p.get("password"))) {
                    return reply(0, "wrong account or password", data);
                }
                data.put("uid", account[1]);
                data.put("sessid", UUID.randomUUID().toString().replace("-", ""));
                data.put("gametoken", UUID.randomUUID().toString().replace("-", ""));
                data.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                sessions.put(data.get("sessid"), account[1]);
                return reply(1, "logged in", data);
            case "Loginout":
                return sessions.remove(p.get("sessid")) == null ? reply(0, "not logged in", data) : reply(1, "logged out", data);
            case "RequestSMS":
                // No SMS can be sent from here: the code comes back in the reply.
                data.put("verifycode", String.format("%06d", random.nextInt(1000000)));
                codes.put(p.get("mobile"), data.get("verifycode"));
                return reply(1, "code sent", data);
            case "ResetPwd":
                account = accounts.get(p.get("mobile"));
                if (account == null || !p.get("verifycode").equals(codes.remove(p.get("mobile")))) {
                    return reply(0, "wrong mobile or verify code", data);
                }
                account[0] = String.valueOf(100000 + random.nextInt(900000));
                data.put("password", account[0]);
                return reply(1, "password reset", data);
            case "CenterToPay":
            case "FusionPay":
            case "VerBack":
                data.put("billno", p.get("billno"));
                data.put("paid", "0");
                return reply(0, "unpaid", data);
            default:
                return reply(1, "ok", p);
        }
    }

    /** md5 of "k1=v1&k2=v2..." over the fields sorted by key, followed by the app key. */
    private String sign(Map<String, String> sorted) {
        StringBuilder text = new StringBuilder();
        sorted.forEach((k, v) -> text.append(text.length() == 0 ? "" : "&").append(k).append('=').append(v));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((text + appKey).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String reply(int result, String msg, Map<String, String> data) {
        StringBuilder json = new StringBuilder("{\"result\":" + result + ",\"msg\":" + quote(msg) + ",\"data\":{");
        data.forEach((k, v) -> json.append(json.charAt(json.length() - 1) == '{' ? "" : ",").append(quote(k)).append(':').append(quote(v)));
        return json.append("}}").toString();
    }

    private static String quote(String s) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            json.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return json.append('"').toString();
    }
}
