/*
 * Shows another invitation tab with the same list, refresh and paging flow as its siblings, but it
 * calls UIHelp.doInvitation with the value 3. init looks up the ListManagerView and attaches an
 * adapter over datas and the refresh and load-more listeners, then loads the first page. Each
 * reply is a message code on handler that sets the view's display state. On code 1, loadMore
 * appends the items and moves the last_count offset forward, or starts over when a refresh is
 * running.
 */
package com.pritalia.app.fragment.invitation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritalia.app.R;
import com.pritalia.app.adapter.inviation.EngineeringListAdapter;
import com.pritalia.app.bean.BaseInviationModel;
import com.pritalia.app.fragment.BaseFragment;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class TechnicalFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;

    private List<BaseInviationModel> datas = new ArrayList<>();

    private ListManagerView listManagerView;

    private EngineeringListAdapter adapter;

    private boolean flag = false;

    private int last_count = 0;

    /**
     * Set to each code the handler receives, so it is not limited to the three values the note
     * lists.
     */
    private int status = -1;//0正在加载，1加载成功，2加载失败

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Code 1 must carry a List of BaseInviationModel in obj because the cast is unchecked; codes 4
     * and above without a case only change status.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            int code = msg.what;

            status = code;

            switch (code) {

                case 0:

                    listManagerView.setErrorType(0);//正在加载
                    break;

                case 1://获取数据成功

                    listManagerView.setErrorType(4);

                    List<BaseInviationModel> data = (List<BaseInviationModel>) msg.obj;

                    loadMore(data);

                    break;

                case 2:

                    listManagerView.setErrorType(2);


                    break;

                case 3:

                    // loadData sends this code when there is no connection, so the spinner and the
                    // view's flag are reset before the no-network state is shown.
                    listManagerView.setRefreshing(false);

                    listManagerView.setFlag(false);

                    listManagerView.setErrorType(3);
                    break;

                case 5:

                    listManagerView.setErrorType(5);
                    break;

                case 6:

                    listManagerView.setErrorType(6);
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.view = view;

        init();
    }

    @Override
    public void loadCode(Message msg, int code) {

    }

    @Override
    protected void init() {

        listManagerView = (ListManagerView) view.findViewById(R.id.list);

        //初始化提示框
        if (datas == null) {

            handler.sendEmptyMessage(0);

        } else if (datas != null && datas.size() > 0) {

            handler.sendEmptyMessage(4);
        }


        if (!NetUtils.isConnected(getContext())) {

            // Without a connection no adapter or listeners are set here, so this view cannot
            // trigger loadData through swipe or load-more.
            listManagerView.setErrorType(3);

        } else {

            // Attaching the adapter before the listeners and the first request ensures loadMore
            // has an adapter once replies arrive.
            adapter = new EngineeringListAdapter(getActivity(), datas, R.layout.item_invitation);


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


    @Override
    public void onRefresh() {

        // The request is started first, and the loading code 0 is queued on handler after it.
        loadData(true);

        handler.sendEmptyMessage(0);

    }

    public void loadData(boolean isRefresh) {

        if (!NetUtils.isConnected(getActivity())) {

            handler.sendEmptyMessage(3);
        } else {

            // last_count is the offset, for example 30 after three pages of 10; isRefresh is
            // passed through as given.
            UIHelp.doInvitation(isRefresh, last_count, 3, handler);
        }
    }


    public void loadMore(List<BaseInviationModel> data) {

        // A refresh in progress means this batch replaces the old one: the list and adapter are
        // cleared and the offset starts again from 0.
        if (listManagerView.getIsRefreshing()) {

            datas.clear();

            adapter.clear();

            last_count = 0;

            listManagerView.setRefreshing(false);
        }

        // data must be non-null; after a refresh with 8 items, last_count ends at 8.
        last_count += data.size();

        for (int i = 0; i < data.size(); i++) {
            BaseInviationModel temp = data.get(i);
            Log.e("TAG 1", temp.toString());
            adapter.add(temp);
            // Notifying inside the loop means one change notification per added item.
            adapter.notifyDataSetChanged();
        }

        listManagerView.setFlag(false);

    }
}
