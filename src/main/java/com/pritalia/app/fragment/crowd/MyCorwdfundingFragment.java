/*
 * Shows a paged, pull-to-refresh list of MyCrowdModel records requested through UIHelp.doMyCrowd
 * with type argument 1. onCreateView inflates the layout and calls init, which sets the list up
 * only when NetUtils reports a connection and the application reports a login. Otherwise init
 * leaves the list in the no-connection or not-logged-in state. Results come back as messages to
 * the handler, which turns each code into a ListManagerView state and passes code 1 payloads to
 * loadMore. There last_count grows page by page, and it is reset when a pull-to-refresh is in
 * progress.
 */
package com.pritalia.app.fragment.crowd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritalia.app.R;
import com.pritalia.app.adapter.MyCrowdfundingAdapter;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MyCrowdModel;
import com.pritalia.app.fragment.BaseFragment;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的众筹
 */
public class MyCorwdfundingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    private View view;
    private ListManagerView listManagerView;
    private MyCrowdfundingAdapter adapter;
    private List<MyCrowdModel> datas = new ArrayList<MyCrowdModel>();
    /**
     * Rows appended since the last reset, sent with every request: after pages of 10 and 10 it is
     * 20, and loadMore sets it back to 0 before adding a refresh result.
     */
    private int last_count = 0;

    /**
     * Maps result codes to list states. Code 3 is the one this fragment posts itself when NetUtils
     * reports no connection, and it stops any refresh spinner before setting the state.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    // The cast is unchecked, so a code 1 message must carry a non-null
                    // List<MyCrowdModel>; loadMore calls size() on it at once.
                    List<MyCrowdModel> datas_product = (List<MyCrowdModel>) msg.obj;
                    loadMore(datas_product);
                    break;
                case 2:
                    listManagerView.setErrorType(2);
                    break;
                case 3:
                    listManagerView.setRefreshing(false);
                    listManagerView.setErrorType(3);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_list, container, false);
        // init reads the view field, so the field must be assigned before this call.
        init();
        return view;
    }

    /**
     * Left empty; this fragment passes its own handler to doMyCrowd and deals with results there.
     */
    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) view.findViewById(R.id.list);
        // Tapping the layout retries. adapter stays null until init reaches the logged-in branch,
        // so after an offline or logged-out pass the whole setup reruns, while a finished setup
        // only asks for the next page.
        listManagerView.setOnLayoutClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (adapter == null) init(); else loadData(false);
            }
        });
        if (!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        } else {
            boolean islogin  = ((BaseApplication) getActivity().getApplication()).islogin();
            if(!islogin){
                listManagerView.setErrorType(7);
            }else {
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                datas = new ArrayList<MyCrowdModel>();
                // The first request is sent before the adapter exists; loadMore uses adapter, so
                // no code 1 result may reach it before the next two lines have run.
                loadData(false);
                adapter = new MyCrowdfundingAdapter(getActivity(), datas, R.layout.item_my_crowd);
                listManagerView.setAdapter(adapter);
                // Called by the list when it wants more rows; the request carries the current
                // last_count.
                listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                    @Override
                    public void onLoadData() {
                        loadData(false);
                    }
                });
            }
        }
    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        } else {
            // last_count is passed unchanged even when isRefresh is true; MyCorwsourcingFragment
            // makes the same call with 2 in place of 1.
            UIHelp.doMyCrowd(isRefresh,last_count,1,handler);
        }
    }

    /**
     * Appends one page. A result that arrives while the list still shows its refresh spinner
     * counts as a refresh, so old rows are dropped and the count restarts: with 30 rows shown and
     * 10 returned, last_count ends at 10, not 40.
     */
    public void loadMore(List<MyCrowdModel> data) {
        if (listManagerView.getIsRefreshing()) {
            adapter.clear();
            last_count = 0;
            listManagerView.setRefreshing(false);
        }
        int count  = data.size();
        for (int i = 0; i <count; i++) {
            MyCrowdModel temp = data.get(i);
            adapter.add(temp);
        }
        adapter.notifyDataSetChanged();
        last_count = last_count+count;
        listManagerView.setFlag(false);
    }



    @Override
    public void onRefresh() {
        // Sets state 0 and then requests with isRefresh true. loadMore detects the refresh from
        // the list's own refreshing flag, not from this argument.
        handler.sendEmptyMessage(0);
        loadData(true);
    }
}
