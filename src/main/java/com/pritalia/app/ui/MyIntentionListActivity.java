/*
 * Lists the signed-in user's intentions, loading pages through UIHelp.doIntentionList and applying
 * the results from handler messages. init wires the status-layout click first. Then, only when
 * online and logged in, it creates the backing list, starts the first load and attaches the
 * adapter. The handler maps message codes to status layouts, and message 1 passes a page to
 * loadMore, which appends it and advances last_count.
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
import com.pritalia.app.adapter.MyIntentionAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.IntentionModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的意向列表
 */
public class MyIntentionListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private Toolbar toolbar;
    private ListManagerView listManagerView;
    private List<IntentionModel> datas;
    private MyIntentionAdapter adapter;
    private boolean flag = false;
    private int last_count = 0;
    private boolean isFoot = false;
    private int minCount = 8;

    /**
     * Codes 0, 2, 3, 5 and 6 only switch the status layout; code 1 also hides it and appends the
     * page carried in obj.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    loadMore((List<IntentionModel>) msg.obj);
                    break;
                case 2:
                    listManagerView.setErrorType(2);
                    break;
                case 3:
                    listManagerView.setErrorType(3);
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        initToolsBar();
        init();
    }


    public void loadData(boolean isRefresh){
        if (!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        } else {
            // Only the refresh flag, the current offset and this handler are passed on; loadMore
            // is reached only when message 1 arrives on the handler.
            UIHelp.doIntentionList(isRefresh, last_count,  handler);
        }
    }


    public void loadMore(List<IntentionModel> data){
        // During a swipe refresh the page replaces the list: the adapter is emptied, the offset
        // restarts at 0 and the spinner stops.
        if (listManagerView.getIsRefreshing()){
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        // The offset grows by the page size; with 8 items shown and 5 more arriving, the next
        // request starts at 13.
        last_count+=data.size();
        if (data.size()>0){
            for (int i=0; i<data.size(); i++){
                IntentionModel temp = data.get(i);
                adapter.add(temp);
            }
            // The adapter is notified only when the page had items.
            adapter.notifyDataSetChanged();
        }
        listManagerView.setFlag(false);
    }


    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(0);
        loadData(true);
    }

    @Override
    protected void loadCode(Message msg, int cole) {

    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolsBarTitle = (TextView) findViewById(R.id.tools_title);
        toolsBarTitle.setText(R.string.myintention);
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list) ;
        // Tapping the status layout retries with the current offset, or runs the setup again if
        // the list was never set up. This listener is set whether or not the user is logged in.
        listManagerView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    init();
                } else {
                    loadData(false);
                }
            }
        });
        // 网络请求
        if (!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        } else {
            // Outside this branch adapter stays null, which is what the click listener checks when
            // deciding to run init again in full.
            boolean islogin = ((BaseApplication) this.getApplication()).islogin();
            if (!islogin){
                listManagerView.setErrorType(7);
            } else {
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                datas = new ArrayList<IntentionModel>();
                // Loading before the adapter exists works because handler messages are queued and
                // handled only after this method returns on the main thread.
                loadData(false);
                adapter = new MyIntentionAdapter(this, datas, R.layout.item_my_intention);
                listManagerView.setAdapter(adapter);
            }
        }
    }

}
