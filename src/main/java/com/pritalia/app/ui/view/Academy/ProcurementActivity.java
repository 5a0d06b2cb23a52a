/*
 * Shows a pull-to-refresh, pull-to-load list of overdue procurement plans for one year, taken from
 * the "dataYear" intent extra. Pages of 10 are requested from a single endpoint, with page
 * tracking the last requested page index. A refresh or first load replaces the adapter's rows, and
 * each load-more appends a page. A reply with no rows turns off both pull gestures, and shows the
 * empty-state view only when it answers page 0.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.OverdueListBean;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * List screen that implements the XListView pull callbacks itself.
 */
public class ProcurementActivity extends BaseActivity implements XListView.IXListViewListener {
    XListView listView;
    RelativeLayout dataEmpty;
    /**
     * Zero-based page index. onRefresh resets it, onLoadMore advances it, and getPageList reads it
     * to choose between replacing and appending rows.
     */
    private int page;
    /**
     * Year filter read from the intent. If the extra is missing it is null and is still put into
     * the request map.
     */
    private String dataYear;
    BaseVoteAdapter<OverdueListBean.Data> contractListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before the window's content is set, so it runs before
        // onCreateView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onCreateView(R.layout.activity_procurement);
    }

    @Override
    protected void findWidgets() {
        dataYear = getIntent().getStringExtra("dataYear");
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        contractListAdapter=new BaseVoteAdapter<OverdueListBean.Data>(getBaseContext(),listView,R.layout.procurement_item) {

            @Override
            public void convert(BaseViewHolder helper, OverdueListBean.Data item) {
                ((TextView)helper.getView(R.id.tv_plancode)).setText("计划编码："+item.getPlanCode());
                // State codes 1, 2 and 3 map to in progress, completed and cancelled. Any other
                // value, including 0, shows "未采购".
                if (item.getPlanState()==1){
                    ((TextView)helper.getView(R.id.tv_planstate)).setText("采购中");
                }else if (item.getPlanState()==2){
                    ((TextView)helper.getView(R.id.tv_planstate)).setText("已完成");
                }else if (item.getPlanState()==3){
                    ((TextView)helper.getView(R.id.tv_planstate)).setText("已取消");
                }else {
                    ((TextView)helper.getView(R.id.tv_planstate)).setText("未采购");
                }
                ((TextView)helper.getView(R.id.tv_planname)).setText(item.getPlanName());
                ((TextView)helper.getView(R.id.tv_plantype)).setText(item.getPlanType());
                ((TextView)helper.getView(R.id.tv_implementcompany)).setText(item.getImplementCompanyName()+"-"+item.getImplementUserName());
                ((TextView)helper.getView(R.id.tv_applyorg)).setText(item.getApplyOrgName()+"-"+item.getApplyUserName());
                ((TextView)helper.getView(R.id.tv_createtime)).setText(item.getCreateTime());
                // A zero flag hides the recommendation badge and removes its space; any other
                // value shows it.
                if (item.getIsRecommend()==0){
                    helper.showOrGoneView(R.id.tv_isRecommend, false);
                }else {
                    helper.showOrGoneView(R.id.tv_isRecommend, true);
                }
                ((TextView)helper.getView(R.id.tv_overdueDays)).setText("超期"+item.getOverdueDays()+"天");
            }
        };
        listView.setAdapter(contractListAdapter);
    }

    @Override
    protected void initComponent() {
        // Loads page 0 without touching page, which starts at its default of 0.
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", "0");
        map.put("pageSize", "10");
        map.put("dataYear", dataYear);
        getPageList(map,"academyService/index/getOverdueListGroupYear");
    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 makes the reply replace the list instead of appending to it.
        page = 0;
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", "0");
        map.put("pageSize", "10");
        map.put("dataYear", dataYear);
        getPageList(map,"academyService/index/getOverdueListGroupYear");
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so after the first page the next call sends pageNumber "1"
        // and its rows are appended.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", page+"");
        map.put("pageSize", "10");
        map.put("dataYear", dataYear);
        getPageList(map,"academyService/index/getOverdueListGroupYear");
    }

    private void getPageList(Map<String, String> map, String url) {
        // On failure the list stays as it is, and an advanced page index is stepped back so the
        // same page is requested again.
        OkhttpUtils.getInstance(this).getList(url, map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check stops page from dropping below 0 when a first-page request
                        // fails.
                        if (page > 0) {
                            page--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the try on the UI thread, so malformed JSON ends in
                        // a toast of the exception message rather than an uncaught error.
                        try {
                            Gson gson=new Gson();
                            OverdueListBean bean = gson.fromJson(json, OverdueListBean.class);
                            if ("1".equals(bean.getCode())) {
                                ToastUtils.show(bean.getMessage());
                            } else{
                                // An empty page ends pulling in both directions. On a later page
                                // the rows already shown stay, and the empty-state view stays
                                // hidden.
                                if (bean.getData() != null && bean.getData().size() == 0) {
                                    listView.setPullLoadEnable(false);
                                    listView.setPullRefreshEnable(false);
                                    if (page == 0) {
                                        dataEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    dataEmpty.setVisibility(View.GONE);
                                    // Page 0 replaces the adapter's rows through pullRefresh.
                                    // Later pages are added to them through pullLoad.
                                    if (page == 0) {
                                        contractListAdapter.pullRefresh(bean.getData());
                                    } else {
                                        contractListAdapter.pullLoad(bean.getData());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.show(e.getMessage());
                        }
                    }
                });
            }
        });
    }

}
