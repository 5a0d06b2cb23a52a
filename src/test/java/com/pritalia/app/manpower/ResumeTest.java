/*
 * Checks the résumé screen for two accounts on TestServer. The first account's résumé is read
 * field by field once its name arrives. The second account has none, so the screen settles on its
 * empty layout, and the edit action opens EditResumeActivity. After the save, a newly built résumé
 * screen shows what was written.
 */
package com.pritalia.app.manpower;

import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.ui.EditResumeActivity;
import com.pritalia.app.ui.MyResumeActivity;
import com.pritalia.app.widget.EmptyLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Reads the text of the view with that id as a String, so it can be compared with equals.
     */
    private static String text(MyResumeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** a user's résumé shows; one without a résumé writes one and then sees it */
    @Test
    public void showAndWriteResume() throws Exception {
        Screens.login("13800000003", "123456");
        final MyResumeActivity mine = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        // Only the name is waited for; the other fields are asserted at once, so they must already
        // be set when the name is.
        TestServer.await(() -> "王强".equals(text(mine, R.id.name)));
        assertEquals("大专", text(mine, R.id.education));
        assertEquals("机械厂焊工五年", text(mine, R.id.word_content));
        assertEquals("职业技术学院", text(mine, R.id.edu_experience));

        // Signing in again switches the account; Screens.login first closes the stored user info.
        Screens.login("13800000002", "654321");
        final MyResumeActivity none = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        final EmptyLayout empty = (EmptyLayout) none.findViewById(R.id.error_layout);
        // This account's screen settles on error type 6 of its EmptyLayout, and the edit menu is
        // used only after that.
        TestServer.await(() -> empty.getErrorType() == 6);
        shadowOf(none).clickMenuItem(R.id.action_edit);
        final EditResumeActivity edit = Robolectric.buildActivity(EditResumeActivity.class,
                shadowOf(none).getNextStartedActivity()).setup().get();
        ((TextView) edit.findViewById(R.id.name)).setText("李华");
        ((TextView) edit.findViewById(R.id.diplomas)).setText("本科");
        ((TextView) edit.findViewById(R.id.phone)).setText("13800000002");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Waiting for the edit screen to finish orders the save before the résumé screen is
        // rebuilt.
        TestServer.await(() -> edit.isFinishing());

        // A new screen is built so its own load shows the saved résumé; the phone field checks
        // that more than the name came through.
        final MyResumeActivity written = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        TestServer.await(() -> "李华".equals(text(written, R.id.name)));
        assertEquals("13800000002", text(written, R.id.phone));
    }
}
