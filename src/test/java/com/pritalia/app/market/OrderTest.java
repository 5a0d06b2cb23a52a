/*
 * Signs in, then checks the buyer's order tabs, the order detail and the seller's order manager
 * against TestServer. The helpers unwrap a fragment's ListManagerView, read order names from its
 * adapter and find a tab fragment by type, so tab contents can be compared once server replies
 * arrive. Cancelling is tried both from a list row and from the detail, each through a confirm
 * dialog.
 */
package com.pritalia.app.market;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MyOrderModel;
import com.pritalia.app.fragment.myorder.AllPayOrderFragment;
import com.pritalia.app.fragment.myorder.UnPayOrderFragment;
import com.pritalia.app.fragment.ordermanager.ALLOrderFragment;
import com.pritalia.app.fragment.ordermanager.ShippingOrderFragment;
import com.pritalia.app.ui.MyOrderListActivity;
import com.pritalia.app.ui.MyOrderManagerActivity;
import com.pritalia.app.ui.OrderInfoActivity;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UIHelp.doLogin("13800000001", "123456", new Handler(Looper.getMainLooper()));
        TestServer.await(() -> BaseApplication.getInstance().islogin());
    }

    static AbsListView list(Fragment f) {
        return ((ListManagerView) f.getView().findViewById(R.id.list)).getListView();
    }

    /**
     * A null adapter counts as empty and items other than MyOrderModel are skipped, so the sizes
     * below count orders only.
     */
    static List<String> names(Fragment f) {
        ListAdapter a = list(f).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof MyOrderModel) out.add(((MyOrderModel) a.getItem(i)).getName());
        }
        return out;
    }

    /**
     * Returns the first fragment of the given type; the AssertionError makes a missing tab fail
     * here, with its type named, instead of later on a null.
     */
    static <T extends Fragment> T tab(MyOrderListActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    /** the tabs list the orders by status; cancelling an unpaid one moves it out of the unpaid tab */
    @Test
    public void listByStatusAndCancel() throws Exception {
        MyOrderListActivity screen = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        final AllPayOrderFragment all = tab(screen, AllPayOrderFragment.class);
        final UnPayOrderFragment unpaid = tab(screen, UnPayOrderFragment.class);
        // Before the cancel, the all tab holds 10 orders and the unpaid tab 2.
        TestServer.await(() -> names(all).size() == 10 && names(unpaid).size() == 2);
        assertEquals("[挖掘机液压泵, 安全防护网]", names(unpaid).toString());

        // cancel is offered on the unpaid rows of the all tab
        shadowOf(list(all)).populateItems();
        View row = list(all).getChildAt(0);
        // The cancel button is visible on the first row of the all tab, so that row is an unpaid
        // order.
        assertEquals(View.VISIBLE, row.findViewById(R.id.cancel).getVisibility());
        row.findViewById(R.id.cancel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the cancel the row stays in the all tab with is_delete set to 1, so the count
        // remains 10.
        TestServer.await(() -> names(all).size() == 10 && ((MyOrderModel) list(all).getAdapter().getItem(0)).getIs_delete() == 1);
        // The sleep and an always-true await let any later reply arrive before the count is
        // checked again.
        Thread.sleep(300);
        TestServer.await(() -> true);
        assertEquals(10, names(all).size());

        // the user pulls the unpaid tab down
        ((ListManagerView) unpaid.getView().findViewById(R.id.list)).setRefreshing(true);
        // Setting the refreshing flag and calling onRefresh together act out a pull-down;
        // afterwards only one unpaid order remains.
        unpaid.onRefresh();
        TestServer.await(() -> "[安全防护网]".equals(names(unpaid).toString()));
    }

    /** the detail shows the delivery of the order the row sends; cancel closes it */
    @Test
    public void detailAndCancel() throws Exception {
        // Only the id, name, price and count are set here, and the address is waited for because
        // it comes from the server.
        MyOrderModel order = new MyOrderModel();
        order.setId(6);
        order.setName("安全防护网");
        order.setPrice("2950.00");
        order.setCount(3);
        Intent open = OrderInfoActivity.newIntent(BaseApplication.getInstance(), order);
        final OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, open).setup().get();
        TestServer.await(() -> "北京市朝阳区建国路93号".equals(text(info, R.id.item_address)));
        assertEquals("x 3", text(info, R.id.item_count));
        assertEquals("25", text(info, R.id.item_freight));
        assertEquals("安全防护网", text(info, R.id.item_title));

        info.findViewById(R.id.item_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the cancel finishes the detail, and the toast is checked once isFinishing
        // holds.
        TestServer.await(info::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** the seller's tabs list the orders of his goods; a row opens the order's detail */
    @Test
    public void managerListOpensDetail() throws Exception {
        MyOrderManagerActivity screen = Robolectric.buildActivity(MyOrderManagerActivity.class).setup().get();
        Fragment all = null;
        Fragment shipping = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ALLOrderFragment) all = f;
            if (f instanceof ShippingOrderFragment) shipping = f;
        }
        final Fragment allTab = all;
        final Fragment shippingTab = shipping;
        // The seller sees 3 orders in all, 1 of them in the shipping tab.
        TestServer.await(() -> names(allTab).size() == 3 && names(shippingTab).size() == 1);
        assertEquals("[液压破碎锤]", names(shippingTab).toString());

        shadowOf(list(shippingTab)).populateItems();
        list(shippingTab).getChildAt(0).findViewById(R.id.layout).performClick();
        // A fragment starts activities through its host, so the intent is taken from the
        // activity's shadow.
        Intent open = shadowOf(screen).getNextStartedActivity();
        final OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, open).setup().get();
        TestServer.await(() -> "上海市浦东新区世纪大道100号".equals(text(info, R.id.item_address)));
        assertEquals("液压破碎锤", text(info, R.id.item_title));
    }

    /** someone else's order is refused with the server's word */
    @Test
    public void unknownOrderIsRefused() throws Exception {
        // Id 99 is not among the user's orders; the server's message is shown as a toast, and no
        // view is read.
        MyOrderModel order = new MyOrderModel();
        order.setId(99);
        Intent open = OrderInfoActivity.newIntent(BaseApplication.getInstance(), order);
        Robolectric.buildActivity(OrderInfoActivity.class, open).setup();
        TestServer.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads a text view of the order detail by id.
     */
    static String text(OrderInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
