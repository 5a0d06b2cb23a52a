/*
 * Checks the hand-off from the choice screen to the check-project list. open() builds
 * ChoiceActivity, clicks one of its rows, and builds CheckSuperviseProjectListActivity from the
 * intent that click started, so the list screen sees exactly the extras the choice screen set.
 * Each test saves its own user first, because what the list loads depends on that user.
 */
package com.pritalia.app.approvals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.view.checkSupervise.CheckSuperviseProjectListActivity;
import com.pritalia.app.ui.view.checkSupervise.ChoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.pritalia.app.approvals.Rows.count;
import static com.pritalia.app.approvals.Rows.row;
import static com.pritalia.app.approvals.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoiceTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * row is a view id, not a position. If the click starts no activity, next is null.
     */
    private CheckSuperviseProjectListActivity open(int row) {
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        choice.findViewById(row).performClick();
        Intent next = shadowOf(choice).getNextStartedActivity();
        return Robolectric.buildActivity(CheckSuperviseProjectListActivity.class, next).setup().get();
    }

    /** the department row lists the check projects of the user's department */
    @Test
    public void departmentRowListsTheDepartmentsProjects() throws Exception {
        NewPreferManager.saveUser("1", "t1", "张明", "11", "工程部", "1", "ZM", "A0001", "");
        CheckSuperviseProjectListActivity screen = open(R.id.text_department);
        // The title comes from the row that was clicked; the company row would give a different
        // one.
        assertEquals("部门检查", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ListView list = screen.findViewById(R.id.listView);
        // The projects arrive after setup, so the rows are read only once two are present.
        TestServer.await(() -> count(list) == 2);
        assertEquals("工地安全月度检查", text(row(list, 0), R.id.text_check_projecttitle));
        assertEquals("负责人：张明", text(row(list, 0), R.id.text_presion_cherge));
    }

    /** without a known user the server's refusal shows */
    @Test
    public void unknownUserSeesTheRefusal() throws Exception {
        // This user has blanks in every field but the first, which makes the server refuse the
        // list request.
        NewPreferManager.saveUser("99", "", "", "", "", "", "", "", "");
        // The built screen is not kept, because only the toast is checked.
        open(R.id.text_company);
        // The toast appears only after the request returns, so it is waited for rather than read
        // at once.
        TestServer.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
