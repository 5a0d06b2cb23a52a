/*
 * Robolectric tests open the advisory service from the manpower advisory tab and check its page
 * and its application form. open hosts an AdvisoryFragment through Screens, lays out its list
 * rows, taps the first one and builds AdvisoryActivity from the intent that tap starts. One test
 * signs in first and sends the form; the other stays signed out and expects the login screen.
 */
package com.pritalia.app.manpower;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.fragment.manpower.AdvisoryFragment;
import com.pritalia.app.ui.AdvisoryActivity;
import com.pritalia.app.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvisoryTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static AdvisoryActivity open() {
        AdvisoryFragment tab = Screens.host(new AdvisoryFragment());
        // populateItems makes the shadowed ListView create its child views, which getChildAt
        // needs.
        shadowOf(Screens.listView(Screens.list(tab.getView()))).populateItems();
        Screens.listView(Screens.list(tab.getView())).getChildAt(0).findViewById(R.id.layout).performClick();
        // Robolectric records the started intent instead of launching it, so the intent is built
        // into a new activity.
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(AdvisoryActivity.class, open).setup().get();
    }

    /** the service text shows; signed in, the application form is sent */
    @Test
    public void readAndApply() throws Exception {
        Screens.login("13800000001", "123456");
        AdvisoryActivity screen = open();
        // The WebView is the first child of the layout container.
        final WebView page = (WebView) ((RelativeLayout) screen.findViewById(R.id.layout)).getChildAt(0);
        // The page text arrives through loadDataWithBaseURL, so that call's data is what gets
        // checked.
        TestServer.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("人力资源规划"));

        screen.findViewById(R.id.submit).performClick();
        // The form is a popup window, found as the application's latest one.
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) form.findViewById(R.id.company)).setText("华建公司");
        ((TextView) form.findViewById(R.id.companyaddress)).setText("长安路1号");
        ((TextView) form.findViewById(R.id.linkman)).setText("张明");
        ((TextView) form.findViewById(R.id.linkmanphone)).setText("13800000001");
        ((TextView) form.findViewById(R.id.explain)).setText("需要招聘方案");
        form.findViewById(R.id.submit_ok).performClick();
        // String.valueOf turns a missing toast into "null", so the check is false instead of
        // throwing.
        TestServer.await(() -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** signed out, applying leads to the login screen */
    @Test
    public void signedOutGoesToLogin() throws Exception {
        AdvisoryActivity screen = open();
        screen.findViewById(R.id.submit).performClick();
        // With no login, submit starts LoginActivity at once, so no wait is needed.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
