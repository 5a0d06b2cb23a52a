/*
 * Checks the tender screens on TestServer. The hub activity holds a ViewPager of list fragments,
 * one per tender type, reached through the pager's FragmentPagerAdapter. The first test reads two
 * tabs and checks the action code the info screen keeps. It then opens a row's web page. The
 * second test signs in as one enterprise, applies for tender 3 through a popup form, and sees the
 * tender among its own bids. It then signs in as the publisher and finds that applicant listed
 * under the same tender.
 */
package com.pritalia.app.manpower;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.BaseInviationModel;
import com.pritalia.app.ui.InvitationForBidsActivity;
import com.pritalia.app.ui.InvitationForBidsInfoActivity;
import com.pritalia.app.ui.MyCompetitiveActivity;
import com.pritalia.app.ui.MyInvitationActivity;
import com.pritalia.app.ui.MyTanderListActivity;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TenderTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Finds the list of the tab at position through the pager adapter's item and that fragment's
     * view.
     */
    private static ListManagerView tab(ViewPager pager, int position) {
        return Screens.list(((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView());
    }

    /**
     * Reads the title of the BaseInviationModel at row.
     */
    private static String title(ListManagerView list, int row) {
        return ((BaseInviationModel) Screens.listView(list).getAdapter().getItem(row)).getTitle();
    }

    /** each tab lists its type of tenders; a row opens the tender's page */
    @Test
    public void listsByTypeAndDetail() throws Exception {
        InvitationForBidsActivity hub = Robolectric.buildActivity(InvitationForBidsActivity.class).setup().get();
        final ViewPager pager = (ViewPager) hub.findViewById(R.id.pager);
        // The first tab holds two tenders.
        TestServer.await(() -> Screens.count(tab(pager, 0)) == 2);
        assertEquals("挖掘机采购招标", title(tab(pager, 0), 0));
        pager.setCurrentItem(1);
        // Switching to tab 1 comes first; the wait checks that the tab has a list before counting
        // its two rows.
        TestServer.await(() -> tab(pager, 1) != null && Screens.count(tab(pager, 1)) == 2);
        assertEquals("厂房扩建工程招标", title(tab(pager, 1), 0));
        // The static action code of InvitationForBidsInfoActivity is expected to follow the
        // selected tab, here MENU_ENGINEERING.
        assertEquals(InvitationForBidsInfoActivity.MENU_ENGINEERING, InvitationForBidsInfoActivity.getActionCode());

        shadowOf(Screens.listView(tab(pager, 1))).populateItems();
        View row = Screens.listView(tab(pager, 1)).getChildAt(0);
        // The publisher's name of the first engineering tender is read from item_promulgator.
        assertEquals("华建集团", ((TextView) row.findViewById(R.id.item_promulgator)).getText().toString());
        row.findViewById(R.id.layout).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        InvitationForBidsInfoActivity info = Robolectric.buildActivity(InvitationForBidsInfoActivity.class, open).setup().get();
        WebView page = (WebView) info.findViewById(R.id.webveiw);
        // The detail page's URL ends in tender id 3, the tender of the clicked row.
        assertEquals("http://www.bids-portal.example/api/tender/bid/3", shadowOf(page).getLastLoadedUrl());
    }

    /** an enterprise applies for a tender: it shows in its bids and among the publisher's applicants */
    @Test
    public void applyShowsOnBothSides() throws Exception {
        Screens.login("13800000003", "123456");
        // Tender 3 is opened directly with newIntent; the publisher's side checks this same tender
        // later.
        InvitationForBidsInfoActivity info = Robolectric.buildActivity(InvitationForBidsInfoActivity.class,
                InvitationForBidsInfoActivity.newIntent(RuntimeEnvironment.getApplication(), 3)).setup().get();
        info.findViewById(R.id.submit).performClick();
        // The apply form is a PopupWindow, so its fields are found through the latest popup's
        // content view rather than the activity.
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) form.findViewById(R.id.company)).setText("王氏机械");
        ((TextView) form.findViewById(R.id.companyaddress)).setText("建设路8号");
        ((TextView) form.findViewById(R.id.linkman)).setText("王强");
        ((TextView) form.findViewById(R.id.linkmanphone)).setText("13800000003");
        ((TextView) form.findViewById(R.id.explain)).setText("有同类工程经验");
        form.findViewById(R.id.submit_ok).performClick();
        // String.valueOf makes a missing toast read as the text "null", which never matches, so
        // the wait simply keeps polling.
        TestServer.await(() -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        MyCompetitiveActivity bids = Robolectric.buildActivity(MyCompetitiveActivity.class).setup().get();
        final ListManagerView mine = (ListManagerView) bids.findViewById(R.id.list);
        // Two bids are expected, with the new one at row 1.
        TestServer.await(() -> Screens.count(mine) == 2);
        assertEquals("厂房扩建工程招标", title(mine, 1));

        // Signing in as the publisher replaces the session; Screens.login clears the stored user
        // info first.
        Screens.login("13800000001", "123456");
        MyInvitationActivity tenders = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        final ListManagerView published = (ListManagerView) tenders.findViewById(R.id.list);
        // The publisher has three tenders; row 1 is the one with ID 3, as the intent extra then
        // confirms.
        TestServer.await(() -> Screens.count(published) == 3);
        shadowOf(Screens.listView(published)).populateItems();
        Screens.listView(published).getChildAt(1).findViewById(R.id.layout).performClick();
        Intent open = shadowOf(tenders).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("ID", 0));
        MyTanderListActivity applicants = Robolectric.buildActivity(MyTanderListActivity.class, open).setup().get();
        final ListManagerView list = (ListManagerView) applicants.findViewById(R.id.list);
        TestServer.await(() -> Screens.count(list) == 1);
        shadowOf(Screens.listView(list)).populateItems();
        // The applicant's company name is read from item_position in the applicant row.
        assertEquals("王氏机械", ((TextView) Screens.listView(list).getChildAt(0).findViewById(R.id.item_position)).getText().toString());
    }
}
