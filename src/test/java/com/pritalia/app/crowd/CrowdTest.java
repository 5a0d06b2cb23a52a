/*
 * Exercises the crowdfunding and crowdsourcing screens against TestServer: list paging, the
 * project page's web view, offline errors, joining through the form, and the backers list. Lists
 * are reached through Screens.list and counted with Screens.count, and items are read as the
 * adapter's CrowdModel. Row clicks go through child views, which exist only after populateItems().
 * The join tests log in first, then build a fresh list screen to see the numbers the server now
 * returns.
 */
package com.pritalia.app.crowd;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.CrowdModel;
import com.pritalia.app.ui.BaseBackerListActivity;
import com.pritalia.app.ui.CrowdfundingActivity;
import com.pritalia.app.ui.CrowdfundingInfoActivity;
import com.pritalia.app.ui.CrowdsourcingActivity;
import com.pritalia.app.ui.CrowdsourcingInfoActivity;
import com.pritalia.app.ui.MyCrowdActivity;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrowdTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Reads the bound model rather than a view, so it works before the list has laid out any
     * children.
     */
    private static CrowdModel row(ListView list, int position) {
        return (CrowdModel) list.getAdapter().getItem(position);
    }

    /**
     * Fetches the page the web view last loaded over a real URL connection, because the shadow
     * only records the url. The \\A delimiter makes next() return the whole stream as one token.
     */
    private static String page(WebView web) throws Exception {
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static WebView web(CrowdfundingInfoActivity info) {
        RelativeLayout layout = (RelativeLayout) info.findViewById(R.id.layout);
        // The web view is taken as the layout's last child, so this depends on it being added
        // after the layout's other children.
        return (WebView) layout.getChildAt(layout.getChildCount() - 1);
    }

    /** the list pages by last_count; a row opens the project's page */
    @Test
    public void crowdfundingListPagesAndOpensDetail() throws Exception {
        CrowdfundingActivity screen = Robolectric.buildActivity(CrowdfundingActivity.class).setup().get();
        final ListView list = Screens.list(screen.findViewById(R.id.list));
        // The first page is waited for as at least ten rows.
        TestServer.await(() -> Screens.count(list) >= 10);
        assertEquals("风电场运维平台", row(list, 0).getTitle());
        // loadData(false) is called directly to load the next page, which grows the list to 12.
        screen.loadData(false);
        TestServer.await(() -> Screens.count(list) == 12);
        assertEquals("炼化装置节能", row(list, 11).getTitle());

        // populateItems lays out the row views; without it getChildAt(0) is null in the test.
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        assertEquals("进行中", ((TextView) first.findViewById(R.id.item_tag)).getText().toString());
        first.findViewById(R.id.layout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CrowdfundingInfoActivity.class.getName(), open.getComponent().getClassName());
        CrowdfundingInfoActivity info = Robolectric.buildActivity(CrowdfundingInfoActivity.class, open).setup().get();
        // The info page loads the project's url, which ends in the id of the first row, 1.
        assertEquals("http://www.crowdfund-api.example/api/crowd/zhongchuang/1", shadowOf(web(info)).getLastLoadedUrl());
        // The check runs against the fetched HTML, so the project's title must be in the served
        // page.
        assertTrue(page(web(info)).contains("风电场运维平台"));
    }

    /** a pull to refresh without network ends on the no-network page */
    @Test
    public void offlineRefreshShowsNoNetwork() throws Exception {
        CrowdfundingActivity screen = Robolectric.buildActivity(CrowdfundingActivity.class).setup().get();
        ListManagerView view = screen.findViewById(R.id.list);
        TestServer.await(() -> Screens.count(Screens.list(view)) >= 10);
        // Clearing the active network makes the refresh take its offline path.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // setRefreshing(true) mirrors a pull gesture, so the check below proves that onRefresh
        // turned refreshing off.
        view.setRefreshing(true);
        screen.onRefresh();
        // Idling the main looper runs any posted work before the state is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(view.getIsRefreshing());
        // 3 is the error code that both offline tests expect from ListManagerView.
        assertEquals(3, view.getErrorCode());
    }

    /** offline, both tabs of my projects show the no-network state */
    @Test
    public void myCrowdOfflineShowsNoNetwork() throws Exception {
        Screens.login();
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The network is cleared before the screen is built, so the loads that setup() starts
        // already see no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyCrowdActivity screen = Robolectric.buildActivity(MyCrowdActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Both tabs exist after setup, and each one's list ends with the same code 3.
        assertEquals(2, screen.getSupportFragmentManager().getFragments().size());
        for (android.support.v4.app.Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            assertEquals(3, ((ListManagerView) tab.getView().findViewById(R.id.list)).getErrorCode());
        }
    }

    /** joining a running project adds a backer and the sum; an ended one refuses */
    @Test
    public void joinCrowdfunding() throws Exception {
        Screens.login();
        CrowdfundingInfoActivity info = Robolectric.buildActivity(CrowdfundingInfoActivity.class,
                CrowdfundingInfoActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), 2)).setup().get();
        info.findViewById(R.id.submit).performClick();
        // Every field of the form is filled before submit_ok; the same fields are used again for
        // the ended project below.
        View form = Screens.form();
        Screens.fill(form, R.id.company, "示范能源公司");
        Screens.fill(form, R.id.money, "5000");
        Screens.fill(form, R.id.linkman, "张工");
        Screens.fill(form, R.id.linkmanphone, "13900000001");
        Screens.fill(form, R.id.explain, "参与众筹");
        form.findViewById(R.id.submit_ok).performClick();
        TestServer.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        CrowdfundingActivity screen = Robolectric.buildActivity(CrowdfundingActivity.class).setup().get();
        final ListView list = Screens.list(screen.findViewById(R.id.list));
        TestServer.await(() -> Screens.count(list) >= 10);
        assertEquals("7", row(list, 1).getBackernumber());
        // The second row's backers are now 7 and its sum 125000, which includes the 5000 just
        // sent, so before the join they were 6 and 120000.
        assertEquals("125000", row(list, 1).getNowmoney());

        // project 3 has ended
        CrowdfundingInfoActivity ended = Robolectric.buildActivity(CrowdfundingInfoActivity.class,
                CrowdfundingInfoActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), 3)).setup().get();
        ended.findViewById(R.id.submit).performClick();
        form = Screens.form();
        Screens.fill(form, R.id.company, "示范能源公司");
        Screens.fill(form, R.id.money, "5000");
        Screens.fill(form, R.id.linkman, "张工");
        Screens.fill(form, R.id.linkmanphone, "13900000001");
        Screens.fill(form, R.id.explain, "参与众筹");
        form.findViewById(R.id.submit_ok).performClick();
        // The same form sent for an ended project fails with a different toast.
        TestServer.await(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** applying for a crowdsourcing project counts one more application on its list */
    @Test
    public void joinCrowdsourcing() throws Exception {
        Screens.login();
        CrowdsourcingActivity screen = Robolectric.buildActivity(CrowdsourcingActivity.class).setup().get();
        final ListView list = Screens.list(screen.findViewById(R.id.list));
        // There are three crowdsourcing projects, and the first one is opened.
        TestServer.await(() -> Screens.count(list) == 3);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        CrowdsourcingInfoActivity info = Robolectric.buildActivity(CrowdsourcingInfoActivity.class, open).setup().get();
        info.findViewById(R.id.submit).performClick();
        View form = Screens.form();
        Screens.fill(form, R.id.company, "示范能源公司");
        Screens.fill(form, R.id.linkman, "张工");
        Screens.fill(form, R.id.linkmanphone, "13900000001");
        Screens.fill(form, R.id.explain, "具备安装资质");
        form.findViewById(R.id.submit_ok).performClick();
        TestServer.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        CrowdsourcingActivity again = Robolectric.buildActivity(CrowdsourcingActivity.class).setup().get();
        final ListView list2 = Screens.list(again.findViewById(R.id.list));
        TestServer.await(() -> Screens.count(list2) == 3);
        // submitcount is compared as an int: one earlier application plus the one just sent gives
        // 2.
        assertEquals(2, row(list2, 0).getSubmitcount());
    }

    /** the project page opens its backers list */
    @Test
    public void backersList() throws Exception {
        CrowdfundingInfoActivity info = Robolectric.buildActivity(CrowdfundingInfoActivity.class,
                CrowdfundingInfoActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), 1)).setup().get();
        // The backer row on the project page opens the backers list, which is built from the
        // started intent.
        info.findViewById(R.id.li_backer).performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        BaseBackerListActivity backers = Robolectric.buildActivity(BaseBackerListActivity.class, open).setup().get();
        ListView list = (ListView) backers.findViewById(R.id.list);
        // Counted without waiting, so the ten backers must already be in the list when setup()
        // returns.
        assertEquals(10, Screens.count(list));
    }

    /** signed out, joining asks to sign in first and opens no form */
    @Test
    public void signedOutJoinAsksToLogin() throws Exception {
        CrowdfundingInfoActivity info = Robolectric.buildActivity(CrowdfundingInfoActivity.class,
                CrowdfundingInfoActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), 1)).setup().get();
        info.findViewById(R.id.submit).performClick();
        // With no Screens.login, the submit click shows a dialog, and getLatestPopupWindow staying
        // null shows that no form popup opened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
