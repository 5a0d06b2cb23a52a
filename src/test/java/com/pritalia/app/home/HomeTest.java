/*
 * Robolectric tests of the main screen's home tab. Before each test the test server is started and
 * a MainActivity is built and set up. The first test checks what shows at once, then polls until
 * the phone, banner and stored amount from the server replies have all landed. The second test
 * clicks a menu entry, reads back the intent that was recorded, and builds the target activity
 * from it to inspect its tabs.
 */
package com.pritalia.app.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.fragment.HomeFragment;
import com.pritalia.app.ui.MainActivity;
import com.pritalia.app.ui.ManpowerResourceActivity;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.widget.HeadBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The server must be running before setup, because creating the activity already sends its
        // first requests.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** the main screen opens on 首页: the menu, the banner and the service phone from the server */
    @Test
    public void homeTabShowsMenuBannerAndPhone() throws Exception {
        assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof HomeFragment);
        GridView menu = (GridView) main.findViewById(R.id.gridview_menu);
        // This is asserted without waiting, so the grid must already be filled by the end of
        // setup.
        assertEquals(6, menu.getAdapter().getCount());
        final TextView phone = (TextView) main.findViewById(R.id.item_phone);
        // The banner view holds its pager as its first child, which is where the page adapter
        // lives.
        final ViewPager banner = (ViewPager) ((HeadBannerView) main.findViewById(R.id.headbannerview)).getChildAt(0);
        // All three values come from server replies that may land in any order, so the test polls
        // until the phone text, three banner pages and the stored SERVER_MONEY of 30 hold
        // together.
        TestServer.await(() -> "400-800-1234".equals(phone.getText().toString())
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 3
                && PreferencesHelper.getInstance().getInt("SERVER_MONEY") == 30);
    }

    /** 人力资源 in the menu opens its module with the four tabs */
    @Test
    public void menuItemOpensItsModule() {
        GridView menu = (GridView) main.findViewById(R.id.gridview_menu);
        // The position comes from the fragment's own constant, so the test stays tied to that
        // entry even if the menu order changes.
        menu.performItemClick(null, HomeFragment.MENU_MANPOWER_RESOURCE, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ManpowerResourceActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records started intents, so the target screen is built by hand from the
        // recorded intent.
        ManpowerResourceActivity screen = Robolectric.buildActivity(ManpowerResourceActivity.class, open).setup().get();
        assertEquals(4, ((TabLayout) screen.findViewById(R.id.tablayout)).getTabCount());
    }
}
