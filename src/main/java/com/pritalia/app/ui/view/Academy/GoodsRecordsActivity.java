/*
 * Shows the user's points-redemption records as a paged list with pull-to-refresh and load-more.
 * Both gestures adjust the shared page counter and call getrecordsdata, which sends the user id,
 * the page number, a page size of 10 and empty filters to the records endpoint. The JSON reply is
 * parsed with Gson and applied on the UI thread: page 0 replaces the list and sets the empty view,
 * and later pages are appended. When a request fails or applying a reply throws, page is stepped
 * back so the next load-more asks for that page again.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.db.bean.RecordsGoods;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.Map;

public class GoodsRecordsActivity extends BaseActivity implements XListView.IXListViewListener {


    XListView listView;
    RelativeLayout rl_nogoods;
    /**
     * Zero-based page index sent as pageNumber; 0 means the first page and decides between
     * replacing and appending the list.
     */
    private int page;


    BaseVoteAdapter<RecordsGoods.Data> recordsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_goods_records);
    }

    @Override
    protected void findWidgets() {
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Each row shows the goods image, with the same placeholder for loading and error, then
        // the name, total points, quantity, unit points with the 积分 suffix and the creation time.
        recordsAdapter = new BaseVoteAdapter<RecordsGoods.Data>(this, listView, R.layout.records_list) {
            @Override
            public void convert(BaseViewHolder helper, RecordsGoods.Data item) {
                helper.setImageByUrl(R.id.image_goodsPicPath,item.getGoodsPicPath(),R.mipmap.im_quesheng,R.mipmap.im_quesheng);
                helper.setText(R.id.tv_goodsName,item.getGoodsName());
                helper.setText(R.id.tv_pointsRedemptionTotalValue,item.getPointsRedemptionTotalValue()+"");
                helper.setText(R.id.tv_exchangeQuantity,item.getExchangeQuantity()+"");
                helper.setText(R.id.tv_pointsRedemptionValue,item.getPointsRedemptionValue()+" 积分");
                helper.setText(R.id.tv_createTime,item.getCreateTime());
            }
        };
        listView.setAdapter(recordsAdapter);

    }

    @Override
    public void onRefresh() {
        page = 0;
        getrecordsdata();
    }

    @Override
    public void onLoadMore() {
        // Example: on page 1, load-more sets page to 2 before the request; if it fails, onFaild
        // brings it back to 1.
        page++;
        getrecordsdata();
    }

    @Override
    protected void initComponent() {

        getrecordsdata();

    }

    /**
     * 记录
     */
    private void getrecordsdata() {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("pageNumber", page + "");
        maps.put("pageSize", "10");
        maps.put("createEndDate", "");
        maps.put("createStartDate", "");
        maps.put("exchangeStatus", "");
        maps.put("search", "");
        OkhttpUtils.getInstance(this).getList("academyService/pointsRedemptionRecords/appPage", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                if (page > 0) {
                    page--;
                }
            }

            @Override
            public void onResponse(String json) {
                Gson gson = new Gson();
                RecordsGoods baseBean = gson.fromJson(json, RecordsGoods.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A code of "1" only shows the server message and leaves the list and
                            // page as they are; any other code is taken as data.
                            if ("1".equals(baseBean.getCode())) {
                                ToastUtils.show(baseBean.getMessage());
                            } else {
                                if (page == 0) {
                                    // The empty view is only decided on page 0, so an empty later
                                    // page leaves it hidden and appends nothing.
                                    if (baseBean.getData().size() == 0) {
                                        rl_nogoods.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_nogoods.setVisibility(View.GONE);
                                    }
                                    recordsAdapter.pullRefresh(baseBean.getData());
                                } else {
                                    recordsAdapter.pullLoad(baseBean.getData());
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions here, such as a null data list, undo the page step the
                            // same way as onFaild and show the exception text.
                            if (page > 0) {
                                page--;
                            }
                            ToastUtils.show(e.toString());
                        }
                    }
                });
            }
        });
    }
}
