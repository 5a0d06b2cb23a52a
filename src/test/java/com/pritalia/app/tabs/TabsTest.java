/*
 * Tests the main screen's three tabs (workbench, message and home) against TestServer. `start`
 * saves a user and builds MainActivity on the workbench tab; each test calls it first and so picks
 * the user. Org id "12" gets the income line, while "11" does not. Helpers locate the fragment
 * shown in main_content, its grids and message list, and the screen a tap opens. The last test
 * switches tabs before the replies arrive and checks that no thread fails and each fragment still
 * receives its data.
 */
package com.pritalia.app.tabs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.fragment.HomeFragment;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.MainActivity;
import com.pritalia.app.ui.fragment.MessageFragment;
import com.pritalia.app.ui.view.Academy.AddressBookListActivity;
import com.pritalia.app.ui.view.Academy.MessageSearchActivity;
import com.pritalia.app.ui.view.Academy.SystemMessageSearchActivity;
import com.pritalia.app.ui.view.Academy.WorkbenchFragment;
import com.pritalia.app.ui.view.DistributionSystem.WsendCarActivity;
import com.pritalia.app.ui.view.ElearnActivity;
import com.pritalia.app.ui.view.MapNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Set by start; every test calls start before using it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private void start(String id, String orgId) {
        // The token is "t" plus the id, so user 1 gets token t1 on service urls.
        NewPreferManager.saveUser(id, "t" + id, "张明", orgId, "工程部", "1", "ZM", "A0001", "");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_workbench).performClick();
        // Idling the main looper runs the pending fragment transaction, so shown() finds the
        // workbench fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private GridView grid(int id) {
        return shown().getView().findViewById(id);
    }

    private static String name(GridView grid, int i) {
        View tile = grid.getAdapter().getView(i, null, grid);
        return ((TextView) tile.findViewById(R.id.name)).getText().toString();
    }

    /** the class and url of the screen a tap on tile i opens */
    private Intent tap(GridView grid, int i) {
        // The view is null and the position doubles as the id. The intent returned is the one the
        // tap started, or null if nothing started.
        grid.performItemClick(null, i, i);
        return shadowOf(main).getNextStartedActivity();
    }

    private ListView messages() {
        return shown().getView().findViewById(R.id.listView);
    }

    private int rows() {
        HeaderViewListAdapter a = (HeaderViewListAdapter) messages().getAdapter();
        // The list's adapter wraps the data with XListView header and footer rows, and only the
        // wrapped data rows are counted. Before the first reply there is no adapter and the count
        // is 0.
        return a == null ? 0 : a.getWrappedAdapter().getCount();
    }

    /** the workbench tab, beside the others, fills its grids from the user's services */
    @Test
    public void startShowsTheWorkbenchWithItsServices() throws Exception {
        start("1", "11");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_workbench).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_message).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_home).getVisibility());
        assertEquals(R.id.tab_workbench, ((RadioGroup) main.findViewById(R.id.main_tabs)).getCheckedRadioButtonId());
        assertTrue(shown() instanceof WorkbenchFragment);

        GridView assist = grid(R.id.gradview);
        // The assist grid is complete with four tiles, 通讯录 first and E学习 last.
        TestServer.await(() -> assist.getAdapter().getCount() == 4);
        assertEquals("通讯录", name(assist, 0));
        assertEquals("E学习", name(assist, 3));
        assertEquals(2, grid(R.id.mappgradview).getAdapter().getCount());
        assertEquals(2, grid(R.id.expendituregradview).getAdapter().getCount());
        // the income line is open to finance only
        assertEquals(0, grid(R.id.incomegradview).getAdapter().getCount());
        // For a user outside finance, the income grid's empty-state view is visible.
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.incomenodata).getVisibility());
    }

    /** each tile opens its screen; a web service gets the user and token on its url */
    @Test
    public void tilesOpenTheirScreens() throws Exception {
        start("1", "11");
        GridView assist = grid(R.id.gradview);
        TestServer.await(() -> assist.getAdapter().getCount() == 4);
        assertEquals(AddressBookListActivity.class.getName(), tap(assist, 0).getComponent().getClassName());
        assertEquals(MapNewActivity.class.getName(), tap(assist, 1).getComponent().getClassName());
        assertEquals(ElearnActivity.class.getName(), tap(assist, 3).getComponent().getClassName());
        Intent web = tap(grid(R.id.expendituregradview), 0);
        assertEquals(WsendCarActivity.class.getName(), web.getComponent().getClassName());
        // The service url has no query of its own, so the user id and token are added after "?".
        assertEquals("https://www.service-portal.example/purchaseApp/#/index?userId=1&token=t1", web.getStringExtra("url"));
        // Building the web screen from the tile's intent checks that it starts with that url.
        Robolectric.buildActivity(WsendCarActivity.class, web).setup();
    }

    /** a finance user also gets the income line; a url with a query gets the user after "&" */
    @Test
    public void financeSeesTheIncomeLine() throws Exception {
        start("2", "12");
        GridView income = grid(R.id.incomegradview);
        TestServer.await(() -> income.getAdapter().getCount() == 2);
        assertEquals(View.GONE, shown().getView().findViewById(R.id.incomenodata).getVisibility());
        // This url already has the query from=app, so the user id and token follow "&".
        assertEquals("https://www.service-portal.example/contractApp/#/income?from=app&userId=2&token=t2",
                tap(income, 0).getStringExtra("url"));
    }

    /** the message tab lists by ten, loads more, and shows the unread count on the badge */
    @Test
    public void messageTabListsPagesAndCountsUnread() throws Exception {
        start("1", "11");
        GridView assist = grid(R.id.gradview);
        TestServer.await(() -> assist.getAdapter().getCount() == 4);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_message);
        // Idling runs the tab switch before shown() is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MessageFragment);
        // The unread badge is a static TextView on MyApplication; it shows 5 once the first ten
        // rows arrive.
        TestServer.await(() -> rows() == 10 && MyApplication.textView.getVisibility() == View.VISIBLE);
        assertEquals("5", MyApplication.textView.getText().toString());
        // The footer loads the next page, adding rows beyond ten.
        messages().findViewById(R.id.xlistview_footer).performClick();
        TestServer.await(() -> rows() > 10);
    }

    /** an approval row opens its form, a notice row the notices of its type */
    @Test
    public void messageRowsOpenTheirPages() throws Exception {
        start("1", "11");
        GridView assist = grid(R.id.gradview);
        TestServer.await(() -> assist.getAdapter().getCount() == 4);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_message);
        TestServer.await(() -> rows() == 10);
        // Position 1, below the header, is a notice row and opens the notices of type "1";
        // position 3 is an approval row and opens its form in the web screen.
        messages().performItemClick(null, 1, 1);
        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMessageSearchActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("1", notices.getStringExtra("MessageType"));
        // the notices show with the tab's (empty) search
        SystemMessageSearchActivity sys = Robolectric.buildActivity(SystemMessageSearchActivity.class, notices).setup().get();
        ListView list = sys.findViewById(R.id.lv);
        // Inflating the first notice row checks that it binds without an exception.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);

        messages().performItemClick(null, 3, 3);
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(WsendCarActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getStringExtra("url"), form.getStringExtra("url").startsWith("https://www.service-portal.example"));

        shown().getView().findViewById(R.id.edit_topsearch).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets "true" as a string in its type extra.
        assertEquals("true", search.getStringExtra("type"));
        shown().getView().findViewById(R.id.imgage_shaixuan).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the picked status filters the list (two approvals passed, with the two notice rows)
        Dialog filter = ShadowDialog.getLatestDialog();
        ((GridView) filter.findViewById(R.id.checkstatus_gradview)).performItemClick(null, 3, 3);
        // Picking the status at position 3 and confirming reloads the list, which then holds four
        // rows.
        filter.findViewById(R.id.tvDone).performClick();
        TestServer.await(() -> rows() == 4);
    }

    /** tabs switched before the replies come: no thread dies, each tab keeps its data, the chosen one shows */
    @Test
    public void quickSwitchesLoseNoReply() throws Exception {
        // Exceptions from any thread are collected rather than allowed to end the run. The
        // previous handler is restored in the finally block.
        final List<Throwable> died = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
        try {
            start("1", "11");
            // Both clicks happen before the workbench and message replies arrive.
            main.findViewById(R.id.tab_message).performClick();
            main.findViewById(R.id.tab_home).performClick();
            WorkbenchFragment workbench = null;
            MessageFragment message = null;
            HomeFragment home = null;
            // All three fragments stay in the manager and are shown or hidden, so each is found by
            // type.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof WorkbenchFragment) workbench = (WorkbenchFragment) f;
                if (f instanceof MessageFragment) message = (MessageFragment) f;
                if (f instanceof HomeFragment) home = (HomeFragment) f;
            }
            GridView assist = workbench.getView().findViewById(R.id.gradview);
            ListView list = message.getView().findViewById(R.id.listView);
            // The replies still reach the workbench and message fragments while they are hidden.
            TestServer.await(() -> assist.getAdapter().getCount() == 4 && list.getAdapter() != null
                    && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10);
            assertTrue(died.toString(), died.isEmpty());
            assertTrue(workbench.isHidden() && message.isHidden() && !home.isHidden());
            // The home tab, the last one chosen, is the only one visible, and its menu grid holds
            // six items.
            assertEquals(6, ((GridView) home.getView().findViewById(R.id.gridview_menu)).getAdapter().getCount());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
