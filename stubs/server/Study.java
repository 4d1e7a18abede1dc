// Stand-in book server: studies (personal shelves) and following.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Each user has one study (studies: name, description, place and collectors, the users who follow
 * it), made empty on first use. Its books (study_books) each hold an ISBN, a number of copies and
 * tags; book_tags is the list of tags to choose from. A user's fans are the collectors of their
 * study; the studies a user follows are those whose collectors hold them.
 */
class Study {

    static void register(BookServer s) {
        s.on("study_info", (data, out) -> {
            JsonObject aim = user(s, BookServer.str(data, "aim_user_id"));
            JsonObject study = studyOf(s, aim);
            JsonObject item = new JsonObject();
            item.add("study_id", study.get("study_id"));
            item.add("study_name", study.get("study_name"));
            item.add("describe", study.get("describe"));
            item.addProperty("user_nickname", BookServer.str(aim, "name"));
            item.addProperty("user_avatar", BookServer.str(aim, "avatar"));
            List<JsonObject> books = books(s, study, "");
            item.addProperty("book_nums", books.size());
            item.addProperty("collects", study.getAsJsonArray("collectors").size());
            item.addProperty("collected", study.getAsJsonArray("collectors").contains(new JsonPrimitive(BookServer.str(data, "user_id"))));
            out.add("item", item);
            List<String> tags = new ArrayList<>();
            JsonArray list = new JsonArray();
            for (JsonObject b : books) {
                for (JsonElement t : b.getAsJsonArray("tags")) {
                    if (!tags.contains(t.getAsString())) {
                        tags.add(t.getAsString());
                        JsonObject tag = new JsonObject();
                        tag.add("tag_name", t);
                        tag.addProperty("tag_nums", books(s, study, t.getAsString()).size());
                        list.add(tag);
                    }
                }
            }
            out.add("item_list", list);
        });

        s.on("update_info", (data, out) -> {
            JsonObject study = studyOf(s, s.user(data));
            if (BookServer.str(data, "name").trim().isEmpty()) {
                throw new BookServer.Refused(2, "书房名称不能为空");
            }
            study.addProperty("study_name", BookServer.str(data, "name"));
            study.addProperty("describe", BookServer.str(data, "describe"));
            study.addProperty("longitude", Double.parseDouble(BookServer.str(data, "longitude")));
            study.addProperty("latitude", Double.parseDouble(BookServer.str(data, "latitude")));
        });

        s.on("book_list", (data, out) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject b : books(s, study(s, BookServer.str(data, "study_id")), BookServer.str(data, "tag"))) {
                JsonObject book = Home.book(s, b.get("isbn").getAsString());
                JsonObject item = new JsonObject();
                item.add("book_id", b.get("book_id"));
                item.add("isbn", b.get("isbn"));
                item.add("title", book.get("title"));
                item.addProperty("img", "");
                item.add("total", b.get("total"));
                items.add(0, item);
            }
            BookServer.page(items, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });

        // follows the study, or stops following it when the user already does
        s.on("collect_study", (data, out) -> {
            JsonObject study = study(s, BookServer.str(data, "study_id"));
            JsonPrimitive userId = new JsonPrimitive(s.user(data).get("user_id").getAsString());
            if (study.get("user_id").equals(userId)) {
                throw new BookServer.Refused(3, "不能关注自己的书房");
            }
            JsonArray collectors = study.getAsJsonArray("collectors");
            if (!collectors.remove(userId)) {
                collectors.add(userId);
            }
        });

