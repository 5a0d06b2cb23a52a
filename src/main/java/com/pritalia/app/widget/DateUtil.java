package com.pritalia.app.widget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the lists' "last refreshed" line.
 */
public class DateUtil {

    /** millis formatted with pattern, e.g. "yyyy-MM-dd HH:mm:ss" */
    public static String getFormatData(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
