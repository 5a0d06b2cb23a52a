// Server stand-in (see README): the routes of one area of the app: crowdfunding (众筹) and
// crowdsourcing (众包), finance (易融/易贷/易购) and bills, operation/production and professional skill.
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Crowd {

    static void register() {
        Server.ROUTES.put("/api/crowd/funding", r -> Server.portalPage(r, Server.store.table("crowdfunding")));
        Server.ROUTES.put("/api/crowd/sourcing", r -> Server.portalPage(r, Server.store.table("crowdsourcing")));
        Server.ROUTES.put("/api/crowd/funding/info", r -> detail("crowdfunding", "id", r.param("id")));
        Server.ROUTES.put("/api/crowd/sourcing/info", r -> detail("crowdsourcing", "id", r.param("id")));
        Server.ROUTES.put("/api/crowd/zhongchuang/submit", Crowd::joinFunding);
        Server.ROUTES.put("/api/crowd/zhongbao/submit", Crowd::joinSourcing);
        // the detail pages that the screens' web views load
        Server.ROUTES.put("/api/crowd/zhongchuang/*", r -> detail("crowdfunding", "id", r.rest));
        Server.ROUTES.put("/api/crowd/zhongbao/*", r -> detail("crowdsourcing", "id", r.rest));

        Server.ROUTES.put("/api/finance/financing", r -> detail("financeProducts", "id", r.param("id")));
        Server.ROUTES.put("/api/finance/submit", Crowd::applyFinance);
        Server.ROUTES.put("/api/myself/finance", Crowd::myFinance);
        Server.ROUTES.put("/api/myself/bill", Crowd::bills);

        for (String area : new String[]{"production", "professional"}) {
            final String table = area + "Items";
            Server.ROUTES.put("/api/" + area + "/erlist", r -> categories(table));
            Server.ROUTES.put("/api/" + area + "/sanlist", r -> children(table, r.param("pid")));
            Server.ROUTES.put("/api/" + area + "/submit", r -> intention(r, table, area.equals("production") ? 1 : 2));
        }
        Server.ROUTES.put("/api/production/operate/*", r -> detail("productionItems", "pid", r.rest));
        Server.ROUTES.put("/api/professional/professional/*", r -> detail("professionalItems", "pid", r.rest));
    }

    private static Object detail(String table, String field, String id) {
        Map<String, Object> row = Server.store.find(table, field, id == null ? "" : id.trim());
        return row == null ? Server.portal(1, "不存在", null) : Server.portal(0, "ok", row);
    }

    /** the form fields of a multipart body, put with the request's other parameters */
    static void multipart(Server.Request r) {
        String type = r.header("content-type");
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        for (String part : r.body.split(java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("name=\"");
            int blank = part.indexOf("\r\n\r\n");
            if (name < 0 || blank < 0) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(blank + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            r.params.put(key, value);
        }
    }

    /** the first of the names whose parameter is empty, or null */
    private static String missing(Server.Request r, String... names) {
        for (String n : names) {
            if (r.param(n).isEmpty()) return n;
        }
        return null;
    }

    /** backs a running crowdfunding project with a sum: one more backer, the sum added */
    private static Object joinFunding(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String lack = missing(r, "id", "company", "money", "linkman", "linkmanphone", "explain");
        if (lack != null) return Server.portal(1, lack + "不能为空", null);
        double money;
        try {
            money = Double.parseDouble(r.param("money"));
        } catch (NumberFormatException e) {
            return Server.portal(1, "出资金额格式错误", null);
        }
        if (money <= 0) return Server.portal(1, "出资金额格式错误", null);
        synchronized (Server.store) {
            Map<String, Object> p = Server.store.find("crowdfunding", "id", r.param("id"));
            if (p == null) return Server.portal(1, "项目不存在", null);
            if (!"1".equals(String.valueOf(p.get("status")))) return Server.portal(1, "项目已结束", null);
            double now = Double.parseDouble(String.valueOf(p.get("nowmoney"))) + money;
            double goal = Double.parseDouble(String.valueOf(p.get("goalmoney")));
            p.put("nowmoney", plain(now));
            p.put("progress", Math.min(100, Math.round(now * 100 / goal)) + "%");
            p.put("backernumber", String.valueOf(Integer.parseInt(String.valueOf(p.get("backernumber"))) + 1));
            Server.store.insert("crowdBackers", Server.map("crowdid", p.get("id"), "userid", user.get("id"),
                    "company", r.param("company"), "money", plain(money), "linkman", r.param("linkman"),
                    "linkmanphone", r.param("linkmanphone"), "explain", r.param("explain"), "date", LocalDate.now().toString()));
        }
        return Server.portal(0, "提交成功", null);
    }

    private static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** applies for a running crowdsourcing project: one more application */
    private static Object joinSourcing(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String lack = missing(r, "id", "company", "linkman", "linkmanphone", "explain");
        if (lack != null) return Server.portal(1, lack + "不能为空", null);
        synchronized (Server.store) {
            Map<String, Object> p = Server.store.find("crowdsourcing", "id", r.param("id"));
            if (p == null) return Server.portal(1, "项目不存在", null);
            if (!"1".equals(String.valueOf(p.get("status")))) return Server.portal(1, "项目已结束", null);
            p.put("submitcount", Integer.parseInt(String.valueOf(p.get("submitcount"))) + 1);
            Server.store.insert("crowdApplicants", Server.map("crowdid", p.get("id"), "userid", user.get("id"),
                    "company", r.param("company"), "linkman", r.param("linkman"), "linkmanphone", r.param("linkmanphone"),
                    "explain", r.param("explain"), "date", LocalDate.now().toString()));
        }
        return Server.portal(0, "提交成功", null);
    }

    /** an application for finance product id 1..3; the user's finance lists show it */
    private static Object applyFinance(Server.Request r) {
        multipart(r);
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String lack = missing(r, "id", "company", "companyaddress", "area", "amount", "linkman", "linkmanphone");
        if (lack != null) return Server.portal(1, lack + "不能为空", null);
        if (Server.store.find("financeProducts", "id", r.param("id")) == null) return Server.portal(1, "产品不存在", null);
        Server.store.insert("finance", Server.map("userid", user.get("id"), "type", Integer.parseInt(r.param("id")),
                "company", r.param("company"), "companyaddress", r.param("companyaddress"), "area", r.param("area"),
                "money", r.param("amount"), "linkman", r.param("linkman"), "phone", r.param("linkmanphone"),
                "content", r.param("content"), "date", LocalDate.now().toString()));
        return Server.portal(0, "提交成功", null);
    }

    /** the user's finance applications of one type, newest first */
    private static Object myFinance(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String me = String.valueOf(user.get("id"));
        String type = r.param("type");
        List<Map<String, Object>> rows = Server.store.select("finance",
                f -> me.equals(String.valueOf(f.get("userid"))) && type.equals(String.valueOf(f.get("type"))));
        java.util.Collections.reverse(rows);
        return Server.portalPage(r, rows);
    }

    private static Object bills(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String me = String.valueOf(user.get("id"));
        return Server.portalPage(r, Server.store.select("bills", b -> me.equals(String.valueOf(b.get("userid")))));
    }

    /** the top level of a tree: the items without a parent */
    private static Object categories(String table) {
        List<Map<String, Object>> rows = Server.store.select(table, i -> "0".equals(String.valueOf(i.get("parent"))));
        return rows.isEmpty() ? Server.portal(6, "暂无数据", new ArrayList<>()) : Server.portal(0, "ok", rows);
    }

    private static Object children(String table, String pid) {
        if (Server.store.find(table, "pid", pid) == null) return Server.portal(1, "分类不存在", null);
        List<Map<String, Object>> rows = Server.store.select(table, i -> pid.equals(String.valueOf(i.get("parent"))));
        return rows.isEmpty() ? Server.portal(6, "暂无数据", new ArrayList<>()) : Server.portal(0, "ok", rows);
    }

    /** an intention form for an item of the tree (type 1 operation, 2 professional) */
    private static Object intention(Server.Request r, String table, int type) {
        multipart(r);
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        // the short form (the item's popup and the order screen): company, its address, contact and content
        boolean brief = r.params.containsKey("company");
        String lack = brief ? missing(r, "id", "company", "companyaddress", "linkman", "linkmanphone", "content")
                : missing(r, "id", "project", "projectaddress", "linkman", "linkman_job", "linkmanphone",
                "content", "condition_content", "start_date", "finish_date");
        if (lack != null) return Server.portal(1, lack + "不能为空", null);
        Map<String, Object> item = Server.store.find(table, "pid", r.param("id"));
        if (item == null) return Server.portal(1, "项目不存在", null);
        if (!brief && LocalDate.parse(date(r.param("start_date"))).isAfter(LocalDate.parse(date(r.param("finish_date"))))) {
            return Server.portal(1, "开工日期不能晚于竣工日期", null);
        }
        Server.store.insert("intentions", Server.map("userid", user.get("id"), "type", type, "cid", item.get("pid"),
                "title", item.get("title"), "status", "审核中", "date", LocalDate.now().toString(),
                "project", r.param(brief ? "company" : "project"),
                "projectaddress", r.param(brief ? "companyaddress" : "projectaddress"), "linkman", r.param("linkman"),
                "linkman_job", r.param("linkman_job"), "linkmanphone", r.param("linkmanphone"), "content", r.param("content"),
                "condition_content", r.param("condition_content"), "start_date", r.param("start_date"),
                "finish_date", r.param("finish_date")));
        return Server.portal(0, "提交成功", null);
    }

    /** y-M-d as the app writes it, padded to yyyy-MM-dd */
    private static String date(String d) {
        String[] p = d.split("-");
        return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }
}
