/*
 * Checks the news tabs, each a list fragment that Screens.host puts into a bare activity and that
 * TestServer feeds. The economy tab is paged by calling loadData(false). The industry and policy
 * tabs are checked for their own items and for an empty result. A row click leads to
 * NewInfoActivity, whose WebView must load the article page for the clicked id.
 */
package com.pritalia.app.manpower;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.NewModel;
import com.pritalia.app.fragment.New.EconomyNewsFragment;
import com.pritalia.app.fragment.New.IndustryNewsFragment;
import com.pritalia.app.fragment.New.PolicyNewsFragment;
import com.pritalia.app.ui.NewInfoActivity;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** a type's news come a page at a time; a row opens the article's page */
    @Test
    public void listPagesAndOpensDetail() throws Exception {
        // The fragment starts its first load on its own once hosted; no loadData call precedes the
        // first wait.
        final EconomyNewsFragment news = Screens.host(new EconomyNewsFragment());
        final ListManagerView list = Screens.list(news.getView());
        // The first page holds ten rows.
        TestServer.await(() -> Screens.count(list) == 10);
        assertEquals("经济资讯1", ((NewModel) Screens.listView(list).getAdapter().getItem(0)).getTitle());
        // loadData(false) asks for the next page; the economy type has twelve items on the server,
        // so this page adds two: 10 + 2 = 12.
        news.loadData(false);
        TestServer.await(() -> Screens.count(list) == 12);
        // A further page brings nothing: the count stays at 12 and the list reports error code 5
        // instead.
        news.loadData(false);
        TestServer.await(() -> list.getErrorCode() == 5);
        assertEquals(12, Screens.count(list));

        shadowOf(Screens.listView(list)).populateItems();
        // Row 1 is the second item, so its summary and the ID extra both belong to item 2.
        View row = Screens.listView(list).getChildAt(1);
        assertEquals("经济资讯2的摘要", ((TextView) row.findViewById(R.id.item_explain)).getText().toString().trim());
        row.findViewById(R.id.layout).performClick();
        // The row click starts the activity through the fragment's host, so the intent is read
        // from that activity's shadow.
        Intent open = shadowOf(news.getActivity()).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("ID", 0));
        NewInfoActivity info = Robolectric.buildActivity(NewInfoActivity.class, open).setup().get();
        WebView page = (WebView) ((RelativeLayout) info.findViewById(R.id.layout)).getChildAt(0);
        assertEquals("http://www.newsportal.example/api/information/news/2", shadowOf(page).getLastLoadedUrl());
    }

    /** the industry tab lists the industry news, not the exclusive ones */
    @Test
    public void industryTabListsItsOwnType() throws Exception {
        IndustryNewsFragment news = Screens.host(new IndustryNewsFragment());
        final ListManagerView list = Screens.list(news.getView());
        TestServer.await(() -> Screens.count(list) == 1);
        assertEquals("行业资讯1", ((NewModel) Screens.listView(list).getAdapter().getItem(0)).getTitle());
    }

    /** a type with no news says so */
    @Test
    public void emptyTypeShowsNoData() throws Exception {
        PolicyNewsFragment news = Screens.host(new PolicyNewsFragment());
        final ListManagerView list = Screens.list(news.getView());
        // Reaching error code 6 on the list is the whole check; nothing is asserted after it.
        TestServer.await(() -> list.getErrorCode() == 6);
    }
}
