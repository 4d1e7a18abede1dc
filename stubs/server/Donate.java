// Stand-in book server: donated books, recorded per donor, each copy with its own donation code; book_detail
// (Books.java) answers a donation code with its donation.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;

class Donate {

    static void register(BookServer s) {
        s.on("addbookinfo", (data, out) -> {
            JsonObject donor = new JsonObject();
            donor.addProperty("user_id", BookServer.str(data, "union_id"));
            String userId = s.user(donor).get("user_id").getAsString();
            String title = BookServer.str(data, "title").trim();
            if (title.isEmpty()) {
                throw new BookServer.Refused(4001, "请填写书名");
            }
            int nums;
            try {
                nums = BookServer.num(data, "nums", 0);
            } catch (NumberFormatException e) {
                nums = 0;
            }
            if (nums < 1) {
                throw new BookServer.Refused(4002, "捐赠数量有误");
            }
            int issued = 0;
            for (JsonObject d : BookServer.objects(s.db.getAsJsonArray("donations"))) {
                issued += d.getAsJsonArray("codes").size();
            }
            JsonArray codes = new JsonArray();
            for (int i = 1; i <= nums; i++) {
                codes.add(String.valueOf(28390000 + issued + i));
            }
            JsonObject donation = new JsonObject();
            donation.addProperty("user_id", userId);
            donation.addProperty("title", title);
            donation.addProperty("author", BookServer.str(data, "author"));
            donation.addProperty("isbn", BookServer.str(data, "isbn"));
            donation.addProperty("img", BookServer.str(data, "img"));
            donation.addProperty("nums", nums);
            donation.add("codes", codes);
            donation.addProperty("time", LocalDate.now().toString());
            s.db.getAsJsonArray("donations").add(donation);

            out.add("item", item(s, donation, codes.get(0).getAsString()));
        });
    }

    /** The donation that holds the code, as book_detail answers it (with this code), or null. */
    static JsonObject donated(BookServer s, String code) {
        for (JsonObject d : BookServer.objects(s.db.getAsJsonArray("donations"))) {
            if (d.getAsJsonArray("codes").contains(new JsonPrimitive(code))) {
                return item(s, d, code);
            }
        }
        return null;
    }

    /** The donation as its answers show it, under one of its codes. */
    private static JsonObject item(BookServer s, JsonObject donation, String code) {
        JsonObject item = BookServer.copy(donation);
        item.remove("codes");
        item.addProperty("code", code);
        item.addProperty("donatecode", code);
        return published(item, Home.book(s, donation.get("isbn").getAsString()));
    }

    /** Adds the book's publisher and publishing date (epoch seconds of its month's first day), as the donation screens read them. */
    static JsonObject published(JsonObject item, JsonObject book) {
        if (book != null) {
            item.add("publish_house", book.get("publish"));
            item.addProperty("publish_time", LocalDate.parse(book.get("pubdate").getAsString() + "-01")
                    .atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        }
        return item;
    }
}
