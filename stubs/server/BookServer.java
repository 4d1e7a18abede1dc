// Stand-in for the book server: a small HTTP server on a loopback port that answers the app's POSTed JSON
// requests by their header.method, from its own in-memory state seeded from seed.json beside it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BookServer {

    /** A refused request: answered with a nonzero data.code and its msg. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One server method: fills the answer's data object (item, item_list, meta) from the request's data. */
    interface Method {
        void answer(JsonObject data, JsonObject out) throws Refused;
    }

    private final HttpServer http;
    private final Map<String, Method> methods = new HashMap<>();
    /** The server's whole state, kept in memory: seeded from seed.json, then changed by the requests. */
    final JsonObject db;

    private BookServer() throws IOException {
        try (InputStream in = BookServer.class.getResourceAsStream("seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        Home.register(this);
        Account.register(this);
        Books.register(this);
        Bag.register(this);
        Orders.register(this);
        Cards.register(this);
        Wallet.register(this);
        Stacks.register(this);
        Study.register(this);
        Donate.register(this);
        Messages.register(this);
    }

    /** Starts a server on a free loopback port. */
    public static BookServer start() throws IOException {
        BookServer server = new BookServer();
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void on(String name, Method method) {
        methods.put(name, method);
    }

    /** Serves a path of its own (not a JSON method), e.g. the upload. */
    void context(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /** The last verification code sent to the phone (the stand-in's SMS), or null. */
    public synchronized String verifyCode(String phone) {
        return Account.code(this, phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        JsonObject out = new JsonObject();
        JsonObject header = new JsonObject();
        header.addProperty("version", "2.0");
        try {
            JsonObject request = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
            String name = request.getAsJsonObject("header").get("method").getAsString();
            header.addProperty("method", name);
            Method method = methods.get(name);
            if (method == null) {
                throw new Refused(404, "unknown method " + name);
            }
            JsonObject data = request.has("data") ? request.getAsJsonObject("data") : new JsonObject();
            synchronized (this) {
                method.answer(data, out);
            }
            out.addProperty("code", 0);
            out.addProperty("msg", "");
        } catch (Refused e) {
            out = new JsonObject();
            out.addProperty("code", e.code);
            out.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            out = new JsonObject();
            out.addProperty("code", 400);
            out.addProperty("msg", "bad request: " + e);
        }
        JsonObject answer = new JsonObject();
        answer.add("header", header);
        answer.add("data", out);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    // helpers for the methods

    static String str(JsonObject data, String key) {
        JsonElement e = data.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject data, String key, int fallback) {
        String s = str(data, key);
        return s.isEmpty() ? fallback : Integer.parseInt(s.trim());
    }

    /** The page (1-based) of the given size out of list, with meta.page_nums set to the number of pages. */
    static JsonArray page(List<JsonObject> list, int page, int size, JsonObject out) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < list.size() && i < page * size; i++) {
            items.add(list.get(i));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("page_nums", size <= 0 ? 0 : (list.size() + size - 1) / size);
        out.add("meta", meta);
        out.add("item_list", items);
        return items;
    }

    /** The user that the request's user_id names, or a refusal. */
    JsonObject user(JsonObject data) throws Refused {
        for (JsonObject u : objects(db.getAsJsonArray("users"))) {
            if (u.get("user_id").getAsString().equals(str(data, "user_id"))) {
                return u;
            }
        }
        throw new Refused(1001, "用户不存在");
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }
}
