/*
 * Tests the delivery-address screens while signed in; setUp starts TestServer and signs in before
 * each test, then waits until the session reports logged in. addAndEdit adds an address from the
 * list screen, then edits the first one. It reloads the same list each time by pausing and
 * resuming its controller. emptyFieldIsNotSent checks that the form refuses a blank phone number.
 */
package com.pritalia.app.market;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.AddressModel;
import com.pritalia.app.ui.AddressListActivity;
import com.pritalia.app.ui.UpAddressActivity;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Signs in without first closing stored user info, unlike Screens.login.
        UIHelp.doLogin("13800000001", "123456", new Handler(Looper.getMainLooper()));
        TestServer.await(() -> BaseApplication.getInstance().islogin());
    }

    /**
     * Returns the AbsListView inside the screen's ListManagerView, with no cast to ListView.
     */
    static AbsListView list(AddressListActivity a) {
        return ((ListManagerView) a.findViewById(R.id.list)).getListView();
    }

    /**
     * Counts AddressModel items only, so entries of other types in the adapter are left out; an
     * empty list gives 0.
     */
    static int count(AddressListActivity a) {
        int n = 0;
        for (int i = 0; i < list(a).getAdapter().getCount(); i++) {
            if (list(a).getAdapter().getItem(i) instanceof AddressModel) n++;
        }
        return n;
    }

    /**
     * Returns the adapter item at i cast to AddressModel; indices start at 0 as in count.
     */
    static AddressModel row(AddressListActivity a, int i) {
        return (AddressModel) list(a).getAdapter().getItem(i);
    }

    static void fill(UpAddressActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** a new address is added from the list, then an address is changed */
    @Test
    public void addAndEdit() throws Exception {
        // The controller is kept so the same screen can later be paused and resumed to reload it.
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class).setup();
        final AddressListActivity screen = c.get();
        TestServer.await(() -> count(screen) == 2);

        screen.findViewById(R.id.add_address).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        UpAddressActivity form = Robolectric.buildActivity(UpAddressActivity.class, add).setup().get();
        fill(form, R.id.item_recipients, "李四");
        fill(form, R.id.item_phone, "13900000009");
        fill(form, R.id.item_address, "广州市天河区体育西路1号");
        form.findViewById(R.id.submit).performClick();
        TestServer.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list is expected to reload on resume, going from two addresses to three.
        c.pause().resume();
        TestServer.await(() -> count(screen) == 3);
        // The new address is appended at row 2, after the two seeded ones.
        assertEquals("李四", row(screen, 2).getRecipient());

        // populateItems creates the row views so getChildAt(0) exists for the click.
        shadowOf(list(screen)).populateItems();
        list(screen).getChildAt(0).findViewById(R.id.layout).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        form = Robolectric.buildActivity(UpAddressActivity.class, edit).setup().get();
        // The edit form opens filled with row 0's current address.
        assertEquals("北京市朝阳区建国路88号", ((EditText) form.findViewById(R.id.item_address)).getText().toString());
        fill(form, R.id.item_address, "北京市海淀区中关村大街1号");
        form.findViewById(R.id.submit).performClick();
        TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        c.pause().resume();
        // Both conditions are polled together: the count staying at 3 shows the edit changed a row
        // instead of adding one, and row 0 must hold the new address.
        TestServer.await(() -> count(screen) == 3 && "北京市海淀区中关村大街1号".equals(row(screen, 0).getAddress()));
    }

    /** an empty field is not sent: the form says what is missing */
    @Test
    public void emptyFieldIsNotSent() throws Exception {
        // An empty AddressModel yields a blank form without going through the list screen.
        Intent add = UpAddressActivity.newIntent(BaseApplication.getInstance(), new AddressModel());
        UpAddressActivity form = Robolectric.buildActivity(UpAddressActivity.class, add).setup().get();
        fill(form, R.id.item_recipients, "李四");
        form.findViewById(R.id.submit).performClick();
        // The blank phone field gets the error text as its hint; no wait follows the click, so the
        // check must happen on the form itself.
        assertEquals("手机号码不能为空", ((EditText) form.findViewById(R.id.item_phone)).getHint().toString());
    }
}
