/*
 * Builds a list of thirty consecutive calendar days as text, starting from the device's current
 * date.
 */
package com.dorretor.business.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * business -- 日期工具类
 */
public class DateUtils {

    /**
     * Today and the 29 days after it, as yyyy-MM-dd, today first.
     */
    public static List<String> get30DayDate() {
        // A new formatter per call means no SimpleDateFormat state is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            dates.add(format.format(calendar.getTime()));
            // Adding a day rolls over the ends of months and years.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
