/*
 * Formats epoch milliseconds with a caller-given SimpleDateFormat pattern, and moves a moment to
 * the first or last millisecond of its calendar day, using the default time zone and locale.
 */
package app.oblato.com.oblato.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式化工具
 */
public class DateUtil {

    public static final String DATE_FORMAT_4 = "yyyy-MM-dd HH:mm";

    /**
     * 将毫秒时间按格式转换为文本
     */
    public static String getDateTime(String pattern, long millis) {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * 当天开始时间（毫秒）
     */
    public static long getStartTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 当天结束时间（毫秒）
     */
    public static long getEndTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Ending at 23:59:59.999 makes the bound inclusive, so getStartTime and getEndTime of the
        // same millis enclose exactly one day.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }
}
