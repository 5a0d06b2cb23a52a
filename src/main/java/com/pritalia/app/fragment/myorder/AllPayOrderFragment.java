/*
 * Lists all of the user's orders in a ListManagerView. Pages are requested through
 * UIHelp.doMyOederList with the offset and a third argument of 0, where CancerOrderFragment passes
 * 3. The handler maps message codes to the view's error states and passes loaded pages to
 * loadMore. onViewCreated runs init, which checks network and login before it creates the adapter
 * and starts the first load, and then registers a local receiver on CANCEL_FRAGMENT. That
 * broadcast and the adapter's clean callback both reset the list and reload from the start.
 */
package com.pritalia.app.fragment.myorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritalia.app.R;
import com.pritalia.app.adapter.MyOrderlistAdapter;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MyOrderModel;
import com.pritalia.app.fragment.New.BaseNewFragment;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class AllPayOrderFragment extends BaseNewFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;

    private ListManagerView listManagerView;
    public MyOrderlistAdapter adapter;
    public List<MyOrderModel> datas = new ArrayList<>();
    private boolean flag = false;
    private int last_count = 0;
    private boolean isOnie = false;
    private boolean isFoot = false;
    /**
     * Action the local receiver listens for. Any broadcast with it clears the list and reloads it.
     */
    public static String CANCEL_FRAGMENT = "CANCEL_FRAGMENT";

    private int status = -1;
    /**
     * Item-count threshold for the footer; no code here reads it.
     */
    private int minCount = 8;
    private CultvateBroadcast cultvateBroadcast;

    /**
     * Each code becomes the same-numbered error type on the list view, and code 1 also appends the
     * page. A code with no case, such as 4, changes nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            status = code;
            switch (code) {
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    loadMore((List<MyOrderModel>) msg.obj);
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

    /**
     * init must run before initBroad. The receiver depends on adapter, which init creates only
     * when online and logged in.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        init();
        initBroad();
    }


    @Override
    protected void init() {
        listManagerView = (ListManagerView) view.findViewById(R.id.list);
        isFoot = false;
        if (datas == null) {
            handler.sendEmptyMessage(0);
        } else if (datas != null && datas.size() > 0) {
            handler.sendEmptyMessage(4);
        }
        // With no network or no login, init returns without an adapter, listeners or a first
        // request.
        if (!NetUtils.isConnected(getContext())) {
            handler.sendEmptyMessage(3);
        } else {
            boolean islogin = ((BaseApplication) (getActivity().getApplication())).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                adapter = new MyOrderlistAdapter(getActivity(), datas, R.layout.item_my_order);
                // When the adapter asks for a clean reload, the list and offset are emptied and a
                // refresh starts from the beginning.
                adapter.setOnCleanAdaper(new MyOrderlistAdapter.OnCleanAdaper() {
                    @Override
                    public void setOnCleanAdaper() {
                        datas.clear();
                        adapter.clear();
                        last_count = 0;
                        isFoot = false;
                        loadData(true);
                    }
                });
                listManagerView.setAdapter(adapter);
                listManagerView.setOnRefreshListener(this);
                // The list view calls this to fetch the next page, which uses the current
                // last_count as its offset.
                listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                    @Override
                    public void onLoadData() {
                        loadData(false);
                    }
                });
                loadData(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refreshes ask for offset 0. loadMore replaces the old rows only while the list view
        // still reports refreshing.
        loadData(true);
        handler.sendEmptyMessage(0);
    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        } else {
            UIHelp.doMyOederList(isRefresh, last_count, 0, handler);
        }
    }

    /**
     * A page that arrives during a refresh replaces the rows and restarts the count. For example,
     * 8 orders after a refresh leave last_count at 8, and each later page adds its size.
     */
    public void loadMore(List<MyOrderModel> data) {
        if (listManagerView.getIsRefreshing()) {
            datas.clear();
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);

        }
        last_count = last_count + data.size();
        for (int i = 0; i < data.size(); i++) {
            MyOrderModel temp = data.get(i);
            adapter.add(temp);
        }
        adapter.notifyDataSetChanged();
        // Resets the list view's flag once the page is in the adapter.
        listManagerView.setFlag(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    private void initBroad() {
        if (cultvateBroadcast != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cultvateBroadcast);
        }
        cultvateBroadcast = new CultvateBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CANCEL_FRAGMENT);//添加相应的Action类型（String）
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cultvateBroadcast, filter);
    }

    class CultvateBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // adapter is null when init stopped early for network or login, and then the broadcast
            // is ignored.
            if (intent != null && adapter != null) {
                datas.clear();
                adapter.clear();
                last_count = 0;
                isFoot = false;
                loadData(true);
            }
        }
    }

    /**
     * Unregisters the receiver from initBroad, so CANCEL_FRAGMENT broadcasts stop reloading this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cultvateBroadcast);//反注册
        super.onDestroy();

    }
}
