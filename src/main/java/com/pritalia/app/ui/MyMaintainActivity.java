/*
 * Lists the signed-in user's repair requests with pull-to-refresh and an action-bar entry for
 * adding a new one. Once the device is online and the user is logged in, init sets up the list,
 * adapter and refresh listener. loadData then fetches a page with the user id, token and an
 * offset, parses it into MyMaintainModel items and posts numbered messages to handler.
 * handleMessage sets the list view's state and passes pages to loadMore. For the empty case it
 * clears the old rows itself when a refresh is running. The inner adapter binds each row and opens
 * the detail screen on tap.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.BaseListAdapter;
import com.pritalia.app.adapter.ViewHolder;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MyMaintainModel;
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
 * 我的维修
 */
public class MyMaintainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private ListManagerView listManagerView;
    /**
     * Null until init passes the network and login checks; the overlay click handler uses that to
     * choose between rerunning init and reloading.
     */
    private MyMaintainAdapter adapter;
    /**
     * Created in init only after both checks pass, then handed to the adapter as its backing list.
     */
    private List<MyMaintainModel> datas;
    private boolean flag = false;
    /**
     * Offset for the next page: items appended since the last refresh reset.
     */
    private int last_count = 0;
    private boolean isFoot = false;

    /**
     * The layout must be set before initToolsBar and init look up views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        initToolsBar();
        init();
    }

    /**
     * Offline, this posts message 3 without a request. A refresh always asks from offset 0. Other
     * calls continue from last_count, which is reset only when results arrive.
     */
    public void loadData(final boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            String url = "https://www.app.example/api/myself/maintain";
            RequestParams params = new RequestParams(url);
            if (isRefresh == true) {
                params.addBodyParameter("last_count", "0");
            } else {
                params.addBodyParameter("last_count", "" + last_count);
            }
            String userid = PreferencesHelper.getInstance().getString("USERID");
            String token = PreferencesHelper.getInstance().getString("TOKEN");
            params.addHeader("userid", userid);
            params.addHeader("token", token);
            Log.e("last_count", last_count + "   " + url);
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("Result >>>>",result);
                    // Server codes 5 and 6 are both treated as an empty result and post message 6.
                    // Any other code that isErrcode rejects shows the load-error layout.
                    if (JsonUtil.getErrcode(result)==5){
                        handler.sendEmptyMessage(6);
                    }else if (JsonUtil.getErrcode(result)==6){
                        handler.sendEmptyMessage(6);
                    }else if (JsonUtil.isErrcode(result)){
                        if (JsonUtil.isErrcode(result)){
                            try {
                                List<MyMaintainModel> data = new ArrayList<>();
                                JSONArray jImags = JsonUtil.getArray(result);
                                // An empty first page or an empty refresh shows the empty layout.
                                // An empty later page posts message 5, which handleMessage ignores,
                                // so the list stays as it is.
                                if (jImags.length()==0&&(isRefresh||last_count==0)){
                                    handler.sendEmptyMessage(6);
                                }else if (jImags.length()==0){
                                    handler.sendEmptyMessage(5);
                                }else{
                                    for (int i = 0; i < jImags.length(); i++) {
                                        // getString and getInt throw on missing keys. The catch
                                        // turns any failure on this page into message 2, and no
                                        // rows are added.
                                        JSONObject jo = jImags.getJSONObject(i);
                                        MyMaintainModel temp = new MyMaintainModel();
                                        temp.setTitle(jo.getString("title"));
                                        temp.setId(jo.getInt("id"));
                                        temp.setDate(jo.getString("date"));
                                        temp.setTag(jo.getInt("tag"));
                                        // The progress list is kept as the raw string from the
                                        // JSON.
                                        temp.setProgressList(jo.getString("progresslist"));
                                        temp.setType(jo.getInt("type"));
                                        data.add(temp);
                                    }
                                    // Carries the page in obj. loadMore decides between replacing
                                    // and appending from the list view's refresh state, not from
                                    // isRefresh.
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = data;
                                    handler.sendMessage(message);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(2);
                            }

                        }
                    }else{
                        handler.sendEmptyMessage(2);
                    }
                }

                // Transport failures show the load-error layout; cancel and finish do nothing.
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
     * Example: 10 rows are shown and a refresh returns 3. The adapter is cleared, last_count
     * becomes 0 and then 3, and a later page of 3 makes it 6.
     */
    public void loadMore(List<MyMaintainModel> data) {
        // Queues message 4, which runs hideLayout again after the current message has been
        // handled.
        handler.sendEmptyMessage(4);
        if (listManagerView.getIsRefreshing()) {
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        last_count += data.size();
        // An empty list skips the notification, but the reset above and the last_count update
        // still apply.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                MyMaintainModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
        flag = false;
    }

    /**
     * Called by the swipe gesture. It shows the loading state and then asks for the first page.
     */
    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(0);
        loadData(true);
    }

    /**
     * Created with the activity on the main thread, so it binds to the main looper. Every list and
     * adapter change requested from the network callback runs there.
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
                    hideLayout();
                    loadMore((List<MyMaintainModel>) msg.obj);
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
                // Code 5 (an empty later page) leaves the list and overlay unchanged; codes 7 and
                // 8 likewise do nothing.
                case 5:
                    break;
                case 6:
                    // An empty result during a pull-to-refresh must drop the old rows and stop the
                    // spinner here, because no message 1 follows to let loadMore do it.
                    if (listManagerView.getIsRefreshing()) {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        last_count = 0;
                        isFoot = false;
                        listManagerView.setRefreshing(false);
                    }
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
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.my_maintain);
    }

    /**
     * Tapping the overlay layout retries from the current offset, or repeats this setup while no
     * adapter exists yet. When the user is not logged in,
     * error type 7 is shown, no adapter is set and the refresh listener is not registered.
     */
    @Override
    protected void init() {
        // The click listener is registered before the checks, so the overlay can retry even when
        // setup stops early.
        listManagerView = (ListManagerView) findViewById(R.id.list);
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
        } else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                // The adapter is attached before the request is sent; results still reach it only
                // through handler messages.
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                datas = new ArrayList<>();
                adapter = new MyMaintainAdapter(this, datas, R.layout.item_my_maintain);
                listManagerView.setAdapter(adapter);
                loadData(false);
            }
        }
    }

    /**
     * Inflates menu_maintain, whose action_add item is handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maintain, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens the add screen for action_add. Every item, including that one, is still passed to the
     * base implementation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            startActivity(new Intent(this, AddMaintainActivity.class));
        }
        return super.onOptionsItemSelected(item);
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

    /**
     * Row binder for repair requests. As an inner class it reaches the activity's resources for
     * the status strings.
     */
    class MyMaintainAdapter extends BaseListAdapter<MyMaintainModel>{

        public MyMaintainAdapter(Context context, List<MyMaintainModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }



        /**
         * Status 1 maps to maintain_ing and 2 to maintain_end; any other value sets no text on
         * item_tag. The entity parameter is final, so the click listener opens the detail screen
         * for this row's id, using the adapter's context.
         */
        @Override
        public void convert(ViewHolder holder, final MyMaintainModel entity) {
            holder.setText(R.id.item_title,entity.getTitle());
            holder.setText(R.id.item_date,entity.getDate());
            int status = entity.getStatus();
            switch (status){
                case 1:
                    holder.setText(R.id.item_tag,MyMaintainActivity.this.getResources().getString(R.string.maintain_ing));
                    break;
                case 2:
                    holder.setText(R.id.item_tag,MyMaintainActivity.this.getResources().getString(R.string.maintain_end));
                    break;
            }
            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(MyMaintainInfoActivity.newIntent(context,entity.getId()));
                }
            });

        }
    }
}
