/*
 * Shows a list of child items for one parent id passed in the launching intent. onCreate reads the
 * intent, sets the toolbar text, then init binds the views, starts the HTTP request and wraps the
 * shared datas list in an adapter. The request callback turns the JSON array into
 * ProfessiomalBaseModel objects and posts them to handler as message 1, or posts message 2 when
 * parsing or the request fails. handler then either appends the items through loadMore or switches
 * EmptyLayout to an error state.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.OperationSonAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.bean.ProfessiomalBaseModel;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OperationProductionSonActivity extends BaseActivity {
    private List<ProfessiomalBaseModel> datas = new ArrayList<>();
    private OperationSonAdapter adapter;
    public EmptyLayout errorlayout;
    public ListView listView;
    public Toolbar toolbar;
    private int id;
    public static final String ACTION_CODE = "action_code";
    private String title = "";

    /**
     * The id becomes the "pid" request parameter and content becomes the toolbar text; loadIntent
     * reads both back under the same keys.
     */
    public static Intent newIntent(Context ctx, String content, int id) {
        Intent intent = new Intent(ctx, OperationProductionSonActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("DATA", content);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_skill);
        // loadIntent has to run before initToolsBar, because the toolbar text is taken from title,
        // which is otherwise still "".
        loadIntent();
        initToolsBar();
        init();
    }

    public void loadIntent() {
        if (getIntent() != null) {
            // A missing "ID" extra falls back to 0, so the request is then sent with pid "0".
            id = getIntent().getIntExtra("ID", 0);
            title = getIntent().getStringExtra("DATA");
        }
    }

    @Override
    protected void loadCode(Message msg, int cole) {

    }

    @Override
    protected void initToolsBar() {
        getResources().getStringArray(R.array.menu_tilie_operation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in action bar title is cleared so that only the custom tools_title TextView
        // shows the text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(title);
    }

    @Override
    protected void init() {
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        listView = (ListView) findViewById(R.id.list);
        // getDatas only starts the request. Its result is delivered through handler on the main
        // thread after init returns, so adapter is already assigned when loadMore uses it.
        getDatas();
        adapter = new OperationSonAdapter(this, datas, R.layout.item_professional_skill_base);
        listView.setAdapter(adapter);
    }

    public void getDatas() {
        String url = "http://www.shop.example/api/production/sanlist";
        RequestParams params = new RequestParams(url);
        // The int id is sent as text; for example, id 7 becomes "7".
        params.addBodyParameter("pid", id + "");

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A response that JsonUtil.isErrcode rejects sends no message, so the screen keeps
                // whatever state it had.
                if (JsonUtil.isErrcode(result)) {
                    List<ProfessiomalBaseModel> data = new ArrayList<ProfessiomalBaseModel>();
                    JSONArray array = JsonUtil.getArray(result);
                    try {
                        Log.e("MSG", JsonUtil.getMsg(result));
                        // Each array element becomes one model. Its action is the element index as
                        // text, so the third element gets "2", and its parent is always "".
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jo = array.getJSONObject(i);
                            ProfessiomalBaseModel temp = new ProfessiomalBaseModel();
                            // If any key is missing or has the wrong type, a JSONException is
                            // thrown. The whole batch is then dropped and message 2 is sent, so no
                            // partial list is shown.
                            temp.setId(jo.getInt("pid"));
                            temp.setAction(i + "");
                            temp.setParent("");
                            temp.setTitle(jo.getString("title"));
                            temp.setImg(jo.getString("image"));
                            temp.setContent(jo.getString("content"));
                            data.add(temp);
                        }
                        // The parsed list travels in msg.obj as message 1, so it is applied to the
                        // views through handler rather than inside the callback.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = data;
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows the load-error state through message 2. Cancellation and
                // completion do nothing here.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Adds each item to the adapter and refreshes the list once. An empty list skips
     * notifyDataSetChanged and leaves the list unchanged.
     */
    public void loadMore(List<ProfessiomalBaseModel> data) {
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ProfessiomalBaseModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The codes are: 0 loading, 1 list data, 2 load error, 3 no network, 4 hide the error layout,
     * 5 LoadOver. In this class, only 1 and 2 are sent.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLayout();
                    loadMore((List<ProfessiomalBaseModel>) msg.obj);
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
                    LoadOver();
                    break;
                case 0:
                    showLoad();
                    break;
            }
        }
    };

    /**
     * Each show method sets an EmptyLayout type, shows the layout and hides the list; hideLayout
     * does the reverse with type 4, so only one of the two is visible at a time.
     */
    public void showNotNet() {
        errorlayout.setErrorType(3);
        errorlayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void showLoadError() {
        errorlayout.setErrorType(2);
        errorlayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void showLoad() {
        errorlayout.setErrorType(0);
        errorlayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void hideLayout() {
        errorlayout.setErrorType(4);
        errorlayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    public void LoadOver() {
    }
}
