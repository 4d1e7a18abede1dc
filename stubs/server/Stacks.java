// Stand-in book server: shared book stacks and their orders.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The stacks (sha_points: a place, its city and the token its QR code carries), the books in them
 * (sha_books: status 0 free, 5 reserved) and the users' stack orders (sha_orders: status 4 waiting
 * to be taken, 5 borrowed, 6 renewed, 7 return accepted, 8 returned). Seeded times are seconds
 * relative to the server's start; answers carry them as Unix seconds.
 */
class Stacks {

    static final long DAY = 24 * 3600;
    /** How long a reserved book waits in its stack to be taken. */
    static final long FETCH_WINDOW = 2 * DAY;
    static final long LOAN = 30 * DAY;

    static void register(BookServer s) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject o : BookServer.objects(s.db.getAsJsonArray("sha_orders"))) {
            for (String key : new String[]{"create_at", "end_date", "return_date"}) {
                o.addProperty(key, o.has(key) ? now + o.get(key).getAsLong() : 0);
            }
        }
        Random random = new Random();

        s.on("sha_point_list", (data, out) -> {
            String city = BookServer.str(data, "city");
            String region = BookServer.str(data, "region");
            double lng, lat;
            try {
                lng = Double.parseDouble(BookServer.str(data, "x_location"));
                lat = Double.parseDouble(BookServer.str(data, "y_location"));
            } catch (NumberFormatException e) {
                throw new BookServer.Refused(2, "定位信息无效");
            }
            if (city.isEmpty()) {
                throw new BookServer.Refused(2, "请选择城市");
            }
            String distance = BookServer.str(data, "distance");
            double max = distance.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(distance) / 1000; // metres
            List<JsonObject> points = new ArrayList<>();
            for (JsonObject p : BookServer.objects(s.db.getAsJsonArray("sha_points"))) {
                // a six-digit city code (370100) names the same city as the region list's four digits (3701)
                String code = p.get("city_code").getAsString();
                if (!city.startsWith(code) && !code.startsWith(city)
                        || !region.isEmpty() && !region.equals(p.get("region_code").getAsString())) {
                    continue;
                }
                double km = km(lat, lng, p.get("y_location").getAsDouble(), p.get("x_location").getAsDouble());
                if (km <= max) {
                    JsonObject point = BookServer.copy(p);
                    point.remove("channel_id");
                    point.addProperty("type", 1);
                    point.addProperty("distance", String.format(Locale.ROOT, "%.2f", km));
                    points.add(point);
                }
            }
            points.sort(Comparator.comparingDouble(p -> Double.parseDouble(p.get("distance").getAsString())));
            BookServer.page(points, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 20), out);
        });

        s.on("sha_book_list", (data, out) -> {
            JsonObject point = point(s, BookServer.str(data, "point_id"));
            String tag = BookServer.str(data, "tag");
            List<JsonObject> books = new ArrayList<>();
            JsonObject counts = new JsonObject();
            int total = 0;
            for (JsonObject b : BookServer.objects(s.db.getAsJsonArray("sha_books"))) {
                if (!b.get("point_id").equals(point.get("point_id"))) {
                    continue;
                }
                JsonObject book = Home.book(s, b.get("isbn").getAsString());
                String bookTag = book.get("tag").getAsString();
                total++;
                counts.addProperty(bookTag, counts.has(bookTag) ? counts.get(bookTag).getAsInt() + 1 : 1);
                if (tag.isEmpty() || tag.equals(bookTag)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("isbn", book.get("isbn").getAsString());
                    item.addProperty("title", book.get("title").getAsString());
                    item.addProperty("img", "");
                    item.addProperty("cab_order_id", b.get("cab_order_id").getAsString());
                    item.add("status", b.get("status"));
                    books.add(item);
                }
            }
            BookServer.page(books, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 12), out);
            JsonArray tags = new JsonArray();
            for (String t : counts.keySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("tag", t);
                o.addProperty("nums", counts.get(t).getAsString());
                tags.add(o);
            }
            out.getAsJsonObject("meta").addProperty("total", total);
            out.getAsJsonObject("meta").add("tag_list", tags);
        });

        // a book of a stack as its detail screen shows it: status 4 free to reserve, 5 reserved, and self_booked 1
        // with the order_id when the reservation is the user's own
        s.on("sha_book_detail", (data, out) -> {
            JsonObject b = shelved(s, BookServer.str(data, "cab_order_id"));
            if (!b.get("isbn").getAsString().equals(BookServer.str(data, "isbn"))) {
                throw new BookServer.Refused(2, "图书不存在");
            }
            JsonObject item = Books.view(s, Home.book(s, b.get("isbn").getAsString()));
            item.add("cab_order_id", b.get("cab_order_id"));
            item.add("bk_code", b.get("bk_code"));
            item.addProperty("status", b.get("status").getAsInt() == 5 ? 5 : 4);
            item.addProperty("self_booked", 0);
            for (JsonObject o : BookServer.objects(s.db.getAsJsonArray("sha_orders"))) {
                if (o.get("cab_order_id").equals(b.get("cab_order_id")) && o.get("status").getAsInt() == 4
                        && o.get("user_id").getAsString().equals(BookServer.str(data, "user_id"))) {
                    item.addProperty("self_booked", 1);
                    item.add("order_id", o.get("order_id"));
                }
            }
            out.add("item", item);
        });

        // reserves a free book of a stack for a member: a new order waiting to be taken, the book reserved
        s.on("sha_order_submit", (data, out) -> {
            JsonObject member = Wallet.member(s, BookServer.str(data, "user_id"));
            if (member == null || member.get("end_date").getAsLong() <= System.currentTimeMillis() / 1000) {
                throw new BookServer.Refused(10701, "请先开通会员");
            }
            JsonObject b = shelved(s, BookServer.str(data, "cab_order_id"));
            if (!b.get("point_id").getAsString().equals(BookServer.str(data, "point_id"))
                    || !b.get("bk_code").getAsString().equals(BookServer.str(data, "bk_code"))) {
                throw new BookServer.Refused(2, "图书信息不符");
            }
            if (b.get("status").getAsInt() != 0) {
                throw new BookServer.Refused(3, "该书已被预订");
            }
            JsonArray orders = s.db.getAsJsonArray("sha_orders");
            int next = 1;
            for (JsonObject e : BookServer.objects(orders)) {
                next = Math.max(next, Integer.parseInt(e.get("order_id").getAsString().substring(1)) + 1);
            }
            JsonObject o = new JsonObject();
            o.addProperty("order_id", String.format("S%03d", next));
            o.add("user_id", member.get("user_id"));
            for (String key : new String[]{"cab_order_id", "bk_code", "isbn", "point_id"}) {
                o.add(key, b.get(key));
            }
            o.addProperty("status", 4);
            o.addProperty("create_at", System.currentTimeMillis() / 1000);
            orders.add(o);
            b.addProperty("status", 5);
            JsonObject item = new JsonObject();
            item.add("order_id", o.get("order_id"));
            out.add("item", item);
        });

        s.on("sha_order_list", (data, out) -> {
            String userId = s.user(data).get("user_id").getAsString();
            int type = BookServer.num(data, "type", 1);
            long time = System.currentTimeMillis() / 1000;
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : BookServer.objects(s.db.getAsJsonArray("sha_orders"))) {
                int status = o.get("status").getAsInt();
                if (!o.get("user_id").getAsString().equals(userId)
                        || (type == 1 ? status != 4 : type == 2 ? status != 5 && status != 6 : status != 7 && status != 8)) {
                    continue;
                }
                JsonObject book = Home.book(s, o.get("isbn").getAsString());
                JsonObject item = new JsonObject();
                for (String key : new String[]{"order_id", "cab_order_id", "bk_code", "create_at", "end_date", "return_date", "status"}) {
                    item.add(key, o.get(key));
                }
                item.addProperty("title", book.get("title").getAsString());
                item.addProperty("author", book.get("author").getAsString());
                item.addProperty("img", "");
                item.addProperty("point_name", point(s, o.get("point_id").getAsString()).get("point_name").getAsString());
                item.addProperty("remainTime", status == 4 ? Math.max(0, o.get("create_at").getAsLong() + FETCH_WINDOW - time) : 0);
                orders.add(item);
            }
            orders.sort(Comparator.comparingLong((JsonObject o) -> o.get("create_at").getAsLong()).reversed());
            BookServer.page(orders, BookServer.num(data, "page", 1), BookServer.num(data, "page_num", 20), out);
        });

        s.on("sha_fetch_code", (data, out) -> {
            JsonObject order = null;
            for (JsonObject o : BookServer.objects(s.db.getAsJsonArray("sha_orders"))) {
                if (o.get("cab_order_id").getAsString().equals(BookServer.str(data, "cab_order_id")) && o.get("status").getAsInt() == 4) {
                    order = o;
                }
            }
            if (order == null) {
                throw new BookServer.Refused(2, "没有待取的图书");
            }
            if (!order.has("fetch_code")) {
                order.addProperty("fetch_code", String.format("%06d", random.nextInt(1000000)));
            }
            JsonObject item = new JsonObject();
            item.add("fetch_code", order.get("fetch_code"));
            out.add("item", item);
        });

        s.on("sha_cancle_book", (data, out) -> {
            JsonObject order = order(s, data);
            if (order.get("status").getAsInt() != 4) {
                throw new BookServer.Refused(3, "该订单不能取消");
            }
            s.db.getAsJsonArray("sha_orders").remove(order);
            for (JsonObject b : BookServer.objects(s.db.getAsJsonArray("sha_books"))) {
                if (b.get("cab_order_id").equals(order.get("cab_order_id"))) {
                    b.addProperty("status", 0);
                }
            }
        });

        s.on("sha_reloan_book", (data, out) -> {
            JsonObject order = order(s, data);
            if (!order.get("bk_code").getAsString().equals(BookServer.str(data, "bk_code"))) {
                throw new BookServer.Refused(2, "图书条码不符");
            }
            if (order.get("status").getAsInt() != 5) {
                throw new BookServer.Refused(3, order.get("status").getAsInt() == 6 ? "已续借过" : "该图书不能续借");
            }
            order.addProperty("status", 6);
            order.addProperty("end_date", order.get("end_date").getAsLong() + LOAN);
        });

        // a scanned stack QR code: the user's books waiting in that stack are taken out and borrowed
        s.on("order_query_internal", (data, out) -> {
            JsonObject user = null;
            for (JsonObject u : BookServer.objects(s.db.getAsJsonArray("users"))) {
                if (!BookServer.str(data, "phone").isEmpty() && BookServer.str(u, "phone").equals(BookServer.str(data, "phone"))) {
                    user = u;
                }
            }
            if (user == null) {
                throw new BookServer.Refused(1001, "用户不存在");
            }
            JsonObject point = point(s, BookServer.str(data, "point_id"));
            if (!point.get("channel_id").getAsString().equals(BookServer.str(data, "channel_id"))) {
                throw new BookServer.Refused(2, "二维码无效");
            }
            if (!BookServer.str(data, "type").equals("1")) {
                throw new BookServer.Refused(3, "不支持的操作");
            }
            long time = System.currentTimeMillis() / 1000;
            JsonArray taken = new JsonArray();
            for (JsonObject o : BookServer.objects(s.db.getAsJsonArray("sha_orders"))) {
                if (o.get("user_id").equals(user.get("user_id")) && o.get("point_id").equals(point.get("point_id"))
                        && o.get("status").getAsInt() == 4 && o.get("create_at").getAsLong() + FETCH_WINDOW > time) {
                    o.addProperty("status", 5);
                    o.addProperty("end_date", time + LOAN);
                    taken.add(o.get("order_id"));
                    JsonArray books = s.db.getAsJsonArray("sha_books");
                    for (JsonElement b : books) {
                        if (b.getAsJsonObject().get("cab_order_id").equals(o.get("cab_order_id"))) {
                            books.remove(b);
                            break;
                        }
                    }
                }
            }
            if (taken.size() == 0) {
                throw new BookServer.Refused(10, "此书栈还没有您的书籍");
            }
            out.add("item_list", taken);
        });
    }

    static JsonObject point(BookServer s, String pointId) throws BookServer.Refused {
        for (JsonObject p : BookServer.objects(s.db.getAsJsonArray("sha_points"))) {
            if (p.get("point_id").getAsString().equals(pointId)) {
                return p;
            }
        }
        throw new BookServer.Refused(2, "书栈不存在");
    }

    /** The book in a stack that cab_order_id names, or a refusal. */
    static JsonObject shelved(BookServer s, String cabOrderId) throws BookServer.Refused {
        for (JsonObject b : BookServer.objects(s.db.getAsJsonArray("sha_books"))) {
            if (b.get("cab_order_id").getAsString().equals(cabOrderId)) {
                return b;
            }
        }
        throw new BookServer.Refused(2, "图书不存在");
    }

    /** The request's user's order that order_id names, or a refusal. */
    static JsonObject order(BookServer s, JsonObject data) throws BookServer.Refused {
        String userId = s.user(data).get("user_id").getAsString();
        for (JsonObject o : BookServer.objects(s.db.getAsJsonArray("sha_orders"))) {
            if (o.get("order_id").getAsString().equals(BookServer.str(data, "order_id")) && o.get("user_id").getAsString().equals(userId)) {
                return o;
            }
        }
        throw new BookServer.Refused(2, "订单不存在");
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
