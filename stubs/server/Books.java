// Stand-in book server: the methods for finding books (search, lists, detail, comments, holdings, collections).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Books {

    static void register(BookServer s) {
        s.on("book_query", (data, out) -> {
            String type = BookServer.str(data, "search_type");
            String keyword = BookServer.str(data, "keyword").trim().toLowerCase();
            if (!type.matches("[3-6]")) {
                throw new BookServer.Refused(2001, "搜索类型错误");
            }
            List<JsonObject> books = held(s, BookServer.str(data, "regioncode"), BookServer.str(data, "lib_no"));
            books.removeIf(b -> type.equals("6") ? !field(b, type).toLowerCase().startsWith(keyword)
                    : !field(b, type).toLowerCase().contains(keyword));
            BookServer.page(books, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("book_detail", (data, out) -> {
            String code = BookServer.str(data, "isbn");
            JsonObject item = Donate.donated(s, code);
            if (item == null) {
                JsonObject book = view(s, known(s, code));
                item = Donate.published(book, book);
            }
            out.add("item", item);
        });
        s.on("similarbook", (data, out) -> {
            JsonObject book = known(s, BookServer.str(data, "isbn"));
            List<JsonObject> books = held(s, BookServer.str(data, "regioncode"), "");
            books.removeIf(b -> b.get("isbn").equals(book.get("isbn")) || !b.get("tag").equals(book.get("tag")));
            BookServer.page(books, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 4), out);
        });
        s.on("bookloadborad", (data, out) -> {
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject b : BookServer.objects(s.db.getAsJsonArray("books"))) {
                JsonObject book = view(s, b);
                for (JsonObject h : BookServer.objects(s.db.getAsJsonArray("holdings"))) {
                    if (h.get("isbn").equals(b.get("isbn")) && !book.has("bibno")) {
                        book.addProperty("libno", h.get("lib_no").getAsString());
                        book.addProperty("bibno", h.get("bibno").getAsString());
                    }
                }
                books.add(book);
            }
            books.sort(Comparator.comparing((JsonObject b) -> -b.get("loans").getAsInt()));
            BookServer.page(books, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("childrenbook_list", (data, out) -> {
            String age = BookServer.str(data, "keyword");
            if (!age.isEmpty() && !age.equals("0-6") && !age.equals("6-12") && !age.equals("12-")) {
                throw new BookServer.Refused(2002, "年龄段错误");
            }
            List<JsonObject> books = held(s, BookServer.str(data, "regioncode"), "");
            books.removeIf(b -> b.get("age").getAsString().isEmpty() || !age.isEmpty() && !b.get("age").getAsString().equals(age));
            BookServer.page(books, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });

        s.on("comment_list", (data, out) -> {
            String isbn = known(s, BookServer.str(data, "isbn")).get("isbn").getAsString();
            List<JsonObject> list = new ArrayList<>();
            double sum = 0;
            for (JsonObject c : BookServer.objects(Bag.list(s.db, "comments"))) {
                if (c.get("isbn").getAsString().equals(isbn)) {
                    JsonObject item = BookServer.copy(c);
                    item.addProperty("praise_num", c.getAsJsonArray("praised_by").size());
                    item.addProperty("is_praised", c.getAsJsonArray("praised_by").contains(new JsonPrimitive(BookServer.str(data, "user_id"))));
                    item.remove("praised_by");
                    list.add(item);
                    sum += c.get("score").getAsDouble();
                }
            }
            list.sort(Comparator.comparing((JsonObject c) -> -c.get("create_at").getAsLong()));
            BookServer.page(list, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
            out.getAsJsonObject("meta").addProperty("average", list.isEmpty() ? 0 : sum / list.size());
            out.getAsJsonObject("meta").addProperty("total", list.size());
        });
        s.on("addcomment", (data, out) -> {
            JsonObject user = s.user(data);
            JsonObject book = known(s, BookServer.str(data, "isbn"));
            int score = BookServer.num(data, "score", 0);
            if (BookServer.str(data, "comment").trim().isEmpty() || score < 1 || score > 10) {
                throw new BookServer.Refused(2003, "请填写评论并评分");
            }
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", String.valueOf(Bag.list(s.db, "comments").size() + 1));
            c.add("isbn", book.get("isbn"));
            c.add("user_id", user.get("user_id"));
            c.addProperty("nickname", BookServer.str(user, "name"));
            c.addProperty("avatar", BookServer.str(user, "avatar"));
            c.addProperty("comment", BookServer.str(data, "comment").trim());
            c.addProperty("score", score);
            c.addProperty("create_at", String.valueOf(System.currentTimeMillis() / 1000));
            c.addProperty("is_hot", false);
            c.add("praised_by", new JsonArray());
            Bag.list(s.db, "comments").add(c);
            out.add("item", c);
        });
        s.on("praisecomment", (data, out) -> {
            String userId = s.user(data).get("user_id").getAsString();
            for (JsonObject c : BookServer.objects(Bag.list(s.db, "comments"))) {
                if (c.get("comment_id").getAsString().equals(BookServer.str(data, "comment_id"))) {
                    if (c.getAsJsonArray("praised_by").contains(new JsonPrimitive(userId))) {
                        throw new BookServer.Refused(2004, "已经点过赞了");
                    }
                    c.getAsJsonArray("praised_by").add(userId);
                    return;
                }
            }
            throw new BookServer.Refused(2005, "评论不存在");
        });

        s.on("book_collect_confirm", (data, out) -> {
            JsonObject item = new JsonObject();
            item.addProperty("flag", collected(s, s.user(data), known(s, BookServer.str(data, "isbn"))) == null ? 0 : 1);
            out.add("item", item);
        });
        s.on("book_collect", (data, out) -> {
            JsonObject user = s.user(data);
            JsonObject book = known(s, BookServer.str(data, "isbn"));
            if (collected(s, user, book) != null) {
                throw new BookServer.Refused(2006, "已收藏");
            }
            JsonObject c = new JsonObject();
            c.add("user_id", user.get("user_id"));
            c.add("isbn", book.get("isbn"));
            c.add("book_name", book.get("title"));
            c.add("author", book.get("author"));
            Bag.list(s.db, "collections").add(c);
        });
        s.on("book_collect_cancel", (data, out) -> {
            JsonObject c = collected(s, s.user(data), known(s, BookServer.str(data, "isbn")));
            if (c == null) {
                throw new BookServer.Refused(2007, "未收藏");
            }
            Bag.list(s.db, "collections").remove(c);
        });
        s.on("book_collect_query", (data, out) -> {
            String userId = s.user(data).get("user_id").getAsString();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : BookServer.objects(Bag.list(s.db, "collections"))) {
                if (c.get("user_id").getAsString().equals(userId)
                        && c.get("isbn").getAsString().contains(BookServer.str(data, "isbn").trim())
                        && c.get("author").getAsString().contains(BookServer.str(data, "author").trim())
                        && c.get("book_name").getAsString().contains(BookServer.str(data, "book_name").trim())) {
                    JsonObject item = BookServer.copy(c);
                    item.addProperty("img", BookServer.str(view(s, Home.book(s, c.get("isbn").getAsString())), "img"));
                    list.add(item);
                }
            }
            BookServer.page(list, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });

        s.on("libcollectioninfo", (data, out) -> {
            JsonObject book = view(s, known(s, BookServer.str(data, "isbn")));
            JsonArray items = new JsonArray();
            int total = 0;
            for (JsonObject lib : BookServer.objects(Home.inRegion(s, "libraries", BookServer.str(data, "regioncode")))) {
                for (JsonObject h : BookServer.objects(s.db.getAsJsonArray("holdings"))) {
                    if (h.get("lib_no").equals(lib.get("lib_no")) && h.get("isbn").equals(book.get("isbn"))) {
                        JsonObject item = new JsonObject();
                        item.add("lib_no", lib.get("lib_no"));
                        item.add("libname", lib.get("name"));
                        item.add("title", book.get("title"));
                        item.add("call_no", book.get("call_no"));
                        item.add("bib_no", h.get("bibno"));
                        item.add("nums", h.get("count"));
                        item.addProperty("aval_nums", available(s, h));
                        total += available(s, h);
                        items.add(item);
                    }
                }
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("totalaval_nums", total);
            for (String key : new String[]{"img", "title", "isbn", "author"}) {
                meta.add(key, book.get(key));
            }
            out.add("meta", meta);
            out.add("item_list", items);
        });
        s.on("bags_add_book", (data, out) -> {
            String userId = s.user(data).get("user_id").getAsString();
            for (JsonObject h : BookServer.objects(s.db.getAsJsonArray("holdings"))) {
                if (h.get("bibno").getAsString().equals(BookServer.str(data, "bib_no"))
                        && h.get("lib_no").getAsString().equals(BookServer.str(data, "lib_no"))
                        && h.get("isbn").getAsString().equals(BookServer.str(data, "isbn"))) {
                    for (JsonObject b : BookServer.objects(Bag.list(s.db, "bags"))) {
                        if (b.get("user_id").getAsString().equals(userId) && b.get("bibno").equals(h.get("bibno"))) {
                            throw new BookServer.Refused(2008, "该书已在书包中");
                        }
                    }
                    if (available(s, h) <= 0) {
                        throw new BookServer.Refused(2009, "该馆暂无可借副本");
                    }
                    JsonObject book = view(s, Home.book(s, h.get("isbn").getAsString()));
                    JsonObject b = new JsonObject();
                    b.addProperty("user_id", userId);
                    b.add("lib_no", h.get("lib_no"));
                    b.add("isbn", h.get("isbn"));
                    b.add("bibno", h.get("bibno"));
                    b.add("book_name", book.get("title"));
                    b.add("author", book.get("author"));
                    b.add("img", book.get("img"));
                    b.add("call_no", book.get("call_no"));
                    b.addProperty("city", BookServer.str(data, "city"));
                    b.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
                    Bag.list(s.db, "bags").add(b);
                    out.add("item", b);
                    return;
                }
            }
            throw new BookServer.Refused(2010, "馆藏不存在");
        });
    }

    /** The seeded book with this ISBN, or a refusal. */
    static JsonObject known(BookServer s, String isbn) throws BookServer.Refused {
        JsonObject book = Home.book(s, isbn);
        if (book == null) {
            throw new BookServer.Refused(2000, "图书不存在");
        }
        return book;
    }

    /** A book as the answers show it: the seed record with its cover, call number, age range and loans. */
    static JsonObject view(BookServer s, JsonObject book) {
        JsonObject v = BookServer.copy(book);
        if (!v.has("img")) {
            v.addProperty("img", "");
        }
        v.addProperty("call_no", "");
        v.addProperty("age", "");
        v.addProperty("loans", 0);
        JsonObject info = s.db.getAsJsonObject("book_info").getAsJsonObject(book.get("isbn").getAsString());
        for (String key : info == null ? new ArrayList<String>() : info.keySet()) {
            v.add(key, info.get(key));
        }
        return v;
    }

    /** The books held in the region's libraries (or in the one library named), with the holding's libno and bibno. */
    static List<JsonObject> held(BookServer s, String region, String libNo) throws BookServer.Refused {
        List<JsonObject> books = new ArrayList<>();
        if (libNo.isEmpty()) {
            for (JsonObject b : Home.booksIn(s, region)) {
                JsonObject v = view(s, b);
                books.add(v);
            }
            return books;
        }
        boolean found = false;
        for (JsonObject lib : BookServer.objects(Home.inRegion(s, "libraries", region))) {
            found |= lib.get("lib_no").getAsString().equals(libNo);
        }
        if (!found) {
            throw new BookServer.Refused(2011, "图书馆不存在");
        }
        for (JsonObject h : BookServer.objects(s.db.getAsJsonArray("holdings"))) {
            if (h.get("lib_no").getAsString().equals(libNo)) {
                JsonObject v = view(s, Home.book(s, h.get("isbn").getAsString()));
                v.addProperty("libno", libNo);
                v.add("bibno", h.get("bibno"));
                books.add(v);
            }
        }
        return books;
    }

    /** What a search type compares: 3 the ISBN, 4 the title, 5 the author, 6 the call number (its class). */
    private static String field(JsonObject book, String type) {
        String[] keys = {"isbn", "title", "author", "call_no"};
        return BookServer.str(book, keys[Integer.parseInt(type) - 3]);
    }

    /** Copies of the holding not yet put in a bag. */
    static int available(BookServer s, JsonObject holding) {
        int n = holding.get("count").getAsInt();
        for (JsonObject b : BookServer.objects(Bag.list(s.db, "bags"))) {
            n -= b.get("bibno").equals(holding.get("bibno")) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject collected(BookServer s, JsonObject user, JsonObject book) {
        for (JsonObject c : BookServer.objects(Bag.list(s.db, "collections"))) {
            if (c.get("user_id").equals(user.get("user_id")) && c.get("isbn").equals(book.get("isbn"))) {
                return c;
            }
        }
        return null;
    }
}
