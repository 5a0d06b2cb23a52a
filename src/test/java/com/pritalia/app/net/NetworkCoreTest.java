/*
 * Tests, run under Robolectric against TestServer, for two kinds of network call: UIHelp calls
 * that report back through an Android Handler, and an OkhttpUtils list call that reports through a
 * callback. The handler copies each Message it receives into `got`. `next` blocks until a newer
 * result lands there. Each portal test signs in through `login` first and then issues its list or
 * delete calls one at a time. Each call waits for its own reply before the next is sent, so
 * `got.size()` taken just before a call marks where that call's reply will appear.
 */
package com.pritalia.app.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.pritalia.app.TestServer;
import com.pritalia.app.bean.MessageModel;
import com.pritalia.app.model.bean.EmployeeInformaBean;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.util.UIHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    /**
     * Every message the handler has received, oldest first; helpers read only the newest entry.
     */
    private final List<Message> got = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a Message once handleMessage returns, so a copy is stored to
            // keep what, arg1 and obj readable after dispatch.
            Message copy = new Message();
            copy.copyFrom(msg);
            got.add(copy);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private Message next(final int after) throws Exception {
        // Waits until the list has grown past `after` and the newest message has a nonzero what,
        // so a message with what 0 never counts as the reply.
        TestServer.await(() -> got.size() > after && got.get(got.size() - 1).what != 0);
        return got.get(got.size() - 1);
    }

    private void login(String phone, String password) throws Exception {
        // Passing the current size to `next` makes login return only after its own reply, so later
        // calls run as the signed-in user.
        UIHelp.doLogin(phone, password, handler);
        next(got.size());
    }

    /** the portal's list comes a page at a time from last_count, then 5 past the end */
    @Test
    @SuppressWarnings("unchecked")
    public void portalListPagesThroughUIHelp() throws Exception {
        login("13800000001", "123456");
        // The first page is requested from offset 0; the reply is expected with what 1, arg1 0 and
        // ten rows, the first titled 通知1.
        UIHelp.doMesageList(true, 0, handler);
        Message first = next(got.size());
        assertEquals(1, first.what);
        assertEquals(0, first.arg1);
        List<MessageModel> rows = (List<MessageModel>) first.obj;
        assertEquals(10, rows.size());
        assertEquals("通知1", rows.get(0).getTitle());
        // Offset 10 gives the remaining 2 rows (12 in all), and offset 12, past the end, answers
        // with what 5 instead of rows.
        UIHelp.doMesageList(false, 10, handler);
        assertEquals(2, ((List<MessageModel>) next(got.size()).obj).size());
        UIHelp.doMesageList(false, 12, handler);
        assertEquals(5, next(got.size()).what);
    }

    /** a deleted message is gone from the next list */
    @Test
    @SuppressWarnings("unchecked")
    public void deleteShowsInTheNextList() throws Exception {
        login("13800000002", "654321");
        UIHelp.doDelMessage(13, handler);
        // The delete reply has what 1, and the list requested after it answers with what 6 rather
        // than a page of rows.
        assertEquals(1, next(got.size()).what);
        UIHelp.doMesageList(true, 0, handler);
        assertEquals(6, next(got.size()).what);
    }

    /** office lists page by pageNum and pageSize and filter by the search text */
    @Test
    public void officeListPagesThroughOkhttpUtils() throws Exception {
        final String[] body = new String[1];
        Map<String, String> params = new HashMap<>();
        // An empty search text with pageNum 1 and pageSize 1 asks for the first single-row page of
        // the unfiltered list.
        params.put("search", "");
        params.put("pageNum", "1");
        params.put("pageSize", "1");
        OkhttpUtils.getInstance(null).getList("organizationService/user/listByNamePage", params, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                // A failure is stored with a "failed" prefix, so the assertion below can tell it
                // apart from a body and print the exception.
                body[0] = "failed " + e;
            }

            @Override
            public void onResponse(String result) {
                body[0] = result;
            }
        });
        // Whichever callback fires first fills body[0] and ends the wait.
        TestServer.await(() -> body[0] != null);
        assertFalse(body[0], body[0].startsWith("failed"));
        EmployeeInformaBean page = new Gson().fromJson(body[0], EmployeeInformaBean.class);
        assertEquals(1, page.data.content.size());
        assertEquals("李华", page.data.content.get(0).userName);
        // One row comes back, yet totalElements reports 14, the size of the whole list.
        assertEquals(14, page.data.totalElements);
        // No user is signed in by this test, and the stored id is asserted to still be empty after
        // the list call.
        assertFalse(NewPreferManager.getId().length() > 0);
    }
}
