// Server stand-in (see README): the routes of one area of the app: the points mall (goods, their
// categories, exchanges and their records), the points account by day, giving points to a
// colleague, and the colleague pickers the giving screen uses.
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Maps the points-mall, points-account, point-giving and colleague-picker paths onto handlers in
 * Server.ROUTES, which exist only once register has run. The handlers answer from rows in
 * Server.store tables. mallScores holds balances, created on first use for known users. mallGoods
 * holds stock. mallRecords and mallHistory hold exchanges, and mallGifts and mallIncome hold
 * gifts. Exchanges and gifts check stock and balance and then change them while holding the
 * Server.store lock. The day and month views match createTime text by prefix and sum what was
 * earned against what was spent.
 */
final class Mall {

    static void register() {
        Server.ROUTES.put("/academyService/pointsRedemptionGoodsType/list", Mall::goodsTypes);
        Server.ROUTES.put("/academyService/pointsRedemptionGoods/appPage", Mall::goods);
        Server.ROUTES.put("/academyService/userInfo/findByUserInfo", Mall::userInfo);
        Server.ROUTES.put("/academyService/pointsRedemptionRecords/exchangeCheck", r -> exchange(r, false));
        Server.ROUTES.put("/academyService/pointsRedemptionRecords/exchange", r -> exchange(r, true));
        Server.ROUTES.put("/academyService/pointsRedemptionRecords/appPage", Mall::records);
        Server.ROUTES.put("/academyService/pointsRedemptionRecords/dateTimePage", Mall::expenseOfDay);
        Server.ROUTES.put("/academyService/pointsRedemptionRecords/dateTimeComePage", Mall::incomeOfDay);
        Server.ROUTES.put("/academyService/pointsRedemptionRecords/monthScore", Mall::monthScore);
        Server.ROUTES.put("/academyService/goodsExchange/findGoodsInfoById/*", Mall::goodsInfo);
        Server.ROUTES.put("/academyService/goodsExchange/findGoodsExpInfo", Mall::exchangeNotes);
        Server.ROUTES.put("/academyService/goodsExchangeHistory/add", Mall::historyAdd);
        Server.ROUTES.put("/academyService/goodsExchangeHistory/getPageLists", Mall::history);
        Server.ROUTES.put("/academyService/pointsSenderRecords/sendScores", Mall::sendScores);
        Server.ROUTES.put("/reportManagerService/dictInfo/findItems", Mall::dictItems);
        Server.ROUTES.put("/organizationService/concealUser/findUserList", Mall::findUserList);
        Server.ROUTES.put("/organizationService/user/listByName", Mall::findUserList);
        Server.ROUTES.put("/organizationService/concealUser/getUserList", Mall::userGroups);
        Server.ROUTES.put("/organizationService/concealUser/findAllAbbreviation", Mall::letters);
    }

