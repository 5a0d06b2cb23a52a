/*
 * Robolectric tests cover training courses in the manpower section: the course list, a course page
 * and its sign-up form. A signed-in user opens the second course from the list, fills every field
 * of the popup form, sends it and then finds the course in their own list. In the other test a bad
 * ID card number is refused on the form. Screens supplies login, fragment hosting and list access,
 * and TestServer.await waits for server answers.
 */
package com.pritalia.app.manpower;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.CultivateModel;
import com.pritalia.app.fragment.manpower.CultivateFragment;
import com.pritalia.app.ui.CultivateInfoActivity;
import com.pritalia.app.ui.MyCultivateListActivity;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CultivateTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Sets a form field by id; each field is cast to TextView.
     */
    private static void fill(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** a course from the list opens its page; signed in, the sign-up form puts it on my courses */
    @Test
    public void listDetailAndSignUp() throws Exception {
        Screens.login("13800000002", "654321");
        CultivateFragment courses = Screens.host(new CultivateFragment());
        final ListManagerView list = Screens.list(courses.getView());
        // Waits for the four courses from the server before any rows are laid out.
        TestServer.await(() -> Screens.count(list) == 4);
        // populateItems lays out the shadowed ListView's rows so that getChildAt returns them.
        shadowOf(Screens.listView(list)).populateItems();
        // Child 1 is the second course, which has id 2 as checked at the end.
        View row = Screens.listView(list).getChildAt(1);
        assertEquals("电工上岗培训", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals("报名人数 5", ((TextView) row.findViewById(R.id.item_teachcount)).getText().toString());
        // Tapping the row's layout starts the course page; the recorded intent is built into
        // CultivateInfoActivity below.
        row.findViewById(R.id.layout).performClick();
        Intent open = shadowOf(courses.getActivity()).getNextStartedActivity();
        CultivateInfoActivity info = Robolectric.buildActivity(CultivateInfoActivity.class, open).setup().get();

        info.findViewById(R.id.submit).performClick();
        // The form is the application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = popup.getContentView();
        fill(form, R.id.linkman, "李华");
        fill(form, R.id.sex, "女");
        // An 18-character ID card number that the form accepts, unlike the 5-digit one in the
        // refusal test.
        fill(form, R.id.idcard_number, "110101199003071234");
        fill(form, R.id.linkmanphone, "13800000002");
        fill(form, R.id.education, "本科");
        fill(form, R.id.profession, "工程师");
        fill(form, R.id.workplace, "华建公司");
        fill(form, R.id.workplace_type, "企业");
        fill(form, R.id.department, "财务部");
        fill(form, R.id.job, "会计");
        fill(form, R.id.linkqq, "12345");
        fill(form, R.id.train_type, "初级班");
        form.findViewById(R.id.submit_ok).performClick();
        // Success is judged only by the toast text.
        TestServer.await(() -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        MyCultivateListActivity mine = Robolectric.buildActivity(MyCultivateListActivity.class).setup().get();
        final ListManagerView my = (ListManagerView) mine.findViewById(R.id.list);
        // The user's own list holds exactly one course after signing up.
        TestServer.await(() -> Screens.count(my) == 1);
        assertEquals(2, ((CultivateModel) Screens.listView(my).getAdapter().getItem(0)).getId());
    }

    /** a wrong ID card number is refused before anything is sent */
    @Test
    public void badIdCardIsRefused() throws Exception {
        Screens.login("13800000002", "654321");
        CultivateInfoActivity info = Robolectric.buildActivity(CultivateInfoActivity.class,
                CultivateInfoActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        info.findViewById(R.id.submit).performClick();
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        fill(form, R.id.linkman, "李华");
        fill(form, R.id.sex, "女");
        fill(form, R.id.idcard_number, "12345");
        // No wait follows the click, so the check is made on the form before anything is sent.
        form.findViewById(R.id.submit_ok).performClick();
        TextView idcard = (TextView) form.findViewById(R.id.idcard_number);
        // The error message replaces the field's hint.
        assertEquals("身份证号码格式错误", idcard.getHint().toString());
    }
}
