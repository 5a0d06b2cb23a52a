/*
 * Lets the signed-in user give points to another employee and records the gift on the server. A
 * recipient can be chosen from the address-book dialog, from the live search list in the
 * ll_roll_call overlay, or from an activity result. Each route fills the same recipient fields.
 * The amount is either a preset grid cell or manual input in whole hundreds. findWidgets fetches
 * the points ratio, and while ratio stays "0" both give buttons only show a warning. A give
 * request goes onClick, then getCountScoredata (self-gift check and balance lookup), then gift()
 * for a confirmation dialog, then setPointGiveaway, which posts the record.
 */
package com.pritalia.app.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.model.bean.EmployeeInformationBean;
import com.pritalia.app.model.bean.EmployeeInformationListBean;
import com.pritalia.app.model.bean.GiftRulesBean;
import com.pritalia.app.tools.DoubleUtil;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.tools.ToastUtilsDialog;
import com.pritalia.app.ui.adapter.IntegralValueAdapter;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.dialog.ExchangeDialog;
import com.pritalia.app.ui.view.Academy.adapter.RecyclerViewSpacesItemDecoration;
import com.pritalia.app.ui.view.Academy.bean.BaseInfo;
import com.pritalia.app.ui.view.Academy.bean.UserScoreRank;
import com.pritalia.app.widget.ChangeCountDialog;
import com.pritalia.app.widget.CircleImageView;
import com.pritalia.app.widget.EmployeeInfoDialog;
import com.pritalia.app.widget.EmployeeInformationDialog;
import com.pritalia.app.widget.EmployeemationDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PointGiveawayActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    RecyclerView rvList;
    private IntegralValueAdapter integralValueAdapter;
    /**
     * Request code that onActivityResult accepts together with RESULT_OK before reading recipient
     * extras.
     */
    private int INTEND_CODE = 200;
    CircleImageView ivStavr;
    Gson gson = new Gson();
    BaseVoteAdapter<EmployeeInformationBean.DataBean> Adapter;
    TextView editWdMiaoshu;
    EditText edit_user_name;
    LinearLayout ll_roll_call;
    LinearLayout ll_points;
    private EmployeemationDialog employeemationDialog;
    ImageView ivAddressBook;
    EditText et_count;
    LinearLayout ll_more_integral;
    LinearLayout ll_more_integral_input;
    TextView tv_more_integral;
    TextView tv_give_away_immediately;
    /**
     * tv_background is the no-result message under the search list; tv_rule1 and tv_rule2 show the
     * ratio rule text built in getGiftRules.
     */
    TextView tv_gift, tv_background, tv_user_info, tv_rule1, tv_rule2;// 礼品治
    ImageView iv_delete;
    View view_item, view_item1;
    ListView listView;
    private EmployeeInfoDialog employeeInfoDialog;
    private boolean isManualInput = false;// 是否手动输入分值
    /**
     * True after a preset cell is tapped and false after "more points"; decides whether
     * tv_give_away_immediately trusts sendScore or parses et_count.
     */
    private boolean isSelect = false;// 是否选择了预设分值
    /**
     * Ratio from the dictionary service; setPointGiveaway multiplies it by the sent score to get
     * receivedScore.
     */
    private double itemCode = 0;// 规则比例
    /**
     * String copy of the ratio; "0" (the start value, or a server value of 0) blocks both give
     * buttons. For example, itemCode 0.8 becomes "0.8".
     */
    private String ratio = "0";
    private boolean flage = true;
    private EmployeeInformationDialog employeeInformationDialog;
    public ExchangeDialog exchangeDialog;
    private ChangeCountDialog countDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_point_giveaway);
        exchangeDialog = new ExchangeDialog(PointGiveawayActivity.this);
        // Adapter for the live employee search results shown in listView; row taps go to
        // onItemClick.
        Adapter = new BaseVoteAdapter<EmployeeInformationBean.DataBean>(mContext, listView, R.layout.information_list) {


            @Override
            public void convert(BaseViewHolder helper, EmployeeInformationBean.DataBean item) {

                helper.setText(R.id.tv_messageName, item.userName);
                helper.setText(R.id.tv_applyOrgName, item.workNumber);
                helper.setText(R.id.tv_zuzhi, item.organizationName);
                LinearLayout ll_item = helper.getView(R.id.ll_item);
                // Rows alternate background by Adapter.getPosition(): even positions use
                // main_regist and odd positions use item_gray.
                if (Adapter.getPosition() % 2 == 0) {
                    ll_item.setBackgroundResource(R.color.main_regist);
                } else {
                    ll_item.setBackgroundResource(R.color.item_gray);
                }

                // The default avatar is set first so a recycled row never keeps the previous
                // person's photo; only values starting with "http" are loaded over it.
                ivStavr = helper.getView(R.id.messageType);
                ivStavr.setImageResource(R.mipmap.icon_morentouxiang);
                if (item.photo != null && item.photo.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(item.photo, ivStavr, MyApplication.getSimpleOptions(R.mipmap.icon_morentouxiang, R.mipmap.icon_morentouxiang));
                }
            }
        };
        listView.setAdapter(Adapter);
        listView.setOnItemClickListener(this);
        init();
    }

    private void init() {
        // Label order must match the switch in onSure, which maps the same index to the numeric
        // score.
        final String[] values = {"100分", "200分", "500分", "1000分", "2000分", "5000分"};//以变量的形式将实例创建出来
        integralValueAdapter = new IntegralValueAdapter(mContext, values);
        HashMap<String, Integer> decoration = new HashMap<>();
        decoration.put("top_decoration", 0);
        decoration.put("bottom_decoration", 0);
        decoration.put("left_decoration", 0);
        decoration.put("right_decoration", 0);
        // All four spacings are 0, so the grid cells sit edge to edge.
        rvList.addItemDecoration(new RecyclerViewSpacesItemDecoration(decoration));//传递样式实例
        // Three columns, so the six presets form two rows of three.
        rvList.setLayoutManager(new GridLayoutManager(PointGiveawayActivity.this, 3));//传递布局管理器实例
        rvList.setAdapter(integralValueAdapter);//传递适配器实例
        integralValueAdapter.setSureClickListener(new IntegralValueAdapter.OnCallBackListener() {
            @Override
            public void onSure(int position) {
                isSelect = true;
                et_count.setText("");
                ll_more_integral.setVisibility(View.VISIBLE);
                ll_more_integral_input.setVisibility(View.GONE);
                // Index to score, for example position 3 gives 1000; an index outside 0..5 leaves
                // sendScore unchanged.
                switch (position) {

                    case 0:
                        sendScore = 100;
                        break;
                    case 1:
                        sendScore = 200;
                        break;
                    case 2:
                        sendScore = 500;
                        break;
                    case 3:
                        sendScore = 1000;
                        break;
                    case 4:
                        sendScore = 2000;
                        break;
                    case 5:
                        sendScore = 5000;
                        break;
                }

                // Moves the highlight to the tapped cell and redraws the grid.
                integralValueAdapter.setPoition(position);
                integralValueAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void findWidgets() {
        // Starts the ratio request here so ratio and itemCode are filled before the user can give.
        getGiftRules();
    }

    @Override
    protected void initComponent() {
        ivAddressBook.setOnClickListener(this);
        tv_more_integral.setOnClickListener(this);
        tv_give_away_immediately.setOnClickListener(this);
        editWdMiaoshu.setOnClickListener(this);
        view_item.setOnClickListener(this);
        view_item1.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_gift.setOnClickListener(this);
        // Every text change in the search box drives a server search, so each keystroke sends one
        // request.
        edit_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // A text of only spaces still counts as non-empty and shows the delete icon, but
                // it is trimmed to "" and sent as an empty search.
                if (s.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                    // The response handler clears the list when the search term is empty, so an
                    // all-space search shows no results.
                    getEmployeeInformation(s.toString().trim());
                } else {
                    iv_delete.setVisibility(View.GONE);
                    if (Adapter != null) {
                        tv_background.setVisibility(View.GONE);
                        Adapter.clear();
                    }
                    // Even with an empty box a request is sent; its response only clears the list
                    // again.
                    getEmployeeInformation("");
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 200 is used; other results leave the current
        // recipient untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == INTEND_CODE) {
                flage = false;
                String recipient = data.getStringExtra("userName");
                editWdMiaoshu.setText(recipient);
                // Secondary line format is "workNumber    orgName", with four spaces, the same as
                // the other recipient routes.
                tv_user_info.setText(data.getStringExtra("recipientUserNo") + "    " + data.getStringExtra("recipientOrgName"));
                // These recipient fields are later read by getCountScoredata, gift and
                // setPointGiveaway.
                recipientName = data.getStringExtra("userName");
                recipientUserId = data.getStringExtra("recipientUserId");
                recipientUserNo = data.getStringExtra("recipientUserNo");
                recipientOrgId = data.getStringExtra("recipientOrgId");
                recipientOrgName = data.getStringExtra("recipientOrgName");


            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_address_book://通讯录
                // Any open address-book dialog is dismissed and dropped before a new one is built,
                // so only one is shown.
                if (employeeInformationDialog != null) {
                    employeeInformationDialog.dismiss();
                    employeeInformationDialog = null;
                }
                employeeInformationDialog = new EmployeeInformationDialog(mContext);
                Window window = employeeInformationDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);//底部
                window.setWindowAnimations(R.style.mystyle);
                employeeInformationDialog.show();
                // The dialog can return two bean types, so there are two listeners; both copy the
                // same five fields and update the two labels.
                employeeInformationDialog.setSureClickListener(new EmployeeInformationDialog.OnCallBackListener() {
                    @Override
                    public void onSure(EmployeeInformationListBean.DataBean contentBean) {
                        flage = false;
                        editWdMiaoshu.setText(contentBean.userName);
                        tv_user_info.setText(contentBean.workNumber + "    " + contentBean.organizationName);
                        recipientName = contentBean.userName;
                        recipientUserId = contentBean.userId;
                        recipientUserNo = contentBean.workNumber;
                        recipientOrgId = contentBean.organizationId;
                        recipientOrgName = contentBean.organizationName;
                    }
                });
                employeeInformationDialog.setSureClickListeners(new EmployeeInformationDialog.OnCallBackListeners() {
                    @Override
                    public void onSure(EmployeeInformationBean.DataBean contentBean) {
                        flage = false;
                        editWdMiaoshu.setText(contentBean.userName);
                        tv_user_info.setText(contentBean.workNumber + "    "+ contentBean.organizationName);
                        recipientName = contentBean.userName;
                        recipientUserId = contentBean.userId;
                        recipientUserNo = contentBean.workNumber;
                        recipientOrgId = contentBean.organizationId;
                        recipientOrgName = contentBean.organizationName;
                    }
                });
                break;
            case R.id.edit_wd_miaoshu://搜索受赠人
                // Opens the search overlay prefilled with the current recipient name; setText
                // fires the watcher, which starts a search for that name.
                ll_roll_call.setVisibility(View.VISIBLE);
                edit_user_name.setText(editWdMiaoshu.getText().toString().trim());
                edit_user_name.requestFocus();
                // Puts the cursor at the end of the prefilled name before the keyboard is shown.
                edit_user_name.setSelection(edit_user_name.getText().length());
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.showSoftInput(edit_user_name, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.tv_more_integral://更多积分
                // Switches to manual mode: it clears the score, unhighlights the grid with -1 and
                // shows the input row.
                sendScore = 0;
                isSelect = false;

                ll_more_integral.setVisibility(View.GONE);
                integralValueAdapter.setPoition(-1);
                ll_more_integral_input.setVisibility(View.VISIBLE);
                integralValueAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_give_away_immediately://立即赠送
                // Without a ratio the gift cannot be computed, so a warning dialog replaces any
                // earlier one and the click ends here.
                if (ratio.equals("0")) {
                    if (employeeInfoDialog != null) {
                        employeeInfoDialog.dismiss();
                        employeeInfoDialog = null;
                    }
                    employeeInfoDialog = new EmployeeInfoDialog(mContext, "提示", "未获取到积分赠送比例，无法赠送", sendScore);
                    employeeInfoDialog.show();
                    return;
                }

                // A recipient name must be set by one of the pick routes before any amount is
                // checked.
                if (recipientName != null && recipientName.length() > 0) {

                    // In preset mode sendScore was already set in onSure, so nothing is parsed.
                    if (isSelect) {

                    } else {
                        try {
                            sendScore = Integer.parseInt(et_count.getText().toString().trim());
                        } catch (Exception e) {
                            ToastUtils.custom("请输入整百数分值");
                        }
                        // Manual amounts must be whole hundreds of at least 100: 300 passes, while
                        // 250 and 50 are rejected with a toast.
                        if (sendScore < 100 || sendScore % 100 != 0) {
                            ToastUtils.custom("请输入整百数分值");
                            return;
                        }
                    }
                    // Continues with the self-gift check and balance lookup before the
                    // confirmation dialog.
                    getCountScoredata(sendScore);//获取可兑换积分
                } else {
                    ToastUtils.custom("赠送人不存在，请重新选择");
                }
                break;
            case R.id.tv_gift://礼品治
                // Uses the same ratio guard as give-away-immediately.
                if (ratio.equals("0")) {
                    if (employeeInfoDialog != null) {
                        employeeInfoDialog.dismiss();
                        employeeInfoDialog = null;
                    }
                    employeeInfoDialog = new EmployeeInfoDialog(mContext, "提示", "未获取到积分赠送比例，无法赠送", sendScore);
                    employeeInfoDialog.show();
                    return;
                }
                if (recipientName != null && recipientName.length() > 0) {
                    // This button always parses et_count, whatever the preset state, and stops on
                    // unparsable text.
                    try {
                        sendScore = Integer.parseInt(et_count.getText().toString().trim());
                    } catch (Exception e) {
                        ToastUtils.custom("请输入整百数分值");
                        return;
                    }
                    if (sendScore < 100 || sendScore % 100 != 0) {
                        ToastUtils.custom("请输入整百数分值");
                        return;
                    }
                    getCountScoredata(sendScore);//获取可兑换积分
                } else {
                    ToastUtils.custom("赠送人不存在，请重新选择");
                }
                break;
            case R.id.iv_delete://输入框右侧x
                // Clearing the text also fires the watcher's empty branch, which sends an empty
                // search.
                edit_user_name.setText("");
                if (Adapter != null) {
                    Adapter.clear();
                    tv_background.setVisibility(View.GONE);
                }

                break;
            // Tapping either of these views closes the search overlay, shows the points panel
            // again, clears the search text and hides the keyboard.
            case R.id.view_item://输入框及搜索结果弹框视图
            case R.id.view_item1:
                ll_roll_call.setVisibility(View.GONE);
                ll_points.setVisibility(View.VISIBLE);
                edit_user_name.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_user_name.getWindowToken(), 0);
                break;
        }
    }

    /**
     * Looks up the POINTS_RATIO/RATIO dictionary item; on failure nothing happens, so ratio stays
     * "0" and giving stays blocked.
     */
    private void getGiftRules() {
        Map<String, String> maps = new HashMap<>();
        maps.put("dictCode", "POINTS_RATIO");
        maps.put("itemName", "RATIO");
        OkhttpUtils.getInstance(this).getList("reportManagerService/dictInfo/findItems", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {

            }

            @Override
            public void onResponse(String json) {
                GiftRulesBean bean = gson.fromJson(json, GiftRulesBean.class);
                // Only the first returned item is used.
                itemCode = bean.data.get(0).itemCode;
                ratio = bean.data.get(0).itemCode == 0 ? "0" : bean.data.get(0).itemCode + "";
                // The percentage is itemCode times 100; for example 0.8 shows as 80 percent.
                tv_rule1.setText("被赠人获得积分=赠送分值*" + DoubleUtil.mul(bean.data.get(0).itemCode, 100.0) + "%");
                // The example uses 100 points, so 100 times the percentage gives the same number
                // as the percentage, and the same product appears twice.
                tv_rule2.setText("(例如：赠与100分，被赠人获得积分=100*" + DoubleUtil.mul(bean.data.get(0).itemCode, 100.0) + "%=" + DoubleUtil.mul(bean.data.get(0).itemCode, 100.0) + "分)");
            }
        });
    }

    /**
     * Searches employees by name or text; request failures are ignored and leave the list as it
     * is.
     */
    private void getEmployeeInformation(final String user) {
        Map<String, String> maps = new HashMap<>();
        maps.put("search", user);
        OkhttpUtils.getInstance(this).getList("organizationService/concealUser/findUserList", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {

            }

            @Override
            public void onResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EmployeeInformationBean bean = gson.fromJson(json, EmployeeInformationBean.class);
                        // Uses the term captured for this request, so a response to an empty
                        // search always clears the list.
                        if (user != null && user.length() > 0) {
                            // Results appear only for code "0" with at least one row; otherwise
                            // the list is emptied and the no-result message is shown.
                            if (bean.code.equals("0") && bean.data.size() > 0) {
                                tv_background.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                Adapter.setDatas(bean.data);
                            } else {
                                Adapter.clear();
                                tv_background.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (Adapter != null) {
                                tv_background.setVisibility(View.GONE);
                                Adapter.clear();
                            }
                        }
                    }
                });

            }
        });
    }


    /**
     * Posts the gift record after confirmation; send is the score passed back from the
     * confirmation dialog.
     */
    private void setPointGiveaway(final int send) {
        // Closes the confirmation dialog before the request starts.
        if (employeeInfoDialog != null) {
            employeeInfoDialog.dismiss();
            employeeInfoDialog = null;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject js = new JSONObject();
        // Sender details come from the stored login; recipient details come from the fields set by
        // the pick routes.
        js.put("senderName", NewPreferManager.getUserName());
        js.put("senderUserId", NewPreferManager.getId() + "");
        js.put("senderUserNo", NewPreferManager.getWorkNumber());
        js.put("senderOrgId", NewPreferManager.getOrgId());
        js.put("senderOrgName", NewPreferManager.getorgName());
        js.put("sendScore", send + "");
        js.put("recipientName", recipientName);
        js.put("recipientUserId", recipientUserId);
        js.put("recipientUserNo", recipientUserNo);
        js.put("recipientOrgId", recipientOrgId);
        js.put("recipientOrgName", recipientOrgName);
        // The received score is ratio times sent score; for example 0.8 times 500 gives 400.0,
        // sent as text.
        js.put("receivedScore", DoubleUtil.mul(itemCode, (double) send).toString());
        // The record time is the device's current local time in yyyy-MM-dd HH:mm:ss.
        js.put("receivedTime", df.format(new Date()));
        js.put("founder", "");
        js.put("modifier", "");
        OkhttpUtils.getInstance(this).postJson(NewPreferManager.getId(), js.toString(), "academyService/pointsSenderRecords/sendScores/", new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network errors are shown with the exception message on the UI thread.
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                final BaseInfo baseInfo = gson.fromJson(json, BaseInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 shows the success dialog, code 2 means the balance is too low and
                        // reopens the shortage dialog, and any other code shows the failure
                        // dialog.
                        if (baseInfo.getCode() == 0) {
                            ToastUtilsDialog.custom(baseInfo.getSuccess(),0);
                        } else if (baseInfo.getCode() == 2) {
                            if (employeeInfoDialog != null) {
                                employeeInfoDialog.dismiss();
                                employeeInfoDialog = null;
                            }
                            employeeInfoDialog = new EmployeeInfoDialog(mContext, "积分不足", "您的可兑换积分不足，请重新选择", send);
                            employeeInfoDialog.show();
                        } else {
                            ToastUtilsDialog.custom(baseInfo.getSuccess(),1);
                        }
                    }
                });
            }
        });
    }

    /**
     * The chosen recipient; these stay null until a pick route fills all five together.
     */
    private String recipientName;
    private String recipientUserId;
    private String recipientUserNo;
    private String recipientOrgId;
    private String recipientOrgName;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        listView.setVisibility(View.GONE);
        flage = false;
        editWdMiaoshu.setText(Adapter.getItem(i).userName);
        tv_user_info.setText(Adapter.getItem(i).workNumber + "    " + Adapter.getItem(i).organizationName);

        recipientName = Adapter.getItem(i).userName;
        recipientUserId = Adapter.getItem(i).userId;
        recipientUserNo = Adapter.getItem(i).workNumber;
        recipientOrgId = Adapter.getItem(i).organizationId;
        recipientOrgName = Adapter.getItem(i).organizationName;


        // Resets the search and returns to the points panel, the same as tapping outside the
        // overlay.
        edit_user_name.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_user_name.getWindowToken(), 0);
        ll_roll_call.setVisibility(View.GONE);
        ll_points.setVisibility(View.VISIBLE);

    }

    /**
     * Points to give; set by a preset tap or by parsing et_count, and shown in the dialogs.
     */
    private int sendScore = 0;


    /**
     * A gift to the signed-in user's own id is refused before any network call.
     */
    protected void getCountScoredata(final int candPoint) {
        if (recipientUserId.equals(NewPreferManager.getId())) {
            ToastUtils.custom("不可给自己赠送");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        // Fetches the sender's exchangeable balance to check it before confirming.
        OkhttpUtils.getInstance(this).getList("academyService/userAdmy/findUserScoreRank", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                // If the balance request fails, the flow still goes on to confirmation; the send
                // request can still come back with code 2.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gift();

                    }
                });

            }

            @Override
            public void onResponse(String json) {
                Gson gson = new Gson();
                final UserScoreRank ranKBean = gson.fromJson(json, UserScoreRank.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(ranKBean.getCode())) {
                            // The balance must cover the amount; for example exchangeScore 800
                            // against 1000 opens the shortage dialog instead.
                            if (ranKBean.getData().getExchangeScore() >= candPoint) {
                                gift();
                            } else {
                                if (employeeInfoDialog != null) {
                                    employeeInfoDialog.dismiss();
                                    employeeInfoDialog = null;
                                }
                                employeeInfoDialog = new EmployeeInfoDialog(mContext, "积分不足", "您的可兑换积分不足，请重新选择", candPoint);
                                employeeInfoDialog.show();

                            }
                        } else {
                            // A non-"0" balance code skips the check and goes to confirmation.
                            gift();
                        }

                    }
                });
            }
        });
    }

    /**
     * Shows the confirmation dialog with "org-name(workNumber)" and sendScore; confirming calls
     * setPointGiveaway with the dialog's score.
     */
    private void gift() {
        if (employeeInfoDialog != null) {
            employeeInfoDialog.dismiss();
            employeeInfoDialog = null;
        }
        employeeInfoDialog = new EmployeeInfoDialog(mContext, "赠送确认", recipientOrgName + "-" + recipientName + "(" + recipientUserNo + ")", sendScore);
        // The dialog cannot be dismissed with back or an outside tap, so it closes only through
        // its own buttons.
        employeeInfoDialog.setCancelable(false);
        WindowManager.LayoutParams lpp = employeeInfoDialog.getWindow().getAttributes();
        // Forces the dialog window to fill the screen with no padding.
        lpp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpp.height = WindowManager.LayoutParams.MATCH_PARENT;
        employeeInfoDialog.getWindow().setAttributes(lpp);
        employeeInfoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        employeeInfoDialog.show();
        employeeInfoDialog.setSureClickListener(new EmployeeInfoDialog.OnCallBackListener() {
            @Override
            public void onSure(int send) {
                setPointGiveaway(send);
            }
        });
    }

}
