/*
 * Shows the signed-in user's leased goods in a two-column grid with pull-to-refresh. init builds
 * the adapter over the datas list before any checks. Then, when the device is online and the user
 * is logged in, it shows the loading state and fetches the first page. loadData sends the user id,
 * token and an offset, parses the JSON array into GoodsModel items and posts numbered messages to
 * handler. handleMessage maps each code to a list-view state and passes pages to loadMore, which
 * appends them and grows last_count, clearing first while a refresh is in progress.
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
import com.pritalia.app.adapter.MyLeaseAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyLeaseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private Toolbar toolbar;
    private ListManagerView listManagerView;
    private MyLeaseAdapter adapter;
    /**
     * Initialised at the field so the adapter built in init always has a list, even when the
     * network or login check fails.
     */
    private List<GoodsModel> datas = new ArrayList<>();
    /**
     * Items appended since the last refresh reset; sent as the offset on non-refresh requests.
     */
    private int last_count=0;
    private boolean isFoot=false;
    private int minCount=4;
    @Override
    protected void loadCode(Message msg, int code) {

    }
    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView)findViewById(R.id.tools_title)).setText(R.string.my_lease);

    }
    /**
     * The adapter and refresh listener are set up before the network and login checks, so swiping
     * still reaches onRefresh after an offline or logged-out start.
     */
    @Override
    protected void init() {
        listManagerView  = (ListManagerView)findViewById(R.id.list);
        // Type 1 and two columns prepare the list view for a grid of item_equiment rows.
        listManagerView.setType(1);
        listManagerView.setNumColumns(2);
        listManagerView.setOnRefreshListener(this);
        adapter = new MyLeaseAdapter(this, datas, R.layout.item_equiment);
        listManagerView.setAdapter(adapter);
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        }else{
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                handler.sendEmptyMessage(0);
                // The adapter is set before any request is sent. The result is delivered through
                // the handler after init returns.
                loadData(false);
            }
        }

    }

    /**
     * setContentView must come first, because initToolsBar and init look up views in the inflated
     * layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girdview_list);
        initToolsBar();
        init();
    }
    @Override
    public void onRefresh() {
        // Order matters when offline. Message 0 is posted first and loadData then posts message 3,
        // so the no-network layout replaces the loading state.
        handler.sendEmptyMessage(0);
        loadData(true);
    }
    /**
     * Offline, this posts message 3 and returns without a request. Otherwise it sends last_count
     * as 0 for a refresh, or the current count for a next page.
     */
    public void loadData(final boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            String url = "https://www.app.example/api/myself/mylesase";
            RequestParams params = new RequestParams(url);
            if (isRefresh==true){
                params.addBodyParameter("last_count", "0");
            }else{
                params.addBodyParameter("last_count", "" + last_count);
            }

            // The stored user id and token are read on each call and sent as request headers.
            String userid  =  PreferencesHelper.getInstance().getString("USERID");
            String token  =  PreferencesHelper.getInstance().getString("TOKEN");
            params.addHeader("userid", userid);
            params.addHeader("token", token);
            Log.e("last_count",last_count+"   "+url);
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("TAG","onSuccess: >>>> "+result);
                    // Server code 5 maps to message 5 and code 6 to the empty layout. Any other
                    // code that isErrcode rejects goes to the load-error layout.
                    if (JsonUtil.getErrcode(result)==5){
                        handler.sendEmptyMessage(5);
                    }else if (JsonUtil.getErrcode(result)==6){
                        handler.sendEmptyMessage(6);
                    }else if (JsonUtil.isErrcode(result)){
                        try {
                            Log.e("MSG", JsonUtil.getMsg(result));
                            List<GoodsModel> data = new ArrayList<>();
                            JSONArray jImags = JsonUtil.getArray(result);
                            // An empty first page shows the empty layout (type 6). An empty later
                            // page shows error type 5. A refresh counts as a first page and clears
                            // the old items through message 1 before the empty layout.
                            if (jImags.length()==0&&(isRefresh||last_count==0)){
                                if (isRefresh){
                                    // The empty list adds nothing, so after loadMore's reset
                                    // last_count ends at 0.
                                    handler.obtainMessage(1, data).sendToTarget();
                                }
                                handler.sendEmptyMessage(6);
                            }else if (jImags.length()==0){
                                handler.sendEmptyMessage(5);
                            }else{
                                for (int i = 0; i < jImags.length(); i++) {
                                    JSONObject jo = jImags.getJSONObject(i);
                                    GoodsModel temp = new GoodsModel();
                                    // Every key is required. A missing one throws JSONException,
                                    // which is caught below as message 2, and the whole page is
                                    // dropped.
                                    temp.setId(jo.getInt("id"));
                                    temp.setName(jo.getString("name"));
                                    temp.setType(jo.getInt("type"));
                                    temp.setPrice(jo.getString("price"));
                                    temp.setNumber(jo.getString("number"));
                                    temp.setStock(jo.getInt("stock"));
                                    temp.setUrl(jo.getString("url"));
                                    data.add(temp);
                                }
                                // No arg1 is set; handleMessage here does not tell refresh pages
                                // apart from paging results.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = data;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }

                    }else{
                        handler.sendEmptyMessage(2);
                    }

                }

                // Network or server failures show the load-error layout; cancel and finish do
                // nothing.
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
     * While the refresh spinner shows, this clears both the field list and the adapter and resets
     * the offset before appending, so a refresh replaces the content. Example: 8 items shown, a
     * refresh returns 4, and the result is 4 items with last_count 4.
     */
    public void loadMore(List<GoodsModel> data) {
        if (listManagerView.getIsRefreshing()) {
            datas.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
            last_count=0;
            isFoot=false;
            listManagerView.setRefreshing(false);
        }
        last_count+=data.size();
        for (int i = 0; i < data.size(); i++) {
            GoodsModel temp = data.get(i);
            Log.e("TAG 1", temp.toString());
            adapter.add(temp);
            // Notifies once per added item rather than once after the loop. An empty page causes
            // no notification beyond the one in the reset above.
            adapter.notifyDataSetChanged();
        }
        // Resets the list view's flag after each page is handled, including an empty one.
        listManagerView.setFlag(false);
    }

    /**
     * Created with the activity on the main thread, so it binds to the main looper. Every view and
     * adapter change posted from the network callback runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {
                case 0:
                    showLoad();
                    break;
                // Hides the overlay before appending. The empty-refresh path also lands here,
                // where loadMore only clears.
                case 1:
                    hideLayout();
                    loadMore((List<GoodsModel>) msg.obj);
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
                case 5:
                    listManagerView.setErrorType(5);
                    break;
                case 6:
                    listManagerView.setErrorType(6);
                    break;
                // Code 7 is accepted but does nothing; unlisted codes are ignored too.
                case 7:
                    break;

            }
        }
    };
    public void showNotNet(){
        listManagerView.setErrorType(3);
    }

    public void showLoadError(){
        listManagerView.setErrorType(2);
    }

    public void showLoad(){
        listManagerView.setErrorType(0);
    }

    public void hideLayout(){
        listManagerView.setErrorType(4);
    }


}
