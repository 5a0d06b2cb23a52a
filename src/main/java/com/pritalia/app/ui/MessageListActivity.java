/*
 * Shows the signed-in user's message list with pull-to-refresh and load-more paging. init checks
 * the connection and login first, and only then creates the adapter and wires the refresh and
 * load-more callbacks before the first loadData. loadData hands the current offset and the shared
 * handler to UIHelp.doMesageList, whose result codes the handler maps to ListManagerView states;
 * code 1 carries a page that loadMore appends. The offset last_count grows with every appended
 * item and is reset when a refresh result arrives.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.MessageListAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MessageModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private Toolbar toolbar;
    private ListManagerView listManagerView;
    private MessageListAdapter adapter;

    /**
     * Backing list given to the adapter when it is created; it is cleared together with the
     * adapter when a refresh result lands.
     */
    private List<MessageModel> datas=new ArrayList<>();
    /**
     * Count of items loaded so far, sent as the paging offset; e.g. after two pages of 10 it is
     * 20.
     */
    private int last_count =0;
    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView titleTextView = (TextView) findViewById(R.id.tools_title);
        titleTextView.setText(R.string.message);
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        listManagerView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Error type 7 is set only by init when the user is not logged in, so tapping the
                // view in that state opens the login dialog instead of reloading.
                if(listManagerView.getErrorCode()== 7){
                    UIDialogUtils.getInstance(MessageListActivity.this).showLogin();
                }else if (adapter == null) {
                    init();
                }else {
                    loadData(true);
                }
            }
        });
        // Without a connection nothing is wired and the adapter stays null, which the click
        // listener above uses to decide to retry init.
        if (!NetUtils.isConnected(this)) {//判断网络
            listManagerView.setErrorType(3);
        } else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                adapter=new MessageListAdapter(this,datas,R.layout.item_message);

                listManagerView.setAdapter(adapter);
                listManagerView.setOnRefreshListener(this);
                listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                    @Override
                    public void onLoadData() {
                        loadData(false);
                    }
                });
                loadData(false);
            }
        }
    }

    /**
     * With no connection this only sets error type 3; otherwise the result arrives later through
     * handler, not as a return value.
     */
    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {//判断网络
            listManagerView.setErrorType(3);
        } else {
            UIHelp.doMesageList(isRefresh,last_count,handler);
        }
    }

    /**
     * 加载更多
     *  @param entity
     */
    public void loadMore(List<MessageModel> entity) {
        // A refresh in progress means this page replaces the list: old items are removed, the
        // offset restarts at 0 and the spinner stops before the new items are counted. E.g. an
        // offset of 30 followed by a refresh page of 10 leaves last_count at 10.
        if(listManagerView.getIsRefreshing()){
            datas.clear();
            adapter.clear();
            last_count=0;
            listManagerView.setRefreshing(false);
        }
        last_count=last_count+entity.size();
        for (int i = 0; i < entity.size(); i++) {
            MessageModel temp = entity.get(i);
            adapter.add(temp);
        }
        adapter.notifyDataSetChanged();
        listManagerView.setFlag(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets the view to error type 0 before requesting data with isRefresh true.
        listManagerView.setErrorType(0);
        loadData(true);
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int code=msg.what;
            // Codes not listed here, such as 3, are ignored by this handler.
            switch (code){
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    loadMore((List<MessageModel>)msg.obj);
                    break;
                case 2:
                    listManagerView.setErrorType(2);
                    break;
                case 5:
                    listManagerView.setErrorType(5);
                    break;
                case 6:
                    listManagerView.setErrorType(6);
                    break;
            }
        }
    };
}
