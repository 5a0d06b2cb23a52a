/*
 * Robolectric tests of start-up and of the shared base screen. They check that the launcher intent
 * resolves to MainActivity under the app's application class, that a BaseActivity subclass copies
 * the "IS_LOGIN" preference on lifecycle changes, and that the application's shared handler
 * delivers to the last created screen. A new TestServer process is started before each test.
 */
package com.pritalia.app;

import android.content.Intent;
import android.os.Looper;

import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.ui.MainActivity;
import com.pritalia.app.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** the start asks the server for the service notice */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void launcherComesUpAsTheMainScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pritalia.app");
        // The intent comes from the manifest's launcher entry, so this checks the manifest and not
        // just the class.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(main.getApplication() instanceof MyApplication);
        // assertSame requires the static field to hold this activity's own view object, not an
        // equal one.
        assertSame(main.findViewById(R.id.tv_message_count), MyApplication.textView);
    }

    /** base.BaseActivity rereads "IS_LOGIN" on every start and resume. */
    @Test
    public void portalScreensCopyTheLoginStateOnStartAndResume() {
        // setup runs the full create, start and resume sequence, and nothing has been stored yet,
        // so the flag starts false.
        ActivityController<PortalScreen> screen = Robolectric.buildActivity(PortalScreen.class).setup();
        assertFalse(screen.get().islogin);
        PreferencesHelper.getInstance().putBoolean("IS_LOGIN", true);
        // Only a resume runs between the write and the check, so the new value must come from the
        // resume hook.
        screen.pause().resume();
        assertTrue(screen.get().islogin);
        assertTrue(BaseApplication.getInstance().islogin());
        PreferencesHelper.getInstance().putBoolean("IS_LOGIN", false);
        // This path runs restart and start without a resume, so the start hook alone must reread
        // the flag.
        screen.pause().stop().restart().start();
        assertFalse(screen.get().islogin);
    }

    /** The last created portal screen receives the states posted to the shared handler. */
    @Test
    public void sharedHandlerReachesTheLastScreen() {
        PortalScreen first = Robolectric.buildActivity(PortalScreen.class).setup().get();
        PortalScreen second = Robolectric.buildActivity(PortalScreen.class).setup().get();
        BaseApplication.getInstance().getHandler().sendEmptyMessage(PortalScreen.START_NODADA);
        // The message is only queued until the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The first screen keeps -1, so exactly one screen, the second, received the code.
        assertEquals(-1, first.lastCode);
        assertEquals(PortalScreen.START_NODADA, second.lastCode);
    }

    /**
     * Empty hooks keep the check on BaseActivity alone; loadCode records the last code it was
     * given.
     */
    public static class PortalScreen extends com.pritalia.app.base.BaseActivity {
        int lastCode = -1;

        @Override
        protected void initToolsBar() {
        }

        @Override
        protected void init() {
        }

        @Override
        protected void loadCode(android.os.Message msg, int code) {
            lastCode = code;
        }
    }
}
