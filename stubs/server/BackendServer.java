/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on this machine
 * (JDK com.sun.net.httpserver + Gson) that answers the app's ApiService calls from the data it
 * starts with (stubs/server/data.json; the system property backend.data names another file) and
 * from what the app sends. Start: java -cp <classes and gson> server.BackendServer [port]
 * (default 18080, the port of the app's server_url setting); tests: BackendServer.start(0) / stop().
 *
 * Routing: the header Api-Method (the ApiService method name) picks the handler, whatever the path.
 * Requests without it route on the path: POST /file/upload (MediaUploader, headers access_id,
 * timestamp, access_sign, bucket, path), GET of an uploaded file's URL, GET /download/<apk> (the
 * latest version's file), GET /img/<name> (a placeholder picture).
 * Envelope {code, msg, data}: 1001 success; 1005 a call that needs a user came without a valid
 * "token" header; 5555 refused, msg is shown by the app; 10044 quickLogin with an unknown WeChat/QQ
 * identity (the app binds a phone); 10047 loginByPassword for a phone whose last 3 password
 * attempts were wrong (the app verifies with SMS code plus password: loginWithCode; a success there,
 * or forgetPassword, clears the count).
 * Paper state per user (or per deviceNumber for a guest): 0 not done, 1 done, 2 doing; getTopics
 * with state 2 starts the paper over (drops that owner's answers in it); a submitted paper is done
 * when every topic has an answer, else still doing.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static final int OK = 1001, EXPIRED = 1005, REFUSED = 5555;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject data;
    final Accounts accounts;
    final Catalog catalog;
    final Practice practice;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    interface Handler {
        Object handle(Call c) throws Fail;
    }

    /** A refusal: its code and message go to the app in the envelope. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(REFUSED, msg);
    }

    static void refuseIf(boolean refused, String msg) throws Fail {
        if (refused) {
            throw fail(msg);
        }
    }

    BackendServer() throws IOException {
        String file = System.getProperty("backend.data", "stubs/server/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), UTF_8)).getAsJsonObject();
        accounts = new Accounts(this);
        catalog = new Catalog(this);
        practice = new Practice(this);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend listening on port " + server.getPort());
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.executor = Executors.newSingleThreadExecutor();
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to a phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return accounts.lastCode.get(phone);
    }

    /** The bodies received so far under an Api-Method name, oldest first. */
    public synchronized List<JsonObject> received(String method) {
        return new ArrayList<>(received.getOrDefault(method, new ArrayList<>()));
    }

    void on(Handler handler, String... names) {
        for (String name : names) {
            routes.put(name, handler);
        }
    }

    /** While true, every request fails with 503, as when the server can't be reached. */
    public volatile boolean down;

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (down) {
                send(ex, 503, "text/plain", "unavailable".getBytes(UTF_8));
                return;
            }
            String method = ex.getRequestHeaders().getFirst("Api-Method");
            if (method != null) {
                Object reply;
                synchronized (this) {
                    reply = dispatch(method, ex, body);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
            } else {
                servePath(ex, ex.getRequestURI().getPath(), body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> dispatch(String method, HttpExchange ex, byte[] body) {
        try {
            Call c = new Call(this, ex, body);
            received.computeIfAbsent(method, k -> new ArrayList<>()).add(c.json);
            Handler handler = routes.get(method);
            refuseIf(handler == null, "未知接口：" + method);
            return envelope(OK, "操作成功", handler.handle(c));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (com.google.gson.JsonParseException | IllegalStateException e) {
            return envelope(REFUSED, "请求格式错误", null);
        }
    }

    private void servePath(HttpExchange ex, String path, byte[] body) throws IOException {
        byte[] file;
        synchronized (this) {
            if (path.equals("/file/upload")) {
                Map<String, Object> reply = accounts.upload(ex.getRequestHeaders(), body);
                // a refused upload answers with an error status, as an upload host does
                int status = reply.get("data") == null ? 403 : 200;
                send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
                return;
            }
            file = files.get(path);
        }
        if (file != null) {
            send(ex, 200, "image/jpeg", file);
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", PNG);
        } else if (path.equals(catalog.apkPath())) {
            send(ex, 200, "application/vnd.android.package-archive", catalog.apk());
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page of a list: pageNum (or currentPage) from 1, pageSize (default 20). */
    static Map<String, Object> page(Call c, List<?> all) {
        int size = c.has("pageSize") ? Math.max(1, c.i("pageSize")) : 20;
        int num = Math.max(1, c.i(c.has("pageNum") ? "pageNum" : "currentPage"));
        int from = Math.min(all.size(), (num - 1) * size);
        int to = Math.min(all.size(), from + size);
        return map("totalRow", all.size(), "pageSize", size, "totalPage", (all.size() + size - 1) / size,
                "currentPage", num, "datas", new ArrayList<>(all.subList(from, to)));
    }

    static String date(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String now() {
        return date("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    static String today() {
        return date("yyyy-MM-dd", System.currentTimeMillis());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** The request: its JSON body (query parameters merged in), token and host. */
    static class Call {
        final BackendServer server;
        final JsonObject json;
        final String token;
        final String host;

        Call(BackendServer server, HttpExchange ex, byte[] body) {
            this.server = server;
            String text = new String(body, UTF_8).trim();
            json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    json.addProperty(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
                }
            }
            token = ex.getRequestHeaders().getFirst("token");
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h != null ? h : "127.0.0.1:" + server.getPort();
        }

        boolean has(String key) {
            return json.has(key) && !json.get(key).isJsonNull();
        }

        String s(String key) {
            return str(json, key);
        }

        double d(String key) {
            try {
                return s(key).isEmpty() ? 0 : Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String key) {
            return (int) d(key);
        }

        /** A non-empty body value, else a refusal naming it. */
        String need(String key) throws Fail {
            refuseIf(s(key).trim().isEmpty(), "缺少参数：" + key);
            return s(key);
        }

        String base() {
            return "http://" + host;
        }

        Accounts.User userOrNull() {
            return token == null ? null : server.accounts.tokens.get(token);
        }

        Accounts.User user() throws Fail {
            Accounts.User u = userOrNull();
            if (u == null) {
                throw new Fail(EXPIRED, "登录已过期，请重新登录");
            }
            return u;
        }

        /** The logged-in user, else the guest's deviceNumber, else null. */
        String ownerOrNull() {
            Accounts.User u = userOrNull();
            if (u != null) {
                return "u" + u.id;
            }
            return s("deviceNumber").isEmpty() ? null : "g" + s("deviceNumber");
        }
    }
}
