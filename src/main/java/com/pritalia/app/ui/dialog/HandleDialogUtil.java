/*
 * Builds a filter panel anchored to the right edge of the screen with three grids of services,
 * grouped by branch name, and reports the chosen service ids as one comma-separated string.
 * setdata parses the service JSON and fills the three shared item lists on the UI thread.
 * showRightDialog then marks the items whose ids appear in a given id string and shows the panel.
 * Tapping a grid cell flips that item's ischeck flag. Done gathers the flagged ids and passes them
 * to the SureData callback, while Reset clears every flag and passes an empty result. setdata
 * should run before showRightDialog, or the grids have nothing to mark.
 */
package com.pritalia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.ActionStatusData;
import com.pritalia.app.ui.view.Academy.bean.CheckStatusData;
import com.pritalia.app.ui.view.Academy.bean.ServiceDict;
import com.pritalia.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One instance handles the close, reset and done clicks and the taps on all three grids, and tells
 * them apart by view id.
 */
public class HandleDialogUtil implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView image_close;
    private TextView tvReset;
    private TextView tvDone;
    private Dialog dialog;
    /**
     * Held as an Activity rather than a plain Context because setdata needs runOnUiThread.
     */
    private Activity context;
    /**
     * Receives the joined ids from sure(), and an empty string from resetdata().
     */
    private SureData suredata;

    //审核状态、参与活动的选项
    private List<CheckStatusData> checkStatusDatas = new ArrayList<>();
    private List<ActionStatusData> actionStatusDatas = new ArrayList<>();

    //下面3个集合分别存放N辅助、支出线、收入线的服务
    private List<ServiceDict.Data> nauxiliaryDatas = new ArrayList<>();
    /**
     * The selection state lives in the items' ischeck flags inside these lists, so it survives
     * between showings of the panel.
     */
    private List<ServiceDict.Data> npaylineDatas = new ArrayList<>();
    private List<ServiceDict.Data> incomelineDatas = new ArrayList<>();

    private MyGridView userInfoAndService_gradview;
    private MyGridView npaylineService_gradview;
    private MyGridView incomelineService_gradview;
    private TextView tv_incomelineService;
    private TextView tv_userInfoAndService;
    private TextView tv_npaylineService;
    private View inflate;
    ServiceDict serviceDict;
    Gson gson = new Gson();
    /**
     * Rebuilt on every sure() call: first the N auxiliary ids, then the pay line ids, then the
     * income line ids.
     */
    List<String> serviceId = new ArrayList<>();//查询的服务id集合
    List<String> checkStatus = new ArrayList<>();//查询的审核id集合
    List<String> participate = new ArrayList<>();//查询的参与id集合


    public HandleDialogUtil(Activity context, SureData suredata) {
        this.suredata = suredata;
        this.context = context;
        //加载dialog的ｕｉ
        inflate = LayoutInflater.from(context).inflate(R.layout.dialog_rightnew, null);
        image_close = inflate.findViewById(R.id.image_close);
        userInfoAndService_gradview = inflate.findViewById(R.id.userInfoAndService_gradview);
        npaylineService_gradview = inflate.findViewById(R.id.npaylineService_gradview);
        incomelineService_gradview = inflate.findViewById(R.id.incomelineService_gradview);
        tv_incomelineService = inflate.findViewById(R.id.tv_incomelineService);
        tv_userInfoAndService = inflate.findViewById(R.id.tv_userInfoAndService);
        tv_npaylineService = inflate.findViewById(R.id.tv_npaylineService);
        tvReset = inflate.findViewById(R.id.tvReset);
        tvDone = inflate.findViewById(R.id.tvDone);

        userInfoAndService_gradview.setOnItemClickListener(this);
        npaylineService_gradview.setOnItemClickListener(this);
        incomelineService_gradview.setOnItemClickListener(this);

        tvDone.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        image_close.setOnClickListener(this);
        dialog = new Dialog(context, R.style.DialogRight);
        // Tapping outside closes the panel without calling suredata. Cells toggled but not
        // confirmed keep their flags until showRightDialog resets them from the id string.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Right gravity, content width and full height make the window a full-height strip on the
        // right edge.
        wlp.gravity = Gravity.RIGHT;
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        //加载ui界面完毕

        userInfoAndServiceAdapter = new BaseVoteAdapter<ServiceDict.Data>(context, userInfoAndService_gradview, R.layout.item_message_grid) {
            @Override
            public void convert(BaseViewHolder helper, ServiceDict.Data item) {
                ((TextView) helper.getView(R.id.name)).setText(item.getServiceName());
                ((TextView) helper.getView(R.id.messageTotal)).setText(item.getMessageTotal() + "");
                if (item.ischeck()) {
                    helper.getView(R.id.ll_item).setBackground(context.getResources().getDrawable(R.drawable.shape_roid_red));
                    ((TextView) helper.getView(R.id.name)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) helper.getView(R.id.name1)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) helper.getView(R.id.name2)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) helper.getView(R.id.messageTotal)).setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    helper.getView(R.id.ll_item).setBackground(context.getResources().getDrawable(R.drawable.shape_huise));
                    ((TextView) helper.getView(R.id.name)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) helper.getView(R.id.name1)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) helper.getView(R.id.name2)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) helper.getView(R.id.messageTotal)).setTextColor(Color.parseColor("#E42419"));
                }
                if (item.getMessageTotal() != 0) {
                    helper.showOrGoneView(R.id.name1, true);
                    helper.showOrGoneView(R.id.name2, true);
                    helper.showOrGoneView(R.id.messageTotal, true);
                } else {
                    helper.showOrGoneView(R.id.name1, false);
                    helper.showOrGoneView(R.id.name2, false);
                    helper.showOrGoneView(R.id.messageTotal, false);
                }
            }
        };
        // Runs the same visibility and colour steps as the first adapter in the opposite order,
        // which gives the same cell appearance.
        npaylineServiceAdapter = new BaseVoteAdapter<ServiceDict.Data>(context, userInfoAndService_gradview, R.layout.item_message_grid) {
            @Override
            public void convert(BaseViewHolder helper, ServiceDict.Data item) {
                ((TextView) helper.getView(R.id.name)).setText(item.getServiceName());
                ((TextView) helper.getView(R.id.messageTotal)).setText(item.getMessageTotal() + "");
                if (item.getMessageTotal() != 0) {
                    helper.showOrGoneView(R.id.name1, true);
                    helper.showOrGoneView(R.id.name2, true);
                    helper.showOrGoneView(R.id.messageTotal, true);
                } else {
                    helper.showOrGoneView(R.id.name1, false);
                    helper.showOrGoneView(R.id.name2, false);
                    helper.showOrGoneView(R.id.messageTotal, false);
                }
                if (item.ischeck()) {
                    helper.getView(R.id.ll_item).setBackground(context.getResources().getDrawable(R.drawable.shape_roid_red));
                    ((TextView) helper.getView(R.id.name)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) helper.getView(R.id.name1)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) helper.getView(R.id.name2)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) helper.getView(R.id.messageTotal)).setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    helper.getView(R.id.ll_item).setBackground(context.getResources().getDrawable(R.drawable.shape_huise));
                    ((TextView) helper.getView(R.id.name)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) helper.getView(R.id.name1)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) helper.getView(R.id.name2)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) helper.getView(R.id.messageTotal)).setTextColor(Color.parseColor("#E42419"));
                }
            }
        };
        incomelineServiceAdapter = new BaseVoteAdapter<ServiceDict.Data>(context, userInfoAndService_gradview, R.layout.item_message_grid) {
            @Override
            public void convert(BaseViewHolder helper, ServiceDict.Data item) {
                ((TextView) helper.getView(R.id.name)).setText(item.getServiceName());
                ((TextView) helper.getView(R.id.messageTotal)).setText(item.getMessageTotal() + "");
                if (item.getMessageTotal() != 0) {
                    helper.showOrGoneView(R.id.name1, true);
                    helper.showOrGoneView(R.id.name2, true);
                    helper.showOrGoneView(R.id.messageTotal, true);
                } else {
                    helper.showOrGoneView(R.id.name1, false);
                    helper.showOrGoneView(R.id.name2, false);
                    helper.showOrGoneView(R.id.messageTotal, false);
                }
                if (item.ischeck()) {
                    helper.getView(R.id.ll_item).setBackground(context.getResources().getDrawable(R.drawable.shape_roid_red));
                    ((TextView) helper.getView(R.id.name)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) helper.getView(R.id.name1)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) helper.getView(R.id.name2)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) helper.getView(R.id.messageTotal)).setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    helper.getView(R.id.ll_item).setBackground(context.getResources().getDrawable(R.drawable.shape_huise));
                    ((TextView) helper.getView(R.id.name)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) helper.getView(R.id.name1)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) helper.getView(R.id.name2)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) helper.getView(R.id.messageTotal)).setTextColor(Color.parseColor("#E42419"));
                }
            }
        };
        // Each grid gets its own adapter, so onItemClick can match a grid's id to the list and
        // adapter to update.
        npaylineService_gradview.setAdapter(npaylineServiceAdapter);
        userInfoAndService_gradview.setAdapter(userInfoAndServiceAdapter);
        incomelineService_gradview.setAdapter(incomelineServiceAdapter);
    }

    /**
     * Expects ServiceId as ids joined by commas; a null ServiceId throws on split. For "12,30",
     * the items with id "12" or "30" become checked in all three groups and every other item is
     * unchecked. Ids are compared exactly, with no trimming, so " 30" does not match "30".
     */
    public void showRightDialog(Context context, String ServiceId) {
        List<String> serviceIds = Arrays.asList(ServiceId.split(","));
        //前期整体数据处理
        //nauxiliaryDatas
        for (int i = 0; i < nauxiliaryDatas.size(); i++) {
            // Clearing the flag first throws away toggles from an earlier, unconfirmed opening, so
            // only the passed ids end up checked.
            nauxiliaryDatas.get(i).setIscheck(false);
            for (int j = 0; j < serviceIds.size(); j++) {
                if (nauxiliaryDatas.get(i).getId().equals(serviceIds.get(j))) {
                    nauxiliaryDatas.get(i).setIscheck(true);
                }
            }
        }
        //npaylineDatas
        for (int i = 0; i < npaylineDatas.size(); i++) {
            npaylineDatas.get(i).setIscheck(false);
            for (int j = 0; j < serviceIds.size(); j++) {
                if (npaylineDatas.get(i).getId().equals(serviceIds.get(j))) {
                    npaylineDatas.get(i).setIscheck(true);
                }
            }
        }
        //incomelineDatas
        for (int i = 0; i < incomelineDatas.size(); i++) {
            incomelineDatas.get(i).setIscheck(false);
            for (int j = 0; j < serviceIds.size(); j++) {
                if (incomelineDatas.get(i).getId().equals(serviceIds.get(j))) {
                    incomelineDatas.get(i).setIscheck(true);
                }
            }
        }
        //处理完毕


        userInfoAndServiceAdapter.setDatas(nauxiliaryDatas);
        npaylineServiceAdapter.setDatas(npaylineDatas);
        incomelineServiceAdapter.setDatas(incomelineDatas);
        dialog.show();
    }


    /**
     * Only dismisses the panel; no result is reported.
     */
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Clicks on views with any other id fall through and do nothing.
        switch (view.getId()) {
            case R.id.image_close:
                close();
                break;
            case R.id.tvReset://重置
                resetdata();
                break;
            case R.id.tvDone://完成
                sure();
                break;
        }
    }


    /**
     * Reset both clears the selection and applies it at once: the callback gets an empty string
     * and the panel closes.
     */
    public void resetdata() {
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
        // Emptying the lists first makes String.join return "" for the callback.
        checkStatus.clear();
        participate.clear();
        serviceId.clear();
        suredata.suredata(String.join(",", serviceId));
        close();

    }

    /**
     * The three result lists are fields reused across calls, so they are cleared first; otherwise
     * ids from earlier confirmations would pile up. If N auxiliary item "3" and income item "8"
     * are checked, suredata gets "3,8". checkStatus and participate are filled here, but only the
     * service ids go to the callback.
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
        suredata.suredata(String.join(",", serviceId));
        close();
    }


    /**
     * Parses the service JSON and sorts each item into a group by its exact branch name. Items
     * with any other branch name are dropped. Every item must have a non-null branch name. The
     * groups are built on the calling thread. The shared lists and the views change only on the
     * UI thread.
     */
    public void setdata(String data) {
        serviceDict = gson.fromJson(data, ServiceDict.class);
        // The groups are built in local lists so the shared fields are never changed off the UI
        // thread. They are final so the Runnable below can capture them.
        final List<ServiceDict.Data> npayline = new ArrayList<>();
        final List<ServiceDict.Data> nauxiliary = new ArrayList<>();
        final List<ServiceDict.Data> incomeline = new ArrayList<>();
        for (int i = 0; i < serviceDict.getData().size(); i++) {
            if (serviceDict.getData().get(i).getBranchName().equals("支出线")) {
                npayline.add(serviceDict.getData().get(i));
            } else if (serviceDict.getData().get(i).getBranchName().equals("N辅助")) {
                nauxiliary.add(serviceDict.getData().get(i));
            } else if (serviceDict.getData().get(i).getBranchName().equals("收入线")) {
                incomeline.add(serviceDict.getData().get(i));
            }
        }
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise posts
        // it to the main thread's queue.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The contents are replaced in place rather than the fields being reassigned, so
                // every holder of these list objects sees the new items.
                npaylineDatas.clear();
                npaylineDatas.addAll(npayline);
                nauxiliaryDatas.clear();
                nauxiliaryDatas.addAll(nauxiliary);
                incomelineDatas.clear();
                incomelineDatas.addAll(incomeline);
                // A group with no items has its header hidden, and shown again once it has items.
                if (nauxiliaryDatas.size() == 0) {
                    tv_userInfoAndService.setVisibility(View.GONE);
                } else {
                    tv_userInfoAndService.setVisibility(View.VISIBLE);
                }
                if (npaylineDatas.size() == 0) {
                    tv_npaylineService.setVisibility(View.GONE);
                } else {
                    tv_npaylineService.setVisibility(View.VISIBLE);
                }
                if (incomelineDatas.size() == 0) {
                    tv_incomelineService.setVisibility(View.GONE);
                } else {
                    tv_incomelineService.setVisibility(View.VISIBLE);
                }
                // Hands the refilled lists to the adapters so the grids show the new groups.
                userInfoAndServiceAdapter.setDatas(nauxiliaryDatas);
                npaylineServiceAdapter.setDatas(npaylineDatas);
                incomelineServiceAdapter.setDatas(incomelineDatas);
            }
        });
    }

    /**
     * Declared here but created in the constructor. setdata, showRightDialog and resetdata all use
     * them and rely on them being set.
     */
    BaseVoteAdapter<ServiceDict.Data> userInfoAndServiceAdapter;
    BaseVoteAdapter<ServiceDict.Data> npaylineServiceAdapter;
    BaseVoteAdapter<ServiceDict.Data> incomelineServiceAdapter;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Each branch flips only the item at the tapped position, then refreshes that grid. A
        // position outside the list changes nothing. Nothing is reported until Done is pressed.
        switch (adapterView.getId()) {
            case R.id.userInfoAndService_gradview:
                for (int i = 0; i < nauxiliaryDatas.size(); i++) {
                    if (i == position) {
                        nauxiliaryDatas.get(i).setIscheck(!nauxiliaryDatas.get(i).ischeck());
                    }
                }
                userInfoAndServiceAdapter.notifyDataSetChanged();
                break;
            case R.id.npaylineService_gradview:
                for (int i = 0; i < npaylineDatas.size(); i++) {
                    if (i == position) {
                        npaylineDatas.get(i).setIscheck(!npaylineDatas.get(i).ischeck());
                    }
                }
                npaylineServiceAdapter.notifyDataSetChanged();
                break;
            case R.id.incomelineService_gradview:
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
     * Called with the selected service ids joined by commas, or with an empty string after a
     * reset.
     */
    public interface SureData {
        void suredata(String id);
    }

}
