/*
 * Lets the user search messages: submitting the search field sends a paged request to the message
 * service, and the parsed results fill an XListView through an adapter that highlights the search
 * text in type "0" rows. The shared fields search and page carry state between the editor action,
 * the pull-to-refresh and load-more callbacks and the response handler, which replaces the list
 * when page is 0 and appends otherwise. Tapping a type "0" row builds a web address from the
 * item's service id, check status and embedded process parameters plus stored user details, and
 * opens it in WsendCarActivity. Types "1" and "2" open SystemMessageSearchActivity with the
 * current search text. Two string helpers cut a substring between markers and record the input in
 * MyApplication.nowUrl when a marker is missing.
 */
package com.pritalia.app.ui.view.Academy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.EllipsizeUtils;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ParamUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.MessageData;
import com.pritalia.app.ui.view.DistributionSystem.WsendCarActivity;
import com.pritalia.app.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own XListView listener, click listener for the cancel text and item click listener
 * for the result list, so all of these callbacks share the fields below.
 */
public class MessageSearchActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Search text read from the field when a search, refresh or load-more starts; the request
     * sends it unchanged and the row binder highlights its trimmed form.
     */
    private String search = "";
    /**
     * Zero-based page sent as pageNumber; at 0 the response replaces the list, and at any higher
     * value it is appended.
     */
    private int page;
    /**
     * Put straight into the request map as the serviceId, checkStatus and participate filters.
     */
    private String serviceId, checkStatus, participate;
    EditText edit_topsearch;
    RelativeLayout rl_no_image;
    TextView tv_cancel;
    XListView listView;
    /**
     * Row adapter whose convert method binds one MessageData.Data per row; the response handler
     * feeds it with pullRefresh for page 0 and pullLoad for later pages.
     */
    BaseVoteAdapter<MessageData.Data> Adapter;
    /**
     * Shared Gson used both for the search response and for the processParam string inside a
     * clicked item.
     */
    Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_message_search);
    }

    @Override
    protected void findWidgets() {
        // Focuses the search field and asks for the soft keyboard to stay visible, so typing can
        // start at once; onActivityResult focuses it again but keeps the keyboard hidden.
        edit_topsearch.setFocusable(true);
        edit_topsearch.setFocusableInTouchMode(true);
        edit_topsearch.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edit_topsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false, so
                // the field keeps its default behavior.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search = "";
                        search = edit_topsearch.getText().toString();
                        // An empty field shows a prompt toast and breaks out of the switch to the
                        // final return false, so no request is sent and the event is not consumed;
                        // only "" is rejected, so a field of spaces still searches.
                        if ("".equals(search)) {
                            ToastUtils.show("请输入查询条件");
                            break;
                        } else {
                            // A new search always restarts at page 0, so the response replaces
                            // whatever the list showed before.
                            page = 0;
                            search();
                            hideKeyboard(edit_topsearch);
                        }
                        return true;
                }
                return false;
            }
        });
        tv_cancel.setOnClickListener(this);
        // Both pull gestures are enabled here and re-enabled after every parsed response.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
    // Builds the adapter inline; convert runs for each row and picks which views to fill or hide
    // by messageType.
    Adapter = new BaseVoteAdapter<MessageData.Data>(this, listView, R.layout.messdate_list) {
        @Override
        public void convert(BaseViewHolder helper, final MessageData.Data item) {
            ((TextView) helper.getView(R.id.tv_checkTime)).setText(item.getCheckTime());
            // Sets the service image with the handlingassessment icon as placeholder and fallback;
            // types "1" and "2" call it again below with their own icons, so only type "0" keeps
            // this default.
            helper.setImageByUrl(R.id.messageType, item.getServiceImage(), R.mipmap.handlingassessment, R.mipmap.handlingassessment);
            // Type "0" rows highlight the trimmed search text in the name and in a joined line,
            // e.g. applyUserName "A" and applyOrgName "B" show as "A-B", then show the status icon
            // and hide tv_number.
            if (item.getMessageType().equals("0")) {
                EllipsizeUtils.ellipsizeAndHighlight((TextView) helper.getView(R.id.tv_messageName), item.getMessageName(), search.trim(), MessageSearchActivity.this.getResources().getColor(R.color.zed), false, true);
                helper.showOrGoneView(R.id.image_checkStatus, true);
                helper.showOrGoneView(R.id.tv_number, false);
                EllipsizeUtils.ellipsizeAndHighlight((TextView) helper.getView(R.id.tv_applyOrgName), item.getApplyUserName() + "-" + item.getApplyOrgName(), search.trim(), MessageSearchActivity.this.getResources().getColor(R.color.zed), false, true);
            } else if (item.getMessageType().equals("1")) {
                ((TextView) helper.getView(R.id.tv_messageName)).setText(item.getMessageName());
                // Type "1" rows show plain text, the gongzhi icon as fallback and a count line
                // built from getMessageCount, and hide both the status icon and tv_number.
                helper.setImageByUrl(R.id.messageType, item.getServiceImage(), R.mipmap.gongzhi, R.mipmap.gongzhi);
                ((TextView) helper.getView(R.id.tv_applyOrgName)).setText("共" + item.getMessageCount() + "相关信息");
                helper.showOrGoneView(R.id.tv_number, false);
                helper.showOrGoneView(R.id.image_checkStatus, false);
            } else {
                ((TextView) helper.getView(R.id.tv_messageName)).setText(item.getMessageName());
                // Any type other than "0" and "1" lands here with the systemmess icon; the rest
                // matches type "1".
                helper.setImageByUrl(R.id.messageType, item.getServiceImage(), R.mipmap.systemmess, R.mipmap.systemmess);
                ((TextView) helper.getView(R.id.tv_applyOrgName)).setText("共" + item.getMessageCount() + "相关信息");
                helper.showOrGoneView(R.id.tv_number, false);
                helper.showOrGoneView(R.id.image_checkStatus, false);
            }
            // Maps each of the four listed status strings to its bundled icon, passing an empty
            // URL so the local resource is used; any other status leaves the status image
            // untouched by this switch.
            switch (item.getCheckStatus()) {
                case "待处理":
                    helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.pending, R.mipmap.pending);
                    break;
                case "审核中":
                    helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.examineing, R.mipmap.examineing);
                    break;
                case "已通过":
                    helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.passed, R.mipmap.passed);
                    break;
                case "未通过":
                    helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.nopassed, R.mipmap.nopassed);
                    break;
            }
        }

    };
        listView.setAdapter(Adapter);
        listView.setOnItemClickListener(this);
    }

    public void hideKeyboard(View v) {
        // 先获取到当前的View的windowToken,然后使用系统服务获取到InputmethodManager,最后隐藏掉
        IBinder windowToken = v.getWindowToken();
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initComponent() {
        // Starts with an empty list, so nothing appears until the first search returns.
        Adapter.pullRefresh(new ArrayList<MessageData.Data>());
    }

    /**
     * Builds one request for the current page with a fixed page size of 10; both callbacks switch
     * to the UI thread with runOnUiThread before touching views or page.
     */
    public void search() {
        Map<String, String> map = new HashMap<>();
        // userId comes from stored preferences, not from this screen.
        map.put("userId", NewPreferManager.getId());
        map.put("search", search);
        map.put("serviceId", serviceId);
        map.put("checkStatus", checkStatus);
        map.put("participate", participate);
        // Sent as a decimal string, e.g. page 2 sends "2".
        map.put("pageNumber", page + "");
        map.put("pageSize", "10");
        OkhttpUtils.getInstance(this).getList("messageService/message/pageListNew", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                MessageSearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again, e.g. a failed request for page 3 sets page back to
                        // 2; page 0 is left as is.
                        if (page > 0) {
                            page--;
                        }
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                try {
                    // Parsing happens in the callback before switching threads, and only the
                    // parsed object reaches the runnable; an exception here is caught and dropped,
                    // leaving the list and page as they were.
                    final MessageData messageData = gson.fromJson(json, MessageData.class);
                    MessageSearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.setPullLoadEnable(true);
                            listView.setPullRefreshEnable(true);
                            // Code "1" shows the server message and leaves the list alone; every
                            // other code is treated as data.
                            if ("1".equals(messageData.getCode())) {
                                ToastUtils.show(messageData.getMessage());
                            } else {
                                // On the first page, a null or empty data list shows the
                                // empty-state view and any rows hide it, then the data goes to
                                // pullRefresh.
                                if (page == 0) {
                                    if (messageData.getData() != null && messageData.getData().size() != 0) {
                                        rl_no_image.setVisibility(View.GONE);
                                    } else {
                                        rl_no_image.setVisibility(View.VISIBLE);
                                    }
                                    Adapter.pullRefresh(messageData.getData());
                                } else {
                                    // Later pages go to pullLoad without touching the empty-state
                                    // view, so an empty extra page keeps the earlier rows on
                                    // screen.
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
        // Pull-to-refresh rereads the field, so edits made since the last search apply without
        // pressing the search key; only the editor action rejects an empty field, so here it is
        // sent as it is.
        page = 0;
        search = edit_topsearch.getText().toString();
        search();
    }

    @Override
    public void onLoadMore() {
        // page advances before the request; a failed request steps it back.
        page++;
        // Rereads the field the same way onRefresh does before asking for the next page.
        search = edit_topsearch.getText().toString();
        search();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The cancel text closes the search screen.
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one higher than the adapter index, hence position - 1 for every
        // lookup; the message type decides where the tap leads.
        switch (Adapter.getItem(position - 1).getMessageType()) {
            case "0":
                String duankou = "";
                // Type "0" items carry their process parameters as a JSON string, parsed into
                // ProcessParam to supply fromKey, businessForm, task ids and vars for the address.
                MessageData.ProcessParam data = gson.fromJson(Adapter.getItem(position - 1).getProcessParam(), MessageData.ProcessParam.class); //String转json
                // Maps serviceId to duankou, a path prefix or a port suffix placed right after the
                // fixed host. Some ids share a value ("15" and "49" give /goodsApp, "16" and "108"
                // give /contractApp), and an unlisted id leaves duankou empty. Example: "13" gives
                // "/planApp", so a businessForm of "/x" produces host + "/planApp/#/x" followed by
                // the parameters.
                switch (Adapter.getItem(position - 1).getServiceId()) {
                    case "4":
                        duankou = "/trafficlightsApp";
                        break;
                    case "12":
                        duankou = "/purchaseApp";
                        break;
                    case "49":
                        duankou = "/goodsApp";
                        break;
                    case "13":
                        duankou = "/planApp";
                        break;
                    case "14":
                        duankou = "/enterpriseApp";
                        break;
                    case "15":
                        duankou = "/goodsApp";
                        break;
                    case "90":
                        duankou = "/paibanApp";
                        break;
                    case "17":
                        duankou = "/acceptApp";
                        break;
                    case "16":
                        duankou = "/contractApp";
                        break;
                    case "33":
                        duankou = ":8222";
                        break;
                    case "23":
                        duankou = "/partyBuildingApp";
                        break;
                    case "19":
                        duankou = ":8210";
                        break;
                    case "20":
                        duankou = ":8211";
                        break;
                    case "21":
                        duankou = ":8214";
                        break;
                    case "18":
                        duankou = "/afterSalesApp";
                        break;
                    case "71":
                        duankou = "/OAApp";
                        break;
                    case "108":
                        duankou = "/contractApp";
                        break;
                    case "109":
                        duankou = "/weeklyReportApp";
                        break;
                    case "117":
                        duankou = "/securityApp";
                        break;
                    case "118":
                        duankou = "/indexApp";

                        break;
                }
                // Every branch below assigns url, which lets the final start call read it.
                String url;
                // Items whose status equals the string mapped to the pending icon take the first
                // set of address forms; every other status takes the second set.
                if ("待处理".equals(Adapter.getItem(position - 1).getCheckStatus())) {
                    // A "/planIssued" fromKey is checked before any service id, so it wins for
                    // every service; it adds plan fields from vars and, unlike most branches,
                    // omits abbreviation.
                    if ("/planIssued".equals(data.getFromKey())) {
                        url = "https://www.app-host.example" + duankou + "/#" + data.getBusinessForm()
                                + "&planFormId=" + data.getVars().getPlanFormId()
                                + "&businessKeys=" + data.getVars().getBusinessKey()
                                + "&planFormName=" + data.getVars().getPlanFormName()
                                + "&isRecommend=" + data.getVars().getIsRecommend()
                                + "&userId=" + NewPreferManager.getId()
                                + "&token=" + NewPreferManager.getToken()
                                + "&formList=true" + "&userName=" + NewPreferManager.getUserName()
                                + "&orgId=" + NewPreferManager.getOrgId()
                                + "&orgName=" + NewPreferManager.getorgName()
                                + "&companyId=" + NewPreferManager.getCompanyId();
                    } else if ("12".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // For service "12", three review fromKeys lead to a fixed noDeal page,
                        // written "#/noDeal" with no slash before the hash; any other fromKey uses
                        // the business form.
                        if ("/person/reviewManage/planUploadReviewBid".equals(data.getFromKey()) ||
                                "/person/reviewManage/planUploadReview".equals(data.getFromKey()) ||
                                "/person/reviewManage/dealReviewEnd".equals(data.getFromKey())) {
                            url = "https://www.app-host.example" + duankou + "#/noDeal";
                        } else {
                            url = "https://www.app-host.example" + duankou + "/#" + data.getBusinessForm()
                                    + "&userId=" + NewPreferManager.getId()
                                    + "&abbreviation=" + NewPreferManager.getAbbreviation()
                                    + "&token=" + NewPreferManager.getToken()
                                    + "&formList=true" + "&userName=" + NewPreferManager.getUserName()
                                    + "&orgId=" + NewPreferManager.getOrgId()
                                    + "&orgName=" + NewPreferManager.getorgName()
                                    + "&companyId=" + NewPreferManager.getCompanyId();
                        }
                    } else if ("17".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // Prefixing "" turns a null fromKey into the text "null", so contains runs
                        // without a NullPointerException; a match on addResult or addSpeedResult
                        // goes to the noDeal page.
                        boolean isAddPriceResult = ("" + data.getFromKey()).contains("addResult") || ("" + data.getFromKey()).contains("addSpeedResult");
                        if (isAddPriceResult) {
                            url = "https://www.app-host.example" + duankou + "/#/noDeal";

                        } else if (data.getFromKey() != null && !"".equals(data.getFromKey())) {
                            // A non-empty fromKey uses the business form plus id=businessKey; a
                            // null or empty one falls to the /apply form with id, taskId and
                            // processInstanceId.
                            url = "https://www.app-host.example" + duankou + "/#" + data.getBusinessForm()
                                    + "&id=" + data.getBusinessKey()
                                    + "&userId=" + NewPreferManager.getId()
                                    + "&abbreviation=" + NewPreferManager.getAbbreviation()
                                    + "&token=" + NewPreferManager.getToken()
                                    + "&formList=true" + "&userName=" + NewPreferManager.getUserName()
                                    + "&orgId=" + NewPreferManager.getOrgId()
                                    + "&orgName=" + NewPreferManager.getorgName()
                                    + "&companyId=" + NewPreferManager.getCompanyId();
                        } else {
                            url = "https://www.app-host.example" + duankou + "/#/apply" + "?id="
                                    + data.getBusinessKey()
                                    + "&taskId=" + data.getTaskId()
                                    + "&processInstanceId=" + data.getProcessInstanceId()
                                    + "&userId=" + NewPreferManager.getId()
                                    + "&abbreviation=" + NewPreferManager.getAbbreviation()
                                    + "&token=" + NewPreferManager.getToken()
                                    + "&formList=true" + "&userName=" + NewPreferManager.getUserName()
                                    + "&orgId=" + NewPreferManager.getOrgId()
                                    + "&orgName=" + NewPreferManager.getorgName()
                                    + "&companyId=" + NewPreferManager.getCompanyId();
                        }
                    } else if ("4".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // Service "4" appends subProjectId, projectId and applyId from vars.
                        url = "https://www.app-host.example" + duankou + "/#" + data.getBusinessForm()
                                + "&userId=" + NewPreferManager.getId()
                                + "&abbreviation=" + NewPreferManager.getAbbreviation()
                                + "&token=" + NewPreferManager.getToken()
                                + "&formList=true" + "&userName=" + NewPreferManager.getUserName()
                                + "&orgId=" + NewPreferManager.getOrgId()
                                + "&orgName=" + NewPreferManager.getorgName()
                                + "&companyId=" + NewPreferManager.getCompanyId()
                                + "&subProjectId=" + data.getVars().getSubProjectId()
                                + "&projectId=" + data.getVars().getProjectId()
                                + "&applyId=" + data.getVars().getApplyId();
                    } else {
                        // The default pending form carries preview=false, the opposite of the
                        // default in the non-pending branch.
                        url = "https://www.app-host.example" + duankou + "/#" + data.getBusinessForm() + "&userId=" + NewPreferManager.getId()
                                + "&preview=false"
                                + "&abbreviation=" + NewPreferManager.getAbbreviation()
                                + "&token=" + NewPreferManager.getToken() + "&formList=true"
                                + "&userName=" + NewPreferManager.getUserName()
                                + "&orgId=" + NewPreferManager.getOrgId()
                                + "&orgName=" + NewPreferManager.getorgName()
                                + "&companyId=" + NewPreferManager.getCompanyId();
                    }
                } else {
                    // Same "/planIssued" form as the pending branch, again checked before the
                    // service id.
                    if ("/planIssued".equals(data.getFromKey())) {
                        url = "https://www.app-host.example" + duankou + "/#" + data.getBusinessForm()
                                + "&planFormId=" + data.getVars().getPlanFormId()
                                + "&businessKeys=" + data.getVars().getBusinessKey()
                                + "&planFormName=" + data.getVars().getPlanFormName()
                                + "&isRecommend=" + data.getVars().getIsRecommend()
                                + "&userId=" + NewPreferManager.getId()
                                + "&token=" + NewPreferManager.getToken()
                                + "&formList=true" + "&userName=" + NewPreferManager.getUserName()
                                + "&orgId=" + NewPreferManager.getOrgId()
                                + "&orgName=" + NewPreferManager.getorgName()
                                + "&companyId=" + NewPreferManager.getCompanyId();
                    } else if ("15".equals(Adapter.getItem(position - 1).getServiceId()) ||
                            "49".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // Services "15" and "49" put fromKey rather than businessForm after the
                        // hash, start the query with "?&", and add preview=true and task ids.
                        url = "https://www.app-host.example" + duankou + "/#" + data.getFromKey() + "?&userId=" + NewPreferManager.getId()
                                + "&preview=true"
                                + "&processInstanceId=" + data.getProcessInstanceId()
                                + "&taskId=" + data.getTaskId() + "&businessKey="
                                + data.getBusinessKey() + "&planFormName=" + data.getVars().getPlanFormName()
                                + "&token=" + NewPreferManager.getToken() + "&formList=true"
                                + "&userName=" + NewPreferManager.getUserName()
                                + "&orgId=" + NewPreferManager.getOrgId()
                                + "&orgName=" + NewPreferManager.getorgName()
                                + "&companyId=" + NewPreferManager.getCompanyId();
                    } else if ("17".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // Service "17" uses a fixed detail path and includes processDefinitionId
                        // instead of the business form.
                        url = "https://www.app-host.example" + duankou + "/#/acceptDeateil?"
                                + "userId=" + NewPreferManager.getId()
                                + "&processInstanceId=" + data.getProcessInstanceId()
                                + "&processDefinitionId=" + data.getProcessDefinitionId()
                                + "&businessKey=" + data.getBusinessKey()
                                + "&planFormName=" + data.getVars().getPlanFormName()
                                + "&isRecommend=" + data.getVars().getIsRecommend()
                                + "&taskId=" + data.getTaskId()
                                + "&token=" + NewPreferManager.getToken() + "&formList=true" +
                                "&userName=" + NewPreferManager.getUserName()
                                + "&orgId=" + NewPreferManager.getOrgId()
                                + "&orgName=" + NewPreferManager.getorgName()
                                + "&companyId=" + NewPreferManager.getCompanyId();
                    } else if ("4".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // Service "4" resembles its pending form but adds planFormName and omits
                        // abbreviation.
                        url = "https://www.app-host.example" + duankou + "/#" + data.getBusinessForm()
                                + "&userId=" + NewPreferManager.getId()
                                + "&planFormName=" + data.getVars().getPlanFormName()
                                + "&subProjectId=" + data.getVars().getSubProjectId()
                                + "&projectId=" + data.getVars().getProjectId()
                                + "&applyId=" + data.getVars().getApplyId()
                                + "&token=" + NewPreferManager.getToken() + "&formList=true"
                                + "&userName=" + NewPreferManager.getUserName()
                                + "&orgId=" + NewPreferManager.getOrgId()
                                + "&orgName=" + NewPreferManager.getorgName()
                                + "&companyId=" + NewPreferManager.getCompanyId();
                    } else {
                        // The default for non-pending status is the business form with
                        // preview=true.
                        url = "https://www.app-host.example" + duankou + "/#" + data.getBusinessForm()
                                + "&preview=true"
                                + "&userId=" + NewPreferManager.getId()
                                + "&abbreviation=" + NewPreferManager.getAbbreviation()
                                + "&token=" + NewPreferManager.getToken() + "&formList=true"
                                + "&userName=" + NewPreferManager.getUserName()
                                + "&orgId=" + NewPreferManager.getOrgId()
                                + "&orgName=" + NewPreferManager.getorgName()
                                + "&companyId=" + NewPreferManager.getCompanyId();
                    }
                }
                // Every type "0" branch ends here, passing the built address as the single "url"
                // extra to WsendCarActivity.
                IntentUtils.startAtyWithSingleParam(this, WsendCarActivity.class, "url", url);
                break;
            //公示
            case "1":
                // Type "1" opens SystemMessageSearchActivity with MessageType "1" and the current
                // search text.
                IntentUtils.startAtyWithParams(this, SystemMessageSearchActivity.class, ParamUtils.build()
                        .put("MessageType", "1").put("search", search).create());
                break;
            //系统消息
            case "2":
                // Type "2" does the same with MessageType "2"; any other type does nothing on tap.
                IntentUtils.startAtyWithParams(this, SystemMessageSearchActivity.class, ParamUtils.build()
                        .put("MessageType", "2").put("search", search).create());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a started screen refocuses the field but sets the keyboard to always
        // hidden, reversing the visible state set in findWidgets.
        edit_topsearch.setFocusable(true);
        edit_topsearch.setFocusableInTouchMode(true);
        edit_topsearch.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Returns the text between the first strStart and the following strEnd, excluding strStart
     * itself; when the markers are equal ignoring case, the end is their second occurrence.
     * Example: str "a/b/c" with both "/" gives start 1 and end 3, substring(1,3) is "/b", and
     * dropping the marker leaves "b".
     */
    public String subString(String str, String strStart, String strEnd) {
        int strStartIndex = str.indexOf(strStart);
        // indexOf finds the first strEnd anywhere in str, even before strStart; the substring
        // below needs it after strStart, or it throws StringIndexOutOfBoundsException.
        int strEndIndex = str.indexOf(strEnd);
        // For equal markers, str must hold at least two matches, since getFromIndex runs before
        // the missing-start check below.
        if (strStart.equalsIgnoreCase(strEnd)) {
            strEndIndex = getFromIndex(str, strEnd, 2);
        }
        // A missing start stores str in MyApplication.nowUrl and returns an explanatory message
        // instead of a substring.
        if (strStartIndex < 0) {
            MyApplication.nowUrl = str;
            return "字符串 :---->" + str + "<---- 中不存在 " + strStart + ", 无法截取目标字符串";
        }
        /* index为负数 即表示该字符串中 没有该字符 */
        if (strEndIndex < 0) {
            // A missing end also stores str in nowUrl and returns everything after strStart, e.g.
            // "key=abc" with start "key=" and end "&" gives "abc".
            MyApplication.nowUrl = str;
            return str.substring(strStartIndex, str.length()).substring(strStart.length());
        }
        /* 开始截取 */
        String result = str.substring(strStartIndex, strEndIndex).substring(strStart.length());
        return result;
    }

    /**
     * Returns the start index of the num-th match of strEnd, which is compiled as a regular
     * expression, so characters such as "." or "|" follow regex rules rather than matching
     * literally.
     */
    private int getFromIndex(String str, String strEnd, Integer num) {
        Pattern slashPattern = Pattern.compile(strEnd);
        Matcher slashMatcher = slashPattern.matcher(str);
        int mIdx = 0;
        // Counts matches until the num-th and leaves the matcher on it; with fewer matches the
        // loop ends on a failed find, and start() then throws IllegalStateException.
        while (slashMatcher.find()) {
            mIdx++;
            if (mIdx == num) {
                break;
            }
        }
        return slashMatcher.start();
    }
}
