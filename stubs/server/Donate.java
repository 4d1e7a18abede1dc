// Stand-in book server: donated books, recorded per donor, each copy with its own donation code.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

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

            JsonObject item = BookServer.copy(donation);
            item.remove("codes");
            item.add("code", codes.get(0));
            item.add("donatecode", codes.get(0));
            JsonObject book = Home.book(s, donation.get("isbn").getAsString());
            if (book != null) {
                item.add("publish_house", book.get("publish"));
                item.add("bookinfo", book.get("bookinfo"));
            }
            out.add("item", item);
        });
    }
}
