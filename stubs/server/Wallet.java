// Stand-in book server: wallet, points and membership (balances, transactions, member levels and their prices,
// members, exchange codes) and payment orders. A payment order only records the order as unpaid: nothing here
// ever marks a payment paid, credits a balance or grants a membership for money.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Wallet {

    static void register(BookServer s) {
        s.on("user_account", (data, out) -> {
            String userId = BookServer.str(s.user(data), "user_id");
            JsonObject item = new JsonObject();
            item.addProperty("balance", 0);
            item.addProperty("integral", 0);
            for (JsonObject a : BookServer.objects(s.db.getAsJsonArray("accounts"))) {
                if (BookServer.str(a, "user_id").equals(userId)) {
                    item = BookServer.copy(a);
                }
            }
            out.add("item", item);
        });
        // the user's transactions of one kind of money (0 money, 1 points), newest first
        s.on("trans_order", (data, out) -> {
            String userId = BookServer.str(s.user(data), "user_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : BookServer.objects(s.db.getAsJsonArray("transactions"))) {
                if (BookServer.str(t, "user_id").equals(userId)
                        && BookServer.str(t, "money_type").equals(BookServer.str(data, "money_type"))) {
                    list.add(t);
                }
            }
            list.sort(Comparator.comparing((JsonObject t) -> BookServer.str(t, "create_at") + BookServer.str(t, "order_id")).reversed());
            BookServer.page(list, BookServer.num(data, "page", 1), BookServer.num(data, "page_nums", 10), out);
        });
        s.on("trans_detail", (data, out) -> {
            JsonObject t = transaction(s, BookServer.str(s.user(data), "user_id"), BookServer.str(data, "order_id"));
            if (t == null) {
                throw new BookServer.Refused(3001, "交易不存在");
            }
            out.add("item", t);
        });
        s.on("member_menu", (data, out) -> out.add("item_list", s.db.getAsJsonArray("member_levels")));
        // the user's membership, if any: status 1 while it runs, 2 once its end date has passed
        s.on("user_member", (data, out) -> {
            JsonObject m = member(s, BookServer.str(s.user(data), "user_id"));
            if (m != null) {
                JsonObject item = BookServer.copy(m);
                item.addProperty("level_name", BookServer.str(level(s, BookServer.str(m, "level_id")), "title"));
                item.addProperty("status", m.get("end_date").getAsLong() > now() ? 1 : 2);
                out.add("item", item);
            }
        });
        // an unpaid order for one price of a member level
        s.on("member_submit", (data, out) -> {
            String userId = BookServer.str(s.user(data), "user_id");
            JsonObject setting = null;
            for (JsonObject p : BookServer.objects(level(s, BookServer.str(data, "level_id")).getAsJsonArray("settings"))) {
                if (BookServer.str(p, "setting_id").equals(BookServer.str(data, "setting_id"))) {
                    setting = p;
                }
            }
            if (setting == null) {
                throw new BookServer.Refused(3003, "会员套餐不存在");
            }
            JsonObject t = newTransaction(s, userId, 3, setting.get("amount").getAsLong());
            t.addProperty("level_id", BookServer.str(data, "level_id"));
            t.addProperty("setting_id", BookServer.str(setting, "setting_id"));
            JsonObject item = new JsonObject();
            item.addProperty("order_id", BookServer.str(t, "order_id"));
            out.add("item", item);
        });
        // redeems an exchange code: the code's level for its days, added to a running membership of that level
        s.on("check_excode", (data, out) -> {
            String userId = BookServer.str(s.user(data), "user_id");
            JsonObject code = null;
            for (JsonObject c : BookServer.objects(s.db.getAsJsonArray("exchange_codes"))) {
                if (BookServer.str(c, "excode").equalsIgnoreCase(BookServer.str(data, "excode"))) {
                    code = c;
                }
            }
            if (code == null) {
                throw new BookServer.Refused(3004, "兑换码无效");
            }
            if (!BookServer.str(code, "used_by").isEmpty()) {
                throw new BookServer.Refused(3005, "兑换码已使用");
            }
            JsonObject m = member(s, userId);
            if (m == null) {
                m = new JsonObject();
                m.addProperty("user_id", userId);
                m.addProperty("member_id", "M" + userId);
                m.addProperty("end_date", 0);
                s.db.getAsJsonArray("members").add(m);
            }
            long from = BookServer.str(m, "level_id").equals(BookServer.str(code, "level_id")) ? Math.max(now(), m.get("end_date").getAsLong()) : now();
            m.add("level_id", code.get("level_id"));
            m.addProperty("end_date", from + code.get("days").getAsLong() * 86400);
            code.addProperty("used_by", userId);
        });
        // a payment order for an order of the given kind (flag: 0 borrowing, 1 taking door, 2 library card, 3 member,
        // 4 recharge); it stays unpaid until a payment service reports it paid, which no stand-in does. A borrow
        // order (Bag, Orders) or a courier return (Orders) is paid only while it waits for payment, for its own fees.
        s.on("payment_order", (data, out) -> {
            String userId = BookServer.str(s.user(data), "user_id");
            String orderId = BookServer.str(data, "order_id");
            int flag = BookServer.num(data, "flag", -1);
            int channel = BookServer.num(data, "channel", 0);
            long cents = Math.round(Double.parseDouble(BookServer.str(data, "amount").isEmpty() ? "0" : BookServer.str(data, "amount")) * 100);
            if (orderId.isEmpty()) {
                throw new BookServer.Refused(3006, "订单号不能为空");
            }
            if (flag < 0 || flag > 4 || (channel != 11 && channel != 21)) {
                throw new BookServer.Refused(3007, "支付方式错误");
            }
            if (cents <= 0) {
                throw new BookServer.Refused(3008, "支付金额错误");
            }
            if (flag == 0 || flag == 1) {
                JsonObject o = Orders.find(s.db.getAsJsonArray(flag == 0 ? "orders" : "return_orders"), "order_id", orderId);
                // waiting for payment: a borrow order in state 0, a courier return in state 1
                if (o == null || !BookServer.str(o, "user_id").equals(userId) || o.get("order_status").getAsInt() != (flag == 0 ? 0 : 1)) {
                    throw new BookServer.Refused(3009, "订单不存在或无需支付");
                }
                JsonObject fee = flag == 0 ? o.getAsJsonObject("fee") : null;
                long due = flag == 0 ? fee.get("express").getAsLong() + fee.get("pledge").getAsLong() + fee.get("other_fee").getAsLong()
                        : o.get("express").getAsLong();
                if (due != cents) {
                    throw new BookServer.Refused(3011, "支付金额与订单不符");
                }
            }
            JsonObject t = transaction(s, userId, orderId);
            if (t == null) {
                if (flag == 3) {
                    throw new BookServer.Refused(3009, "订单不存在");
                }
                t = newTransaction(s, userId, flag, cents);
                t.addProperty("order_id", orderId);
            } else if (t.get("status").getAsInt() != 0) {
                throw new BookServer.Refused(3010, "订单已支付");
            } else if (t.get("amount").getAsLong() != cents) {
                throw new BookServer.Refused(3011, "支付金额与订单不符");
            }
            t.addProperty("payment_type", channel);
            t.addProperty("payment_id", "P" + orderId);
            JsonObject item = new JsonObject();
            item.addProperty("payment_id", "P" + orderId);
            item.addProperty("order_str", "out_trade_no=" + orderId + "&total_amount=" + cents / 100.0 + "&channel=" + channel);
            item.addProperty("partnerid", "stand-in");
            item.addProperty("prepayid", "P" + orderId);
            item.addProperty("noncestr", Long.toHexString(cents * 31 + orderId.hashCode()));
            item.addProperty("timestamp", String.valueOf(now()));
            item.addProperty("paySign", Integer.toHexString((item.get("prepayid").getAsString() + item.get("noncestr").getAsString()
                    + item.get("timestamp").getAsString()).hashCode()));
            out.add("item", item);
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject transaction(BookServer s, String userId, String orderId) {
        for (JsonObject t : BookServer.objects(s.db.getAsJsonArray("transactions"))) {
            if (BookServer.str(t, "user_id").equals(userId) && BookServer.str(t, "order_id").equals(orderId)) {
                return t;
            }
        }
        return null;
    }

    /** A new unpaid money transaction of the user: paying out, or for a recharge (order type 4) paying in. */
    static JsonObject newTransaction(BookServer s, String userId, int orderType, long cents) {
        JsonArray all = s.db.getAsJsonArray("transactions");
        LocalDateTime time = LocalDateTime.now();
        JsonObject t = new JsonObject();
        t.addProperty("order_id", "T" + time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", all.size()));
        t.addProperty("user_id", userId);
        t.addProperty("payment_id", "");
        t.addProperty("create_at", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        t.addProperty("money_type", 0);
        t.addProperty("order_type", orderType);
        t.addProperty("type", orderType == 4 ? 2 : 1);
        t.addProperty("status", 0);
        t.addProperty("payment_type", 0);
        t.addProperty("amount", cents);
        all.add(t);
        return t;
    }

    static JsonObject member(BookServer s, String userId) {
        for (JsonObject m : BookServer.objects(s.db.getAsJsonArray("members"))) {
            if (BookServer.str(m, "user_id").equals(userId)) {
                return m;
            }
        }
        return null;
    }

    static JsonObject level(BookServer s, String levelId) throws BookServer.Refused {
        for (JsonObject l : BookServer.objects(s.db.getAsJsonArray("member_levels"))) {
            if (BookServer.str(l, "level_id").equals(levelId)) {
                return l;
            }
        }
        throw new BookServer.Refused(3002, "会员等级不存在");
    }
}
