// Server stand-in (see README): the routes of the home and 我的 tabs: the banner, the price
// standard, my intentions and the crowdfunding/crowdsourcing projects the user published.
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Home {

    static void register() {
        Server.ROUTES.put("/api/home/banner", Home::banners);
        Server.ROUTES.put("/api/common/pricestandard", Home::priceStandard);
        Server.ROUTES.put("/api/myself/intention", Home::intentions);
        Server.ROUTES.put("/api/myself/crowd", Home::myCrowd);
        Server.ROUTES.put("/api/myself/crowd/backers", r -> joiners(r, 1, "crowdBackers"));
        Server.ROUTES.put("/api/myself/crowd/applicants", r -> joiners(r, 2, "crowdApplicants"));
    }

    private static Object banners(Server.Request r) {
        List<Map<String, Object>> rows = Server.store.table("banners");
        return rows.isEmpty() ? Server.portal(6, "暂无数据", new ArrayList<>()) : Server.portal(0, "ok", rows);
    }

    /** the newest price standard */
    private static Object priceStandard(Server.Request r) {
        List<Map<String, Object>> rows = Server.store.table("pricestandard");
        if (rows.isEmpty()) return Server.portal(6, "暂无数据", null);
        return Server.portal(0, "ok", String.valueOf(rows.get(rows.size() - 1).get("money")));
    }

    private static String uid(Map<String, Object> user) {
        return String.valueOf(user.get("id"));
    }

    /** the intention forms the user sent, newest first */
    private static Object intentions(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        List<Map<String, Object>> rows = new ArrayList<>(
                Server.store.select("intentions", i -> uid(user).equals(String.valueOf(i.get("userid")))));
        java.util.Collections.reverse(rows);
        return Server.portalPage(r, rows);
    }

    private static String table(int type) {
        return type == 1 ? "crowdfunding" : "crowdsourcing";
    }

    /** the user's projects of one type (1 crowdfunding, 2 crowdsourcing), each with its project's name and state */
    private static Object myCrowd(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String type = r.param("type");
        if (!type.equals("1") && !type.equals("2")) return Server.portal(1, "类型错误", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : Server.store.select("myCrowds",
                m -> uid(user).equals(String.valueOf(m.get("userid"))) && type.equals(String.valueOf(m.get("type"))))) {
            Map<String, Object> p = Server.store.find(table(Integer.parseInt(type)), "id", String.valueOf(m.get("crowdid")));
            if (p == null) continue;
            rows.add(Server.map("id", p.get("id"), "status", p.get("status"), "projectname", p.get("title"),
                    "company", p.get("promulgator"), "date", p.get("date")));
        }
        return Server.portalPage(r, rows);
    }

    /** the mine record of project id of a type, or null when the user did not publish it */
    private static Map<String, Object> mine(Map<String, Object> user, int type, String id) {
        List<Map<String, Object>> m = Server.store.select("myCrowds", c -> uid(user).equals(String.valueOf(c.get("userid")))
                && String.valueOf(type).equals(String.valueOf(c.get("type"))) && id.equals(String.valueOf(c.get("crowdid"))));
        return m.isEmpty() ? null : m.get(0);
    }

    /** who backed (type 1) or applied for (type 2) one of the user's projects; with the applicant chosen */
    private static Object joiners(Server.Request r, int type, String table) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String id = r.param("id");
        Map<String, Object> m = mine(user, type, id);
        if (m == null) return Server.portal(1, "项目不存在", null);
        Map<String, Object> reply = Server.portalPage(r,
                Server.store.select(table, j -> id.equals(String.valueOf(j.get("crowdid")))));
        if (type == 2) reply.put("success_user", m.get("success_user") == null ? 0 : m.get("success_user"));
        return reply;
    }
}
