/*
 * Lists the contracts in default for one year. findWidgets reads dataYear from the intent and sets
 * up the row adapter, and initComponent requests that year's contracts. On the UI thread, the
 * response then either shows the server message, shows the empty placeholder, or fills the list.
 * Tapping a row's view-info control opens ContractDefaultInfoActivity for that row's contract.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ParamUtils;
import com.pritalia.app.tools.SDAdaptiveTextView;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.ContractDefaultDatas;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Discription：合同违约页面(可能会显示缺省页，这种情况证明没有符合要求的 dataYear )
 */
public class ContractDefaultListActivity extends BaseActivity implements XListView.IXListViewListener{
    XListView listView;
    RelativeLayout relativeLayout;
    Gson gson = new Gson();
    /**
     * The year string from the launching intent, sent unchanged as the dataYear request parameter.
     */
    private String dataYear;
    private int page;
    BaseVoteAdapter<ContractDefaultDatas.Data> Adapter;
    /**
     * A single ParamUtils instance shared by all row clicks; each click writes the three contract
     * keys before calling create().
     */
    ParamUtils paramUtils = ParamUtils.build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_contract_default_list);

    }

    @Override
    protected void findWidgets() {
        dataYear = getIntent().getStringExtra("dataYear");
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        // Each row shows the contract name, set as adaptive text after the row is attached, plus
        // the default amount in 万元, the default days and the default ratio as a percent.
        Adapter = new BaseVoteAdapter<ContractDefaultDatas.Data>(this, listView, R.layout.contract_default_item) {
            @Override
            public void convert(final BaseViewHolder helper, final ContractDefaultDatas.Data item) {
                helper.getConvertView().post(new Runnable() {
                    @Override
                    public void run() {
                        ((SDAdaptiveTextView)helper.getView(R.id.contractName)).setAdaptiveText(item.getContractName());

                    }
                });
                helper.setText(R.id.defaultMoney,"¥"+item.getDefaultMoney()+"万元");
                helper.setText(R.id.defaultDay,"违约"+item.getDefaultDay()+"天");
                helper.setText(R.id.defaultRatio,item.getDefaultRatio()+"%");
                // The click listener is reassigned on every convert, so a recycled row opens the
                // contract it currently shows, not the one it was first bound to.
                helper.getView(R.id.viewinfo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These keys match the extras that ContractDefaultInfoActivity reads in
                        // its findWidgets.
                        paramUtils.put("contractId",item.getContractId());
                        paramUtils.put("contractName",item.getContractName());
                        paramUtils.put("contractCode",item.getContractCode());
                        IntentUtils.startAtyWithParams(ContractDefaultListActivity.this,ContractDefaultInfoActivity.class,paramUtils.create());
                    }
                });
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
        // Resets page and reloads; page is not part of the request.
        page = 0;
        getdata();
    }

    @Override
    public void onLoadMore() {

    }
    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("dataYear", dataYear);
        OkhttpUtils.getInstance(this).getList("academyService/defaultContract/findContractListGroupYear", map, new OkhttpUtils.onCallBack() {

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
                            final ContractDefaultDatas messageData = gson.fromJson(re, ContractDefaultDatas.class);
                            // Code "1" takes precedence over the data. A non-null empty list shows
                            // the placeholder layout and leaves the adapter's old rows in place.
                            // Otherwise the placeholder is hidden and the list is replaced.
                            if ("1".equals(messageData.getCode())) {
                                ToastUtils.show(messageData.getMessage());
                            } else if (messageData.getData() !=null && messageData.getData().size() ==0){
                                relativeLayout.setVisibility(View.VISIBLE);
                            }else {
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
