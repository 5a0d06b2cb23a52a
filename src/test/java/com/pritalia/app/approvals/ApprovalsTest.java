/*
 * Drives the approvals screen against TestServer. setUp saves a user, builds HandleActivity, takes
 * the list view out of each of its first three fragments, and waits until their first loads have
 * arrived. The tests then read rows through the Rows helpers, click footers, rows and buttons, and
 * check the intents the screen starts. The fixture counts of 10, 3 and 2 rows are the state every
 * test starts from.
 */
package com.pritalia.app.approvals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.HandleActivity;
import com.pritalia.app.ui.HandlerSearchActivity;
import com.pritalia.app.ui.view.DistributionSystem.WsendCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.pritalia.app.approvals.Rows.count;
import static com.pritalia.app.approvals.Rows.row;
import static com.pritalia.app.approvals.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {

    private HandleActivity screen;
    /**
     * tabs[i] is the list inside fragment i, in the order the fragment manager returns them, and
     * the tests rely on index 0, 1 and 2 in that order.
     */
    private ListView[] tabs;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The user is saved before buildActivity, because setup() runs the lifecycle and the tab
        // loads that the await below waits for start during it.
        NewPreferManager.saveUser("1", "t1", "张明", "11", "工程部", "1", "ZM", "A0001", "");
        screen = Robolectric.buildActivity(HandleActivity.class).setup().get();
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        tabs = new ListView[3];
        for (int i = 0; i < 3; i++) {
            // getView() is only usable here because setup() has already attached the fragments;
            // all three layouts use the same list id.
            tabs[i] = pages.get(i).getView().findViewById(R.id.listView);
        }
        // Waiting on all three counts at once keeps a test from reading a tab whose first page has
        // not arrived yet.
        TestServer.await(() -> count(tabs[0]) == 10 && count(tabs[1]) == 3 && count(tabs[2]) == 2);
    }

    /** to do, created and taken part in: the to-do list pages by ten, a row opens its form */
    @Test
    public void tabsListTheirApprovalsPageAndOpen() throws Exception {
        assertEquals("待处理", text(row(tabs[0], 0), R.id.checkStatus));
        assertEquals("审核中", text(row(tabs[1], 0), R.id.checkStatus));
        assertEquals("已通过", text(row(tabs[2], 0), R.id.checkStatus));

        // The footer click asks for the next page. The count going from 10 to 12 means the second
        // page holds 2 rows and a page is ten.
        tabs[0].findViewById(R.id.xlistview_footer).performClick();
        TestServer.await(() -> count(tabs[0]) == 12);

        // Rows.tap adds one for the list header, so this opens the first row of the second tab.
        Rows.tap(tabs[1], 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WsendCarActivity.class.getName(), next.getComponent().getClassName());
        // The url is also the assertion message, so a failure prints the url that was actually
        // sent.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("https://www.service.example/#/approve?id=13&preview=true&userId=1"));

        screen.findViewById(R.id.tv_search).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HandlerSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("participate"));
    }

    /** the filter's picked services narrow every tab */
    @Test
    public void filterNarrowsEveryTabToThePickedService() throws Exception {
        screen.findViewById(R.id.tv_filter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView payline = dialog.findViewById(R.id.npaylineService_gradview);
        // The service grid fills from its own request, so it is waited on before item 0 is read.
        TestServer.await(() -> payline.getAdapter().getCount() == 2);
        assertEquals("差旅报销", text(payline.getAdapter().getView(0, null, payline), R.id.name));
        // A null view is enough for performItemClick; it picks position 0, the first service.
        payline.performItemClick(null, 0, 0);
        dialog.findViewById(R.id.tvDone).performClick();

        // Every tab reloads with the filter, falling from 10, 3 and 2 rows to 3, 1 and 0.
        TestServer.await(() -> count(tabs[0]) == 3 && count(tabs[1]) == 1 && count(tabs[2]) == 0);
        for (int i = 0; i < 3; i++) {
            // Only the first tab's three remaining rows are checked by name; the other tabs are
            // checked by count alone.
            assertEquals("差旅报销", text(row(tabs[0], i), R.id.service_name));
        }
    }
}
