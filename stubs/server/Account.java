// Server stand-in (see README): sign-in, the service notice and the portal's account calls.
import java.util.Map;

final class Account {

    static void register() {
        Server.ROUTES.put("/api/user/login", Account::login);
        Server.ROUTES.put("/api/common/serverphone", r -> Server.portal(0, "ok", setting("serverPhone")));
        Server.ROUTES.put("/industrywindowService/noticedata/queryOneReceuserno", Account::notice);
        Server.ROUTES.put("/api/myself/message", Account::messages);
        Server.ROUTES.put("/api/myself/message/delete", Account::deleteMessage);
    }

    private static Object messages(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String me = String.valueOf(user.get("id"));
        return Server.portalPage(r, Server.store.select("messages", m -> me.equals(String.valueOf(m.get("userid")))));
    }

    private static Object deleteMessage(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> m = Server.store.find("messages", "id", r.param("id"));
        if (m == null || !String.valueOf(user.get("id")).equals(String.valueOf(m.get("userid")))) {
            return Server.portal(1, "消息不存在", null);
        }
        Server.store.delete("messages", r.param("id"));
        return Server.portal(0, "删除成功", null);
    }

    /** checks account and password against the stored users and hands out a token */
    private static Object login(Server.Request r) {
        String phone = r.param("phone");
        String password = r.param("password");
        if (phone.isEmpty() || password.isEmpty()) {
            return Server.portal(1, "请输入账号和密码", null);
        }
        Map<String, Object> user = Server.store.find("users", "phone", phone);
        if (user == null || !password.equals(user.get("password"))) {
            return Server.portal(1, "账号或密码错误", null);
        }
        Map<String, Object> data = Server.map("userid", user.get("id"), "token", Server.store.issueToken(user));
        for (Map.Entry<String, Object> e : user.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("id")) data.put(e.getKey(), e.getValue());
        }
        return Server.portal(0, "登录成功", data);
    }

    /** the notice for the user the request names, else the one for everybody */
    private static Object notice(Server.Request r) {
        Map<String, Object> n = Server.store.find("noticedata", "receuserno", r.header("userId"));
        if (n == null) n = Server.store.find("noticedata", "receuserno", "");
        return Server.office(0, "success", n);
    }

    static Object setting(String name) {
        Map<String, Object> s = Server.store.find("settings", "name", name);
        return s == null ? null : s.get("value");
    }
}
