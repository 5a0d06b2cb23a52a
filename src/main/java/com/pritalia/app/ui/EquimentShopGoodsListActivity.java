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
import com.pritalia.app.adapter.EquipmentShopGoodsListAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.bean.ShopGoodsModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个店铺的商品列表, 标题为店铺名
 */
public class EquimentShopGoodsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ListManagerView listManagerView;
    private EquipmentShopGoodsListAdapter adapter;
    private List<ShopGoodsModel> datas = new ArrayList<>();
    private int last_count = 0;
    private String title;
    private int id;


    public static Intent newIntent(Context ctx, String title, int id) {
        Intent intent = new Intent(ctx, EquimentShopGoodsListActivity.class);
        intent.putExtra("DATA", title);
        intent.putExtra("ID", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        title = getIntent().getStringExtra("DATA");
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
        ((TextView) findViewById(R.id.tools_title)).setText(title);
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        adapter = new EquipmentShopGoodsListAdapter(this, datas, R.layout.item_equiment);
        listManagerView.setAdapter(adapter);
        listManagerView.setOnRefreshListener(this);
        listManagerView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
            @Override
            public void onLoadData() {
                loadData(false);
            }
        });
        loadData(false);
    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            listManagerView.setErrorType(3);
        } else {
            UIHelp.doShopGoodsList(id, isRefresh, last_count, handler);
        }
    }

    public void loadMore(List<ShopGoodsModel> entity) {
        if (listManagerView.getIsRefreshing()) {
            datas.clear();
            adapter.clear();
            last_count = 0;
            listManagerView.setRefreshing(false);
        }
        last_count = last_count + entity.size();
        for (ShopGoodsModel temp : entity) {
            adapter.add(temp);
        }
        adapter.notifyDataSetChanged();
        listManagerView.setFlag(false);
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
                    loadMore((List<ShopGoodsModel>) msg.obj);
                    break;
                case 2:
                    listManagerView.setErrorType(2);
                    break;
                case 5:
                    listManagerView.setErrorType(5);
                    break;
                case 6:
                    listManagerView.setRefreshing(false);
                    listManagerView.setErrorType(6);
                    break;
            }
        }
    };

    @Override
    protected void loadCode(Message msg, int code) {
    }
}
