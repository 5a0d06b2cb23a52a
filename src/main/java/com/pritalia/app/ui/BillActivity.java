/*
 * Lists BillModel items in a pull-to-refresh list, one page at a time from the offset kept in
 * last_count. On create it checks the network and the login state, then asks UIHelp.doBillList for
 * a page and passes it this activity's own handler. That handler turns each result code into a
 * list state, and for code 1 it appends the delivered list through loadMore. A refresh clears the
 * adapter and sets the offset back to zero before loading again.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.BilllistAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.BillModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    private ListManagerView listManagerView;
    private BilllistAdapter adapter;

    private Toolbar toolbar;

    /**
     * Left empty because this activity gives UIHelp its own handler field, whose handleMessage
     * dispatches the result codes.
     */
    @Override
    protected void loadCode(Message msg, int code) {

    }

    protected void initToolsBar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView)findViewById(R.id.tools_title)).setText(R.string.my_bill);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        initToolsBar();
        init();
    }

    /**
     * The list and adapter are wired up before any request is made. With no network it posts code
     * 3; when logged out it shows error type 7 and sends no request; otherwise it loads the first
     * page.
     */
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        listManagerView.setOnRefreshListener(this);
        // data is set by its field initializer when the activity is constructed, before onCreate
        // runs, so the adapter gets a non-null list even though the field is declared further
        // down.
        adapter = new BilllistAdapter(this,data,R.layout.item_bill);
        listManagerView.setAdapter(adapter);
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        }else {
            final boolean islogin= ((BaseApplication) getApplication()).islogin();
            if(!islogin){
                listManagerView.setErrorType(7);
            }else {
                loadData(false);
            }
        }
    }

    private List<BillModel> data= new ArrayList<>();

    /**
     * Count of items received so far, sent as the paging offset with each request. After two pages
     * of 10 items it is 20, so the next request asks from offset 20.
     */
    private int last_count = 0;

    @Override
    public void onRefresh() {
        adapter.clear();
        adapter.notifyDataSetChanged();
        last_count = 0;
        listManagerView.setRefreshing(false);
        loadData(true);
    }
    public void loadData(final boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        }else {
            UIHelp.doBillList(isRefresh,last_count,handler);
        }
    }

    //数据已返回
    public void loadMore(List<BillModel> data) {
        if(listManagerView.getIsRefreshing()){
            adapter.clear();
            last_count = 0;
            listManagerView.setRefreshing(false);
        }

        last_count = last_count + data.size();
        if (data.size()>0){
            for (int i = 0; i < data.size(); i++) {
                BillModel temp1 = data.get(i);
                adapter.add(temp1);
            }

            adapter.notifyDataSetChanged();
        }
        listManagerView.setFlag(false);
    }
    /**
     * Created during construction on the main thread, so posted results are handled on that
     * thread. Each code maps to a ListManagerView error type; code 1 also casts msg.obj to
     * List<BillModel> and appends it. Codes with no case, such as 4 or 7, are ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    Log.e("TAG", "toto");

                    loadMore((List<BillModel>) msg.obj);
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

}
