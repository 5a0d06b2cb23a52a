/*
 * Shows a pull-to-refresh list of MyTanderModel entries for the id in the launching intent, titled
 * from the optional "DATA" extra. When online and logged in, init posts code 0, registers the
 * refresh listener and requests the first page through UIHelp.doTanderList, passing the handler
 * that receives the replies. The handler maps message codes to list-view error types and sends
 * code-1 lists to loadMore. loadMore appends the rows and keeps last_count, the running total that
 * goes with the next request. Within this class, only init and onRefresh call loadData.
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

public class MyTanderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private ListManagerView listManagerView;


    private MyTanderModelAdapter adapter;
    private List<MyTanderModel> datas = new ArrayList<MyTanderModel>();


    private boolean flag = false;
    /**
     * Rows received since the last refresh, passed to doTanderList on each request: pages of 8 and
     * 5 make 13.
     */
    private int last_count = 0;

    private boolean isFoot = false;


    /**
     * From the "ID" extra; 0 when the extra is absent.
     */
    private int id;

    private String title;
    private View footView;
    private int minCount = 8;

    /**
     * Omits the "DATA" extra, so bindIntent leaves title null.
     */
    public static Intent newIntent(Context c, int id) {
        Intent intent = new Intent(c, MyTanderListActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    /**
     * Keys must stay in step with bindIntent, which reads "ID" and "DATA".
     */
    public static Intent newIntent(Context c, int id, String title) {
        Intent intent = new Intent(c, MyTanderListActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("DATA", title);
        return intent;
    }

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
        // bindIntent must come first: initToolsBar displays title and init sends id.
        bindIntent();
        initToolsBar();
        init();
    }


    /**
     * Left empty: this screen's replies go to the handler field.
     */
    @Override
    protected void loadCode(Message msg, int cole) {


    }


    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Clears the built-in title so that only tools_title shows the text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(title);
    }


    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        // Without a connection or a login only an error type is set; no adapter or refresh
        // listener is attached.
        if (!NetUtils.isConnected(this)) {
            listManagerView.setErrorType(3);
        } else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                // Handled on the main thread after init returns, putting the list into error type
                // 0.
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                loadData(false);
                adapter = new MyTanderModelAdapter(this, datas, R.layout.item_my_list);
                listManagerView.setAdapter(adapter);
            }
        }

    }

    /**
     * Offline, code 3 is posted instead of a request, matching the state init sets for no
     * connection.
     */
    public void loadData(boolean isRefresh) {

        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            UIHelp.doTanderList(id, isRefresh, last_count, handler);
        }
    }


    /**
     * Fills item_my_list rows with the name, link name and link phone of each MyTanderModel.
     */
    class MyTanderModelAdapter extends BaseListAdapter<MyTanderModel> {

        public MyTanderModelAdapter(Context context, List<MyTanderModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final MyTanderModel entity) {


            holder.setText(R.id.item_position, entity
                    .getName());
            holder.setText(R.id.item_linename, entity.getLinkname());

            holder.setText(R.id.item_linephone, entity.getLinkphone());


            // Replaced on each bind, so a reused row opens MyBuserBidActivity for its current
            // entry's id.
            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MyBuserBidActivity.newIntent(context, entity.getId()));

                }
            });


        }
    }


    /**
     * Appends a page delivered by handler code 1. If the list view is still refreshing, it first
     * clears the rows, resets last_count to 0 and stops the spinner, so a refresh returning 8 rows
     * after 16 were shown leaves 8 rows and a count of 8. An empty page adds nothing but still
     * passes flag to the view.
     */
    public void loadMore(List<MyTanderModel> data) {
        if (listManagerView.getIsRefreshing()) {
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        last_count += data.size();

        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                MyTanderModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }

        listManagerView.setFlag(flag);
    }

    /**
     * Code 0 resets the view state before the request is sent with isRefresh true; the rows are
     * replaced in loadMore.
     */
    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(0);
        loadData(true);
    }


    /**
     * Bound to the main thread. Codes 0 and 2 to 6 pass through as the same error type, code 1
     * sets type 4 and passes obj to loadMore, and other codes are ignored.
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
                    loadMore((List<MyTanderModel>) msg.obj);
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


}
