/*
 * Robolectric tests of sign-in and of the service-stop notice against TestServer. signIn fills
 * LoginActivity and clicks login; the reply arrives later, so tests await its effects. A
 * successful sign-in fills both PreferencesHelper and NewPreferManager, which UIHelp.closeUserInfo
 * empties again. A refused or empty password leaves both unchanged. The user id stored through
 * NewPreferManager.saveUser decides whether MainActivity opens StopServiceActivity and whether
 * that notice moves on to MainActivity.
 */
package com.pritalia.app.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.LoginActivity;
import com.pritalia.app.ui.MainActivity;
import com.pritalia.app.ui.view.StopServiceActivity;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Returns right after the click, before any reply, so callers must await.
     */
    private LoginActivity signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void rightPasswordWritesBothStoresAndReturnsTheUserType() throws Exception {
        final LoginActivity login = signIn("13800000001", "123456");
        // The login screen finishes only on success.
        TestServer.await(login::isFinishing);
        // The result code 12 and the "DATA_SRARCH" extra carry the user type, which must agree
        // with BaseApplication.getUserType below.
        assertEquals(12, shadowOf(login).getResultCode());
        assertEquals(2, shadowOf(login).getResultIntent().getIntExtra("DATA_SRARCH", 0));
        PreferencesHelper prefs = PreferencesHelper.getInstance();
        assertTrue(prefs.getBoolean("IS_LOGIN"));
        assertEquals("1", prefs.getString("USERID"));
        assertEquals("13800000001", prefs.getString("USERNAME"));
        // Both stores must hold the same token, and it must be non-empty.
        assertEquals(prefs.getString("TOKEN"), NewPreferManager.getToken());
        assertFalse(NewPreferManager.getToken().isEmpty());
        assertEquals("工程部", NewPreferManager.getorgName());
        assertEquals(2, BaseApplication.getInstance().getUserType());

        // Signing out must clear the flag in one store and the token in the other.
        UIHelp.closeUserInfo();
        assertFalse(PreferencesHelper.getInstance().getBoolean("IS_LOGIN"));
        assertEquals("", NewPreferManager.getToken());
    }

    @Test
    public void wrongPasswordLeavesTheStores() throws Exception {
        final LoginActivity login = signIn("13800000001", "000000");
        // The toast text is the only sign of refusal, so the test waits for it.
        TestServer.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(PreferencesHelper.getInstance().getBoolean("IS_LOGIN"));
        // An empty id shows that the office store was not written.
        assertEquals("", NewPreferManager.getId());
    }

    @Test
    public void emptyPasswordIsNotSent() {
        LoginActivity login = signIn("13800000001", "");
        // The error comes from a string resource and is set during the click; the absence of any
        // toast shows no request was answered.
        assertEquals(login.getString(R.string.pwd_not_null), ((EditText) login.findViewById(R.id.pwd)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    /** the start opens the notice while the service is stopped for the user */
    @Test
    public void startShowsTheStopNotice() throws Exception {
        // Only the user id is set; the test expects the server to report the service as stopped
        // for id "2".
        NewPreferManager.saveUser("2", "", "", "", "", "", "", "", "");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until MainActivity launches another activity after the server answers.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(StopServiceActivity.class.getName(), notice.getComponent().getClassName());
        // Building the notice from the captured intent passes its extras, and so the message, to
        // the screen.
        StopServiceActivity stop = Robolectric.buildActivity(StopServiceActivity.class, notice).setup().get();
        assertEquals("系统维护中，服务暂停使用", ((TextView) stop.findViewById(R.id.coment)).getText().toString());
    }

    /** the notice screen leaves for the main screen once the service runs */
    @Test
    public void noticeLeavesWhenTheServiceRuns() throws Exception {
        // With id "1" the test expects the notice to find the service running and open
        // MainActivity.
        NewPreferManager.saveUser("1", "", "", "", "", "", "", "", "");
        final Activity stop = Robolectric.buildActivity(StopServiceActivity.class,
                new Intent().putExtra("coment", "x")).setup().get();
        TestServer.await(() -> shadowOf(stop).peekNextStartedActivity() != null);
        Intent next = shadowOf(stop).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
