// Server stand-in (see README): the office part's organisation endpoints: employees, the address
// book (departments, colleagues, frequent contacts) and the user's details.
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Office {

    static void register() {
        Server.ROUTES.put("/organizationService/user/listByNamePage", Office::usersByName);
        Server.ROUTES.put("/organizationService/user/findByUserDetails/*", Office::userDetails);
        Server.ROUTES.put("/organizationService/concealUser/getAppAddressBookUserList", Office::addressBook);
        Server.ROUTES.put("/organizationService/concealUser/findAbbreviation", Office::letters);
        Server.ROUTES.put("/organizationService/concealUser/getAppAddressBookOrgList", Office::topDepartments);
        Server.ROUTES.put("/organizationService/concealUser/getAppAddressBookOrgUnfoldList", Office::unfold);
        Server.ROUTES.put("/organizationService/concealUser/findAppAddressBookUserList", Office::searchColleagues);
        Server.ROUTES.put("/organizationService/addressBookField/queryPersonalParticulars", Office::particulars);
        Server.ROUTES.put("/organizationService/concealUser/updateFrequentContactsNum", Office::frequentContact);
        Server.ROUTES.put("/mapService/location/cityList", Office::mapCities);
        Server.ROUTES.put("/mapService/location/list", Office::mapLocations);
        Server.ROUTES.put("/messageService/message/findServiceDictList", Office::serviceDict);
    }

    /** users whose name holds the search text, a page at a time */
    private static Object usersByName(Server.Request r) {
        String search = r.param("search");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : Server.store.select("users", u -> contains(u, "userName", search))) {
            rows.add(Server.map("id", String.valueOf(u.get("id")), "workNumber", u.get("workNumber"), "userName", u.get("userName"),
                    "photo", u.get("photo"), "organizationName", u.get("organizationName"), "organizationId", u.get("organizationId")));
        }
        return Server.officePage(r, rows);
    }

    /** the user's own record without the password */
    private static Object userDetails(Server.Request r) {
        Map<String, Object> u = Server.store.find("users", "id", r.rest);
        if (u == null) return Server.office(1, "用户不存在", null);
        Map<String, Object> d = new LinkedHashMap<>(u);
        d.remove("password");
        d.put("id", String.valueOf(u.get("id")));
        return Server.office(0, "success", d);
    }

    /** groups of colleagues: the caller's frequent contacts first, then each department by letter */
    private static Object addressBook(Server.Request r) {
        String me = r.param("userId");
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> frequent = new ArrayList<>();
        List<Map<String, Object>> mine = Server.store.select("frequentContacts", f -> me.equals(String.valueOf(f.get("userId"))));
        mine.sort(Comparator.comparingLong(f -> -Long.parseLong(String.valueOf(f.get("count")))));
        for (Map<String, Object> f : mine) {
            Map<String, Object> u = Server.store.find("users", "id", String.valueOf(f.get("frequentContactsId")));
            if (u != null) frequent.add(colleague(u, "常用联系人", "☆"));
        }
        groups.add(group(frequent));
        List<Map<String, Object>> departments = Server.store.select("departments", d -> true);
        departments.sort(Comparator.comparing((Map<String, Object> d) -> String.valueOf(d.get("orgSx")))
                .thenComparing(d -> String.valueOf(d.get("id"))));
        for (Map<String, Object> d : departments) {
            List<Map<String, Object>> users = members(d);
            if (!users.isEmpty()) groups.add(group(users));
        }
        return Server.office(0, "success", groups);
    }

    private static Map<String, Object> group(List<Map<String, Object>> users) {
        return Server.map("userCount", users.size(), "appAddressBookUser", users);
    }

    private static List<Map<String, Object>> members(Map<String, Object> department) {
        String id = String.valueOf(department.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : Server.store.select("users", u -> id.equals(String.valueOf(u.get("organizationId"))))) {
            out.add(colleague(u, String.valueOf(department.get("organizationName")), String.valueOf(department.get("orgSx"))));
        }
        return out;
    }

    private static Map<String, Object> colleague(Map<String, Object> u, String orgName, String orgSx) {
        return Server.map("userId", String.valueOf(u.get("id")), "photo", u.get("photo"), "userName", u.get("userName"),
                "isDepartmentLeader", u.get("isDepartmentLeader"), "workNumber", u.get("workNumber"),
                "userStatus", u.get("userStatus"), "organizationName", u.get("organizationName"),
                "organizationId", u.get("organizationId"), "orgSx", orgSx, "hierarchy", u.get("hierarchy"), "orgName", orgName);
    }

    private static Map<String, Object> department(String id) {
        return Server.store.find("departments", "id", id);
    }

    /** the side bar's letters: the departments' initials after the two jump marks */
    private static Object letters(Server.Request r) {
        TreeSet<String> letters = new TreeSet<>();
        for (Map<String, Object> d : Server.store.select("departments", d -> true)) {
            if (!members(d).isEmpty()) letters.add(String.valueOf(d.get("orgSx")));
        }
        List<String> out = new ArrayList<>();
        out.add("↑");
        out.add("☆");
        out.addAll(letters);
        return Server.office(0, "success", out);
    }

    private static Object topDepartments(Server.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : Server.store.select("departments", d -> "".equals(d.get("parentId")))) {
            out.add(Server.map("id", d.get("id"), "organizationName", d.get("organizationName")));
        }
        return Server.office(0, "success", out);
    }

    /** a department's people and its sub-departments */
    private static Object unfold(Server.Request r) {
        Map<String, Object> d = department(r.param("orgId"));
        if (d == null) return Server.office(1, "部门不存在", null);
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, Object> c : Server.store.select("departments", c -> d.get("id").equals(c.get("parentId")))) {
            children.add(Server.map("orgId", c.get("id"), "orgName", c.get("organizationName")));
        }
        return Server.office(0, "success", Server.map("appAddressBookUser", members(d), "appAddressBookOrgList", children));
    }

    /** colleagues whose name or department path holds the text */
    private static Object searchColleagues(Server.Request r) {
        String search = r.param("search");
        if (search.isEmpty()) return Server.office(1, "请输入关键字", null);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : Server.store.select("users", u -> contains(u, "userName", search) || contains(u, "hierarchy", search))) {
            Map<String, Object> d = department(String.valueOf(u.get("organizationId")));
            out.add(colleague(u, String.valueOf(u.get("organizationName")), d == null ? "" : String.valueOf(d.get("orgSx"))));
        }
        return Server.office(0, "success", out);
    }

    /** a colleague's card as key/value pairs */
    private static Object particulars(Server.Request r) {
        Map<String, Object> u = Server.store.find("users", "id", r.param("userId"));
        if (u == null) return Server.office(1, "用户不存在", new ArrayList<>());
        List<Object> out = new ArrayList<>();
        out.add(Server.map("photo", u.get("photo"), "userName", u.get("userName"), "workNumber", u.get("workNumber"),
                "sex", u.get("sex"), "organizationId", u.get("hierarchy"), "positionName", u.get("positionName"),
                "phone", u.get("phone"), "userMail", u.get("userMail")));
        return Server.office(0, "success", out);
    }

    /** counts one more look at a colleague's card among the user's frequent contacts */
    private static Object frequentContact(Server.Request r) {
        String me = r.param("userId");
        String other = r.param("frequentContactsId");
        if (me.isEmpty() || Server.store.find("users", "id", other) == null) {
            return Server.office(1, "参数错误", null);
        }
        synchronized (Server.store) {
            for (Map<String, Object> f : Server.store.select("frequentContacts", f -> me.equals(f.get("userId")) && other.equals(f.get("frequentContactsId")))) {
                f.put("count", Long.parseLong(String.valueOf(f.get("count"))) + 1);
                return Server.office(0, "success", null);
            }
            Server.store.insert("frequentContacts", Server.map("userId", me, "frequentContactsId", other,
                    "frequentContactsName", r.param("frequentContactsName"), "frequentContactsNum", r.param("frequentContactsNum"),
                    "frequentContactsHierarchy", r.param("frequentContactsHierarchy"),
                    "frequentContactsPhoto", r.param("frequentContactsPhoto"), "count", 1));
        }
        return Server.office(0, "success", null);
    }

    /** the cities that have places on the map, in the order first seen */
    private static Object mapCities(Server.Request r) {
        List<String> cities = new ArrayList<>();
        for (Map<String, Object> l : Server.store.select("mapLocations", l -> true)) {
            String city = String.valueOf(l.get("cityName"));
            if (!cities.contains(city)) cities.add(city);
        }
        return Server.office(0, "success", cities);
    }

    /** a city's places grouped by category */
    private static Object mapLocations(Server.Request r) {
        String city = r.param("cityName");
        if (city.isEmpty()) return Server.office(1, "请选择城市", null);
        Map<String, List<Map<String, Object>>> byCategory = new LinkedHashMap<>();
        for (Map<String, Object> l : Server.store.select("mapLocations", l -> city.equals(l.get("cityName")))) {
            byCategory.computeIfAbsent(String.valueOf(l.get("category")), k -> new ArrayList<>()).add(l);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byCategory.entrySet()) {
            groups.add(Server.map("category", e.getKey(), "locations", e.getValue()));
        }
        return Server.office(0, "success", groups);
    }

    static boolean contains(Map<String, Object> record, String field, String text) {
        return text.isEmpty() || String.valueOf(record.get(field)).contains(text);
    }

    /** the services of the user's company that messages come from, each with its branch */
    private static Object serviceDict(Server.Request r) {
        Map<String, Object> u = Server.store.find("users", "id", r.param("userId"));
        if (u == null) return Server.office(1, "用户不存在", null);
        String company = String.valueOf(u.get("companyId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : Server.store.select("serviceDict", d -> company.equals(String.valueOf(d.get("companyId"))))) {
            rows.add(Server.map("id", String.valueOf(d.get("id")), "serviceName", d.get("serviceName"), "branchName", d.get("branchName")));
        }
        return Server.office(0, "success", rows);
    }
}
