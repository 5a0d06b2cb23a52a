/*
 * Lists the current user's competitive entries with pull-to-refresh and load-more paging. init
 * checks the connection and login, then wires the adapter and callbacks and starts the first load.
 * loadData fetches a page over HTTP with xUtils, sending the offset as last_count and the stored
 * user id and token as headers, and turns the JSON reply into handler codes. The handler maps each
 * code to a ListManagerView state and passes page data to loadMore, which appends the items and
 * advances last_count.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.MyCompetitiveAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.BaseInviationModel;
import com.pritalia.app.util.JSONHelper;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyCompetitiveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener  {
    private Toolbar toolbar;
    private ListManagerView listManagerView;
    /**
     * Created in init once the user is logged in and passed to the adapter; it stays null
     * otherwise.
     */
    private List<BaseInviationModel> datas;
    private boolean flag = false;
    private MyCompetitiveAdapter adapter;
    /**
     * Offset of the next page: the number of items appended since the last refresh.
     */
    private int last_count = 0;
    private boolean isFoot = false;
    /**
     * 页面一进来就加载
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        initToolsBar();
        init();
    }
    /**
     * 加载数据
     *
     * @param isRefresh 是否下拉刷新
     */
    public void loadData(final boolean isRefresh) {
        // Code 3 goes through the handler, which calls showNotNet.
        if (!NetUtils.isConnected(this)) {//判断网络
            handler.sendEmptyMessage(3);
        } else {
            String url="http://www.recruit-site.example/api/myself/competitive";
            RequestParams params = new RequestParams(url);
            // A refresh always asks for offset 0, so the first page comes back even though
            // last_count still holds the old count until loadMore resets it.
            if(isRefresh){
                params.addBodyParameter("last_count", "0");
            }else{
                params.addBodyParameter("last_count", "" + last_count);
            }
            String userid= PreferencesHelper.getInstance().getString("USERID");
            String token=PreferencesHelper.getInstance().getString("TOKEN");
            params.addHeader("userid",userid);
            params.addHeader("token",token);
            Log.e("last_count",last_count+"   "+url);

            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String s) {
                    // Returning false ignores any cached reply, so only the network response is
                    // used.
                    return false;
                }

                @Override
                public void onSuccess(String s) {
                    // Server errcodes 5 and 6 are forwarded as the same handler codes before the
                    // general errcode check.
                    if(JsonUtil.getErrcode(s)==5){
                        handler.sendEmptyMessage(5);
                    }else if(JsonUtil.getErrcode(s)==6){
                        handler.sendEmptyMessage(6);
                    }else if(JsonUtil.isErrcode(s)){
                        try {
                            JSONArray jImags=JsonUtil.getArray(s);
                            // An empty page means different things depending on position: at
                            // offset 0 or on a refresh it sends code 6, otherwise code 5. For
                            // example, after 20 items a further empty page sends 5 and keeps what
                            // is loaded, while an empty refresh sends 6, which the handler uses to
                            // clear the list.
                            if(jImags.length()==0&&(isRefresh||last_count==0)){
                                handler.sendEmptyMessage(6);
                            }else if(jImags.length()==0){
                                handler.sendEmptyMessage(5);
                            }else{
                                // Parsed items travel to the handler as message 1, with the list
                                // in obj.
                                List<BaseInviationModel> data=(List<BaseInviationModel>)JSONHelper.parseCollection(jImags, List.class, BaseInviationModel.class);
                                Message message=new Message();
                                message.what=1;
                                message.obj=data;
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }else{
                        handler.sendEmptyMessage(2);
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }



    /**
     * 加载更多
     *
     * @param data
     */
    public void loadMore(List<BaseInviationModel> data) {
        // If a refresh is in progress, the page replaces the list: the adapter is emptied and the
        // offset restarts at 0 before the new items are counted. E.g. a last_count of 30 followed
        // by a refresh page of 10 ends at 10.
        if(listManagerView.getIsRefreshing()){
            adapter.clear();
            last_count=0;
            isFoot=false;
            listManagerView.setRefreshing(false);
        }
        // Advanced even for an empty list, which then adds 0.
        last_count=last_count+data.size();
        if(data.size()>0){
            for(int i=0;i<data.size();i++){
                BaseInviationModel temp=data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
        listManagerView.setFlag(false);
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // Code 0 puts the view into its loading state before the request is sent.
        handler.sendEmptyMessage(0);
        loadData(true);
    }

    @Override
    protected void loadCode(Message msg, int cole) {

    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView titleTextView = (TextView) findViewById(R.id.tools_title);
        titleTextView.setText(R.string.my_compettitive);
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        listManagerView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null adapter means init stopped at the network or login check, so init is run
                // again; otherwise a tap requests the next page with isRefresh false.
                if (adapter == null) {
                    init();
                } else {
                    loadData(false);
                }
            }
        });
        if (!NetUtils.isConnected(this)) {//判断网络
            handler.sendEmptyMessage(3);
        } else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {
                // Set directly rather than through the handler, so nothing else changes in this
                // case.
                listManagerView.setErrorType(7);
            } else {
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                datas = new ArrayList<>();
                // The request is sent before the adapter is created, but its result is posted to
                // handler and handled only after init returns on the main thread, by which time
                // the adapter is set.
                loadData(false);
                adapter = new MyCompetitiveAdapter(this, datas, R.layout.item_invitation);
                listManagerView.setAdapter(adapter);
                listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                    @Override
                    public void onLoadData() {
                        loadData(false);
                    }
                });

            }
        }
    }

    /**
     * Created on the main thread, so it dispatches there; loadData's callback posts to it, and all
     * view and adapter changes happen on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int code = msg.what;
            switch (code) {
                case 1:
                    hideLayout();
                    loadMore((List<BaseInviationModel>) msg.obj);
                    break;
                case 4:
                    hideLayout();
                    break;
                case 0:
                    showLoad();
                    break;
                case 3:
                    showNotNet();
                    break;
                case 2:
                    showLoadError();
                    break;
                case 5:
                    listManagerView.setErrorType(5);
                    break;
                case 6:
                    // Code 6 during a refresh empties the list and resets the offset, so the empty
                    // state shown matches the empty reply.
                    if(listManagerView.getIsRefreshing()){
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        last_count=0;
                        listManagerView.setRefreshing(false);
                    }
                    listManagerView.setErrorType(6);
                    break;
            }
        }

    };

    /*
    没有网络
     */
    public void showNotNet() {
        listManagerView.setErrorType(3);
    }
    /*
    加载失败
     */
    public void showLoadError() {
        listManagerView.setErrorType(2);
    }
    /*
    正在加载
     */
    public void showLoad() {
        listManagerView.setErrorType(0);
    }
    public void hideLayout() {
        listManagerView.setErrorType(4);
    }
}
