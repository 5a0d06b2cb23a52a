/*
 * Shows the default details of one contract: a summary header with the contract's figures,
 * followed by a list of its orders. findWidgets reads the contract id, name and code from the
 * launching intent, builds the header and registers the row adapter. initComponent starts a single
 * request keyed by contractId. The response is handled on the UI thread: it fills the header,
 * counts the defaulted orders into fields, and only then hands the full order list to the adapter.
 * The adapter's first row reads those count fields, so they must be set before setDatas.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.SDAdaptiveTextView;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.ContractDefaulInfo;
import com.pritalia.app.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractDefaultInfoActivity extends BaseActivity implements XListView.IXListViewListener {
    XListView listView;
    private TextView defaultDay;
    private TextView totalMoney;
    private TextView acceptanceMoney;
    private TextView unacceptedMoney;
    private TextView rectificationMoney;
    private TextView defaultMoney;
    private TextView defaultRatio;
    private TextView deliveryDate;
    private TextView supplierName;
    Gson gson = new Gson();
    /**
     * Reset to 0 by onRefresh, but the request built in getdata does not send it.
     */
    private int page;
    private String contractId;
    private String contractName;
    private String contractCode;
    private SDAdaptiveTextView tvcontractName;
    private SDAdaptiveTextView tvcontractCode;
    BaseVoteAdapter<ContractDefaulInfo.Data.DefaultContractOrderList> Adapter;
    private View headerview;
    /**
     * Holds only the orders with isDefault 1 from the latest response, and is used just to count
     * them for defaultNumber.
     */
    private List<ContractDefaulInfo.Data.DefaultContractOrderList> defaultNumberLists = new ArrayList<>();
    /**
     * The defaulted and total order counts, kept as strings. Each response sets them before the
     * adapter gets new data, and the first list row shows them as defaulted then "/total".
     */
    private String defaultNumber;
    private String totalNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_contract_default_info);

    }

    @Override
    protected void findWidgets() {
        // Inflated without a parent so it can be added as a list header below; every summary
        // TextView is looked up inside this header, not in the activity layout.
        headerview = getLayoutInflater().inflate(R.layout.header_contract, null, false);
        // These are the intent extras written by the launching screen, such as
        // ContractDefaultListActivity. Only contractId is sent to the server; name and code are
        // just displayed.
        contractId = getIntent().getStringExtra("contractId");
        contractName = getIntent().getStringExtra("contractName");
        contractCode = getIntent().getStringExtra("contractCode");
        tvcontractName = ((SDAdaptiveTextView) headerview.findViewById(R.id.contractName));
        tvcontractCode = ((SDAdaptiveTextView) headerview.findViewById(R.id.contractCode));
        // Posting defers the adaptive texts until the header's queued UI-thread work runs, so they
        // are set after the view is attached rather than during inflation.
        headerview.post(new Runnable() {
            @Override
            public void run() {
                tvcontractName.setAdaptiveText("合同名称：" + contractName);
                tvcontractCode.setAdaptiveText("合同编码：" + contractCode);
            }
        });

        totalMoney = ((TextView) headerview.findViewById(R.id.totalMoney));
        acceptanceMoney = ((TextView) headerview.findViewById(R.id.acceptanceMoney));
        unacceptedMoney = ((TextView) headerview.findViewById(R.id.unacceptedMoney));
        rectificationMoney = ((TextView) headerview.findViewById(R.id.rectificationMoney));
        defaultMoney = ((TextView) headerview.findViewById(R.id.defaultMoney));
        defaultRatio = ((TextView) headerview.findViewById(R.id.defaultRatio));
        deliveryDate = ((TextView) headerview.findViewById(R.id.deliveryDate));
        supplierName = ((TextView) headerview.findViewById(R.id.supplierName));
        defaultDay = ((TextView) headerview.findViewById(R.id.defaultDay));
        // With both pull gestures disabled, the list is filled by the single request from
        // initComponent; the listener is still registered for onRefresh.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        listView.addHeaderView(headerview);
        Adapter = new BaseVoteAdapter<ContractDefaulInfo.Data.DefaultContractOrderList>(this, listView, R.layout.contract_default_iteminfo) {
            @Override
            public void convert(final BaseViewHolder helper, final ContractDefaulInfo.Data.DefaultContractOrderList item) {
                // Only the row at position 0 shows the summary block. For example, with 5 orders
                // of which 2 have isDefault 1, it shows "2" then "/5". Recycled views that land on
                // other positions hide the block again.
                if (helper.getPosition() == 0) {
                    helper.showOrGoneView(R.id.rr_isforst, true);
                    helper.setText(R.id.tv_totalNumber, "/" + totalNumber);
                    helper.setText(R.id.defaultnumber, defaultNumber);

                } else {
                    helper.showOrGoneView(R.id.rr_isforst, false);
                }
                // isDefault 1 selects the default view group, which also shows the default days;
                // any other value uses the no-prefixed group. The unused group is hidden every
                // time because row views are reused.
                if (item.getIsDefault() == 1) {
                    helper.showOrGoneView(R.id.isDefault, true);
                    helper.showOrGoneView(R.id.noisDefault, false);
                    // The order name is set in a post so the adaptive text view is handled after
                    // the row view is attached.
                    helper.getConvertView().post(new Runnable() {
                        @Override
                        public void run() {
                            ((SDAdaptiveTextView) helper.getView(R.id.orderName)).setAdaptiveText(item.getOrderName());

                        }
                    });
                    // Amounts are shown as ¥, the value, then the unit 万元. The "" + concatenation
                    // turns a null date into the text "null".
                    helper.setText(R.id.orderTotalMoney, "¥" + item.getOrderTotalMoney() + "万元");
                    helper.setText(R.id.deliveryDate, "" + item.getDeliveryDate());
                    helper.setText(R.id.acceptanceDate, "" + item.getAcceptanceDate());
                    helper.setText(R.id.defaultDay, "违约" + item.getDefaultDay() + "天");
                    helper.setText(R.id.acceptanceSpeed, item.getAcceptanceSpeed() + "%");
                } else {
                    helper.showOrGoneView(R.id.noisDefault, true);
                    helper.showOrGoneView(R.id.isDefault, false);
                    helper.getConvertView().post(new Runnable() {
                        @Override
                        public void run() {
                            ((SDAdaptiveTextView) helper.getView(R.id.noorderName)).setAdaptiveText(item.getOrderName());

                        }
                    });
                    helper.setText(R.id.noorderTotalMoney, "¥" + item.getOrderTotalMoney() + "万元");
                    helper.setText(R.id.nodeliveryDate, "" + item.getDeliveryDate());
                    helper.setText(R.id.noacceptanceDate, "" + item.getAcceptanceDate());
                    helper.setText(R.id.noacceptanceSpeed, item.getAcceptanceSpeed() + "%");
                }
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

    /**
     * Requests the contract's orders by contractId. Both callbacks switch to the UI thread before
     * touching any view.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("contractId", contractId);
        OkhttpUtils.getInstance(this).getList("academyService/defaultContract/findContractOrderById", map, new OkhttpUtils.onCallBack() {

            @Override
            public void onFaild(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String re) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the UI runnable. A response whose data is null
                            // shows the server message and leaves the header and list unchanged.
                            final ContractDefaulInfo messageData = gson.fromJson(re, ContractDefaulInfo.class);
                            if (messageData.getData() == null) {
                                ToastUtils.show(messageData.getMessage());
                                return;
                            }
                            // The header is filled before the code check below, so it is updated
                            // even when code is "1" and the list is not.
                            defaultDay.setText("违约" + messageData.getData().getDefaultDay() + "天");
                            totalMoney.setText("合同总金额：￥" + messageData.getData().getTotalMoney() + "万元");
                            acceptanceMoney.setText("已验收金额：￥" + messageData.getData().getAcceptanceMoney() + "万元");
                            unacceptedMoney.setText("未验收金额：￥" + messageData.getData().getUnacceptedMoney() + "万元");
                            rectificationMoney.setText("整改金额：￥" + messageData.getData().getRectificationMoney() + "万元");
                            defaultMoney.setText("￥" + messageData.getData().getDefaultMoney() + "万元");
                            defaultRatio.setText("违约占比：" + messageData.getData().getDefaultRatio() + "%");
                            deliveryDate.setText("交付日期：" + messageData.getData().getDeliveryDate());
                            supplierName.setText("供应商：" + messageData.getData().getSupplierName());
                            // Cleared first so defaulted orders from a previous response are not
                            // counted again.
                            defaultNumberLists.clear();
                            // Example: orders with isDefault values 1, 0, 1, 0, 0 give totalNumber
                            // "5" and defaultNumber "2". Both are set before setDatas, so the
                            // first row rendered already uses the new counts.
                            totalNumber = messageData.getData().getDefaultContractOrderList().size() + "";
                            for (int i = 0; i < messageData.getData().getDefaultContractOrderList().size(); i++) {
                                if (messageData.getData().getDefaultContractOrderList().get(i).getIsDefault() == 1) {
                                    defaultNumberLists.add(messageData.getData().getDefaultContractOrderList().get(i));
                                }
                            }
                            defaultNumber = defaultNumberLists.size() + "";
                            // Code "1" means the server message is shown instead of updating the
                            // list; any other code loads every order, defaulted or not.
                            if ("1".equals(messageData.getCode())) {
                                ToastUtils.show(messageData.getMessage());
                            } else {
                                Adapter.setDatas(messageData.getData().getDefaultContractOrderList());
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });

    }
}
