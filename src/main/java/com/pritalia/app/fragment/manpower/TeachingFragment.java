/*
 * Shows a paged grid of teaching entries fetched over HTTP. It supports pull-to-refresh, loads the
 * next page when the user scrolls to the bottom, and listens on a local broadcast that changes the
 * search text or the type filter. loadData sends the request, and its xUtils callback parses the
 * JSON into TeachingModel objects and posts a numbered message to the handler. The handler's codes
 * drive the EmptyLayout state and the footer row, and loadMore appends each page and advances
 * last_count, which is the offset sent with the next request. The flag field stops the scroll
 * listener from starting another page request until a result or an error clears it.
 */
package com.pritalia.app.fragment.manpower;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.TeachingAdapter;
import com.pritalia.app.bean.TeachingModel;
import com.pritalia.app.fragment.BaseFragment;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.widget.EmptyLayout;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TeachingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;

    private EmptyLayout errorlayout;
    private SwipeRefreshLayout refresh;
    private GridViewWithHeaderAndFooter gridView;
    private TeachingAdapter adapter;
    private List<TeachingModel> datas = new ArrayList<>();
    /**
     * Set true when a scroll-triggered page request starts. It is cleared by handler codes 2, 3
     * and 5, by the errcode 6 branch and at the end of loadMore.
     */
    private boolean flag = false;
    /**
     * Running count of entries shown, sent as the request offset. For example, after pages of 10
     * and 10 it is 20, so the next scroll asks from 20.
     */
    private int last_count = 0;
    /**
     * Action that the local receiver registers for; senders must use this exact string.
     */
    public static String ACTION_FLAG = "TeachingFragment";
    private boolean isOnie = false;
    /**
     * True while the footer is treated as hidden. loadMore shows the footer once more than
     * minCount entries exist.
     */
    private boolean isFoot = false;
    private View footView;
    private boolean isSearch = false;
    /**
     * Non-empty text is sent as the search parameter. An empty or null value leaves the parameter
     * out.
     */
    private String search;
    private int status = -1;
    /**
     * Sent with every request. It is replaced only by a non-search broadcast, which uses -1 when
     * no DATA extra is given.
     */
    private int type;
    private CultvateBroadcast cultvateBroadcast;
    /**
     * Item-count threshold that decides footer visibility in init and loadMore.
     */
    private int minCount = 4;

    /**
     * Code 0 shows loading, 1 delivers a page, 2 is a load error, 3 is no network, 4 only reveals
     * the grid and 5 marks the end of the data. Codes 2, 3 and 5 end a request, so they also clear
     * flag and stop the swipe spinner.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            status = code;
            if (code == 2 || code == 3 || code == 5) {
                flag = false;
                refresh.setRefreshing(false);
            }
            switch (code) {
                case 0:
                    showLoad();
                    break;
                case 1:
                    hideLayout();
                    loadMore((List<TeachingModel>) msg.obj);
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

    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cultivate, container, false);
        init();
        return view;
    }

    @Override
    protected void init() {
        initBroad();
        errorlayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // the shared layout's course list would lie over the grid and take its touches
        view.findViewById(R.id.list).setVisibility(View.GONE);
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridview);
        footView = View.inflate(getActivity(), R.layout.load_more, null);
        gridView.addFooterView(footView);
        // The request answers only through the handler queue, so the adapter below is assigned
        // before any message that uses it is handled.
        loadData(false);
        adapter = new TeachingAdapter(getActivity(), datas, R.layout.item_teaching);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Fires when the last position, which counts the footer row, is on screen
                        // after scrolling stops. flag keeps repeated idle events from sending
                        // duplicate requests.
                        if (gridView.getLastVisiblePosition() == gridView.getCount() - 1) {
                            if (flag == false) {
                                flag = true;
                                loadData(false);

                            }
                        }
                        if (gridView.getFirstVisiblePosition() == 0) {
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // On a fresh view the list is empty, so 0 > 4 is false and isFoot starts true.
        if (adapter.getCount() > minCount) {
            isFoot = false;
        } else {
            isFoot = true;
        }
    }

    /**
     * Reached through handler code 5 when the server reports errcode 5. It swaps the footer
     * spinner for the end-of-list text.
     */
    public void LoadOver() {
        ((ProgressBar) footView.findViewById(R.id.img_icon)).setVisibility(View.GONE);
        ((TextView) footView.findViewById(R.id.load_text)).setText(R.string.load_over);
    }

    /**
     * Shows the loading state first. loadMore then sees the swipe spinner still running and
     * replaces the old items instead of appending.
     */
    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(0);
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        } else {
            String url = "http://www.app-host.example/api/teaching/list";
            RequestParams params = new RequestParams(url);
            if (isRefresh) {
                // A refresh asks from offset 0 but leaves the field alone; loadMore resets
                // last_count when it sees the refresh.
                params.addBodyParameter("last_count", 0 + "");
            } else {
                params.addBodyParameter("last_count", last_count + "");
            }
            if (search != null && search.length() > 0) {
                params.addBodyParameter("search", search);
                isSearch = true;
            }
            params.addBodyParameter("type", type + "");
            Log.e("last_count", last_count + "" + "   " + url);
            x.http().get(params, new Callback.CacheCallback<String>() {

                @Override
                public boolean onCache(String result) {
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    // Errcode 5 means no more entries. Errcode 6 sets the error layout straight
                    // from the callback and ends the request without going through the handler.
                    // Any result that is neither and fails isErrcode counts as a load error.
                    if (JsonUtil.getErrcode(result) == 5) {
                        handler.sendEmptyMessage(5);
                    } else if (JsonUtil.getErrcode(result) == 6) {
                        errorlayout.setErrorType(6);
                        flag = false;
                        refresh.setRefreshing(false);
                    } else if (JsonUtil.isErrcode(result)) {
                        try {
                            List<TeachingModel> data = new ArrayList<TeachingModel>();
                            JSONArray jImags = JsonUtil.getArray(result);
                            Log.e("MSG", JsonUtil.getMsg(result));
                            JSONObject jo;
                            // Each element must carry all six keys. A missing key or a wrong type
                            // throws JSONException, and the whole page then becomes code 2.
                            for (int i = 0; i < jImags.length(); i++) {
                                jo = jImags.getJSONObject(i);
                                TeachingModel temp = new TeachingModel();
                                temp.setTitle(jo.getString("title"));
                                temp.setId(jo.getInt("id"));
                                temp.setTeacher(jo.getString("teacher"));
                                temp.setUrl(jo.getString("url"));
                                temp.setStartDate(jo.getString("startdate"));
                                temp.setTeach_number(jo.getInt("teachnumber"));
                                data.add(temp);
                            }
                            // The parsed page goes to the handler as code 1, so the adapter is
                            // changed only inside handleMessage.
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
                    // Network and parse failures inside xUtils end up in the same error state as a
                    // bad response.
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
    }

    /**
     * When the swipe spinner is on, this page replaces everything and the offset restarts at zero
     * before the new count is added. For example, a refresh that returns 10 entries leaves
     * last_count at 10.
     */
    public void loadMore(List<TeachingModel> data) {
        if (refresh.isRefreshing()) {
            datas.clear();
            adapter.clear();
            last_count = 0;
            isFoot = footView.getVisibility() == View.GONE;
            refresh.setRefreshing(false);

        }
        last_count = last_count + data.size();
        for (int i = 0; i < data.size(); i++) {
            TeachingModel temp = data.get(i);
            adapter.add(temp);
            adapter.notifyDataSetChanged();
        }

        if (isSearch) {
            isSearch = false;
        }
        // With minCount 4, five or more entries show the footer and three or fewer hide it.
        // Exactly four changes neither the footer nor isFoot.
        if (isFoot && adapter.getCount() > minCount) {
            footView.setVisibility(View.VISIBLE);
            isFoot = false;
        } else if (adapter.getCount() < minCount && gridView != null) {
            footView.setVisibility(View.GONE);
            isFoot = true;
        }
        // Clearing flag here lets the next bottom-of-grid scroll request another page.
        flag = false;
    }

    public void showNotNet() {
        errorlayout.setErrorType(3);
        gridView.setVisibility(View.GONE);

    }

    public void showLoadError() {
        errorlayout.setErrorType(2);
        gridView.setVisibility(View.GONE);
    }

    /**
     * Besides hiding the grid, this resets the footer to the spinner and the loading text, so a
     * refresh does not keep the end-of-list text.
     */
    public void showLoad() {
        errorlayout.setErrorType(0);
        gridView.setVisibility(View.GONE);
        if (footView != null) {
            ((ProgressBar) footView.findViewById(R.id.img_icon)).setVisibility(View.VISIBLE);
            ((TextView) footView.findViewById(R.id.load_text)).setText(R.string.load);
        }

    }

    public void hideLayout() {
        errorlayout.setErrorType(4);
        gridView.setVisibility(View.VISIBLE);

    }

    /**
     * Any earlier receiver is unregistered first, so calling init again does not leave two
     * receivers reloading the list.
     */
    private void initBroad() {
        if (cultvateBroadcast != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cultvateBroadcast);
        }
        cultvateBroadcast = new CultvateBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_FLAG);//添加相应的Action类型（String）
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cultvateBroadcast, filter);
    }

    /**
     * A broadcast with IS_SEARCH true sets or clears the search text and reloads from offset 0
     * with the current type. Otherwise its integer DATA becomes the new type and the list
     * refreshes.
     */
    class CultvateBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean isSearch = intent.getBooleanExtra("IS_SEARCH", false);
                if (isSearch) {
                    boolean isCanceled = intent.getBooleanExtra("IS_CANCELED", false);
                    if (isCanceled) {
                        // Emptying the search makes loadData leave out the search parameter.
                        search = "";
                        last_count = 0;
                        adapter.clear();
                        loadData(false);
                    } else {
                        search = intent.getStringExtra("DATA");
                        last_count = 0;
                        adapter.clear();
                        loadData(false);
                    }
                    if (footView != null || footView.findViewById(R.id.img_icon).getVisibility() == View.GONE) {
                        ((ProgressBar) footView.findViewById(R.id.img_icon)).setVisibility(View.VISIBLE);
                        ((TextView) footView.findViewById(R.id.load_text)).setText(R.string.load);
                    }

                } else {
                    type = intent.getIntExtra("DATA", -1);
                    handler.sendEmptyMessage(0);
                    // Clearing here is needed because no swipe refresh is running, so loadMore
                    // appends instead of clearing old entries.
                    adapter.clear();
                    last_count = 0;
                    loadData(true);

                }

            }
        }
    }

    /**
     * Unregisters the receiver that initBroad set up, so broadcasts stop reaching this fragment
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cultvateBroadcast);//反注册
        super.onDestroy();

    }
}
