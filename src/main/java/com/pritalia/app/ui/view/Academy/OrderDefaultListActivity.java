/*
 * Shows a list of defaulted orders for one year, taken from the intent extra dataYear and fetched
 * from the server. findWidgets stores the year, turns off pull-to-refresh and load-more, and
 * installs an adapter that formats each order row; initComponent starts the request. getdata sends
 * the year to the contract-order endpoint. Both callbacks switch to the UI thread, where a parsed
 * reply shows the server message, reveals the empty placeholder, or fills the adapter. The request
 * depends on dataYear and Adapter having been set by findWidgets.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.SDAdaptiveTextView;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.OrderDefaultDatas;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

public class OrderDefaultListActivity extends BaseActivity implements XListView.IXListViewListener{
    /**
     * One Gson instance, reused to parse every reply into OrderDefaultDatas.
     */
    Gson gson =new Gson();
    BaseVoteAdapter<OrderDefaultDatas.Data> Adapter;
    @BindView(R.id.listview)
   XListView listView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    private int page;
    private String dataYear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_order_default_list);
    }

    @Override
    protected void findWidgets() {
       // This is null if the caller passed no extra, and that null then goes into the request map
       // as the dataYear value.
       dataYear= getIntent().getStringExtra("dataYear");
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        Adapter=new BaseVoteAdapter<OrderDefaultDatas.Data>(this, listView, com.pritalia.app.R.layout.order_default_item) {
            @Override
            public void convert(final BaseViewHolder helper, final OrderDefaultDatas.Data item) {
                // The three adaptive text views are filled in a Runnable posted to the row view,
                // so they are set on a later pass of the message queue rather than during convert;
                // the plain text fields below are set at once.
                helper.getConvertView().post(new Runnable() {
                    @Override
                    public void run() {
                        ((SDAdaptiveTextView)helper.getView(R.id.orderName)).setAdaptiveText(item.getOrderName());
                        ((SDAdaptiveTextView)helper.getView(R.id.contractName)).setAdaptiveText("合同名称:"+item.getContractName());
                        ((SDAdaptiveTextView)helper.getView(R.id.orderMark)).setAdaptiveText("订单编码:"+item.getOrderMark());
                    }
                });
                // Money values are printed with a yuan sign and a 万元 suffix; for example, an
                // acceptance money of 12.5 gives 已验收金额:¥12.5万元.
                helper.setText(R.id.acceptanceMoney,"已验收金额:¥"+item.getAcceptanceMoney()+"万元");
                helper.setText(R.id.unacceptedMoney,"未验收金额:¥"+item.getUnacceptedMoney()+"万元");
                helper.setText(R.id.rectificationMoney,"整改金额:¥"+item.getRectificationMoney()+"万元");
                helper.setText(R.id.defaultMoney,"¥"+item.getDefaultMoney()+"万元");
                helper.setText(R.id.deliveryDate,"交付日期:"+item.getDeliveryDate());
                helper.setText(R.id.orderTotalMoney,"订单总金额:¥"+item.getOrderTotalMoney()+"万元");
                helper.setText(R.id.acceptanceDate,"验收日期:"+item.getAcceptanceDate());
                // Progress is shown as a percent, so 80 becomes 交付进度:80%.
                helper.setText(R.id.acceptanceSpeed,"交付进度:"+item.getAcceptanceSpeed()+"%");
                helper.setText(R.id.defaultDay,"违约"+item.getDefaultDay()+"天");

            }
        };
        listView.setAdapter(Adapter);
    }

    @Override
    protected void initComponent() {
        getdata();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getdata();
    }

    @Override
    public void onLoadMore() {

    }
    private void getdata(){
        Map<String, String> params = new HashMap<>();
        params.put("dataYear", dataYear);
        OkhttpUtils.getInstance(this).getList("academyService/defaultContract/findContractOrderListGroupYear", params, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                // The failure message is shown as a toast, posted to the UI thread because the
                // callback is not assumed to arrive on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }
            @Override
            public void onResponse(final String json) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OrderDefaultDatas messageData;
                            // A reply that is not valid JSON for OrderDefaultDatas, or that parses
                            // to null, is dropped without changing the list or the placeholder.
                            try {
                                messageData = gson.fromJson(json, OrderDefaultDatas.class);
                            } catch (Exception e) {
                                return;
                            }
                            if (messageData == null) {
                                return;
                            }
                            // Code "1" is treated as an error reply and only its message is shown;
                            // the list keeps whatever rows it held before.
                            if ("1".equals(messageData.getCode())) {
                                ToastUtils.show(messageData.getMessage());
                            } else if (messageData.getData() != null && messageData.getData().size() == 0) {
                                // An empty data list shows relativeLayout and leaves the adapter's
                                // previous rows in place.
                                relativeLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Otherwise the placeholder is hidden, and the adapter's data is
                                // replaced by this reply's list.
                                relativeLayout.setVisibility(View.GONE);
                                Adapter.setDatas(messageData.getData());
                            }

                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }
}
