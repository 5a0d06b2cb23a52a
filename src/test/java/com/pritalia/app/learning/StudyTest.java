package com.pritalia.app.learning;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.view.Academy.StudyListActivity;
import com.pritalia.app.ui.view.Academy.TaskActivity;
import com.pritalia.app.ui.view.Academy.VideoPlayActivity;
import com.pritalia.app.ui.view.Academy.WeekExaminationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        NewPreferManager.saveUser("1", "", "张明", "11", "工程部", "1", "ZM", "A0001", "");
    }

    /** the extras a paper's list is opened with */
    static Intent paper() {
        return new Intent().putExtra("paperId", "p1").putExtra("title", "十一月安全考试").putExtra("pagetitle", "安全考试")
                .putExtra("totalNumber", "3").putExtra("time", "30").putExtra("mode", "1").putExtra("userId", "1")
                .putExtra("countDown", "0").putExtra("answerTime", "0").putExtra("repeatAnswer", "1").putExtra("createType", "0");
    }

    static String state(GridView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text_state)).getText().toString();
    }

    /** the exam stays locked until every item is read; watching the video unlocks it */
    @Test
    public void unlocksTheExamOnceEverythingIsRead() throws Exception {
        ActivityController<StudyListActivity> controller = Robolectric.buildActivity(StudyListActivity.class, paper()).setup();
        StudyListActivity screen = controller.get();
        final GridView list = screen.findViewById(R.id.gradview);
        TestServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("已读", state(list, 0));
        assertEquals("未读", state(list, 1));
        screen.findViewById(R.id.text_goto_ans).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请先阅读高处作业安全要点", ShadowToast.getTextOfLatestToast());

        list.performItemClick(null, 1, 1);
        Intent watch = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), watch.getComponent().getClassName());
        Robolectric.buildActivity(VideoPlayActivity.class, watch).setup();
        // the read is posted in the background, racing the list's reload: come back until it shows
        TestServer.await(() -> {
            controller.pause().resume();
            return "已读".equals(state(list, 1));
        });

        screen.findViewById(R.id.text_goto_ans).performClick();
        Intent exam = shadowOf(screen).getNextStartedActivity();
        assertEquals(WeekExaminationActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("p1", exam.getStringExtra("paperId"));
        assertEquals("1", exam.getStringExtra("userId"));
    }

    /** a study task opens on its page holder */
    @Test
    public void opensAStudyTask() throws Exception {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        View holder = task.findViewById(R.id.x5_webViewcontainer);
        assertNotNull(holder);
    }
}
