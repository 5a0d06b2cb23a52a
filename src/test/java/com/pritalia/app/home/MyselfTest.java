/*
 * Robolectric tests of the 我的 tab. The tests cover sign-in from the header, a menu rebuild after
 * an external sign-in, a project's backers, clearing the cache, and signing out. The group list
 * holds 4 rows when signed out and 15 when signed in, and several tests assert that swap.
 * Activities started by a click are only recorded, so each test builds the next screen from the
 * captured intent. Where a result is involved, the test hands that result back by hand. The login
 * helper must run before the screen is built when a test needs the signed-in menu from the start.
 */
package com.pritalia.app.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.fragment.MyselfFragment;
import com.pritalia.app.ui.LoginActivity;
import com.pritalia.app.ui.MainActivity;
import com.pritalia.app.ui.MyCorwdListActivity;
import com.pritalia.app.ui.MyCrowdActivity;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyselfTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static void login() throws Exception {
        UIHelp.doLogin("13800000001", "123456", new Handler(Looper.getMainLooper()));
        // The sign-in completes asynchronously, so this blocks until the application itself
        // reports being logged in.
        TestServer.await(() -> BaseApplication.getInstance().islogin());
    }

    /** the main screen with 我的 chosen */
    private static MainActivity myself() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_myself).performClick();
        // The tab click switches fragments through posted work, so the main looper is drained
        // before the fragment check can succeed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof MyselfFragment);
        return main;
    }

    private static ListView rows(View listManager) {
        return (ListView) ((ListManagerView) listManager).getListView();
    }

    /** signed out, the header opens sign-in; back with 12 it shows the name and the enterprise menu */
    @Test
    public void signInFromMyselfShowsNameAndEnterpriseMenu() throws Exception {
        MainActivity main = myself();
        // Signed out, the group list has 4 rows; the later checks expect 15 once signed in.
        assertEquals(4, ((ListView) main.findViewById(R.id.list_group)).getAdapter().getCount());
        main.findViewById(R.id.rl_avatar).performClick();
        // The header starts sign-in for a result, so the test must later feed that result back to
        // the main screen itself.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // The login screen finishes itself only after the server accepts the credentials, so
        // finishing marks a completed sign-in.
        TestServer.await(login::isFinishing);
        // Handing back the login screen's result code and intent is what makes the main screen
        // refresh its header and menu.
        shadowOf(main).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        assertEquals("13800000001", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        assertEquals(15, ((ListView) main.findViewById(R.id.list_group)).getAdapter().getCount());
    }

    /** a sign-in made elsewhere brings the enterprise menu when 我的 comes back */
    @Test
    public void signInElsewhereRebuildsTheMenuOnResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_myself).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((ListView) main.findViewById(R.id.list_group)).getAdapter().getCount());
        login();
        // Only the lifecycle pause and resume make the tab notice the sign-in that happened
        // outside it; without it the list stays at 4 rows.
        controller.pause().resume();
        assertEquals(15, ((ListView) main.findViewById(R.id.list_group)).getAdapter().getCount());
    }

    /** 我的众筹众包 in the enterprise menu lists my projects; a project opens its backers */
    @Test
    public void groupRowOpensMyCrowd() throws Exception {
        login();
        MainActivity main = myself();
        ((ListView) main.findViewById(R.id.list_group)).performItemClick(null, 13, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        MyCrowdActivity crowd = Robolectric.buildActivity(MyCrowdActivity.class, open).setup().get();
        // The first fragment the crowd screen holds is the one whose list is checked here.
        Fragment funding = crowd.getSupportFragmentManager().getFragments().get(0);
        final ListView projects = rows(funding.getView().findViewById(R.id.list));
        // Rows arrive from the server, so polling compares the adapter count minus the loading
        // footer against the two expected projects.
        TestServer.await(() -> projects.getAdapter().getCount() - projects.getFooterViewsCount() == 2);
        // A fresh row view is built and its inner layout clicked, because the row's own click
        // listener, not the list's item click, opens the backers.
        projects.getAdapter().getView(0, null, projects).findViewById(R.id.layout).performClick();

        Intent backers = shadowOf(crowd).getNextStartedActivity();
        // The project's name travels in the DATA extra to the backers screen.
        assertEquals("风电场运维平台", backers.getStringExtra("DATA"));
        MyCorwdListActivity list = Robolectric.buildActivity(MyCorwdListActivity.class, backers).setup().get();
        final ListView people = rows(list.findViewById(R.id.list));
        // The backers are fetched after the screen opens, so the test waits for two people, again
        // leaving out the footer.
        TestServer.await(() -> people.getAdapter().getCount() - people.getFooterViewsCount() == 2);
    }

    /** the clear-cache row empties the cache after asking */
    @Test
    public void clearCacheRow() throws Exception {
        MainActivity main = myself();
        // A 4096-byte file in the cache directory gives the clear-cache row something to remove
        // and later check.
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        ((ListView) main.findViewById(R.id.list_other)).performItemClick(null, 2, 0);
        ((android.support.v7.app.AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clearing and the toast run after the dialog's positive button, so the looper is drained
        // before the file and toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(junk.exists());
        assertEquals(main.getString(R.string.clear_cache_succeed), ShadowToast.getTextOfLatestToast());
    }

    /** exit asks, then signs out */
    @Test
    public void exitSignsOut() throws Exception {
        login();
        MainActivity main = myself();
        // Exit is only reachable when signed in, which is why the login helper runs before the
        // screen is built.
        main.findViewById(R.id.exit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Sign-out work runs posted to the main looper after the confirm click, so it is drained
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BaseApplication.getInstance().islogin());
        // Besides the in-memory flag, the stored IS_LOGIN flag and TOKEN are checked, so that a
        // restart would not restore the session.
        assertFalse(PreferencesHelper.getInstance().getBoolean("IS_LOGIN"));
        assertEquals("", PreferencesHelper.getInstance().getString("TOKEN"));
    }
}
