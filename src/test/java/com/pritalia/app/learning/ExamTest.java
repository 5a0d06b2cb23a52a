/*
 * Robolectric tests of answering an exam paper and the report that follows. Each test builds the
 * exam screen from StudyTest's paper extras and waits for a pager of three questions. The page
 * helper forces the current question's fragment into existence and returns its ListView so options
 * can be clicked by position. Submitting starts the report screen asynchronously, so its intent is
 * awaited and then built by hand to check the pass text and points.
 */
package com.pritalia.app.learning;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.view.Academy.AnswerReportActivity;
import com.pritalia.app.ui.view.Academy.WeekExaminationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        NewPreferManager.saveUser("1", "", "张明", "11", "工程部", "1", "ZM", "A0001", "");
    }

    /** the question on the current page; options follow the list's two headers */
    private static ListView page(WeekExaminationActivity exam) throws Exception {
        ViewPager pager = exam.findViewById(R.id.vp_exam);
        View root = exam.getWindow().getDecorView();
        // Without a measure and layout at a fixed 480 by 800 size the pager has no size and
        // creates no pages, so no question fragment would exist.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Instantiating the current item and then finishing the update makes the adapter add and
        // commit that page's fragment without waiting for a normal layout pass.
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        pager.getAdapter().finishUpdate(pager);
        // The fragment's view appears only once its transaction runs, hence the wait.
        TestServer.await(() -> shown.getView() != null);
        // The page fragment's root view is itself the question list.
        return (ListView) shown.getView();
    }

    /** one right single choice and one right multiple choice out of three pass with 70 */
    @Test
    public void answersThePaperAndShowsTheResult() throws Exception {
        WeekExaminationActivity exam = Robolectric.buildActivity(WeekExaminationActivity.class, StudyTest.paper()).setup().get();
        final ViewPager pager = exam.findViewById(R.id.vp_exam);
        TestServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The counter reads as the current question over the total, here 1/3.
        assertEquals("1/3", ((TextView) exam.findViewById(R.id.tv_count)).getText().toString());
        ListView q1 = page(exam);
        assertEquals("单选题 (40分) ", ((TextView) q1.findViewById(R.id.tv_type)).getText().toString());
        // Position 2 is the first option, because the list's two headers take positions 0 and 1.
        q1.performItemClick(null, 2, 0);

        exam.findViewById(R.id.tv_next).performClick();
        ListView q2 = page(exam);
        assertEquals("多选题 (30分) ", ((TextView) q2.findViewById(R.id.tv_type)).getText().toString());
        // For the multiple choice, positions 2 and 3 pick the first two options; both clicks are
        // needed for it to count as right.
        q2.performItemClick(null, 2, 0);
        q2.performItemClick(null, 3, 1);

        exam.findViewById(R.id.tv_submit).performClick();
        // The paper is graded from the server reply, so the test waits until a started activity
        // has been recorded.
        TestServer.await(() -> shadowOf(exam).peekNextStartedActivity() != null);
        Intent result = shadowOf(exam).getNextStartedActivity();
        // The 40-point single choice plus the 30-point multiple choice give 70, with the third
        // question left unanswered.
        assertEquals("70", result.getStringExtra("score"));
        assertEquals("5", result.getStringExtra("integral"));

        AnswerReportActivity report = Robolectric.buildActivity(AnswerReportActivity.class, result).setup().get();
        assertEquals("恭喜通过 70分", ((TextView) report.findViewById(R.id.tv_pass)).getText().toString());
        assertEquals("+5", ((TextView) report.findViewById(R.id.tv_integral)).getText().toString());
    }

    /** a paper handed in blank fails and earns no points */
    @Test
    public void aBlankPaperFailsWithoutPoints() throws Exception {
        WeekExaminationActivity exam = Robolectric.buildActivity(WeekExaminationActivity.class, StudyTest.paper()).setup().get();
        final ViewPager pager = exam.findViewById(R.id.vp_exam);
        TestServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Submitting with no answers at all still goes through grading and opens the report.
        exam.findViewById(R.id.tv_submit).performClick();
        TestServer.await(() -> shadowOf(exam).peekNextStartedActivity() != null);
        AnswerReportActivity report = Robolectric.buildActivity(AnswerReportActivity.class,
                shadowOf(exam).getNextStartedActivity()).setup().get();
        // A blank paper scores 0, which the report shows as not passed with +0 points.
        assertEquals("未通过 0分", ((TextView) report.findViewById(R.id.tv_pass)).getText().toString());
        assertEquals("+0", ((TextView) report.findViewById(R.id.tv_integral)).getText().toString());
    }
}
