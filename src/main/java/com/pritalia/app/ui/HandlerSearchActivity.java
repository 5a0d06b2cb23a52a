/*
 * Provides a search screen over approval messages. When the user presses the keyboard's search
 * action, the typed term is posted to the approval page list endpoint along with the stored user
 * id, the "participate" extra and a page number. The returned rows fill a paging list, with the
 * term highlighted in each row. Pull to refresh restarts at page zero and load more asks for the
 * next page; both reread the search box. The page field is shared by the list callbacks and the
 * network callback, which uses it to choose between replacing and appending rows. Tapping a row of
 * message type "0" builds a web address from the row's process parameters and the stored session
 * values, then opens it in WsendCarActivity.
 */
package com.pritalia.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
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

public class HandlerSearchActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds the result rows; convert below binds each MessageData.Data to the handeledate_list row
     * layout.
     */
    BaseVoteAdapter<MessageData.Data> Adapter;
    EditText edit_topsearch;
    XListView listView;
    /**
     * The term convert highlights. It is copied from the search box on the search action, refresh
     * and load more, while search() reads the box directly for the request.
     */
    private String search = "";
    /**
     * Zero-based page sent as pageNumber. At zero the response replaces the list; above zero it is
     * appended to the rows already shown.
     */
    private int page;
    /**
     * Sent unchanged as the participate parameter with every request. It is null when the
     * launching intent carries no such extra.
     */
    private String participate;
    /**
     * Shared parser for the list response and for each row's process parameter JSON in
     * onItemClick.
     */
    Gson gson = new Gson();
    /**
     * Empty-result view, switched only by a first-page response.
     */
    RelativeLayout rl_no_image;
    TextView tv_cancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_handler_search);
    }

    @Override
    protected void findWidgets() {

        // Read once here; later requests reuse this value even if the intent changes.
        participate= getIntent().getStringExtra("participate");

        //获取焦点
        edit_topsearch.setFocusable(true);
        edit_topsearch.setFocusableInTouchMode(true);
        // The field takes focus first so that the always-visible input mode set next opens the
        // keyboard for it.
        edit_topsearch.requestFocus();
        //打开软键盘
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edit_topsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search key is handled. Other editor actions return false, which leaves
                // them to the default behaviour.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search = "";
                        search = edit_topsearch.getText().toString();
                        // An empty box gives a toast and returns, so the list, page and highlight
                        // term keep their earlier state apart from search now being empty.
                        if ("".equals(search)) {
                            ToastUtils.show("请输入查询条件");
                            return false;
                        }
                        // A new term always starts from page zero so the response replaces the
                        // previous results instead of being appended.
                        page = 0;
                        search();
                        hideKeyboard(edit_topsearch);
                        return true;
                    default:
                        return false;
                }
            }
        });
        tv_cancel.setOnClickListener(this);
        // Both pull gestures report through the listener set next, to onRefresh and onLoadMore.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        Adapter = new BaseVoteAdapter<MessageData.Data>(this, listView, R.layout.handeledate_list) {
            @Override
            public void convert(BaseViewHolder helper, MessageData.Data item) {
                // Each of the four text fields highlights the trimmed term in the zed colour; the
                // user name gets a trailing "-" before highlighting. For example, with a term of "
                // abc ", only "abc" is matched.
                EllipsizeUtils.ellipsizeAndHighlight((TextView) helper.getView(R.id.title), item.getMessageName(), search.trim(), getResources().getColor(R.color.zed), false, true);
                EllipsizeUtils.ellipsizeAndHighlight((TextView) helper.getView(R.id.tv_applyOrgName), item.getApplyOrgName(), search.trim(), getResources().getColor(R.color.zed), false, true);
                EllipsizeUtils.ellipsizeAndHighlight((TextView) helper.getView(R.id.service_name), item.getServiceName(), search.trim(), getResources().getColor(R.color.zed), false, true);
                EllipsizeUtils.ellipsizeAndHighlight((TextView) helper.getView(R.id.tv_username), item.getApplyUserName() + "-", search.trim(), getResources().getColor(R.color.zed), false, true);
                helper.setText(R.id.tv_checkTime, item.getCheckTime());
                helper.setText(R.id.checkStatus, item.getCheckStatus());
                // The status string picks the text colour, the status icon and the row background
                // together. A status other than the four listed gets its text set but no colour,
                // icon or background change here.
                switch (item.getCheckStatus()) {
                    case "未通过":
                        ((TextView) helper.getView(R.id.checkStatus)).setTextColor(Color.parseColor("#515A6E"));
                        helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.shenpino, R.mipmap.shenpino);
                        ((RelativeLayout) helper.getView(R.id.backgroud)).setBackground(mContext.getResources().getDrawable(R.drawable.shape4_shenheno));
                        break;
                    case "已通过":
                        ((TextView) helper.getView(R.id.checkStatus)).setTextColor(Color.parseColor("#67C23A"));
                        helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.shenpiyes, R.mipmap.shenpiyes);
                        ((RelativeLayout) helper.getView(R.id.backgroud)).setBackground(mContext.getResources().getDrawable(R.drawable.shape4_shenheyes));
                        break;
                    case "审核中":
                        ((TextView) helper.getView(R.id.checkStatus)).setTextColor(Color.parseColor("#417AFF"));
                        helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.shenpizhong, R.mipmap.shenpizhong);
                        ((RelativeLayout) helper.getView(R.id.backgroud)).setBackground(mContext.getResources().getDrawable(R.drawable.shape4_shenpizhong));
                        break;
                    case "待处理":
                        ((TextView) helper.getView(R.id.checkStatus)).setTextColor(Color.parseColor("#E42419"));
                        helper.setImageByUrl(R.id.image_checkStatus, "", R.mipmap.daishenhe, R.mipmap.daishenhe);
                        ((RelativeLayout) helper.getView(R.id.backgroud)).setBackground(mContext.getResources().getDrawable(R.drawable.shape_roid_red));
                        break;
                }
            }
        };
        listView.setAdapter(Adapter);
        // Clicks go to onItemClick, which maps list positions back to adapter items.
        listView.setOnItemClickListener(this);

    }

    /**
     * Hides the soft keyboard for the window holding the given view. HIDE_NOT_ALWAYS leaves the
     * keyboard up if it was shown with SHOW_FORCED.
     */
    public void hideKeyboard(View view) {
        IBinder token = view.getWindowToken();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initComponent() {
        // The list starts empty; rows appear only after a search response.
        Adapter.pullRefresh(new ArrayList<MessageData.Data>());
    }

    /**
     * Requests one page of up to ten approval rows for the text currently in the box. The response
     * is handled on the UI thread, and a failure is reported there as well.
     */
    public void search() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        map.put("search", edit_topsearch.getText().toString());
        // serviceId and checkStatus are sent empty, so this query is not narrowed by service or
        // status.
        map.put("serviceId", "");
        map.put("checkStatus", "");
        map.put("participate", participate);
        // The page is sent as a decimal string; page 2, for example, is sent as "2".
        map.put("pageNumber", "" + page);
        map.put("pageSize", "10");
        OkhttpUtils.getInstance(this).getList("messageService/message/approvalPageList", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onResponse(final String json) {
                try {
                    // Parsing runs before the post, so only view updates happen inside
                    // runOnUiThread.
                    final MessageData messageData = gson.fromJson(json, MessageData.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both gestures are re-enabled after every parsed response, whatever
                            // its code.
                            listView.setPullLoadEnable(true);
                            listView.setPullRefreshEnable(true);
                            // A code of "1" is handled as an error reply: the server's message is
                            // toasted and the list is left unchanged.
                            if ("1".equals(messageData.getCode())) {
                                ToastUtils.show(messageData.getMessage());
                            } else {
                                // Only a first-page reply decides whether the empty view shows; a
                                // later page with no rows simply appends nothing.
                                if (page == 0) {
                                    if (messageData.getData() == null || messageData.getData().size() == 0) {
                                        rl_no_image.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_no_image.setVisibility(View.GONE);
                                    }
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

            @Override
            public void onFaild(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This undoes the increment made in onLoadMore so the next load more asks
                        // for the same page again. For example, page 1 goes to 2, the request
                        // fails, and page returns to 1; on a failure at page 0 it stays 0.
                        if (page > 0) {
                            page--;
                        }
                        ToastUtils.show(e.getMessage());

                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 0;
        // Copying the box keeps the highlight term in step with the query being requested.
        search = edit_topsearch.getText().toString();
        search();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request; onFaild rolls it back if the request fails.
        page++;
        search = edit_topsearch.getText().toString();
        search();
    }

    @Override
    public void onClick(View view) {
        // Only the cancel label is wired to this listener, and it closes the screen.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String url = "";
        // Subtracting one maps the list position to an adapter index, because the list places one
        // row ahead of the data rows. Only message type "0" acts; any other type does nothing.
        switch (Adapter.getItem(i - 1).getMessageType()) {
            case "0":
                // The row carries its process parameters as a JSON string, which is parsed here
                // into ProcessParam.
                MessageData.ProcessParam data = gson.fromJson(Adapter.getItem(i - 1).getProcessParam(), MessageData.ProcessParam.class);

                // Third-party rows take businessForm as the whole base address, with no host or
                // service suffix added.
                if (data.isThirdparty()) {
                    boolean preview;
                    // Pending rows open editable (preview false); rows in any other status open in
                    // preview.
                    if ("待处理".equals(Adapter.getItem(i - 1).getCheckStatus())) {
                        preview = false;
                    } else {
                        preview = true;
                    }
                    String businessForm = data.getBusinessForm();
                    String userId = NewPreferManager.getId();
                    String userName = NewPreferManager.getUserName();
                    String orgId = NewPreferManager.getOrgId();
                    String abbreviation = NewPreferManager.getAbbreviation();
                    String orgName = NewPreferManager.getorgName();
                    String token = NewPreferManager.getToken();
                    String companyId = NewPreferManager.getCompanyId();
                    // The parameters are joined with "&" directly after businessForm, with no "?"
                    // added here. The token is sent under the name getToken.
                    url = businessForm + "&userId=" + userId + "&preview=" + preview + "&formList=true&userName=" + userName + "&orgId=" + orgId + "&abbreviation=" + abbreviation + "&orgName=" + orgName + "&getToken=" + token + "&companyId=" + companyId;
                    IntentUtils.startAtyWithSingleParam(this, WsendCarActivity.class, "url", url);
                    // Returning here skips the service routing below.
                    return;
                }
                // The suffix is picked by serviceId. Entries starting with ":" put a port on the
                // host, and entries starting with "/" add a path prefix. For example, "13" gives
                // host + "/planApp" + businessForm. An id not listed leaves the suffix empty, so
                // the address becomes host + businessForm.
                String duankou = "";
                switch (Adapter.getItem(i - 1).getServiceId()) {
                    case "108":
                        duankou = "/contractApp";
                        break;
                    case "12":
                        duankou = "/purchaseApp";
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
                    case "16":
                        duankou = "/contractApp";
                        break;
                    case "17":
                        duankou = "/acceptApp";
                        break;
                    case "18":
                        duankou = "/afterSalesApp";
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
                    case "23":
                        duankou = "/partyBuildingApp";
                        break;
                    case "33":
                        duankou = ":8222";
                        break;
                    case "4":
                        duankou = "/trafficlightsApp";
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
                    case "109":
                        duankou = "/weeklyReportApp";
                        break;
                    case "117":
                        duankou = "/securityApp";
                        break;
                    case "118":
                        duankou = "/indexApp";
                    default:;
                }

                // Pending rows are tested in this order, so a "/planIssued" fromKey wins over
                // every service id check.
                if ("待处理".equals(Adapter.getItem(i - 1).getCheckStatus())) {
                    if ("/planIssued".equals(data.getFromKey())) {
                        // Plan rows carry their form id, business keys, form name and recommend
                        // flag from vars instead of abbreviation or preview.
                        url = "https://www.portal.example" + duankou + data.getBusinessForm() + "&planFormId=" + data.getVars().getPlanFormId() + "&businessKeys=" + data.getVars().getBusinessKey() + "&planFormName=" + data.getVars().getPlanFormName() + "&isRecommend=" + data.getVars().getIsRecommend() + "&userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    } else if ("12".equals(Adapter.getItem(i - 1).getServiceId())) {
                        // These three fromKeys on service "12" go to the fixed "/noDeal" page
                        // instead of a form.
                        if ("/person/reviewManage/planUploadReviewBid".equals(data.getFromKey()) || "/person/reviewManage/planUploadReview".equals(data.getFromKey()) || "/person/reviewManage/dealReviewEnd".equals(data.getFromKey())) {
                            url = "https://www.portal.example" + duankou + "/noDeal";
                        } else {
                            url = "https://www.portal.example" + duankou + data.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                        }
                    } else if ("17".equals(Adapter.getItem(i - 1).getServiceId())) {
                        // Prefixing "" turns a null fromKey into "null", so contains runs without
                        // throwing and a null key moves on to the next test.
                        if (("" + data.getFromKey()).contains("addResult") || ("" + data.getFromKey()).contains("addSpeedResult")) {
                            url = "https://www.portal.example" + duankou + "/noDeal";
                        } else {
                            // With no fromKey, the apply page is addressed by business key, task
                            // id and process instance id instead of businessForm.
                            if (data.getFromKey() == null || "".equals(data.getFromKey())) {
                                url = "https://www.portal.example" + duankou+ "/apply?id=" + data.getBusinessKey() + "&taskId=" + data.getTaskId() + "&processInstanceId=" + data.getProcessInstanceId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                            } else {
                                url = "https://www.portal.example" + duankou + data.getBusinessForm()+ "&id=" + data.getBusinessKey() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                            }
                        }

                    } else if ("4".equals(Adapter.getItem(i - 1).getServiceId())) {
                        // Service "4" adds the sub-project, project and apply ids from vars after
                        // the common parameters.
                        url = "https://www.portal.example" + duankou + data.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId() + "&subProjectId=" + data.getVars().getSubProjectId() + "&projectId=" + data.getVars().getProjectId() + "&applyId=" + data.getVars().getApplyId();
                    } else if ("90".equals(Adapter.getItem(i - 1).getServiceId())) {
                        // replaceAll removes every "_acticate" in the form path. For example,
                        // "/x_acticate?id=1" becomes "/x?id=1", which is then placed under
                        // "/pages/task".
                        String BusinessForm = data.getBusinessForm().replaceAll("_acticate","");
                        url = "https://www.portal.example" + duankou + "/pages/task" + BusinessForm + "&taskId=" + data.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    }else if ("41".equals(Adapter.getItem(i - 1).getServiceId())) {
                        // Service "41" uses a second host with the form after "#", and the service
                        // suffix is not used.
                        url = "https://h5.office.example/#"  + data.getBusinessForm() + "&taskId=" + data.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    } else {
                        // Any other pending row gets preview=false with the common session
                        // parameters.
                        url = "https://www.portal.example" + duankou + data.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&preview=false&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    }
                } else if ("/planIssued".equals(data.getFromKey())) {
                    url = "https://www.portal.example" + duankou + data.getBusinessForm() + "&planFormId=" + data.getVars().getPlanFormId() + "&businessKeys=" + data.getVars().getBusinessKey() + "&planFormName=" + data.getVars().getPlanFormName() + "&isRecommend=" + data.getVars().getIsRecommend() + "&userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                } else if ("15".equals(Adapter.getItem(i - 1).getServiceId())) {
                    // Service "15" uses fromKey rather than businessForm as the path, and starts
                    // its query with "?&".
                    url = "https://www.portal.example" + duankou + data.getFromKey() + "?&userId=" + NewPreferManager.getId() + "&preview=true&processInstanceId=" + data.getProcessInstanceId() + "&taskId=" + data.getTaskId() + "&businessKey=" + data.getBusinessKey() + "&planFormName=" + data.getVars().getPlanFormName() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                } else if ("49".equals(Adapter.getItem(i - 1).getServiceId())) {
                    // Service "49" also starts the query with "?&", but after businessForm.
                    url = "https://www.portal.example" + duankou + data.getBusinessForm() + "?&userId=" + NewPreferManager.getId() + "&preview=true&planFormName=" + data.getVars().getPlanFormName() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                }else if ("41".equals(Adapter.getItem(i - 1).getServiceId())) {
                    url = "https://h5.office.example/#"  + data.getBusinessForm() + "&taskId=" + data.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                } else if ("17".equals(Adapter.getItem(i - 1).getServiceId())) {
                    // Service "17" always opens the fixed acceptDeateil page, identified by
                    // process instance, definition, business key and task.
                    url = "https://www.portal.example" + duankou + "/acceptDeateil?userId=" + NewPreferManager.getId() + "&processInstanceId=" + data.getProcessInstanceId() + "&processDefinitionId=" + data.getProcessDefinitionId() + "&businessKey=" + data.getBusinessKey() + "&planFormName=" + data.getVars().getPlanFormName() + "&isRecommend=" + data.getVars().getIsRecommend() + "&taskId=" + data.getTaskId() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                } else if ("4".equals(Adapter.getItem(i - 1).getServiceId())) {
                    url = "https://www.portal.example" + duankou + data.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&planFormName=" + data.getVars().getPlanFormName() + "&subProjectId=" + data.getVars().getSubProjectId() + "&projectId=" + data.getVars().getProjectId() + "&applyId=" + data.getVars().getApplyId() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                } else if ("90".equals(Adapter.getItem(i - 1).getServiceId())) {
                    // Unlike the pending branch, businessForm is used here without removing
                    // "_acticate".
                    url = "https://www.portal.example" + duankou + "/pages/task" + data.getBusinessForm() + "&taskId=" + data.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                } else {
                    // Any other non-pending row opens in preview with the common session
                    // parameters.
                    url = "https://www.portal.example" + duankou + data.getBusinessForm() + "&preview=true&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                }
                // Every non-third-party type "0" row opens here, including those whose service
                // suffix stayed empty.
                IntentUtils.startAtyWithSingleParam(this, WsendCarActivity.class, "url", url);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the opened page returns, the field is focused again, but the input mode now keeps
        // the keyboard hidden rather than opening it as on first entry.
        edit_topsearch.setFocusable(true);
        edit_topsearch.setFocusableInTouchMode(true);
        edit_topsearch.requestFocus();
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Returns the text between the first strStart and strEnd. When both markers are equal,
     * ignoring case, the end is taken from the second occurrence. For example, "a/b/c" with "/"
     * and "/" gives start 1 and end 3, so "/b" becomes "b".
     */
    public String subString(String str, String strStart, String strEnd) {

        /* 找出指定的2个字符在 该字符串里面的 位置 */
        int strStartIndex = str.indexOf(strStart);
        int strEndIndex = str.indexOf(strEnd);
        if (strStart.equalsIgnoreCase(strEnd)) {
            // With equal markers the first occurrence of strEnd would be strStart itself, so the
            // second match is used as the end instead.
            strEndIndex = getFromIndex(str, strEnd, 2);
        }

        /* index 为负数 即表示该字符串中 没有该字符 */
        if (strStartIndex < 0) {
            // With no start marker, the whole input is stored in MyApplication.nowUrl and a
            // message string is returned in place of a substring.
            MyApplication.nowUrl = str;
            return "字符串 :---->" + str + "<---- 中不存在 " + strStart + ", 无法截取目标字符串";
        }
        if (strEndIndex < 0) {
            MyApplication.nowUrl = str;
            // With no end marker, the input is stored in nowUrl and everything after the start
            // marker is returned. For example, "k=v" with "k=" and "&" gives "v".
            return str.substring(strStartIndex, str.length()).substring(strStart.length());
        }

        /* 开始截取 */
        String result = str.substring(strStartIndex, strEndIndex).substring(strStart.length());
        return result;
    }


    /**
     * Returns the start index of the count-th match of modelStr in str, stopping the scan once
     * that match is found.
     */
    private int getFromIndex(String str, String modelStr, Integer count) {
        // modelStr is compiled as a regular expression, so characters such as "." or "?" keep
        // their pattern meaning.
        Matcher slashMatcher = Pattern.compile(modelStr).matcher(str);
        int index = 0;
        while (slashMatcher.find()) {
            index++;
            if (index == count) {
                break;
            }
        }
        // start() reports the position of the last successful find. For example, "a/b/c" with "/"
        // and count 2 matches at 1 and then 3, so it returns 3.
        return slashMatcher.start();
    }


}
