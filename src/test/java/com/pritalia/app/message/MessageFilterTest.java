/*
 * Builds the message filter dialog on a bare Activity and checks what its callback reports. On
 * done it reports the picked service, check status and participation, and after reset it reports
 * empty values. The callback writes into got, which both halves of the test share. setUp starts
 * TestServer and saves a user through NewPreferManager before the dialog opens.
 */
package com.pritalia.app.message;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.dialog.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MessageFilterTest {

    /**
     * The three values last passed to the callback, in the callback's parameter order.
     */
    private final String[] got = new String[3];

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        NewPreferManager.saveUser("1", "", "张明", "11", "工程部", "1", "ZM", "A0001", "");
    }

    /** the filter panel as MessageFragment opens it: picks go to SureData on done, reset clears */
    @Test
    public void picksAreReportedAndResetClears() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtil filter = new DialogUtil(activity, (serviceId, checkStatus, participate) -> {
            got[0] = serviceId;
            got[1] = checkStatus;
            got[2] = participate;
        });
        // Opened first with empty selections, and later reopened with the values that were
        // reported.
        filter.showRightDialog(activity, "", "", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView payline = dialog.findViewById(R.id.npaylineService_gradview);
        // The service grid's 2 entries come from the server, so it is waited for; the auxiliary
        // grid is checked only after that wait.
        TestServer.await(() -> payline.getAdapter().getCount() == 2);
        GridView auxiliary = dialog.findViewById(R.id.userInfoAndService_gradview);
        assertEquals(2, auxiliary.getAdapter().getCount());

        // Service position 1 reports 2, check status position 3 reports its label, and
        // participation position 0 reports 0.
        payline.performItemClick(null, 1, 1);
        ((GridView) dialog.findViewById(R.id.checkstatus_gradview)).performItemClick(null, 3, 3);
        ((GridView) dialog.findViewById(R.id.actionkstatus_gradview)).performItemClick(null, 0, 0);
        // Done passes all three picks to the callback and closes the dialog.
        dialog.findViewById(R.id.tvDone).performClick();
        assertEquals("2", got[0]);
        assertEquals("已通过", got[1]);
        assertEquals("0", got[2]);
        assertFalse(dialog.isShowing());

        filter.showRightDialog(activity, got[0], got[1], got[2]);
        // Reset reports three empty strings, so their concatenation is empty.
        dialog.findViewById(R.id.tvReset).performClick();
        assertEquals("", got[0] + got[1] + got[2]);
    }
}
