/*
 * Tests the employee picker screen. Its XListView loads employees ten at a time, fetches the next
 * page when the footer is clicked, filters as search text is typed, and finishes with the chosen
 * employee as its result. The adapter's count includes one header row and one footer row, so each
 * wait below adds two to the number of employees.
 */
package com.pritalia.app.office;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.ui.view.EmployeeInformationActivity;
import com.pritalia.app.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmployeeInformationTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** ten employees a page, the footer loads the rest; a tap hands the chosen one back */
    @Test
    public void listsEmployeesPageByPageAndReturnsTheChosenOne() throws Exception {
        EmployeeInformationActivity screen = Robolectric.buildActivity(EmployeeInformationActivity.class, new Intent()).setup().get();
        XListView list = screen.findViewById(R.id.listView);
        // The adapter is fetched once, and its count is expected to grow as later pages and search
        // results arrive.
        final ListAdapter rows = list.getAdapter();
        // a header row, the employees, a footer row
        TestServer.await(() -> rows.getCount() == 12);
        // The footer is the last row; clicking it loads the next page, 14 employees plus header
        // and footer, 16 in all.
        rows.getView(rows.getCount() - 1, null, list).findViewById(R.id.xlistview_footer).performClick();
        TestServer.await(() -> rows.getCount() == 16);

        // Position 1 is the first employee, just below the header. Choosing 张明 sets result code
        // 200 with the name, org name and org id as extras.
        list.performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf((Activity) screen);
        assertEquals(200, shadow.getResultCode());
        assertEquals("张明", shadow.getResultIntent().getStringExtra("userName"));
        assertEquals("工程部", shadow.getResultIntent().getStringExtra("recipientOrgName"));
        assertEquals("11", shadow.getResultIntent().getStringExtra("recipientOrgId"));
    }

    /** each keystroke searches again from the first page */
    @Test
    public void searchNarrowsTheListAndShowsTheEmptyState() throws Exception {
        // No search button is pressed: each text change starts a new search from the first page.
        EmployeeInformationActivity screen = Robolectric.buildActivity(EmployeeInformationActivity.class, new Intent()).setup().get();
        XListView list = screen.findViewById(R.id.listView);
        // Typing 王 leaves 4 rows, meaning two matching employees between the header and the
        // footer.
        TestServer.await(() -> list.getAdapter().getCount() == 12);
        ((TextView) screen.findViewById(R.id.edit_topsearch)).setText("王");
        TestServer.await(() -> list.getAdapter().getCount() == 4);
        ((TextView) screen.findViewById(R.id.edit_topsearch)).setText("无此人");
        // The empty state is awaited rather than checked at once, since the search reply arrives
        // asynchronously.
        TestServer.await(() -> screen.findViewById(R.id.rl_no_image).getVisibility() == android.view.View.VISIBLE);
    }
}
