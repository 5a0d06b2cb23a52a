/*
 * Robolectric tests of the account screens against TestServer. Each test signs in through
 * UIHelp.doLogin, then drives UserInfoActivity, UpPwdActivity or ForPasswordActivity by clicks and
 * typed text. Results are read from views, toasts and PreferencesHelper, and from later sign-ins,
 * which show what the server kept. The forgotten-password test reads the verification code from
 * target/sms.txt.
 */
package com.pritalia.app.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.ui.ForPasswordActivity;
import com.pritalia.app.ui.UpPwdActivity;
import com.pritalia.app.ui.UserInfoActivity;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** signs in; answers the what that doLogin sent (8 ok, 9 refused) */
    private static int login(String phone, String password) throws Exception {
        // A one-element array lets the anonymous handler store the reply; -1 means no reply yet.
        final int[] what = {-1};
        UIHelp.doLogin(phone, password, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                what[0] = msg.what;
            }
        });
        // await idles the main looper, which is what lets the handler run.
        TestServer.await(() -> what[0] >= 0);
        return what[0];
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** the new nickname shows, is kept, and the server has it at the next sign-in */
    @Test
    public void changeNickname() throws Exception {
        // Signing in first stores the session that the account screens need.
        login("13800000001", "123456");
        final UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        screen.findViewById(R.id.rl_neckname).performClick();
        // Clicking the nickname row opens an AlertDialog that holds the edit field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.nickname)).setText("小张");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success shows up as the screen's nickname label changing after the server replies.
        TestServer.await(() -> "小张".equals(((TextView) screen.findViewById(R.id.nickname)).getText().toString()));
        assertEquals("小张", PreferencesHelper.getInstance().getString("USERNAME"));
        // This sign-in rewrites the stored name from the server's reply, so the name must have
        // been saved on the server.
        login("13800000001", "123456");
        assertEquals("小张", PreferencesHelper.getInstance().getString("USERNAME"));
    }

    /** with the right old password the new one takes; the old one no longer signs in */
    @Test
    public void changePassword() throws Exception {
        login("13800000001", "123456");
        final UpPwdActivity screen = Robolectric.buildActivity(UpPwdActivity.class).setup().get();
        type(screen, R.id.oldpwd, "123456");
        type(screen, R.id.pwd, "abc789");
        screen.findViewById(R.id.submit).performClick();
        // The screen closes itself only on success, so finishing is the signal to wait for.
        TestServer.await(screen::isFinishing);
        // login returns 9 for a refusal and 8 for success: the old password now fails and the new
        // one works.
        assertEquals(9, login("13800000001", "123456"));
        assertEquals(8, login("13800000001", "abc789"));
    }

    /** a wrong old password is refused with its own message and the screen stays */
    @Test
    public void changePasswordWithWrongOldOne() throws Exception {
        login("13800000001", "123456");
        UpPwdActivity screen = Robolectric.buildActivity(UpPwdActivity.class).setup().get();
        type(screen, R.id.oldpwd, "999999");
        type(screen, R.id.pwd, "abc789");
        screen.findViewById(R.id.submit).performClick();
        // The toast appears only once the server's reply has arrived.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The original password still signs in, so nothing was changed.
        assertEquals(8, login("13800000001", "123456"));
    }

    /** a password too short is caught on the device; nothing is sent */
    @Test
    public void shortPasswordIsRefusedBeforeSending() throws Exception {
        login("13800000001", "123456");
        UpPwdActivity screen = Robolectric.buildActivity(UpPwdActivity.class).setup().get();
        type(screen, R.id.oldpwd, "123456");
        type(screen, R.id.pwd, "abc");
        screen.findViewById(R.id.submit).performClick();
        // The error is set during the click itself, so no await is needed; the later sign-in with
        // the old password shows nothing was sent.
        assertEquals("密码为6-16位字母或数字", ((EditText) screen.findViewById(R.id.pwd)).getError().toString());
        assertEquals(8, login("13800000001", "123456"));
    }

    /** the code last texted to the phone (the stand-in's SMS outbox) */
    private static String smsCode(String phone) throws Exception {
        // Each outbox line is "<phone> <code>"; the last line for the phone wins, so "<phone>
        // 123456" yields "123456"; no file or no line gives null.
        Path outbox = Paths.get("target", "sms.txt");
        if (!Files.exists(outbox)) return null;
        String code = null;
        for (String line : Files.readAllLines(outbox, StandardCharsets.UTF_8)) {
            if (line.startsWith(phone + " ")) code = line.substring(phone.length() + 1);
        }
        return code;
    }

    /** the SMS code resets a forgotten password; a wrong code does not */
    @Test
    public void resetForgottenPassword() throws Exception {
        final String phone = "13800000002";
        // Recording the current code first lets the wait below require a new one rather than one
        // left from an earlier test.
        final String old = smsCode(phone);
        final ForPasswordActivity screen = Robolectric.buildActivity(ForPasswordActivity.class).setup().get();
        type(screen, R.id.userphone, phone);
        screen.findViewById(R.id.get_verification_code).performClick();
        TestServer.await(() -> smsCode(phone) != null && !smsCode(phone).equals(old));
        String code = smsCode(phone);
        type(screen, R.id.newpwd, "newpass1");

        // The wrong code is picked so it can never equal the real one.
        type(screen, R.id.verification_code, code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.submit).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        // A failed reset shows this toast and keeps the screen open.
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.verification_code, code);
        screen.findViewById(R.id.submit).performClick();
        TestServer.await(screen::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // After the reset, 654321 is refused and the new password is accepted.
        assertEquals(9, login(phone, "654321"));
        assertEquals(8, login(phone, "newpass1"));
    }
    /** a picture picked for the avatar is uploaded and its new address kept */
    @Test
    public void changeAvatar() throws Exception {
        login("13800000001", "123456");
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // the picker (a stand-in) answers with the chosen file's path under request 1002
        File photo = new File(screen.getFilesDir(), "me.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The result is delivered as request 1002 with the path list under "select_result", as the
        // screen expects.
        shadowOf(screen).callOnActivityResult(1002, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        // Waits until the stored avatar address holds the upload path returned by the server.
        TestServer.await(() -> PreferencesHelper.getInstance().getString("USERAVAAR").contains("/upload/avatar/1-"));
        // The application's cached avatar must equal the stored one.
        assertEquals(PreferencesHelper.getInstance().getString("USERAVAAR"), BaseApplication.getInstance().getUservatar());
    }
}
