// Server stand-in (see README): the routes of one area of the app: news, manpower (recruit,
// training, teaching, advisory, résumés), tenders and maintenance.
import java.util.List;
import java.util.Map;

final class Manpower {

    static void register() {
        Server.ROUTES.put("/api/information/list", Manpower::newsList);
        Server.ROUTES.put("/api/information/news/*", r -> detail("news", r.rest));
        Server.ROUTES.put("/api/information/info", r -> detail("news", r.param("id")));
    }

    /** one record by id, errcode 1 when unknown */
    static Object detail(String table, String id) {
        Map<String, Object> row = Server.store.find(table, "id", id);
        if (row == null) return Server.portal(1, "记录不存在", null);
        return Server.portal(0, "ok", row);
    }

    static boolean is(Map<String, Object> row, String field, String value) {
        return value.equals(String.valueOf(row.get(field)));
    }

    /** news of the requested type, newest first as stored */
    private static Object newsList(Server.Request r) {
        String type = r.param("type");
        List<Map<String, Object>> rows = Server.store.select("news", n -> type.isEmpty() || is(n, "type", type));
        return Server.portalPage(r, rows);
    }
}
