/*
 * Shows a paged, pull-to-refresh list of MyFinaceModel records fetched by UIHelp.doMyfinance with
 * type argument 3, sharing MykuaidaiAdapter rows with the other finance lists. onCreate takes the
 * application's handler, onCreateView just inflates, and onViewCreated keeps the view and calls
 * init. loadCode, which overrides the BaseFragment hook, maps each code to a ListManagerView state
 * and sends code 1 pages to loadMore. Because datas and last_count sit on the fragment, a rebuilt
 * view keeps them; last_count is the running total sent with each request and restarts at zero on
 * a refresh result.
 */
package com.pritalia.app.fragment.finace;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritalia.app.R;
import com.pritalia.app.adapter.MykuaidaiAdapter;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MyFinaceModel;
import com.pritalia.app.fragment.BaseFragment;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的易购
 */
public class MyYiGouFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;
    /**
     * Taken from BaseApplication rather than made here; every state code and request in this
     * fragment is posted to it.
     */
    private Handler handler;

    private boolean flag = false;
    private boolean isFoot = false;
    private MykuaidaiAdapter adapter;
    private List<MyFinaceModel> datas;
    private ListManagerView listManagerView;
    /**
     * Running row count: pages of 12 and 12 make it 24, and loadMore sets it to 0 when a refresh
     * reply comes in.
     */
    private int last_count = 0;

    private int status = -1;

    private boolean isOnie = false;

    /**
     * status keeps the latest code. Each handled code sets a list state, and any other code leaves
     * the list untouched.
     */
    @Override
    public void loadCode(Message msg, int code) {
        status = code;

        switch (code) {
            case 0:
                listManagerView.setErrorType(0);
                break;
            case 1:
                listManagerView.setErrorType(4);
                // Requires a non-null List<MyFinaceModel> in msg.obj for code 1, because the cast
                // is unchecked and loadMore reads size() at once.
                List<MyFinaceModel> datas_product = (List<MyFinaceModel>) msg.obj;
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
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has just made this fragment's own handler the application's one; read
        // it here, since the pager creates every tab before their views
        handler = ((BaseApplication) getActivity().getApplication()).getHandler();

    }

    /**
     * The inflated view is not kept by onCreateView, so it is stored here before init reads it.
     */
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
        // A null datas means the first pass and posts code 0. A later pass that already has rows
        // posts code 4, and an empty list posts neither.
        if (datas == null) {
            handler.sendEmptyMessage(0);
        } else if (datas != null && datas.size() > 0) {
            handler.sendEmptyMessage(4);
        }

        // Offline sets state 3 directly here, while loadData posts code 3 instead.
        if (!NetUtils.isConnected(getContext())) {
            listManagerView.setErrorType(3);
        } else {
            boolean islogin = ((BaseApplication) getActivity().getApplication()).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                // datas is built only on the first pass and kept afterwards; each init still wraps
                // it in a fresh adapter.
                if (datas == null) {
                    datas = new ArrayList<MyFinaceModel>();
                }
                adapter = new MykuaidaiAdapter(getActivity(), datas, R.layout.item_my_finance);
                listManagerView.setAdapter(adapter);
                listManagerView.setOnRefreshListener(this);
                listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                    @Override
                    public void onLoadData() {
                        loadData(false);
                    }
                });
                // The first page is requested once the adapter and listeners are in place.
                loadData(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(0);
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        } else {
            // Type argument 3 is what sets this list apart from the YiDai (2) and YiRong (1)
            // lists; last_count is sent unchanged on refresh.
            UIHelp.doMyfinance(isRefresh, last_count, 3, handler);
        }
    }

    /**
     * Adds one page of rows. If the list is still refreshing, the reply is a refresh: datas and
     * adapter are emptied and the count restarts. For example, 40 rows shown and 12 returned
     * leaves last_count at 12.
     */
    public void loadMore(List<MyFinaceModel> data) {
        if (listManagerView.getIsRefreshing()) {
            datas.clear();
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }

        // The count goes up before the rows are added; an empty page changes nothing but still
        // calls setFlag(false).
        last_count += data.size();

        for (int i = 0; i < data.size(); i++) {
            MyFinaceModel temp = data.get(i);
            adapter.add(temp);
        }
        adapter.notifyDataSetChanged();
        listManagerView.setFlag(false);

    }

    /**
     * Only inflates the shared list layout; setup happens in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }
}
