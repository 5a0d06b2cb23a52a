/*
 * Shows one user's points income and points spending for a single chosen day, with a strip of day
 * cells, a pop-up calendar and two tabbed record lists. The selected day is held as a yyyy-MM-dd
 * string in dateTime. A tap on a day cell or a calendar pick through settime sets dateTime, moves
 * the highlight and starts both record requests. Each request keeps the day it asked for and drops
 * its answer if the selection has moved on, so a slow reply never overwrites the newer day. The
 * type field decides which tab is visible, and setview applies it. Switching tabs only changes
 * visibility and sends no request.
 */
package com.pritalia.app.ui.view.Academy;

import android.app.Dialog;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.db.bean.ExpenseInfo;
import com.pritalia.app.db.bean.RevenueInfo;
import com.pritalia.app.tools.DateUtils;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.dialog.DownSelectDialogView;
import com.pritalia.app.ui.view.Academy.bean.WeekTime;
import com.pritalia.app.widget.MyGridView;
import com.pritalia.app.widget.NewCalendar;
import com.pritalia.app.widget.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for daily points records. Its view fields are filled by
 * PointsexchangedetailsActivity_ViewBinding, so they stay package-visible.
 */
public class PointsexchangedetailsActivity extends BaseActivity implements View.OnClickListener {
    MyGridView gradview;
    ImageView image_rili;
    /**
     * Adapter for the day strip. Its items carry the istoday flag that marks the selected day.
     */
    BaseVoteAdapter<WeekTime.Data> voteAdapter;
    /**
     * Host for the pop-up calendar. onClick and settime open it with inflate, or close it when
     * isStarting() reports it is showing.
     */
    public DownSelectDialogView dsd_dialog;
    XListView expenselistView;
    XListView revenuelistView;
    BaseVoteAdapter<ExpenseInfo.Data> expenseAdapter;
    BaseVoteAdapter<RevenueInfo.Data> revenueAdapter;
    RelativeLayout rl_revenue_details;
    RelativeLayout rl_expense_details;
    RelativeLayout rl_revenue_nogoods;
    RelativeLayout rl_expense_nogoods;
    TextView tv_onRecord;
    TextView tv_expense;
    TextView tv_revenue_totalvalue;
    TextView tv_expense_totalvalue;
    /**
     * The calendar layout, inflated once and passed to dsd_dialog.mAddView on each opening.
     */
    public View inflate;
    /**
     * Selected day, sent as the dateTime request parameter and compared against each request's
     * captured day to discard stale replies.
     */
    private String dateTime;
    /**
     * Last accepted expense reply, set only when that reply matches the current selection.
     */
    private ExpenseInfo baseBean;
    private RevenueInfo revenuebean;
    Gson gson = new Gson();
    private Dialog dialog;
    /**
     * Formats a Date as yyyy-MM-dd for dateTime. settime finds a matching day cell only when
     * WeekTime.Data.getDate() uses this same pattern.
     */
    DateFormat dateformat;
    /**
     * Visible tab: "收入" shows the income panel, and any other value shows the expense panel.
     * Income is the default.
     */
    private String type="收入";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static reference that lets other code reach this screen. onBackClick and onDestroy clear it.
        MyApplication.pointsexchangeActivity = this;
        onCreateView(R.layout.activity_pointsexchangedetails);
    }

    @Override
    protected void findWidgets() {
        // Neither list pages, because each day's records come from one request per list.
        this.revenuelistView.setPullLoadEnable(false);
        this.revenuelistView.setPullRefreshEnable(false);
        this.expenselistView.setPullLoadEnable(false);
        this.expenselistView.setPullRefreshEnable(false);
        dateformat = new SimpleDateFormat("yyyy-MM-dd");
        // Applies the default type, so the income tab is highlighted and its panel shown from the
        // start.
        setview();
        tv_expense.setOnClickListener(this);
        tv_onRecord.setOnClickListener(this);
        // Inflated with no parent, so it can later be attached inside dsd_dialog.
        inflate = LayoutInflater.from(getBaseContext()).inflate(R.layout.calendar_layout, null);
        this.voteAdapter = new BaseVoteAdapter<WeekTime.Data>(getBaseContext(), this.gradview, R.layout.week_itme) {
            @Override
            public void convert(BaseViewHolder helper, WeekTime.Data item) {
                helper.setText(R.id.week, item.getWeek());
                helper.setText(R.id.month, item.getMounth());
                // istoday marks the selected cell, not necessarily the current date. Grid taps and
                // settime move it. Both branches set the background and both text colours, so a
                // cell drops the red look once it is deselected.
                if (item.istoday()) {
                    helper.getView(R.id.rel_back).setBackground(getResources().getDrawable(R.drawable.shape_roid_red));
                    ((TextView)helper.getView(R.id.week)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView)helper.getView(R.id.month)).setTextColor(getResources().getColor(R.color.white));
                }else {
                    helper.getView(R.id.rel_back).setBackground(getResources().getDrawable(R.drawable.shape_white));
                    ((TextView)helper.getView(R.id.week)).setTextColor(getResources().getColor(R.color.text_black_color));
                    ((TextView)helper.getView(R.id.month)).setTextColor(getResources().getColor(R.color.text_black_color));
                }
            }
        };
        // Binds one spending record: goods name, quantity, time and points deducted.
        this.expenseAdapter = new BaseVoteAdapter<ExpenseInfo.Data>(getBaseContext(), this.expenselistView, R.layout.expense_itme) {
            @Override
            public void convert(BaseViewHolder helper, ExpenseInfo.Data item) {
                    helper.setText(R.id.tv_goodsName,item.getGoodsName());
                    // A zero quantity leaves the field blank, and a quantity of 3 shows as "*3".
                    if(item.getExchangeQuantity()!=0){
                        helper.setText(R.id.tv_goodsNum,("*"+item.getExchangeQuantity()));
                    }else {
                        helper.setText(R.id.tv_goodsNum,"");
                    }
                    helper.setText(R.id.tv_createTime,item.getCreateTime());
                    helper.setText(R.id.tv_pointsRedemptionTotalValue,(""+item.getPointsRedemptionTotalValue()));
                // Hides the divider under the last row. With 4 records, position 3 plus 1 equals
                // 4, so only that row loses v_line.
                if (helper.getPosition() + 1 == expenseAdapter.getmDatas().size()) {
                    helper.showOrHideView(R.id.v_line, false);
                } else {
                    helper.showOrHideView(R.id.v_line, true);
                }
            }
        };
        // Binds one income record the same way: item name, count, time and score.
        this.revenueAdapter = new BaseVoteAdapter<RevenueInfo.Data>(getBaseContext(), this.revenuelistView, R.layout.revenue_itme) {
            @Override
            public void convert(BaseViewHolder helper, RevenueInfo.Data item) {
                    helper.setText(R.id.tv_integralName,item.getIntegralName());
                    if(item.getComeNumber()!=0){
                        helper.setText(R.id.tv_integralNum,("*"+item.getComeNumber()));
                    }else {
                        helper.setText(R.id.tv_integralNum,"");
                    }
                    helper.setText(R.id.tv_createTime,item.getCreateTime());
                    helper.setText(R.id.tv_integralScore,(""+item.getIntegralScore()));
                // Same rule as the expense list: no divider after the final row.
                if (helper.getPosition() + 1 == revenueAdapter.getmDatas().size()) {
                    helper.showOrHideView(R.id.v_line, false);
                } else {
                    helper.showOrHideView(R.id.v_line, true);
                }
            }
        };
        this.expenselistView.setAdapter(this.expenseAdapter);
        this.revenuelistView.setAdapter(this.revenueAdapter);
        this.gradview.setAdapter(this.voteAdapter);
        this.gradview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                // Clears istoday on every cell except the tapped one. It stores that cell's date
                // in dateTime before the requests below read it.
                for (int i = 0; i < voteAdapter.getmDatas().size(); i++) {
                    if (positon == i) {
                        voteAdapter.getmDatas().get(i).setIstoday(true);
                        dateTime=voteAdapter.getmDatas().get(i).getDate();
                    } else {
                        voteAdapter.getmDatas().get(i).setIstoday(false);
                    }
                }
                // Closes the calendar if it is open, so a tap on the strip also dismisses it.
                if (dsd_dialog.isStarting()) {
                    dsd_dialog.endAnimation();
                }
                getexpenseinfodata();
                getrevenueinfodata();
                // Redraws the strip so the moved highlight appears at once, before either reply
                // arrives.
                voteAdapter.notifyDataSetChanged();
            }
        });
        image_rili.setOnClickListener(this);
    }

    @Override
    protected void initComponent() {
        // Builds the strip around the current date. dateTime is set to the same day, so the first
        // two requests load today's records.
        setdata(new Date());
        dateTime=dateformat.format(new Date());
        getrevenueinfodata();
        getexpenseinfodata();
    }

    /**
     * Applies a date picked in the calendar. It closes the calendar when open, rebuilds the strip
     * around the picked date, highlights the cell whose date string equals it, and then reloads
     * both lists for that day.
     */
    public void settime(NewCalendar.MonthdataScores data) {
        if (this.dsd_dialog.isStarting()) {
            this.dsd_dialog.endAnimation();
        } else {
            this.dsd_dialog.mAddView(this.inflate, "11");
        }
        // Rebuilds the strip first, so the loop below flags cells from the new list.
        this.setdata(data.getData());
        for (int i = 0; i < this.voteAdapter.getmDatas().size(); i++) {
            String strdate = dateformat.format(data.getData());
            String strdate1 = this.voteAdapter.getmDatas().get(i).getDate();
            if (strdate.equals(strdate1)) {
                this.voteAdapter.getmDatas().get(i).setIstoday(true);
            } else {
                this.voteAdapter.getmDatas().get(i).setIstoday(false);
            }
        }
        // Updated before the two requests, so each one captures the picked day as its requestDate.
        dateTime=dateformat.format(data.getData());
        getexpenseinfodata();
        getrevenueinfodata();
        this.voteAdapter.notifyDataSetChanged();
    }
    /**
     * Loads expense records for dateTime. On failure the list and total are cleared.
     */
    private void getexpenseinfodata() {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("dateTime", dateTime);
        // Captured at send time. If another day is selected before the reply, requestDate no
        // longer equals dateTime, and the reply and any failure are ignored.
        final String requestDate = dateTime;
        OkhttpUtils.getInstance(this).getList("academyService/pointsRedemptionRecords/dateTimePage", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestDate.equals(dateTime)) {
                            clearExpense();
                        }
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                // Parsing runs on the callback's thread. Only the view updates are posted to the
                // UI thread.
                final ExpenseInfo bean = gson.fromJson(json, ExpenseInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response for a day that is no longer selected is dropped.
                        if (!requestDate.equals(dateTime)) {
                            return;
                        }
                        baseBean = bean;
                        try {
                            // A code of "1" is treated as an error: its message is toasted and the
                            // list and total keep their earlier contents. Any other code counts as
                            // success.
                            if ("1".equals(baseBean.getCode())) {
                                ToastUtils.show(baseBean.getMessage());
                            } else {
                                // Day total, e.g. records of 30 and 20 give "当日总扣减：50分". If data
                                // is null the loop throws, and the catch clears the list and total.
                                int pointsRedemptionTotalValue=0;
                                for (int i=0;i<baseBean.getData().size();i++){
                                    pointsRedemptionTotalValue+=baseBean.getData().get(i).getPointsRedemptionTotalValue();
                                }
                                tv_expense_totalvalue.setText("当日总扣减："+pointsRedemptionTotalValue+"分");
                                // Zero records show the empty-state view. The empty list still
                                // reaches the adapter, so rows from the previous day disappear.
                                if (baseBean.getData().size() != 0) {
                                    rl_expense_nogoods.setVisibility(View.GONE);
                                } else {
                                    rl_expense_nogoods.setVisibility(View.VISIBLE);
                                }
                                expenseAdapter.setDatas(baseBean.getData());
                            }
                        } catch (Exception e) {
                            clearExpense();
                        }
                    }
                });
            }
        });
    }
    /**
     * Loads income records for dateTime from the income endpoint. It uses the same stale-reply
     * check, error code and failure clearing as the expense loader.
     */
    private void getrevenueinfodata() {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("dateTime", dateTime);
        final String requestDate = dateTime;
        OkhttpUtils.getInstance(this).getList("academyService/pointsRedemptionRecords/dateTimeComePage", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestDate.equals(dateTime)) {
                            clearRevenue();
                        }
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                final RevenueInfo bean = gson.fromJson(json, RevenueInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response for a day that is no longer selected is dropped.
                        if (!requestDate.equals(dateTime)) {
                            return;
                        }
                        revenuebean = bean;
                        try {
                            if ("1".equals(revenuebean.getCode())) {
                                ToastUtils.show(revenuebean.getMessage());
                            } else {
                                // Day income total, e.g. scores of 10 and 15 give "当日总收入：25分".
                                // Null data throws here, and the catch clears the list and total.
                                int integralScore=0;
                                for (int i=0;i<revenuebean.getData().size();i++){
                                    integralScore+=revenuebean.getData().get(i).getIntegralScore();
                                }
                                tv_revenue_totalvalue.setText("当日总收入："+integralScore+"分");
                                if (revenuebean.getData().size() != 0) {
                                    rl_revenue_nogoods.setVisibility(View.GONE);
                                } else {
                                    rl_revenue_nogoods.setVisibility(View.VISIBLE);
                                }
                                revenueAdapter.setDatas(revenuebean.getData());
                            }
                        } catch (Exception e) {
                            clearRevenue();
                        }
                    }
                });
            }
        });
    }

    /**
     * Empties the total and gives the adapter a new empty list, removing every expense row.
     */
    private void clearExpense() {
        tv_expense_totalvalue.setText("");
        expenseAdapter.setDatas(new ArrayList<ExpenseInfo.Data>());
    }

    private void clearRevenue() {
        tv_revenue_totalvalue.setText("");
        revenueAdapter.setDatas(new ArrayList<RevenueInfo.Data>());
    }

    /**
     * Replaces the whole strip with the days DateUtils.beforeAfterDate builds from the offset -6
     * and the given date, so any earlier istoday flags are lost.
     */
    private void setdata(Date today) {
        this.voteAdapter.setDatas(DateUtils.beforeAfterDate(-6, today));
    }

    /**
     * Handles the calendar icon and the two tab labels. Only the tabs change type.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_rili:
                // Toggles the calendar, closing it if it is showing and otherwise adding the
                // calendar view.
                if (this.dsd_dialog.isStarting()) {
                    this.dsd_dialog.endAnimation();
                } else {
                    this.dsd_dialog.mAddView(this.inflate, "11");
                }
                break;
            // Switching tabs only restyles the labels and swaps panels. Both lists were already
            // loaded for dateTime.
            case  R.id.tv_expense:
                type="支出";
                setview();
                break;
            case R.id.tv_onRecord:
                type="收入";
                setview();
                break;
        }
    }
    /**
     * The active tab gets the red background drawable and white text. The other gets a transparent
     * background and red text. Only one detail panel is visible at a time.
     */
    private void setview(){
        if ("收入".equals(type)){
            tv_onRecord.setTextColor(getResources().getColor(R.color.white));
            tv_expense.setTextColor(getResources().getColor(R.color.zm_red));
            this.rl_revenue_details.setVisibility(View.VISIBLE);
            this.rl_expense_details.setVisibility(View.GONE);
            tv_onRecord.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_red));
            tv_expense.setBackgroundColor(getResources().getColor(R.color.zm_transparent));
        }else {
            this.rl_revenue_details.setVisibility(View.GONE);
            this.rl_expense_details.setVisibility(View.VISIBLE);
            tv_expense.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_red));
            tv_onRecord.setBackgroundColor(getResources().getColor(R.color.zm_transparent));
            tv_expense.setTextColor(getResources().getColor(R.color.white));
            tv_onRecord.setTextColor(getResources().getColor(R.color.zm_red));
        }
    }

    /**
     * Clears the static screen reference and drops the calendar host and its view on back
     * navigation.
     */
    @Override
    public void onBackClick(View v) {
        super.onBackClick(v);
        MyApplication.pointsexchangeActivity = null;
        this.dsd_dialog = null;
        this.inflate = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points to this instance, so a newer instance that
        // registered itself keeps its entry.
        if (MyApplication.pointsexchangeActivity == this) {
            MyApplication.pointsexchangeActivity = null;
        }
    }

}
