// Server stand-in (see README): the main screen's tabs: the workbench's services, by the
// departments each service is open to.
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Tabs {

    static void register() {
        Server.ROUTES.put("/organizationService/role/findAppByUserInfoAndService", Tabs::services);
    }

    /** the services open to all (an empty orgIds) and those open to the user's department */
    private static Object services(Server.Request r) {
        Map<String, Object> user = Server.store.find("users", "id", r.param("userId"));
        String org = user == null ? "" : String.valueOf(user.get("orgId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : Server.store.table("appServices")) {
            String orgs = String.valueOf(s.get("orgIds"));
            if (orgs.isEmpty() || Arrays.asList(orgs.split(",")).contains(org)) rows.add(s);
        }
        return Server.office(0, "success", rows);
    }
}
