package com.dorretor.framework.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式转换
 */
public class TimeUtils {

    /**
     * Re-formats a time string from one pattern to another, e.g. "2024-05-01 08:30:00" with
     * "yyyy-MM-dd HH:mm:ss" to "HH:mm:ss" gives "08:30:00". A time that does not match the input
     * pattern is returned as it is.
     */
    public static String getTime(String time, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.getDefault())
                    .format(new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Month, day and time, e.g. "05-01 08:30".
     */
    public static SimpleDateFormat getMonthDayAndTimeFormat() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    }

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" in the given format; a time in another shape is returned
     * as it is.
     */
    public static String StringHour2String(String time, SimpleDateFormat format) {
        return getTime(time, "yyyy-MM-dd HH:mm:ss", format.toPattern());
    }
}
