// Stand-in book server: the account methods (login, register, verification codes, passwords, phone, profile, feedback)
// and the avatar upload (multipart POST to /cdupload; the stored files are served under /files/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Arrays;

class Account {

    private static final SecureRandom random = new SecureRandom();

    static void register(BookServer s) {
        s.on("check_user", (data, out) -> {
            JsonObject meta = new JsonObject();
            meta.addProperty("registered", byPhone(s, BookServer.str(data, "phone")) != null);
            out.add("meta", meta);
        });
        // Stands in for the SMS: a new code for the phone, kept in db.vcodes (BookServer.verifyCode reads it).
        s.on("send_verifycode", (data, out) -> {
            String phone = BookServer.str(data, "phone");
            if (!phone.matches("1\\d{10}")) {
                throw new BookServer.Refused(1002, "手机号格式不正确");
            }
            JsonObject code = new JsonObject();
            code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            code.addProperty("verified", false);
            s.db.getAsJsonObject("vcodes").add(phone, code);
        });
        s.on("check_verify_code", (data, out) -> checkCode(s, data).addProperty("verified", true));
        s.on("register_by_vcode", (data, out) -> {
            String phone = BookServer.str(data, "phone");
            if (byPhone(s, phone) != null) {
                throw new BookServer.Refused(1004, "该手机号已经注册");
            }
            if (BookServer.str(data, "password").isEmpty()) {
                throw new BookServer.Refused(1005, "密码不能为空");
            }
            useCode(s, data);
            JsonObject user = newUser(s, phone, "书友" + phone.substring(7));
            user.addProperty("password", BookServer.str(data, "password"));
            user.addProperty("region", BookServer.str(data, "regioncode"));
            out.add("item", profile(user));
        });
        s.on("login_by_pwd", (data, out) -> {
            JsonObject user = registered(s, BookServer.str(data, "phone"));
            if (!BookServer.str(user, "password").equals(BookServer.str(data, "password"))) {
                throw new BookServer.Refused(1005, "密码错误");
            }
            out.add("item", profile(user));
        });
        s.on("login_by_vcode", (data, out) -> {
            JsonObject user = registered(s, BookServer.str(data, "phone"));
            useCode(s, data);
            out.add("item", profile(user));
        });
        // A new password for a phone whose code was checked (check_verify_code) just before.
        s.on("forget_pwd", (data, out) -> {
            String phone = BookServer.str(data, "phone");
            JsonObject user = registered(s, phone);
            JsonObject code = s.db.getAsJsonObject("vcodes").getAsJsonObject(phone);
            if (code == null || !code.get("verified").getAsBoolean()) {
                throw new BookServer.Refused(1006, "请先验证手机号");
            }
            if (BookServer.str(data, "new_pwd").isEmpty()) {
                throw new BookServer.Refused(1005, "密码不能为空");
            }
            s.db.getAsJsonObject("vcodes").remove(phone);
            user.addProperty("password", BookServer.str(data, "new_pwd"));
        });
        // Sign-in through a third party: the user of that platform account, made on its first sign-in (no phone yet).
        s.on("union_login", (data, out) -> {
            JsonObject infos = data.getAsJsonObject("union_infos");
            String type = BookServer.str(infos, "union_type");
            String id = BookServer.str(infos, "union_id");
            if (type.isEmpty() || id.isEmpty()) {
                throw new BookServer.Refused(1007, "第三方账号无效");
            }
            JsonObject user = null;
            for (JsonObject u : BookServer.objects(s.db.getAsJsonArray("users"))) {
                if (type.equals(BookServer.str(u, "union_type")) && id.equals(BookServer.str(u, "union_id"))) {
                    user = u;
                }
            }
            if (user == null) {
                user = newUser(s, "", BookServer.str(infos, "nickname"));
                user.addProperty("union_type", type);
                user.addProperty("union_id", id);
                user.addProperty("avatar", BookServer.str(infos, "avator"));
                String sex = BookServer.str(infos, "sex");
                user.addProperty("sex", sex.equals("男") ? "M" : sex.equals("女") ? "F" : "U");
                user.addProperty("area", BookServer.str(infos, "city"));
            }
            out.add("item", profile(user));
        });
        // Binds a phone to a third-party user; a phone that already has an account takes the platform account over.
        s.on("bind_phone", (data, out) -> {
            JsonObject user = s.user(data);
            if (!BookServer.str(user, "phone").isEmpty()) {
                throw new BookServer.Refused(1008, "已绑定手机号");
            }
            String phone = BookServer.str(data, "phone");
            useCode(s, data);
            JsonObject owner = byPhone(s, phone);
            if (owner == null) {
                user.addProperty("phone", phone);
                user.addProperty("password", BookServer.str(data, "password"));
                owner = user;
            } else {
                owner.addProperty("union_type", BookServer.str(user, "union_type"));
                owner.addProperty("union_id", BookServer.str(user, "union_id"));
                s.db.getAsJsonArray("users").remove(user);
            }
            out.add("item", profile(owner));
        });
        // The mine tab's counts, from the lists that other areas keep: collections, the studies' collectors
        // (who follows whom) and the bound cards.
        s.on("user_center", (data, out) -> {
            JsonObject user = s.user(data);
            String id = BookServer.str(user, "user_id");
            JsonObject item = new JsonObject();
            item.addProperty("user_id", id);
            item.addProperty("member", BookServer.num(user, "member", 0));
            int following = 0, followed = 0;
            for (JsonObject study : BookServer.objects(s.db.getAsJsonArray("studies"))) {
                JsonArray collectors = study.getAsJsonArray("collectors");
                following += collectors.contains(new JsonPrimitive(id)) ? 1 : 0;
                followed += BookServer.str(study, "user_id").equals(id) ? collectors.size() : 0;
            }
            item.addProperty("collect", count(s, "collections", "user_id", id));
            item.addProperty("following", following);
            item.addProperty("followed", followed);
            item.addProperty("card", count(s, "bound_cards", "user_id", id));
            out.add("item", item);
        });
        s.on("update_profile", (data, out) -> {
            JsonObject user = s.user(data);
            String field = BookServer.str(data, "field");
            String value = BookServer.str(data, "value").trim();
            if (!Arrays.asList("nickname", "avatar", "sex", "area", "describe").contains(field)) {
                throw new BookServer.Refused(1009, "无此资料项 " + field);
            }
            if (field.equals("nickname") && (value.isEmpty() || value.length() > 15)
                    || field.equals("sex") && !Arrays.asList("M", "F", "U").contains(value)) {
                throw new BookServer.Refused(1009, "资料有误");
            }
            user.addProperty(field.equals("nickname") ? "name" : field, value);
            out.add("item", profile(user));
        });
        s.on("feedback", (data, out) -> {
            String content = BookServer.str(data, "content");
            if (content.trim().isEmpty()) {
                throw new BookServer.Refused(10202, "反馈内容为空");
            }
            for (JsonObject f : BookServer.objects(s.db.getAsJsonArray("feedback"))) {
                if (BookServer.str(f, "user_id").equals(BookServer.str(data, "user_id")) && BookServer.str(f, "content").equals(content)) {
                    throw new BookServer.Refused(10201, "已经提交过该意见");
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("user_id", BookServer.str(data, "user_id"));
            f.addProperty("content", content);
            f.addProperty("contact", BookServer.str(data, "contact"));
            s.db.getAsJsonArray("feedback").add(f);
        });
        Path dir;
        try {
            dir = Files.createTempDirectory("bookserver-files");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.context("/cdupload", exchange -> upload(s, dir, exchange));
        s.context("/files/", exchange -> {
            Path file = dir.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
            boolean found = file.startsWith(dir) && Files.isRegularFile(file);
            byte[] bytes = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
    }

    /** Stores each file part of a multipart POST and answers {"data":{"code":0,"files":[{"name","url"}]}}. */
    private static void upload(BookServer s, Path dir, HttpExchange exchange) throws IOException {
        JsonObject out = new JsonObject();
        JsonArray files = new JsonArray();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] body = read(exchange.getRequestBody());
        if (at < 0) {
            out.addProperty("code", 400);
            out.addProperty("msg", "not multipart");
        } else {
            byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            for (int start = find(body, boundary, 0); start >= 0; ) {
                int next = find(body, boundary, start + boundary.length);
                int head = find(body, gap, start);
                if (next < 0 || head < 0 || head > next) {
                    break;
                }
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                int name = headers.indexOf("filename=\"");
                if (name >= 0) {
                    String original = headers.substring(name + 10, headers.indexOf('"', name + 10));
                    String stored = System.nanoTime() + "-" + original.replaceAll("[^\\w.-]", "_");
                    Files.write(dir.resolve(stored), Arrays.copyOfRange(body, head + 4, next - 2));
                    JsonObject file = new JsonObject();
                    file.addProperty("name", original);
                    file.addProperty("url", s.url() + "/files/" + stored);
                    files.add(file);
                }
                start = next;
            }
            out.addProperty("code", files.size() > 0 ? 0 : 400);
            out.addProperty("msg", files.size() > 0 ? "" : "no file");
            out.add("files", files);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", out);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return body.toByteArray();
    }

    private static int find(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    /** The last code sent to the phone, or null (for BookServer.verifyCode). */
    static String code(BookServer s, String phone) {
        JsonObject code = s.db.getAsJsonObject("vcodes").getAsJsonObject(phone);
        return code == null ? null : code.get("code").getAsString();
    }

    /** The code record of the request's phone when data.vcode matches it, else a refusal. */
    private static JsonObject checkCode(BookServer s, JsonObject data) throws BookServer.Refused {
        String vcode = BookServer.str(data, "vcode");
        JsonObject code = s.db.getAsJsonObject("vcodes").getAsJsonObject(BookServer.str(data, "phone"));
        if (code == null || vcode.isEmpty() || !code.get("code").getAsString().equals(vcode)) {
            throw new BookServer.Refused(1, "验证码错误");
        }
        return code;
    }

    /** Checks the code and uses it up. */
    private static void useCode(BookServer s, JsonObject data) throws BookServer.Refused {
        checkCode(s, data);
        s.db.getAsJsonObject("vcodes").remove(BookServer.str(data, "phone"));
    }

    private static JsonObject byPhone(BookServer s, String phone) {
        for (JsonObject u : BookServer.objects(s.db.getAsJsonArray("users"))) {
            if (!phone.isEmpty() && phone.equals(BookServer.str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject registered(BookServer s, String phone) throws BookServer.Refused {
        JsonObject user = byPhone(s, phone);
        if (user == null) {
            throw new BookServer.Refused(1001, "用户不存在");
        }
        return user;
    }

    private static JsonObject newUser(BookServer s, String phone, String name) {
        int id = 10000;
        for (JsonObject u : BookServer.objects(s.db.getAsJsonArray("users"))) {
            id = Math.max(id, BookServer.num(u, "user_id", 0));
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(id + 1));
        user.addProperty("phone", phone);
        user.addProperty("password", "");
        user.addProperty("name", name);
        s.db.getAsJsonArray("users").add(user);
        return user;
    }

    /** The user as the login screens read it (NetDataBean.Item, the union login's JSON reads). */
    private static JsonObject profile(JsonObject user) {
        JsonObject item = new JsonObject();
        item.addProperty("user_id", BookServer.str(user, "user_id"));
        item.addProperty("phone", BookServer.str(user, "phone"));
        item.addProperty("nickname", BookServer.str(user, "name"));
        item.addProperty("avatar", BookServer.str(user, "avatar"));
        String sex = BookServer.str(user, "sex");
        item.addProperty("sex", sex.isEmpty() ? "U" : sex);
        item.addProperty("area", BookServer.str(user, "area"));
        item.addProperty("describe", BookServer.str(user, "describe"));
        item.addProperty("score", BookServer.num(user, "score", 0));
        item.addProperty("openid", BookServer.str(user, "union_id"));
        item.addProperty("openId", BookServer.str(user, "union_id"));
        return item;
    }

    private static int count(BookServer s, String list, String field, String id) {
        JsonElement array = s.db.get(list);
        int n = 0;
        if (array != null && array.isJsonArray()) {
            for (JsonObject o : BookServer.objects(array.getAsJsonArray())) {
                n += id.equals(BookServer.str(o, field)) ? 1 : 0;
            }
        }
        return n;
    }
}