    /** the reply of the submits: code 0 ok, 1 refused, 2 not enough points */
    private static Map<String, Object> info(int code, String text) {
        return Server.map("code", code, "success", text, "msg", text, "message", text);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int num(Object v) {
        try {
            return (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean same(Object a, String b) {
        return String.valueOf(a).equals(b);
    }

    /** an office page from pageNumber (from 0) and pageSize, as a plain list */
    private static List<Map<String, Object>> page(Server.Request r, List<Map<String, Object>> rows) {
        int size = r.intParam("pageSize", Server.PAGE);
        return Store.page(rows, r.intParam("pageNumber", 0) * size, size);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("createTime"))).reversed());
        return rows;
    }

    // ---- points account ----

    private static Map<String, Object> account(String userId) {
        synchronized (Server.store) {
            Map<String, Object> a = Server.store.find("mallScores", "userId", userId);
            if (a == null && Server.store.find("users", "id", userId) != null) {
                a = Server.store.insert("mallScores", Server.map("userId", userId, "exchangeScore", 0));
            }
            return a;
        }
    }

    private static Object userInfo(Server.Request r) {
        Map<String, Object> a = account(r.param("userId"));
        if (a == null) return Server.office(1, "用户不存在", null);
        return Server.office(0, "success", Server.map("userId", r.param("userId"),
                "exchangeScore", String.valueOf(num(a.get("exchangeScore")))));
    }

    static void earn(String userId, long score) {
        Map<String, Object> a = account(userId);
        if (a != null) {
            synchronized (Server.store) {
                a.put("exchangeScore", num(a.get("exchangeScore")) + score);
            }
        }
    }

    /** the points the user can spend (Learning's findUserScoreRank answers it), or -1 for no user */
    static long balance(String userId) {
        Map<String, Object> a = account(userId);
        return a == null ? -1 : num(a.get("exchangeScore"));
    }

    // ---- goods ----

    private static Object goodsTypes(Server.Request r) {
        String name = r.param("goodsTypeName");
        return Server.office(0, "success", Server.store.select("mallGoodsTypes", t -> Office.contains(t, "goodsTypeName", name)));
    }

    /** goods on sale, filtered by name, status and category, a page at a time */
    private static Object goods(Server.Request r) {
        String name = r.param("goodsName");
        String status = r.param("goodsStatus");
        String type = r.param("goodsTypeId");
        List<Map<String, Object>> rows = Server.store.select("mallGoods", g -> Office.contains(g, "goodsName", name)
                && (status.isEmpty() || same(g.get("goodsStatus"), status))
                && (type.isEmpty() || same(g.get("goodsTypeId"), type)));
        return Server.office(0, "success", page(r, rows));
    }

    /** checks an exchange (and with store, makes it): stock first, then the user's exchange score */
    private static Object exchange(Server.Request r, boolean store) {
        String userId = r.param("userId");
        int quantity = r.intParam("exchangeQuantity", 0);
        if (userId.isEmpty() || r.param("goodsId").isEmpty() || quantity <= 0) return info(1, "参数错误");
        synchronized (Server.store) {
            Map<String, Object> g = Server.store.find("mallGoods", "id", r.param("goodsId"));
            if (g == null || !same(g.get("goodsStatus"), "1")) return info(1, "商品不存在");
            Map<String, Object> a = account(userId);
            if (a == null) return info(1, "用户不存在");
            if (num(g.get("goodsInventory")) < quantity) return info(1, "库存不足");
            int total = num(g.get("pointsRedemptionValue")) * quantity;
            if (num(a.get("exchangeScore")) < total) return info(2, "积分不足");
            if (!store) return info(0, "可以兑换");
            a.put("exchangeScore", num(a.get("exchangeScore")) - total);
            g.put("goodsInventory", num(g.get("goodsInventory")) - quantity);
            Server.store.insert("mallRecords", Server.map("userId", userId, "userName", r.param("userName"),
                    "workNumber", r.param("workNumber"), "goodsId", String.valueOf(g.get("id")),
                    "goodsName", g.get("goodsName"), "goodsPicPath", g.get("goodsPicPath"),
                    "exchangeQuantity", quantity, "pointsRedemptionValue", num(g.get("pointsRedemptionValue")),
                    "pointsRedemptionTotalValue", total, "createTime", now()));
        }
        return info(0, "兑换成功");
    }

    private static Object records(Server.Request r) {
        String userId = r.param("userId");
        String search = r.param("search");
        List<Map<String, Object>> rows = newestFirst(Server.store.select("mallRecords",
                m -> same(m.get("userId"), userId) && Office.contains(m, "goodsName", search)));
        return Server.office(0, "success", page(r, rows));
    }

    // ---- points by day ----

    /** what the user spent: exchanges and points given away */
    private static List<Map<String, Object>> spent(String userId, String day) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : Server.store.select("mallRecords", m -> same(m.get("userId"), userId)
                && String.valueOf(m.get("createTime")).startsWith(day))) {
            rows.add(Server.map("goodsName", m.get("goodsName"), "exchangeQuantity", m.get("exchangeQuantity"),
                    "createTime", m.get("createTime"), "pointsRedemptionTotalValue", m.get("pointsRedemptionTotalValue")));
        }
        for (Map<String, Object> s : Server.store.select("mallGifts", s -> same(s.get("senderUserId"), userId)
                && String.valueOf(s.get("receivedTime")).startsWith(day))) {
            rows.add(Server.map("goodsName", "积分赠送-" + s.get("recipientName"), "exchangeQuantity", 0,
                    "createTime", s.get("receivedTime"), "pointsRedemptionTotalValue", num(s.get("sendScore"))));
        }
        return newestFirst(rows);
    }

    private static List<Map<String, Object>> earned(String userId, String day) {
        return newestFirst(Server.store.select("mallIncome", m -> same(m.get("userId"), userId)
                && String.valueOf(m.get("createTime")).startsWith(day)));
    }

    private static Object expenseOfDay(Server.Request r) {
        if (r.param("dateTime").isEmpty()) return Server.office(1, "请选择日期", null);
        return Server.office(0, "success", spent(r.param("userId"), r.param("dateTime")));
    }

    private static Object incomeOfDay(Server.Request r) {
        if (r.param("dateTime").isEmpty()) return Server.office(1, "请选择日期", null);
        return Server.office(0, "success", earned(r.param("userId"), r.param("dateTime")));
    }

    /** the month's days (yyyy-MM-dd) with what was earned minus what was spent */
    private static Object monthScore(Server.Request r) {
        String month = r.param("dateTime");
        if (month.isEmpty()) return Server.office(1, "请选择月份", null);
        String userId = r.param("userId");
        Map<String, Object> days = new TreeMap<>();
        for (Map<String, Object> m : earned(userId, month)) {
            String day = String.valueOf(m.get("createTime")).substring(0, 10);
            days.put(day, num(days.get(day)) + num(m.get("integralScore")));
        }
        for (Map<String, Object> m : spent(userId, month)) {
            String day = String.valueOf(m.get("createTime")).substring(0, 10);
            days.put(day, num(days.get(day)) - num(m.get("pointsRedemptionTotalValue")));
        }
        return Server.office(0, "success", days);
    }

    // ---- exchange by details page ----

    private static Object goodsInfo(Server.Request r) {
        Map<String, Object> g = Server.store.find("mallGoods", "id", r.rest);
        if (g == null) return Server.office(1, "商品不存在", null);
        int count = Server.store.select("mallHistory", h -> same(h.get("goodsId"), r.rest)).size();
        return Server.office(0, "success", Server.map("id", String.valueOf(g.get("id")), "goodsPic", g.get("goodsPicPath"),
                "goodsName", g.get("goodsName"), "goodsScore", String.valueOf(num(g.get("pointsRedemptionValue"))),
                "exchangeCount", String.valueOf(count)));
    }

    private static Object exchangeNotes(Server.Request r) {
        Map<String, Object> s = Server.store.find("mallSettings", "name", "exchangeCareful");
        return Server.office(0, "success", Server.map("exchangeCareful", s == null ? null : s.get("value")));
    }

    /** exchanges one goods item for the score it asks; the user is the request's userId header */
    private static Object historyAdd(Server.Request r) {
        String userId = r.header("userId");
        String goodsId = r.param("goodsId");
        if (userId.isEmpty() || goodsId.isEmpty()) return Server.office(1, "参数错误", null);
        synchronized (Server.store) {
            Map<String, Object> g = Server.store.find("mallGoods", "id", goodsId);
            if (g == null) return Server.office(1, "商品不存在", null);
            Map<String, Object> a = account(userId);
            if (a == null) return Server.office(1, "用户不存在", null);
            int score = num(g.get("pointsRedemptionValue"));
            if (num(g.get("goodsInventory")) < 1) return Server.office(1, "库存不足", null);
            if (num(a.get("exchangeScore")) < score) return Server.office(2, "积分不足", null);
            a.put("exchangeScore", num(a.get("exchangeScore")) - score);
            g.put("goodsInventory", num(g.get("goodsInventory")) - 1);
            Server.store.insert("mallHistory", Server.map("userId", userId, "goodsId", goodsId, "goodsName", g.get("goodsName"),
                    "goodsPic", g.get("goodsPicPath"), "usingScore", String.valueOf(score), "isReceive", 0, "createTime", now()));
        }
        return Server.office(0, "兑换成功", null);
    }

    private static Object history(Server.Request r) {
        String userId = r.param("userId");
        return Server.office(0, "success", page(r, newestFirst(Server.store.select("mallHistory", h -> same(h.get("userId"), userId)))));
    }

    // ---- giving points ----

    private static Object dictItems(Server.Request r) {
        String code = r.param("dictCode");
        String item = r.param("itemName");
        return Server.office(0, "success", Server.store.select("mallDict", d -> same(d.get("dictCode"), code)
                && (item.isEmpty() || same(d.get("itemName"), item))));
    }

    /** takes sendScore from the sender's exchange score and gives receivedScore to the recipient */
    private static Object sendScores(Server.Request r) {
        String sender = r.param("senderUserId");
        String recipient = r.param("recipientUserId");
        int send = r.intParam("sendScore", 0);
        int received = num(r.param("receivedScore"));
        if (sender.isEmpty() || recipient.isEmpty() || send <= 0) return info(1, "参数错误");
        if (sender.equals(recipient)) return info(1, "不可给自己赠送");
        synchronized (Server.store) {
            Map<String, Object> from = account(sender);
            Map<String, Object> to = account(recipient);
            if (from == null || to == null) return info(1, "用户不存在");
            if (num(from.get("exchangeScore")) < send) return info(2, "可兑换积分不足");
            from.put("exchangeScore", num(from.get("exchangeScore")) - send);
            to.put("exchangeScore", num(to.get("exchangeScore")) + received);
            String time = r.param("receivedTime").isEmpty() ? now() : r.param("receivedTime");
            Map<String, Object> gift = Server.map("receivedTime", time);
            gift.putAll(r.params);
            gift.put("receivedTime", time);
            Server.store.insert("mallGifts", gift);
            Server.store.insert("mallIncome", Server.map("userId", recipient, "integralName", "积分赠送-" + r.param("senderName"),
                    "comeNumber", 0, "integralScore", received, "createTime", time));
        }
        return info(0, "赠送成功");
    }

    // ---- colleague pickers ----

    private static Map<String, Object> colleague(Map<String, Object> u) {
        Map<String, Object> d = Server.store.find("departments", "id", String.valueOf(u.get("organizationId")));
        return Server.map("userId", String.valueOf(u.get("id")), "userName", u.get("userName"), "workNumber", u.get("workNumber"),
                "photo", u.get("photo"), "organizationId", u.get("organizationId"), "organizationName", u.get("organizationName"),
                "userStatus", u.get("userStatus"), "isDepartmentLeader", u.get("isDepartmentLeader"), "hierarchy", u.get("hierarchy"),
                "orgName", u.get("organizationName"), "orgSx", d == null ? "" : String.valueOf(d.get("orgSx")));
    }

    /** colleagues whose name holds the search text */
    private static Object findUserList(Server.Request r) {
        String search = r.param("search");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : Server.store.select("users", u -> Office.contains(u, "userName", search))) {
            rows.add(colleague(u));
        }
        return Server.office(0, "success", rows);
    }

    /** everybody, a group per department ordered by the department's letter */
    private static Object userGroups(Server.Request r) {
        List<Map<String, Object>> departments = Server.store.select("departments", d -> true);
        departments.sort(Comparator.comparing((Map<String, Object> d) -> String.valueOf(d.get("orgSx")))
                .thenComparing(d -> String.valueOf(d.get("id"))));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> d : departments) {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : Server.store.select("users", u -> same(u.get("organizationId"), String.valueOf(d.get("id"))))) {
                users.add(colleague(u));
            }
            if (!users.isEmpty()) groups.add(Server.map("userCount", users.size(), "appAddressBookUser", users));
        }
        return Server.office(0, "success", groups);
    }

    /** the letters of the departments that have people */
    private static Object letters(Server.Request r) {
        TreeSet<String> letters = new TreeSet<>();
        for (Map<String, Object> u : Server.store.select("users", u -> true)) {
            Map<String, Object> d = Server.store.find("departments", "id", String.valueOf(u.get("organizationId")));
            if (d != null) letters.add(String.valueOf(d.get("orgSx")));
        }
        return Server.office(0, "success", new ArrayList<>(letters));
    }
}
