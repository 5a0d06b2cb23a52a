/*
 * Tests the personal settings screen, which shows the signed-in user's details in seven
 * collapsible sections. Each section's linearLayout holds one row per field, made of a label
 * TextView and a value TextView. The user saved in setUp is the 李华 that the assertions expect.
 */
package com.pritalia.app.office;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.view.PersonalSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PersonalSettingTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Saves 李华 with org id "12" and 财务部; her number A0002 and name appear in the first
        // section.
        NewPreferManager.saveUser("2", "", "李华", "12", "财务部", "1", "LH", "A0002", "");
    }

    private static String pair(LinearLayout section, int index) {
        LinearLayout row = (LinearLayout) section.getChildAt(index);
        // Joins label and value, so a row reads like "工号:A0002". The "" forces string
        // concatenation of the two CharSequences.
        return ((TextView) row.getChildAt(0)).getText() + "" + ((TextView) row.getChildAt(1)).getText();
    }

    /** seven sections of the signed-in user's details; a tap opens one */
    @Test
    public void showsTheUsersDetailsBySection() throws Exception {
        PersonalSettingActivity screen = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listview);
        // Seven sections, with 通讯信息 at index 5.
        TestServer.await(() -> list.getAdapter().getCount() == 7);
        ListAdapter sections = list.getAdapter();
        assertEquals("通讯信息", ((TextView) sections.getView(5, null, list).findViewById(R.id.title)).getText().toString());

        // A tap on section 0 opens it, and the view inflated afterwards shows its fields. Section
        // 1 stays closed but still holds its rows.
        list.performItemClick(null, 0, 0);
        View basic = sections.getView(0, null, list);
        LinearLayout fields = basic.findViewById(R.id.linearLayout);
        assertEquals(View.VISIBLE, fields.getVisibility());
        assertEquals("工号:A0002", pair(fields, 0));
        assertEquals("姓名:李华", pair(fields, 1));
        // A missing age is shown as "-".
        assertEquals("年龄:-", pair(fields, 3));
        LinearLayout post = sections.getView(1, null, list).findViewById(R.id.linearLayout);
        assertEquals(View.GONE, post.getVisibility());
        // The organization value ends with a dot.
        assertEquals("所在组织:财务部.", pair(post, 0));
        LinearLayout contact = sections.getView(5, null, list).findViewById(R.id.linearLayout);
        // The contact section's rows 6 and 7 hold the emergency contact's name and phone.
        assertEquals("紧急联系人姓名:王芳", pair(contact, 6));
        assertEquals("紧急联系人电话:13900000002", pair(contact, 7));
    }
}
