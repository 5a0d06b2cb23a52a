/*
 * Shows a paged list of messages for the current user, fetched from the message service, and opens
 * a tapped entry either as a web form in WsendCarActivity or in SystemMessageSearchActivity.
 * onResume and onRefresh reset page to 0 and call getmessagedata and getmessnumdata, while
 * onLoadMore increments page first. Because page is shared, the list callback reads it when the
 * answer arrives to choose between replacing and appending adapter rows. The filter dialog
 * callback writes serviceId, checkStatus and participate, which getmessagedata sends along with
 * search. onItemClick decodes the tapped row's processParam JSON and builds a URL from the service
 * id, the check status and values read from NewPreferManager.
 */
package com.pritalia.app.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ParamUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseFragment;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.dialog.DialogUtil;
import com.pritalia.app.ui.view.Academy.MessageSearchActivity;
import com.pritalia.app.ui.view.Academy.SystemMessageSearchActivity;
import com.pritalia.app.ui.view.Academy.bean.GetUserExpInfo;
import com.pritalia.app.ui.view.Academy.bean.MessageData;
import com.pritalia.app.ui.view.DistributionSystem.WsendCarActivity;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as its own list listener, click listener and item click listener, so refresh, load-more,
 * search, filter and item taps all arrive at methods of this class.
 */
