/*
 * Robolectric tests cover the points screens: exchanging from a good's details page and the
 * exchange history, the calendar of daily points, and giving points to a colleague found by name
 * or picked from the address book. Each test builds its activity with Robolectric, reads labels
 * under the decor view with the text helper, and waits with TestServer.await for server answers.
 * The exchange details screen gets the good id and the user's points in its intent, and the
 * history gets the points left as a string. The gift test ends by saving the recipient as the user
 * and reading that user's day on the points details screen.
 */
package com.pritalia.app.mall;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.view.Academy.CanMallActivity;
import com.pritalia.app.ui.view.Academy.ExchangeDetailsActivity;
import com.pritalia.app.ui.view.Academy.PointsexchangedetailsActivity;
import com.pritalia.app.ui.view.PointGiveawayActivity;
import com.pritalia.app.widget.NewCalendar;
import com.pritalia.app.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        NewPreferManager.saveUser("1", "", "张明", "11", "工程部", "1", "ZM", "A0001", "");
    }

    /**
     * Private copy of the View-based label reader.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the details page exchanges the good for its score; the exchange history then shows it */
    @Test
    public void exchangesFromTheDetailsPageAndShowsTheHistory() throws Exception {
        // Here "id" is a string and "code" an int, while the history screen below gets "code" as a
        // string.
        Intent intent = new Intent().putExtra("id", "3").putExtra("code", 800);
        ExchangeDetailsActivity screen = Robolectric.buildActivity(ExchangeDetailsActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // It waits for both the score and the description, so the click comes only after the whole
        // good has loaded.
        TestServer.await(() -> "200".equals(text(root, R.id.tv_socre)) && text(root, R.id.tv_content).contains("兑换后积分不退"));
        assertEquals("毛巾礼盒", text(root, R.id.tv_goodsName));
        assertEquals("0人已完成兑换", text(root, R.id.tv_goodsStock));
        // A score of 200 against 800 points is allowed, and the success panel shows after the
        // server answers.
        root.findViewById(R.id.text_exchange).performClick();
        TestServer.await(() -> root.findViewById(R.id.rl_exchange_success).getVisibility() == View.VISIBLE);

        // 600 is what is left: 800 − 200.
        CanMallActivity history = Robolectric.buildActivity(CanMallActivity.class, new Intent().putExtra("code", "600")).setup().get();
        XListView list = history.findViewById(R.id.gradview);
        // the list's header, the header view, two exchanges, the footer
        TestServer.await(() -> list.getAdapter().getCount() == 5);
        // Row 1 is the header view, showing the points passed in.
        assertEquals("600", text(list.getAdapter().getView(1, null, list), R.id.tv_totle_code));
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("毛巾礼盒", text(row, R.id.tv_goodsName));
        // The exchange shows as a negative score: -200 for the 200-point good.
        assertEquals("-200", text(row, R.id.tv_usingScore));
        assertEquals("未领取", text(row, R.id.tv_isReceive));
    }

    /** a score above the points the screen was given fails without asking the server */
    @Test
    public void refusesADetailsExchangeAboveThePoints() throws Exception {
        Intent intent = new Intent().putExtra("id", "16").putExtra("code", 800);
        ExchangeDetailsActivity screen = Robolectric.buildActivity(ExchangeDetailsActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // 5000 is more than the 800 given in the intent.
        TestServer.await(() -> "5000".equals(text(root, R.id.tv_socre)));
        root.findViewById(R.id.text_exchange).performClick();
        // Asserted straight after the click with no wait, so the refusal is decided on the screen
        // from the two numbers.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_exchange_fail).getVisibility());
    }

    /** the calendar shows each day's net points; a day picked there lists its income and expense */
    @Test
    public void showsThePointsOfADayPickedInTheCalendar() throws Exception {
        // the app's clock: a day of the seed records' month
        SystemClock.setCurrentTimeMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-16 12:00").getTime());
        PointsexchangedetailsActivity screen = Robolectric.buildActivity(PointsexchangedetailsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // nothing today for this user
        TestServer.await(() -> root.findViewById(R.id.rl_revenue_nogoods).getVisibility() == View.VISIBLE);

        // image_rili opens the calendar panel; inflate and dsd_dialog are the screen's fields and
        // are read directly.
        root.findViewById(R.id.image_rili).performClick();
        GridView days = screen.inflate.findViewById(R.id.calendarCv);
        assertEquals(View.VISIBLE, screen.dsd_dialog.getVisibility());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // A one-slot array so the lambda can hand back the position of the found cell.
        final int[] first = {-1};
        TestServer.await(() -> {
            ListAdapter cells = days.getAdapter();
            // The adapter can be null before the calendar fills, and the null check makes the
            // condition false instead of throwing.
            for (int i = 0; cells != null && i < cells.getCount(); i++) {
                NewCalendar.MonthdataScores cell = (NewCalendar.MonthdataScores) cells.getItem(i);
                // Matching the score as well as the date makes the wait last until the month's
                // scores have arrived; 130 is the net for the first day.
                if (day.format(cell.getData()).equals("2026-12-01") && cell.getScore() == 130) first[0] = i;
            }
            return first[0] >= 0;
        });
        // The next cell is the second day, whose net is -280.
        assertEquals("-280", text(days.getAdapter().getView(first[0] + 1, null, days), R.id.itemTv_score));

        // Picking the first day's cell loads that day's income and expense.
        days.performItemClick(null, first[0], first[0]);
        TestServer.await(() -> "当日总收入：130分".equals(text(root, R.id.tv_revenue_totalvalue)));
        assertTrue(!screen.dsd_dialog.isStarting());
        XListView income = root.findViewById(R.id.revenuelistView);
        // Header, two income records and footer.
        assertEquals(4, income.getAdapter().getCount());
        assertEquals("周考", text(income.getAdapter().getView(1, null, income), R.id.tv_integralName));
        // The first day's net of 130 is all income: 130 − 0.
        assertEquals("当日总扣减：0分", text(root, R.id.tv_expense_totalvalue));
    }

    /** points go to a colleague found by name, at the rule's ratio, after a confirmation */
    @Test
    public void givesPointsToAColleague() throws Exception {
        PointGiveawayActivity screen = Robolectric.buildActivity(PointGiveawayActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits for the giving rule to load, which shows its ratio of 80.0%.
        TestServer.await(() -> text(root, R.id.tv_rule1).contains("80.0%"));

        // Tapping the recipient field opens the name search.
        root.findViewById(R.id.edit_wd_miaoshu).performClick();
        // opening the search asks for the (empty) current name first; let that answer come
        long opened = System.nanoTime();
        // 500_000_000 ns is half a second; the name is typed only after it, so the answer for the
        // empty name cannot replace the one for the typed name.
        TestServer.await(() -> System.nanoTime() - opened > 500_000_000L);
        ((TextView) root.findViewById(R.id.edit_user_name)).setText("李华");
        android.widget.ListView found = root.findViewById(R.id.lv_listView);
        // Exactly one colleague matches the typed name.
        TestServer.await(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        assertEquals("李华", text(root, R.id.edit_wd_miaoshu));
        // Employee code and department, joined by four spaces.
        assertEquals("A0002    财务部", text(root, R.id.tv_user_info));

        root.findViewById(R.id.tv_more_integral).performClick();
        ((TextView) root.findViewById(R.id.et_count)).setText("1000");
        // 1000 is refused with a "积分不足" dialog before any confirmation.
        root.findViewById(R.id.tv_give_away_immediately).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("积分不足", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        // Dismissed so that the isShowing check below passes only once the next dialog is up.
        ShadowDialog.getLatestDialog().dismiss();

        ((TextView) root.findViewById(R.id.et_count)).setText("500");
        root.findViewById(R.id.tv_give_away_immediately).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && "赠送确认".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title)));
        // tv_verify confirms the gift.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_verify).performClick();
        // The toast uses a custom view, so its text is read from toast_text rather than with
        // getTextOfLatestToast.
        TestServer.await(() -> ShadowToast.getLatestToast() != null
                && "赠送成功".equals(text(ShadowToast.getLatestToast().getView(), R.id.toast_text)));

        // the recipient's day now holds the points received: 500 x 0.8
        NewPreferManager.saveUser("2", "", "李华", "12", "财务部", "1", "LH", "A0002", "");
        // Built after the user is switched, so it loads the recipient's day.
        PointsexchangedetailsActivity details = Robolectric.buildActivity(PointsexchangedetailsActivity.class).setup().get();
        // The recipient gets 500 × 0.8 = 400.
        TestServer.await(() -> "当日总收入：400分".equals(text(details.getWindow().getDecorView(), R.id.tv_revenue_totalvalue)));
    }

    /** the address book lists colleagues by department; a tap makes one the recipient */
    @Test
    public void picksTheRecipientFromTheAddressBook() throws Exception {
        PointGiveawayActivity screen = Robolectric.buildActivity(PointGiveawayActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // iv_address_book shows the book as a dialog, which is taken right away with
        // getLatestDialog.
        root.findViewById(R.id.iv_address_book).performClick();
        android.app.Dialog book = ShadowDialog.getLatestDialog();
        android.widget.ListView people = book.findViewById(R.id.listview);
        // The adapter is null until the book loads, so that is checked before the count of 14
        // entries.
        TestServer.await(() -> people.getAdapter() != null && people.getAdapter().getCount() == 14);
        View first = people.getAdapter().getView(0, null, people);
        // The first entry carries its department's header with the count 4.
        assertEquals("财务部(4)", text(first, R.id.tv_group_index));
        assertEquals("李华", text(first, R.id.tv_messageName));
        // Tapping ll_item fills the same recipient fields as the name search does.
        first.findViewById(R.id.ll_item).performClick();
        assertEquals("李华", text(root, R.id.edit_wd_miaoshu));
        assertEquals("A0002    财务部", text(root, R.id.tv_user_info));
    }
}
