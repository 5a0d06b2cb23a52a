/*
 * Checks the job-application rules by calling UIHelp methods directly and reading the Message each
 * one posts to a main-looper Handler. A first application for job 2 without a résumé answers 70.
 * After doSaveResume answers 8, the same application answers 1. doRecruitList then returns the one
 * applied position in obj.
 */
package com.pritalia.app.manpower;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pritalia.app.TestServer;
import com.pritalia.app.bean.RecruitModel;
import com.pritalia.app.util.UIHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** the rules the job application rests on (its screen, RecruiInfoActivity, waits for MyOrderListActivity) */
@RunWith(RobolectricTestRunner.class)
public class RecruitApplyTest {

    /**
     * Messages are copied because the Looper recycles a Message once handleMessage returns, so its
     * fields cannot be read later.
     */
    private final List<Message> got = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = new Message();
            copy.copyFrom(msg);
            got.add(copy);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private Message next() throws Exception {
        final int after = got.size();
        // Waits for a message newer than those already seen whose what is nonzero; messages with
        // what 0 are passed over, so a call answering only 0 would never satisfy this wait.
        TestServer.await(() -> got.size() > after && got.get(got.size() - 1).what != 0);
        // Only the newest message is returned, so earlier ones that arrived in the same wait are
        // skipped.
        return got.get(got.size() - 1);
    }

    /** without a résumé the application is refused with 70; with one it shows in my applications */
    @Test
    @SuppressWarnings("unchecked")
    public void applyNeedsAResume() throws Exception {
        Screens.login("13800000002", "654321");
        // The same job id 2 is used for the refused and the accepted application.
        UIHelp.doRecruiSubmit(2, handler);
        assertEquals(70, next().what);

        UIHelp.doSaveResume("李华", "本科", "3年", "13800000002", "", "", "", handler);
        assertEquals(8, next().what);
        UIHelp.doRecruiSubmit(2, handler);
        assertEquals(1, next().what);
        UIHelp.doRecruitList(true, 0, handler);
        // This unchecked cast of obj is why the test method suppresses unchecked warnings.
        List<RecruitModel> mine = (List<RecruitModel>) next().obj;
        assertEquals(1, mine.size());
        assertEquals("电工", mine.get(0).getPosition());
    }
}
