// Stand-in book server: borrow orders, logistics, my borrowing and courier returns.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * State kept in s.db:
 * "orders": borrow orders {order_id, user_id, order_status, order_date, lib_no, name, post_type (1 stack, 2 door),
 * fetch_code, delivery_id, remark, abort_time, fee{express, pledge, other_fee}, address{user_name, user_phone,
 * detail}, books[{book_name, author, isbn, bib_no, img, book_status, begin_date, end_date, book_remark}]};
 * "borrows": borrowed copies {book_id, user_id, isbn, book_name, author, img, lib_no, bk_code, book_status, end_date};
 * "return_orders": courier returns {order_id, user_id, lib_no, order_status (1 unpaid, 2 waiting for the courier,
 * 3 on the way, 4 returned, 5 cancelled), order_date (epoch seconds), express, post_id, user_name, phone,
 * province, city, region (codes), detail, book_ids[]};
 * "logistics": {order_id, order_type (0 borrow, 1 return), post_id, post_name, traces[{sort_id, post_time, post_desc}]};
 * "return_desks", "return_fee" and "couriers": the libraries' return desks, the courier fee and the couriers.
 */
class Orders {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static void register(BookServer s) {
        s.on("order_query", (data, out) -> {
            String user = userId(s, data);
            int type = BookServer.num(data, "status", 0);
            if (type < 0 || type > 4) {
                throw new BookServer.Refused(2000, "未知的订单类型");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : BookServer.objects(s.db.getAsJsonArray("orders"))) {
                int state = o.get("order_status").getAsInt();
                boolean wanted = type == 0 || (type == 1 ? state == 0 || state == 1 : state == type);
                if (owns(o, user) && wanted) {
                    list.add(borrowOrder(o));
                }
            }
            list.sort(Comparator.comparing((JsonObject o) -> o.get("order_date").getAsString()).reversed());
            BookServer.page(list, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("order_detail", (data, out) -> out.add("item", borrowOrder(order(s, data))));
        s.on("order_edit", (data, out) -> {
            JsonObject o = order(s, data);
            int state = o.get("order_status").getAsInt();
            int operate = BookServer.num(data, "operate", -1);
            if (operate == 0) {
                if (state != 0 && state != 1) {
                    throw new BookServer.Refused(2002, "订单当前状态不能取消");
                }
                o.addProperty("order_status", 10);
                o.addProperty("remark", "订单已取消");
                for (JsonObject b : BookServer.objects(o.getAsJsonArray("books"))) {
                    b.addProperty("book_status", 10);
                }
            } else if (operate == 1) {
                if (!Arrays.asList(4, 10, 11, 12, 20).contains(state)) {
                    throw new BookServer.Refused(2003, "订单当前状态不能删除");
                }
                s.db.getAsJsonArray("orders").remove(o);
            } else {
                throw new BookServer.Refused(2004, "未知的订单操作");
            }
        });
        s.on("log_msg", (data, out) -> {
            String user = userId(s, data);
            int type = BookServer.num(data, "order_type", 0);
            String id = BookServer.str(data, "order_id");
            JsonObject o = find(s.db.getAsJsonArray(type == 1 ? "return_orders" : "orders"), "order_id", id);
            if (o == null || !owns(o, user)) {
                throw new BookServer.Refused(2001, "订单不存在");
            }
            List<JsonObject> traces = new ArrayList<>();
            for (JsonObject l : BookServer.objects(s.db.getAsJsonArray("logistics"))) {
                if (l.get("order_id").getAsString().equals(id) && l.get("order_type").getAsInt() == type) {
                    JsonObject item = new JsonObject();
                    item.add("post_id", l.get("post_id"));
                    item.add("post_name", l.get("post_name"));
                    out.add("item", item);
                    traces = BookServer.objects(l.getAsJsonArray("traces"));
                }
            }
            traces.sort(Comparator.comparing((JsonObject t) -> t.get("sort_id").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            traces.forEach(list::add);
            out.add("item_list", list);
        });
        s.on("probablybook", (data, out) -> {
            JsonObject book = Home.book(s, BookServer.str(data, "isbn"));
            if (book == null) {
                throw new BookServer.Refused(2101, "图书不存在");
            }
            List<JsonObject> alike = Home.booksIn(s, BookServer.str(data, "regioncode"));
            alike.removeIf(b -> !b.get("tag").equals(book.get("tag")) || b.get("isbn").equals(book.get("isbn")));
            BookServer.page(alike, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });

        s.on("order_borrow_book", (data, out) -> {
            String user = userId(s, data);
            int type = BookServer.num(data, "type", 0);
            if (type != 0 && type != 1) {
                throw new BookServer.Refused(3000, "未知的借阅类型");
            }
            List<Integer> states = type == 0 ? Arrays.asList(3, 4, 5, 6, 20) : Arrays.asList(7, 8);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : BookServer.objects(s.db.getAsJsonArray("borrows"))) {
                if (owns(b, user) && states.contains(b.get("book_status").getAsInt())) {
                    JsonObject item = BookServer.copy(b);
                    item.add("name", Cards.library(s, b.get("lib_no").getAsString()).get("name"));
                    list.add(item);
                }
            }
            list.sort(Comparator.comparing((JsonObject b) -> b.get("end_date").getAsString()));
            BookServer.page(list, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("lib_book_renew", (data, out) -> {
            JsonObject b = borrowed(s, data);
            int state = b.get("book_status").getAsInt();
            if (state == 6) {
                throw new BookServer.Refused(3002, "每本书只能续借一次");
            }
            if (state != 5) {
                throw new BookServer.Refused(3005, "该书当前不能续借");
            }
            String end = LocalDate.parse(b.get("end_date").getAsString()).plusDays(30).toString();
            b.addProperty("book_status", 6);
            b.addProperty("end_date", end);
            JsonObject item = new JsonObject();
            item.addProperty("end_date", end);
            out.add("item", item);
        });
        s.on("lib_return_confirm", (data, out) -> {
            JsonObject b = borrowed(s, data);
            int state = b.get("book_status").getAsInt();
            if (state != 5 && state != 6) {
                throw new BookServer.Refused(3007, "该书当前不能还书");
            }
            if (returning(s, b.get("book_id").getAsString())) {
                throw new BookServer.Refused(3008, "该书已在快递还书订单中");
            }
            b.addProperty("book_status", 7);
        });

        s.on("order_visit_book", (data, out) -> {
            String user = userId(s, data);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject b : BookServer.objects(s.db.getAsJsonArray("borrows"))) {
                int state = b.get("book_status").getAsInt();
                if (!owns(b, user) || (state != 5 && state != 6) || returning(s, b.get("book_id").getAsString())) {
                    continue;
                }
                JsonObject group = null;
                for (JsonObject g : groups) {
                    if (g.get("lib_no").equals(b.get("lib_no"))) {
                        group = g;
                    }
                }
                if (group == null) {
                    JsonObject lib = Cards.library(s, b.get("lib_no").getAsString());
                    group = new JsonObject();
                    group.add("name", lib.get("name"));
                    group.add("lib_no", lib.get("lib_no"));
                    group.add("city", lib.get("region"));
                    group.add("books", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("books").add(BookServer.copy(b));
            }
            BookServer.page(groups, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("return_order_default", (data, out) -> {
            JsonObject user = s.user(data);
            String cityCode = BookServer.str(data, "city_code");
            JsonObject city = region(s, cityCode);
            if (city == null || city.get("status").getAsInt() != 1 || cityCode.length() != 4) {
                throw new BookServer.Refused(4001, "该城市暂未开通上门取书");
            }
            int count = BookServer.num(data, "book_count", 0);
            if (count < 1) {
                throw new BookServer.Refused(4002, "请选择要归还的图书");
            }
            // the address and contact of the user's latest return in this city, else the city with the user's name
            JsonObject last = null;
            for (JsonObject r : BookServer.objects(s.db.getAsJsonArray("return_orders"))) {
                if (owns(r, user.get("user_id").getAsString()) && r.get("city").getAsString().equals(cityCode)
                        && (last == null || r.get("order_date").getAsLong() > last.get("order_date").getAsLong())) {
                    last = r;
                }
            }
            JsonObject address = new JsonObject();
            address.addProperty("type", "2");
            String[] levels = {"province", "city", "region"};
            String[] codes = {cityCode.substring(0, 2), cityCode, last == null ? "" : last.get("region").getAsString()};
            for (int i = 0; i < 3; i++) {
                JsonObject r = region(s, codes[i]);
                address.addProperty(levels[i] + "_code", r == null ? "" : codes[i]);
                address.addProperty(levels[i], r == null ? "" : r.get("name").getAsString());
            }
            address.addProperty("detail", last == null ? "" : last.get("detail").getAsString());
            JsonObject receiver = new JsonObject();
            receiver.addProperty("user_name", (last == null ? user.get("name") : last.get("user_name")).getAsString());
            receiver.addProperty("phone", (last == null ? user.get("phone") : last.get("phone")).getAsString());
            JsonObject fee = new JsonObject();
            JsonObject rule = s.db.getAsJsonObject("return_fee");
            fee.addProperty("express", rule.get("first").getAsLong() + rule.get("more").getAsLong() * (count - 1));
            JsonObject item = new JsonObject();
            item.add("address", address);
            item.add("receiver", receiver);
            item.add("fee", fee);
            out.add("item", item);
        });
        s.on("return_order_submit", (data, out) -> {
            String user = userId(s, data);
            String libNo = BookServer.str(data, "lib_no");
            if (find(s.db.getAsJsonArray("libraries"), "lib_no", libNo) == null) {
                throw new BookServer.Refused(4003, "图书馆不存在");
            }
            JsonObject delivery = data.getAsJsonObject("delivery");
            String regionCode = BookServer.str(delivery, "region");
            JsonObject area = region(s, regionCode);
            if (area == null || area.get("status").getAsInt() != 1 || !regionCode.startsWith(BookServer.str(delivery, "city"))
                    || !regionCode.startsWith(BookServer.str(delivery, "province"))) {
                throw new BookServer.Refused(4004, "该地址暂未开通上门取书");
            }
            if (BookServer.str(delivery, "detail").trim().isEmpty()) {
                throw new BookServer.Refused(4005, "请填写详细地址");
            }
            JsonObject contact = data.getAsJsonObject("user");
            if (BookServer.str(contact, "user_name").trim().isEmpty() || BookServer.str(contact, "phone").trim().isEmpty()) {
                throw new BookServer.Refused(4006, "请填写联系人");
            }
            double express = Double.parseDouble(BookServer.str(data.getAsJsonObject("fee"), "express"));
            if (express < 0) {
                throw new BookServer.Refused(4009, "快递费用有误");
            }
            JsonArray ids = new JsonArray();
            for (JsonObject b : BookServer.objects(data.getAsJsonArray("books"))) {
                JsonObject copy = find(s.db.getAsJsonArray("borrows"), "book_id", BookServer.str(b, "book_id"));
                if (copy == null || !owns(copy, user) || !copy.get("lib_no").getAsString().equals(libNo)
                        || copy.get("book_status").getAsInt() < 5 || copy.get("book_status").getAsInt() > 6) {
                    throw new BookServer.Refused(4007, "图书不可归还");
                }
                if (returning(s, copy.get("book_id").getAsString())) {
                    throw new BookServer.Refused(4008, "订单中有图书已经提交过了");
                }
                ids.add(copy.get("book_id"));
            }
            if (ids.size() == 0) {
                throw new BookServer.Refused(4002, "请选择要归还的图书");
            }
            int next = 2001;
            for (JsonObject r : BookServer.objects(s.db.getAsJsonArray("return_orders"))) {
                next = Math.max(next, Integer.parseInt(r.get("order_id").getAsString().substring(1)) + 1);
            }
            JsonObject r = new JsonObject();
            r.addProperty("order_id", "R" + next);
            r.addProperty("user_id", user);
            r.addProperty("lib_no", libNo);
            r.addProperty("order_status", express > 0 ? 1 : 2);
            r.addProperty("order_date", String.valueOf(System.currentTimeMillis() / 1000));
            r.addProperty("express", Math.round(express));
            r.addProperty("post_id", "");
            r.addProperty("user_name", BookServer.str(contact, "user_name"));
            r.addProperty("phone", BookServer.str(contact, "phone"));
            r.addProperty("province", BookServer.str(delivery, "province"));
            r.addProperty("city", BookServer.str(delivery, "city"));
            r.addProperty("region", regionCode);
            r.addProperty("detail", BookServer.str(delivery, "detail"));
            r.add("book_ids", ids);
            s.db.getAsJsonArray("return_orders").add(r);
            JsonObject item = new JsonObject();
            item.add("order_id", r.get("order_id"));
            out.add("item", item);
        });
        s.on("return_order_history", (data, out) -> {
            String user = userId(s, data);
            int type = BookServer.num(data, "type", 1);
            if (type != 1 && type != 2) {
                throw new BookServer.Refused(4000, "未知的订单类型");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : BookServer.objects(s.db.getAsJsonArray("return_orders"))) {
                int state = r.get("order_status").getAsInt();
                if (owns(r, user) && (type == 1 ? state >= 1 && state <= 3 : state == 4)) {
                    JsonObject desk = find(s.db.getAsJsonArray("return_desks"), "lib_no", r.get("lib_no").getAsString());
                    JsonObject lib = Cards.library(s, r.get("lib_no").getAsString());
                    JsonObject item = new JsonObject();
                    item.add("order_id", r.get("order_id"));
                    item.add("order_date", r.get("order_date"));
                    item.add("order_status", r.get("order_status"));
                    item.add("express", r.get("express"));
                    item.add("name", lib.get("name"));
                    item.add("lib_address", lib.get("address"));
                    item.add("lib_phone", desk.get("phone"));
                    item.add("recv_name", desk.get("recv_name"));
                    item.add("books", returnBooks(s, r));
                    list.add(item);
                }
            }
            list.sort(Comparator.comparing((JsonObject r) -> r.get("order_date").getAsLong()).reversed());
            BookServer.page(list, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("return_order_detail", (data, out) -> {
            JsonObject r = returnOrder(s, data);
            JsonObject lib = Cards.library(s, r.get("lib_no").getAsString());
            JsonObject item = new JsonObject();
            item.add("order_id", r.get("order_id"));
            item.add("status", r.get("order_status"));
            item.addProperty("create_at", r.get("order_date").getAsLong());
            item.add("post_id", r.get("post_id"));
            item.add("express", r.get("express"));
            item.add("user_name", r.get("user_name"));
            item.add("phone", r.get("phone"));
            item.add("lib_name", lib.get("name"));
            StringBuilder address = new StringBuilder();
            for (String level : new String[]{"province", "city", "region"}) {
                JsonObject place = region(s, r.get(level).getAsString());
                address.append(place == null ? "" : place.get("name").getAsString());
            }
            item.addProperty("send_address", address.append(r.get("detail").getAsString()).toString());
            JsonArray books = returnBooks(s, r);
            for (JsonObject b : BookServer.objects(books)) {
                boolean done = r.get("order_status").getAsInt() == 4;
                b.addProperty("status", done ? 8 : 7);
                b.addProperty("remark", done ? "已归还" + lib.get("name").getAsString() : "");
            }
            item.addProperty("book_count", books.size());
            item.add("books", books);
            out.add("item", item);
        });
        s.on("return_order_cancel", (data, out) -> {
            JsonObject r = returnOrder(s, data);
            if (r.get("order_status").getAsInt() != 1) {
                throw new BookServer.Refused(4011, "订单当前状态不能取消");
            }
            r.addProperty("order_status", 5);
        });
        s.on("return_order_remove", (data, out) -> {
            JsonObject r = returnOrder(s, data);
            int state = r.get("order_status").getAsInt();
            if (state != 4 && state != 5) {
                throw new BookServer.Refused(4012, "订单当前状态不能删除");
            }
            s.db.getAsJsonArray("return_orders").remove(r);
        });
        s.on("return_order_postid", (data, out) -> {
            JsonObject r = returnOrder(s, data);
            if (r.get("order_status").getAsInt() != 2) {
                throw new BookServer.Refused(4013, "订单当前状态不能填写运单号");
            }
            String postId = BookServer.str(data, "post_id").trim().toUpperCase();
            JsonObject courier = null;
            for (JsonObject c : BookServer.objects(s.db.getAsJsonArray("couriers"))) {
                String prefix = c.get("prefix").getAsString();
                if (postId.startsWith(prefix) && postId.substring(prefix.length()).matches("[0-9]{6,}")) {
                    courier = c;
                }
            }
            if (courier == null) {
                throw new BookServer.Refused(4014, "无法识别的运单号");
            }
            r.addProperty("order_status", 3);
            r.addProperty("post_id", postId);
            JsonObject trace = new JsonObject();
            trace.addProperty("sort_id", 1);
            trace.addProperty("post_time", ZonedDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            trace.addProperty("post_desc", "快递员已揽件");
            JsonObject record = new JsonObject();
            record.add("order_id", r.get("order_id"));
            record.addProperty("order_type", 1);
            record.addProperty("post_id", postId);
            record.add("post_name", courier.get("name"));
            record.add("traces", new JsonArray());
            record.getAsJsonArray("traces").add(trace);
            s.db.getAsJsonArray("logistics").add(record);
        });
    }

    /** The request's user id, after checking that the user exists. */
    private static String userId(BookServer s, JsonObject data) throws BookServer.Refused {
        return s.user(data).get("user_id").getAsString();
    }

    private static boolean owns(JsonObject record, String user) {
        return record.get("user_id").getAsString().equals(user);
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonObject o : BookServer.objects(list)) {
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The province, city or area of the region tree with this code, or null. */
    private static JsonObject region(BookServer s, String code) {
        for (JsonObject p : BookServer.objects(s.db.getAsJsonArray("regions"))) {
            if (p.get("code").getAsString().equals(code)) {
                return p;
            }
            for (JsonObject c : BookServer.objects(p.getAsJsonArray("cities"))) {
                if (c.get("code").getAsString().equals(code)) {
                    return c;
                }
                JsonObject a = find(c.getAsJsonArray("areas"), "code", code);
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The user's borrow order that the request names, refused when unknown. */
    private static JsonObject order(BookServer s, JsonObject data) throws BookServer.Refused {
        JsonObject o = find(s.db.getAsJsonArray("orders"), "order_id", BookServer.str(data, "order_id"));
        if (o == null || !owns(o, userId(s, data))) {
            throw new BookServer.Refused(2001, "订单不存在");
        }
        return o;
    }

    /** A borrow order as the app reads it: the delivery way also under address.way. */
    private static JsonObject borrowOrder(JsonObject o) {
        JsonObject copy = BookServer.copy(o);
        copy.getAsJsonObject("address").add("way", o.get("post_type"));
        return copy;
    }

    /** The user's borrowed copy that the request names; lib_no and bk_code, when sent, must match it. */
    private static JsonObject borrowed(BookServer s, JsonObject data) throws BookServer.Refused {
        JsonObject b = find(s.db.getAsJsonArray("borrows"), "book_id", BookServer.str(data, "book_id"));
        if (b == null || !owns(b, userId(s, data))) {
            throw new BookServer.Refused(3001, "借阅记录不存在");
        }
        for (String key : new String[]{"lib_no", "bk_code"}) {
            if (data.has(key) && !BookServer.str(data, key).equals(b.get(key).getAsString())) {
                throw new BookServer.Refused(3003, "借阅信息不符");
            }
        }
        return b;
    }

    /** Whether the copy is in a return order that is not yet done or cancelled. */
    private static boolean returning(BookServer s, String bookId) {
        for (JsonObject r : BookServer.objects(s.db.getAsJsonArray("return_orders"))) {
            int state = r.get("order_status").getAsInt();
            for (JsonElement id : r.getAsJsonArray("book_ids")) {
                if (state >= 1 && state <= 3 && id.getAsString().equals(bookId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject returnOrder(BookServer s, JsonObject data) throws BookServer.Refused {
        JsonObject r = find(s.db.getAsJsonArray("return_orders"), "order_id", BookServer.str(data, "order_id"));
        if (r == null) {
            throw new BookServer.Refused(4010, "订单不存在");
        }
        return r;
    }

    /** The books of a return order, from the borrowed copies it names. */
    private static JsonArray returnBooks(BookServer s, JsonObject r) {
        JsonArray books = new JsonArray();
        for (JsonElement id : r.getAsJsonArray("book_ids")) {
            JsonObject copy = find(s.db.getAsJsonArray("borrows"), "book_id", id.getAsString());
            JsonObject book = new JsonObject();
            for (String key : new String[]{"book_id", "isbn", "img", "book_name", "author"}) {
                book.add(key, copy.get(key));
            }
            book.add("bib_no", copy.get("bk_code"));
            books.add(book);
        }
        return books;
    }
}
