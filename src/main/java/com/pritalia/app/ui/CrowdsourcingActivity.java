/*
 * Shows a paged crowdsourcing list with pull-to-refresh and load-on-demand. init binds a
 * CrowdsourcingAdapter over datas to the ListManagerView and asks UIHelp.doCrowdsourcing for the
 * first page. That request passes the number of items already shown as the offset, along with the
 * application-wide handler. loadCode turns numeric status codes into list states, and for code 1
 * hands the received page to loadMore, which appends it and advances last_count. While the list
 * view reports it is refreshing, the next page that arrives replaces the list instead of extending
 * it.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.CrowdsourcingAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.CrowdModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目众包
 *
 */
public class CrowdsourcingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private Toolbar toolbar;
    private Handler handler;
    private ListManagerView listManagerView;
    private CrowdsourcingAdapter adapter;
    private boolean flag = false;
    private List<CrowdModel> datas = new ArrayList<CrowdModel>();
    /**
     * Number of items appended so far, sent as the offset of the next request; after two pages of
     * 10 it is 20.
     */
    private int last_count = 0;

    @Override
    protected void loadCode(Message msg, int code) {
        // Codes 0, 2, 3, 5 and 6 map straight to list view error types; code 1 hides the status
        // (type 4) and appends msg.obj, which must be a List of CrowdModel.
        switch(code){
            case 0:
                listManagerView.setErrorType(0);
                break;
            case 1:
                listManagerView.setErrorType(4);
                loadMore((List<CrowdModel>) msg.obj);
                break;
            case 2:
                listManagerView.setErrorType(2);
                break;
            case 3:
                // Stops the refresh spinner, because loadData also sends this no-network code
                // during a pull-to-refresh.
                listManagerView.setRefreshing(false);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = ((BaseApplication) getApplication()).getHandler();
        setContentView(R.layout.activity_crowdfunding_list);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        //使用Toolbar替换ActionBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView)findViewById(R.id.tools_title)).setText(R.string.crowdsourcing);
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        handler.sendEmptyMessage(0);
        // Without a network the list gets no adapter or listeners and stays in the no-network
        // state.
        if(!NetUtils.isConnected(this)){
            listManagerView.setErrorType(3);
        } else {
            adapter = new CrowdsourcingAdapter(this, datas, R.layout.item_crowd);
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

    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(0);
        // last_count is not reset here; it is cleared in loadMore when the refreshed page arrives.
        loadData(true);
    }

    /**
     * 读取数据
     * @param isRefresh
     */
    public void loadData(boolean isRefresh) {
        if(!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            UIHelp.doCrowdsourcing(isRefresh, last_count, handler);
        }
    }

    /**
     * 加载更多
     * @param data
     */
    public void loadMore(List<CrowdModel> data){
        // A refreshed page replaces the list: with 20 items shown and a refresh returning 10, the
        // adapter is cleared, last_count goes to 0 and then to 10.
        if(listManagerView.getIsRefreshing()){
            adapter.clear();
            last_count = 0;
            listManagerView.setRefreshing(false);
        }
        int count = data.size();
        for (int i = 0; i < count; i++) {
            CrowdModel temp = data.get(i);
            adapter.add(temp);
        }
        adapter.notifyDataSetChanged();
        last_count += count;
        listManagerView.setFlag(false);
    }

}
