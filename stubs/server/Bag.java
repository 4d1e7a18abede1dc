// Stand-in book server: the book bag, order confirmation, delivery, addresses, contacts and pick-up points.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Per user, from s.db: "bags" (user_id, lib_no, isbn, bibno, create_time: a bag keeps a book 30 minutes),
 * "addresses", "contacts", the user's default pick-up point in "default_points", the borrow orders that
 * order_submit makes in "orders" (in the shape that Orders.java keeps, with the card_no they borrow on), the
 * library cards that the user has bound in "bound_cards" (Cards.java); shared: the pick-up points "order_points",
 * "delivery_fees" and the applications for new points "point_applications".
 */
class Bag {

    /** Seconds that the bag keeps a book for its reader. */
    static final long HOLD = 30 * 60;
    /** Order states (Orders.java): waiting for payment, waiting for the library; from DONE on (borrowed, closed)
     * an order no longer holds its books on the card. */
    static final int UNPAID = 0, TO_CONFIRM = 1, DONE = 4;

    static void register(BookServer s) {
        s.on("bags_query", (data, out) -> {
            String user = id(s.user(data));
            List<JsonObject> agencies = new ArrayList<>();
            for (JsonObject lib : BookServer.objects(Home.inRegion(s, "libraries", BookServer.str(data, "city")))) {
                JsonArray books = new JsonArray();
                for (JsonObject b : bagOf(s, user)) {
                    if (b.get("lib_no").getAsString().equals(lib.get("lib_no").getAsString())) {
                        books.add(bagBook(s, b));
                    }
                }
                if (books.size() > 0) {
                    JsonObject agency = new JsonObject();
                    agency.addProperty("name", lib.get("name").getAsString());
                    agency.addProperty("lib_no", lib.get("lib_no").getAsString());
                    agency.addProperty("city", lib.get("region").getAsString());
                    agency.add("books", books);
                    agencies.add(agency);
                }
            }
            BookServer.page(agencies, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("bags_edit", (data, out) -> {
            String user = id(s.user(data));
            if (BookServer.num(data, "mode", 0) != 1) {
                throw new BookServer.Refused(2001, "不支持的操作");
            }
            List<JsonObject> remove = new ArrayList<>();
            for (JsonObject group : BookServer.objects(list(data, "books"))) {
                JsonArray bibs = group.getAsJsonArray("bibs");
                for (int i = 0; bibs != null && i < bibs.size(); i++) {
                    JsonObject b = inBag(s, user, BookServer.str(group, "lib_no"), bibs.get(i).getAsString());
                    if (b == null) {
                        throw new BookServer.Refused(2002, "书包中没有该书");
                    }
                    remove.add(b);
                }
            }
            if (remove.isEmpty()) {
                throw new BookServer.Refused(2003, "没有选择图书");
            }
            for (JsonObject b : remove) {
                list(s.db, "bags").remove(b);
            }
            out.add("item", new JsonObject());
            out.getAsJsonObject("item").addProperty("count", remove.size());
        });

        s.on("order_default_message", (data, out) -> {
            JsonObject user = s.user(data);
            JsonObject lib = library(s, BookServer.str(data, "lib_no"));
            String city = lib.get("region").getAsString();
            JsonObject item = new JsonObject();
            JsonObject address = null;
            JsonObject defaults = obj(s.db, "default_points");
            if (defaults.has(id(user))) {
                JsonObject p = point(s, defaults.get(id(user)).getAsString());
                address = p != null && p.get("city_code").getAsString().equals(city) ? pointItem(s, p, null) : null;
            }
            for (JsonObject a : BookServer.objects(list(s.db, "addresses"))) {
                if (address == null && owned(a, user) && a.get("flag").getAsInt() == 1 && a.get("city_code").getAsString().equals(city)) {
                    address = addressItem(s, a);
                }
            }
            if (address != null) {
                item.add("address", address);
                item.add("fee", address.get("fee"));
            }
            JsonObject receiver = null;
            for (JsonObject c : BookServer.objects(list(s.db, "contacts"))) {
                if (owned(c, user) && (receiver == null || c.get("flag").getAsInt() == 1)) {
                    receiver = c;
                }
            }
            if (receiver == null && !BookServer.str(user, "phone").isEmpty()) {
                receiver = new JsonObject();
                receiver.addProperty("user_name", BookServer.str(user, "name"));
                receiver.addProperty("phone", BookServer.str(user, "phone"));
            }
            if (receiver != null) {
                JsonObject r = new JsonObject();
                r.add("user_name", receiver.get("user_name"));
                r.add("phone", receiver.get("phone"));
                item.add("receiver", r);
            }
            JsonObject card = card(s, user, lib.get("lib_no").getAsString(), null);
            if (card != null) {
                JsonObject c = new JsonObject();
                c.add("card_no", card.get("card_no"));
                c.addProperty("user_name", BookServer.str(card, "user_name"));
                c.add("lib_no", lib.get("lib_no"));
                c.add("name", lib.get("name"));
                c.addProperty("number", BookServer.num(card, "borrow_nums", 0));
                c.addProperty("free_number", free(s, card));
                item.add("library_card", c);
            }
            out.add("item", item);
        });
        s.on("order_submit", (data, out) -> {
            JsonObject user = s.user(data);
            JsonObject lib = library(s, BookServer.str(data, "lib_no"));
            List<JsonObject> books = BookServer.objects(list(data, "books"));
            if (books.isEmpty()) {
                throw new BookServer.Refused(3002, "没有选择图书");
            }
            JsonObject card = card(s, user, lib.get("lib_no").getAsString(), BookServer.str(obj(data, "card"), "card_no"));
            if (card == null) {
                throw new BookServer.Refused(3003, "借阅卡无效");
            }
            JsonObject receiver = obj(data, "user");
            if (BookServer.str(receiver, "user_name").isEmpty() || BookServer.str(receiver, "phone").isEmpty()) {
                throw new BookServer.Refused(3004, "请选择联系人");
            }
            JsonObject delivery = obj(data, "delivery");
            String to;
            int type = BookServer.num(delivery, "type", 0);
            if (type == 1) {
                JsonObject p = point(s, BookServer.str(delivery, "point_id"));
                if (p == null) {
                    throw new BookServer.Refused(3005, "书栈不存在");
                }
                to = p.get("point_name").getAsString();
            } else if (type == 2) {
                String[] names = regionNames(s, BookServer.str(delivery, "region"));
                if (names == null || !names[3].equals(BookServer.str(delivery, "city"))
                        || BookServer.str(delivery, "detail").isEmpty()) {
                    throw new BookServer.Refused(3006, "请选择收货地址");
                }
                to = names[0] + names[1] + names[2] + BookServer.str(delivery, "detail");
            } else {
                throw new BookServer.Refused(3006, "请选择配送方式");
            }
            JsonObject fee = fee(s, type);
            JsonObject sent = obj(data, "fee");
            for (String k : new String[] {"express", "pledge", "other"}) {
                if (BookServer.num(sent, k, 0) != fee.get(k).getAsInt()) {
                    throw new BookServer.Refused(3007, "费用有误");
                }
            }
            List<JsonObject> taken = new ArrayList<>();
            for (JsonObject b : books) {
                JsonObject inBag = inBag(s, id(user), lib.get("lib_no").getAsString(), BookServer.str(b, "bib_no"));
                if (inBag == null || remain(inBag) <= 0) {
                    throw new BookServer.Refused(3008, "图书不在书包中或已失效");
                }
                taken.add(inBag);
            }
            if (books.size() > free(s, card)) {
                throw new BookServer.Refused(3009, "借阅卡可借数量不足");
            }
            JsonArray orders = list(s.db, "orders");
            int total = fee.get("express").getAsInt() + fee.get("pledge").getAsInt() + fee.get("other").getAsInt();
            int status = total > 0 ? UNPAID : TO_CONFIRM;
            Date now = new Date();
            SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JsonObject order = new JsonObject();
            order.addProperty("order_id", "BO" + System.currentTimeMillis() % 100000000 + (orders.size() + 1));
            order.addProperty("user_id", id(user));
            order.addProperty("order_status", status);
            order.addProperty("order_date", minutes.format(now));
            order.add("lib_no", lib.get("lib_no"));
            order.add("name", lib.get("name"));
            order.addProperty("post_type", type);
            order.addProperty("fetch_code", "");
            order.addProperty("delivery_id", "");
            order.addProperty("remark", status == UNPAID ? "请在30分钟内完成支付" : "订单已提交，等待图书馆受理");
            if (status == UNPAID) {
                order.addProperty("abort_time", minutes.format(new Date(now.getTime() + 30 * 60 * 1000)));
            }
            order.add("card_no", card.get("card_no"));
            order.addProperty("pack_type", BookServer.num(data, "pack_type", 0));
            JsonObject fees = new JsonObject();
            fees.add("express", fee.get("express"));
            fees.add("pledge", fee.get("pledge"));
            fees.add("other_fee", fee.get("other"));
            order.add("fee", fees);
            JsonObject address = new JsonObject();
            address.add("user_name", receiver.get("user_name"));
            address.add("user_phone", receiver.get("phone"));
            address.addProperty("detail", to);
            order.add("address", address);
            JsonArray ordered = new JsonArray();
            for (JsonObject b : taken) {
                JsonObject book = Home.book(s, b.get("isbn").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("book_name", book == null ? "" : book.get("title").getAsString());
                o.addProperty("author", book == null ? "" : book.get("author").getAsString());
                o.add("isbn", b.get("isbn"));
                o.add("bib_no", b.get("bibno"));
                o.addProperty("img", book == null ? "" : BookServer.str(book, "img"));
                o.addProperty("book_status", status);
                ordered.add(o);
                list(s.db, "bags").remove(b);
            }
            order.add("books", ordered);
            orders.add(order);
            JsonObject item = new JsonObject();
            item.add("order_id", order.get("order_id"));
            out.add("item", item);
        });
        s.on("cabinet_area_list", (data, out) -> {
            String city = BookServer.str(data, "city");
            if (Home.city(s, city) == null) {
                throw new BookServer.Refused(3010, "城市不存在");
            }
            JsonArray areas = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject p : BookServer.objects(list(s.db, "order_points"))) {
                if (p.get("city_code").getAsString().equals(city) && !seen.contains(p.get("region_code").getAsString())) {
                    seen.add(p.get("region_code").getAsString());
                    JsonObject a = new JsonObject();
                    a.add("region_code", p.get("region_code"));
                    a.add("region_name", p.get("region"));
                    areas.add(a);
                }
            }
            out.add("item_list", areas);
        });
        s.on("order_points", (data, out) -> {
            String user = BookServer.str(data, "user_id");
            String region = BookServer.str(data, "region");
            JsonObject defaults = obj(s.db, "default_points");
            List<JsonObject> points = new ArrayList<>();
            for (JsonObject p : BookServer.objects(list(s.db, "order_points"))) {
                if (p.get("city_code").getAsString().equals(BookServer.str(data, "city"))
                        && (region.isEmpty() || p.get("region_code").getAsString().equals(region))) {
                    JsonObject item = pointItem(s, p, data);
                    item.addProperty("flag", defaults.has(user) && defaults.get(user).getAsString()
                            .equals(p.get("point_id").getAsString()) ? 1 : 0);
                    if (item.get("distance").getAsDouble() * 1000 <= BookServer.num(data, "distance", Integer.MAX_VALUE)) {
                        points.add(item);
                    }
                }
            }
            points.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
            BookServer.page(points, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("order_point_edit", (data, out) -> {
            JsonObject user = s.user(data);
            JsonObject p = point(s, BookServer.str(data, "point_id"));
            if (p == null || !p.get("city_code").getAsString().equals(BookServer.str(data, "city"))) {
                throw new BookServer.Refused(3005, "书栈不存在");
            }
            obj(s.db, "default_points").add(id(user), p.get("point_id"));
            JsonObject item = new JsonObject();
            item.add("point_id", p.get("point_id"));
            out.add("item", item);
        });
        s.on("apply_point", (data, out) -> {
            JsonObject user = s.user(data);
            String[] names = regionNames(s, BookServer.str(data, "area"));
            if (BookServer.str(data, "user_name").isEmpty() || BookServer.str(data, "content").isEmpty()) {
                throw new BookServer.Refused(6001, "请完善信息后继续");
            }
            if (!BookServer.str(data, "contact").matches("1\\d{10}")) {
                throw new BookServer.Refused(6002, "联系电话有误");
            }
            if (names == null || !names[3].equals(BookServer.str(data, "city"))
                    || !names[4].equals(BookServer.str(data, "province"))) {
                throw new BookServer.Refused(6003, "地区有误");
            }
            JsonArray applications = list(s.db, "point_applications");
            JsonObject a = new JsonObject();
            a.addProperty("apply_id", String.valueOf(applications.size() + 1));
            a.addProperty("user_id", id(user));
            for (String k : new String[] {"user_name", "contact", "province", "city", "area", "content"}) {
                a.addProperty(k, BookServer.str(data, k));
            }
            a.addProperty("create_time", format(new Date()));
            applications.add(a);
            out.add("item", a);
        });

        s.on("order_addresss", (data, out) -> {
            JsonObject user = s.user(data);
            JsonArray items = new JsonArray();
            for (JsonObject a : BookServer.objects(list(s.db, "addresses"))) {
                if (owned(a, user) && a.get("city_code").getAsString().equals(BookServer.str(data, "city"))) {
                    items.add(addressItem(s, a));
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("remark", "送书上门每单快递费" + fee(s, 2).get("express").getAsInt() / 100.0 + "元");
            out.add("item", item);
            out.add("item_list", items);
        });
        s.on("order_address_edit", (data, out) -> {
            JsonObject user = s.user(data);
            int operate = BookServer.num(data, "operate", -1);
            JsonArray addresses = list(s.db, "addresses");
            JsonObject a = null;
            for (JsonObject o : BookServer.objects(addresses)) {
                if (owned(o, user) && o.get("address_id").getAsString().equals(BookServer.str(data, "address_id"))) {
                    a = o;
                }
            }
            if (operate != 0 && a == null) {
                throw new BookServer.Refused(5003, "地址不存在");
            }
            if (operate == 2) {
                addresses.remove(a);
            } else if (operate == 0 || operate == 1) {
                String[] names = regionNames(s, BookServer.str(data, "region"));
                if (names == null || !names[3].equals(BookServer.str(data, "city"))
                        || !names[4].equals(BookServer.str(data, "province")) || BookServer.str(data, "detail").isEmpty()) {
                    throw new BookServer.Refused(5004, "请完善地址信息");
                }
                if (a == null) {
                    a = new JsonObject();
                    a.addProperty("address_id", "A" + System.currentTimeMillis() % 100000000 + (addresses.size() + 1));
                    a.addProperty("user_id", id(user));
                    addresses.add(a);
                }
                a.addProperty("province", names[0]);
                a.addProperty("province_code", names[4]);
                a.addProperty("city", names[1]);
                a.addProperty("city_code", names[3]);
                a.addProperty("region", names[2]);
                a.addProperty("region_code", BookServer.str(data, "region"));
                a.addProperty("detail", BookServer.str(data, "detail"));
                a.addProperty("flag", BookServer.num(data, "flag", 0) == 1 ? 1 : 0);
                for (JsonObject o : BookServer.objects(addresses)) {
                    if (o != a && owned(o, user) && a.get("flag").getAsInt() == 1) {
                        o.addProperty("flag", 0);
                    }
                }
            } else {
                throw new BookServer.Refused(5002, "不支持的操作");
            }
            JsonObject item = new JsonObject();
            item.add("address_id", a.get("address_id"));
            out.add("item", item);
        });
        s.on("order_user", (data, out) -> {
            JsonObject user = s.user(data);
            JsonArray items = new JsonArray();
            for (JsonObject c : BookServer.objects(list(s.db, "contacts"))) {
                if (owned(c, user)) {
                    items.add(c);
                }
            }
            out.add("item_list", items);
        });
        s.on("order_user_edit", (data, out) -> {
            JsonObject user = s.user(data);
            int operate = BookServer.num(data, "operate", -1);
            JsonArray contacts = list(s.db, "contacts");
            JsonObject c = null;
            for (JsonObject o : BookServer.objects(contacts)) {
                if (owned(o, user) && o.get("contact_id").getAsString().equals(BookServer.str(data, "contact_id"))) {
                    c = o;
                }
            }
            if (operate != 0 && c == null) {
                throw new BookServer.Refused(5003, "联系人不存在");
            }
            if (operate == 1) {
                contacts.remove(c);
            } else if (operate == 0 || operate == 2) {
                if (BookServer.str(data, "user_name").isEmpty() || !BookServer.str(data, "phone").matches("1\\d{10}")) {
                    throw new BookServer.Refused(5001, "请输入有效的联系人姓名和联系电话");
                }
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("contact_id", "C" + System.currentTimeMillis() % 100000000 + (contacts.size() + 1));
                    c.addProperty("user_id", id(user));
                    contacts.add(c);
                }
                c.addProperty("user_name", BookServer.str(data, "user_name"));
                c.addProperty("phone", BookServer.str(data, "phone"));
                c.addProperty("flag", BookServer.num(data, "flag", 0) == 1 ? 1 : 0);
                for (JsonObject o : BookServer.objects(contacts)) {
                    if (o != c && owned(o, user) && c.get("flag").getAsInt() == 1) {
                        o.addProperty("flag", 0);
                    }
                }
            } else {
                throw new BookServer.Refused(5002, "不支持的操作");
            }
            JsonObject item = new JsonObject();
            item.add("contact_id", c.get("contact_id"));
            out.add("item", item);
        });
    }

    static String id(JsonObject user) {
        return user.get("user_id").getAsString();
    }

    static boolean owned(JsonObject record, JsonObject user) {
        return BookServer.str(record, "user_id").equals(id(user));
    }

    /** The array under key, made empty where the state has none yet. */
    static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    /** The user's bag records, each stamped with its create_time when first seen. */
    static List<JsonObject> bagOf(BookServer s, String user) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject b : BookServer.objects(list(s.db, "bags"))) {
            if (b.get("user_id").getAsString().equals(user)) {
                if (!b.has("create_time")) {
                    b.addProperty("create_time", format(new Date()));
                }
                result.add(b);
            }
        }
        return result;
    }

    static JsonObject inBag(BookServer s, String user, String libNo, String bibno) {
        for (JsonObject b : bagOf(s, user)) {
            if (b.get("lib_no").getAsString().equals(libNo) && b.get("bibno").getAsString().equals(bibno)) {
                return b;
            }
        }
        return null;
    }

    static JsonObject bagBook(BookServer s, JsonObject b) {
        JsonObject book = Home.book(s, b.get("isbn").getAsString());
        JsonObject o = new JsonObject();
        o.add("isbn", b.get("isbn"));
        o.add("bib_no", b.get("bibno"));
        o.addProperty("book_name", book == null ? "" : book.get("title").getAsString());
        o.addProperty("author", book == null ? "" : book.get("author").getAsString());
        o.addProperty("img", book == null ? "" : BookServer.str(book, "img"));
        o.add("create_time", b.get("create_time"));
        o.addProperty("remain_time", Math.max(0, remain(b)));
        return o;
    }

    /** Seconds the bag still keeps the book; create_time is "yyyy-MM-dd HH:mm:ss" or epoch milliseconds. */
    static long remain(JsonObject b) {
        String created = b.get("create_time").getAsString();
        try {
            long at = created.matches("\\d+") ? Long.parseLong(created)
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created).getTime();
            return HOLD - (System.currentTimeMillis() - at) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    static JsonObject library(BookServer s, String libNo) throws BookServer.Refused {
        JsonObject lib = Cards.library(s, libNo);
        if (lib == null) {
            throw new BookServer.Refused(3001, "图书馆不存在");
        }
        return lib;
    }

    /** The user's bound card for the library (the given card number, or any where cardNo is null), as Cards
     * shows it: card_no, user_name and its type's borrow_nums. */
    static JsonObject card(BookServer s, JsonObject user, String libNo, String cardNo) {
        for (JsonObject c : BookServer.objects(list(s.db, "bound_cards"))) {
            if (owned(c, user) && BookServer.str(c, "lib_no").equals(libNo)
                    && (cardNo == null || BookServer.str(c, "card_no").equals(cardNo))) {
                return Cards.shown(s, c);
            }
        }
        return null;
    }

    /** How many more books the card may borrow: its borrow_nums less the books of its open orders. */
    static int free(BookServer s, JsonObject card) {
        int used = 0;
        for (JsonObject o : BookServer.objects(list(s.db, "orders"))) {
            if (BookServer.str(o, "card_no").equals(BookServer.str(card, "card_no"))) {
                used += o.get("order_status").getAsInt() < DONE ? o.getAsJsonArray("books").size() : 0;
            }
        }
        return BookServer.num(card, "borrow_nums", 0) - used;
    }

    /** The fees of a delivery type (1 pick-up point, 2 home), in cents. */
    static JsonObject fee(BookServer s, int type) {
        return BookServer.copy(obj(s.db, "delivery_fees").getAsJsonObject(type == 1 ? "point" : "door"));
    }

    static JsonObject point(BookServer s, String pointId) {
        for (JsonObject p : BookServer.objects(list(s.db, "order_points"))) {
            if (p.get("point_id").getAsString().equals(pointId)) {
                return p;
            }
        }
        return null;
    }

    /** A point as the delivery lists read it: type 1, its fee and its distance in km from the request's place. */
    static JsonObject pointItem(BookServer s, JsonObject p, JsonObject request) {
        JsonObject item = BookServer.copy(p);
        item.addProperty("type", 1);
        item.add("fee", fee(s, 1));
        double km = 0;
        try {
            if (request != null) {
                double lng = Double.parseDouble(BookServer.str(request, "x_location"));
                double lat = Double.parseDouble(BookServer.str(request, "y_location"));
                km = Stacks.km(lat, lng, p.get("y_location").getAsDouble(), p.get("x_location").getAsDouble());
            }
        } catch (NumberFormatException e) {
            // no place in the request: no distance
        }
        item.addProperty("distance", String.format(Locale.ROOT, "%.2f", km));
        return item;
    }

    static JsonObject addressItem(BookServer s, JsonObject a) {
        JsonObject item = BookServer.copy(a);
        item.addProperty("type", 2);
        item.add("fee", fee(s, 2));
        return item;
    }

    /** For a district code: province, city and district names, the city code and the province code; or null. */
    static String[] regionNames(BookServer s, String district) {
        for (JsonObject p : BookServer.objects(s.db.getAsJsonArray("regions"))) {
            for (JsonObject c : BookServer.objects(p.getAsJsonArray("cities"))) {
                for (JsonObject a : BookServer.objects(c.getAsJsonArray("areas"))) {
                    if (a.get("code").getAsString().equals(district)) {
                        return new String[] {p.get("name").getAsString(), c.get("name").getAsString(),
                                a.get("name").getAsString(), c.get("code").getAsString(), p.get("code").getAsString()};
                    }
                }
            }
        }
        return null;
    }
}
