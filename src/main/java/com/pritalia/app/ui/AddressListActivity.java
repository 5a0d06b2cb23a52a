package com.pritalia.app.ui;

import android.app.Activity;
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
import com.pritalia.app.bean.AddressModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表: 以action "DATA"打开时点选一条地址返回("DATA"), 否则点选进入修改; 新增进入UpAddressActivity
 */
public class AddressListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ListManagerView listManagerView;
    private BaseListAdapter<AddressModel> adapter;
    private List<AddressModel> datas = new ArrayList<>();
    private int last_count = 0;
    private boolean isPick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        isPick = "DATA".equals(getIntent().getAction());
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
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.address_list);
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        findViewById(R.id.add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(UpAddressActivity.newIntent(AddressListActivity.this, new AddressModel()));
            }
        });
        if (!((BaseApplication) getApplication()).islogin()) {
            listManagerView.setErrorType(7);
            return;
        }
        adapter = new BaseListAdapter<AddressModel>(this, datas, R.layout.item_address) {
            @Override
            public void convert(ViewHolder holder, final AddressModel item) {
                holder.setText(R.id.item_recipients, item.getRecipient());
                holder.setText(R.id.item_phone, item.getPhone());
                holder.setText(R.id.item_address, item.getAddress());
                holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isPick) {
                            setResult(Activity.RESULT_OK, new Intent().putExtra("DATA", item));
                            finish();
                        } else {
                            startActivity(UpAddressActivity.newIntent(AddressListActivity.this, item));
                        }
                    }
                });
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 新增或修改回来后重新加载
        if (adapter != null) {
            listManagerView.setRefreshing(true);
            loadData(true);
        }
    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            listManagerView.setErrorType(3);
        } else {
            UIHelp.doAddressList(isRefresh, last_count, handler);
        }
    }

    public void loadMore(List<AddressModel> entity) {
        if (listManagerView.getIsRefreshing()) {
            datas.clear();
            adapter.clear();
            last_count = 0;
            listManagerView.setRefreshing(false);
        }
        last_count = last_count + entity.size();
        for (AddressModel temp : entity) {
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
                    loadMore((List<AddressModel>) msg.obj);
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
