// Server stand-in (see README): the older portal's account calls: password change, SMS code and
// password reset, nickname and avatar. The SMS gateway is stood in for by a text file that gets
// one line "phone code" per message sent (target/sms.txt under the directory the server runs in).
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.Map;

final class Portal {
    static final Path OUTBOX = Paths.get("target", "sms.txt");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        Server.ROUTES.put("/api/myself/uppwd", Portal::upPwd);
        Server.ROUTES.put("/api/user/sms", Portal::sms);
        Server.ROUTES.put("/api/user/forgetpwd", Portal::forgetPwd);
        Server.ROUTES.put("/api/myself/nick", Portal::nick);
        Server.ROUTES.put("/api/myself/avatar", Portal::avatar);
    }

    /** errcode 400 when the old password is not the user's */
    private static Object upPwd(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String pwd = r.param("pwd");
        if (r.param("oldpwd").isEmpty() || pwd.isEmpty()) return Server.portal(1, "请输入密码", null);
        if (!r.param("oldpwd").equals(user.get("password"))) return Server.portal(400, "原密码错误", null);
        user.put("password", pwd);
        return Server.portal(0, "修改成功", null);
    }

    /** sends a fresh 6-digit code to a registered phone */
    private static Object sms(Server.Request r) {
        String phone = r.param("phone");
        if (Server.store.find("users", "phone", phone) == null) return Server.portal(1, "该手机号未注册", null);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Server.store.delete("smscodes", phoneCodeId(phone));
        Server.store.insert("smscodes", Server.map("phone", phone, "code", code));
        try {
            Files.createDirectories(OUTBOX.getParent());
            Files.write(OUTBOX, (phone + " " + code + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            return Server.portal(1, "短信发送失败", null);
        }
        return Server.portal(0, "验证码已发送", null);
    }

    private static String phoneCodeId(String phone) {
        Map<String, Object> c = Server.store.find("smscodes", "phone", phone);
        return c == null ? "" : String.valueOf(c.get("id"));
    }

    /** sets the new password when the code is the one last sent to the phone; the code is used up */
    private static Object forgetPwd(Server.Request r) {
        String phone = r.param("phone");
        Map<String, Object> user = Server.store.find("users", "phone", phone);
        Map<String, Object> c = Server.store.find("smscodes", "phone", phone);
        if (user == null) return Server.portal(1, "该手机号未注册", null);
        if (r.param("password").isEmpty()) return Server.portal(1, "请输入新密码", null);
        if (c == null || !r.param("code").equals(c.get("code"))) return Server.portal(1, "验证码错误", null);
        Server.store.delete("smscodes", String.valueOf(c.get("id")));
        user.put("password", r.param("password"));
        return Server.portal(0, "密码已重置", null);
    }

    private static Object nick(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        if (r.param("nickname").isEmpty()) return Server.portal(1, "昵称不能为空", null);
        user.put("username", r.param("nickname"));
        return Server.portal(0, "修改成功", null);
    }

    /** takes the uploaded picture (multipart part "file") and answers its address */
    private static Object avatar(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        int at = r.body.indexOf("filename=\"");
        if (at < 0 || r.body.startsWith("\"", at + 10)) return Server.portal(1, "请选择图片", null);
        String url = "http://www.app.example/upload/avatar/" + user.get("id") + "-" + System.currentTimeMillis() + ".jpg";
        user.put("avatar", url);
        return Server.portal(0, "上传成功", url);
    }
}
