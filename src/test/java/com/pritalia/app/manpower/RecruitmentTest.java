/*
 * Covers an enterprise's job postings: releasing a new one through MyAddRecruimentActivity, and
 * reading the résumés sent to an existing one. Both tests sign in as the same account, whose list
 * starts with two postings on TestServer. releaseAJob saves the form from its menu, then rebuilds
 * the list screen until a third posting appears at the top. receivedResumes follows the second
 * posting to its résumé list, and the single résumé there to its web page.
 */
package com.pritalia.app.manpower;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.RecruitModel;
import com.pritalia.app.ui.MyAddRecruimentActivity;
import com.pritalia.app.ui.MyRecruiInfoActivity;
import com.pritalia.app.ui.MyRecruitmentListActivity;
import com.pritalia.app.ui.MyRecruitmentResumeListActivity;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Reads the position of the RecruitModel at row of the list's adapter.
     */
    private static String position(ListManagerView list, int row) {
        return ((RecruitModel) Screens.listView(list).getAdapter().getItem(row)).getPosition();
    }

    /**
     * Writes text into the form's TextView with that id; the test fills every form field through
     * here.
     */
    private static void fill(MyAddRecruimentActivity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** an enterprise releases a job: it heads its postings */
    @Test
    public void releaseAJob() throws Exception {
        Screens.login("13800000001", "123456");
        MyRecruitmentListActivity screen = Robolectric.buildActivity(MyRecruitmentListActivity.class).setup().get();
        final ListManagerView list = (ListManagerView) screen.findViewById(R.id.list);
        // Two postings must be loaded first, so that the final count of three shows exactly one
        // was added.
        TestServer.await(() -> Screens.count(list) == 2);

        shadowOf(screen).clickMenuItem(R.id.action_publish);
        MyAddRecruimentActivity form = Robolectric.buildActivity(MyAddRecruimentActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        fill(form, R.id.position, "钳工");
        fill(form, R.id.wage, "5500");
        fill(form, R.id.address, "长安路1号");
        fill(form, R.id.type_of_work, "钳工");
        fill(form, R.id.diplomas, "中专");
        fill(form, R.id.experience, "2年");
        fill(form, R.id.jobClaim, "持钳工证");
        fill(form, R.id.jobContent, "设备装配");
        // Saving is a menu action, not a button, and no wait follows it, so the save may still be
        // under way when the polling below starts.
        shadowOf(form).clickMenuItem(R.id.action_save);

        // A one-element array lets the lambda hand the latest list back out, since locals captured
        // by a lambda must be effectively final.
        final ListManagerView[] fresh = new ListManagerView[1];
        // Each poll builds a new list screen, because a screen built before the save completed
        // would keep showing two rows.
        TestServer.await(() -> {
            MyRecruitmentListActivity again = Robolectric.buildActivity(MyRecruitmentListActivity.class).setup().get();
            fresh[0] = (ListManagerView) again.findViewById(R.id.list);
            // The inner wait lets the new screen's first load arrive before rows are counted; it
            // accepts two or more, so it passes whether or not the new posting is in yet.
            TestServer.await(() -> Screens.count(fresh[0]) >= 2);
            return Screens.count(fresh[0]) == 3;
        });
        // The new posting is expected at row 0, ahead of the two seeded ones.
        assertEquals("钳工", position(fresh[0], 0));
    }

    /** a posting lists the résumés sent to it; a résumé opens as a page */
    @Test
    public void receivedResumes() throws Exception {
        Screens.login("13800000001", "123456");
        MyRecruitmentListActivity screen = Robolectric.buildActivity(MyRecruitmentListActivity.class).setup().get();
        final ListManagerView list = (ListManagerView) screen.findViewById(R.id.list);
        TestServer.await(() -> Screens.count(list) == 2);
        // Row 1 is the second posting, the one clicked below.
        assertEquals("焊工", position(list, 1));
        shadowOf(Screens.listView(list)).populateItems();
        Screens.listView(list).getChildAt(1).findViewById(R.id.layout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        MyRecruitmentResumeListActivity resumes = Robolectric.buildActivity(MyRecruitmentResumeListActivity.class, open).setup().get();
        // The résumé list takes its title from the clicked posting's position.
        assertEquals("焊工", ((TextView) resumes.findViewById(R.id.tools_title)).getText().toString());
        final ListManagerView sent = (ListManagerView) resumes.findViewById(R.id.list);
        TestServer.await(() -> Screens.count(sent) == 1);
        shadowOf(Screens.listView(sent)).populateItems();
        // The sender's name is read from the view with id item_date in the résumé row.
        assertEquals("王强", ((TextView) Screens.listView(sent).getChildAt(0).findViewById(R.id.item_date)).getText().toString());
        Screens.listView(sent).getChildAt(0).findViewById(R.id.layout).performClick();
        MyRecruiInfoActivity info = Robolectric.buildActivity(MyRecruiInfoActivity.class,
                shadowOf(resumes).getNextStartedActivity()).setup().get();
        WebView page = (WebView) ((RelativeLayout) info.findViewById(R.id.layout)).getChildAt(0);
        // The résumé opens as a web page whose URL carries résumé id 1.
        assertEquals("http://www.recruit-app.example/resume/h5?id=1", shadowOf(page).getLastLoadedUrl());
    }
}
