/*
 * Robolectric tests walk the points mall: reaching it from the workbench, paging goods by
 * category, searching, exchanging with and without enough points, and the records that follow.
 * openMall builds the mall and waits for the 800-point balance, page finds the list of the
 * category fragment with a given title once its view exists, and the two text helpers read a
 * TextView under a view or an activity. Every test runs on the server's seed data as user "1", and
 * XListView row counts include its header and footer.
 */
package com.pritalia.app.mall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.MainActivity;
import com.pritalia.app.ui.view.ElearnActivity;
import com.pritalia.app.ui.view.Academy.GoodsRecordsActivity;
import com.pritalia.app.ui.view.Academy.MallActivity;
import com.pritalia.app.ui.view.Academy.MallSearchActivity;
import com.pritalia.app.ui.view.Academy.fragment.MallFragment;
import com.pritalia.app.widget.ClearEditText;
import com.pritalia.app.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        NewPreferManager.saveUser("1", "", "张明", "11", "工程部", "1", "ZM", "A0001", "");
    }

    /**
     * Package-visible so sibling tests can read labels; it throws ClassCastException if the id is
     * not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the goods list of the category page with the given title, once it is shown */
    private static XListView page(MallActivity screen, String title) throws Exception {
        // A one-slot array, because the lambda can capture only effectively final locals but must
        // hand the found list back.
        final XListView[] list = new XListView[1];
        TestServer.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The title must match and the fragment must have a view, so fragments not yet
                // created are skipped; if two match, the later one in the manager's list wins.
                if (f instanceof MallFragment && title.equals(((MallFragment) f).title) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.listView);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    private static MallActivity openMall() throws Exception {
        MallActivity screen = Robolectric.buildActivity(MallActivity.class).setup().get();
        TextView balance = screen.findViewById(R.id.xiaohaojifen);
        // Every test that exchanges starts from this balance, so it waits for the server's 800
        // before touching goods.
        TestServer.await(() -> "800".equals(balance.getText().toString()));
        return screen;
    }

    /** the workbench's E学习 tile, then its 积分商城 tile, opens the mall with its goods */
    @Test
    public void opensFromTheWorkbenchThroughElearn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching tabs posts work to the main looper; idle runs it so the workbench grid exists
        // before it is read.
        main.findViewById(R.id.tab_workbench).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView assist = main.findViewById(R.id.gradview);
        TestServer.await(() -> assist.getAdapter().getCount() == 4);
        // Position 3 is the fourth of the four tiles.
        assist.performItemClick(null, 3, 3);
        Intent elearn = shadowOf(main).getNextStartedActivity();
        ElearnActivity learning = Robolectric.buildActivity(ElearnActivity.class, elearn).setup().get();
        learning.findViewById(R.id.ll_score_mall).performClick();
        Intent mall = shadowOf(learning).getNextStartedActivity();
        // Only the target class is checked; the same intent then launches the mall.
        assertEquals(MallActivity.class.getName(), mall.getComponent().getClassName());
        MallActivity screen = Robolectric.buildActivity(MallActivity.class, mall).setup().get();
        XListView all = page(screen, "全部");
        TestServer.await(() -> all.getAdapter().getCount() == 7);
    }

    /** a tab per category after "全部"; two goods a row, ten a page, the footer loads the next */
    @Test
    public void listsGoodsByCategoryPageByPage() throws Exception {
        MallActivity screen = openMall();
        android.support.design.widget.TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Four tabs: "全部" at 0 and then three categories, so index 2 is the second category.
        assertEquals(4, tabs.getTabCount());
        assertEquals("数码产品", tabs.getTabAt(2).getText().toString());

        XListView all = page(screen, "全部");
        ListAdapter rows = all.getAdapter();
        // a header row, five rows of two goods, a footer row
        TestServer.await(() -> rows.getCount() == 7);
        // Row 1 is the first goods row; its left slot holds the first good at 300 points.
        assertEquals("保温杯", text(rows.getView(1, null, all), R.id.tv_goodsName1));
        assertEquals("300 积分", text(rows.getView(1, null, all), R.id.tv_pointsRedemptionValue1));
        // The footer row is the last adapter position; clicking its view asks for the next ten
        // goods.
        rows.getView(rows.getCount() - 1, null, all).findViewById(R.id.xlistview_footer).performClick();
        // nine more goods on sale: four full rows and one with the left slot only
        TestServer.await(() -> rows.getCount() == 12);
        // Row 10 is the last goods row: the header is at 0, rows 1 to 5 come from the first page
        // and rows 6 to 10 from the second.
        View last = rows.getView(10, null, all);
        assertEquals("专业书籍", text(last, R.id.tv_goodsName1));
        // The empty right slot is INVISIBLE rather than GONE, so the left good keeps its
        // half-width place.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.rl_right).getVisibility());

        XListView digital = page(screen, "数码产品");
        // Header, two rows and footer make four, and row 2's right slot is checked next.
        TestServer.await(() -> digital.getAdapter().getCount() == 4);
        assertEquals("平板电脑", text(digital.getAdapter().getView(2, null, digital), R.id.tv_goodsName2));
    }

    /** a search lists the goods on sale whose name holds the text, or the empty state */
    @Test
    public void searchesGoodsByName() throws Exception {
        MallSearchActivity screen = Robolectric.buildActivity(MallSearchActivity.class).setup().get();
        XListView list = screen.findViewById(R.id.mall_listview);
        ClearEditText box = screen.findViewById(R.id.edit_topsearch);
        box.setText("杯");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three rows means header, one goods row and footer.
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("保温杯", text(list.getAdapter().getView(1, null, list), R.id.tv_goodsName1));

        box.setText("无此商品");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match is judged by the rl_nogoods panel turning visible.
        TestServer.await(() -> screen.findViewById(R.id.rl_nogoods).getVisibility() == View.VISIBLE);
    }

    /** with enough points the quantity sheet exchanges; the balance and the records follow */
    @Test
    public void exchangesAGoodWithEnoughPoints() throws Exception {
        MallActivity screen = openMall();
        XListView all = page(screen, "全部");
        TestServer.await(() -> all.getAdapter().getCount() == 7);
        // Row 1's left exchange button, for the 300-point good checked above.
        all.getAdapter().getView(1, null, all).findViewById(R.id.image_duihua1).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView number = sheet.findViewById(R.id.tv_number);
        // 3 x 300 is more than 800: refused on the spot
        number.setText("3");
        // Checked with no wait, so the sheet raises the warning itself as the number changes: 3 ×
        // 300 = 900 is more than 800.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_no_numer).getVisibility());
        number.setText("2");
        // 2 × 300 = 600 fits, so the balance drops from 800 to 200.
        sheet.findViewById(R.id.tv_duihua).performClick();
        TextView balance = screen.findViewById(R.id.xiaohaojifen);
        TestServer.await(() -> "200".equals(balance.getText().toString()));
        // The sheet has closed once the new balance shows.
        assertTrue(!sheet.isShowing());
        TestServer.await(() -> "库存: 18".equals(text(all.getAdapter().getView(1, null, all), R.id.tv_goodsInventory1)));

        GoodsRecordsActivity records = Robolectric.buildActivity(GoodsRecordsActivity.class).setup().get();
        XListView list = records.findViewById(R.id.listView);
        // Five rows: header, three records and footer, with the new record first at row 1.
        TestServer.await(() -> list.getAdapter().getCount() == 5);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("保温杯", text(row, R.id.tv_goodsName));
        assertEquals("2", text(row, R.id.tv_exchangeQuantity));
        // The total is quantity times points: 2 × 300 = 600.
        assertEquals("600", text(row, R.id.tv_pointsRedemptionTotalValue));
    }

    /** a good dearer than the exchange score is refused with the server's reason */
    @Test
    public void refusesAGoodWithTooFewPoints() throws Exception {
        MallActivity screen = openMall();
        XListView digital = page(screen, "数码产品");
        TestServer.await(() -> digital.getAdapter().getCount() == 4);
        // Row 2's right exchange button in the category list, for a good that costs more than the
        // balance.
        digital.getAdapter().getView(2, null, digital).findViewById(R.id.image_duihua2).performClick();
        // exchangeDialog is the activity's own field and is read directly, not through
        // ShadowDialog.
        TestServer.await(() -> screen.exchangeDialog.isShowing());
        assertEquals("积分不足", text(screen.exchangeDialog.getWindow().getDecorView(), R.id.title));
        assertEquals("积分不足,无法兑换", text(screen.exchangeDialog.getWindow().getDecorView(), R.id.message));
        // The refusal leaves the balance at 800.
        assertEquals("800", text(screen, R.id.xiaohaojifen));
    }

    /**
     * This overload takes an Activity, so text(View, int) above is chosen for views and this one
     * for activities.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