        s.on("book_tags", (data, out) -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonElement t : s.db.getAsJsonArray("book_tags")) {
                JsonObject o = new JsonObject();
                o.add("tag", t);
                tags.add(o);
            }
            JsonArray page = BookServer.page(tags, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
            JsonArray names = new JsonArray();
            for (JsonElement o : page) {
                names.add(o.getAsJsonObject().get("tag"));
            }
            out.add("item_list", names);
        });

        s.on("add_book", (data, out) -> {
            JsonObject study = study(s, BookServer.str(data, "study_id"));
            String isbn = BookServer.str(data, "isbn");
            int nums = BookServer.num(data, "nums", 0);
            JsonArray tags = data.has("tags") ? data.getAsJsonArray("tags") : new JsonArray();
            if (Home.book(s, isbn) == null) {
                throw new BookServer.Refused(2, "未找到该图书");
            }
            if (nums < 1) {
                throw new BookServer.Refused(2, "数量不能少于1本");
            }
            if (tags.size() == 0) {
                throw new BookServer.Refused(2, "请至少选择一个标签");
            }
            JsonArray list = s.db.getAsJsonArray("study_books");
            JsonObject entry = null;
            int maxId = 0;
            for (JsonObject b : BookServer.objects(list)) {
                maxId = Math.max(maxId, b.get("book_id").getAsInt());
                if (b.get("study_id").equals(study.get("study_id")) && b.get("isbn").getAsString().equals(isbn)) {
                    entry = b;
                }
            }
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("book_id", maxId + 1);
                entry.add("study_id", study.get("study_id"));
                entry.addProperty("isbn", isbn);
                entry.addProperty("total", 0);
                entry.add("tags", new JsonArray());
                list.add(entry);
            }
            entry.addProperty("total", entry.get("total").getAsInt() + nums);
            for (JsonElement t : tags) {
                if (!entry.getAsJsonArray("tags").contains(t)) {
                    entry.getAsJsonArray("tags").add(t);
                }
            }
            out.add("item", entry);
        });

        // takes nums copies of each listed book out of the study; a book left with none is removed
        s.on("remove_book", (data, out) -> {
            JsonObject study = study(s, BookServer.str(data, "study_id"));
            List<JsonObject> books = books(s, study, "");
            List<JsonObject[]> changes = new ArrayList<>();
            for (JsonObject r : BookServer.objects(data.getAsJsonArray("book_list"))) {
                JsonObject entry = null;
                for (JsonObject b : books) {
                    if (b.get("book_id").getAsInt() == r.get("book_id").getAsInt()) {
                        entry = b;
                    }
                }
                if (entry == null) {
                    throw new BookServer.Refused(2, "书房中没有这本书");
                }
                int nums = r.get("nums").getAsInt();
                if (nums < 1 || nums > entry.get("total").getAsInt()) {
                    throw new BookServer.Refused(2, "删除数量不正确");
                }
                changes.add(new JsonObject[]{entry, r});
            }
            for (JsonObject[] c : changes) {
                int left = c[0].get("total").getAsInt() - c[1].get("nums").getAsInt();
                c[0].addProperty("total", left);
                if (left == 0) {
                    s.db.getAsJsonArray("study_books").remove(c[0]);
                }
            }
        });

        // my fans: the users who follow my study
        s.on("followed_list", (data, out) -> {
            JsonObject mine = studyOf(s, s.user(data));
            List<JsonObject> fans = new ArrayList<>();
            for (JsonElement id : mine.getAsJsonArray("collectors")) {
                JsonObject fan = user(s, id.getAsString());
                JsonObject theirs = studyOf(s, fan);
                JsonObject item = person(fan);
                item.add("study_id", theirs.get("study_id"));
                item.addProperty("both_collected", theirs.getAsJsonArray("collectors").contains(mine.get("user_id")));
                fans.add(item);
            }
            BookServer.page(fans, BookServer.num(data, "page", 1), BookServer.num(data, "page_num", 10), out);
        });

        // the studies I follow
        s.on("collects_study", (data, out) -> {
            JsonObject me = s.user(data);
            JsonObject mine = studyOf(s, me);
            List<JsonObject> follows = new ArrayList<>();
            for (JsonObject study : BookServer.objects(s.db.getAsJsonArray("studies"))) {
                if (study.getAsJsonArray("collectors").contains(me.get("user_id"))) {
                    JsonObject item = person(user(s, study.get("user_id").getAsString()));
                    item.addProperty("book_nums", books(s, study, "").size());
                    item.addProperty("both_collected", mine.getAsJsonArray("collectors").contains(study.get("user_id")));
                    follows.add(item);
                }
            }
            BookServer.page(follows, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
    }

    static JsonObject user(BookServer s, String userId) throws BookServer.Refused {
        JsonObject data = new JsonObject();
        data.addProperty("user_id", userId);
        return s.user(data);
    }

    static JsonObject person(JsonObject user) {
        JsonObject item = new JsonObject();
        item.add("user_id", user.get("user_id"));
        item.addProperty("nickname", BookServer.str(user, "name"));
        item.addProperty("avatar", BookServer.str(user, "avatar"));
        item.addProperty("area", BookServer.str(user, "area"));
        return item;
    }

    /** The user's study, made empty when the user has none yet. */
    static JsonObject studyOf(BookServer s, JsonObject user) {
        int maxId = 0;
        for (JsonObject study : BookServer.objects(s.db.getAsJsonArray("studies"))) {
            if (study.get("user_id").equals(user.get("user_id"))) {
                return study;
            }
            maxId = Math.max(maxId, study.get("study_id").getAsInt());
        }
        JsonObject study = new JsonObject();
        study.addProperty("study_id", maxId + 1);
        study.add("user_id", user.get("user_id"));
        study.addProperty("study_name", BookServer.str(user, "name") + "的书房");
        study.addProperty("describe", "");
        study.add("collectors", new JsonArray());
        s.db.getAsJsonArray("studies").add(study);
        return study;
    }

    static JsonObject study(BookServer s, String studyId) throws BookServer.Refused {
        for (JsonObject study : BookServer.objects(s.db.getAsJsonArray("studies"))) {
            if (study.get("study_id").getAsString().equals(studyId)) {
                return study;
            }
        }
        throw new BookServer.Refused(2, "书房不存在");
    }

    /** The study's books, those with the tag when one is given, in the order they were added. */
    static List<JsonObject> books(BookServer s, JsonObject study, String tag) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject b : BookServer.objects(s.db.getAsJsonArray("study_books"))) {
            if (b.get("study_id").equals(study.get("study_id"))
                    && (tag.isEmpty() || b.getAsJsonArray("tags").contains(new JsonPrimitive(tag)))) {
                books.add(b);
            }
        }
        return books;
    }
}
