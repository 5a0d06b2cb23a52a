/*
 * Builds a filter panel that opens from the right edge of the screen, with checkable grids for
 * review status, the user's role in an item, and services grouped into three branches. The status
 * and role choices are fixed in setdata. Services are fetched from the server once, when the
 * object is built, and sorted by branch name. showRightDialog restores earlier selections from
 * comma-separated strings before showing the panel, and each tap toggles one item's flag. Done
 * collects the flagged values and Reset clears them; both pass three comma-joined strings to the
 * SureData callback and dismiss the dialog. Each grid draws its checkboxes from the item flags in
 * the shared lists, so every change to a list is followed by an adapter refresh.
 */
package com.pritalia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.ActionStatusData;
import com.pritalia.app.ui.view.Academy.bean.CheckStatusData;
import com.pritalia.app.ui.view.Academy.bean.ServiceDict;
import com.pritalia.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息筛选弹窗
 */
public class DialogUtil implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Root view inflated from the dialog layout; every widget below is looked up inside it, and it
     * becomes the dialog's content.
     */
    private View inflate;
    private ImageView image_close;

    //待处理，审核中，未通过，已通过
    private MyGridView checkstatus_gradview;
    //我的待办，我的创建，我的参与
    private MyGridView actionkstatus_gradview;
    private MyGridView userInfoAndService_gradview;//N辅助
    private MyGridView npaylineService_gradview;//支出线
    private MyGridView incomelineService_gradview;//收入线

    /**
     * Done and Reset buttons, plus the headings above each service grid, which getnewListdata
     * hides when a branch comes back empty.
     */
    private TextView tvDone, tvReset, tv_userInfoAndService, tv_npaylineService, tv_incomelineService;

    /**
     * Backing list of the review-status grid; the ischeck flags on its items are the selection
     * state that sure reads and showRightDialog sets.
     */
    private List<CheckStatusData> checkStatusDatas = new ArrayList<>();
    /**
     * Backing list of the role grid: three entries whose participate codes are the values reported
     * back.
     */
    private List<ActionStatusData> actionStatusDatas = new ArrayList<>();
    /**
     * Service entries whose branch name is N辅助; getnewListdata clears and refills this list in
     * place, as it does the two lists below.
     */
    private List<ServiceDict.Data> nauxiliaryDatas = new ArrayList<>();//N辅助
    private List<ServiceDict.Data> npaylineDatas = new ArrayList<>();//支出线
    private List<ServiceDict.Data> incomelineDatas = new ArrayList<>();//收入线

    /**
     * Activity, kept so that fetch results can be posted to its UI thread.
     */
    private Activity context;
    private Dialog dialog;
    /**
     * Receives the selection when Done or Reset is pressed.
     */
    private SureData suredata;
    Gson gson = new Gson();
    /**
     * Last parsed server response; replaced on each fetch that parses.
     */
    ServiceDict serviceDict;
    /**
     * Reusable buffers that sure and resetdata clear, fill and join into the strings handed to
     * suredata.
     */
    List<String> serviceId = new ArrayList<>();
    List<String> checkStatus = new ArrayList<>();
    List<String> participate = new ArrayList<>();

    BaseVoteAdapter<CheckStatusData> CheckStatusAdapter;
    BaseVoteAdapter<ActionStatusData> actionStatusAdapter;
    BaseVoteAdapter<ServiceDict.Data> userInfoAndServiceAdapter;
    BaseVoteAdapter<ServiceDict.Data> npaylineServiceAdapter;
    BaseVoteAdapter<ServiceDict.Data> incomelineServiceAdapter;

    public DialogUtil(Activity context, DialogUtil.SureData suredata) {
        this.suredata = suredata;
        this.context = context;
        inflate = LayoutInflater.from(context).inflate(R.layout.dialog_right, null);
        image_close = inflate.findViewById(R.id.image_close);
        checkstatus_gradview = inflate.findViewById(R.id.checkstatus_gradview);
        actionkstatus_gradview = inflate.findViewById(R.id.actionkstatus_gradview);
        userInfoAndService_gradview = inflate.findViewById(R.id.userInfoAndService_gradview);
        npaylineService_gradview = inflate.findViewById(R.id.npaylineService_gradview);
        incomelineService_gradview = inflate.findViewById(R.id.incomelineService_gradview);
        tv_incomelineService = inflate.findViewById(R.id.tv_incomelineService);
        tv_userInfoAndService = inflate.findViewById(R.id.tv_userInfoAndService);
        tv_npaylineService = inflate.findViewById(R.id.tv_npaylineService);
        tvReset = inflate.findViewById(R.id.tvReset);
        tvDone = inflate.findViewById(R.id.tvDone);
        checkstatus_gradview.setOnItemClickListener(this);
        actionkstatus_gradview.setOnItemClickListener(this);
        userInfoAndService_gradview.setOnItemClickListener(this);
        npaylineService_gradview.setOnItemClickListener(this);
        incomelineService_gradview.setOnItemClickListener(this);
        tvDone.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        image_close.setOnClickListener(this);


        // Tapping outside dismisses the panel without calling suredata, so choices made in that
        // session live only in the item flags until showRightDialog overwrites them.
        dialog = new Dialog(context, R.style.DialogRight);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchors the panel to the right edge at full screen height, with its width taken from the
        // content.
        wlp.gravity = Gravity.RIGHT;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        // Each adapter renders an item as a CheckBox labelled with the item's text. The box is set
        // checked or unchecked from the ischeck flag on every bind, so it always mirrors the flag.
        CheckStatusAdapter = new BaseVoteAdapter<CheckStatusData>(context, checkstatus_gradview, R.layout.item_message_grid) {

            @Override
            public void convert(BaseViewHolder helper, CheckStatusData item) {
                ((CheckBox) helper.getView(R.id.ck)).setText(item.getCheckStatus());
                if (item.ischeck()) {
                    ((CheckBox) helper.getView(R.id.ck)).setChecked(true);
                } else {
                    ((CheckBox) helper.getView(R.id.ck)).setChecked(false);
                }

            }
        };
        actionStatusAdapter = new BaseVoteAdapter<ActionStatusData>(context, actionkstatus_gradview, R.layout.item_message_grid) {

            @Override
            public void convert(BaseViewHolder helper, ActionStatusData item) {
                ((CheckBox) helper.getView(R.id.ck)).setText(item.getActionStatus());
                if (item.ischeck()) {
                    ((CheckBox) helper.getView(R.id.ck)).setChecked(true);
                } else {
                    ((CheckBox) helper.getView(R.id.ck)).setChecked(false);
                }
            }
        };
        userInfoAndServiceAdapter = new BaseVoteAdapter<ServiceDict.Data>(context, actionkstatus_gradview, R.layout.item_message_grid) {

            @Override
            public void convert(BaseViewHolder helper, ServiceDict.Data item) {
                ((CheckBox) helper.getView(R.id.ck)).setText(item.getServiceName());
                if (item.ischeck()) {
                    ((CheckBox) helper.getView(R.id.ck)).setChecked(true);
                } else {
                    ((CheckBox) helper.getView(R.id.ck)).setChecked(false);
                }
            }
        };
        npaylineServiceAdapter = new BaseVoteAdapter<ServiceDict.Data>(context, actionkstatus_gradview, R.layout.item_message_grid) {

            @Override
            public void convert(BaseViewHolder helper, ServiceDict.Data item) {
                ((CheckBox) helper.getView(R.id.ck)).setText(item.getServiceName());
                if (item.ischeck()) {
                    ((CheckBox) helper.getView(R.id.ck)).setChecked(true);
                } else {
                    ((CheckBox) helper.getView(R.id.ck)).setChecked(false);
                }
            }
        };
        incomelineServiceAdapter = new BaseVoteAdapter<ServiceDict.Data>(context, actionkstatus_gradview, R.layout.item_message_grid) {

            @Override
            public void convert(BaseViewHolder helper, ServiceDict.Data item) {
                ((CheckBox) helper.getView(R.id.ck)).setText(item.getServiceName());
                if (item.ischeck()) {
                    ((CheckBox) helper.getView(R.id.ck)).setChecked(true);
                } else {
                    ((CheckBox) helper.getView(R.id.ck)).setChecked(false);
                }
            }
        };

        // The adapters must be attached before setdata runs, because setdata pushes the fixed
        // lists into them.
        npaylineService_gradview.setAdapter(npaylineServiceAdapter);
        userInfoAndService_gradview.setAdapter(userInfoAndServiceAdapter);
        actionkstatus_gradview.setAdapter(actionStatusAdapter);
        checkstatus_gradview.setAdapter(CheckStatusAdapter);
        incomelineService_gradview.setAdapter(incomelineServiceAdapter);

        // Fills the fixed status lists and starts the service fetch; the result arrives later, so
        // the service grids can be empty until then.
        setdata();
    }

    /**
     * no holds service ids, no1 review-status labels and no2 role codes, each comma-separated in
     * the form sure produces. Every flag is first cleared, then set when its value equals any
     * token. Example: no2 = "0,2" checks 我的待办 and 我的参与 and leaves 我的创建 unchecked. An empty string
     * splits into one empty token. A null argument throws on split.
     */
    public void showRightDialog(Context context, String no, String no1, String no2) {

        List<String> split2 = Arrays.asList(no2.split(","));
        for (int q = 0; q < actionStatusDatas.size(); q++) {
            actionStatusDatas.get(q).setIscheck(false);
            for (int w = 0; w < split2.size(); w++) {
                if (actionStatusDatas.get(q).getParticipate().equals(split2.get(w))) {
                    actionStatusDatas.get(q).setIscheck(true);
                }
            }
        }
        actionStatusAdapter.notifyDataSetChanged();
        List<String> split = Arrays.asList(no1.split(","));
        for (int i = 0; i < checkStatusDatas.size(); i++) {
            checkStatusDatas.get(i).setIscheck(false);
            for (int i1 = 0; i1 < split.size(); i1++) {
                if (checkStatusDatas.get(i).getCheckStatus().equals(split.get(i1))) {
                    checkStatusDatas.get(i).setIscheck(true);
                }
            }
        }
        CheckStatusAdapter.notifyDataSetChanged();

        // The one id list is matched against all three service branches, so an id is checked in
        // whichever branch list holds it.
        List<String> split1 = Arrays.asList(no.split(","));


        for (int i = 0; i < nauxiliaryDatas.size(); i++) {
            nauxiliaryDatas.get(i).setIscheck(false);
            for (int i1 = 0; i1 < split1.size(); i1++) {
                if (nauxiliaryDatas.get(i).getId().equals(split1.get(i1))) {
                    nauxiliaryDatas.get(i).setIscheck(true);
                }
            }
        }
        for (int i = 0; i < npaylineDatas.size(); i++) {
            npaylineDatas.get(i).setIscheck(false);
            for (int i1 = 0; i1 < split1.size(); i1++) {
                if (npaylineDatas.get(i).getId().equals(split1.get(i1))) {
                    npaylineDatas.get(i).setIscheck(true);
                }
            }
        }
        for (int i = 0; i < incomelineDatas.size(); i++) {
            incomelineDatas.get(i).setIscheck(false);
            for (int i1 = 0; i1 < split1.size(); i1++) {
                if (incomelineDatas.get(i).getId().equals(split1.get(i1))) {
                    incomelineDatas.get(i).setIscheck(true);
                }
            }
        }
        // The status grids were refreshed above; here the three service grids get their lists
        // supplied again before the dialog appears.
        userInfoAndServiceAdapter.setDatas(nauxiliaryDatas);
        npaylineServiceAdapter.setDatas(npaylineDatas);
        incomelineServiceAdapter.setDatas(incomelineDatas);
        dialog.show();
    }

    /**
     * Dismisses without changing the item flags or calling suredata.
     */
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        // Routes by view id; any other view that reaches this listener is ignored.
        switch (v.getId()) {
            case R.id.image_close:
                close();
                break;
            case R.id.tvReset:

                resetdata();
                break;
            case R.id.tvDone:

                sure();
                break;
        }
    }

    /**
     * Clears every flag and the three buffers, then reports three empty strings so the caller
     * receives no selection in any group, and closes the dialog.
     */
    public void resetdata() {
        for (int q = 0; q < actionStatusDatas.size(); q++) {
            actionStatusDatas.get(q).setIscheck(false);

        }
        actionStatusAdapter.notifyDataSetChanged();
        for (int i = 0; i < checkStatusDatas.size(); i++) {
            checkStatusDatas.get(i).setIscheck(false);

        }
        CheckStatusAdapter.notifyDataSetChanged();
        for (int i = 0; i < nauxiliaryDatas.size(); i++) {
            nauxiliaryDatas.get(i).setIscheck(false);

        }
        for (int i = 0; i < npaylineDatas.size(); i++) {
            npaylineDatas.get(i).setIscheck(false);

        }
        for (int i = 0; i < incomelineDatas.size(); i++) {
            incomelineDatas.get(i).setIscheck(false);

        }
        userInfoAndServiceAdapter.setDatas(nauxiliaryDatas);
        npaylineServiceAdapter.setDatas(npaylineDatas);
        incomelineServiceAdapter.setDatas(incomelineDatas);
        checkStatus.clear();
        participate.clear();
        serviceId.clear();
        // String.join on an empty list yields an empty string, so each argument here is "".
        suredata.suredata(String.join(",", serviceId), String.join(",", checkStatus), String.join(",", participate));
       close();

    }

    /**
     * Gathers the flagged values, in list order, into the three buffers and reports them joined
     * with commas. Example: with only 待处理 and 已通过 checked, the callback gets ("", "待处理,已通过", "").
     */
    public void sure() {
        checkStatus.clear();
        participate.clear();
        serviceId.clear();
        for (int i = 0; i < checkStatusDatas.size(); i++) {
            if (checkStatusDatas.get(i).ischeck()) {
                checkStatus.add(checkStatusDatas.get(i).getCheckStatus());
            }
        }
        for (int i = 0; i < actionStatusDatas.size(); i++) {
            if (actionStatusDatas.get(i).ischeck()) {
                participate.add(actionStatusDatas.get(i).getParticipate());
            }
        }
        // Service ids from the three branches share one list, in the order N辅助, 支出线, 收入线, which
        // matches the single id string that showRightDialog splits.
        for (int i = 0; i < nauxiliaryDatas.size(); i++) {
            if (nauxiliaryDatas.get(i).ischeck()) {
                serviceId.add(nauxiliaryDatas.get(i).getId());
            }
        }
        for (int i = 0; i < npaylineDatas.size(); i++) {
            if (npaylineDatas.get(i).ischeck()) {
                serviceId.add(npaylineDatas.get(i).getId());
            }
        }
        for (int i = 0; i < incomelineDatas.size(); i++) {
            if (incomelineDatas.get(i).ischeck()) {
                serviceId.add(incomelineDatas.get(i).getId());
            }
        }
        // The argument order is serviceId, checkStatus, participate, the same order in which
        // showRightDialog takes them back as no, no1, no2.
        suredata.suredata(String.join(",", serviceId), String.join(",", checkStatus), String.join(",", participate));
       close();
    }

    /**
     * Requests the service dictionary for the stored user id and sorts the entries into the three
     * branch lists by branch name; entries with any other branch name are left out.
     */
    public void getnewListdata() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        // Parsing and list filling run on whatever thread OkhttpUtils calls back on; only the view
        // changes are posted with runOnUiThread.
        OkhttpUtils.getInstance(context).getList("messageService/message/findServiceDictList", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {

            }

            @Override
            public void onResponse(String json1) {


                try {
                    serviceDict = gson.fromJson(json1, ServiceDict.class);
                    // A response without data returns early, so the existing lists and grids stay
                    // unchanged.
                    if (serviceDict.getData() == null) {
                        return;
                    }
                    npaylineDatas.clear();
                    nauxiliaryDatas.clear();
                    incomelineDatas.clear();
                    for (int i = 0; i < serviceDict.getData().size(); i++) {
                        if ("支出线".equals(serviceDict.getData().get(i).getBranchName())) {
                            npaylineDatas.add(serviceDict.getData().get(i));
                        } else if ("N辅助".equals(serviceDict.getData().get(i).getBranchName())) {
                            nauxiliaryDatas.add(serviceDict.getData().get(i));
                        } else if ("收入线".equals(serviceDict.getData().get(i).getBranchName())) {
                            incomelineDatas.add(serviceDict.getData().get(i));
                        }
                    }
                    // Views may only be touched on the UI thread, so the heading and adapter
                    // updates are posted there.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hides the heading of each branch that came back empty; nothing in
                            // this class makes a heading visible again.
                            if (nauxiliaryDatas.size() == 0) {
                                tv_userInfoAndService.setVisibility(View.GONE);
                            }
                            if (npaylineDatas.size() == 0) {
                                tv_npaylineService.setVisibility(View.GONE);
                            }
                            if (incomelineDatas.size() == 0) {
                                tv_incomelineService.setVisibility(View.GONE);
                            }
                            userInfoAndServiceAdapter.setDatas(nauxiliaryDatas);
                            npaylineServiceAdapter.setDatas(npaylineDatas);
                            incomelineServiceAdapter.setDatas(incomelineDatas);
                        }
                    });


                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Builds four review-status entries and three role entries in one loop. Index 3 has only a
     * status, so its role entry stays null and is skipped when the lists are filled. The role
     * codes are "0", "1" and "2" for 我的待办, 我的创建 and 我的参与. The method ends by starting the service
     * fetch.
     */
    public void setdata() {
        checkStatusDatas.clear();
        actionStatusDatas.clear();
        for (int i = 0; i < 4; i++) {
            CheckStatusData checkstatusdata = new CheckStatusData();
            ActionStatusData actionStatusData = null;
            if (i < 3) {
                actionStatusData = new ActionStatusData();
            }
            switch (i) {
                case 0:
                    checkstatusdata.setCheckStatus("待处理");
                    actionStatusData.setActionStatus("我的待办");
                    actionStatusData.setParticipate("0");
                    break;
                case 1:
                    checkstatusdata.setCheckStatus("审核中");
                    actionStatusData.setActionStatus("我的创建");
                    actionStatusData.setParticipate("1");
                    break;
                case 2:
                    checkstatusdata.setCheckStatus("未通过");
                    actionStatusData.setActionStatus("我的参与");
                    actionStatusData.setParticipate("2");
                    break;
                case 3:
                    checkstatusdata.setCheckStatus("已通过");
                    break;
                default:
                    break;
            }
            checkStatusDatas.add(checkstatusdata);
            if (actionStatusData != null) {
                actionStatusDatas.add(actionStatusData);
            }

            // Supplies the lists to the adapters on every pass, so after the last pass they hold
            // all four statuses and all three roles.
            actionStatusAdapter.setDatas(actionStatusDatas);
            CheckStatusAdapter.setDatas(checkStatusDatas);

        }
        // getnewListdata is asynchronous; setdata returns before any service entries exist.
        getnewListdata();


    }

    /**
     * position is the tapped cell's index in the grid named by parent's id. Only that item's flag
     * is inverted before its grid is redrawn, and a position beyond the list changes nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.checkstatus_gradview:
                //按钮更新
                for (int i = 0; i < checkStatusDatas.size(); i++) {
                    if (i == position) {
                        checkStatusDatas.get(i).setIscheck(!checkStatusDatas.get(i).ischeck());
                    }
                }
                CheckStatusAdapter.notifyDataSetChanged();

                break;
            case R.id.actionkstatus_gradview:

                //按钮更新
                for (int i = 0; i < actionStatusDatas.size(); i++) {
                    if (i == position) {
                        actionStatusDatas.get(i).setIscheck(!actionStatusDatas.get(i).ischeck());
                    }
                }
                actionStatusAdapter.notifyDataSetChanged();
                break;
            case R.id.userInfoAndService_gradview:

                //按钮更新
                for (int i = 0; i < nauxiliaryDatas.size(); i++) {
                    if (i == position) {
                        nauxiliaryDatas.get(i).setIscheck(!nauxiliaryDatas.get(i).ischeck());
                    }
                }
                userInfoAndServiceAdapter.notifyDataSetChanged();
                break;
            case R.id.npaylineService_gradview:

                //按钮更新
                for (int i = 0; i < npaylineDatas.size(); i++) {
                    if (i == position) {
                        npaylineDatas.get(i).setIscheck(!npaylineDatas.get(i).ischeck());
                    }
                }
                npaylineServiceAdapter.notifyDataSetChanged();
                break;
            case R.id.incomelineService_gradview:

                //按钮更新
                for (int i = 0; i < incomelineDatas.size(); i++) {
                    if (i == position) {
                        incomelineDatas.get(i).setIscheck(!incomelineDatas.get(i).ischeck());
                    }
                }
                incomelineServiceAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Callback for the chosen filters; each argument is a comma-separated list, and it is empty
     * when nothing in that group is chosen.
     */
    public interface SureData {
        public void suredata(String serviceId, String checkStatus, String participate);
    }


}
