/*
 * Converts a 17-digit timestamp text to epoch milliseconds and formats the current time; both use
 * the device's default time zone.
 */
package app.oblato.com.oblato.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换工具
 */
public class DateUtils {

    /**
     * "yyyyMMddHHmmssSSS"格式的时间转为毫秒时间戳文本
     */
    public static String dataOne(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        try {
            return String.valueOf(format.parse(time).getTime());
        } catch (ParseException e) {
            MyLog.debug("时间格式错误：" + time, e);
            // A string that fails to parse yields "0" instead of null.
            return "0";
        }
    }

    /**
     * 当前时间，格式为"yyyy-MM-dd HH:mm:ss"
     */
    public static String getTodayDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
