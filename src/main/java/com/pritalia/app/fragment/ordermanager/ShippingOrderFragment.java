/*
 * Shows a paged, pull-to-refresh list of MyOrderModel rows, loaded through
 * UIHelp.doMyOederManagerList with the constant 1 and displayed by MyOrderManagerAdapter. init
 * runs from onViewCreated and checks connectivity and login before it wires the adapter and the
 * refresh and load-more callbacks and requests the first page. Results arrive as messages to
 * handler, where code 1 carries a batch for loadMore. last_count holds the number of rows shown
 * and is passed as the offset of each request.
 */
package com.pritalia.app.fragment.ordermanager;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritalia.app.R;
import com.pritalia.app.adapter.MyOrderManagerAdapter;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MyOrderModel;
import com.pritalia.app.fragment.New.BaseNewFragment;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class ShippingOrderFragment extends BaseNewFragment implements SwipeRefreshLayout.OnRefreshListener {
    public List<MyOrderModel> datas = new ArrayList<MyOrderModel>();
    public MyOrderManagerAdapter adapter;
    private ListManagerView listManagerView;
    private View view;
    private boolean flag = false;
    private int last_count = 0;
    private boolean isOnie = false;
    private boolean isFoot = false;
    private int status = -1;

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
        // datas is public and may have been replaced; a null list queues code 0 and is recreated
        // below when online and logged in.
        if (datas == null) {
            handler.sendEmptyMessage(0);
        } else if (datas != null && datas.size() > 0) {
            handler.sendEmptyMessage(4);
        }
        // When offline or logged out, init sets no adapter or listeners, so refresh and load-more
        // stay unwired until it runs again.
        if (!NetUtils.isConnected(getContext())) {
            listManagerView.setErrorType(3);
        } else {
            boolean islogin = ((BaseApplication) getActivity().getApplication()).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                if (datas == null) {
                    datas = new ArrayList<MyOrderModel>();
                }
                adapter = new MyOrderManagerAdapter(getActivity(), datas, R.layout.item_my_order);
                listManagerView.setAdapter(adapter);
                listManagerView.setOnRefreshListener(this);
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

    /**
     * Field initializers run at construction, so handler exists before init uses it. Without a
     * Looper argument it binds to the constructing thread; codes 0, 2, 5 and 6 only select the
     * error type of the same number.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    // msg.obj must be a List<MyOrderModel>, because the cast is unchecked.
                    loadMore((List<MyOrderModel>) msg.obj);
                    break;
                case 2:
                    listManagerView.setErrorType(2);
                    break;
                case 3:
                    // Offline means no batch will reach loadMore, so refreshing and the flag are
                    // reset here instead.
                    listManagerView.setErrorType(3);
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

        ;
    };

    @Override
    public void onRefresh() {
        // loadData runs first, so when offline its code 3 is queued before 0, and the handler
        // applies type 3 and then type 0.
        loadData(true);
        handler.sendEmptyMessage(0);
    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        } else {

            UIHelp.doMyOederManagerList(isRefresh, last_count, 1, handler);
        }
    }


    /**
     * Example: batches of 10 and 10 raise last_count to 20, the next offset. A batch arriving
     * while refreshing replaces the list, so last_count restarts at 0 and ends at that batch's
     * size; an empty batch leaves it unchanged.
     */
    public void loadMore(List<MyOrderModel> data) {
        if (listManagerView.getIsRefreshing()) {
            datas.clear();
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        last_count += data.size();
        for (int i = 0; i < data.size(); i++) {
            MyOrderModel temp = data.get(i);
            adapter.add(temp);
        }
        adapter.notifyDataSetChanged();
        listManagerView.setFlag(false);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }
}
