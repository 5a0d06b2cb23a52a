/*
 * Shows the signed-in user's CultivateModel entries in a paged pull-to-refresh list titled from a
 * string resource. onCreate sets up the toolbar and then init, which sets the page size, checks
 * network and login, and starts the first load. UIHelp.doCultivateList receives the handler and
 * reports back with message codes. The handler maps these codes to ListManagerView states and
 * passes code 1's List to loadMore. Tapping a row opens CultivateInfoActivity for that entry's id.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.BaseListAdapter;
import com.pritalia.app.adapter.ViewHolder;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.CultivateModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class MyCultivateListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private MyCultivatelistAdapter adapter;
    private ListManagerView listManagerView;
    private List<CultivateModel> datas = new ArrayList<>();
    private boolean flag = false;
    /**
     * Tracks the rows received since the last refresh and is sent as the offset of each request.
     */
    private int last_count = 0;
    private boolean isFoot = false;
    /**
     * Page size handed to the list view in init.
     */
    private int minCount = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        initToolsBar();
        init();
    }

    // Maps message codes to ListManagerView error types
    Handler handler = new Handler() {
        // Only code 1 carries data, in obj. Code 4 is not handled here, so such a message has no
        // effect.
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    Log.e("TAG", "toto");
                    loadMore((List<CultivateModel>) msg.obj);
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
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        // The page size of 8 is set before any load starts.
        listManagerView.setPagerCount(minCount);
        if (!NetUtils.isConnected(this)) {
            // Unlike the sibling list screens, the offline state is sent through the handler. It
            // is applied when message 3 is processed rather than immediately.
            handler.sendEmptyMessage(3);
        } else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            // Logged-out users get state 7 with no listener, adapter or request.
            if (!islogin) listManagerView.setErrorType(7);
            else {
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                loadData(false);
                // The adapter wraps datas and is created only on this logged-in path, which
                // loadMore relies on.
                adapter = new MyCultivatelistAdapter(this, datas, R.layout.item_my_cultivate);
                listManagerView.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void loadCode(Message msg, int cole) {

    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            // Unlike the other lists, no id is sent; only the refresh flag and the current row
            // count.
            UIHelp.doCultivateList(isRefresh, last_count, handler);
        }
    }

    public void loadMore(List<CultivateModel> data) {
        // A reply while refreshing clears the old rows first. For example, 16 held and 4 returned
        // leaves 4 rows and last_count at 4.
        if (listManagerView.getIsRefreshing()) {
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        // For a normal page, 16 held plus 8 returned makes the next offset 24. An empty reply adds
        // nothing and skips the notify.
        last_count += data.size();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CultivateModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
        // This always passes false; the flag field is not consulted here.
        listManagerView.setFlag(false);
    }

    @Override
    public void onRefresh() {
        // Resets the state to 0 and requests a fresh first page.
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
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.my_cultvate);

    }

    class MyCultivatelistAdapter extends BaseListAdapter<CultivateModel> {
        public MyCultivatelistAdapter(Context context, List<CultivateModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final CultivateModel entity) {
            holder.setImage(R.id.item_img, entity.getUrl());
            holder.setText(R.id.item_title, entity.getTitle());
            holder.setText(R.id.item_date, entity.getStartdate());
            // The tag view is hidden on every bind, so no row in this list shows it.
            holder.getView(R.id.item_tag).setVisibility(View.GONE);
            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到详情
                    MyCultivateListActivity.this.startActivity(CultivateInfoActivity.newIntent(context, entity.getId()));
                }
            });
        }
    }
}
