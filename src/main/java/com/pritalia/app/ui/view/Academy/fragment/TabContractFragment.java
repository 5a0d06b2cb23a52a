/*
 * Lists overdue orders or overdue contracts for one year, chosen by the "names" and "dataYear"
 * arguments, with pull-to-refresh and paging by ten rows. findWidgets sets up the list and sends
 * the first request for the chosen list. onRefresh and onLoadMore build the same request for page
 * 0 or for the next page. Both request methods parse the reply on the UI thread. Each reply then
 * toasts a server message, shows the empty view, or replaces or appends rows depending on whether
 * page is 0. Failures go through failed. page is shared by all of these and is what tells each
 * reply whether it belongs to a first page.
 */
package com.pritalia.app.ui.view.Academy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseFragment;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.dialog.MyDialog;
import com.pritalia.app.ui.view.Academy.bean.OverdueNotCreateList;
import com.pritalia.app.ui.view.Academy.bean.OverdueNotSignData;
import com.pritalia.app.widget.MyTextView;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Title: TabContractFragment.java
 * @Package com.pritalia.app.ui.view.Academy.fragment
 */
public class TabContractFragment extends BaseFragment implements XListView.IXListViewListener{
    /**
     * Adapter for the order list, built only when names is the order-list value.
     */
    BaseVoteAdapter<OverdueNotCreateList.Data>orderListAdapter;
    /**
     * Adapter for the contract list, built only for the contract-list value.
     */
    BaseVoteAdapter<OverdueNotSignData.Data>contractListAdapter;
    private String type;
    /**
     * Zero-based number of the last page requested. At 0 a reply replaces the rows; above 0 a
     * reply appends them.
     */
    private int page;
    /**
     * Year sent with every request, read from the arguments in findWidgets.
     */
    private String dataYear="";
    XListView listView;
    /**
     * Shown when page 0 comes back with an empty list, and hidden whenever a reply carries rows.
     */
    RelativeLayout dataEmpty;
    Gson gson = new Gson();
    private MyDialog myDialog;
    private String names="";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =createView(inflater.inflate(R.layout.fragment_ta_contract, container, false));
        return view;
    }

    protected void findWidgets() {
        dataYear=getArguments().getString("dataYear");
        // Both pulls start enabled; an empty page or the exam branch turns them off.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        names=getArguments().getString("names");
        // The order list uses type "3" and the not-created endpoint. The contract list uses type
        // "2" and the not-signed endpoint. The third value sets type "4", builds no adapter and
        // turns off both pull directions.
        if("订单列表".equals(getArguments().getString("names"))){
            // The first request goes out with pageNumber "0" and pageSize "10", matching page 0,
            // so its reply replaces rather than appends.
            page=0;
            Map<String,String> data=new HashMap<>();
            data.put("pageNumber",0+"");
            data.put("pageSize",10+"");
            data.put("dataYear",dataYear);
            geCreatetPageList(data,"academyService/index/getOverdueNotCreateListGroupYear");
            type=3+"";
            orderListAdapter=new BaseVoteAdapter<OverdueNotCreateList.Data>(getContext(),listView,R.layout.order_item) {

                // Each row shows one overdue order. The overdue days are wrapped as 超期N天, so 12
                // days shows 超期12天.
                @Override
                public void convert(BaseViewHolder helper, OverdueNotCreateList.Data item) {
                    ((TextView)helper.getView(R.id.tv_orderName)).setText(item.getOrderName());
                    ((TextView)helper.getView(R.id.tv_overdueDays)).setText("超期"+item.getOverdueDays()+"天");
                    ((TextView)helper.getView(R.id.tv_goodsCount)).setText(""+item.getGoodsCount());
                    ((TextView)helper.getView(R.id.tv_orderTotalAmount)).setText(item.getOrderTotalAmount());
                    ((MyTextView)helper.getView(R.id.tv_orderNo)).setText(item.getOrderNo());
                    ((TextView)helper.getView(R.id.tv_bidName)).setText(item.getBidName());
                    ((TextView)helper.getView(R.id.tv_supplierName)).setText(item.getSupplierName());
                    ((TextView)helper.getView(R.id.tv_createTime)).setText(""+item.getCreateTime());
                    ((TextView)helper.getView(R.id.tv_deliverDate)).setText(""+item.getDeliverDate());

                }
            };
            listView.setAdapter(orderListAdapter);

        }if ("合同列表".equals(getArguments().getString("names"))){
            type=2+"";
            page=0;
            Map<String,String>data=new HashMap<>();
            data.put("pageNumber",0+"");
            data.put("pageSize",10+"");
            data.put("dataYear",dataYear);
            getOverdueNotSignPageList(data,"academyService/index/getOverdueNotSignListGroupYear");
            contractListAdapter=new BaseVoteAdapter<OverdueNotSignData.Data>(getContext(),listView,R.layout.contract_item) {
                @Override
                public void convert(BaseViewHolder helper, OverdueNotSignData.Data item) {
                    // A signingState of 1 shows the signed label; any other value, 0 included,
                    // shows the pending label.
                    if(item.getSigningState()==1){
                        ((TextView)helper.getView(R.id.tv_signingState)).setText("已签订");
                    }else{
                        ((TextView)helper.getView(R.id.tv_signingState)).setText("待签订");
                    }
                    ((MyTextView)helper.getView(R.id.tv_contractCode)).setText("合同编码："+item.getContractCode());
                    ((TextView)helper.getView(R.id.tv_contractName)).setText(""+item.getContractName());
                    ((TextView)helper.getView(R.id.tv_totalMoney)).setText(item.getTotalMoney());
                    ((TextView)helper.getView(R.id.tv_contractHanlerOrgname)).setText(item.getContractHanlerOrgname());
                    ((TextView)helper.getView(R.id.tv_contractHanlerUserName)).setText(item.getContractHanlerUserName());
                    ((TextView)helper.getView(R.id.tv_supplierName)).setText(item.getSupplierName());
                    ((TextView)helper.getView(R.id.tv_startDate)).setText(item.getStartDate());
                    ((TextView)helper.getView(R.id.tv_endDate)).setText(""+item.getEndDate());
                    ((TextView)helper.getView(R.id.tv_contractType)).setText(""+item.getContractType());
                    ((TextView)helper.getView(R.id.tv_overdueDays)).setText("超期"+item.getOverdueDays()+"天");
                }
            };
            listView.setAdapter(contractListAdapter);
        }if("专题考试".equals(getArguments().getString("names"))){
            type=4+"";
            listView.setPullLoadEnable(false);
            listView.setPullRefreshEnable(false);
        }
    }

    /**
     * Requests one page of overdue unsigned contracts from service with the given parameters. map
     * is final so that failed can later compare its pageNumber with page.
     */
    private void getOverdueNotSignPageList(final Map<String, String> map, final String service) {
        OkhttpUtils.getInstance(getContext()).getList(service, map, new OkhttpUtils.onCallBack() {
            @Override
            public void onResponse(final String json) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the Runnable, so any exception is caught below and
                        // its message is toasted on the UI thread. This includes a null-pointer
                        // from a reply that Gson turns into null.
                        try {
                            Gson gson = new Gson();
                            final OverdueNotSignData bean = gson.fromJson(json, OverdueNotSignData.class);
                            // A code of "1" shows the server message and leaves the rows, the
                            // empty view and the pulls untouched. A null data list does not count
                            // as empty and falls through to the last branch.
                            if ("1".equals(bean.getCode())) {
                                ToastUtils.show( bean.getMessage());
                            } else if (bean.getData()!=null&&bean.getData().size()==0)   {
                                // An empty page turns off both pulls, so after it neither more
                                // pages nor a refresh can be pulled.
                                listView.setPullLoadEnable(false);
                                listView.setPullRefreshEnable(false);

                                // Only an empty first page shows the empty view. For example, if
                                // page 1 returned rows and page 2 comes back empty, paging stops
                                // and the rows stay.
                                if(page==0){
                                    dataEmpty.setVisibility(View.VISIBLE);
                                    }
                            }else{
                                dataEmpty.setVisibility(View.GONE);


                                // page is read when the reply arrives, not when the request was
                                // sent, so its current value decides between replace and append.
                                if(page==0) {
                                    contractListAdapter.pullRefresh(bean.getData());
                                    } else{
                                    contractListAdapter.pullLoad(bean.getData());
                                    }
                                }
                            } catch(Exception e){
                                ToastUtils.show(e.getMessage());
                            }
                        }
                    });
                }

            // A failed request leaves the rows and the empty view as they were. A failed load-more
            // steps page back so the same page is asked for again.
            @Override
            public void onFaild(Exception e) {
                failed(map);
            }
            });
    }

    /**
     * Same flow as getOverdueNotSignPageList, but for overdue orders not yet created: the reply is
     * parsed as OverdueNotCreateList and fed to orderListAdapter.
     */
    private void geCreatetPageList(final Map<String, String> map, final String service) {

        OkhttpUtils.getInstance(getContext()).getList(service, map, new OkhttpUtils.onCallBack() {

            @Override
            public void onResponse(final String json) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson=new Gson();
                            final OverdueNotCreateList bean =gson.fromJson(json, OverdueNotCreateList.class);

                                    if ("1".equals(bean.getCode())) {
                                        ToastUtils.show( bean.getMessage());
                                    } else if (bean.getData()!=null&&bean.getData().size()==0)   {
                                        listView.setPullLoadEnable(false);
                                        listView.setPullRefreshEnable(false);

                                        if(page==0){
                                            dataEmpty.setVisibility(View.VISIBLE);
                                    }
                                    }else{
                                        dataEmpty.setVisibility(View.GONE);


                                if(page==0) {
                                    orderListAdapter.pullRefresh(bean.getData());
                                            } else{
                                    orderListAdapter.pullLoad(bean.getData());
                                            }
                                    }
                                } catch(Exception e){
                                    ToastUtils.show(e.getMessage());
                            }
                        }
                    });
            }

            @Override
            public void onFaild(Exception e) {
                failed(map);
            }
        });
    }

    /**
     * A failed load-more steps page back so the same page is asked for again, and ends the
     * pull so the list can be pulled again.
     */
    private void failed(final Map<String, String> map) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: page is 2 and the request for "2" fails, so page drops to 1 and the
                // next load-more asks for "2" again. If a refresh has set page to 0, or a later
                // load-more has moved page to 3, the values no longer match and page is kept.
                if (page > 0 && (page + "").equals(map.get("pageNumber"))) {
                    page--;
                }
                // Both stops are called because the failed request may have come from either pull.
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }
    @Override
    protected void initComponent() {

    }


    @Override
    public void onRefresh() {
        // page goes to 0 before the map is built, so the reply replaces the rows.
        page=0;
        Map<String,String> map=new HashMap<>();
        map.put("pageNumber",page+"");
        map.put("pageSize",10+"");
        map.put("dataYear",dataYear);
        // Any names value other than the order-list one, the exam value included, fetches
        // contracts.
        if("订单列表".equals(getArguments().getString("names"))){
            geCreatetPageList(map,"academyService/index/getOverdueNotCreateListGroupYear");
        }else{
            getOverdueNotSignPageList(map,"academyService/index/getOverdueNotSignListGroupYear");
        }
    }

    @Override
    public void onLoadMore() {
        // page is incremented first so pageNumber carries the new page; from page 0 this sends
        // "1".
        page++;
        Map<String,String> map=new HashMap<>();
        map.put("pageNumber",page+"");
        map.put("pageSize",10+"");
        map.put("dataYear",dataYear);
        if("订单列表".equals(getArguments().getString("names"))){
            geCreatetPageList(map,"academyService/index/getOverdueNotCreateListGroupYear");
        }else{
            getOverdueNotSignPageList(map,"academyService/index/getOverdueNotSignListGroupYear");
        }
    }
}
