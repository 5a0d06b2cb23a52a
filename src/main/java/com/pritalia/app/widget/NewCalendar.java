/*
 * Shows a month grid of per-day scores for the current user in a GridView. Construction inflates
 * the layout and finds its views, then builds the adapter and requests the current month. The
 * previous and next arrows shift the shared calendar field by one month and request again. Each
 * reply is parsed with Gson and, on the activity's UI thread, is either shown as a toast or
 * expanded by renderCalendar into Sunday-started weeks of MonthdataScores for the adapter. Tapping
 * a cell hands its MonthdataScores to the points-exchange activity held by MyApplication.
 */
package com.pritalia.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NewCalendar extends LinearLayout {
    private ImageView nextTv, lastTv;
    private TextView dateTv;
    private GridView calendarGv;
    private Gson gson = new Gson();
    /**
     * Matches the yyyy-MM-dd keys of the score map in the reply; renderCalendar formats each grid
     * date with it to look up that day's score.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The displayed month, moved by the arrows; renderCalendar and the adapter read it when a
     * reply arrives, not when the request was sent.
     */
    private Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat dateformat;
    BaseVoteAdapter<MonthdataScores> calendarAdapter;

    public NewCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControl(context);
    }

    public NewCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context);
    }

    public NewCalendar(Context context) {
        super(context);
        initControl(context);
    }

    /**
     * 初始化绑定控件
     */
    private void initControl(Context context) {
        // bindControl must run first, because it assigns dateformat and the views that
        // bindControlEvent uses at once.
        bindControl(context);
        bindControlEvent();
    }

    /**
     * 绑定控件事件
     */
    private void bindControlEvent() {
        // Days outside the displayed month have their background block hidden. The score text gets
        // one color for a positive score, one for a negative score and one for zero. The cell for
        // today gets the solid red background.
        calendarAdapter = new BaseVoteAdapter<MonthdataScores>(getContext(), calendarGv, R.layout.calendar_item_layout) {
            @Override
            public void convert(BaseViewHolder helper, MonthdataScores item) {
                Boolean isTheSameMonth = false;
                Date now = new Date();

                // Only the month number is compared, using the deprecated Date.getMonth, so the
                // leading and trailing days from neighbouring months fail this test.
                if ((item.getData().getMonth()) == calendar.getTime().getMonth()) {
                    isTheSameMonth = true;
                }
                if (isTheSameMonth) {
                    helper.showOrHideView(R.id.rl_background, true);
                } else {
                    helper.showOrHideView(R.id.rl_background, false);
                }
                helper.setText(R.id.itemTv, String.valueOf(item.getData().getDate()));
                if (item.getScore() > 0) {
                    ((TextView) helper.getView(R.id.itemTv_score)).setTextColor(Color.parseColor("#E32318"));
                } else if (item.getScore() < 0) {
                    ((TextView) helper.getView(R.id.itemTv_score)).setTextColor(Color.parseColor("#1FBA25"));

                } else {
                    ((TextView) helper.getView(R.id.itemTv_score)).setTextColor(Color.parseColor("#CCCCCC"));

                }
                helper.setText(R.id.itemTv_score, String.valueOf(item.getScore()));
                // Date.getYear is the year minus 1900 on both sides, so the comparison still
                // matches day, month and year.
                if ((now.getDate()) == (item.getData().getDate()) && now.getMonth() == (item.getData().getMonth()) && now.getYear() == (item.getData().getYear())) {
                    helper.getView(R.id.rl_background).setBackground(NewCalendar.this.getResources().getDrawable(R.drawable.shape_solid_red));
                } else {
                    helper.getView(R.id.rl_background).setBackground(NewCalendar.this.getResources().getDrawable(R.drawable.shape_white));

                }

            }
        };
        calendarGv.setAdapter(calendarAdapter);
        String dateTime = dateformat.format(new Date());
        getMonthScore(dateTime);
        //下一月
        nextTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The shared calendar is changed before the request, so renderCalendar draws this
                // new month when the reply arrives.
                calendar.add(Calendar.MONTH, 1); //+1个月
                getMonthScore(dateformat.format(calendar.getTime()));
            }

        });

        //上一月
        lastTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                calendar.add(Calendar.MONTH, -1); //-1个月
                getMonthScore(dateformat.format(calendar.getTime()));
            }

        });

    }

    /**
     * Builds whole weeks that start on Sunday: it steps back from the 1st by DAY_OF_WEEK − 1 days,
     * then adds one day at a time until there are weeks × 7 cells. For a 31-day month beginning on
     * Wednesday, prevDays is 3 and there are 4 Sundays + 1 = 5 rows, so 35 cells hold 3 leading
     * days, the 31 days and 1 trailing day.
     */
    private void renderCalendar(MonthScore baseBean) {
        SimpleDateFormat sdf = new SimpleDateFormat(" yyyy年 MMM");
        dateTv.setText(sdf.format(calendar.getTime()));
        ArrayList<Date> cells = new ArrayList<Date>();//显示的所有日期
        Calendar calendar1 = (Calendar) calendar.clone();//克隆，不指向同一对象
        calendar1.set(Calendar.DAY_OF_MONTH, 1);//每月第一天
        int prevDays = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
        calendar1.add(Calendar.DATE, -prevDays);//开始日期从每月第一天的前几天
        int maxCount = overWeekOfMonthCount(calendar.getTime()) * 7;//当月周数对应的格子数
        while (cells.size() < maxCount) {
            cells.add(calendar1.getTime());//每天
            calendar1.add(Calendar.DAY_OF_MONTH, 1);//后一天
        }
        //根据Date返回Score的日期对象
        ArrayList<MonthdataScores> dataScores = new ArrayList<>();
        // Each cell scans the whole score map for the key equal to its yyyy-MM-dd string; a day
        // with no entry keeps the int default of 0.
        for (int i = 0; i < cells.size(); i++) {
            MonthdataScores dataScore = new MonthdataScores();
            Iterator<Map.Entry<String, Integer>> iterator = baseBean.getData().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = iterator.next();
                String transformDate = simpleDateFormat.format(cells.get(i));
                if (transformDate.equals(entry.getKey())) {
                    dataScore.setScore(entry.getValue());
                }
            }
            dataScore.setData(cells.get(i));
            dataScores.add(dataScore);
        }
        calendarAdapter.setDatas(dataScores);
    }

    /**
     * 绑定控件
     */
    private void bindControl(Context context) {
        // This is set here rather than at its declaration, because bindControlEvent formats with
        // it as soon as this method returns.
        dateformat = new SimpleDateFormat("yyyy-MM");
        LayoutInflater.from(context).inflate(R.layout.reli, this);
        lastTv = ((ImageView) findViewById(R.id.lastTv));
        nextTv = ((ImageView) findViewById(R.id.nextTv));
        dateTv = ((TextView) findViewById(R.id.monthTv));
        calendarGv = ((GridView) findViewById(R.id.calendarCv));
        calendarGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.pointsexchangeActivity.settime(calendarAdapter.getItem(position));
            }
        });
    }

    /**
     * Requests one month, given as yyyy-MM, for the stored user id. The parsed reply is posted to
     * the points-exchange activity's UI thread because rendering touches views. Failures are
     * ignored, so the grid keeps what it last showed.
     */
    public void getMonthScore(String month) {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("dateTime", month);
        OkhttpUtils.getInstance(getContext()).getList("academyService/pointsRedemptionRecords/monthScore", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {

            }

            @Override
            public void onResponse(String json) {
                final MonthScore baseBean = gson.fromJson(json, MonthScore.class);
                MyApplication.pointsexchangeActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A code of "1" is shown as a toast; any other code, including a
                            // missing one, renders the data.
                            if ("1".equals(baseBean.getCode())) {
                                ToastUtils.show(baseBean.getMessage());
                            } else {
                                renderCalendar(baseBean);
                            }
                        } catch (EmptyStackException e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Counts grid rows as the month's Sundays plus one row when the 1st is not a Sunday, since the
     * days before the first Sunday need their own row. A 28-day month starting on Sunday gives 4
     * rows. A 30-day month starting on Saturday has 5 Sundays, so it gives 5 + 1 = 6 rows.
     */
    public int overWeekOfMonthCount(Date date) {
        int count = 0;
        count += getDayOfWeekCount(date, Calendar.SUNDAY);

        // 指定月的第一天不是星期日时多出一周
        Calendar monthStart = Calendar.getInstance();
        monthStart.setTime(date);
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        if (monthStart.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            count++;
        }
        return count;

    }

    /**
     * 判断当月开始是星期几
     */
    public static String getMonthStart() {
        // Returns the full localized weekday name (pattern EEEE) of the current month's first day;
        // adding zero months leaves the date unchanged.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MONTH, 0);
        instance.set(Calendar.DAY_OF_MONTH, instance.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");

        String week = sdf.format(instance.getTime());
        return week;
    }

    /**
     * 判断当月结束是星期几
     */
    public static String getMonthEnd() {
        Calendar cal = Calendar.getInstance();
        // getActualMaximum gives the month's real last day, whether the month has 28, 29, 30 or 31
        // days.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));//设置为本月最后一天
        Date time = cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String week = sdf.format(time);
        return week;
    }

    /*
     * 获取指定日期所在月内指定星期几的个数
     * */
    public int getDayOfWeekCount(Date date, int dayOfWeek) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Sets each day from 1 to this maximum on a fresh Calendar and counts the days whose
        // DAY_OF_WEEK equals dayOfWeek, printing each match to standard output.
        int actualMaximum = instance.getActualMaximum(Calendar.DAY_OF_MONTH);//指定月的天数
        int count = 0;
        for (int i = 1; i <= actualMaximum; i++) {
            Calendar tp = Calendar.getInstance();
            tp.setTime(date);//设置时间
            tp.set(Calendar.DATE, i);//设置日期
            if (tp.get(Calendar.DAY_OF_WEEK) == dayOfWeek) {
                System.out.printf("符合指定的日期数据为:%tc \n", tp.getTime());
                count++;
            }
        }
        return count;
    }

    /**
     * One grid cell: the day it shows and that day's score, which stays 0 when the reply has none.
     */
    public class MonthdataScores {

        Date data;
        int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public Date getData() {
            return data;
        }

        public void setData(Date data) {
            this.data = data;
        }
    }

    /**
     * Gson target for the monthScore reply; code and message decide between toast and render, and
     * data maps yyyy-MM-dd day strings to integer scores.
     */
    public class MonthScore {

        String code;
        String message;
        Map<String, Integer> data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Map<String, Integer> getData() {
            return data;
        }

        public void setData(Map<String, Integer> data) {
            this.data = data;
        }
    }
}
