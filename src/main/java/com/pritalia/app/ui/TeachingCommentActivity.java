/*
 * Shows a paged list of comments for one item, with pull-to-refresh and automatic loading when the
 * user scrolls to the bottom. loadData requests a page from the comment list endpoint, using
 * last_count as the offset, and parses the result into CommentModel items. It posts them as code 1
 * through the handler from BaseApplication; loadCode routes each code to a method, with code 1
 * going to loadMore. loadMore appends the items, advances the offset and adds or removes the "load
 * more" footer. Three fields are shared across callbacks: last_count, the flag guarding against
 * repeated scroll loads, and isFoot, which records whether a footer may be added.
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
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.TeachingCommentAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.CommentModel;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeachingCommentActivity extends BaseActivity {

    private Toolbar toolbar;
    private ListView list;
    private TeachingCommentAdapter adapter;
    private View footView;
    private List<CommentModel> datas = new ArrayList<>();
    /**
     * True while a scroll-triggered request is running, so reaching the bottom again does not
     * start a second one. loadMore clears it.
     */
    private boolean flag = false;
    /**
     * The footer threshold. It is added once more than 4 comments are shown and removed when fewer
     * than 4 are; at exactly 4 neither branch in loadMore runs.
     */
    private int minCount = 4;
    private EmptyLayout errorlayout;
    private SwipeRefreshLayout refresh;
    private Handler handler;
    /**
     * The number of comments loaded so far, sent as the offset of the next page.
     */
    private int last_count = 0;
    /**
     * True when no footer is attached and one may be added by loadMore.
     */
    private boolean isFoot = false;
    private int id;

    public static Intent newIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, TeachingCommentActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    private void bindIntent() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("ID", 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        handler = ((BaseApplication) getApplication()).getHandler();
        initToolsBar();
        bindIntent();
        init();
    }

    @Override
    protected void loadCode(Message msg, int code) {
        switch (code) {
            case 0:
                showLoad();
                break;
            case 1:
                hideLayout();
                loadMore((List<CommentModel>) msg.obj);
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
            case 6:
                // Code 6 marks an item with no comments, and only the error layout type is
                // changed.
                errorlayout.setErrorType(6);
                break;
        }
    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.invitation_info);
    }

    @Override
    protected void init() {
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        errorlayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the error layout reloads from the start only if the swipe indicator
                // is still active; otherwise it continues from last_count.
                loadData(refresh.isRefreshing());
            }
        });
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
                errorlayout.setErrorType(0);
            }
        });

        list = (ListView) findViewById(R.id.list);
        footView = View.inflate(this, R.layout.load_more, null);
        adapter = new TeachingCommentAdapter(this, datas, R.layout.item_comment);
        list.setAdapter(adapter);
        // The loading state is posted before the connectivity check, so if the device is offline
        // the code 3 that follows replaces it.
        handler.sendEmptyMessage(0);
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            // The response is handled only after init returns, so the adapter created above is set
            // by then.
            loadData(false);

            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    switch (scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://滚到最后一行
                            // ListView.getCount includes footer views, so once the footer is
                            // attached this matches only when the footer itself is visible.
                            if (list.getLastVisiblePosition() == (list.getCount() - 1)) {
                                if (!flag) {
                                    flag = true;
                                    loadData(false);
                                }
                            }
                            if (list.getFirstVisiblePosition() == 0) {

                            }
                            break;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            // Sets the initial footer state from what the adapter holds right now, before any
            // response has arrived.
            if (adapter.getCount() > minCount) {
                isFoot = false;
            } else {
                isFoot = true;
            }
        }

    }

    public void loadData(final boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            String url = "http://www.sample-host.example/api/commentlist";
            RequestParams params = new RequestParams(url);
            // A refresh asks for offset 0. For example, with 12 comments shown, a scroll load
            // sends "12" while a refresh sends "0".
            if (isRefresh) {
                params.addBodyParameter("last_count", "0");
            } else {
                params.addBodyParameter("last_count", last_count + "");
            }
            params.addBodyParameter("id", id + "");
            Log.e("last_count", last_count + "   " + url);
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    // errcode 5 marks the end of the data and 6 an item without comments; both are
                    // checked before the success test. A response that matches none sends nothing.
                    if (JsonUtil.getErrcode(result) == 5) {
                        handler.sendEmptyMessage(5);
                    } else if (JsonUtil.getErrcode(result) == 6) {
                        handler.sendEmptyMessage(6);
                    } else if (JsonUtil.isErrcode(result)) {
                        try {
                            List<CommentModel> data = new ArrayList<>();
                            JSONArray jImags = JsonUtil.getArray(result);
                            Log.e("MSG", JsonUtil.getMsg(result));
                            for (int i = 0; i < jImags.length(); i++) {
                                JSONObject jo = jImags.getJSONObject(i);
                                CommentModel temp = new CommentModel();
                                // The keys are capitalised here, unlike other responses in the
                                // app. A missing key throws, is caught below and posts code 2 for
                                // the whole page.
                                temp.setId(jo.getInt("Id"));
                                temp.setAvatar(jo.getString("Avatar"));
                                temp.setContent(jo.getString("Content"));
                                temp.setDate(jo.getString("Date"));
                                temp.setName(jo.getString("Name"));
                                data.add(temp);
                            }
                            Message message = new Message();
                            message.what = 1;
                            message.obj = data;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    handler.sendEmptyMessage(2);
                }
            });
        }
    }

    public void loadMore(List<CommentModel> data) {
        // The list is replaced only when the swipe indicator is active. The adapter and the offset
        // are reset before the new page is added, so after a refresh that returns 10 items,
        // last_count is 10.
        if (refresh.isRefreshing()) {
            adapter.clear();
            last_count = 0;
            // After a refresh, a footer may be added again only if none is currently attached.
            isFoot = list.getFooterViewsCount() == 0;
            refresh.setRefreshing(false);
        }
        // The offset grows by the batch size; an empty page leaves it unchanged.
        last_count += data.size();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CommentModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
        if (isFoot && adapter.getCount() > minCount) {
            // A new footer view is inflated each time, and footView is reassigned so that LoadOver
            // and removeFooterView act on the one currently attached.
            footView = View.inflate(this, R.layout.load_more, null);
            list.addFooterView(footView);
            isFoot = false;
        } else if (adapter.getCount() < minCount && list != null) {
            list.removeFooterView(footView);
            isFoot = true;
        }
        // Clearing the guard here lets the next scroll to the bottom request another page.
        flag = false;
    }

    public void showNotNet() {
        errorlayout.setErrorType(3);
    }

    public void showLoadError() {
        errorlayout.setErrorType(2);
    }

    public void showLoad() {
        errorlayout.setErrorType(0);
    }

    public void hideLayout() {
        errorlayout.setErrorType(4);
    }

    /**
     * Code 5, the end of the data, hides the footer's progress spinner and swaps its text for the
     * load_over message.
     */
    public void LoadOver() {
        ProgressBar progressBar = (ProgressBar) footView.findViewById(R.id.img_icon);
        progressBar.setVisibility(View.GONE);
        TextView tv = (TextView) footView.findViewById(R.id.load_text);
        tv.setText(R.string.load_over);
    }
}
