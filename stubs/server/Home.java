// Stand-in book server: the start and home methods (regions, banners, notices, newest and recommended books).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Home {

    static void register(BookServer s) {
        s.on("regioncodelist", (data, out) -> out.add("item_list", s.db.getAsJsonArray("regions")));
        s.on("bannerlist", (data, out) -> out.add("item_list", inRegion(s, "banners", BookServer.str(data, "regioncode"))));
        s.on("public_notices", (data, out) -> out.add("item_list", inRegion(s, "notices", BookServer.str(data, "region_code"))));
        s.on("newestbooks", (data, out) -> {
            List<JsonObject> books = booksIn(s, BookServer.str(data, "regioncode"));
            books.sort(Comparator.comparing((JsonObject b) -> b.get("pubdate").getAsString()).reversed());
            BookServer.page(books, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("recommendbooks", (data, out) -> {
            List<JsonObject> books = booksIn(s, BookServer.str(data, "regioncode"));
            books.removeIf(b -> !b.get("recommend").getAsBoolean());
            BookServer.page(books, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
    }

    /** The seed entries of the named list that belong to the region (a city code). */
    static JsonArray inRegion(BookServer s, String list, String region) {
        JsonArray result = new JsonArray();
        for (JsonObject o : BookServer.objects(s.db.getAsJsonArray(list))) {
            if (o.get("region").getAsString().equals(region)) {
                result.add(o);
            }
        }
        return result;
    }

    /** The books that the region's libraries hold, each once, with the first holding's libno and bibno. */
    static List<JsonObject> booksIn(BookServer s, String region) {
        List<JsonObject> result = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject lib : BookServer.objects(inRegion(s, "libraries", region))) {
            for (JsonObject h : BookServer.objects(s.db.getAsJsonArray("holdings"))) {
                String isbn = h.get("isbn").getAsString();
                if (h.get("lib_no").equals(lib.get("lib_no")) && !seen.contains(isbn)) {
                    seen.add(isbn);
                    JsonObject book = BookServer.copy(book(s, isbn));
                    book.addProperty("libno", h.get("lib_no").getAsString());
                    book.addProperty("bibno", h.get("bibno").getAsString());
                    result.add(book);
                }
            }
        }
        return result;
    }

    static JsonObject book(BookServer s, String isbn) {
        for (JsonObject b : BookServer.objects(s.db.getAsJsonArray("books"))) {
            if (b.get("isbn").getAsString().equals(isbn)) {
                return b;
            }
        }
        return null;
    }
}
