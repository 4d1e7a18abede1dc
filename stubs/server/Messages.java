// Stand-in book server: message sessions and messages, kept per user; reading a session's messages marks them read.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Messages {

    static void register(BookServer s) {
        s.on("msg_get_sessions", (data, out) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject session : sessions(s, data)) {
                JsonArray messages = session.getAsJsonArray("messages");
                JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("session_id", session.get("session_id"));
                item.add("msg_title", session.get("msg_title"));
                item.add("img", session.get("img"));
                item.add("msg_content", last.get("msg_content"));
                item.add("msg_time", last.get("msg_time"));
                item.addProperty("msg_number", unread(session));
                list.add(item);
            }
            list.sort(Comparator.comparing((JsonObject o) -> o.get("msg_time").getAsString()).reversed());
            BookServer.page(list, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("msg_delete_sessions", (data, out) -> s.db.getAsJsonArray("msg_sessions").remove(session(s, data)));
        s.on("msg_get_messages", (data, out) -> {
            List<JsonObject> messages = BookServer.objects(session(s, data).getAsJsonArray("messages"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : messages) {
                JsonObject item = BookServer.copy(m);
                item.remove("read");
                items.add(item);
            }
            for (JsonElement m : BookServer.page(items, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out)) {
                find(messages, m.getAsJsonObject().get("msg_id").getAsString()).addProperty("read", true);
            }
        });
        s.on("msg_delete_message", (data, out) -> {
            JsonObject session = session(s, data);
            JsonArray messages = session.getAsJsonArray("messages");
            JsonObject message = find(BookServer.objects(messages), BookServer.str(data, "msg_id"));
            if (message == null) {
                throw new BookServer.Refused(3002, "消息不存在");
            }
            messages.remove(message);
            if (messages.size() == 0) {
                s.db.getAsJsonArray("msg_sessions").remove(session);
            }
        });
        s.on("msg_unread_num", (data, out) -> {
            int count = 0;
            for (JsonObject session : sessions(s, data)) {
                count += unread(session);
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("msg_unread_number", count);
            out.add("meta", meta);
        });
    }

    /** The sessions of the request's user (a refusal for an unknown user). */
    private static List<JsonObject> sessions(BookServer s, JsonObject data) throws BookServer.Refused {
        String userId = s.user(data).get("user_id").getAsString();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject session : BookServer.objects(s.db.getAsJsonArray("msg_sessions"))) {
            if (session.get("user_id").getAsString().equals(userId)) {
                result.add(session);
            }
        }
        return result;
    }

    /** The user's session that the request's session_id names, or a refusal. */
    private static JsonObject session(BookServer s, JsonObject data) throws BookServer.Refused {
        for (JsonObject session : sessions(s, data)) {
            if (session.get("session_id").getAsString().equals(BookServer.str(data, "session_id"))) {
                return session;
            }
        }
        throw new BookServer.Refused(3001, "会话不存在");
    }

    private static JsonObject find(List<JsonObject> messages, String msgId) {
        for (JsonObject m : messages) {
            if (m.get("msg_id").getAsString().equals(msgId)) {
                return m;
            }
        }
        return null;
    }

    private static int unread(JsonObject session) {
        int count = 0;
        for (JsonObject m : BookServer.objects(session.getAsJsonArray("messages"))) {
            count += m.get("read").getAsBoolean() ? 0 : 1;
        }
        return count;
    }
}
