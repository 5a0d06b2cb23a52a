// Server stand-in (see README): the equipment market, shop, orders, inventory and address calls.
import java.util.Map;

final class Market {

    static void register() {
        Server.ROUTES.put("/api/myself/myorder", Market::myOrders);
        Server.ROUTES.put("/api/myself/ordermanager", Market::managedOrders);
        Server.ROUTES.put("/api/order/info", Market::orderInfo);
        Server.ROUTES.put("/api/order/cancel", Market::cancelOrder);
        Server.ROUTES.put("/api/order/verify", Market::verifyOrder);
        Server.ROUTES.put("/api/order/comment", Market::commentOrder);
        Server.ROUTES.put("/api/myself/address", Market::addresses);
        Server.ROUTES.put("/api/myself/address/update", Market::upAddress);
    }

    static String uid(Map<String, Object> user) {
        return String.valueOf(user.get("id"));
    }

    static int flag(Map<String, Object> row, String field) {
        Object v = row.get(field);
        return v == null ? 0 : Integer.parseInt(String.valueOf(v));
    }

    /** the buyer's orders: type 0 all, 1 unpaid, 2 paid and not yet commented, 3 cancelled */
    private static Object myOrders(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String me = uid(user);
        int type = r.intParam("type", 0);
        return Server.portalPage(r, Server.store.select("orders", o -> {
            if (!me.equals(String.valueOf(o.get("userid")))) return false;
            boolean deleted = flag(o, "is_delete") == 1;
            switch (type) {
                case 1: return !deleted && flag(o, "is_pay") == 0;
                case 2: return !deleted && flag(o, "is_pay") == 1 && flag(o, "is_comment") == 0;
                case 3: return deleted;
                default: return true;
            }
        }));
    }

    /** the orders of the seller's goods: type 0 all, 1 paid and not yet received, 2 received */
    private static Object managedOrders(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String me = uid(user);
        int type = r.intParam("type", 0);
        return Server.portalPage(r, Server.store.select("orders", o -> {
            if (!me.equals(String.valueOf(o.get("seller")))) return false;
            boolean deleted = flag(o, "is_delete") == 1;
            switch (type) {
                case 1: return !deleted && flag(o, "is_pay") == 1 && flag(o, "is_verify") == 0;
                case 2: return !deleted && flag(o, "is_verify") == 1;
                default: return true;
            }
        }));
    }

    /** the order by id, for its buyer or seller */
    private static Map<String, Object> order(Server.Request r, Map<String, Object> user) {
        Map<String, Object> o = Server.store.find("orders", "id", r.param("id"));
        if (o == null) return null;
        String me = uid(user);
        if (!me.equals(String.valueOf(o.get("userid"))) && !me.equals(String.valueOf(o.get("seller")))) return null;
        return o;
    }

    private static Object orderInfo(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> o = order(r, user);
        if (o == null) return Server.portal(1, "订单不存在", null);
        return Server.portal(0, "ok", Server.map("id", o.get("id"), "express", o.get("express"),
                "express_number", o.get("express_number"), "freight", o.get("freight"), "consignee", o.get("consignee"),
                "phone", o.get("phone"), "address", o.get("address"), "price", o.get("price"), "count", o.get("count"),
                "pay", flag(o, "is_pay") == 1 ? "已付款" : "未付款"));
    }

    /** only the buyer cancels, and only an unpaid order */
    private static Object cancelOrder(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> o = order(r, user);
        if (o == null || !uid(user).equals(String.valueOf(o.get("userid")))) return Server.portal(1, "订单不存在", null);
        if (flag(o, "is_delete") == 1) return Server.portal(1, "订单已取消", null);
        if (flag(o, "is_pay") == 1) return Server.portal(1, "您已付款,无法取消", null);
        o.put("is_delete", 1);
        return Server.portal(0, "取消成功", null);
    }

    /** the buyer confirms a paid order as received */
    private static Object verifyOrder(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> o = order(r, user);
        if (o == null || !uid(user).equals(String.valueOf(o.get("userid")))) return Server.portal(1, "订单不存在", null);
        if (flag(o, "is_pay") == 0 || flag(o, "is_delete") == 1) return Server.portal(1, "订单未付款", null);
        o.put("is_verify", 1);
        return Server.portal(0, "确认成功", null);
    }

    private static Object commentOrder(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> o = order(r, user);
        if (o == null || !uid(user).equals(String.valueOf(o.get("userid")))) return Server.portal(1, "订单不存在", null);
        if (r.param("comment").isEmpty()) return Server.portal(1, "评论内容不能为空", null);
        if (flag(o, "is_pay") == 0 || flag(o, "is_comment") == 1) return Server.portal(1, "该订单不能评价", null);
        o.put("is_comment", 1);
        o.put("comment", r.param("comment"));
        return Server.portal(0, "评价成功", null);
    }

    private static Object addresses(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String me = uid(user);
        return Server.portalPage(r, Server.store.select("addresses", a -> me.equals(String.valueOf(a.get("userid")))));
    }

    /** id 0 adds an address; another id changes the user's own address */
    private static Object upAddress(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String recipient = r.param("recipient");
        String phone = r.param("phone");
        String address = r.param("address");
        if (recipient.isEmpty() || phone.isEmpty() || address.isEmpty()) return Server.portal(1, "请填写完整地址", null);
        int id = r.intParam("id", 0);
        if (id == 0) {
            Server.store.insert("addresses", Server.map("userid", user.get("id"), "recipient", recipient,
                    "phone", phone, "address", address));
            return Server.portal(0, "添加成功", null);
        }
        Map<String, Object> a = Server.store.find("addresses", "id", String.valueOf(id));
        if (a == null || !uid(user).equals(String.valueOf(a.get("userid")))) return Server.portal(1, "地址不存在", null);
        a.put("recipient", recipient);
        a.put("phone", phone);
        a.put("address", address);
        return Server.portal(0, "修改成功", null);
    }
}
