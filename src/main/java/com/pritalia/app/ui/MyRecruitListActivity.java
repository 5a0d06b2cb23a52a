/*
 * Lists RecruitModel entries, each row showing a position and company, in a ListManagerView with
 * pull-to-refresh, and each row opens that entry's detail screen. init checks connectivity and
 * login, then loadData hands the refresh flag, the current offset and the handler to
 * UIHelp.doRecruitList. The handler maps message codes to list states, and for code 1 it passes
 * the received list to loadMore, which appends rows and advances last_count. onRefresh and
 * loadMore share last_count and the refreshing state, so a refresh clears the rows and restarts
 * the count.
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
import com.pritalia.app.bean.RecruitModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class MyRecruitListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private List<RecruitModel> datas = new ArrayList<>();
    private MyRecruitlistAdapter adapter;
    private View footView;
    //记录是否最后一次加载完成
    private boolean flag = false;
    /**
     * Number of rows received since the last refresh, passed to the loader as the offset of the
     * next page.
     */
    private int last_count = 0;
    private boolean isFoot = false;
    private int minCount = 8;
    private ListManagerView listManagerView;

    /**
     * Built with the activity on the main thread, so its messages are handled there. Codes 0 and 2
     * to 6 only set the list's error type of the same number. Code 1 sets type 4 and appends
     * msg.obj, which must be a List<RecruitModel>. Other codes are ignored.
     */
    Handler handler = new Handler() {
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
                    loadMore((List<RecruitModel>) msg.obj);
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
                default:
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

    public void loadData(boolean isRefresh) {
        // Without a connection no request is made; code 3 is posted instead, which sets error type
        // 3.
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            UIHelp.doRecruitList(isRefresh, last_count, handler);
        }
    }

    public void loadMore(List<RecruitModel> data) {
        // A page that arrives while the list reports it is refreshing replaces the rows: the
        // adapter is cleared and the offset reset before appending. For example, with 16 rows
        // shown, a refresh returning 8 leaves 8 rows and last_count 8.
        if (listManagerView.getIsRefreshing()) {
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        // The offset grows by the page size, so pages of 8 and then 5 give 13. An empty page
        // leaves it unchanged and skips the redraw.
        last_count += data.size();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                RecruitModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
        listManagerView.setFlag(flag);
    }

    @Override
    public void onRefresh() {
        // Code 0 is posted first so the list shows state 0 while the refresh request runs.
        handler.sendEmptyMessage(0);
        loadData(true);
    }

    @Override
    protected void loadCode(Message msg, int cole) {

    }

    private Toolbar toolbar;

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.my_recruit);
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);

        if (!NetUtils.isConnected(this)) {
            listManagerView.setErrorType(3);
        } else {

            // When the user is not logged in, the list shows error type 7 and no listener, adapter
            // or request is set up.
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                loadData(false);

                // loadData runs before the adapter exists. Messages posted to the handler are
                // handled only after init returns on the main thread, so loadMore still finds the
                // adapter set.
                adapter = new MyRecruitlistAdapter(this, datas, R.layout.item_my_recruit);
                listManagerView.setAdapter(adapter);
            }
        }

    }


    class MyRecruitlistAdapter extends BaseListAdapter<RecruitModel> {

        public MyRecruitlistAdapter(Context context, List<RecruitModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final RecruitModel entity) {
            holder.setText(R.id.item_position, entity.getPosition());
            holder.setText(R.id.item_content, entity.getCompany());

            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens the detail screen for that entry's id.
                    startActivity(RecruiInfoActivity.newIntent(context, entity.getId()));
                }
            });
        }

    }
}
