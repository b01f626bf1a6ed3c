package util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the date texts the server sends ("yyyy-MM-dd HH:mm:ss" times, "yyyy-MM-dd" days) into
 * the form shown on screen. A text of another shape is shown as it came.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** The day, as shown on screen. */
    public static DateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public static String formatTime(String time, DateFormat format) {
        return format(time, "yyyy-MM-dd HH:mm:ss", format);
    }

    public static String formatDay(String day, DateFormat format) {
        return format(day, "yyyy-MM-dd", format);
    }

    private static String format(String text, String pattern, DateFormat format) {
        try {
            return format.format(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
        } catch (ParseException e) {
            return text;
        }
    }
}
