/*
 * Shows the signed-in user's collected items in a two-column grid, fetched page by page from the
 * server. The flow matches the group-purchase screen. onCreate sets the layout, toolbar and init,
 * and init attaches the adapter and, when online and logged in, sends the first request. loadData
 * turns each outcome into a handler message, and loadMore appends pages while last_count tracks
 * the offset for the next request. Unlike that screen, an empty array is handed to loadMore as an
 * ordinary page, and a cancelled request shows the load-error layout.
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
import com.pritalia.app.adapter.MyInventoryCollectAdapter;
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
 *  我的收藏
 */
public class MyInventoryCollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private ListManagerView listManagerView;
    /**
     * Backing list given to the adapter; it is cleared together with the adapter when a refreshed
     * page arrives.
     */
    private List<GoodsModel> datas = new ArrayList<>();
    private MyInventoryCollectAdapter adapter;
    /**
     * Items appended since the last reset, sent as last_count for the next page. A refresh sends 0
     * instead, and the field itself resets in loadMore.
     */
    private int last_count = 0;

    /**
     * Built as a field on the thread creating the activity, so request outcomes reach the views
     * through this switch as message codes.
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
                    // Hides the status layout before appending, so an arriving page also ends a
                    // loading state.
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
            }
        }
    };

    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is emptied so that only the tools_title view shows text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolsBarTitle = (TextView) findViewById(R.id.tools_title);
        toolsBarTitle.setText(R.string.my_collerct);
    }

    @Override
    protected void init() {

        listManagerView = (ListManagerView) findViewById(R.id.list);
        // Grid setup and the adapter come before the checks, so the list exists even when offline
        // or logged out.
        listManagerView.setType(1);
        listManagerView.setNumColumns(2);
        listManagerView.setOnRefreshListener(this);
        adapter = new MyInventoryCollectAdapter(this, datas, R.layout.item_equiment);
        listManagerView.setAdapter(adapter);
        // 网络请求
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {
                // When not logged in, error type 7 is set directly and nothing is requested.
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
        // Message 0 is queued before loadData, so an offline refresh ends on the no-network layout
        // from message 3.
        handler.sendEmptyMessage(0);
        loadData(true);
    }


    public void loadData(final boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            String url = "https://www.shop.example/api/myself/mycollect";
            RequestParams params = new RequestParams(url);
            if (isRefresh) {
                params.addBodyParameter("last_count", "0");
            } else {
                // The request continues after the items already shown; with 12 loaded, it carries
                // "12".
                params.addBodyParameter("last_count", last_count + "");
            }
            String userid = PreferencesHelper.getInstance().getString("USERID");
            String token = PreferencesHelper.getInstance().getString("TOKEN");
            params.addHeader("userid", userid);
            params.addHeader("token", token);
            Log.e("last_count", last_count + "   " + url);
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    // Errcode 5 sets layout 5, then also sends message 6 when the adapter is
                    // empty. Only a response passing isErrcode reaches the parser; any other ends
                    // on showLoadError.
                    if (JsonUtil.getErrcode(result) == 5) {
                        handler.sendEmptyMessage(5);
                        if (adapter.getCount() < 1) {
                            handler.sendEmptyMessage(6);
                        }
                    } else if (JsonUtil.getErrcode(result) == 6) {
                        handler.sendEmptyMessage(6);
                    } else if (JsonUtil.isErrcode(result)) {
                        try {
                            // Logs the whole response body.
                            Log.e("MSG", result);
                            List<GoodsModel> data = new ArrayList<GoodsModel>();
                            JSONArray jImags = JsonUtil.getArray(result);
                            // Every element needs id, name, type, price, number, stock, lease and
                            // url with matching types. One bad entry throws JSONException, drops
                            // the whole page and sends message 2.
                            for (int i = 0; i < jImags.length(); i++) {
                                JSONObject jo = jImags.getJSONObject(i);
                                GoodsModel temp = new GoodsModel();
                                temp.setId(jo.getInt("id"));
                                temp.setName(jo.getString("name"));
                                temp.setType(jo.getInt("type"));
                                temp.setPrice(jo.getString("price"));
                                temp.setNumber(jo.getString("number"));
                                temp.setStock(jo.getInt("stock"));
                                temp.setLease(jo.getInt("lease"));
                                temp.setUrl(jo.getString("url"));
                                data.add(temp);
                            }
                            // An empty array still goes out as message 1, which hides the status
                            // layout and adds nothing.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = data;
                            handler.sendMessage(message);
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
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // Cancelling shows the load-error layout, the same as a failed request.
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onFinished() {

                }

                @Override
                public boolean onCache(String result) {
                    // Returning false means the cached copy is not used as the result.
                    return false;
                }

            });
        }
    }

    public void loadMore(List<GoodsModel> data) {
        // A swipe refresh in progress makes this page a replacement: items are cleared, the offset
        // restarts at 0 and the spinner stops.
        if (listManagerView.getIsRefreshing()) {
            datas.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
            last_count = 0;
            listManagerView.setRefreshing(false);
        }
        last_count += data.size();
        for (int i = 0; i < data.size(); i++) {
            GoodsModel temp = data.get(i);
            Log.e("TAG 1", temp.toString());
            adapter.add(temp);
            adapter.notifyDataSetChanged();
        }
        listManagerView.setFlag(false);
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
