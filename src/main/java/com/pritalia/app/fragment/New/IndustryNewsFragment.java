/*
 * Shows a paged list of NewModel items in a ListManagerView, requested through UIHelp.doNewList
 * with category 5. onCreateView inflates the layout and onViewCreated stores the root view and
 * calls init. init attaches the adapter and the refresh and load-more listeners, then starts the
 * first load. Each load passes last_count and the handler; handleMessage turns reply codes into
 * list states, and code 1 hands its items to loadMore, which appends them or, after a
 * pull-to-refresh, replaces the list.
 */
package com.pritalia.app.fragment.New;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritalia.app.R;
import com.pritalia.app.adapter.BaseNewsListAdapter;
import com.pritalia.app.bean.NewModel;
import com.pritalia.app.fragment.BaseFragment;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class IndustryNewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public BaseNewsListAdapter adapter;
    public List<NewModel> datas = new ArrayList<>();
    private ListManagerView listManagerView;
    private View view;
    private boolean flag = false;
    /**
     * Number of items appended since the last refresh cleared the list; sent as the position
     * argument of every doNewList call.
     */
    private int last_count = 0;
    private boolean isOnie = false;
    private boolean isFoot = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init reads the list from this field, so it must be set before init runs.
        this.view = view;
        init();
    }

    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) view.findViewById(R.id.list);

        // With no connection the list shows error type 3 and no adapter or listeners are attached,
        // so scrolling or pulling cannot start a load.
        if (!NetUtils.isConnected(getContext()))
            listManagerView.setErrorType(3);
        else {
            // datas is public and can be replaced from outside, so a null list is recreated before
            // the adapter is built on it.
            if (datas==null)
                datas = new ArrayList<>();
            adapter = new BaseNewsListAdapter(getActivity(),datas, R.layout.item_news);
            listManagerView.setAdapter(adapter);
            listManagerView.setOnRefreshListener(this);
            listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                @Override
                public void onLoadData() {
                    loadData(false);
                }
            });
            // First page: isRefresh is false and last_count is 0 on a fresh fragment.
            loadData(false);
        }
    }


    @Override
    public void onRefresh() {
        // Although sent first, message 0 is only queued, so error type 0 is applied after this
        // callback returns, after loadData has run.
        handler.sendEmptyMessage(0);
        loadData(true);
    }



    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(getActivity())) {
            listManagerView.setErrorType(3);
            return;
        } else
            UIHelp.doNewList(isRefresh, last_count, 5, handler);
    }

    /**
     * Last message code handled; -1 until the first message arrives.
     */
    int status = -1;

    /**
     * Built without a looper argument, so messages run on the looper of the thread that constructs
     * the fragment.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            status =code;
            switch (code) {
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    // code 1 carries the loaded items in msg.obj
                    listManagerView.setErrorType(4);

                    // msg.obj must be non-null, because loadMore reads its size.
                    loadMore((List<NewModel>) msg.obj);
                    break;
                case 2:
                    listManagerView.setErrorType(2);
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

    public void loadMore(List<NewModel> data) {

        // While refreshing, the old items are dropped first: with 30 shown and 10 arriving, the
        // list ends with 10 and last_count is 10, not 40.
        if (listManagerView.getIsRefreshing()) {
            datas.clear();
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        // Outside a refresh the count grows by each page size, e.g. 20 then 10 makes the next
        // request start from 30.
        last_count += data.size();
        for (int i = 0; i < data.size(); i++) {
            NewModel temp = data.get(i);
            adapter.add(temp);
        }
        adapter.notifyDataSetChanged();
        listManagerView.setFlag(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain a view with id list that init can cast to ListManagerView.
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

}
