/*
 * Shows a pull-to-refresh list of MyTanderModel records for the id passed in the launching intent,
 * with the toolbar text taken from the intent's optional title. onCreate reads the extras and sets
 * up the toolbar, then init checks network and login before the first load. UIHelp.doMyCrowdList
 * gets the handler, and replies come back as messages whose what code becomes a ListManagerView
 * state. Code 1 also carries a page of rows in obj, which loadMore appends to the adapter while
 * last_count tracks how many rows are held.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.BaseListAdapter;
import com.pritalia.app.adapter.ViewHolder;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MyTanderModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class MyCorwdListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private MyTanderModelAdapter adapter;
    private ListManagerView listManagerView;
    private List<MyTanderModel> datas = new ArrayList<>();
    private boolean flag = false;
    /**
     * Rows received since the last refresh; sent with each request and reset to 0 when a refresh
     * reply arrives.
     */
    private int last_count = 0;
    private boolean isFoot = false;
    private int minCount = 8;
    private View footView;
    private int id;
    private String title;

    public static Intent newIntent(Context c, int id) {
        Intent intent = new Intent(c, MyCorwdListActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    /**
     * The two-argument overload leaves DATA out, so title is null after bindIntent.
     */
    public static Intent newIntent(Context c, int id, String title) {
        Intent intent = new Intent(c, MyCorwdListActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("DATA", title);
        return intent;
    }

    /**
     * A missing ID extra gives 0 and a missing DATA extra gives null.
     */
    private void bindIntent() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("ID", 0);
            title = getIntent().getStringExtra("DATA");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        // Must run before initToolsBar and init, since the toolbar text uses title and every load
        // request uses id.
        bindIntent();
        initToolsBar();

        init();
    }

    // Maps message codes to ListManagerView error types
    Handler handler = new Handler(){
        // Runs on the looper of the thread that created the activity. Code 1 is the only case with
        // a payload: it sets state 4 and hands the List in obj to loadMore, while the other cases
        // only set a state and unlisted codes are ignored.
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code)
            {
                case 0:listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    loadMore((List<MyTanderModel>)msg.obj);
                    break;
                case 2:listManagerView.setErrorType(2);
                    break;
                case 3:listManagerView.setErrorType(3);
                    break;
                case 4:listManagerView.setErrorType(4);
                    break;
                case 5:listManagerView.setErrorType(5);
                    break;
                case 6:listManagerView.setErrorType(6);
                    break;
            }
        }
    };

    protected void loadCode(Message msg, int cole) {
    }

    public void loadData(boolean isRefresh)
    {
        // With no connection no request is made; message 3 leads to the same state 3 that init
        // sets directly when offline.
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        }else{
            UIHelp.doMyCrowdList(id,isRefresh, last_count, handler );
        }
    }

    public void loadMore(List<MyTanderModel> data){
        // A reply that arrives while the refresh spinner is active replaces the list. For example,
        // with 16 rows held and a 5-row reply, the adapter is cleared, last_count goes to 0 and
        // then 5, and the spinner stops.
        if (listManagerView.getIsRefreshing())
        {
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        // For a normal page, 16 held plus 8 received makes last_count 24 for the next request. An
        // empty list leaves both the count and the adapter unchanged.
        last_count+= data.size();
        if (data.size()>0)
        {
            for (int i = 0; i < data.size() ; i++) {
                MyTanderModel temp = data.get(i) ;
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
        // flag is only assigned at its declaration, so this passes false.
        listManagerView.setFlag(flag);
    }

    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(0);
        loadData(true);
    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(title);

    }


    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        // Offline or logged-out users get state 3 or 7, and in that case no refresh listener,
        // adapter or request is set up.
        if (!NetUtils.isConnected(this))
        {
            listManagerView.setErrorType(3);
        }else{
            boolean islogin = ((BaseApplication)getApplication()).islogin();
            if(!islogin)listManagerView.setErrorType(7);
            else{
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                loadData(false);
                adapter = new MyTanderModelAdapter(this, datas, R.layout.item_my_list);
                listManagerView.setAdapter(adapter);
            }
        }
    }

    class MyTanderModelAdapter extends BaseListAdapter<MyTanderModel> {

        public MyTanderModelAdapter(Context context, List<MyTanderModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final MyTanderModel entity) {

            holder.setText(R.id.item_position, entity.getName());
            holder.setText(R.id.item_linename, entity.getLinkname());
            holder.setText(R.id.item_linephone, entity.getLinkphone());

            // The listener is reset on every bind, so a reused row opens RecruiInfoActivity with
            // the id of the record it currently shows.
            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCorwdListActivity.this.startActivity(RecruiInfoActivity.newIntent(context,entity.getId()));
                }
            });
        }
    }
}
