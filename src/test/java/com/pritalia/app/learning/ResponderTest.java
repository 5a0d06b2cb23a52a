/*
 * A Robolectric test of the quick-answer round. It shadows the GIF library so its drawables load
 * under Robolectric. The start helper opens paper p9 and waits for the first question and the
 * saved best record. The test answers through the options grid, advancing the main looper one
 * second after each click so the delayed move to the next question runs. A wrong answer shows the
 * resurrection panel, and cancelling ends the round. A fresh start then shows the round's count as
 * the new best.
 */
package com.pritalia.app.learning;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.view.Academy.ResponderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.ShadowGifDrawable;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGifDrawable.class, ShadowGifDrawable.ShadowGifInfoHandle.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class ResponderTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        NewPreferManager.saveUser("1", "", "张明", "11", "工程部", "1", "ZM", "A0001", "");
    }

    private static String text(ResponderActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private static ResponderActivity start() throws Exception {
        ResponderActivity quiz = Robolectric.buildActivity(ResponderActivity.class,
                new Intent().putExtra("paperId", "p9")).setup().get();
        // The first question and the best record come from separate reads, so both must be on
        // screen before the test goes on.
        TestServer.await(() -> text(quiz, R.id.text_title).startsWith("1.") && !text(quiz, R.id.tx_max1).isEmpty());
        return quiz;
    }

    /** two right answers, then a wrong one ends the round; the round's count becomes the best */
    @Test
    public void answersUntilAWrongAnswerAndRecordsTheRound() throws Exception {
        ResponderActivity quiz = start();
        assertEquals("历史最高答对1题", text(quiz, R.id.tx_max1));
        GridView options = quiz.findViewById(R.id.listView);
        options.performItemClick(null, 0, 0);
        // Moving to the next question is delayed, so one second of looper time is played out after
        // each answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2.  灭火器压力表指针在哪个区域为正常？", text(quiz, R.id.text_title));
        options.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3.  安全电压一般不超过多少伏？", text(quiz, R.id.text_title));

        options.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the wrong answer on question 3, the resurrection panel shows with 2 right answers
        // counted.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.ll_resurrection).getVisibility());
        assertEquals("2", text(quiz, R.id.tx_num));
        // Declining the resurrection ends the round and finishes the screen, which records its
        // count.
        quiz.findViewById(R.id.tx_concle).performClick();
        TestServer.await(quiz::isFinishing);

        // A fresh start reads back the stored best, now 2 instead of the earlier 1.
        assertEquals("历史最高答对2题", text(start(), R.id.tx_max1));
    }
}
