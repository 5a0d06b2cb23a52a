/*
 * Shows a paged list of approval messages from the "messageService/message/approvalPageList"
 * endpoint, with pull-to-refresh and load-more, and opens a web page for a tapped item in
 * WsendCarActivity. findWidgets derives the participate filter from the "names" argument and binds
 * an adapter that styles each row by its check status. onResume, setdata and onRefresh reset page
 * to 0 before calling getmessagedata, and onLoadMore advances it. The response replaces the list
 * on page 0 and is appended otherwise. onItemClick builds the target URL from the item's JSON
 * processParam, its serviceId, its check status and user values read from NewPreferManager.
 */
package com.pritalia.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.HandleActivity;
import com.pritalia.app.ui.base.BaseFragment;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.dialog.MyDialog;
import com.pritalia.app.ui.view.Academy.bean.MessageData;
import com.pritalia.app.ui.view.DistributionSystem.WsendCarActivity;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

public class HanderFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.listView)
    XListView listView;
    private String type;
    @BindView(R.id.rl_no_image)
    RelativeLayout rl_no_image;
    /**
     * Zero-based page number sent as pageNumber. onResume, setdata (through onResume) and
     * onRefresh set it to 0, onLoadMore increments it, and a failed request decrements it while it
     * is above 0.
     */
    private int page;
    /**
     * Label read from the "names" argument in findWidgets. It chooses the initial participate
     * value and is logged on every resume.
     */
    private String names = "";
    /**
     * One Gson instance is shared for parsing list responses in getmessagedata and each item's
     * processParam string in onItemClick.
     */
    Gson gson = new Gson();
    /**
     * Sent as the serviceId filter. It stays empty, so no service filter value is sent, until
     * setdata supplies one.
     */
    String serviceId = "";
    /**
     * Sent as the participate filter. It is "0", "1" or "2" depending on names, or stays empty
     * when no label matches, and setdata can overwrite it.
     */
    private String participate = "";
    private MyDialog myDialog;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater.inflate(R.layout.fragment_hander, container, false));
        return view;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void findWidgets() {
        // The first check uses contains, so any label that includes "我的待办" maps to "0". The other
        // two must match exactly. The checks run in order, so a later exact match would overwrite
        // an earlier one.
        names = getArguments().getString("names");
        if (names.contains("我的待办")) {
            participate = "0";
        }
        if ("我的创建".equals(getArguments().getString("names"))) {
            participate = "1";
        }
        if ("我的参与".equals(getArguments().getString("names"))) {
            participate = "2";
        }
        // Both gestures are enabled and routed to onRefresh and onLoadMore on this fragment.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Each MessageData.Data is bound into one handeledate_list row: title, applicant with a
        // trailing "-", organisation, service, check time and status text.
        Adapter = new BaseVoteAdapter<MessageData.Data>(getContext(),listView, R.layout.handeledate_list) {
            @Override
            public void convert(BaseViewHolder helper, MessageData.Data item) {
                helper.setText(R.id.title, item.getMessageName());
                helper.setText(R.id.tv_username, item.getApplyUserName() + "-");
                helper.setText(R.id.tv_applyOrgName, item.getApplyOrgName());
                helper.setText(R.id.service_name, item.getServiceName());
                helper.setText(R.id.tv_checkTime, item.getCheckTime());
                helper.setText(R.id.checkStatus, item.getCheckStatus());
                // Only the four listed status literals get a text colour, a status icon and a row
                // background. Any other status skips this styling entirely.
                switch (item.getCheckStatus()) {
                    case "待处理":
                        ((TextView) helper.getView(R.id.checkStatus)).setTextColor(Color.parseColor("#E42419"));
                        // An empty URL is passed, with the same mipmap given as both drawables, so
                        // only the local status icon is meant to show.
                        helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.daishenhe, R.mipmap.daishenhe);
                        ((RelativeLayout) helper.getView(R.id.backgroud)).setBackground(mContext.getResources().getDrawable(R.drawable.shape_roid_red));
                        break;
                    case "审核中":
                        ((TextView) helper.getView(R.id.checkStatus)).setTextColor(Color.parseColor("#417AFF"));
                        helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.shenpizhong, R.mipmap.shenpizhong);
                        ((RelativeLayout) helper.getView(R.id.backgroud)).setBackground(mContext.getResources().getDrawable(R.drawable.shape4_shenpizhong));
                        break;
                    case "已通过":
                        ((TextView) helper.getView(R.id.checkStatus)).setTextColor(Color.parseColor("#67C23A"));
                        helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.shenpiyes, R.mipmap.shenpiyes);
                        ((RelativeLayout) helper.getView(R.id.backgroud)).setBackground(mContext.getResources().getDrawable(R.drawable.shape4_shenheyes));

                        break;
                    case "未通过":
                        ((TextView) helper.getView(R.id.checkStatus)).setTextColor(Color.parseColor("#515A6E"));
                        helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.shenpino, R.mipmap.shenpino);
                        ((RelativeLayout) helper.getView(R.id.backgroud)).setBackground(mContext.getResources().getDrawable(R.drawable.shape4_shenheno));

                        break;

                }
            }
        };
        // The adapter is attached here, after it is created, so the Adapter field is set before
        // onItemClick or getmessagedata touch it.
        listView.setAdapter(Adapter);

        listView.setOnItemClickListener(this);
    }

    //调用获取分页信息的方法 参数是 服务ID 跟状态
    public void setdata(String serviceId, String participate) {
        this.serviceId = serviceId;
        this.participate = participate;
        onResume();
    }

    //每次回到这个页面都重新获取第一页数据
    @Override
    public void onResume() {
        super.onResume();
        // Resetting page makes the fetch go through the page-0 path, so on every return the list
        // is replaced with fresh first-page data rather than appended to.
        page=0;
        getmessagedata();
        Log.d("names",names);
    }

    /**
     * Created in findWidgets and read by onItemClick and the response handler, so both depend on
     * findWidgets having run first.
     */
    BaseVoteAdapter<MessageData.Data> Adapter;

    //item的点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is shifted down by one before it indexes the adapter. Only
        // messageType "0" opens anything; items of any other type do nothing.
        switch (Adapter.getItem(i - 1).getMessageType()) {
            case "0":
                // duankou is appended directly after serverName as either a path prefix or a port.
                // For example, serviceId "13" gives serverName + "/planApp" and "19" gives
                // serverName + ":8210".
                String serverName = "https://www.service.example";
                String duankou = "";
                // processParam is a JSON string on the item. The parsed ProcessParam supplies
                // businessForm, fromKey, the task and process ids, and vars for every URL built
                // below.
                MessageData.ProcessParam data = gson.fromJson(Adapter.getItem(i - 1).getProcessParam(), MessageData.ProcessParam.class);

                // Third-party items skip the serviceId routing entirely. Their URL starts from
                // businessForm, preview is false only when the status is "待处理", and the method
                // returns right after launching.
                if (data.isThirdparty()) {
                    boolean preview = true;
                    if ("待处理".equals(Adapter.getItem(i - 1).getCheckStatus())) {
                        preview = false;
                    }
                    // Parameters are joined with "&", so the result is a proper query string only
                    // when businessForm already contains a '?'.
                    String url = data.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&preview=" + preview +
                            "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId()
                            + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&orgName=" + NewPreferManager.getorgName() + "&getToken=" + NewPreferManager.getToken() + "&companyId=" +
                            NewPreferManager.getCompanyId();
                    IntentUtils.startAtyWithSingleParam(getActivity(), WsendCarActivity.class, "url", url);
                    return;
                } else {
                    //按服务ID选择页面路径或端口
                    switch (Adapter.getItem(i - 1).getServiceId()) {
                        case "23":
                            duankou = "/partyBuildingApp";
                            break;
                        case "4":
                            duankou = "/trafficlightsApp";
                            break;
                        case "15":
                            duankou = "/goodsApp";
                            break;
                        case "13":
                            duankou = "/planApp";
                            break;
                        case "12":
                            duankou = "/purchaseApp";
                            break;
                        case "14":
                            duankou = "/enterpriseApp";
                            break;
                        case "16":
                            duankou = "/contractApp";
                            break;
                        case "17":
                            duankou = "/acceptApp";
                            break;
                        case "109":
                            duankou = "/weeklyReportApp";
                            break;
                        case "18":
                            duankou = "/afterSalesApp";
                            break;
                        case "19":
                            // Services "19", "20", "21" and "33" differ from the rest by getting a
                            // port suffix instead of a path.
                            duankou = ":8210";
                            break;
                        case "20":
                            duankou = ":8211";
                            break;
                        case "21":
                            duankou = ":8214";
                            break;
                        case "33":
                            duankou = ":8222";
                            break;
                        case "49":
                            duankou = "/projectApp";
                            break;
                        case "71":
                            duankou = "/OAApp";
                            break;
                        case "90":
                            duankou = "/paibanApp";
                            break;
                        case "108":
                            duankou = "/contractApp";
                            break;
                        case "117":
                            duankou = "/securityApp";
                            break;
                        case "118":
                            duankou = "/indexApp";
                            break;
                    }


                    String url = "";
                    // Items with the "待处理" status get editable variants, mostly without preview or
                    // with preview=false. Every other status falls to the else branch, whose
                    // variants mostly add preview=true.
                    if ("待处理".equals(Adapter.getItem(i - 1).getCheckStatus())) {
                        // This fromKey check comes before any serviceId check, so "/planIssued"
                        // wins regardless of service and adds the plan fields from vars.
                        if ("/planIssued".equals(data.getFromKey())) {
                            url = serverName + duankou + data.getBusinessForm() + "&planFormId=" + data.getVars().getPlanFormId() + "&businessKeys=" + data.getVars().getBusinessKey() + "&planFormName=" + data.getVars().getPlanFormName() + "&isRecommend=" + data.getVars().getIsRecommend() + "&userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();
                        } else if ("12".equals(Adapter.getItem(i - 1).getServiceId())) {
                            // For service "12", these three fromKey values route to the fixed
                            // "/noDeal" page instead of the business form.
                            if ("/person/reviewManage/planUploadReviewBid".equals(data.getFromKey()) || "/person/reviewManage/planUploadReview".equals(data.getFromKey()) || "/person/reviewManage/dealReviewEnd".equals(data.getFromKey())) {
                                url = serverName + duankou + "/noDeal";
                            } else {
                                url = serverName + duankou + data.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                        NewPreferManager.getCompanyId();
                            }

                        } else if ("17".equals(Adapter.getItem(i - 1).getServiceId())) {
                            // Prefixing with "" turns a null fromKey into the text "null", so
                            // contains runs without a null check. Keys containing addResult or
                            // addSpeedResult go to "/noDeal".
                            if (("" + data.getFromKey()).contains("addResult") || ("" + data.getFromKey()).contains("addSpeedResult")) {
                                url = serverName + duankou + "/noDeal";
                            } else {
                                // A non-empty fromKey uses businessForm plus the business key as
                                // id. A null or empty fromKey builds an "/apply?id=" URL that also
                                // carries taskId and processInstanceId.
                                if (data.getFromKey() != null && !"".equals(data.getFromKey())) {
                                    url = serverName + duankou + data.getBusinessForm() + "&id=" + data.getBusinessKey() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                            NewPreferManager.getCompanyId();
                                } else {
                                    url = serverName + duankou + "/apply?id=" + data.getBusinessKey() + "&taskId=" + data.getTaskId() + "&processInstanceId=" + data.getProcessInstanceId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                            NewPreferManager.getCompanyId();
                                }
                            }

                        } else if ("4".equals(Adapter.getItem(i - 1).getServiceId())) {
                            // Service "4" adds subProjectId, projectId and applyId from vars after
                            // the common user parameters.
                            url = serverName + duankou + data.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId() + "&subProjectId=" + data.getVars().getSubProjectId() + "&projectId=" + data.getVars().getProjectId() + "&applyId=" + data.getVars().getApplyId();
                        } else if ("90".equals(Adapter.getItem(i - 1).getServiceId())) {
                            // replaceAll removes every "_acticate" occurrence before the form is
                            // appended after "/pages/task". For example, "/x_acticate?id=1"
                            // becomes "/pages/task/x?id=1". The non-pending branch for "90" uses
                            // businessForm unchanged.
                            String BusinessForm = data.getBusinessForm().replaceAll("_acticate", "");
                            url = serverName + duankou + "/pages/task" + BusinessForm + "&taskId=" + data.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();
                        }
                        else if ("41".equals(Adapter.getItem(i - 1).getServiceId())) {
                            // Service "41" uses its own host, and businessForm follows a "#", so
                            // the form path and its parameters sit in the URL fragment.
                            url = "https://vehicle.example/#" + data.getBusinessForm() + "&taskId=" +
                                    data.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();

                        } else {
                            // Default for pending items: preview=false is written explicitly,
                            // unlike the pending branches above it.
                            url = serverName + duankou + data.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&preview=false" + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();
                        }

                    } else {
                        // Non-pending items use the same ordering: the "/planIssued" check first,
                        // then per-service branches.
                        if ("/planIssued".equals(data.getFromKey())) {
                            url = serverName + duankou + data.getBusinessForm() + "&planFormId=" + data.getVars().getPlanFormId() + "&businessKeys=" + data.getVars().getBusinessKey() + "&planFormName=" + data.getVars().getPlanFormName() + "&isRecommend=" + data.getVars().getIsRecommend() + "&userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();
                        } else if ("15".equals(Adapter.getItem(i - 1).getServiceId())) {

                            // Service "15" uses fromKey, not businessForm, as the path and starts
                            // the query with "?&".
                            url = serverName + duankou + data.getFromKey() + "?&userId=" + NewPreferManager.getId() + "&preview=true" + "&processInstanceId=" + data.getProcessInstanceId() + "&taskId=" + data.getTaskId() + "&businessKey=" + data.getBusinessKey() + "&planFormName=" + data.getVars().getPlanFormName() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();
                        } else if ("49".equals(Adapter.getItem(i - 1).getServiceId())) {
                            url = serverName + duankou + data.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&preview=true" + "&planFormName=" + data.getVars().getPlanFormName() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();
                        } else if ("41".equals(Adapter.getItem(i - 1).getServiceId())) {
                            url = "https://vehicle.example/#" + data.getBusinessForm() + "&taskId=" +
                                    data.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();

                        } else if ("17".equals(Adapter.getItem(i - 1).getServiceId())) {
                            // Service "17" opens a fixed "/acceptDeateil" page and identifies the
                            // record through the process, definition, business key and task
                            // parameters.
                            url = serverName + duankou + "/acceptDeateil?userId=" + NewPreferManager.getId() + "&processInstanceId=" + data.getProcessInstanceId() + "&processDefinitionId=" + data.getProcessDefinitionId() + "&businessKey=" + data.getBusinessKey() + "&planFormName=" + data.getVars().getPlanFormName() + "&isRecommend=" + data.getVars().getIsRecommend() + "&taskId=" + data.getTaskId() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();


                        } else if ("4".equals(Adapter.getItem(i - 1).getServiceId())) {
                            url = serverName + duankou + data.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&planFormName=" + data.getVars().getPlanFormName() + "&subProjectId=" + data.getVars().getSubProjectId() + "&projectId=" + data.getVars().getProjectId() + "&applyId=" + data.getVars().getApplyId() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();
                        } else if ("90".equals(Adapter.getItem(i - 1).getServiceId())) {
                            url = serverName + duankou + "/pages/task" + data.getBusinessForm() + "&taskId=" + data.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();
                        } else {
                            // Default for non-pending items: businessForm followed by preview=true
                            // and the common user parameters.
                            url = serverName + duankou + data.getBusinessForm() + "&preview=true" + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" +
                                    NewPreferManager.getCompanyId();
                        }

                    }
                    // Every non-third-party messageType "0" item launches the same activity,
                    // passing the URL as the "url" extra.
                    IntentUtils.startAtyWithSingleParam(getActivity(), WsendCarActivity.class, "url", url);
                }
                break;

        }

    }

    //获取待办列表数据的方法
    public void getmessagedata() {
        // The request body always has search and checkStatus empty and pageSize "10". Only
        // serviceId, participate and pageNumber vary between calls.
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        map.put("search", "");
        map.put("serviceId", serviceId);
        map.put("checkStatus", "");
        map.put("participate", participate);
        map.put("pageNumber", page+"");
        map.put("pageSize", "10");
        OkhttpUtils.getInstance(getContext()).getList("messageService/message/approvalPageList", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                // When the fragment is detached from its activity, there is nowhere to run UI
                // work, so the failure is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rolls back the increment from onLoadMore so the next load-more asks for
                        // the same page again. For example, a failed request for page 2 leaves
                        // page at 1, and the next load-more retries 2.
                        if (page > 0) {
                            page--;
                        }
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                Log.e("消息列表", "" + json);
                try {
                    // The JSON is parsed on the callback's thread, and only the view updates are
                    // posted to the UI thread.
                    MessageData messageData = gson.fromJson(json, MessageData.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Pull gestures are re-enabled after every response, whether it
                            // succeeds or carries an error.
                            listView.setPullLoadEnable(true);
                            listView.setPullRefreshEnable(true);
                            // Code "1" is handled as an error: its message is toasted and the list
                            // and empty view are left untouched.
                            if ("1".equals(messageData.getCode())) {
                                ToastUtils.show(messageData.getMessage());
                            } else {
                                // The empty-state layout can appear only for page 0 with null or
                                // empty data. Later pages always hide it, even when they return
                                // nothing.
                                if (page == 0) {
                                    if (messageData.getData() == null || messageData.getData().size() == 0) {
                                        rl_no_image.setVisibility(View.VISIBLE);
                                        // Setting a listener makes the layout clickable, so taps
                                        // on the empty-state overlay are consumed here instead of
                                        // reaching the views beneath it.
                                        rl_no_image.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        });
                                    } else {
                                        rl_no_image.setVisibility(View.GONE);
                                    }
                                } else {
                                    rl_no_image.setVisibility(View.GONE);
                                }

                                // Page 0 replaces the adapter contents through pullRefresh. Any
                                // later page is appended with pullLoad.
                                if (page == 0) {
                                    Adapter.pullRefresh(messageData.getData());
                                } else {
                                    Adapter.pullLoad(messageData.getData());

                                }
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refreshing restarts at page 0 and also calls getmessdata on the host. The cast requires
        // this fragment to be hosted in HandleActivity.
        page=0;
        getmessagedata();
        ((HandleActivity) getActivity()).getmessdata();
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request is sent. The failure handler undoes it, so page
        // tracks the last page requested that did not fail.
        page++;
        getmessagedata();
    }
}
