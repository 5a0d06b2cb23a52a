/*
 * Covers the search screens. start() builds a screen with string extras given as key/value pairs.
 * search() types into the shared search box and fires the IME search action. highlighted() checks
 * that a single coloured span marks the keyword and returns where it starts. Each test searches,
 * waits on the wrapped list's count, then reads rows, taps them and checks the intent started
 * next. setUp saves a default user, and two tests overwrite it before building their screen.
 */
package com.pritalia.app.approvals;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.HandlerSearchActivity;
import com.pritalia.app.ui.view.Academy.MessageSearchActivity;
import com.pritalia.app.ui.view.Academy.SystemMessageSearchActivity;
import com.pritalia.app.ui.view.DistributionSystem.WsendCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.pritalia.app.approvals.Rows.count;
import static com.pritalia.app.approvals.Rows.row;
import static com.pritalia.app.approvals.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        NewPreferManager.saveUser("1", "t1", "张明", "11", "工程部", "1", "ZM", "A0001", "");
    }

    /**
     * extras must hold an even number of strings. With an odd count the loop reads extras[i + 1]
     * past the end and throws ArrayIndexOutOfBoundsException.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void search(Activity screen, String text) {
        // Every screen searched here has edit_topsearch in its layout, or the lookup fails.
        EditText box = screen.findViewById(R.id.edit_topsearch);
        box.setText(text);
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key, which is
        // what starts the request.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** the keyword's place in a row's text, in the highlight colour */
    private static int highlighted(TextView view, int color) {
        // The cast fails unless the row's text was set as spanned text.
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one span is allowed, so a keyword marked twice or any extra colouring fails the
        // test.
        assertEquals(1, spans.length);
        assertEquals(view.getResources().getColor(color), spans[0].getForegroundColor());
        // The span start is the keyword's offset. In "公务用车申请-12" the keyword follows two
        // characters, so this returns 2.
        return text.getSpanStart(spans[0]);
    }

    /** searching the to-do approvals highlights the keyword in each hit */
    @Test
    public void approvalSearchHighlightsTheKeyword() throws Exception {
        // participate "0" is the same extra that the approvals screen's search button sends.
        HandlerSearchActivity screen = start(HandlerSearchActivity.class, "participate", "0");
        ListView list = screen.findViewById(R.id.listView);
        search(screen, "用车");
        TestServer.await(() -> count(list) == 3);
        TextView title = row(list, 0).findViewById(R.id.title);
        assertEquals("公务用车申请-12", title.getText().toString());
        assertEquals(2, highlighted(title, R.color.zed));
        // The service name begins with the keyword, so its span starts at 0 in the same highlight
        // colour as the title.
        assertEquals(0, highlighted(row(list, 0).findViewById(R.id.service_name), R.color.zed));

        search(screen, "没有这个");
        // A query with no hits empties the list and shows the no-result image instead.
        TestServer.await(() -> count(list) == 0);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.rl_no_image).getVisibility());
    }

    /** message search: matching notices come as one counted row that opens their own search */
    @Test
    public void messageSearchGroupsNoticesAndOpensThem() throws Exception {
        MessageSearchActivity screen = start(MessageSearchActivity.class, "type", "true");
        ListView list = screen.findViewById(R.id.listView);
        search(screen, "采购");
        // Seven rows arrive: first the grouped notices row, whose text gives their count, and then
        // the single items.
        TestServer.await(() -> count(list) == 7);
        assertEquals("公示", text(row(list, 0), R.id.tv_messageName));
        assertEquals("共1相关信息", text(row(list, 0), R.id.tv_applyOrgName));
        TextView name = row(list, 1).findViewById(R.id.tv_messageName);
        assertEquals("设备采购付款-11", name.getText().toString());
        assertEquals(2, highlighted(name, R.color.zed));

        // Tapping the group row opens the notice search with its message type and the same
        // keyword, so the next screen repeats this search.
        Rows.tap(list, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SystemMessageSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("MessageType"));
        assertEquals("采购", next.getStringExtra("search"));
    }

    /** a handled acceptance (service 17) opens its page with its process and task ids */
    @Test
    public void acceptanceOpensWithItsIds() throws Exception {
        // A second user replaces the one from setUp; with this user the search returns exactly the
        // single acceptance row.
        NewPreferManager.saveUser("2", "t2", "李华", "12", "财务部", "1", "LH", "A0002", "");
        MessageSearchActivity screen = start(MessageSearchActivity.class, "type", "true");
        ListView list = screen.findViewById(R.id.listView);
        search(screen, "验收");
        TestServer.await(() -> count(list) == 1);
        Rows.tap(list, 0);
        String url = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // Each id is matched together with its & separators, so each must sit inside the query
        // string, followed by another parameter.
        assertTrue(url, url.contains("&processInstanceId=P020&processDefinitionId=D17&") && url.contains("&taskId=T020&"));
    }

    /** one type's notices for the search passed in; a row opens its page with the token */
    @Test
    public void systemMessagesOfOneTypeOpenTheirPage() throws Exception {
        // An empty search extra lists all of the type's notices, two of them here.
        SystemMessageSearchActivity screen = start(SystemMessageSearchActivity.class, "MessageType", "2", "search", "");
        ListView list = screen.findViewById(R.id.lv);
        TestServer.await(() -> count(list) == 2);
        assertEquals("系统升级通知", text(row(list, 0), R.id.tv_title));

        search(screen, "密码");
        TestServer.await(() -> count(list) == 1);
        // This screen highlights in zm_red, a different colour from the approval and message
        // searches.
        assertEquals(0, highlighted(row(list, 0).findViewById(R.id.tv_title), R.color.zm_red));
        Rows.tap(list, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WsendCarActivity.class.getName(), next.getComponent().getClassName());
        // token=t1 is the second value that setUp saved for the user.
        assertEquals("https://www.service.example/noticeApp/#/notice?id=5&token=t1", next.getStringExtra("url"));

        screen.findViewById(R.id.image_back).performClick();
        // Back sets result code 1001 and finishes the screen.
        assertEquals(1001, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** a refused list shows the server's message */
    @Test
    public void refusedNoticeListShowsTheMessage() throws Exception {
        // A user with blanks in every field but the first makes the notice list request fail, and
        // the toast shows the server's message.
        NewPreferManager.saveUser("99", "", "", "", "", "", "", "", "");
        start(SystemMessageSearchActivity.class, "MessageType", "1", "search", "");
        TestServer.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
