/*
 * Drives the repair-request screens under Robolectric against TestServer, which setUp starts
 * before each test. listDetailAndAdd signs in and waits for the request list to load. It then
 * follows a row into its detail web page, fills and submits the add form, and rebuilds the list to
 * find the new request at row 0. badPhoneIsRefused submits the form with a short phone number. It
 * then checks that the field is cleared, that its hint carries the error, and that the activity
 * stays open.
 */
package com.pritalia.app.manpower;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.MyMaintainModel;
import com.pritalia.app.ui.AddMaintainActivity;
import com.pritalia.app.ui.MyMaintainActivity;
import com.pritalia.app.ui.MyMaintainInfoActivity;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MaintainTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Reads the title of the adapter item at row, cast to MyMaintainModel; rows are counted from 0
     * as in Screens.count.
     */
    private static String title(ListManagerView list, int row) {
        return ((MyMaintainModel) Screens.listView(list).getAdapter().getItem(row)).getTitle();
    }

    /** my repairs open their page; a new repair request shows first on the list */
    @Test
    public void listDetailAndAdd() throws Exception {
        Screens.login("13800000001", "123456");
        MyMaintainActivity screen = Robolectric.buildActivity(MyMaintainActivity.class).setup().get();
        final ListManagerView list = (ListManagerView) screen.findViewById(R.id.list);
        // The list fills asynchronously, so the test waits until exactly one row, footer excluded,
        // has arrived before touching it.
        TestServer.await(() -> Screens.count(list) == 1);
        // Robolectric does not lay out ListView children by itself; populateItems creates them so
        // getChildAt(0) is not null.
        shadowOf(Screens.listView(list)).populateItems();
        Screens.listView(list).getChildAt(0).findViewById(R.id.layout).performClick();
        // The click only records an Intent on the shadow; the detail activity is then built from
        // that Intent by hand.
        Intent open = shadowOf(screen).getNextStartedActivity();
        MyMaintainInfoActivity info = Robolectric.buildActivity(MyMaintainInfoActivity.class, open).setup().get();
        // The WebView is reached as the first child of the layout, not by an id of its own.
        WebView page = (WebView) ((RelativeLayout) info.findViewById(R.id.layout)).getChildAt(0);
        assertEquals("http://www.recruit-app.example/api/myself/repair/detail?id=1", shadowOf(page).getLastLoadedUrl());

        // The add action records an intent that is read back at once through
        // getNextStartedActivity, which consumes it.
        shadowOf(screen).clickMenuItem(R.id.action_add);
        AddMaintainActivity add = Robolectric.buildActivity(AddMaintainActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((TextView) add.findViewById(R.id.device_name)).setText("装载机");
        ((TextView) add.findViewById(R.id.form_device)).setText("ZL50");
        ((TextView) add.findViewById(R.id.linkman)).setText("张明");
        ((TextView) add.findViewById(R.id.linkman_phone)).setText("13800000001");
        ((TextView) add.findViewById(R.id.about)).setText("发动机无法启动");
        add.findViewById(R.id.submit).performClick();
        // The add form finishes itself once the submit has gone through, so the toast is checked
        // only after this wait.
        TestServer.await(() -> add.isFinishing());
        assertEquals("维修申请已提交", ShadowToast.getTextOfLatestToast());

        // A fresh list screen is built rather than refreshing the old one; two rows are expected,
        // the seeded one plus the new one, with the new one first.
        MyMaintainActivity again = Robolectric.buildActivity(MyMaintainActivity.class).setup().get();
        final ListManagerView fresh = (ListManagerView) again.findViewById(R.id.list);
        TestServer.await(() -> Screens.count(fresh) == 2);
        assertEquals("装载机", title(fresh, 0));
    }

    /** a malformed phone number is refused on the form */
    @Test
    public void badPhoneIsRefused() throws Exception {
        // No sign-in precedes this form.
        AddMaintainActivity add = Robolectric.buildActivity(AddMaintainActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.device_name)).setText("装载机");
        ((TextView) add.findViewById(R.id.form_device)).setText("ZL50");
        ((TextView) add.findViewById(R.id.linkman)).setText("张明");
        ((TextView) add.findViewById(R.id.linkman_phone)).setText("12345");
        // No wait follows the click, so the refusal must happen on the form itself and at once.
        add.findViewById(R.id.submit).performClick();
        TextView phone = (TextView) add.findViewById(R.id.linkman_phone);
        // The field is emptied so that its hint, which now holds the error text, shows in its
        // place.
        assertEquals("", phone.getText().toString());
        assertEquals("手机号码格式错误", phone.getHint().toString());
        assertTrue(!add.isFinishing());
    }
}
