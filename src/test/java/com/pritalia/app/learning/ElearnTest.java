/*
 * Robolectric tests of the e-learning home and the total-score ranking. Before each test the
 * server starts and a user record is saved through NewPreferManager. The first test waits for the
 * columns grid and score fields from server replies, then opens a column and checks the id it
 * passes on. The second test hosts the ranking fragment alone in a bare activity and reads its
 * list and header figures.
 */
package com.pritalia.app.learning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.view.Academy.VideoListActivity;
import com.pritalia.app.ui.view.ElearnActivity;
import com.pritalia.app.ui.view.Academy.fragment.StudyResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElearnTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The same saved user record is written before every test, so each screen sees one
        // consistent user.
        NewPreferManager.saveUser("1", "", "张明", "11", "工程部", "1", "ZM", "A0001", "");
    }

    static String text(ElearnActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** my scores and ranks, and the learning columns; a column opens its videos */
    @Test
    public void showsScoresRanksAndColumns() throws Exception {
        ElearnActivity screen = Robolectric.buildActivity(ElearnActivity.class).setup().get();
        final GridView columns = screen.findViewById(R.id.gradview);
        // Both the three columns and a non-empty score field are polled, so the exact values below
        // are read only once both replies have been shown.
        TestServer.await(() -> columns.getAdapter().getCount() == 3 && !text(screen, R.id.lishijifen).isEmpty());
        assertEquals("804", text(screen, R.id.lishijifen));
        assertEquals("4", text(screen, R.id.xiaohaojifen));
        assertEquals("800", text(screen, R.id.tv_person_total_score));
        assertEquals("2", text(screen, R.id.tv_company_ranking));
        assertEquals("2", text(screen, R.id.tv_drank));

        // Clicking the first column should start the video list with that column's id, c1, as the
        // id extra.
        columns.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("id"));
    }

    /** the total-score ranking, best first, with my place in the company and my department */
    @Test
    public void ranksEveryoneByTotalScore() throws Exception {
        // A plain FragmentActivity hosts the fragment, so the ranking can be tested without the
        // screen that normally holds it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyResultFragment ranking = new StudyResultFragment();
        Bundle args = new Bundle();
        args.putString("names", "");
        ranking.setArguments(args);
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ranking).commitNow();
        final ListView list = host.findViewById(R.id.listView);
        // XListView's header and footer around the fourteen people
        TestServer.await(() -> list.getAdapter().getCount() == 16);
        assertEquals("804", ((TextView) host.findViewById(R.id.tv_person_total_score)).getText().toString());
        assertEquals("2", ((TextView) host.findViewById(R.id.tv_company_ranking)).getText().toString());
        assertEquals("2", ((TextView) host.findViewById(R.id.tv_drank)).getText().toString());
        // Position 1 skips the list's header, so this is the top-ranked person, 王强.
        TextView first = list.getAdapter().getView(1, null, list).findViewById(R.id.text_username);
        assertEquals("王强", first.getText().toString());
    }
}
