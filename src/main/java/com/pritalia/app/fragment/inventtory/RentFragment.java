/*
 * Same paged inventory list as the cloud tab, but it requests type 2 and sets up swipe-to-refresh
 * only for a signed-in user on a connected network. init checks the network and sign-in, attaches
 * the refresh listener, sends the first request, and installs the adapter and scroll listener.
 * loadData posts each reply to the Handler with an arg1 tag telling refresh (1) from page (0)
 * requests. loadMore appends each page and keeps the last_count offset and the load-more footer in
 * step with the list. The flag field and the refresh spinner state decide whether a page reply is
 * applied or dropped.
 */
package com.pritalia.app.fragment.inventtory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.MyCloudInventoryAdatper;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.fragment.BaseFragment;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private EmptyLayout errorlayout;
    private View view;
    private SwipeRefreshLayout refresh;
    private ListView list;
    private MyCloudInventoryAdatper adapter;
    /**
     * Given to the adapter at construction; items are added and cleared only through the adapter.
     */
    private List<GoodsModel> datas = new ArrayList<>();
    /**
     * Footer threshold: more than 8 items adds the load-more footer, fewer than 8 removes it, and
     * exactly 8 leaves it unchanged.
     */
    private int minCount = 8;
    /**
     * True while a scroll-triggered page request is pending, so idle scroll events do not send the
     * same offset twice. It is cleared when a page reply or a page error is handled.
     */
    private boolean flag = false;
    /**
     * Items received since the last refresh, sent as the offset of the next page request; refresh
     * requests send 0, and loadMore resets this before counting a refreshed page.
     */
    private int last_count = 0;
    /**
     * Set while the footer is still due to be added; cleared once loadMore adds it, and set again
     * when loadMore removes it.
     */
    private boolean isFoot = false;
    /**
     * Null until loadMore first adds a footer; LoadOver and showLoad change it only when it
     * exists.
     */
    View footView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cloud, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // init must follow view creation because it looks up the layout's child views.
        init();
    }

    @Override
    protected void init() {
        errorlayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        errorlayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refresh is non-null only when init took the signed-in branch, so taps on the
                // error layout before then are ignored. Otherwise flag is set before the retry so
                // an idle scroll cannot duplicate the request.
                if (refresh != null && !flag) {
                    flag = true;
                    handler.sendEmptyMessage(0);
                    loadData(false);
                }
            }
        });
        list = (ListView) view.findViewById(R.id.list);

        // Without a network connection only message 3 is posted; without sign-in, error type 7 is
        // shown, and in both cases no request is made.
        if (!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        } else {
            boolean islogin = ((BaseApplication) getActivity().getApplication())
                    .islogin();
            if (!islogin) {
                errorlayout.setErrorType(7);
            } else {
                // refresh is assigned only in the signed-in branch. loadData runs only once it is
                // set, so loadMore never meets a null refresh.
                refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
                refresh.setOnRefreshListener(this);

                // The reply is applied through handler messages that run after init returns, so
                // the adapter installed next exists when the first page arrives.
                loadData(false);

                adapter = new MyCloudInventoryAdatper(getActivity(), datas, R.layout.item_cloud);
                list.setAdapter(adapter);
                list.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        switch (scrollState) {
                            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                // getCount counts the footer as well. With 12 items and a footer
                                // (count 13), reaching position 12, the footer, asks for the next
                                // page; with no footer the last item does.
                                if (list.getLastVisiblePosition() == (list
                                        .getCount() - 1)
                                        && flag == false) {
                                    flag = true;
                                    loadData(false);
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


                // isFoot stays true while the adapter holds 8 items or fewer, so loadMore adds the
                // footer once the list passes minCount.
                if (adapter.getCount() > minCount) {
                    isFoot = false;
                } else {
                    isFoot = true;
                }

            }


        }
    }


    /**
     * Builds one GET carrying the preference-stored user id and token as headers and type 2. A
     * refresh sends offset 0 with tag 1; a page sends the current last_count with tag 0. Each
     * message posted back carries that tag in arg1.
     */
    public void loadData(boolean isRefresh) {
        String url = "https://www.shop.example/api/myself/myinventory";
        RequestParams params = new RequestParams(url);

        if (isRefresh) {
            params.addBodyParameter("last_count", "0");
        } else {
            params.addBodyParameter("last_count", last_count + "");

        }

        String userid = PreferencesHelper.getInstance().getString("USERID");
        String token = PreferencesHelper.getInstance().getString("TOKEN");
        params.addHeader("userid", userid);
        params.addHeader("token", token);
        params.addBodyParameter("type", "2");

        Log.e("last_count", last_count + "   " + url);
        final int tag = isRefresh ? 1 : 0;

        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {

                // Code 5 marks the footer as finished and ends a refresh; code 6 shows its own
                // error layout without posting a message.
                if (JsonUtil.getErrcode(result) == 5) {
                    handler.obtainMessage(5, tag, 0).sendToTarget();
                } else if (JsonUtil.getErrcode(result) == 6) {
                    errorlayout.setErrorType(6);
                    // The tag chooses the state to release: the refresh spinner or the
                    // page-request flag.
                    if (tag == 1) {
                        refresh.setRefreshing(false);
                    } else {
                        flag = false;
                    }
                } else {
                    // Parsing needs all eight keys on every item; one missing or mistyped key
                    // throws, and the page is reported as message 2 with nothing added.
                    if (JsonUtil.isErrcode(result)) {
                        try {
                            List<GoodsModel> data = new ArrayList<GoodsModel>();
                            JSONArray jImags = JsonUtil.getArray(result);
                            Log.e("MSG", JsonUtil.getMsg(result));

                            for (int i = 0; i < jImags.length(); i++) {
                                JSONObject jo = jImags.getJSONObject(i);
                                GoodsModel temp = new GoodsModel();
                                temp.setId(jo.getInt("id"));
                                temp.setName(jo.getString("name"));
                                temp.setType(jo.getInt("type"));
                                temp.setPrice(jo.getString("price"));
                                temp.setTag(jo.getInt("tag"));
                                temp.setNumber(jo.getString("number"));
                                temp.setStock(jo.getInt("stock"));
                                temp.setUrl(jo.getString("url"));
                                data.add(temp);
                            }
                            // The page is applied only by handleMessage, after it has checked that
                            // the fragment is still attached.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = data;
                            message.arg1 = tag;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.obtainMessage(2, tag, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(2, tag, 0).sendToTarget();
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failed requests post message 2 with their tag, as a parse failure does.
                handler.obtainMessage(2, tag, 0).sendToTarget();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Applies one page. While the spinner shows, the page is treated as a refresh: the adapter is
     * cleared, the offset restarts, and isFoot is set only when no footer is attached. Example: a
     * refresh of 12 items sets last_count to 12, the offset of the next page request.
     */
    public void loadMore(List<GoodsModel> data) {
        if (refresh.isRefreshing()) {
            adapter.clear();
            last_count = 0;
            isFoot = list.getFooterViewsCount() == 0;
            refresh.setRefreshing(false);
        }

        last_count += data.size();

        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                GoodsModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }


        // Example: a first page of 12 items gives a count of 12, above 8, so the footer is
        // inflated and added once. A refresh returning 4 items drops below 8 and removes it.
        if (isFoot && adapter.getCount() > minCount) {
            footView = View.inflate(getActivity(), R.layout.load_more, null);
            list.addFooterView(footView);
            isFoot = false;
        } else if (adapter.getCount() < minCount && list != null) {
            list.removeFooterView(footView);
            isFoot = true;
        }
        // Clearing flag lets the next idle scroll at the end of the list request another page.
        flag = false;


    }

    @Override
    public void onRefresh() {
        loadData(true);
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void loadCode(Message msg, int code) {

    }

    /**
     * Hides the footer's progress bar and shows the finished text; showLoad undoes this.
     */
    public void LoadOver() {
        if (footView != null) {
            ((ProgressBar) footView.findViewById(R.id.img_icon))
                    .setVisibility(View.GONE);
            ((TextView) footView.findViewById(R.id.load_text)).setText(R.string.load_over);
        }
    }

    public void showNotNet() {
        errorlayout.setErrorType(3);
        list.setVisibility(View.GONE);
    }

    public void showLoadError() {
        errorlayout.setErrorType(2);
        list.setVisibility(View.GONE);
    }

    public void showLoad() {
        errorlayout.setErrorType(0);
        list.setVisibility(View.GONE);
        if (footView != null) {
            ((ProgressBar) footView.findViewById(R.id.img_icon)).setVisibility(View.VISIBLE);
            ((TextView) footView.findViewById(R.id.load_text)).setText(R.string.load);
        }
    }

    public void hideLayout() {
        errorlayout.setErrorType(4);
        list.setVisibility(View.VISIBLE);
    }

    // 0 loading, 1 data arrived, 2 load error, 3 no network, 4 hide layout, 5 nothing more to load
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Messages handled after the fragment is detached from its activity are ignored,
            // leaving its views untouched.
            if (getActivity() == null) {
                return;
            }
            int code = msg.what;
            switch (code) {
                case 0:
                    showLoad();
                    break;
                case 1:
                    // A page reply (arg1 0) that arrives mid-refresh is dropped, since the refresh
                    // reply replaces the list; clearing flag lets paging resume.
                    if (msg.arg1 == 0 && refresh.isRefreshing()) {
                        flag = false;
                        break;
                    }
                    hideLayout();
                    loadMore((List<GoodsModel>) msg.obj);
                    break;
                case 2:
                    // arg1 names the failed request: a refresh ends the spinner, and a page clears
                    // flag for a retry.
                    if (msg.arg1 == 1) {
                        refresh.setRefreshing(false);
                    } else {
                        flag = false;
                    }
                    showLoadError();
                    break;
                case 3:
                    showNotNet();
                    break;
                case 4:
                    hideLayout();
                    break;
                case 5:
                    // For a page request (arg1 0), flag remains set. Idle scrolls then stop
                    // requesting pages until a refresh reply goes through loadMore.
                    if (msg.arg1 == 1) {
                        refresh.setRefreshing(false);
                        hideLayout();
                    }
                    LoadOver();
                    break;
            }

        }

    };


}
