/*
 * Checks the message list against TestServer. A signed-in user sees the messages, opens one and
 * deletes one by long press, and a signed-out user gets an error state. The helpers reach the
 * inner ListView of the ListManagerView and read rows from its adapter. The delete is checked on
 * the open list and again on a new one, which loads from the server.
 */
package com.pritalia.app.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MessageModel;
import com.pritalia.app.ui.MessageInfoActivity;
import com.pritalia.app.ui.MessageListActivity;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Signs in with the given account and waits until BaseApplication reports the login.
     */
    static void login(String phone, String password) throws Exception {
        UIHelp.doLogin(phone, password, new Handler(Looper.getMainLooper()));
        TestServer.await(() -> BaseApplication.getInstance().islogin());
    }

    private static ListView listView(MessageListActivity screen) {
        return (ListView) ((ListManagerView) screen.findViewById(R.id.list)).getListView();
    }

    /** the rows the list holds, without its footer */
    private static int count(MessageListActivity screen) {
        // With footers, a ListView's adapter count includes them; for example 10 messages and one
        // footer give 11 - 1 = 10.
        return listView(screen).getAdapter().getCount() - listView(screen).getFooterViewsCount();
    }

    private static String title(MessageListActivity screen, int position) {
        return ((MessageModel) listView(screen).getAdapter().getItem(position)).getTitle();
    }

    /** the list shows the user's messages; a row opens them, long press deletes one */
    @Test
    public void listOpenAndDelete() throws Exception {
        login("13800000001", "123456");
        final MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // Waits for a full first page of at least 10 rows.
        TestServer.await(() -> count(screen) >= 10);
        assertEquals("通知1", title(screen, 0));

        shadowOf(listView(screen)).populateItems();
        View row = listView(screen).getChildAt(0);
        assertEquals("通知1", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        row.findViewById(R.id.layout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), open.getComponent().getClassName());
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, open).setup().get();
        // The content and date are checked without any wait, so they have to be shown when the
        // screen is built.
        assertEquals("第1条消息内容", ((TextView) info.findViewById(R.id.content)).getText().toString());
        assertEquals("2026-12-01", ((TextView) info.findViewById(R.id.date)).getText().toString());

        // The count just before the delete, so the wait expects exactly one row fewer.
        final int before = count(screen);
        row.findViewById(R.id.layout).performLongClick();
        // The long press opens a list dialog whose item 0 deletes the message.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        TestServer.await(() -> count(screen) == before - 1);
        assertEquals("通知2", title(screen, 0));

        // the server forgets it too: a fresh list starts at the second message
        final MessageListActivity again = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // A new screen loads from the server, so its first row shows that the delete reached the
        // server.
        TestServer.await(() -> count(again) > 0);
        assertEquals("通知2", title(again, 0));
    }

    /** signed out, the list says so instead of loading */
    @Test
    public void signedOutShowsNotLoggedIn() throws Exception {
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListManagerView list = (ListManagerView) screen.findViewById(R.id.list);
        // With nobody signed in, the list holds error code 7 right after setup, with no wait on
        // the server.
        assertEquals(7, list.getErrorCode());
    }
}
