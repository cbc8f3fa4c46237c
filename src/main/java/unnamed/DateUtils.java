/*
 * Each call builds a new formatter in the China locale and the device time zone, so text formatted
 * and parsed with the same flag round-trips.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期与时间戳互转：showTime 为 false 时格式 yyyy-MM-dd，为 true 时 yyyy-MM-dd HH:mm
 */
public class DateUtils {

    public static String pattern(boolean showTime) {
        return showTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
    }

    /**
     * 解析失败返回 0
     */
    public static long parseDate(String date, boolean showTime) {
        try {
            return new SimpleDateFormat(pattern(showTime), Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String formatDate(long timestamp, boolean showTime) {
        return new SimpleDateFormat(pattern(showTime), Locale.CHINA).format(timestamp);
    }
}
