/*
 * Shows all comments of one goods item in a paged ListManagerView, one row each with a round
 * avatar, name, date and text. onCreate reads the item id from the "ID" extra that newIntent sets,
 * then init builds the adapter and asks for the first page. Both pull-to-refresh and load-more go
 * through loadData to UIHelp.doGoodsComment, which is given last_count and answers through
 * handler. The handler turns the message's what code into the list's state, and on success adds
 * the rows and advances last_count.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.BaseListAdapter;
import com.pritalia.app.adapter.ViewHolder;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.util.UIhelpUtils;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的全部评论 (每行: 头像、名字、日期、评论)
 */
public class EquipmentMaterialCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ListManagerView listManagerView;
    private BaseListAdapter<GoodsModel> adapter;
    private List<GoodsModel> datas = new ArrayList<>();
    /**
     * Number of comments added so far, sent with each request; only the handler changes it, and a
     * refresh sets it back to 0.
     */
    private int last_count = 0;
    /**
     * Goods id from the "ID" extra; it is 0 when the extra is missing.
     */
    private int id;

    public static Intent newIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, EquipmentMaterialCommentActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        // Must be set before init, because init's first loadData sends this id.
        id = getIntent().getIntExtra("ID", 0);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.comment_list);
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        adapter = new BaseListAdapter<GoodsModel>(this, datas, R.layout.item_goods_comment) {
            @Override
            public void convert(ViewHolder holder, GoodsModel item) {
                holder.setText(R.id.name, item.getCname());
                holder.setText(R.id.date, item.getCdate());
                holder.setText(R.id.comment, item.getComment());
                UIhelpUtils.ImageBindCircle((ImageView) holder.getView(R.id.avatar), item.getAvatar());
            }
        };
        listManagerView.setAdapter(adapter);
        listManagerView.setOnRefreshListener(this);
        listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
            @Override
            public void onLoadData() {
                loadData(false);
            }
        });
        // First page: isRefresh is false, so on success the rows are added to the still empty
        // list.
        loadData(false);
    }

    /**
     * When offline no request is made and the list only shows error type 3.
     */
    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            listManagerView.setErrorType(3);
        } else {
            // last_count goes out unchanged even on a refresh; it is reset only when the new page
            // arrives.
            UIHelp.doGoodsComment(id, isRefresh, last_count, handler);
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    // On a refresh the old rows and count are cleared only once new rows have
                    // come, so a failed refresh keeps the old list.
                    if (listManagerView.getIsRefreshing()) {
                        datas.clear();
                        adapter.clear();
                        last_count = 0;
                        listManagerView.setRefreshing(false);
                    }
                    // what 1 must carry a List of GoodsModel in obj, or this cast or the size call
                    // below throws.
                    List<GoodsModel> rows = (List<GoodsModel>) msg.obj;
                    // Example: with 20 rows shown and a page of 10 it becomes 30, the count sent
                    // with the next load.
                    last_count += rows.size();
                    for (GoodsModel temp : rows) {
                        adapter.add(temp);
                    }
                    adapter.notifyDataSetChanged();
                    listManagerView.setFlag(false);
                    break;
                // The other codes pass straight to the same error type; any what not listed is
                // ignored.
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

    @Override
    protected void loadCode(Message msg, int code) {
    }
}
