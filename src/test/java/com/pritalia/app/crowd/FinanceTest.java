/*
 * Checks the finance screens with the user that setUp logs in. An application sent from
 * FinaceActivity's second tab must then show on the matching tab of MyFinanceActivity. The bill
 * list must load its ten bills. tabList() reaches a tab's list through the fragment manager, so it
 * relies on the fragments being returned in tab order.
 */
package com.pritalia.app.crowd;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.BillModel;
import com.pritalia.app.bean.MyFinaceModel;
import com.pritalia.app.ui.BillActivity;
import com.pritalia.app.ui.FinaceActivity;
import com.pritalia.app.ui.MyFinanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FinanceTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Screens.login();
    }

    /**
     * Indexes fragments in the order the fragment manager returns them: 0 is the first tab's list
     * and 1 the second.
     */
    private static ListView tabList(MyFinanceActivity screen, int tab) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        return Screens.list(fragments.get(tab).getView().findViewById(R.id.list));
    }

    /** an 易贷 application from the finance screen shows on the 易贷 tab of my finance */
    @Test
    public void applyAndListMyFinance() throws Exception {
        FinaceActivity screen = Robolectric.buildActivity(FinaceActivity.class).setup().get();
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The submit button is pressed after tab 1 is selected, so the form that opens belongs to
        // that tab.
        screen.findViewById(R.id.submit).performClick();
        View form = Screens.form();
        Screens.fill(form, R.id.company, "示范能源公司");
        Screens.fill(form, R.id.companyaddress, "上海市浦东新区");
        Screens.fill(form, R.id.area, "800");
        Screens.fill(form, R.id.amount, "150万");
        Screens.fill(form, R.id.linkman, "李工");
        Screens.fill(form, R.id.linkmanphone, "13900000002");
        form.findViewById(R.id.submit_ok).performClick();
        TestServer.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        MyFinanceActivity mine = Robolectric.buildActivity(MyFinanceActivity.class).setup().get();
        final ListView rong = tabList(mine, 0);
        final ListView dai = tabList(mine, 1);
        // The second tab now has two records and the first keeps its one, so the new application
        // went only to the second tab.
        TestServer.await(() -> Screens.count(rong) == 1 && Screens.count(dai) == 2);
        // Index 0 is the newest record; its phone and amount are the values typed into the form.
        MyFinaceModel newest = (MyFinaceModel) dai.getAdapter().getItem(0);
        assertEquals("13900000002", newest.getPhone());
        assertEquals("150万", newest.getMoney());
        assertEquals("200万", ((MyFinaceModel) rong.getAdapter().getItem(0)).getMoney());
    }

    /** the bill list shows the user's bills */
    @Test
    public void billList() throws Exception {
        BillActivity screen = Robolectric.buildActivity(BillActivity.class).setup().get();
        final ListView list = Screens.list(screen.findViewById(R.id.list));
        // The bill list is read as BillModel items once ten have loaded.
        TestServer.await(() -> Screens.count(list) == 10);
        assertEquals("账单1", ((BillModel) list.getAdapter().getItem(0)).getTitle());
    }
}
