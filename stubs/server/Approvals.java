// Server stand-in (see README): the routes of one area of the app: approvals and messages
// (messageService) and the default/overdue dashboards (academyService/defaultContract, index).
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Approvals {

    static void register() {
        Server.ROUTES.put("/messageService/message/approvalPageList", Approvals::approvalPage);
        Server.ROUTES.put("/messageService/message/pageListNew", Approvals::messagePage);
        Server.ROUTES.put("/messageService/message/pageListNotice", Approvals::messagePage);
        Server.ROUTES.put("/messageService/message/findMessageUserListByMessageType", Approvals::noticePage);
        Server.ROUTES.put("/messageService/message/updateAllIsRead", Approvals::readAll);
        Server.ROUTES.put("/messageService/message/findNewMessageCountByMessageType", Approvals::unread);
        Server.ROUTES.put("/academyService/defaultContract/findContractListGroupYear", Approvals::defaultContracts);
        Server.ROUTES.put("/academyService/defaultContract/findContractOrderById", Approvals::defaultContract);
        Server.ROUTES.put("/academyService/defaultContract/findContractOrderListGroupYear", Approvals::defaultOrders);
        Server.ROUTES.put("/academyService/index/getOverdueListGroupYear", r -> overdue(r, "overduePlans"));
        Server.ROUTES.put("/academyService/index/getOverdueNotCreateListGroupYear", r -> overdue(r, "overdueOrders"));
        Server.ROUTES.put("/academyService/index/getOverdueNotSignListGroupYear", r -> overdue(r, "overdueContracts"));
        Server.ROUTES.put("/checkService/checkProject/appPageList", Approvals::checkProjects);
    }

    private static final String[] NOTICE_NAMES = {"", "公示", "系统消息"};

    /** a page by pageNumber (from 0) and pageSize, as a plain list */
    private static Object page(Server.Request r, List<Map<String, Object>> rows) {
        int size = r.intParam("pageSize", Server.PAGE);
        return Server.office(0, "success", Store.page(rows, r.intParam("pageNumber", 0) * size, size));
    }

    private static boolean known(Server.Request r) {
        return Server.store.find("users", "id", r.param("userId")) != null;
    }

    /** empty text matches; else one of the fields holds it */
    private static boolean matches(Map<String, Object> row, String text, String... fields) {
        if (text.isEmpty()) return true;
        for (String f : fields) {
            if (String.valueOf(row.get(f)).contains(text)) return true;
        }
        return false;
    }

    /** an empty comma list matches; else the field's value is one of it */
    private static boolean oneOf(Map<String, Object> row, String field, String list) {
        return list.isEmpty() || Arrays.asList(list.split(",")).contains(String.valueOf(row.get(field)));
    }

    private static void newestFirst(List<Map<String, Object>> rows, String field) {
        rows.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get(field))).reversed());
    }

    /** the user's approvals: participate 0 to do, 1 created, 2 taken part in; by service, status and text */
    private static List<Map<String, Object>> approvals(Server.Request r) {
        String me = r.param("userId");
        String participate = r.param("participate");
        String search = r.param("search");
        List<Map<String, Object>> rows = Server.store.select("approvalMessages", m -> me.equals(String.valueOf(m.get("userId")))
                && (participate.isEmpty() || participate.equals(String.valueOf(m.get("participate"))))
                && oneOf(m, "serviceId", r.param("serviceId"))
                && oneOf(m, "checkStatus", r.param("checkStatus"))
                && matches(m, search, "messageName", "applyUserName", "applyOrgName", "serviceName"));
        newestFirst(rows, "checkTime");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) {
            Map<String, Object> row = new LinkedHashMap<>(m);
            row.put("messageType", "0");
            row.put("serviceId", String.valueOf(m.get("serviceId")));
            out.add(row);
        }
        return out;
    }

    private static Object approvalPage(Server.Request r) {
        if (!known(r)) return Server.office(1, "用户不存在", null);
        return page(r, approvals(r));
    }

    private static List<Map<String, Object>> notices(Server.Request r, String type) {
        String me = r.param("userId");
        List<Map<String, Object>> rows = Server.store.select("notices", n -> me.equals(String.valueOf(n.get("userId")))
                && type.equals(String.valueOf(n.get("messageType")))
                && matches(n, r.param("search"), "title", "content", "applyOrgName", "messageName"));
        newestFirst(rows, "createTime");
        return rows;
    }

    /** one row for each notice type that has matches (with their count), then the approvals */
    private static Object messagePage(Server.Request r) {
        if (!known(r)) return Server.office(1, "用户不存在", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String type : new String[]{"1", "2"}) {
            List<Map<String, Object>> found = notices(r, type);
            if (found.isEmpty()) continue;
            Map<String, Object> last = found.get(0);
            rows.add(Server.map("messageType", type, "messageName", NOTICE_NAMES[Integer.parseInt(type)],
                    "messageCount", String.valueOf(found.size()), "checkTime", last.get("createTime"), "checkStatus", "",
                    "content", last.get("title"), "applyOrgName", last.get("applyOrgName"), "serviceImage", ""));
        }
        rows.addAll(approvals(r));
        return page(r, rows);
    }

    private static Object noticePage(Server.Request r) {
        if (!known(r)) return Server.office(1, "用户不存在", null);
        String type = r.param("messageType");
        if (!type.equals("1") && !type.equals("2")) return Server.office(1, "消息类型错误", null);
        return page(r, notices(r, type));
    }

    private static Object readAll(Server.Request r) {
        if (!known(r)) return Server.office(1, "用户不存在", null);
        String me = r.param("userId");
        String type = r.param("messageType");
        int n = 0;
        for (Map<String, Object> m : Server.store.select("notices", m -> me.equals(String.valueOf(m.get("userId")))
                && type.equals(String.valueOf(m.get("messageType"))))) {
            if (!"1".equals(String.valueOf(m.get("isRead")))) n++;
            m.put("isRead", "1");
        }
        return Server.office(0, "success", n);
    }

    /** unread notices and system messages of the user */
    private static Object unread(Server.Request r) {
        if (!known(r)) return Server.office(1, "用户不存在", null);
        String me = r.param("userId");
        int n = Server.store.select("notices", m -> me.equals(String.valueOf(m.get("userId")))
                && !"1".equals(String.valueOf(m.get("isRead")))).size();
        return Server.office(0, "success", Server.map("noticeCount", n));
    }

    private static double number(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.valueOf(Math.round(v * 100) / 100.0);
    }

    /** a contract with its sums over its orders: money in 万元, the longest default, the default share */
    private static Map<String, Object> contract(Map<String, Object> c) {
        String id = String.valueOf(c.get("contractId"));
        List<Map<String, Object>> orders = Server.store.select("defaultContractOrders", o -> id.equals(String.valueOf(o.get("contractId"))));
        double total = 0, accepted = 0, unaccepted = 0, rectification = 0, defaulted = 0;
        int days = 0;
        for (Map<String, Object> o : orders) {
            total += number(o.get("orderTotalMoney"));
            accepted += number(o.get("acceptanceMoney"));
            unaccepted += number(o.get("unacceptedMoney"));
            rectification += number(o.get("rectificationMoney"));
            if ("1".equals(String.valueOf(o.get("isDefault")))) {
                defaulted += number(o.get("defaultMoney"));
                days = Math.max(days, (int) number(o.get("defaultDay")));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.put("totalMoney", money(total));
        out.put("acceptanceMoney", money(accepted));
        out.put("unacceptedMoney", money(unaccepted));
        out.put("rectificationMoney", money(rectification));
        out.put("defaultMoney", money(defaulted));
        out.put("defaultDay", days);
        out.put("defaultRatio", money(total == 0 ? 0 : defaulted * 100 / total));
        out.put("defaultContractOrderList", orders);
        return out;
    }

    private static boolean ofYear(Map<String, Object> row, Server.Request r) {
        String year = r.param("dataYear");
        return year.isEmpty() || year.equals(String.valueOf(row.get("dataYear")));
    }

    /** the year's contracts that have an order in default, the largest default first */
    private static Object defaultContracts(Server.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Server.store.select("defaultContracts", c -> ofYear(c, r))) {
            Map<String, Object> sums = contract(c);
            if (number(sums.get("defaultMoney")) > 0 || (int) sums.get("defaultDay") > 0) {
                sums.remove("defaultContractOrderList");
                rows.add(sums);
            }
        }
        rows.sort(Comparator.comparingDouble((Map<String, Object> m) -> -number(m.get("defaultMoney"))));
        return Server.office(0, "success", rows);
    }

    private static Object defaultContract(Server.Request r) {
        Map<String, Object> c = Server.store.find("defaultContracts", "contractId", r.param("contractId"));
        if (c == null) return Server.office(1, "合同不存在", null);
        return Server.office(0, "success", contract(c));
    }

    /** the orders in default of the year's contracts, with their contract's name */
    private static Object defaultOrders(Server.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Server.store.select("defaultContracts", c -> ofYear(c, r))) {
            String id = String.valueOf(c.get("contractId"));
            for (Map<String, Object> o : Server.store.select("defaultContractOrders", o -> id.equals(String.valueOf(o.get("contractId")))
                    && "1".equals(String.valueOf(o.get("isDefault"))))) {
                Map<String, Object> row = new LinkedHashMap<>(o);
                row.put("contractName", c.get("contractName"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble((Map<String, Object> m) -> -number(m.get("defaultDay"))));
        return Server.office(0, "success", rows);
    }

    /** the year's overdue records, the longest overdue first, a page at a time */
    private static Object overdue(Server.Request r, String table) {
        List<Map<String, Object>> rows = Server.store.select(table, m -> ofYear(m, r));
        rows.sort(Comparator.comparingDouble((Map<String, Object> m) -> -number(m.get("overdueDays"))));
        return page(r, rows);
    }

    /** check projects of the user's department (ntype 1) or company (ntype 2), latest first */
    private static Object checkProjects(Server.Request r) {
        Map<String, Object> u = Server.store.find("users", "id", r.param("userId"));
        if (u == null) return Server.office(1, "用户不存在", null);
        String ntype = r.param("ntype");
        String owner = String.valueOf(u.get("1".equals(ntype) ? "orgId" : "companyId"));
        List<Map<String, Object>> rows = Server.store.select("checkProjects", p -> ntype.equals(String.valueOf(p.get("level")))
                && owner.equals(String.valueOf(p.get("ownerId"))));
        newestFirst(rows, "executeTime");
        return page(r, rows);
    }
}
