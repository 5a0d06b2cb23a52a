/*
 * Shows the signed-in user's tender list as a paged list with pull-to-refresh. init checks the
 * network and the login state, then loadData requests a page. Each request carries the user id and
 * token headers and the number of items already shown. The network callback turns the JSON array
 * into models and posts numbered messages to handler. handleMessage switches the list view's state
 * and hands new pages to loadMore, which appends them and advances last_count, clearing first
 * while a refresh is in progress.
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
import com.pritalia.app.adapter.MyInvitationAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.BaseInviationModel;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的应标
 */
public class MyInvitationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener  {

    private Toolbar toolbar;
    private ListManagerView listManagerView;
    private MyInvitationAdapter adapter;
    /**
     * Backing list given to the adapter when init creates it; stays null when init stops at the
     * network or login check.
     */
    private List<BaseInviationModel> datas;
    private boolean flag=false;
    /**
     * Number of items appended since the last refresh reset, sent as last_count on non-refresh
     * requests so the server returns the next page. Example: after pages of 10 and 10 items, the
     * next request sends 20.
     */
    private int last_count=0;
    private boolean isFoot=false;

    /**
     * The layout must be set first, because initToolsBar and init look up the toolbar, title and
     * list views by id in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        initToolsBar();
        init();
    }
    /**
     * Offline, this only posts message 3 and sends nothing. For a refresh the offset is sent as 0,
     * but last_count itself is reset only later, in loadMore, when the result arrives.
     */
    public void loadData(final boolean isRefresh){
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            String url = "https://www.app.example/api/myself/tender";
            RequestParams params = new RequestParams(url);
            if (isRefresh==true){
                params.addBodyParameter("last_count","0");
            }else {
                params.addBodyParameter("last_count","" + last_count);
            }
            // The stored user id and token are read on every call and sent as headers, so a new
            // login is used on the next load.
            String userid  =  PreferencesHelper.getInstance().getString("USERID");
            String token  =  PreferencesHelper.getInstance().getString("TOKEN");
            params.addHeader("userid", userid);
            params.addHeader("token", token);
            Log.e("last_count", last_count + "   " + url);
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Server code 5 posts message 5, which handleMessage ignores. Code 6 sets the
                    // empty layout directly instead of going through the handler. Any other code
                    // that isErrcode rejects ends in message 2.
                    if (JsonUtil.getErrcode(result)==5){
                        handler.sendEmptyMessage(5);
                    }else if (JsonUtil.getErrcode(result)==6){
                        listManagerView.setErrorType(6);
                    }else if (JsonUtil.isErrcode(result)) {
                        try {

                            List<BaseInviationModel> data = new ArrayList<>();
                            JSONArray jImags = JsonUtil.getArray(result);
                            Log.e("MSG", JsonUtil.getMsg(result));
                            // An empty array while nothing is shown goes straight to the empty
                            // layout. An empty later page still posts message 1 with an empty
                            // list, which loadMore treats as adding nothing.
                            if (jImags.length() == 0 && last_count == 0) {
                                handler.sendEmptyMessage(6);
                            } else {
                                for (int i = 0; i < jImags.length(); i++) {
                                    JSONObject jo = jImags.getJSONObject(i);
                                    BaseInviationModel temp = new BaseInviationModel();
                                    // getString and getInt throw on a missing key, so one bad row
                                    // sends the whole page into the catch below and message 2.
                                    temp.setTitle(jo.getString("title"));
                                    temp.setId(jo.getInt("id"));
                                    temp.setStatus(jo.getString("status"));
                                    temp.setEndtime(jo.getString("enddate"));
                                    temp.setReleasetime(jo.getString("startdate"));
                                    temp.setPromulgator(jo.getString("promulgator"));
                                    temp.setType(jo.getInt("type"));
                                    data.add(temp);

                                }
                                Message message = new Message();
                                message.what = 1;
                                // arg1 marks whether this page answers a refresh, so handleMessage
                                // can drop a paging result that lands during a pull-to-refresh.
                                message.arg1 = isRefresh ? 1 : 0;
                                message.obj = data;
                                handler.sendMessage(message);
                                // Covers a refresh that returns nothing after items were shown.
                                // Message 1 first lets loadMore clear the old items, then message
                                // 6 shows the empty layout. Example: 15 items shown, the refresh
                                // returns [], the list is cleared, last_count becomes 0 and the
                                // empty layout appears.
                                if (isRefresh && data.isEmpty()) {
                                    handler.sendEmptyMessage(6);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }else {
                        handler.sendEmptyMessage(2);
                    }
                }

                // Transport failures and errors raised while handling the response both end in the
                // load-error layout.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public boolean onCache(String result) {
                    return false;
                }
            });
        }
    }

    /**
     * Runs for message 1 on the handler's thread. While the refresh spinner is active, the old
     * items are dropped and the offset restarts before the new page is added, so a refresh
     * replaces the list instead of extending it.
     */
    public void loadMore(List<BaseInviationModel> data) {
        if (listManagerView.getIsRefreshing()) {
            adapter.clear();
            last_count=0;
            isFoot=false;
            listManagerView.setRefreshing(false);
        }
        // Added after any reset above, so after a refresh last_count equals the refreshed page's
        // size. Example: 0 + 10 = 10.
        last_count+=data.size();
        if (data.size()>0){
            for (int i = 0; i < data.size(); i++) {
                BaseInviationModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
        flag=false;
    }
    /**
     * Called by the swipe gesture. It shows the loading state and requests the first page again.
     */
    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(0);
        loadData(true);
    }

    /**
     * Created while the activity is constructed on the main thread, so this no-argument Handler
     * binds to the main looper. Every list-view and adapter change below runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {
                case 0:
                    showLoad();
                    break;
                case 1:
                    // Drops a non-refresh page (arg1 0) that arrives while a pull-to-refresh is
                    // running, so it is not appended and then wiped. The refresh's own page
                    // follows with arg1 1.
                    if (msg.arg1 == 0 && listManagerView.getIsRefreshing()) {
                        break;
                    }
                    hideLayout();
                    Log.e("TAG", "toto");
                    loadMore((List<BaseInviationModel>) msg.obj);
                    break;
                case 2:
                    showLoadError();
                    break;
                case 3:
                    showNotNet();
                    break;
                case 4:
                    hideLayout();
                    break;
                // Codes 5, 7 and 8 have no effect here.
                case 5:
                    break;
                case 6:
                    listManagerView.setErrorType(6);
                    break;
                case 7:
                    break;
                case 8:
                    break;
            }
        }
    };

    @Override
    protected void loadCode(Message msg, int cole) {

    }
    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView)findViewById(R.id.tools_title)).setText(R.string.my_invitation);
    }

    /**
     * When offline or not logged in, no adapter is created, so a tap on the overlay calls init
     * again and retries the whole setup instead of loading a page.
     */
    @Override
    protected void init() {
        listManagerView  = (ListManagerView)findViewById(R.id.list);
        listManagerView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    init();
                } else {
                    loadData(false);
                }
            }
        });
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        }else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                datas = new ArrayList<>();
                // The adapter is created after the request is sent. Results reach it only through
                // handler messages, which run after init returns, so it exists by then.
                loadData(false);
                adapter = new MyInvitationAdapter(this, datas, R.layout.item_invitation);
                listManagerView.setAdapter(adapter);
                // Called by the list view when it wants the next page; the request continues from
                // the current last_count.
                listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                    @Override
                    public void onLoadData() {
                        loadData(false);
                    }
                });

            }

        }
    }

    public void showNotNet() {
        listManagerView.setErrorType(3);
    }

    public void showLoadError() {
        listManagerView.setErrorType(2);
    }

    public void showLoad() {
        listManagerView.setErrorType(0);
    }

    public void hideLayout() {
        listManagerView.setErrorType(4);
    }
}
