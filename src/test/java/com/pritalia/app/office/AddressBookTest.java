/*
 * Robolectric tests for the address book screens: the letter-grouped colleague list, the
 * department tree, name search and a colleague's card. setUp starts TestServer and saves 张明 in 工程部
 * (org id "11") as the signed-in user. Each test builds an activity, waits through
 * TestServer.await for the asynchronous reply to reach the adapter, and then inflates rows with
 * getView to read their texts. The list screen also keeps the server reply in the SaveData file
 * addressbook.txt, which later visits read before the reply arrives. A visit to a colleague's card
 * adds a frequent-contacts group to that list.
 */
package com.pritalia.app.office;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.view.Academy.AddressBookListActivity;
import com.pritalia.app.ui.view.Academy.AddressBookSearchActivity;
import com.pritalia.app.ui.view.Academy.ColleagueInfoActivity;
import com.pritalia.app.ui.view.Academy.DepartmentListActivity;
import com.pritalia.app.widget.SideBar;
import com.pritalia.utils.SaveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The saved user 张明, with org id "11" and 工程部, reappears in the tests as a row under 工程部
        // and as the person shown in the department tree.
        NewPreferManager.saveUser("1", "", "张明", "11", "工程部", "1", "ZM", "A0001", "");
    }

    private static String text(View row, int id) {
        // Casts the view found by id to TextView, so the id must name a TextView inside the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** colleagues grouped by department under their letters; the side bar jumps to a letter */
    @Test
    public void listsColleaguesByLetterAndJumpsFromTheSideBar() throws Exception {
        AddressBookListActivity screen = Robolectric.buildActivity(AddressBookListActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listview);
        // The list counts as loaded once it holds 14 rows.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 14);
        ListAdapter rows = list.getAdapter();
        // A department's header shows its name and member count on the first row of its group
        // only. 财务部 has 4 people at rows 0–3 and 工程部 starts at row 4, so row 5 hides its header.
        assertEquals("财务部(4)", text(rows.getView(0, null, list), R.id.tv_group_index));
        assertEquals("李华", text(rows.getView(0, null, list), R.id.tv_messageName));
        assertEquals("工程部(4)", text(rows.getView(4, null, list), R.id.tv_group_index));
        assertEquals(View.GONE, rows.getView(5, null, list).findViewById(R.id.tv_group_index).getVisibility());
        // Loading from the server also writes the reply to the addressbook.txt cache.
        assertNotNull(SaveData.getFile("addressbook.txt"));

        // letters ↑ ☆ C G J: a touch on the last fifth is J, the first 技术部 row
        SideBar bar = screen.findViewById(R.id.sideBar);
        // The side bar shows five letters, so each takes a fifth of its height. A touch at 0.9 of
        // the height falls in the last band (0.8–1.0), J, whose first row is the 技术部 header at
        // position 10.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 0.9f, 0));
        // The jump is awaited rather than checked at once.
        TestServer.await(() -> list.getFirstVisiblePosition() == 10);
        assertEquals("技术部(4)", text(rows.getView(10, null, list), R.id.tv_group_index));
    }

    /** a cached address book shows at once; the reply only refreshes the cache for next time */
    @Test
    public void showsTheCachedAddressBookAndRefreshesTheCache() throws Exception {
        // The cache holds two departments, and the first has no users. The screen is still
        // expected to show just the one row, 旧名.
        SaveData.saveFile("{\"code\":0,\"data\":[{\"userCount\":0,\"appAddressBookUser\":[]},"
                + "{\"userCount\":1,\"appAddressBookUser\":[{\"userId\":\"9\",\"userName\":\"旧名\",\"isDepartmentLeader\":\"N\","
                + "\"orgName\":\"旧部门\",\"orgSx\":\"J\"}]}]}", "addressbook.txt");
        AddressBookListActivity screen = Robolectric.buildActivity(AddressBookListActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listview);
        // Asserted right after setup, before any reply, so this count comes from the cache alone.
        assertEquals(1, list.getAdapter().getCount());
        // The wait ends when the server reply has overwritten the cache. The adapter still shows
        // the cached row, because the reply only updates the file.
        TestServer.await(() -> SaveData.getFile("addressbook.txt").contains("李华"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("旧名", text(list.getAdapter().getView(0, null, list), R.id.tv_messageName));
    }

    /** lays the list out at a phone's size (no frame comes while the test waits) */
    private static RecyclerView.ViewHolder row(RecyclerView tree, int position) {
        // Measuring and laying out by hand makes the RecyclerView bind view holders.
        // findViewHolderForAdapterPosition returns null for a position that lies outside the
        // laid-out area.
        tree.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 480, 1600);
        return tree.findViewHolderForAdapterPosition(position);
    }

    /** a department opens into its people and sub-departments and closes again */
    @Test
    public void expandsAndCollapsesADepartment() throws Exception {
        DepartmentListActivity screen = Robolectric.buildActivity(DepartmentListActivity.class).setup().get();
        final RecyclerView tree = screen.findViewById(R.id.mRecyclerView);
        // Three top-level departments are expected, with the first row laid out before it is read.
        TestServer.await(() -> tree.getAdapter().getItemCount() == 3 && row(tree, 0) != null);
        View engineering = row(tree, 0).itemView;
        assertEquals("工程部", text(engineering, R.id.tv_title));
        // Expanding 工程部 inserts five rows below it, so the count becomes 8: its four people at
        // positions 1–4 and the sub-department 工程一组 at 5.
        engineering.findViewById(R.id.ll_user_item).performClick();
        // its four people and the 工程一组 below it
        TestServer.await(() -> tree.getAdapter().getItemCount() == 8 && row(tree, 5) != null);
        assertEquals("张明", text(row(tree, 1).itemView, R.id.tv_messageName));
        assertEquals("工程一组", text(row(tree, 5).itemView, R.id.tv_title));
        // A second click on the same row collapses it back to the three top-level departments.
        row(tree, 0).itemView.findViewById(R.id.ll_user_item).performClick();
        TestServer.await(() -> tree.getAdapter().getItemCount() == 3);
    }

    /** two characters at least; matches are listed, a name nobody has shows the empty state */
    @Test
    public void searchesColleaguesByName() throws Exception {
        AddressBookSearchActivity screen = Robolectric.buildActivity(AddressBookSearchActivity.class).setup().get();
        EditText box = screen.findViewById(R.id.edit_topsearch);
        final ListView list = screen.findViewById(R.id.listView);
        box.setText("王");
        // tv_cancel is the control that runs the search. With a single character the tips view
        // shows and no request is sent.
        screen.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_tips).getVisibility());

        box.setText("王强");
        screen.findViewById(R.id.tv_cancel).performClick();
        TestServer.await(() -> list.getAdapter().getCount() == 1);
        // The match's section text is its organization name followed by a dot.
        assertEquals("工程部.", text(list.getAdapter().getView(0, null, list), R.id.tv_section));

        box.setText("无此人");
        screen.findViewById(R.id.tv_cancel).performClick();
        // An unknown name shows the rl_no_image empty state and leaves the adapter with no rows.
        TestServer.await(() -> screen.findViewById(R.id.rl_no_image).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** a colleague's card lists the details; opening it puts the colleague among frequent contacts */
    @Test
    public void showsAColleaguesCardAndCountsTheVisit() throws Exception {
        // The extras carry the colleague's id and the name, hierarchy, number and photo that the
        // card passes on to frequent contacts.
        android.content.Intent intent = new android.content.Intent().putExtra("userId", "3")
                .putExtra("frequentContactsHierarchy", "工程部.").putExtra("frequentContactsName", "王强")
                .putExtra("frequentContactsNum", "A0003").putExtra("frequentContactsPhoto", "");
        ColleagueInfoActivity card = Robolectric.buildActivity(ColleagueInfoActivity.class, intent).setup().get();
        final RecyclerView rows = card.findViewById(R.id.mRecyclerView);
        // The card's detail list is complete once it has six rows.
        TestServer.await(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals("王强", ((TextView) card.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_done).getVisibility());

        // A fresh address book after the visit has 15 rows: the 14 colleagues plus a 常用联系人 group
        // whose single row, 王强, comes first.
        ActivityController<AddressBookListActivity> book = Robolectric.buildActivity(AddressBookListActivity.class).setup();
        final ListView list = book.get().findViewById(R.id.listview);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 15);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("常用联系人(1)", text(first, R.id.tv_group_index));
        assertEquals("王强", text(first, R.id.tv_messageName));
        assertTrue(book.get().findViewById(R.id.iv_flage).getVisibility() == View.VISIBLE);
    }
}
