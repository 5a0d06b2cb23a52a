/*
 * Lists the user's orders for the request whose third argument to UIHelp.doMyOederList is 3, using
 * the same paging scheme as AllPayOrderFragment. init sets the loading, no-network or
 * not-logged-in state on the ListManagerView directly. When online and logged in, it builds the
 * adapter, wires refresh and load-more, and requests the first page. Results come back to the
 * handler, which maps codes to view states and hands pages to loadMore, where last_count
 * accumulates the offset. It registers no broadcast receiver, so only the adapter's clean callback
 * and pull-to-refresh reset the list.
 */
package com.pritalia.app.fragment.myorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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

public class CancerOrderFragment extends BaseNewFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;

    private ListManagerView listManagerView;
    public MyOrderlistAdapter adapter;
    public List<MyOrderModel> datas = new ArrayList<>();
    private boolean flag = false;
    private int last_count = 0;
    private boolean isOnie = false;
    private boolean isFoot = false;
    private int status = -1;
    private int minCount = 8;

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
                    // On no network, the spinner and the list view's flag are both reset so a
                    // later refresh or load-more can try again.
                    listManagerView.setRefreshing(false);
                    listManagerView.setFlag(false);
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        init();
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) view.findViewById(R.id.list);
        isFoot = false;
        if (datas == null) {
            // These states are set straight on the view and are not posted to the handler, so they
            // take effect before the first request.
            listManagerView.setErrorType(0);
        } else if (datas != null && datas.size() > 0) {
            handler.sendEmptyMessage(4);
        }
        if (!NetUtils.isConnected(getContext())) {
            listManagerView.setErrorType(3);
        } else {
            boolean islogin = ((BaseApplication) (getActivity().getApplication())).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                adapter = new MyOrderlistAdapter(getActivity(), datas, R.layout.item_my_order);
                // A clean request from the adapter empties the rows and offset and reloads from
                // the start.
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
                // Load-more requests pass the current last_count, so each page continues where the
                // previous one ended.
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
        // The loading state is posted before the request starts. The rows are replaced in loadMore
        // only while the list view still reports refreshing.
        handler.sendEmptyMessage(0);
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        } else {
            UIHelp.doMyOederList(isRefresh, last_count, 3, handler);
        }
    }

    /**
     * During a refresh the page replaces the rows and the offset restarts. For example, a refresh
     * returning 8 orders leaves last_count at 8, and a following page of 8 raises it to 16.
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
        // Resets the list view's flag after the rows are added.
        listManagerView.setFlag(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

}
