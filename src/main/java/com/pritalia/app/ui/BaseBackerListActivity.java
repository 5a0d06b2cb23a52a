/*
 * Shows a list of backers with pull-to-refresh and append-on-scroll. The list is filled with
 * models built locally that have only an id set. Status messages go to a Handler shared through
 * the application object rather than one owned here. init sends state 0, then either sends 3 when
 * offline or builds the data, adapter, scroll listener and footer view. Stopping at the last row
 * appends five more rows, with a flag keeping appends from overlapping.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.BaseListAdapter;
import com.pritalia.app.adapter.ViewHolder;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.BackerModel;
import com.pritalia.app.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 资助者列表
 * <p/>
 */
public class BaseBackerListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout refresh;
    private ListView list;
    /**
     * Fetched from BaseApplication in onCreate before init runs, because init sends messages to it
     * straight away.
     */
    private Handler handler;
    private LinearLayout loadLayout;
    private ImageView loadimage;
    private Animation animation;
    private Toolbar toolbar;
    private LinearLayout notNetLayout;
    /**
     * True while loadMore is running, so another idle event at the bottom does not start a second
     * append.
     */
    private boolean flag = false;
    private List<BackerModel> datas;

    BackerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backer_list);
        handler = ((BaseApplication)getApplication()).getHandler();
        initToolsBar();
        init();
    }

    @Override
    protected void loadCode(Message msg, int errorType) {

    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.backer);
    }

    @Override
    protected void init() {
        refresh = (SwipeRefreshLayout)findViewById(R.id.refresh);
        list = (ListView)findViewById(R.id.list);
        notNetLayout = (LinearLayout)findViewById(R.id.no_net_layout);
        loadLayout = (LinearLayout)findViewById(R.id.load_layout);
        loadimage = (ImageView)findViewById(R.id.load_img);
        refresh.setOnRefreshListener(this);

        handler.sendEmptyMessage(0);
        if(!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        }else{
            // loadData must run before the adapter is built because it creates the datas list the
            // adapter is given.
            loadData();
            adapter = new BackerAdapter(this, datas, R.layout.item_backer);
            list.setAdapter(adapter);
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    switch (scrollState){
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 停止滚动
                            // getCount includes the footer view, so this test passes when the
                            // footer row is visible. Example: with 10 items plus the footer, the
                            // count is 11 and the last visible position must be 10.
                            if(list.getLastVisiblePosition() == (list.getCount() - 1) && !flag){ // 滚到底部
                                flag = true;
                                loadMore();
                            }

                            if(list.getFirstVisiblePosition() == 0){ // 滚到最顶部
                            }
                            break;
                    }
                }
                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            View view = View.inflate(this,R.layout.load_more,null);
            list.addFooterView(view);
        }
    }

    public void loadData(){
        // Creates ten models with ids 0 to 9, then sends message 1 to the shared handler.
        datas = new ArrayList<BackerModel>();
        for(int i = 0 ; i < 10 ; i++){
            BackerModel temp = new BackerModel();
            temp.setId(i);
            datas.add(temp);
        }
        handler.sendEmptyMessage(1);
    }

    public void loadMore(){
        // Each call appends five models with ids 0 to 4, so ids repeat across calls; the flag is
        // cleared only after the adapter has been told to redraw.
        for(int i = 0 ; i < 5 ; i++){
            BackerModel temp = new BackerModel();
            temp.setId(i);
            adapter.add(temp);
        }
        adapter.notifyDataSetChanged();
        flag = false;
    }




    @Override
    public void onRefresh() {
        // Refreshing only stops the spinner; no data is reloaded.
        refresh.setRefreshing(false);
    }



    /**
     * Binds BackerModel rows into item_backer views; convert sets nothing on the holder, so each
     * row shows the layout as inflated.
     */
    class BackerAdapter extends BaseListAdapter<BackerModel>{

        public BackerAdapter(Context context, List<BackerModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, BackerModel backerModel) {

        }
    }
}
