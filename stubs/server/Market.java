// Server stand-in (see README): the equipment market, shop, orders, inventory and address calls.
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
        Server.ROUTES.put("/api/materials/list", Market::goodsList);
        Server.ROUTES.put("/api/materials/menu", Market::menu);
        Server.ROUTES.put("/api/materials/info", Market::goodsInfo);
        Server.ROUTES.put("/api/materials/comment", Market::goodsComments);
        Server.ROUTES.put("/api/materials/collect", Market::collect);
        Server.ROUTES.put("/api/materials/intention", Market::intention);
        Server.ROUTES.put("/api/shop/list", Market::shops);
        Server.ROUTES.put("/api/shop/goods", Market::shopGoods);
        Server.ROUTES.put("/api/order/create", Market::createOrder);
        Server.ROUTES.put("/api/myself/myinventory", Market::inventory);
        Server.ROUTES.put("/api/myself/putaway", Market::putaway);
        Server.ROUTES.put("/api/myself/mycollect", Market::myCollects);
        Server.ROUTES.put("/api/myself/mylesase", r -> myOrderedGoods(r, 3));
        Server.ROUTES.put("/api/myself/central", r -> myOrderedGoods(r, 2));
    }

    private static boolean onShelf(Map<String, Object> g) {
        return flag(g, "tag") == 1;
    }

    /** an attribute of the goods (品牌, 型号), or "" */
    private static String attr(Map<String, Object> g, String key) {
        Object attrs = g.get("attrs");
        if (attrs instanceof List) {
            for (Object a : (List<?>) attrs) {
                Map<?, ?> m = (Map<?, ?>) a;
                if (key.equals(m.get("key"))) return String.valueOf(m.get("value"));
            }
        }
        return "";
    }

    private static double price(Map<String, Object> g) {
        try {
            return Double.parseDouble(String.valueOf(g.get("price")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** the goods on the shelf: name holds search; type (0 all), model and brand when given;
     * screen 1 in stock, 2 priced, 3 price on request; sort 1 price up, 2 price down, 3 stock down */
    private static Object goodsList(Server.Request r) {
        String search = r.param("search");
        int type = r.intParam("type", 0);
        String model = r.param("model");
        String brand = r.param("brand");
        int screen = r.intParam("screen", 0);
        List<Map<String, Object>> rows = Server.store.select("goods", g -> onShelf(g)
                && String.valueOf(g.get("name")).contains(search)
                && (type == 0 || flag(g, "type") == type)
                && (model.isEmpty() || model.equals(attr(g, "型号")))
                && (brand.isEmpty() || brand.equals(attr(g, "品牌")))
                && (screen != 1 || flag(g, "stock") > 0)
                && (screen != 2 || price(g) != 0)
                && (screen != 3 || price(g) == 0));
        switch (r.intParam("sort", 0)) {
            case 1: rows.sort((a, b) -> Double.compare(price(a), price(b))); break;
            case 2: rows.sort((a, b) -> Double.compare(price(b), price(a))); break;
            case 3: rows.sort((a, b) -> flag(b, "stock") - flag(a, "stock")); break;
            default: break;
        }
        return Server.portalPage(r, rows);
    }

    /** the brands and models of the goods on the shelf, each once */
    private static Object menu(Server.Request r) {
        List<String> brands = new ArrayList<>();
        List<String> models = new ArrayList<>();
        for (Map<String, Object> g : Server.store.select("goods", Market::onShelf)) {
            if (!attr(g, "品牌").isEmpty() && !brands.contains(attr(g, "品牌"))) brands.add(attr(g, "品牌"));
            if (!attr(g, "型号").isEmpty() && !models.contains(attr(g, "型号"))) models.add(attr(g, "型号"));
        }
        return Server.portal(0, "ok", Server.map("brand", brands, "models", models));
    }

    private static boolean collected(Map<String, Object> user, Object goodsId) {
        if (user == null) return false;
        String me = uid(user);
        String id = String.valueOf(goodsId);
        return !Server.store.select("collects", c -> me.equals(String.valueOf(c.get("userid")))
                && id.equals(String.valueOf(c.get("goods")))).isEmpty();
    }

    private static List<Map<String, Object>> comments(Object goodsId) {
        String id = String.valueOf(goodsId);
        return Server.store.select("goodsComments", c -> id.equals(String.valueOf(c.get("goods"))));
    }

    /** one goods item with its pictures, attributes, first comment and whether the user collected it */
    private static Object goodsInfo(Server.Request r) {
        Map<String, Object> g = Server.store.find("goods", "id", r.param("id"));
        if (g == null) return Server.portal(1, "商品不存在", null);
        Map<String, Object> data = new LinkedHashMap<>(g);
        data.put("imgurls", Json.write(g.get("imgurls")));
        data.put("collect", collected(r.user(), g.get("id")));
        List<Map<String, Object>> cs = comments(g.get("id"));
        data.put("ccount", cs.size());
        if (!cs.isEmpty()) {
            Map<String, Object> c = cs.get(0);
            data.put("cid", c.get("id"));
            data.put("avatar", c.get("avatar"));
            data.put("cname", c.get("cname"));
            data.put("comment", c.get("comment"));
            data.put("cdate", c.get("cdate"));
        }
        return Server.portal(0, "ok", data);
    }

    private static Object goodsComments(Server.Request r) {
        if (Server.store.find("goods", "id", r.param("id")) == null) return Server.portal(1, "商品不存在", null);
        return Server.portalPage(r, comments(r.param("id")));
    }

    /** collects the goods, or uncollects it when it was collected; answers the new state */
    private static Object collect(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> g = Server.store.find("goods", "id", r.param("id"));
        if (g == null) return Server.portal(1, "商品不存在", null);
        String me = uid(user);
        String id = String.valueOf(g.get("id"));
        List<Map<String, Object>> mine = Server.store.select("collects",
                c -> me.equals(String.valueOf(c.get("userid"))) && id.equals(String.valueOf(c.get("goods"))));
        if (mine.isEmpty()) {
            Server.store.insert("collects", Server.map("userid", user.get("id"), "goods", g.get("id")));
            return Server.portal(0, "收藏成功", Server.map("collect", true));
        }
        Server.store.delete("collects", String.valueOf(mine.get(0).get("id")));
        return Server.portal(0, "已取消收藏", Server.map("collect", false));
    }

    /** a purchase intention: the goods, one of the user's addresses and every form field */
    private static Object intention(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> g = Server.store.find("goods", "id", r.param("id"));
        if (g == null) return Server.portal(1, "商品不存在", null);
        Map<String, Object> a = Server.store.find("addresses", "id", r.param("adr_id"));
        if (a == null || !uid(user).equals(String.valueOf(a.get("userid")))) return Server.portal(1, "请选择收货地址", null);
        Map<String, Object> rec = Server.map("userid", user.get("id"), "goods", g.get("id"), "title", g.get("name"),
                "adr_id", a.get("id"), "status", "待处理");
        for (String f : new String[]{"company", "companyaddress", "linkman", "linkmanphone", "explain"}) {
            if (r.param(f).isEmpty()) return Server.portal(1, "请填写" + f, null);
            rec.put(f, r.param(f));
        }
        Server.store.insert("goodsIntentions", rec);
        return Server.portal(0, "提交成功", null);
    }

    /** the shops whose name holds search, with their goods and order counts */
    private static Object shops(Server.Request r) {
        String search = r.param("search");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : Server.store.select("shops", s -> String.valueOf(s.get("title")).contains(search))) {
            String id = String.valueOf(s.get("id"));
            List<Map<String, Object>> goods = Server.store.select("goods", g -> id.equals(String.valueOf(g.get("shop"))));
            int sold = 0;
            for (Map<String, Object> g : goods) {
                String gid = String.valueOf(g.get("id"));
                sold += Server.store.select("orders", o -> gid.equals(String.valueOf(o.get("goods"))) && flag(o, "is_pay") == 1).size();
            }
            rows.add(Server.map("id", s.get("id"), "title", s.get("title"), "logo", s.get("logo"),
                    "goods_order", sold, "goods_count", goods.size()));
        }
        return Server.portalPage(r, rows);
    }

    private static Object shopGoods(Server.Request r) {
        Map<String, Object> shop = Server.store.find("shops", "id", r.param("id"));
        if (shop == null) return Server.portal(1, "店铺不存在", null);
        String id = String.valueOf(shop.get("id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : Server.store.select("goods", g -> onShelf(g) && id.equals(String.valueOf(g.get("shop"))))) {
            rows.add(Server.map("id", g.get("id"), "goods_name", g.get("name"), "image", g.get("url"),
                    "price", g.get("price"), "stock", g.get("stock"), "is_lease", flag(g, "type") == 3));
        }
        return Server.portalPage(r, rows);
    }

    /** orders count of a goods item on the shelf to one of the user's addresses; takes it from the stock */
    private static Object createOrder(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> g = Server.store.find("goods", "id", r.param("id"));
        if (g == null || !onShelf(g)) return Server.portal(1, "商品不存在", null);
        Map<String, Object> a = Server.store.find("addresses", "id", r.param("adr_id"));
        if (a == null || !uid(user).equals(String.valueOf(a.get("userid")))) return Server.portal(1, "请选择收货地址", null);
        int count = r.intParam("count", 0);
        if (count < Math.max(1, flag(g, "start_buy"))) return Server.portal(1, "数量不足起购数量", null);
        if (count > flag(g, "stock")) return Server.portal(1, "库存不足", null);
        g.put("stock", flag(g, "stock") - count);
        Map<String, Object> o = Server.store.insert("orders", Server.map("userid", user.get("id"), "seller", g.get("seller"),
                "goods", g.get("id"), "name", g.get("name"), "url", g.get("url"), "price", g.get("price"), "count", count, "is_pay", 0,
                "is_comment", 0, "is_verify", 0, "is_delete", 0, "express", "", "express_number", "", "freight", 0,
                "consignee", a.get("recipient"), "phone", a.get("phone"), "address", a.get("address"),
                "lease", r.intParam("lease", 0)));
        return Server.portal(0, "下单成功", Server.map("order_number", o.get("id"), "is_pay", 0));
    }

    /** the user's own goods: type 1 those for sale, 2 those for lease */
    private static Object inventory(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String me = uid(user);
        boolean rent = r.intParam("type", 1) == 2;
        return Server.portalPage(r, Server.store.select("goods",
                g -> me.equals(String.valueOf(g.get("seller"))) && (flag(g, "type") == 3) == rent));
    }

    /** puts the user's goods off the shelf (tag 2), or back on it (tag 1) */
    private static Object putaway(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> g = Server.store.find("goods", "id", r.param("id"));
        if (g == null || !uid(user).equals(String.valueOf(g.get("seller")))) return Server.portal(1, "商品不存在", null);
        g.put("tag", onShelf(g) ? 2 : 1);
        return Server.portal(0, onShelf(g) ? "已上架" : "已下架", Server.map("tag", g.get("tag")));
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

    /** the goods the user collected */
    private static Object myCollects(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Server.store.select("collects", c -> uid(user).equals(String.valueOf(c.get("userid"))))) {
            Map<String, Object> g = Server.store.find("goods", "id", String.valueOf(c.get("goods")));
            if (g == null) continue;
            Map<String, Object> row = new LinkedHashMap<>(g);
            row.put("lease", flag(g, "type") == 3 ? 1 : 0);
            rows.add(row);
        }
        return Server.portalPage(r, rows);
    }

    /** the goods of one type (3 lease, 2 group-buy) in the user's orders that stand, each once */
    private static Object myOrderedGoods(Server.Request r, int type) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> o : Server.store.select("orders", o -> uid(user).equals(String.valueOf(o.get("userid")))
                && flag(o, "is_delete") == 0)) {
            Map<String, Object> g = Server.store.find("goods", "id", String.valueOf(o.get("goods")));
            if (g == null || flag(g, "type") != type || seen.contains(String.valueOf(g.get("id")))) continue;
            seen.add(String.valueOf(g.get("id")));
            Map<String, Object> row = new LinkedHashMap<>(g);
            // the group-buy list reads title, accumulate_money, tiem_temaining and schedule
            row.put("title", g.get("name"));
            row.put("accumulate_money", g.get("money"));
            row.put("tiem_temaining", g.get("time_remaining"));
            row.put("schedule", g.get("percent"));
            rows.add(row);
        }
        return Server.portalPage(r, rows);
    }
}
