/*
 * Shows the child entries of one professional-skill category in a list, fetched in a single
 * request when the screen opens. newIntent puts the category id and display title into the intent,
 * and onCreate reads them back before it builds the toolbar and the list. getDatas sends the id as
 * pid, parses the returned array into ProfessiomalBaseModel items and posts them as what = 1 to
 * the local handler. The handler then hides the error layout and appends the items to the adapter.
 * A failed request or a parse error posts what = 2 instead, which shows the error state.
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
import com.pritalia.app.adapter.ProfessionalSonAdapter;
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

public class ProfessionalSkillSonActivity extends BaseActivity {

    public static final String ACTION_CODE = "action_code";
    public Toolbar toolbar;
    public ListView listView;
    public EmptyLayout errorlayout;
    private ProfessionalSonAdapter adapter;
    private List<ProfessiomalBaseModel> datas = new ArrayList<>();
    private String title = "";
    private int id;

    /**
     * The extra keys "ID" and "DATA" must match the ones loadIntent reads, or the screen opens
     * with id 0 and no title.
     */
    public static Intent newIntent(Context ctx, String title, int id) {
        Intent intent = new Intent(ctx, ProfessionalSkillSonActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("DATA", title);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_skill);
        // Must run before initToolsBar, which shows title, and before init, whose request sends
        // id.
        loadIntent();
        initToolsBar();
        init();
    }

    public void loadIntent() {
        if (getIntent() != null) {
            // Falls back to 0 when the extra is absent, so the request would then ask for pid 0.
            id = getIntent().getIntExtra("ID", 0);
            title = getIntent().getStringExtra("DATA");
        }
    }

    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void initToolsBar() {
        getResources().getStringArray(R.array.menu_tilie_professional);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(title);
    }

    @Override
    protected void init() {
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        listView = (ListView) findViewById(R.id.list);
        // The request only starts here and its result comes back later through the handler on the
        // main thread, so the adapter created below is set before loadMore uses it.
        getDatas();
        adapter = new ProfessionalSonAdapter(this, datas, R.layout.item_professional_skill_base);
        listView.setAdapter(adapter);
    }

    public void getDatas() {
        String url = "http://www.sample-host.example/api/professional/sanlist";
        RequestParams params = new RequestParams(url);
        // The category id goes to the server as the pid parameter.
        params.addBodyParameter("pid", id + "");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A response that fails this errcode check posts nothing, so the layout stays in
                // whatever state it was in.
                if (JsonUtil.isErrcode(result)) {
                    List<ProfessiomalBaseModel> data = new ArrayList<>();
                    JSONArray array = JsonUtil.getArray(result);
                    try {
                        Log.e("MSG", JsonUtil.getMsg(result));
                        // If any element lacks one of the keys read below, getJSONObject or a
                        // getter throws JSONException, the whole batch is dropped and what = 2 is
                        // posted.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jo = array.getJSONObject(i);
                            ProfessiomalBaseModel temp = new ProfessiomalBaseModel();
                            temp.setId(jo.getInt("pid"));
                            // The action is the item's position in the response as text, so the
                            // first item gets "0", the second "1", and so on.
                            temp.setAction(i + "");
                            temp.setParent("");
                            temp.setTitle(jo.getString("title"));
                            temp.setImg(jo.getString("image"));
                            temp.setContent(jo.getString("content"));
                            data.add(temp);
                        }
                        // The parsed list travels in msg.obj, and the handler casts it back to
                        // List<ProfessiomalBaseModel>.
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
     * Appends to whatever the adapter already holds and never clears it, then notifies once after
     * the loop; an empty list leaves the list view untouched.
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
     * This handler is created on the main thread, so messages posted from the request callback are
     * handled there. This class sends what = 1, and what = 2 when the request fails or a response
     * cannot be parsed. The other codes switch between loading, error and no-network states.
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
     * Each show method sets an EmptyLayout type, makes the layout visible and hides the list, so
     * only one of the two is on screen at a time.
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

    /**
     * Reverses the show methods: it sets type 4, hides the layout and makes the list visible
     * again.
     */
    public void hideLayout() {
        errorlayout.setErrorType(4);
        errorlayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    public void LoadOver() {

    }
}
