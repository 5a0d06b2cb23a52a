/*
 * Static helpers for dates: they convert date strings and 10-digit second or 13-digit millisecond
 * timestamps to and from formatted text, read fields of the current or a given time, count
 * calendar days since a timestamp, and build a seven-day strip of WeekTime.Data entries. Several
 * helpers build on others here: beforeAfterDate uses getWeekOfDate and getDateAndWeek,
 * getBeforePresentDay uses getHour, getMinute and getSecond for a given time, and
 * getNextValentineDayTimeStamp uses the current-date getters with dateStr2Timestamp. Calendar and
 * the formatters use the default time zone unless a caller passes a formatter set otherwise.
 */
package com.pritalia.app.tools;

import android.icu.text.SimpleDateFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.view.TimePickerView;
import com.pritalia.app.ui.view.Academy.bean.WeekTime;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间工具类
 * 用于处理格式化时间
 */
public class DateUtils {
    /**
     * Log tag used when formatting a millisecond timestamp fails.
     */
    private static final String TAG = "DateUtils";
    private static TimePickerView pvCustomTime;

    /**
     * 按给定格式把日期字符串转换为时间戳（10 位长度, 不是13位的）
     *
     * @param dateStr
     * @param sdr
     * @return
     */
    public static long dateStr2Timestamp(String dateStr, SimpleDateFormat sdr) {
        // Starts at 0, so a failed parse, a null string or a null result all return 0.
        long timeStamp = 0;
        try {
            //去获取date对象
            Date date = sdr.parse(dateStr);
            // The milliseconds are cut to whole seconds, for example 1,700,000,000,123 ms gives
            // 1,700,000,000.
            timeStamp = date.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * @param createTimeStr 传进来是10位长度，不是13位
     */
    public static String getSimpleDateTime(String createTimeStr, SimpleDateFormat dateFormat) {
        // A null or empty string yields "".
        if (createTimeStr != null && !createTimeStr.isEmpty()) {
            // Only exactly 10 characters count as seconds; any other length, a 13-digit
            // millisecond string for example, is returned unchanged.
            if (createTimeStr.length() != 10) return createTimeStr;
            try {
                long createTime = Long.parseLong(createTimeStr);
                // Seconds become milliseconds: "1700000000" becomes 1,700,000,000,000 ms before
                // formatting. A string of any 10 non-digit characters is returned as is by the
                // catch.
                long issueTime = new Date(createTime * 1000).getTime();
                String timeStamp = dateFormat.format(new Date(issueTime));
                return timeStamp;
            } catch (NumberFormatException e) {
                return createTimeStr;
            }
        }
        return "";
    }

    /**
     * @param createTime 传进来是13位
     */
    public static String getSimpleDateTime(long createTime, SimpleDateFormat dateFormat) {
        // Zero and negative values yield "".
        if (createTime <= 0) {
            return "";
        }

        // Only 13-digit values are treated as milliseconds; a 10-digit value such as 1700000000
        // comes back as the text "1700000000".
        if (String.valueOf(createTime).length() != 13) {
            return String.valueOf(createTime);
        }

        try {
            String timeStamp = dateFormat.format(new Date(createTime));
            return timeStamp;
        } catch (NumberFormatException e) {
            Log.e(TAG, "getSimpleDateTime: " + e.toString());
            return String.valueOf(createTime);
        }
    }

    /**
     * 根据时间返回时间字符串格式为：MM-dd
     *
     * @param timeStamp
     * @return
     */
    public static String getDateAndWeek(long timeStamp) {
        // A new formatter is built on every call, so calls share no formatter object.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
        String timeStr = "";
        try {
            timeStr = sdf.format(timeStamp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    public static String getDateAndWeek(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 根据Date对象获取date为星期几  ，比如：周一
     *
     * @param date
     * @return
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays 0–6;
        // a Wednesday has value 4 and gives index 3.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return weekDays[w];
    }

    /**
     * 根据 时间戳（秒）获取date为星期几  ，比如：周一
     *
     * @param time
     * @return
     */
    public static String getWeekOfDate(long time) {
        // The argument is in seconds and is scaled to milliseconds here.
        Date date = new Date(time * 1000);
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return weekDays[w];
    }








    /**
     * 获取当前年份
     *
     * @return
     */
    public static int getYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return year;
    }

    /**
     * 获取当前月份  1-12
     *
     * @return
     */
    public static int getMonth() {
        // Calendar.MONTH is zero-based, so January (0) is returned as 1.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return month;
    }

    /**
     * 获取当前月份里的第几天
     *
     * @return
     */
    public static int getDay() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * 获取当前小时
     *
     * @return 0-23
     */
    public static int getHour() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    /**
     * 获取指定时间的小时
     *
     * @return 0-23
     */
    public static int getHour(long mills) {
        // Read in the default time zone, as are getMinute and getSecond for a given time, which
        // getBeforePresentDay relies on.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        return hour;
    }

    /**
     * 获取当前分钟
     *
     * @return 0-59
     */
    public static int getMinute() {
        int min = Calendar.getInstance().get(Calendar.MINUTE);
        return min;
    }

    /**
     * 获取指定时间的分钟
     *
     * @param mills
     * @return
     */
    public static int getMinute(long mills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);

        int min = calendar.get(Calendar.MINUTE);

        return min;
    }

    /**
     * 获取当前秒
     *
     * @return 0-59
     */
    public static int getSecond() {
        int sec = Calendar.getInstance().get(Calendar.SECOND);
        return sec;
    }

    /**
     * 获取指定时间的秒
     *
     * @param mills
     * @return 0-59
     */
    public static int getSecond(long mills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);

        int sec = calendar.get(Calendar.SECOND);

        return sec;
    }

    /**
     * 判断某日时间戳距离今天有多少天, 距离今天第几天
     *
     * @param time 时间戳秒
     * @return
     */
    public static int getBeforePresentDay(String time) {
        int intBeforePresentDay = 0;
        // Empty, wrongly sized or unparsable input all return 0.
        if (TextUtils.isEmpty(time)) {
            return intBeforePresentDay;
        }

        if (time.length() != 10) {
            return intBeforePresentDay;
        }

        try {
            long bTime = Long.parseLong(time) * 1000L;

            // 86,400,000 ms in a day.
            long dayMills = 24 * 60 * 60 * 1000; //一整天的毫秒数

            // These three terms add up to the time of day of the old timestamp, without its
            // milliseconds. Even the largest hour term, 23 × 3,600,000 = 82,800,000, fits in an
            // int before widening.
            long oldHour = getHour(bTime) * 60 * 60 * 1000; //bTime毫秒   第几小时
            long oldMin = getMinute(bTime) * 60 * 1000;      //bTime毫秒   第几分
            long oldSec = getSecond(bTime) * 1000;           //bTime毫秒   第几秒

            long cTime = System.currentTimeMillis();
            long vTime = cTime - bTime;

            long remain = vTime % dayMills;

            long dayCount = vTime / dayMills;

            //剩余时间超过旧日当天剩下的时间，则跨过了一天
            if (remain > dayMills - oldHour - oldMin - oldSec) {
                dayCount++;
            }

            intBeforePresentDay = (int) dayCount;
        } catch (Exception e) {
            // 无法解析时返回 0
        }

        return intBeforePresentDay;
    }


    /**
     * 获取下一个情人节的时间戳, 单位：ms
     *
     * @return
     */
    public static long getNextValentineDayTimeStamp() {

        // Uses month 02, day 14 of this year while that day is still ahead, otherwise of next year.
        // The result is midnight in the default time zone, in ms, or 0 if parsing fails.
        int year = getYear();
        int month = getMonth();
        // The 14th itself counts as passed, so on that day the next year's date is returned.
        if (month > 2 || (month == 2 && getDay() >= 14)) {
            year++;
        }

        String date = year + "-02-14";

        long timestamp = dateStr2Timestamp(date, new SimpleDateFormat("yyyy-MM-dd"));

        // dateStr2Timestamp returns seconds, so the value is scaled back to milliseconds; a failed
        // parse gives 0.
        return timestamp * 1000;
    }

    /**
     * 获取从 today 偏移 beforeDay 天开始的连续七天日期
     *
     * @return
     */
    public static List<WeekTime.Data> beforeAfterDate(int beforeDay, Date today) {

        List<WeekTime.Data> datas = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


        // Always seven entries, covering offsets beforeDay through beforeDay + 6 from today.
        for (int i = 0; i < 7; i++) {
            WeekTime.Data data = new WeekTime.Data();

            Calendar cal = Calendar.getInstance();

            cal.setTime(today);
            // With beforeDay = -3 the offsets run from -3 to 3, so the entry at i = 3 falls on
            // today's date.
            cal.add(Calendar.DATE, beforeDay + i);
            String yesterday = new SimpleDateFormat("yyyy-MM-dd")
                    .format(cal.getTime());

            String todays = new SimpleDateFormat("yyyy-MM-dd")
                    .format(today);

            // The dates are compared as yyyy-MM-dd strings, so the time of day in today is ignored
            // and only the entry at offset 0 gets istoday true.
            if (todays.equals(yesterday)) {
                data.setIstoday(true);
            } else {
                data.setIstoday(false);
            }

            try {
                data.setDate(yesterday);
                // Parsing the date string back gives midnight of that day, which feeds both the
                // weekday name and the MM-dd text. If parsing fails, the entry is still added with
                // only its date and today flag set.
                data.setWeek(getWeekOfDate(simpleDateFormat.parse(yesterday)));
                data.setMounth(getDateAndWeek(simpleDateFormat.parse(yesterday)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            datas.add(data);
        }

        return datas;
    }

    /**
     * Callback carrying the chosen Date and the View involved.
     */
    public interface IOnTimeSelectListener {
        public void onTimeSelectListener(Date date, View v);
    }


}
