/*
 * Signs in before each test, then checks the seller's inventory screens against TestServer. One
 * test toggles a goods item off and back onto the shelf and checks that the public market list
 * drops it in between, and another checks the lease and group-buy lists. Fragments are found by
 * type in the activity's fragment manager, and market lists are read with EquipmentTest.names.
 */
package com.pritalia.app.market;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.fragment.inventtory.CloudFragment;
import com.pritalia.app.ui.EquipmentMaterialActivity;
import com.pritalia.app.ui.MyGroupPurchaseActivity;
import com.pritalia.app.ui.MyInventoryActivity;
import com.pritalia.app.ui.MyLeaseActivity;
import com.pritalia.app.util.UIHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InventoryTest {

    /**
     * Every test here runs as the signed-in test account.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UIHelp.doLogin("13800000001", "123456", new Handler(Looper.getMainLooper()));
        TestServer.await(() -> BaseApplication.getInstance().islogin());
    }

    /**
     * Here the list id is cast straight to a ListView, with no ListManagerView to unwrap.
     */
    static ListView list(Fragment f) {
        return (ListView) f.getView().findViewById(R.id.list);
    }

    static GoodsModel row(Fragment f, int i) {
        return (GoodsModel) list(f).getAdapter().getItem(i);
    }

    /** taking a goods item off the shelf removes it from the market; putting it back returns it */
    @Test
    public void shelveAndUnshelve() throws Exception {
        MyInventoryActivity screen = Robolectric.buildActivity(MyInventoryActivity.class).setup().get();
        // The cloud tab is found by type and copied to a final local so the lambdas below can
        // capture it.
        CloudFragment cloud = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudFragment) cloud = (CloudFragment) f;
        }
        final CloudFragment inventory = cloud;
        TestServer.await(() -> list(inventory).getAdapter().getCount() >= 5);
        assertEquals("盾构机刀盘", row(inventory, 0).getName());
        // The tag goes from 1 to 2 along with the 下架 toast and back to 1 with the 上架 toast.
        assertEquals(1, row(inventory, 0).getTag());

        shadowOf(list(inventory)).populateItems();
        // The same putaway view toggles both ways, each time after its dialog is confirmed.
        View putaway = list(inventory).getChildAt(0).findViewById(R.id.item_putaway);
        putaway.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, row(inventory, 0).getTag());
        // A fresh market still fills a 10-item page but no longer lists the shelved item.
        final EquipmentMaterialActivity market = Robolectric.buildActivity(EquipmentMaterialActivity.class).setup().get();
        TestServer.await(() -> EquipmentTest.names(market).size() == 10);
        assertFalse(EquipmentTest.names(market).contains("盾构机刀盘"));

        // Rows are laid out again before the second click so the click reaches the current row
        // view.
        shadowOf(list(inventory)).populateItems();
        list(inventory).getChildAt(0).findViewById(R.id.item_putaway).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "上架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, row(inventory, 0).getTag());
    }

    /** my leases and my group-buys list the goods of my standing orders of that kind */
    @Test
    public void myLeasesAndGroupBuys() throws Exception {
        // Both screens load at once, and a single wait covers both lists.
        final MyLeaseActivity lease = Robolectric.buildActivity(MyLeaseActivity.class).setup().get();
        final MyGroupPurchaseActivity group = Robolectric.buildActivity(MyGroupPurchaseActivity.class).setup().get();
        TestServer.await(() -> "[塔吊标准节]".equals(EquipmentTest.names(lease).toString())
                && "[钢筋切断机]".equals(EquipmentTest.names(group).toString()));
    }
}
