/*
 * Lists MyTanderModel records for the id in the launching intent, with pull-to-refresh paging. It
 * follows the same flow as the plain crowd list, but requests go through
 * UIHelp.doMycrowdsourcingList. Each code-1 reply also carries a success_user number in its
 * Bundle, which the adapter reads when binding rows. The handler turns reply codes into
 * ListManagerView states, and loadMore appends each page while last_count records how many rows
 * have arrived.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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

public class MyCorwdSourcingListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private MyTanderModelAdapter adapter;
    private ListManagerView listManagerView;
    private List<MyTanderModel> datas = new ArrayList<>();
    private boolean flag = false;
    /**
     * Count of rows loaded since the last refresh. It is passed to every request and reset when a
     * refresh reply is applied.
     */
    private int last_count = 0;
    private boolean isFoot = false;
    private int minCount = 8;
    private View footView;
    private int id;
    private String title;
    /**
     * This is a single value for the whole activity, overwritten by each code-1 reply. Every row's
     * convert reads it, so all rows show the same icon state.
     */
    public int success_user;

    public static Intent newIntent(Context c, int id) {
        Intent intent = new Intent(c, MyCorwdSourcingListActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    public static Intent newIntent(Context c, int id, String title) {
        Intent intent = new Intent(c, MyCorwdSourcingListActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("DATA", title);
        return intent;
    }

    private void bindIntent() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("ID", 0);
            // Without DATA, as with the one-argument newIntent, title stays null.
            title = getIntent().getStringExtra("DATA");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        // Must come before initToolsBar, which shows title, and before init, whose load request
        // sends id.
        bindIntent();
        initToolsBar();

        init();
    }

    // Maps message codes to ListManagerView error types
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Handled on the looper of the thread that created the activity. Only code 1 carries
            // data; the other listed codes just set the matching state.
            int code = msg.what;
            switch (code)
            {
                case 0:listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    // This is read before loadMore adds the rows, so their binding sees the new
                    // value. A reply without this key gives 0, which hides the icon.
                    success_user=msg.getData().getInt("success_user");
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
        if (!NetUtils.isConnected(this)) {
            // Offline requests are skipped and state 3 is shown through the handler.
            handler.sendEmptyMessage(3);
        }else{
            UIHelp.doMycrowdsourcingList(id,isRefresh, last_count, handler );
        }
    }

    public void loadMore(List<MyTanderModel> data){
        // A reply during a pull-to-refresh replaces the rows. For example, 24 held rows and a
        // 6-row reply leave 6 rows, last_count becomes 6, and the spinner stops.
        if (listManagerView.getIsRefreshing())
        {
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        // On a normal page, 24 held plus 8 new gives an offset of 32 for the next request. An
        // empty page changes neither the count nor the adapter.
        last_count+= data.size();
        if (data.size()>0)
        {
            for (int i = 0; i < data.size() ; i++) {
                MyTanderModel temp = data.get(i) ;
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
        // flag is never reassigned, so false is always passed.
        listManagerView.setFlag(flag);
    }

    @Override
    public void onRefresh() {
        // Shows state 0 first; loadData(true) marks the request as a restart.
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
        // The adapter and refresh listener exist only after the logged-in branch; offline gives
        // state 3 and logged out gives state 7.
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

            ImageView imageView = (ImageView) holder.getView(R.id.item_next);
            // A non-zero success_user shows the bidding icon. Zero clears the drawable so that a
            // recycled row does not keep an icon from an earlier bind.
            if(success_user!=0) {
                Log.e("success_user", "" + success_user);
                imageView.setImageResource(R.drawable.ic_bidding);
            } else {
                imageView.setImageDrawable(null);
            }

            holder.setText(R.id.item_position, entity.getName());
            holder.setText(R.id.item_linename, entity.getLinkname());
            holder.setText(R.id.item_linephone, entity.getLinkphone());


            // The listener is replaced on each bind so a recycled row opens RecruiInfoActivity for
            // its current entity's id.
            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MyCorwdSourcingListActivity.this.startActivity(RecruiInfoActivity.newIntent(context,entity.getId()));
                }
            });
        }
    }
}
