// Server stand-in (see README): the office part's organisation endpoints.
import java.util.Map;

final class Office {

    static void register() {
        Server.ROUTES.put("/organizationService/user/listByNamePage", Office::usersByName);
    }

    /** users whose name holds the search text, a page at a time */
    private static Object usersByName(Server.Request r) {
        String search = r.param("search");
        return Server.officePage(r, Server.store.select("users", u -> contains(u, "userName", search)));
    }

    static boolean contains(Map<String, Object> record, String field, String text) {
        return text.isEmpty() || String.valueOf(record.get(field)).contains(text);
    }
}
