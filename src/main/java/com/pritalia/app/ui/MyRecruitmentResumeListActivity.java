/*
 * Shows a paged, pull-to-refresh list of MyResumeModel entries for the id carried by the launching
 * intent, under a toolbar titled from the same intent. After the network and login checks pass,
 * init posts code 0, registers the refresh and load-more listeners and sends the first request
 * through UIHelp.doMyResumeList, passing the handler that will receive the replies. The handler
 * turns each message code into a list-view error type, and code 1 hands its List to loadMore,
 * which appends the rows to the adapter. The field last_count is shared by loadData and loadMore:
 * it is sent with every request and grows with every page, and it is reset when a refreshing list
 * receives its reply.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.BaseListAdapter;
import com.pritalia.app.adapter.ViewHolder;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MyResumeModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class MyRecruitmentResumeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    private Toolbar toolbar;
    private ListManagerView listManagerView;


    private MyRecruitmentResumeListAdapter adapter;
    private List<MyResumeModel> datas = new ArrayList<MyResumeModel>();


    private boolean flag = false;
    /**
     * Running total of rows received since the last refresh, passed to doMyResumeList on every
     * request; after pages of 10 and 10 it is 20, so the next loadData sends 20.
     */
    private int last_count = 0;

    private boolean isFoot = false;


    /**
     * Read from the "ID" extra and sent with every list request; stays 0 when the extra is absent.
     */
    private int id = 0;

    private String title;

    /**
     * The extra keys "ID" and "DATA" written here must match the ones bindIntent reads back.
     */
    public static Intent newIntent(Context ctx, int id, String title) {
        Intent intent = new Intent(ctx, MyRecruitmentResumeListActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("DATA", title);
        return intent;
    }

    /**
     * If the intent has no "DATA" extra, title stays null.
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
        // The intent is read first because initToolsBar shows title and init requests rows for id.
        bindIntent();
        initToolsBar();
        init();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Left empty: replies for this screen go to the handler field below.
     */
    @Override
    protected void loadCode(Message msg, int cole) {


    }


    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Blanks the built-in title so that only the custom tools_title view shows text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(title);
    }


    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        // Offline or logged out, the list only shows a state: no request is sent and no adapter,
        // refresh or paging listener is set.
        if (!NetUtils.isConnected(this)) {
            listManagerView.setErrorType(3);
        } else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                // The handler runs code 0 on the main thread after init returns, which puts the
                // list into error type 0.
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                loadData(false);
                adapter = new MyRecruitmentResumeListAdapter(this, datas, R.layout.item_my_recruitmentresume);
                listManagerView.setAdapter(adapter);

                // The list view calls this when it wants more rows; last_count carries the count
                // from the earlier pages.
                listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                    @Override
                    public void onLoadData() {
                        loadData(false);
                    }
                });
            }
        }
    }

    /**
     * Offline, code 3 is posted instead of a request, giving the same state that init sets when
     * there is no connection.
     */
    public void loadData(boolean isRefresh) {

        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            UIHelp.doMyResumeList(id, isRefresh, last_count, handler);
        }
    }


    /**
     * Adds one page delivered by handler code 1. While the list view still reports refreshing, the
     * old rows are cleared and last_count is zeroed first, so the page replaces the list rather
     * than extending it. For example, with 20 rows shown, a refresh that returns 10 leaves 10 rows
     * and a last_count of 10. An empty page changes neither the rows nor the count, but flag is
     * still passed on.
     */
    public void loadMore(List<MyResumeModel> data) {
        if (listManagerView.getIsRefreshing()) {
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        last_count += data.size();

        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                MyResumeModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }

        listManagerView.setFlag(flag);
    }

    /**
     * Swipe callback: code 0 resets the view state, then the request goes out with isRefresh true;
     * the old rows are cleared in loadMore once the reply arrives.
     */
    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(0);
        loadData(true);
    }


    /**
     * Created on the main thread, so replies are handled there. Codes 0 and 2 to 6 become the same
     * error type, code 1 sets type 4 and passes the List in obj to loadMore, and any other code is
     * ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    loadMore((List<MyResumeModel>) msg.obj);
                    break;
                case 2:
                    listManagerView.setErrorType(2);
                    break;
                case 3:
                    listManagerView.setErrorType(3);
                    break;
                case 4:
                    listManagerView.setErrorType(4);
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


    /**
     * Binds each entry to an item_my_recruitmentresume row: item_name gets the experience text and
     * item_date the name.
     */
    class MyRecruitmentResumeListAdapter extends BaseListAdapter<MyResumeModel> {

        public MyRecruitmentResumeListAdapter(Context context, List<MyResumeModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final MyResumeModel entity) {


            holder.setText(R.id.item_name, entity
                    .getExperience());
            holder.setText(R.id.item_date, entity.getName());


            // A new listener is set on every bind, so a recycled row always opens
            // MyRecruiInfoActivity for the entry it currently shows.
            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MyRecruiInfoActivity.newIntent(context, entity.getId()));

                }
            });


        }
    }

}
