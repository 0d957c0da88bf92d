/*
 * Stands in for the app's backend, which can't be had here: the HTTP side on 127.0.0.1.
 * POST /User/<name> (form fields or multipart, answered with JSON and HTTP 200), GET /adConfig
 * (the ad slots with no ad server behind them) and GET /uploads/<file> (profile pictures).
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class HttpApi {

    /** The ad slot keys the app's ad store (AdDataStore) looks for. */
    private static final String[] AD_SLOTS = {"interstitial", "native_one", "native_two", "reward", "banner"};

    private final Backend backend;
    private final Store store;
    private final Gson gson = new Gson();
    private HttpServer server;

    HttpApi(Backend backend, Store store) {
        this.backend = backend;
        this.store = store;
    }

    void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    void stop() {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                byte[] picture = store.upload(path.substring("/uploads/".length()));
                if (picture == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", picture);
                }
                return;
            }
            Map<String, Object> reply;
            if (path.equals("/adConfig")) {
                reply = adConfig();
            } else if (path.startsWith("/User/")) {
                Map<String, String> fields = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                readQuery(exchange.getRequestURI().getRawQuery(), fields);
                byte[] body = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/")) {
                    readMultipart(body, type, fields, files);
                } else {
                    readQuery(new String(body, StandardCharsets.UTF_8), fields);
                }
                reply = store.call(path.substring("/User/".length()), exchange.getRequestHeaders().getFirst("key"),
                        exchange.getRequestHeaders().getFirst("version"), exchange.getRequestHeaders().getFirst("token"),
                        fields, files.get("profile"));
            } else {
                reply = store.reply(0, "Unknown address " + path);
            }
            if (backend.logRequests()) System.out.println("backend: " + exchange.getRequestMethod() + " " + path + " -> ResponseCode " + reply.get("ResponseCode"));
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(store.reply(0, "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** No ad server here: every slot has an empty id; the booleans are always present. */
    private Map<String, Object> adConfig() {
        Map<String, Object> r = store.reply(1, "");
        List<Map<String, String>> adid = new ArrayList<>();
        for (String slot : AD_SLOTS) {
            Map<String, String> ad = new LinkedHashMap<>();
            ad.put("id", "");
            ad.put("key", slot);
            ad.put("acc_id", "");
            ad.put("acc_type", "1");
            ad.put("add_size", "");
            ad.put("add_type", "");
            adid.add(ad);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_ad_dialog", false);
        data.put("ad_dialog_time", "0");
        data.put("rate_text", "");
        data.put("is_rate_dialog", false);
        data.put("is_user_dialog", !backend.userDialogUrl().isEmpty());
        data.put("user_dialog_text", backend.userDialogUrl().isEmpty() ? "" : "Try our other app too.");
        data.put("user_dialog_url", backend.userDialogUrl());
        data.put("is_play_store", "0");
        data.put("usr_dialog_btn", backend.userDialogUrl().isEmpty() ? "" : "Download");
        data.put("user_dialog_img", "");
        data.put("app_version_code", String.valueOf(backend.latestVersion()));
        data.put("user_dialog_update_text", "");
        data.put("google_id", "");
        data.put("is_advertise_available", "1");
        data.put("app_url", "");
        data.put("app_node_url", "");
        data.put("developer_name", "");
        r.put("adid", adid);
        r.put("data", data);
        return r;
    }

    private static void readQuery(String query, Map<String, String> fields) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lenient multipart reader: the part name is what follows name=, up to the first quote,
     * backslash or semicolon, so the client's profile part (whose name carries a stray quote and filename)
     * still reads as "profile". Parts with a filename also go to files.
     */
    private static void readMultipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = null;
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                int n = line.indexOf("name=");
                if (n >= 0) {
                    String rest = line.substring(n + 5);
                    if (rest.startsWith("\"")) rest = rest.substring(1);
                    name = rest.split("[\\\\\";]|%22", 2)[0].trim();
                }
                if (line.contains("filename=") && name != null) files.put(name, content);
            }
            if (name != null) fields.put(name, new String(content, StandardCharsets.UTF_8));
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
