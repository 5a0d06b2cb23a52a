/*
 * Loads a paged list of recruitment records in the same way as the training list: loadData sends
 * last_count, search and type; the callback posts codes to handler; and loadMore appends rows and
 * advances the offset. Each record is built field by field from the JSON array. init shows the
 * loading state and then checks connectivity. Only when online does it attach the refresh and
 * load-more listeners, create the adapter and load. Offline, the retry tap re-runs init to finish
 * setup. Search and type changes arrive through the local broadcast receiver, which onDestroy
 * unregisters.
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
import com.pritalia.app.adapter.RecruitAdapter;
import com.pritalia.app.bean.RecruitModel;
import com.pritalia.app.fragment.BaseFragment;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 招工信息页
 */

public class RecruitFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    private View view;
    /**
     * Action the receiver listens for; a local broadcast with this action changes the search text
     * or the type.
     */
    public static String ACTION_FLAG = "RecruitFragment";
    private List<RecruitModel> datas = new ArrayList<>();
    private boolean flag = false;
    private RecruitAdapter adapter;
    private ListManagerView listManagerView;
    //已加载的条数
    private int last_count = 0;
    private boolean isOnie = false;
    private boolean isFoot = false;
    private CultvateBroadcast cultvateBroadcast;
    /**
     * Sent as the type parameter; it starts at 0 and is replaced by the DATA int extra of a
     * non-search broadcast, which gives -1 when the extra is absent.
     */
    private int type;

    /**
     * Sent when non-empty. loadMore never clears it, so the filter stays on later load-more
     * requests until a broadcast replaces it.
     */
    private String search;
    private boolean isSearch = false;
    private int status = -1;
    private int minCount = 8;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recruit,container,false);
        init();
        return view;
    }
    @Override
    protected void loadCode(Message msg, int code) {

    }
    @Override
    protected void init() {
        Log.d("RecruitFragmet","init");
        initBroad();
        listManagerView = (ListManagerView) view.findViewById(R.id.list);

        listManagerView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap first shows the loading state. If no adapter exists yet, init runs again
                // to re-register the receiver, re-check the connection and finish setup. Otherwise
                // the rows and the offset are cleared and loading restarts from 0.
                handler.sendEmptyMessage(0);
                if(adapter==null) {
                    init();
                    return;
                }
                adapter.clear();
                last_count = 0;
                loadData(false);
            }
        });
        // Code 0 is queued first, so when offline, code 3 is handled after it and the list ends up
        // in the no-network state.
        handler.sendEmptyMessage(0);
        // Offline, the refresh and load-more listeners and the adapter are not set up; only the
        // retry tap above can complete setup later.
        if(!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        }else {
            listManagerView.setOnRefreshListener(this);
            listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                @Override
                public void onLoadData() {
                    //加载更多
                    loadData(false);
                }
            });
            // The guard keeps an existing adapter and its rows when init runs again.
            if(adapter==null) {
                adapter = new RecruitAdapter(getActivity(), datas, R.layout.item_recrui);
            }
            listManagerView.setAdapter(adapter);
            loadData(false);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh asks for offset 0; loadMore drops the old rows when the page arrives while the
        // list is still refreshing.
        loadData(true);
        handler.sendEmptyMessage(0);
    }

    /**
     * Every message first overwrites status. Code 1 carries the parsed list in obj. There is no
     * case for 6, because server errcode 6 is applied directly in the callback.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            status = flag;
            switch (flag){
                case 1:
                    //加载正常
                    listManagerView.setErrorType(4);
                    List<RecruitModel> data = (List<RecruitModel>) msg.obj;
                    loadMore(data);
                    break;
                case 2:
                    //服务器异常
                    listManagerView.setErrorType(2);
                    break;
                case 3:
                    //网络未链接
                    listManagerView.setErrorType(3);
                    break;
                case 4:
                    listManagerView.setErrorType(4);
                    break;
                case 5:
                    //数据为空
                    listManagerView.setErrorType(5);
                    break;
                case 0:
                    listManagerView.setErrorType(0);
                    break;
            }
        }
    };
    public void loadData(boolean isRefresh){

        if(!NetUtils.isConnected(getActivity())) {
            handler.sendEmptyMessage(3);
        }else {
            String url = "http://www.jobs-portal.example/api/recruit/list";

            final RequestParams params = new RequestParams(url);
            if(isRefresh){
                params.addBodyParameter("last_count",0+"");
            }else {
                params.addBodyParameter("last_count", last_count + "");
            }
            if(search!=null&&search.length()>0){
                params.addBodyParameter("search",search);
                isSearch = true;
            }
            params.addBodyParameter("type",type+"");
            Log.e("last_count", last_count + "   "+url);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Rows are collected into a new list and posted as code 1 only after every
                    // element has parsed.
                    List<RecruitModel> data = new ArrayList<RecruitModel>();
                        if (JsonUtil.getErrcode(result) == 5) {
                            handler.sendEmptyMessage(5);
                        } else if (JsonUtil.getErrcode(result) == 6) {
                            // Errcode 6 sets error type 6 directly from the callback instead of
                            // through handler.
                            listManagerView.setErrorType(6);
                        } else if(JsonUtil.isErrcode(result)){
                            try {
                                JSONArray jsonarray = JsonUtil.getArray(result);
                                // Each element must hold all nine keys with suitable values,
                                // because org.json getString and getInt throw on a missing or
                                // invalid key. The exception posts code 2 and returns, so rows
                                // parsed before it are discarded.
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jo = jsonarray.getJSONObject(i);
                                    RecruitModel temp = new RecruitModel();
                                    temp.setPosition(jo.getString("position"));
                                    temp.setId(jo.getInt("id"));
                                    temp.setCompany(jo.getString("company"));
                                    temp.setAddress(jo.getString("address"));
                                    temp.setWage(jo.getString("wage"));
                                    temp.setType_of_work(jo.getString("type_of_work"));
                                    temp.setDiplomas(jo.getString("diplomas"));
                                    temp.setJobContent(jo.getString("job_content"));
                                    temp.setStartDate(jo.getString("startdate"));
                                    data.add(temp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(2);
                                return;

                            }
                            // An empty array still posts code 1 with an empty list, and loadMore
                            // then adds nothing.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = data;
                            handler.sendMessage(message);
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

    public void loadMore(List<RecruitModel> data) {
        // While refreshing, the adapter is cleared and the offset restarts at 0 before this page
        // is counted.
        if(listManagerView.getIsRefreshing()){
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);

        }
            // The offset grows by the page size; for example, 8 rows loaded plus a page of 8 gives
            // last_count 16 for the next request.
            last_count =last_count+ data.size();
        // All rows are added first and the adapter is notified once; an empty page skips the
        // notification.
        if(data.size()>0){
            for(int i = 0;i<data.size();i++){
                RecruitModel temp = data.get(i);
                adapter.add(temp);

            }
            adapter.notifyDataSetChanged();
        }


        // Only the flag is reset here; the search text stays as it was.
        if(isSearch){
            isSearch = false;
        }
        listManagerView.setFlag(false);
    }

    private void initBroad(){
        if(cultvateBroadcast!=null){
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
                boolean isSearch = intent.getBooleanExtra("IS_SEARCH",false);
                if(isSearch){
                    boolean isCanceled = intent.getBooleanExtra("IS_CANCELED",false);
                    if(isCanceled){
                        // Both branches store the DATA string extra as the search text, so a
                        // cancel broadcast without DATA sets search to null and no filter is sent.
                        search = intent.getStringExtra("DATA");
                        if(adapter.getCount()>0){
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                        }
                        last_count = 0;
                        loadData(false);
                    }else {
                        search = intent.getStringExtra("DATA");
                        if(adapter.getCount()>0){
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                        }
                        last_count = 0;
                        loadData(false);
                    }
                }else {
                    // A non-search broadcast sets the category, shows the loading state, clears
                    // the rows and offset, and reloads with refresh.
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
}
