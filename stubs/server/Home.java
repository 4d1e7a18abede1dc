// Stand-in book server: the start and home methods (regions, banners, notices, newest and recommended books)
// and the update file that the update check fetches by a plain GET.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Home {

    static void register(BookServer s) {
        s.context("/download/update.json", exchange -> {
            byte[] bytes;
            synchronized (s) {
                bytes = s.db.getAsJsonObject("update").toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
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

    /** The seed entries of the named list that belong to the region (a city code); an unknown city is refused. */
    static JsonArray inRegion(BookServer s, String list, String region) throws BookServer.Refused {
        if (city(s, region) == null) {
            throw new BookServer.Refused(2001, "地区编码不存在");
        }
        JsonArray result = new JsonArray();
        for (JsonObject o : BookServer.objects(s.db.getAsJsonArray(list))) {
            if (o.get("region").getAsString().equals(region)) {
                result.add(o);
            }
        }
        return result;
    }

    /** The books that the region's libraries hold, each once, with the first holding's libno and bibno. */
    static List<JsonObject> booksIn(BookServer s, String region) throws BookServer.Refused {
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

    /** The city of the region tree with the code, or null. */
    static JsonObject city(BookServer s, String code) {
        for (JsonObject province : BookServer.objects(s.db.getAsJsonArray("regions"))) {
            for (JsonObject city : BookServer.objects(province.getAsJsonArray("cities"))) {
                if (city.get("code").getAsString().equals(code)) {
                    return city;
                }
            }
        }
        return null;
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
