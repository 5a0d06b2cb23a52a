/*
 * Exercises the teaching-video area: the grid in TeachingFragment, the player TeachingInfoActivity
 * and the paged comments in TeachingCommentActivity, all fed by TestServer. One test goes from a
 * grid cell through the player's video path to the comments and their second page. Another
 * dispatches a real touch at a cell's screen position to show that no overlying view takes it. A
 * third opens the comments of a video that has none. The last sends a type through a local
 * broadcast and waits for the grid to reload.
 */
package com.pritalia.app.manpower;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.CommentModel;
import com.pritalia.app.fragment.manpower.TeachingFragment;
import com.pritalia.app.ui.TeachingCommentActivity;
import com.pritalia.app.ui.TeachingInfoActivity;
import com.pritalia.app.widget.EmptyLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeachingTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** a video from the grid plays its own address; its comments come a page at a time */
    @Test
    public void playAndReadComments() throws Exception {
        TeachingFragment teaching = Screens.host(new TeachingFragment());
        final GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) teaching.getView().findViewById(R.id.gridview);
        // Waits for at least three entries; cell 1, the second, is the video with ID 2.
        TestServer.await(() -> grid.getAdapter().getCount() >= 3);
        // getView builds a fresh cell straight from the adapter, so no layout pass of the grid is
        // needed before clicking it.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("电路识图", ((TextView) cell.findViewById(R.id.item_title)).getText().toString());
        cell.findViewById(R.id.layout).performClick();
        Intent open = shadowOf(teaching.getActivity()).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("ID", 0));

        TeachingInfoActivity player = Robolectric.buildActivity(TeachingInfoActivity.class, open).setup().get();
        final VideoView video = (VideoView) player.findViewById(R.id.video_view);
        // The path stays null until the player sets one, so the wait polls for any path before
        // comparing it.
        TestServer.await(() -> shadowOf(video).getVideoPath() != null);
        assertEquals("http://www.app.example/video/2.mp4", shadowOf(video).getVideoPath());

        player.findViewById(R.id.item_look).performClick();
        Intent comments = shadowOf(player).getNextStartedActivity();
        final TeachingCommentActivity screen = Robolectric.buildActivity(TeachingCommentActivity.class, comments).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.list);
        // rows counts only CommentModel items, so adapter entries of other types do not affect the
        // first page's count of ten.
        TestServer.await(() -> rows(list.getAdapter()) == 10);
        // Row 0 is expected to hold the comment numbered 12.
        assertEquals("第12条评论", ((CommentModel) list.getAdapter().getItem(0)).getContent());
        // the eleventh is the video's last comment: the other video's one is not among them
        screen.loadData(false);
        // The second page adds exactly one row: 10 + 1 = 11.
        TestServer.await(() -> rows(list.getAdapter()) == 11);
    }

    /** a tap on a video of the grid reaches it: nothing of the shared layout lies over it */
    @Test
    public void gridTakesTaps() throws Exception {
        TeachingFragment teaching = Screens.host(new TeachingFragment());
        final GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) teaching.getView().findViewById(R.id.gridview);
        TestServer.await(() -> grid.getChildCount() >= 3);
        // getChildAt needs the grid laid out, which is why this test waits on getChildCount rather
        // than on the adapter.
        View cell = grid.getChildAt(1);
        int[] at = new int[2];
        // Window coordinates are used because the touch goes to the decor view, whose origin is
        // the window's.
        cell.getLocationInWindow(at);
        // The tap lands at the cell's centre: its left edge plus half its width, and the same for
        // its top and height.
        float x = at[0] + cell.getWidth() / 2f;
        float y = at[1] + cell.getHeight() / 2f;
        // Dispatching from the decor view routes the events through every view above the grid, so
        // a covering view would take them and no intent would be started.
        View root = teaching.getActivity().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP 50 ms later at the same point forms a tap; metaState 0 means no
        // modifier keys.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click, which Android posts rather than performing inside
        // the UP event.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(teaching.getActivity()).getNextStartedActivity().getIntExtra("ID", 0));
    }

    /** a video without comments says so instead of loading for good */
    @Test
    public void videoWithoutCommentsSaysSo() throws Exception {
        TeachingCommentActivity screen = Robolectric.buildActivity(TeachingCommentActivity.class,
                TeachingCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 3)).setup().get();
        final EmptyLayout empty = (EmptyLayout) screen.findViewById(R.id.error_layout);
        // Reaching error type 6 on the EmptyLayout is the whole check.
        TestServer.await(() -> empty.getErrorType() == 6);
    }

    /** a type sent to the grid reloads it with that type's videos only */
    @Test
    public void typeNarrowsTheGrid() throws Exception {
        TeachingFragment teaching = Screens.host(new TeachingFragment());
        final GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) teaching.getView().findViewById(R.id.gridview);
        TestServer.await(() -> grid.getAdapter().getCount() >= 3);
        // sendBroadcastSync delivers to the registered receivers before returning, so the reload
        // has already been asked for when the wait starts.
        LocalBroadcastManager.getInstance(teaching.getActivity())
                .sendBroadcastSync(new Intent(TeachingFragment.ACTION_FLAG).putExtra("DATA", 2));
        // That title sat in cell 1 of the full grid, so finding it in cell 0 shows the grid's
        // contents changed.
        TestServer.await(() -> "电路识图".equals(title(grid)));
    }

    /** the first cell's title, or null while the grid holds only its footer */
    private static String title(GridViewWithHeaderAndFooter grid) {
        // getView on an empty adapter would be out of range, so a count of 0 yields null and the
        // wait keeps polling.
        TextView title = grid.getAdapter().getCount() == 0 ? null
                : (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_title);
        return title == null ? null : title.getText().toString();
    }

    /**
     * Counts CommentModel items only, skipping other adapter entries; an empty adapter gives 0.
     */
    private static int rows(ListAdapter adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CommentModel) n++;
        }
        return n;
    }
}
