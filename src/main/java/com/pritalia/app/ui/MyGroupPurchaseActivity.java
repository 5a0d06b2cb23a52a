/*
 * Shows the signed-in user's group-purchase items in a two-column grid that loads page by page
 * from the server. onCreate sets the layout, then the toolbar, then init, which builds the adapter
 * and, when online and logged in, starts the first load. loadData sends the request with the count
 * of items already shown and turns each outcome into a message code. The handler maps each code to
 * a status layout or to loadMore. loadMore appends a page and advances last_count, the only paging
 * state kept between requests.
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
import com.pritalia.app.adapter.MyGroupPurchaseAdapter;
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

/**
 * 我的团购
 */
public class MyGroupPurchaseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private ListManagerView listManagerView;
    /**
     * Backing list handed to the adapter at construction; loadMore clears it together with the
     * adapter on refresh.
     */
    private List<GoodsModel> datas = new ArrayList<>();
    private MyGroupPurchaseAdapter adapter;
    private boolean flag = false;
    /**
     * Offset sent as last_count on non-refresh requests: the number of items appended since the
     * last reset. After pages of 10 and 6 it is 16, so the next request asks from 16.
     */
    private int last_count = 0;
    private boolean isFoot = false;
    private int minCount = 4;

    /**
     * Created as a field, so it is tied to the looper of the thread building the activity; every
     * view change from the request callback is posted here as a message whose what selects the
     * action.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {
                case 0:
                    showLoad();
                    break;
                case 1:
                    // Hides the status layout before appending, so an arriving page also ends a
                    // loading or error state.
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
        // The action bar's own title is emptied and the title text goes into the tools_title view
        // instead.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolsBarTitle = (TextView) findViewById(R.id.tools_title);
        toolsBarTitle.setText(R.string.my_group_purchase);

    }

    @Override
    protected void init() {
        // The adapter is attached before the network and login checks, so the grid exists even
        // when no request is made.
        listManagerView = (ListManagerView) findViewById(R.id.list) ;
        listManagerView.setType(1);
        listManagerView.setNumColumns(2);
        listManagerView.setOnRefreshListener(this);
        adapter = new MyGroupPurchaseAdapter(this, datas, R.layout.item_group_buy);
        listManagerView.setAdapter(adapter);
        // 网络请求
        if (!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        }  else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            // A logged-out user gets error type 7 set directly, and no request is sent.
            if (!islogin){
                listManagerView.setErrorType(7);
            } else {
                handler.sendEmptyMessage(0);
                loadData(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girdview_list);
        initToolsBar();
        init();
    }

    @Override
    public void onRefresh() {
        // The request sends last_count 0, but the field itself is only reset in loadMore, when the
        // refreshed page arrives while the view still reports refreshing. Message 0 goes first, so
        // an offline refresh ends on the no-network layout.
        handler.sendEmptyMessage(0);
        loadData(true);
    }


    public void loadData(final boolean isRefresh){
        if (!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        } else {
            String url = "https://www.shop.example/api/myself/central";
            RequestParams params = new RequestParams(url);
            if (isRefresh){
                params.addBodyParameter("last_count", "0");
            } else {
                // Non-refresh requests continue from last_count; a refresh always asks from 0.
                params.addBodyParameter("last_count", last_count+"");
            }
            String userid = PreferencesHelper.getInstance().getString("USERID");
            String token =  PreferencesHelper.getInstance().getString("TOKEN");
            // User id and token from preferences go in as headers on every request.
            params.addHeader("userid", userid);
            params.addHeader("token", token);
            Log.e("last_count", last_count+"   "+url);
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Errcode 5 sets layout 5 and, when the adapter holds nothing yet, layout 6
                    // right after; errcode 6 sets layout 6 alone. Only a response passing
                    // isErrcode is parsed; any other ends on showLoadError.
                    if (JsonUtil.getErrcode(result) == 5){
                        handler.sendEmptyMessage(5);
                        if (adapter.getCount()< 1){
                            handler.sendEmptyMessage(6);
                        }
                    } else if ( JsonUtil.getErrcode(result)== 6){
                        handler.sendEmptyMessage(6);
                    } else if ( JsonUtil.isErrcode(result)){
                        try {
                            Log.e("MSG",JsonUtil.getMsg(result));
                            List<GoodsModel> data = new ArrayList<GoodsModel>();
                            JSONArray jImags = JsonUtil.getArray(result);
                            // An empty array sends 6 when nothing has been loaded yet and 5 when
                            // earlier pages exist. A refresh counts as a first page and clears the
                            // old items through message 1 before the empty layout.
                            if (jImags.length() == 0 && (isRefresh || last_count == 0)){
                                if (isRefresh){
                                    handler.obtainMessage(1, data).sendToTarget();
                                }
                                handler.sendEmptyMessage(6);
                            } else if (jImags.length() == 0){
                                handler.sendEmptyMessage(5);
                            } else {
                                // Each element needs id, title, url, accumulate_money,
                                // tiem_temaining and schedule. A missing or mistyped key throws
                                // JSONException, the partly built page is dropped and message 2 is
                                // sent instead.
                                for (int i=0; i<jImags.length(); i++){
                                    JSONObject jo  = jImags.getJSONObject(i);
                                    GoodsModel temp = new GoodsModel();
                                    temp.setId(jo.getInt("id"));
                                    temp.setName(jo.getString("title"));
                                    temp.setUrl(jo.getString("url"));
                                    temp.setNowMoney(jo.getString("accumulate_money"));
                                    temp.setTimeRemaining(jo.getString("tiem_temaining"));
                                    temp.setSchedule(jo.getString("schedule"));
                                    data.add(temp);
                                }
                                Message message = new Message();
                                message.what = 1;
                                message.obj = data;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request shows the load-error layout; a cancelled one sends nothing,
                    // so the layout stays as it was.
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public boolean onCache(String result) {
                    // Returning false means the cached copy is not taken as the result.
                    return false;
                }

            });
        }
    }

    public void loadMore(List<GoodsModel> data){
        // The swipe refresh state marks this page as a replacement. The old items go, the offset
        // restarts at 0 and the spinner stops before the new page is added.
        if (listManagerView.getIsRefreshing()){
            datas.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        // The offset grows by the page size, so an empty page leaves it unchanged.
        last_count+=data.size();
        for (int i=0; i<data.size(); i++){
            GoodsModel temp = data.get(i);
            Log.e("TAG 1", temp.toString());
            adapter.add(temp);
            adapter.notifyDataSetChanged();
        }
        listManagerView.setFlag(false);
    }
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
