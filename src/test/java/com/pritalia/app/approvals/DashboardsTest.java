/*
 * Checks three year-filtered dashboards: contracts in default, orders in default, and overdue
 * procurement plans. start() puts the year into the "dataYear" extra and builds the screen from
 * it, so each screen loads that year during setup. The tests wait on row counts, then read
 * formatted text out of fresh row views. The contract test follows a row's view click into
 * ContractDefaultInfoActivity, built from the very intent the list started.
 */
package com.pritalia.app.approvals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.ui.view.Academy.ContractDefaultInfoActivity;
import com.pritalia.app.ui.view.Academy.ContractDefaultListActivity;
import com.pritalia.app.ui.view.Academy.OrderDefaultListActivity;
import com.pritalia.app.ui.view.Academy.ProcurementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pritalia.app.approvals.Rows.count;
import static com.pritalia.app.approvals.Rows.row;
import static com.pritalia.app.approvals.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * setUp saves no user, so these screens are given nothing but the year.
     */
    private static <T extends Activity> T start(Class<T> screen, String year) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("dataYear", year);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** the year's contracts in default, largest first; 查看 opens one with its orders */
    @Test
    public void contractsInDefaultOfTheYearAndOneContractsOrders() throws Exception {
        ContractDefaultListActivity screen = start(ContractDefaultListActivity.class, "2026");
        ListView list = screen.findViewById(R.id.listView);
        TestServer.await(() -> count(list) == 2);
        // row() builds a new view on every call, so the first row's view is kept and reused for
        // the click below.
        View first = row(list, 0);
        assertEquals("¥12.00万元", text(first, R.id.defaultMoney));
        assertEquals("违约40天", text(first, R.id.defaultDay));
        // The ratio is the default amount over the contract total shown on the info page: 12.00 /
        // 200.00 gives 6.00%.
        assertEquals("6.00%", text(first, R.id.defaultRatio));
        first.findViewById(R.id.viewinfo).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The contract id travels as the "contractId" extra, and the info screen below is built
        // straight from this intent.
        assertEquals("C002", open.getStringExtra("contractId"));

        ContractDefaultInfoActivity info = Robolectric.buildActivity(ContractDefaultInfoActivity.class, open).setup().get();
        ListView orders = info.findViewById(R.id.listView);
        // The orders load after setup. Waiting for both rows also gives the header fields time to
        // be filled before they are read.
        TestServer.await(() -> count(orders) == 2);
        assertEquals("合同总金额：￥200.00万元", ((TextView) info.findViewById(R.id.totalMoney)).getText().toString());
        assertEquals("违约占比：6.00%", ((TextView) info.findViewById(R.id.defaultRatio)).getText().toString());
        assertEquals("合同名称：服务器及存储设备采购合同", ((TextView) info.findViewById(R.id.contractName)).getText().toString());
        View order = row(orders, 0);
        assertEquals("1", text(order, R.id.defaultnumber));
        // The number and the total sit in separate views, so "1" and "/2" together read as order 1
        // of 2, matching the two rows loaded.
        assertEquals("/2", text(order, R.id.tv_totalNumber));
        // Each order row shows either the default mark or the no-default mark. The first order is
        // in default and the second is not.
        assertEquals(View.VISIBLE, order.findViewById(R.id.isDefault).getVisibility());
        assertEquals("违约40天", text(order, R.id.defaultDay));
        assertEquals(View.VISIBLE, row(orders, 1).findViewById(R.id.noisDefault).getVisibility());
    }

    /** the year's orders in default; a year without any shows the empty page */
    @Test
    public void ordersInDefaultOfTheYear() throws Exception {
        OrderDefaultListActivity screen = start(OrderDefaultListActivity.class, "2026");
        // This screen's list id is spelled listview, unlike the other two screens.
        ListView list = screen.findViewById(R.id.listview);
        TestServer.await(() -> count(list) == 2);
        assertEquals("违约40天", text(row(list, 0), R.id.defaultDay));
        // The second row carries delivery progress and the accepted amount, in the same
        // two-decimal formats as the contract list.
        assertEquals("交付进度:25.00%", text(row(list, 1), R.id.acceptanceSpeed));
        assertEquals("已验收金额:¥10.00万元", text(row(list, 1), R.id.acceptanceMoney));

        OrderDefaultListActivity none = start(OrderDefaultListActivity.class, "2020");
        // For a year with no orders, no rows are read; the test waits for the empty layout to
        // become visible.
        TestServer.await(() -> none.findViewById(R.id.relativeLayout).getVisibility() == View.VISIBLE);
    }

    /** overdue procurement plans of the year, longest overdue first, ten a page */
    @Test
    public void overduePlansOfTheYearPageByTen() throws Exception {
        ProcurementActivity screen = start(ProcurementActivity.class, "2026");
        ListView list = screen.findViewById(R.id.listView);
        // Ten rows is one full page.
        TestServer.await(() -> count(list) == 10);
        View first = row(list, 0);
        assertEquals("计划编码：JH-2026-012", text(first, R.id.tv_plancode));
        assertEquals("采购中", text(first, R.id.tv_planstate));
        assertEquals("超期38天", text(first, R.id.tv_overdueDays));
        assertEquals(View.GONE, first.findViewById(R.id.tv_isRecommend).getVisibility());
        // The recommend tag is set per row: it is hidden on the first row and shown on the fourth.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.tv_isRecommend).getVisibility());

        list.findViewById(R.id.xlistview_footer).performClick();
        TestServer.await(() -> count(list) == 12);
        // After paging, the first row is plan 012 and the last is plan 001, so the order is not by
        // plan code.
        assertEquals("计划编码：JH-2026-001", text(row(list, 11), R.id.tv_plancode));
    }
}
