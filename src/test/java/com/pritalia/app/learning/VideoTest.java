/*
 * Robolectric tests drive the video column list, the series player and the learning home against
 * the local test server, signed in as one fixed user. Each test builds its activities itself and
 * waits with TestServer.await until a server-fed adapter reaches a known row count, then reads or
 * clicks rows. The second test takes the intent the list starts and builds the player from it.
 */
package com.pritalia.app.learning;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.view.Academy.VideoListActivity;
import com.pritalia.app.ui.view.Academy.VideoPlayActivity;
import com.pritalia.app.ui.view.Academy.VideoSeriesActivity;
import com.pritalia.app.ui.view.ElearnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The profile is saved after the server starts, so every screen built in a test reads user
        // id "1".
        NewPreferManager.saveUser("1", "", "张明", "11", "工程部", "1", "ZM", "A0001", "");
    }

    /** a column's videos ten at a time; playing as long as the rule asks earns the watch score */
    @Test
    public void pagesTheVideosAndPostsTheWatchScore() throws Exception {
        // the watch rule asks for one second
        BaseApplication.getInstance().getSharedPreferences("pritalia_user", Context.MODE_PRIVATE).edit()
                .putString("ruleLists", "{\"data\":[{\"id\":\"402881e56a47e6c8016a47e9363c0002\",\"conditions\":\"1\"}]}").apply();
        // Opened on column "c1", the only extra the list is given here.
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class,
                new Intent().putExtra("id", "c1")).setup().get();
        final ListView list = screen.findViewById(R.id.xvideoList);
        // XListView's header and footer around the rows
        TestServer.await(() -> list.getAdapter().getCount() == 12);
        // Position 3, with the header at 0, is the third video: a series row whose time slot shows
        // its latest episode.
        TextView series = list.getAdapter().getView(3, null, list).findViewById(R.id.tv_big_videoTime);
        assertEquals("更新至第3集", series.getText().toString());
        // The first page has ten rows and this adds two, so the count goes from 12 to 14 with
        // header and footer, and the column holds twelve videos.
        screen.onLoadMore();
        TestServer.await(() -> list.getAdapter().getCount() == 14);

        ElearnActivity home = Robolectric.buildActivity(ElearnActivity.class).setup().get();
        // Built after the listing, so the total it fetches should include the posted watch score;
        // ElearnTest.text reads the label.
        TestServer.await(() -> "805".equals(ElearnTest.text(home, R.id.lishijifen)));
    }

    /** a series row opens the player on its first episode; another episode is one tap away */
    @Test
    public void playsTheEpisodesOfASeries() throws Exception {
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class,
                new Intent().putExtra("id", "c1")).setup().get();
        final ListView list = videos.findViewById(R.id.xvideoList);
        TestServer.await(() -> list.getAdapter().getCount() == 12);
        // The click goes to the row's inner layout, which is what starts the player.
        list.getAdapter().getView(3, null, list).findViewById(R.id.rl_vdieo).performClick();
        // The shadow records started activities instead of launching them, so the intent is taken
        // and built into a new player.
        Intent open = shadowOf(videos).getNextStartedActivity();
        // The series row opens on id "v3", its first episode.
        assertEquals("v3", open.getStringExtra("id"));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
        final GridView episodes = player.findViewById(R.id.gradview);
        // Three episode cells, which matches the "共3集" count checked next.
        TestServer.await(() -> episodes.getAdapter().getCount() == 3);
        assertEquals("共3集", ((TextView) player.findViewById(R.id.tv_video_number)).getText().toString());
        assertEquals("施工用电安全系列 第1集", ((TextView) player.findViewById(R.id.tx_title)).getText().toString());
        // Positions are zero-based, so position 1 is the second episode and the content switches
        // to it.
        episodes.performItemClick(null, 1, 1);
        assertEquals("第2集：漏电保护", ((TextView) player.findViewById(R.id.tv_content)).getText().toString());
        // Built with no extras; the test only checks that a window is inflated.
        assertNotNull(Robolectric.buildActivity(VideoSeriesActivity.class).setup().get().getWindow().getDecorView());
    }
}
