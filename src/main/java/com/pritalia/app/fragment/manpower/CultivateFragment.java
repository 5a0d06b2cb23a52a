/*
 * Loads a paged list of training records into a ListManagerView, with pull-to-refresh, load-more,
 * tap-to-retry, and search or type filters that arrive by local broadcast. loadData builds a GET
 * request from last_count, search and type. The xUtils callback turns the response into integer
 * codes posted to handler. handler maps each code to a list error type, or passes parsed records
 * to loadMore. loadMore appends the records and advances last_count, which becomes the offset for
 * the next non-refresh request. The receiver registered in init resets the offset and the rows
 * before reloading, and onDestroy unregisters it.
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

import com.pritalia.app.R;
import com.pritalia.app.adapter.CultivateAdapter;
import com.pritalia.app.bean.CultivateModel;
import com.pritalia.app.fragment.BaseFragment;
import com.pritalia.app.util.JSONHelper;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 培训信息页
 */

public class CultivateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    private View view;
    /**
     * Action the receiver listens for; a sender must broadcast locally with this action to change
     * the search text or the type.
     */
    public static String ACTION_FLAG = "CultivateFragment";
    private List<CultivateModel> datas = new ArrayList<>();
    private boolean flag = false;
    private CultivateAdapter adapter;
    private ListManagerView listManagerView;
    //已加载的条数
    private int last_count = 0;
    private boolean isOnie = false;
    private boolean isFoot = false;
    private View footView;
    private CultvateBroadcast cultvateBroadcast;
    /**
     * Sent as the type parameter on every request; it starts at 0 and is replaced by the DATA int
     * extra of a non-search broadcast, which gives -1 when the extra is absent.
     */
    private int type;

    /**
     * Added to the request only when non-empty; loadMore sets it to null once a page from a search
     * has been added.
     */
    private String search;
    /**
     * Set by loadData when search text is sent; while it is true, an empty page posts code 70
     * instead of 5 or 6. loadMore resets it.
     */
    private boolean isSearch = false;
    /**
     * Holds the what value of the last message handled; it is -1 before any message arrives.
     */
    private int status = -1;
    private int minCount = 4;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cultivate,container,false);
        init();
        return view;
    }
    @Override
    protected void loadCode(Message msg, int code) {

    }
    @Override
    protected void init() {
        // initBroad first unregisters any earlier receiver, so calling init more than once still
        // leaves a single registration.
        initBroad();
        listManagerView = (ListManagerView) view.findViewById(R.id.list);
        listManagerView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Error type 6 comes from handler codes 6 and 70. A tap in that state clears the
                // rows, offset and search and reloads from the start; a tap in any other state
                // retries from the current offset.
                if(listManagerView.getErrorCode() == 6){
                    //当前需要重新从头开始
                    adapter.clear();
                    last_count = 0;
                    search = null;
                    handler.sendEmptyMessage(0);
                    loadData(true);
                }else {
                    //尝试恢复正常
                    handler.sendEmptyMessage(0);
                    loadData(false);
                }
            }
        });
        listManagerView.setOnRefreshListener(this);
        // The adapter is created only after this call, but results reach loadMore through a later
        // handler message, which runs after init has finished.
        loadData(false);
        adapter = new CultivateAdapter(getActivity(),datas,R.layout.item_cultivate);
        listManagerView.setAdapter(adapter);
        listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
            @Override
            public void onLoadData() {
                //加载更多
                loadData(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh asks for offset 0; the old rows are dropped later in loadMore, when it finds
        // the list still refreshing.
        loadData(true);
        handler.sendEmptyMessage(0);
    }

    /**
     * Every message first overwrites status. Code 1 carries the parsed list in obj. A code with no
     * case here only changes status.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            status = flag;
            switch (flag){
                case 1:
                    //加载正常
                    hideLayout();
                    List<CultivateModel> data = (List<CultivateModel>) msg.obj;
                    loadMore(data);
                    break;
                case 2:
                    //服务器异常
                    showLoadError();
                    break;
                case 3:
                    //网络未链接
                    showNotNet();
                    break;
                case 4:
                    hideLayout();
                    break;
                case 5:
                    //数据为空
                    listManagerView.setErrorType(5);
                    break;
                case 6:
                    // Code 6 stops the refresh indicator here, because loadMore, which does so on
                    // success, is not reached on this path.
                    listManagerView.setRefreshing(false);
                    listManagerView.setErrorType(6);
                    break;
                case 0:
                    //显示加载页面
                    showLoad();
                    break;
                case 70:
                    //搜索数据为空
                    listManagerView.setErrorType(6);
                    break;
            }
        }
    };
    public void loadData(boolean isRefresh){

        // Offline, only code 3 is posted and no request is made, so last_count and search keep
        // their values.
        if(!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        }else {
            String url = "http://www.jobs-portal.example/api/cultivate/list";

            final RequestParams params = new RequestParams(url);
            // A refresh sends 0 without touching last_count; loadMore resets last_count when the
            // refreshed page arrives.
            if(isRefresh){
                params.addBodyParameter("last_count",0+"");
            }else {
                params.addBodyParameter("last_count", last_count + "");
            }
            // A null or zero-length search sends no filter and leaves isSearch as it was.
            if(search!=null&&search.length()>0){
                params.addBodyParameter("search",search);
                isSearch = true;
            }
            params.addBodyParameter("type",type+"");
            Log.e("last_count", last_count + "   "+url);
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    // Returning false ignores any cached response and lets the network request go
                    // ahead.
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    // Server errcodes 5 and 6 are forwarded as handler codes 5 and 6. Any other
                    // value must pass isErrcode, and code 2 is posted if it fails.
                    if (JsonUtil.getErrcode(result) == 5) {
                        handler.sendEmptyMessage(5);
                    } else if (JsonUtil.getErrcode(result) == 6) {
                        handler.sendEmptyMessage(6);

                    } else if(JsonUtil.isErrcode(result)){
                        try {
                            JSONArray jImags = JsonUtil.getArray(result);
                            List<CultivateModel> data = (List<CultivateModel>) JSONHelper.parseCollection(jImags, List.class, CultivateModel.class);
                            // During a search, an empty page posts 70 and returns before the
                            // offset checks below.
                            if(isSearch){
                                if(data.size()==0){
                                    handler.sendEmptyMessage(70);
                                    return;
                                }
                            }
                            // Without a search, an empty page at last_count 0 posts 6, and an
                            // empty page at a later offset, for example 20, posts 5.
                            if(data.size() == 0&&last_count == 0){
                                handler.sendEmptyMessage(6);
                            }else {
                                if (data.size() == 0) {
                                    handler.sendEmptyMessage(5);
                                } else {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = data;
                                    handler.sendMessage(message);
                                }

                            }
                        } catch (Exception e) {
                            // Any exception while parsing posts code 2, the same code a failed
                            // request gets.
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);

                        }
                    }else{
                        handler.sendEmptyMessage(2);
                    }
                }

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
            });
        }

    }

    public void loadMore(List<CultivateModel> data) {
        // While refreshing, this page replaces the old rows: the backing list and the adapter are
        // cleared, and the offset restarts at 0 before this page is counted.
        if(listManagerView.getIsRefreshing()){
            datas.clear();
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        // The offset grows by the page size; for example, 10 rows already loaded plus a page of 10
        // gives last_count 20 for the next request.
        last_count =last_count+ data.size();
        for(int i = 0;i<data.size();i++){
            CultivateModel temp = data.get(i);
            adapter.add(temp);
            adapter.notifyDataSetChanged();
        }
        if(isSearch){
            search = null;
            isSearch = false;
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

    private void initBroad(){
        // Unregistering the previous receiver first keeps repeated calls from leaving two
        // receivers active.
        if(cultvateBroadcast != null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cultvateBroadcast);
        }
        cultvateBroadcast = new CultvateBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_FLAG);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cultvateBroadcast,filter);
    }
    class CultvateBroadcast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent !=null){
                // This local variable hides the field of the same name; only loadData sets the
                // field.
                final boolean isSearch = intent.getBooleanExtra("IS_SEARCH",false);
                if(isSearch){
                    boolean isCanceled = intent.getBooleanExtra("IS_CANCELED",false);
                    // A cancelled search sets the text to empty, and a new search stores the DATA
                    // string extra. Both branches then clear the rows and the offset and reload
                    // without refresh.
                    if(isCanceled){
                      search = "";
                        last_count = 0;
                        if(adapter.getCount()>0){
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                        }
                        loadData(false);
                    }else {
                        search = intent.getStringExtra("DATA");
                        last_count = 0;
                        if(adapter.getCount()>0){
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                        }
                        loadData(false);
                    }
                }else {
                    // A non-search broadcast sets the category, shows the loading state, and
                    // reloads with refresh at offset 0, matching last_count, which was just reset
                    // to 0.
                    type = intent.getIntExtra("DATA",-1);
                    handler.sendEmptyMessage(0);
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    last_count = 0;
                    loadData(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in initBroad, so later broadcasts no longer reach this
        // fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cultvateBroadcast);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
