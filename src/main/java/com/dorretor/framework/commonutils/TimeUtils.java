package com.dorretor.framework.commonutils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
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

    /** Dates without their time: "yyyy-MM-dd". */
    public static SimpleDateFormat getDefaultFormatNoTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * A time "yyyy-MM-dd HH:mm:ss" in the given format, e.g. "2024-05-01 08:30:00" with
     * getDefaultFormatNoTime() gives "2024-05-01". A time that does not match is returned as it is.
     */
    public static String StringHour2String(String time, DateFormat format) {
        try {
            return format.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** A time in milliseconds in the given format. */
    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** Days as the pickers show and send them: "yyyy-MM-dd". */
    public static SimpleDateFormat getDefaultFormatNoTime2() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /** A server time "yyyy-MM-dd HH:mm:ss" in milliseconds; -1 when it does not match. */
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** A day as getDefaultFormatNoTime2 writes it; null when it does not match. */
    public static Date stringDay2Date(String day) {
        try {
            return getDefaultFormatNoTime2().parse(day);
        } catch (ParseException e) {
            return null;
        }
    }
}
