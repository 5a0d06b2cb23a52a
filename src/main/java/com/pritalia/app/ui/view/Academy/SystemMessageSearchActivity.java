/*
 * Searches the current user's messages of one message type and lists them page by page, with each
 * match highlighted. The type and a starting query arrive as intent extras. The edit box, its
 * clear callback, pull-to-refresh and load-more each set or advance page and then call search. The
 * response either replaces the list (page 0) or is added after it. Start-up also posts a request
 * marking all messages of the type as read. Tapping a row opens its process URL with the login
 * token added, and both back paths finish with result code 1001.
 */
package com.pritalia.app.ui.view.Academy;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.EllipsizeUtils;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.SysAndNotigonMessData;
import com.pritalia.app.ui.view.DistributionSystem.WsendCarActivity;
import com.pritalia.app.widget.EditTextWithDel;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 系统消息搜索
 */

public class SystemMessageSearchActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.edit_topsearch)
    EditTextWithDel edit_topsearch;
    @BindView(R.id.lv)
    XListView listView;
    @BindView(R.id.rl_no_image)
    RelativeLayout rl_no_image;

    /**
     * Created in findWidgets and shared by convert, the item click handler and the search
     * response.
     */
    BaseVoteAdapter<SysAndNotigonMessData.Data> Adapter;

    /**
     * Zero-based page index sent as pageNumber. Page 0 replaces the list and decides the
     * empty-state view; higher pages are added to the list.
     */
    private int page;
    private String search = "";
    /**
     * The default "1" is overwritten by the MessageType extra in onCreate. "1" selects the gongzhi
     * icon, and any other value, null included, selects the systemmess icon.
     */
    private String messageType = "1";
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the layout is created, so the later setup code sees the
        // passed type and query.
        messageType = getIntent().getStringExtra("MessageType");
        search = getIntent().getStringExtra("search");
        onCreateView(R.layout.activity_system_message_search);
    }

    @Override
    protected void findWidgets() {
        //搜索
        edit_topsearch.setnoishow(true,0);
        // Clearing the box drops the query, goes back to the first page and reloads the unfiltered
        // list.
        edit_topsearch.setdata(new EditTextWithDel.Reseatdata() {
            @Override
            public void resatdata() {
                search = "";
                page = 0;
                search();
            }
        });
        edit_topsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search = "";
                        search = edit_topsearch.getText().toString();
                        // An empty query only shows a toast and falls through to return false, so
                        // the action is not consumed and the keyboard stays. A non-empty query
                        // restarts at page 0, searches and hides the keyboard.
                        if ("".equals(search)) {
                            ToastUtils.show("请输入查询条件");
                        } else {
                            page = 0;
                            search();
                            hideKeyboard(edit_topsearch);
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        // Puts the query passed in the intent into the box, so the box matches the first search.
        edit_topsearch.setText(search);

        // Both pull gestures stay off until a response arrives; search then turns them on.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        Adapter = new BaseVoteAdapter<SysAndNotigonMessData.Data>(this, listView, R.layout.sys_messdate_list) {
            @Override
            public void convert(BaseViewHolder helper, SysAndNotigonMessData.Data item) {
                // The trimmed query is highlighted in red in the title, content, organisation name
                // and message name. A query of "  fee " marks "fee".
                EllipsizeUtils.ellipsizeAndHighlight((TextView)helper.getView(R.id.tv_title), item.getTitle(), search.trim(), getResources().getColor(R.color.zm_red), false, true);
                EllipsizeUtils.ellipsizeAndHighlight((TextView)helper.getView(R.id.tv_content), item.getContent(), search.trim(), getResources().getColor(R.color.zm_red), false, true);
                EllipsizeUtils.ellipsizeAndHighlight((TextView)helper.getView(R.id.tv_applyOrgName), item.getApplyOrgName(), search.trim(), getResources().getColor(R.color.zm_red), false, true);
                EllipsizeUtils.ellipsizeAndHighlight((TextView)helper.getView(R.id.tv_messageName), item.getMessageName(), search.trim(), getResources().getColor(R.color.zm_red), false, true);
                ((TextView)helper.getView(R.id.tv_time)).setText(item.getCreateTime());
                if("1".equals(messageType)) {
                    helper.setImageByUrl(R.id.imgage, "", R.mipmap.gongzhi, R.mipmap.gongzhi);
                }else{
                    helper.setImageByUrl(R.id.imgage, "", R.mipmap.systemmess, R.mipmap.systemmess);
                }
            }
        };
        listView.setAdapter(Adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent send = new Intent(SystemMessageSearchActivity.this, WsendCarActivity.class);
                // The adapter index is the clicked position minus one. Rows with a null or empty
                // process parameter do nothing.
                String url = Adapter.getItem(i - 1).getProcessParam();
                if(url == null || "".equals(url)){
                    return;
                }
                // The token is added as one more query parameter: "page?id=3" becomes
                // "page?id=3&token=<token>" and "page" becomes "page?token=<token>".
                if(url.contains("?")){
                    url = url + "&token="+NewPreferManager.getToken();
                }else{
                    url = url + "?token="+NewPreferManager.getToken();
                }
                send.putExtra("url", url);
                startActivity(send);
            }
        });
    }

    public void hideKeyboard(View v) {
        IBinder t = v.getWindowToken();
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open.
        m.hideSoftInputFromWindow(t, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initComponent() {
        // Loads the first page with the passed query, then posts the mark-as-read request for the
        // same type.
        search();
        updateAllIsRead();
    }

    @Override
    public void onRefresh() {
        page = 0;
        search();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the search, so the response is added after the current rows
        // instead of replacing them.
        page++;
        search();
    }

    /**批量将已读消息设为已读**/
    public void updateAllIsRead() {
        Map<String, String> parrms = new HashMap<>();
        parrms.put("userId", NewPreferManager.getId());
        parrms.put("messageType", messageType);
        // Both callbacks are empty, so success and failure leave the screen unchanged.
        OkhttpUtils.getInstance(this).doPost("messageService/message/updateAllIsRead", parrms,  new OkhttpUtils.onCallBack(){
            @Override
            public void onFaild(Exception e) {
            }

            @Override
            public void onResponse(String json) {
            }
        });
    }

    @OnClick(R.id.image_back)
    @Override
    public void onBackClick(View v) {
        Intent intent = new Intent();
        // Result code 1001 with an empty intent, the same as in onBackPressed, so the caller gets
        // one result whichever way the user goes back.
        setResult(1001, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(1001, intent);
        finish();
    }

    public void search() {
        Map<String, String> parrms = new HashMap<>();
        parrms.put("userId", NewPreferManager.getId());
        parrms.put("search", search);
        parrms.put("messageType", messageType);
        // Page 0 is sent as "0"; the page size is fixed at 10 rows.
        parrms.put("pageNumber", "" + page);
        parrms.put("pageSize", "10");
        OkhttpUtils.getInstance(this).getList("messageService/message/findMessageUserListByMessageType", parrms, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e){
                // The error text is toasted on the UI thread, whichever thread delivers the
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String json){
                try{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                listView.setPullLoadEnable(true);
                                listView.setPullRefreshEnable(true);
                                SysAndNotigonMessData messageData = gson.fromJson(json, SysAndNotigonMessData.class);
                                // Code "1" is treated as an error: its message is toasted and the
                                // list stays as it was.
                                if ("1".equals(messageData.getCode())) {
                                    ToastUtils.show(messageData.getMessage());
                                } else {
                                    // Only page 0 sets the empty-state view: null or no rows show
                                    // rl_no_image, otherwise it is hidden, and pullRefresh takes
                                    // the rows. Later pages go to pullLoad.
                                    if (page == 0) {
                                        if (messageData.getData() == null || messageData.getData().size() == 0) {
                                            rl_no_image.setVisibility(View.VISIBLE);
                                        } else {
                                            rl_no_image.setVisibility(View.GONE);
                                        }
                                        Adapter.pullRefresh(messageData.getData());
                                    } else {
                                        Adapter.pullLoad(messageData.getData());
                                    }
                                }
                        }
                    });
                }catch (Exception ex) {

                }
            }
        });
    }

}
