/*
 * Walks the two intention flows, each a top list, a sub list and an info screen, and the order
 * screen, sending their forms to TestServer. openFirst() waits for a list, checks its first title,
 * taps that row and returns the intent it started; the next screen is built from that intent.
 * submit() fills the form the info screen opens and feeds the dates straight into the screen's
 * OnDateSetListener. setUp logs in, because every test here opens a form.
 */
package com.pritalia.app.crowd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.AddressModel;
import com.pritalia.app.bean.ProfessiomalBaseModel;
import com.pritalia.app.ui.AddressListActivity;
import com.pritalia.app.ui.OperationProductionActivity;
import com.pritalia.app.ui.OperationProductionInfoActivity;
import com.pritalia.app.ui.OperationProductionSonActivity;
import com.pritalia.app.ui.OrderSubmitActivity;
import com.pritalia.app.ui.ProfessionalSkillActivity;
import com.pritalia.app.ui.ProfessionalSkillInfoActivity;
import com.pritalia.app.ui.ProfessionalSkillSonActivity;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntentionTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Screens.login();
    }

    /** taps the first row of the screen's list; answers the intent it started */
    private static Intent openFirst(Activity screen, String title) throws Exception {
        // The cast needs the view with id list to be a plain ListView on every screen passed in.
        final ListView list = (ListView) screen.findViewById(R.id.list);
        TestServer.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(title, ((ProfessiomalBaseModel) list.getAdapter().getItem(0)).getTitle());
        // Rows must be laid out before getChildAt(0) returns a view to click.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** fills the intention form with a start and a finish date and sends it */
    private static void submit(Activity info, DatePickerDialog.OnDateSetListener dates) throws Exception {
        // dates must be the screen that owns the form. The date picker is skipped and onDateSet is
        // called directly.
        info.findViewById(R.id.submit).performClick();
        View form = Screens.form();
        Screens.fill(form, R.id.project, "二期扩建");
        Screens.fill(form, R.id.projectaddress, "江苏盐城");
        // Each date row is clicked right before its onDateSet call, because the same listener
        // fills whichever date field was picked last.
        form.findViewById(R.id.rl_startdate).performClick();
        dates.onDateSet(null, 2027, 2, 1);
        form.findViewById(R.id.rl_finishdate).performClick();
        dates.onDateSet(null, 2027, 8, 30);
        Screens.fill(form, R.id.linkman, "王工");
        Screens.fill(form, R.id.linkman_job, "项目经理");
        Screens.fill(form, R.id.linkmanphone, "13900000003");
        Screens.fill(form, R.id.content, "运维外包");
        Screens.fill(form, R.id.condition_content, "三年以上经验");
        form.findViewById(R.id.submit_ok).performClick();
        TestServer.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void operationListSubListAndSubmit() throws Exception {
        OperationProductionActivity top = Robolectric.buildActivity(OperationProductionActivity.class).setup().get();
        Intent son = openFirst(top, "运营管理");
        OperationProductionSonActivity sub = Robolectric.buildActivity(OperationProductionSonActivity.class, son).setup().get();
        Intent info = openFirst(sub, "电站托管运营");
        OperationProductionInfoActivity screen = Robolectric.buildActivity(OperationProductionInfoActivity.class, info).setup().get();
        // The info activity serves as both the screen and its own date listener.
        submit(screen, screen);
    }

    @Test
    public void professionalListSubListAndSubmit() throws Exception {
        ProfessionalSkillActivity top = Robolectric.buildActivity(ProfessionalSkillActivity.class).setup().get();
        Intent son = openFirst(top, "技术服务");
        ProfessionalSkillSonActivity sub = Robolectric.buildActivity(ProfessionalSkillSonActivity.class, son).setup().get();
        Intent info = openFirst(sub, "焊接工艺评定");
        ProfessionalSkillInfoActivity screen = Robolectric.buildActivity(ProfessionalSkillInfoActivity.class, info).setup().get();
        submit(screen, screen);
    }

    /** a finish date before the start date is refused by the form */
    @Test
    public void finishBeforeStartIsRefused() throws Exception {
        OperationProductionInfoActivity screen = Robolectric.buildActivity(OperationProductionInfoActivity.class,
                OperationProductionInfoActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), 11)).setup().get();
        screen.findViewById(R.id.submit).performClick();
        View form = Screens.form();
        form.findViewById(R.id.rl_startdate).performClick();
        // The start is set to month 8, day 30 and the finish to month 2, day 1 of the same year,
        // so the finish comes first and is refused.
        screen.onDateSet(null, 2027, 8, 30);
        form.findViewById(R.id.rl_finishdate).performClick();
        screen.onDateSet(null, 2027, 2, 1);
        TextView finish = (TextView) form.findViewById(R.id.finish_date);
        // A refused finish date leaves the field empty and shows the reason as its hint.
        assertEquals("", finish.getText().toString());
        assertEquals("输入的竣工日期不能小于开工日期", finish.getHint().toString());
    }

    /** the order screen: an empty field is flagged and nothing sent; an address is picked and the full form taken */
    @Test
    public void orderScreenFlagsEmptyFieldsPicksAddressAndSubmits() throws Exception {
        OrderSubmitActivity screen = Robolectric.buildActivity(OrderSubmitActivity.class,
                OrderSubmitActivity.newIntent(RuntimeEnvironment.getApplication(), 11, "检修外包")).setup().get();
        // The title passed to newIntent shows as the screen's title.
        assertEquals("检修外包", ((TextView) screen.findViewById(R.id.tools_title)).getText().toString());
        // The form is part of this activity, so the decor view serves as the root for Screens.fill
        // here and again after the address pick.
        View form = screen.getWindow().getDecorView();
        Screens.fill(form, R.id.company, "远景能源");
        screen.findViewById(R.id.submit_ok).performClick();
        // With only the company filled, the empty address field gets the message as its hint.
        assertEquals("公司地址不能为空", ((TextView) screen.findViewById(R.id.companyaddress)).getHint().toString());
        // A null latest dialog shows the refused submit opened nothing.
        assertNull(ShadowDialog.getLatestDialog());

        screen.findViewById(R.id.rl_add_address).performClick();
        // The address screen is started for a result, and its intent is captured to build the pick
        // screen.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        final AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class, asked.intent).setup().get();
        final AbsListView rows = ((ListManagerView) pick.findViewById(R.id.list)).getListView();
        // The instanceof check waits for a real address item, not just a non-empty adapter.
        TestServer.await(() -> rows.getAdapter().getCount() > 0 && rows.getAdapter().getItem(0) instanceof AddressModel);
        shadowOf(rows).populateItems();
        rows.getChildAt(0).findViewById(R.id.layout).performClick();
        // receiveResult hands the pick screen's result intent back to the order screen with
        // RESULT_OK.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_address).getVisibility());
        // The shown address is the one from the picked row's model.
        assertEquals(((AddressModel) rows.getAdapter().getItem(0)).getAddress(),
                ((TextView) screen.findViewById(R.id.item_address)).getText().toString());

        Screens.fill(form, R.id.companyaddress, "江苏盐城");
        Screens.fill(form, R.id.linkman, "王工");
        Screens.fill(form, R.id.linkmanphone, "13900000003");
        Screens.fill(form, R.id.explain, "焊接工艺评定");
        screen.findViewById(R.id.submit_ok).performClick();
        // Once every field is filled, the same submit that refused earlier now reaches the server.
        TestServer.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
