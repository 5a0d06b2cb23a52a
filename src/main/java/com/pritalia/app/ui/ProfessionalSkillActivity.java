/*
 * Fetches a list of professional skill entries over HTTP and shows them in a ListView, switching
 * between the list and an EmptyLayout status view. init wires a retry click on the status view and
 * starts the request. The xUtils callback turns the JSON array into models and posts integer codes
 * to a Handler. The Handler, created on the activity's thread, then toggles the status layout and
 * list and appends parsed items to the adapter.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.ProfessionalAdapter;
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
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProfessionalSkillActivity extends BaseActivity {
    /**
     * Backing list given to the adapter when it is built; new items are added through adapter.add
     * in loadMore, not through this field.
     */
    private List<ProfessiomalBaseModel> datas = new ArrayList<ProfessiomalBaseModel>();
    private ProfessionalAdapter adapter;
    public ListView listView;
    public Toolbar toolbar;
    public EmptyLayout errorlayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_skill);
        init();
        initToolsBar();
    }

    @Override
    protected void loadCode(Message msg, int cole) {

    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is blanked because the screen title is shown in the separate
        // tools_title TextView below.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.professional);
    }


    @Override
    protected void init() {
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        // A click on the status layout retries by running the whole request again.
        errorlayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas();
            }
        });
        // The request starts before the adapter exists, but results reach the UI only through the
        // handler's message queue on this same thread, so loadMore runs after init has returned
        // and the adapter is set.
        getDatas();
        adapter = new ProfessionalAdapter(this, datas, R.layout.item_professional_skill_base);
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
    }

    public void getDatas() {
        String url = "http://www.app-server.example/api/professional/erlist";
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only responses accepted by JsonUtil.isErrcode are parsed; for any other response
                // no code is posted and the views stay as they were.
                if (JsonUtil.isErrcode(result)) {
                    List<ProfessiomalBaseModel> data = new ArrayList<ProfessiomalBaseModel>();
                    JSONArray array = JsonUtil.getArray(result);
                    try {
                        Log.e("MSG", JsonUtil.getMsg(result));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jo = array.getJSONObject(i);
                            ProfessiomalBaseModel temp = new ProfessiomalBaseModel();
                            temp.setId(jo.getInt("pid"));
                            // The action is the entry's position in this response, so the third
                            // entry gets "2".
                            temp.setAction("" + i);
                            temp.setParent("");
                            temp.setTitle(jo.getString("title"));
                            temp.setImg(jo.getString("image"));
                            data.add(temp);
                        }
                        // The parsed list travels in message.obj so that adapter changes happen in
                        // handleMessage rather than in the network callback.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = data;
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A missing or wrongly typed field in any one entry discards the whole
                        // response and shows the load-error state (code 2).
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An HttpException posts 2 (showLoadError); any other throwable posts 3
                // (showNotNet).
                handler.sendEmptyMessage(ex instanceof HttpException ? 2 : 3);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void loadMore(List<ProfessiomalBaseModel> data) {
        // An empty list leaves the adapter untouched and skips the refresh.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ProfessiomalBaseModel temp = data.get(i);
                adapter.add(temp);
            }
            // The list is refreshed once after all items are added, not once per item.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Codes 0, 2, 3 and 4 map to the layout states below; getDatas sends code 1, 2 when a response
     * cannot be parsed, and 2 or 3 when the request fails.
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
            }
        }
    };

    /**
     * showNotNet, showLoadError and showLoad each pass their own type to the status layout, make
     * it visible and hide the list; hideLayout is the one state that shows the list.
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
