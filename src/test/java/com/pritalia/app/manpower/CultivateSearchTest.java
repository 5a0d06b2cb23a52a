/*
 * A Robolectric test follows one search term from the course search screen into the course list.
 * The search activity returns the term as its result and keeps it in a history that a fresh
 * instance shows. The term is then broadcast locally to a hosted CultivateFragment, which cuts its
 * list down to the matching course.
 */
package com.pritalia.app.manpower;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.CultivateModel;
import com.pritalia.app.fragment.manpower.CultivateFragment;
import com.pritalia.app.ui.ManpowerCultivateSreachActivity;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CultivateSearchTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** a search term is kept in the history and, sent to the course list, filters it */
    @Test
    public void searchFiltersTheCourses() throws Exception {
        // Started from newIntent with an empty term.
        ManpowerCultivateSreachActivity search = Robolectric.buildActivity(ManpowerCultivateSreachActivity.class,
                ManpowerCultivateSreachActivity.newIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        ((TextView) search.findViewById(R.id.tools_sreach)).setText("电工");
        // The search menu item sets result code 100 and puts the term under "DATA_SRARCH".
        shadowOf(search).clickMenuItem(R.id.action_search);
        assertEquals(100, shadowOf(search).getResultCode());
        String term = shadowOf(search).getResultIntent().getStringExtra("DATA_SRARCH");
        assertEquals("电工", term);

        ManpowerCultivateSreachActivity again = Robolectric.buildActivity(ManpowerCultivateSreachActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.search_result);
        // Footers are subtracted so that only history entries count, and there is one term.
        assertEquals(1, history.getAdapter().getCount() - history.getFooterViewsCount());

        CultivateFragment courses = Screens.host(new CultivateFragment());
        final ListManagerView list = Screens.list(courses.getView());
        // The list first shows all four courses, so the broadcast is seen to cut it to one.
        TestServer.await(() -> Screens.count(list) == 4);
        Intent send = new Intent(CultivateFragment.ACTION_FLAG).putExtra("IS_SEARCH", true).putExtra("DATA", term);
        // The fragment receives ACTION_FLAG through LocalBroadcastManager, and IS_SEARCH with DATA
        // carries the term.
        LocalBroadcastManager.getInstance(courses.getActivity()).sendBroadcast(send);
        TestServer.await(() -> Screens.count(list) == 1);
        assertEquals("电工上岗培训", ((CultivateModel) Screens.listView(list).getAdapter().getItem(0)).getTitle());
    }
}
