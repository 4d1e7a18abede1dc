// Stand-in book server: library cards (the libraries and their card types, the libraries' own card records,
// the cards that users have bound) and the books a reader may like.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Cards {

    static void register(BookServer s) {
        // the libraries of a city (or one library), each with its card types
        s.on("lib_query", (data, out) -> {
            String city = BookServer.str(data, "city");
            String libNo = BookServer.str(data, "lib_no");
            List<JsonObject> libs = new ArrayList<>();
            for (JsonObject lib : BookServer.objects(s.db.getAsJsonArray("libraries"))) {
                if ((city.isEmpty() || lib.get("region").getAsString().equals(city))
                        && (libNo.isEmpty() || lib.get("lib_no").getAsString().equals(libNo))) {
                    JsonObject item = BookServer.copy(lib);
                    item.add("type_list", types(s, lib.get("lib_no").getAsString()));
                    libs.add(item);
                }
            }
            BookServer.page(libs, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 20), out);
        });
        // the cards that the user has bound, newest first, optionally of one library
        s.on("lib_card_query", (data, out) -> {
            String userId = BookServer.str(s.user(data), "user_id");
            String libNo = BookServer.str(data, "lib_no");
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject b : BookServer.objects(s.db.getAsJsonArray("bound_cards"))) {
                if (BookServer.str(b, "user_id").equals(userId) && (libNo.isEmpty() || BookServer.str(b, "lib_no").equals(libNo))) {
                    cards.add(shown(s, b));
                }
            }
            cards.sort(Comparator.comparing((JsonObject c) -> c.get("create_at").getAsString()).reversed());
            BookServer.page(cards, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 20), out);
        });
        // binds a card after checking it against the library's own record
        s.on("lib_card_bind", (data, out) -> {
            String userId = BookServer.str(s.user(data), "user_id");
            String libNo = BookServer.str(data, "lib_no");
            String cardNo = BookServer.str(data, "card_no");
            if (library(s, libNo) == null) {
                throw new BookServer.Refused(2001, "图书馆不存在");
            }
            boolean typeKnown = false;
            for (JsonObject t : BookServer.objects(types(s, libNo))) {
                typeKnown |= BookServer.str(t, "type_id").equals(BookServer.str(data, "type_id"));
            }
            if (!typeKnown) {
                throw new BookServer.Refused(2002, "借阅证类型不存在");
            }
            if (cardNo.isEmpty() || BookServer.str(data, "passwd").isEmpty()) {
                throw new BookServer.Refused(2003, "请输入借阅证号和密码");
            }
            JsonObject card = card(s, libNo, cardNo);
            if (card == null) {
                throw new BookServer.Refused(2004, "借阅证不存在");
            }
            if (!BookServer.str(card, "passwd").equals(BookServer.str(data, "passwd"))) {
                throw new BookServer.Refused(2005, "借阅证密码错误");
            }
            if (!BookServer.str(card, "name").equals(BookServer.str(data, "name"))
                    || !BookServer.str(card, "id_card").equalsIgnoreCase(BookServer.str(data, "id_card"))) {
                throw new BookServer.Refused(2006, "姓名或身份证号与借阅证不符");
            }
            if (binding(s, null, libNo, cardNo) != null) {
                throw new BookServer.Refused(2007, "该借阅证已被绑定");
            }
            JsonObject b = new JsonObject();
            b.addProperty("user_id", userId);
            b.addProperty("lib_no", libNo);
            b.addProperty("card_no", cardNo);
            b.addProperty("create_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            s.db.getAsJsonArray("bound_cards").add(b);
            out.add("item", shown(s, b));
        });
        s.on("lib_card_unbind", (data, out) -> {
            String userId = BookServer.str(s.user(data), "user_id");
            JsonObject b = binding(s, userId, BookServer.str(data, "lib_no"), BookServer.str(data, "card_no"));
            if (b == null) {
                throw new BookServer.Refused(2008, "未绑定该借阅证");
            }
            s.db.getAsJsonArray("bound_cards").remove(b);
        });
    }

    static JsonArray types(BookServer s, String libNo) {
        JsonArray result = new JsonArray();
        for (JsonObject t : BookServer.objects(s.db.getAsJsonArray("card_types"))) {
            if (BookServer.str(t, "lib_no").equals(libNo)) {
                result.add(t);
            }
        }
        return result;
    }

    static JsonObject library(BookServer s, String libNo) {
        for (JsonObject lib : BookServer.objects(s.db.getAsJsonArray("libraries"))) {
            if (lib.get("lib_no").getAsString().equals(libNo)) {
                return lib;
            }
        }
        return null;
    }

    /** The library's own record of a card. */
    static JsonObject card(BookServer s, String libNo, String cardNo) {
        for (JsonObject c : BookServer.objects(s.db.getAsJsonArray("lib_cards"))) {
            if (BookServer.str(c, "lib_no").equals(libNo) && BookServer.str(c, "card_no").equals(cardNo)) {
                return c;
            }
        }
        return null;
    }

    /** The binding of the card, by the given user or (userId null) by anyone. */
    static JsonObject binding(BookServer s, String userId, String libNo, String cardNo) {
        for (JsonObject b : BookServer.objects(s.db.getAsJsonArray("bound_cards"))) {
            if ((userId == null || BookServer.str(b, "user_id").equals(userId))
                    && BookServer.str(b, "lib_no").equals(libNo) && BookServer.str(b, "card_no").equals(cardNo)) {
                return b;
            }
        }
        return null;
    }

    /** A bound card as the app shows it: the card's record, its library and its type. */
    static JsonObject shown(BookServer s, JsonObject b) {
        String libNo = BookServer.str(b, "lib_no");
        JsonObject card = card(s, libNo, BookServer.str(b, "card_no"));
        JsonObject lib = library(s, libNo);
        JsonObject item = new JsonObject();
        item.addProperty("name", BookServer.str(lib, "name"));
        item.addProperty("lib_no", libNo);
        item.addProperty("img", BookServer.str(lib, "img"));
        item.addProperty("card_no", BookServer.str(card, "card_no"));
        item.addProperty("user_name", BookServer.str(card, "name"));
        for (String key : new String[]{"pledge", "begin_date", "end_date", "status", "status_desc"}) {
            item.add(key, card.get(key));
        }
        for (JsonObject t : BookServer.objects(types(s, libNo))) {
            if (BookServer.str(t, "type_id").equals(BookServer.str(card, "type_id"))) {
                for (String key : new String[]{"card_name", "desc", "borrow_nums", "loan_date", "renew_date"}) {
                    item.add(key, t.get(key));
                }
            }
        }
        item.addProperty("create_at", BookServer.str(b, "create_at"));
        return item;
    }
}