public class MessageFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shows the messages; its pull gestures call onRefresh and onLoadMore through the listener set
     * in findWidgets.
     */
    XListView listView;
    /**
     * Zero-based page index sent as pageNumber. onLoadMore increments it before requesting, and
     * the failure callback steps it back so the same page is asked for again. The success callback
     * reads it once the answer arrives: 0 replaces the rows and any higher value appends.
     */
    private int page;
    /**
     * Loading indicator that both callbacks of getmessagedata hide once a parsed answer or an
     * error arrives.
     */
    GifImageView loading;
    /**
     * One parser shared by the list response, the count response and each row's processParam
     * string.
     */
    Gson gson = new Gson();
    /**
     * Empty-state view, shown only when the first page comes back without rows.
     */
    RelativeLayout rl_no_image;
    TextView edit_topsearch;
    /**
     * Binds MessageData.Data rows to messdate_list; getmessagedata fills it through pullRefresh or
     * pullLoad, and onItemClick reads rows back by position.
     */
    BaseVoteAdapter<MessageData.Data> Adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater.inflate(R.layout.fragment_message, null, false));
        return view;
    }

    /**
     * Filter icon; onClick opens the right-side filter dialog from it.
     */
    ImageView imgage_shaixuan;
    /**
     * Starts empty; it is sent as the search parameter of every list request and passed on to
     * SystemMessageSearchActivity for types 1 and 2.
     */
    private String search = "";

    /**
     * Wires the filter dialog, both click handlers, the list listener and the adapter. It has to
     * run before onResume, because getmessagedata fills Adapter and onClick calls dialogUtil.
     */
    @Override
    protected void findWidgets() {
        // The confirm callback stores the three chosen filters and restarts from page 0, so the
        // response replaces the rows instead of appending filtered results to old ones.
        dialogUtil = new DialogUtil(getActivity(), new DialogUtil.SureData() {
            @Override
            public void suredata(String nserviceId, String scheckStatus, String sparticipate) {
                serviceId = nserviceId;
                checkStatus = scheckStatus;
                participate = sparticipate;
                page = 0;
                getmessagedata();
            }
        });
        edit_topsearch.setOnClickListener(this);
        imgage_shaixuan.setOnClickListener(this);
        // Both pull gestures start disabled; the first successful list response turns them on, so
        // refresh and load-more are only offered once page 0 has loaded.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        // convert fills the four text fields from the row, then chooses the icon by messageType.
        // The image is loaded from getServiceImage with a per-type drawable used both as
        // placeholder and as error image.
        Adapter = new BaseVoteAdapter<MessageData.Data>(getContext(), listView, R.layout.messdate_list) {
            @Override
            public void convert(BaseViewHolder helper, MessageData.Data item) {
                ((TextView) helper.getView(R.id.tv_messageName)).setText(item.getMessageName());
                ((TextView) helper.getView(R.id.tv_checkTime)).setText(item.getCheckTime());
                ((TextView) helper.getView(R.id.tv_applyOrgName)).setText(item.getApplyOrgName());
                ((TextView) helper.getView(R.id.content)).setText(item.getContent());
                // Type 0 rows show the check-status image, hide the count view and overwrite the
                // org line with applicant and org joined by a dash, so user A in org B shows A-B.
                // getMessageType must not be null, because equals is called on it.
                if (item.getMessageType().equals("0")) {
                    helper.setImageByUrl(R.id.messageType, item.getServiceImage(), R.mipmap.handlingassessment, R.mipmap.handlingassessment);
                    helper.showOrGoneView(R.id.image_checkStatus, true);
                    helper.showOrGoneView(R.id.tv_number, false);
                    ((TextView) helper.getView(R.id.tv_applyOrgName)).setText(item.getApplyUserName() + "-" + item.getApplyOrgName());
                } else if (item.getMessageType().equals("1")) {
                    // Type 1, like every other type after it, only changes the fallback drawable
                    // and leaves the status and count views as they are.
                    helper.setImageByUrl(R.id.messageType, item.getServiceImage(), R.mipmap.gongzhi, R.mipmap.gongzhi);
                } else {
                    helper.setImageByUrl(R.id.messageType, item.getServiceImage(), R.mipmap.systemmess, R.mipmap.systemmess);
                }
            }
        };
        // Item taps go to onItemClick, which indexes the adapter with position minus one.
        listView.setAdapter(Adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initComponent() {

    }

    /**
     * Current filter values, empty until the user confirms the dialog. They are sent with every
     * list request and passed back to showRightDialog each time the dialog opens.
     */
    private String serviceId = "", checkStatus = "", participate = "";

    @Override
    public void onResume() {
        // Keeps the soft keyboard hidden whenever the fragment comes back to the foreground.
        if (Build.VERSION.SDK_INT >= 3) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Each resume reloads page 0 and refreshes the unread count, so statuses changed in an
        // opened form show up on return.
        page = 0;
        getmessagedata();
        getmessnumdata();
        super.onResume();
    }

    /**
     * Builds the query from the user id, the search text, the three filters and the current page,
     * with a fixed page size of 10, and sends it through OkhttpUtils.getList. Both callbacks post
     * their view changes through runOnUiThread.
     */
    public void getmessagedata() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        map.put("search", search);
        map.put("serviceId", serviceId);
        map.put("checkStatus", checkStatus);
        map.put("participate", participate);
        map.put("pageNumber", page + "");
        map.put("pageSize", "10");
        OkhttpUtils.getInstance(getContext()).getList("messageService/message/pageListNotice", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                // A detached fragment has no activity to post to, so the error is dropped and page
                // keeps its value.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; page 0 is never lowered below zero.
                        if (page > 0) {
                            page--;
                        }
                        loading.setVisibility(View.GONE);
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                Log.e("消息列表", "" + json);
                try {
                    // Parsed in the callback itself, so the UI runnable only captures the finished
                    // MessageData object.
                    MessageData messageData = gson.fromJson(json, MessageData.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first successful answer turns on pull-to-refresh and load-more,
                            // and they stay on afterwards.
                            listView.setPullLoadEnable(true);
                            listView.setPullRefreshEnable(true);
                            loading.setVisibility(View.GONE);
                            // Code "1" is treated as an error: its message is shown and the rows
                            // stay unchanged.
                            if ("1".equals(messageData.getCode())) {
                                ToastUtils.show(messageData.getMessage());
                            } else {
                                // The empty view appears only for an empty first page. Page 0 with
                                // null or zero rows shows it, while page 3 with zero rows goes to
                                // the else branch and calls pullLoad with whatever data came back.
                                if (page == 0 && (messageData.getData() == null || messageData.getData().size() == 0)) {
                                    rl_no_image.setVisibility(View.VISIBLE);
                                    // Setting a listener makes the empty view clickable, so taps
                                    // on it are consumed and do nothing.
                                    rl_no_image.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });

                                } else {
                                    rl_no_image.setVisibility(View.GONE);
                                    // Page 0 replaces every row through pullRefresh; any later
                                    // page is appended through pullLoad.
                                    if (page == 0) {
                                        Adapter.pullRefresh(messageData.getData());
                                    } else {
                                        Adapter.pullLoad(messageData.getData());
                                    }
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
    protected void initListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    /**
     * Same reload as onResume: back to page 0, plus a fresh unread count.
     */
    @Override
    public void onRefresh() {
        page = 0;
        getmessagedata();
        getmessnumdata();
    }

    @Override
    public void onLoadMore() {
        page++;
        getmessagedata();
    }

    /**
     * Created in findWidgets with the filter callback. The click listener that uses it is set in
     * that same method, after it is built.
     */
    DialogUtil dialogUtil;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens a separate search screen with type set to the string true; this list is not
            // filtered in place.
            case R.id.edit_topsearch:
                IntentUtils.startAtyWithSingleParam(getActivity(), MessageSearchActivity.class, "type", "true");
                break;
            // Passes the current filters to the dialog; the confirmed choice comes back through
            // the SureData callback set in findWidgets.
            case R.id.imgage_shaixuan:
                dialogUtil.showRightDialog(getActivity(), serviceId, checkStatus, participate);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageData.ProcessParam processParam = null;
        switch (Adapter.getItem(position - 1).getMessageType()) {
            case "0":
                int what;
                // processParam arrives as a JSON string inside the row and is decoded here. Its
                // businessForm, fromKey, ids and vars supply the URL parts below, so it must
                // decode to a non-null object.
                processParam = gson.fromJson(Adapter.getItem(position - 1).getProcessParam(), MessageData.ProcessParam.class);

                // Third-party forms skip the service-id mapping. The URL is businessForm followed
                // by user, org, token and company parameters. preview is false only when
                // checkStatus equals the status literal below, and true for every other status.
                if (processParam.isThirdparty()) {
                    boolean previewStr;
                    if ("待处理".equals(Adapter.getItem(position - 1).getCheckStatus())) {
                        previewStr = false;

                    } else {
                        previewStr = true;
                    }
                    // businessForm must already carry a query string, because the first appended
                    // parameter starts with & rather than ?.
                    String url = processParam.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&preview=" + previewStr + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&orgName=" + NewPreferManager.getorgName() + "&getToken=" + NewPreferManager.getToken() + "&companyId=" + NewPreferManager.getCompanyId();
                    IntentUtils.startAtyWithSingleParam(getActivity(), WsendCarActivity.class, "url", url);
                    return;
                }
                String url = "";
                String duankou = "";
                // maps the service id to the path or port of its web form
                switch (Adapter.getItem(position - 1).getServiceId()) {
                    // Each listed service id becomes an index, and unlisted ids get -1. For
                    // example 41 falls to -1, so duankou stays empty and only the 41 branches
                    // below, which use a host of their own, build on it.
                    case "4":
                        what = 0;
                        break;
                    case "12":
                        what = 1;
                        break;
                    case "13":
                        what = 2;
                        break;
                    case "14":
                        what = 3;
                        break;
                    case "15":
                        what = 4;
                        break;
                    case "16":
                        what = 5;
                        break;
                    case "17":
                        what = 6;
                        break;
                    case "18":
                        what = 7;
                        break;
                    case "19":
                        what = 8;
                        break;
                    case "20":
                        what = 9;
                        break;
                    case "21":
                        what = 10;
                        break;
                    case "23":
                        what = 11;
                        break;
                    case "33":
                        what = 12;
                        break;
                    case "49":
                        what = 13;
                        break;
                    case "71":
                        what = 14;
                        break;
                    case "90":
                        what = 15;
                        break;
                    case "109":
                        what = 16;
                        break;
                    case "108":
                        what = 17;
                        break;
                    case "117":
                        what = 18;
                        break;
                    case "118":

                        what = 19;
                        break;
                    default:
                        what = -1;
                }
                // Turns the index into the path or port appended to the portal host; -1 matches no
                // case and leaves duankou empty. Some ids share a value: 15 and 49 both give
                // /goodsApp, and 16 and 108 both give /contractApp.
                switch (what) {
                    case 0:
                        duankou = "/trafficlightsApp";
                        break;
                    case 1:
                        duankou = "/purchaseApp";
                        break;
                    case 2:
                        duankou = "/planApp";
                        break;
                    case 3:
                        duankou = "/enterpriseApp";
                        break;
                    case 4:
                        duankou = "/goodsApp";
                        break;
                    case 5:
                        duankou = "/contractApp";
                        break;
                    case 6:
                        duankou = "/acceptApp";
                        break;
                    case 7:
                        duankou = "/afterSalesApp";
                        break;
                    case 8:
                        // Port values are appended directly to the host, so service 19 yields the
                        // portal host, then :8210, then the form path.
                        duankou = ":8210";
                        break;
                    case 9:
                        duankou = ":8211";
                        break;
                    case 10:
                        duankou = ":8214";
                        break;
                    case 11:
                        duankou = "/partyBuildingApp";
                        break;
                    case 12:
                        duankou = ":8222";
                        break;
                    case 13:
                        duankou = "/goodsApp";
                        break;
                    case 14:
                        duankou = "/OAApp";
                        break;
                    case 15:
                        duankou = "/paibanApp";
                        break;
                    case 16:
                        duankou = "/weeklyReportApp";
                        break;
                    case 17:
                        duankou = "/contractApp";
                        break;
                    case 18:
                        duankou = "/securityApp";
                        break;
                    case 19:
                        duankou = "/indexApp";
                        break;
                }
                // When checkStatus equals this literal, this branch builds URLs that send
                // preview=false wherever preview is sent. Any other status takes the else branch,
                // which sends preview=true or uses detail paths.
                if ("待处理".equals(Adapter.getItem(position - 1).getCheckStatus())) {
                    // A fromKey of /planIssued takes precedence over every service id and adds the
                    // plan fields from vars, so getVars must be non-null here.
                    if ("/planIssued".equals(processParam.getFromKey())) {
                        url = "https://www.service-portal.example" + duankou + processParam.getBusinessForm() + "&planFormId=" + processParam.getVars().getPlanFormId() + "&businessKeys=" + processParam.getVars().getBusinessKey() + "&planFormName=" + processParam.getVars().getPlanFormName() + "&isRecommend=" + processParam.getVars().getIsRecommend() + "&userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    } else if ("12".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // For service 12, these three review fromKeys go to the /noDeal page
                        // instead of the form.
                        if ("/person/reviewManage/planUploadReviewBid".equals(processParam.getFromKey()) || "/person/reviewManage/planUploadReview".equals(processParam.getFromKey()) || "/person/reviewManage/dealReviewEnd".equals(processParam.getFromKey())) {
                            url = "https://www.service-portal.example" + duankou + "/noDeal";
                        } else {
                            url = "https://www.service-portal.example" + duankou + processParam.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                        }

                    } else if ("17".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // Prefixing with an empty string turns a null fromKey into the text
                        // "null", so contains can run without a null check. Null and empty keys
                        // then fall to the /apply URL built from businessKey, taskId and
                        // processInstanceId.
                        if (("" + processParam.getFromKey()).contains("addResult") || ("" + processParam.getFromKey()).contains("addSpeedResult")) {
                            url = "https://www.service-portal.example" + duankou + "/noDeal";
                        } else if (processParam.getFromKey() == null || "".equals(processParam.getFromKey())) {
                            url = "https://www.service-portal.example" + duankou + "/apply?id=" + processParam.getBusinessKey() + "&taskId=" + processParam.getTaskId() + "&processInstanceId=" + processParam.getProcessInstanceId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                        } else {
                            url = "https://www.service-portal.example" + duankou + processParam.getBusinessForm() + "&id=" + processParam.getBusinessKey() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                        }

                    } else if ("4".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // Service 4 also appends the sub-project, project and apply ids from vars.
                        url = "https://www.service-portal.example" + duankou + processParam.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId() + "&subProjectId=" + processParam.getVars().getSubProjectId() + "&projectId=" + processParam.getVars().getProjectId() + "&applyId=" + processParam.getVars().getApplyId();
                    } else if ("90".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // Removes every "_acticate" before the form is placed under /pages/task.
                        // replaceAll reads the pattern as a regex, and this one has no special
                        // characters.
                        String BusinessForm = processParam.getBusinessForm().replaceAll("_acticate", "");
                        url = "https://www.service-portal.example" + duankou + "/pages/task" + BusinessForm + "&taskId=" + processParam.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    } else if ("41".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // Service 41 uses its own hash-routed host and no duankou, in both status
                        // branches.
                        url = "https://h5.oa-portal.example/#" + processParam.getBusinessForm() + "&taskId=" + processParam.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    } else {
                        url = "https://www.service-portal.example" + duankou + processParam.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&preview=false&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    }
                } else {
                    if ("/planIssued".equals(processParam.getFromKey())) {
                        url = "https://www.service-portal.example" + duankou + processParam.getBusinessForm() + "&planFormId=" + processParam.getVars().getPlanFormId() + "&businessKeys=" + processParam.getVars().getBusinessKey() + "&planFormName=" + processParam.getVars().getPlanFormName() + "&isRecommend=" + processParam.getVars().getIsRecommend() + "&userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();

                    } else if ("15".equals(Adapter.getItem(position - 1).getServiceId()) || "49".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // For 15 and 49 the path comes from fromKey rather than businessForm. It
                        // is followed by ?&, so the first parameter also starts with &.
                        url = "https://www.service-portal.example" + duankou + processParam.getFromKey() + "?" + "&userId=" + NewPreferManager.getId() + "&preview=true" + "&processInstanceId=" + processParam.getProcessInstanceId() + "&taskId=" + processParam.getTaskId() + "&businessKey=" + processParam.getBusinessKey() + "&planFormName=" + processParam.getVars().getPlanFormName() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();

                    } else if ("41".equals(Adapter.getItem(position - 1).getServiceId())) {
                        url = "https://h5.oa-portal.example/#" + processParam.getBusinessForm() + "&taskId=" + processParam.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    } else if ("17".equals(Adapter.getItem(position - 1).getServiceId())) {
                        // Service 17 opens the acceptDeateil page with process, definition and
                        // business ids instead of a form path.
                        url = "https://www.service-portal.example" + duankou + "/acceptDeateil?userId=" + NewPreferManager.getId() + "&processInstanceId=" + processParam.getProcessInstanceId() + "&processDefinitionId=" + processParam.getProcessDefinitionId() + "&businessKey=" + processParam.getBusinessKey() + "&planFormName=" + processParam.getVars().getPlanFormName() + "&isRecommend=" + processParam.getVars().getIsRecommend() + "&taskId=" + processParam.getTaskId() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();

                    } else if ("4".equals(Adapter.getItem(position - 1).getServiceId())) {
                        url = "https://www.service-portal.example" + duankou + processParam.getBusinessForm() + "&userId=" + NewPreferManager.getId() + "&planFormName=" + processParam.getVars().getPlanFormName() + "&subProjectId=" + processParam.getVars().getSubProjectId() + "&projectId=" + processParam.getVars().getProjectId() + "&applyId=" + processParam.getVars().getApplyId() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    } else if ("90".equals(Adapter.getItem(position - 1).getServiceId())) {
                        url = "https://www.service-portal.example" + duankou + "/pages/task" + processParam.getBusinessForm() + "&taskId=" + processParam.getTaskId() + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    } else {
                        url = "https://www.service-portal.example" + duankou + processParam.getBusinessForm() + "&preview=true" + "&userId=" + NewPreferManager.getId() + "&abbreviation=" + NewPreferManager.getAbbreviation() + "&token=" + NewPreferManager.getToken() + "&formList=true" + "&userName=" + NewPreferManager.getUserName() + "&orgId=" + NewPreferManager.getOrgId() + "&orgName=" + NewPreferManager.getorgName() + "&companyId=" + NewPreferManager.getCompanyId();
                    }
                }
                // Every branch above assigns url, so each type 0 item that gets here opens
                // WsendCarActivity with a built URL as its only extra.
                IntentUtils.startAtyWithSingleParam(getActivity(), WsendCarActivity.class, "url", url);

                break;
            case "1":
                // Types 1 and 2 differ only in the MessageType value passed on; both carry the
                // current search text.
                List<ParamUtils.NameValue> nameValues1 = ParamUtils.build().put("MessageType", "1").put("search", search).create();
                IntentUtils.startAtyWithParams(getActivity(), SystemMessageSearchActivity.class, nameValues1);
                break;
            case "2":
                List<ParamUtils.NameValue> nameValues2 = ParamUtils.build().put("MessageType", "2").put("search", search).create();
                IntentUtils.startAtyWithParams(getActivity(), SystemMessageSearchActivity.class, nameValues2);
                break;
        }
    }


    /**
     * Fetches the new-message counts for the user and writes the notice count into the app-wide
     * badge MyApplication.textView.
     */
    private void getmessnumdata() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        OkhttpUtils.getInstance(getActivity()).getList("/messageService/message/findNewMessageCountByMessageType", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                // Skips the update when the fragment is detached, since runOnUiThread needs the
                // activity.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsing runs inside the UI runnable here. A body without a data
                            // object throws inside the try, and the badge then keeps its previous
                            // state.
                            GetUserExpInfo data = gson.fromJson(json, GetUserExpInfo.class);
                            int noticeCount = data.getData().getNoticeCount();
                            // A count of zero hides the badge, and any other count shows it.
                            if (noticeCount == 0) {
                                MyApplication.textView.setVisibility(View.GONE);
                            } else {
                                MyApplication.textView.setVisibility(View.VISIBLE);
                            }
                            // Counts above 99 are shown as text capped at "99+", so 150 shows 99+
                            // and 99 shows 99. A count of 0 still sets the text "0", but the badge
                            // was hidden just above.
                            if (noticeCount > 99) {
                                MyApplication.textView.setText("99+");
                            } else {
                                MyApplication.textView.setText(noticeCount + "");
                            }
                        } catch (Exception e) {

                        }

                    }
                });

            }
        });
    }

}
