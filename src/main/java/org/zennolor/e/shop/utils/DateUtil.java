/*
 * Converts between Unix timestamps in seconds and date text. Every method uses the China locale,
 * and the device time zone is applied through SimpleDateFormat. Parsing goes through the private
 * parse method, which turns unparseable text into 0.
 */
package org.zennolor.e.shop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，时间戳单位为秒
 */
public class DateUtil {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * @return 当前时间戳（秒）
     */
    public static int currentTimeStamp() {
        // Truncates milliseconds to whole seconds before narrowing to int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * 时间戳（秒）转中文日期 yyyy年MM月dd日HH时mm分ss秒
     */
    public static String transForDateInChinese(int second) {
        return transForDateInChinese(second, "yyyy年MM月dd日HH时mm分ss秒");
    }

    /**
     * 时间戳（秒）按格式转日期
     */
    public static String transForDateInChinese(int second, String pattern) {
        // Multiplying by 1000L promotes the value to long before it can overflow int. A new
        // formatter is created per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(second * 1000L));
    }

    /**
     * 日期 yyyy-MM-dd HH:mm:ss 转时间戳（秒），不能解析时为 0
     */
    public static int transForMilliSecond(String date) {
        // Example: text that does not match the pattern makes parse return 0, so this returns 0.
        return (int) (parse(date, DEFAULT_PATTERN) / 1000);
    }

    /**
     * 日期转时间戳（秒）文本，不能解析时为 "0"
     */
    public static String date2TimeStamp(String date, String pattern) {
        // The long is divided before it is turned into text, so the text has no decimal part.
        return String.valueOf(parse(date, pattern) / 1000);
    }

    /**
     * 时间戳（秒）文本按格式转日期
     */
    public static String timeStamp2Date(String seconds, String pattern) {
        // Throws NumberFormatException if seconds is not a whole number.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * @return 两个时间戳（秒）之差 to - from（秒）
     */
    public static long getTimediff(int from, int to) {
        // Widening to long before subtracting keeps a large negative difference from overflowing
        // int.
        return (long) to - from;
    }

    private static long parse(String date, String pattern) {
        try {
            // parse throws ParseException on a mismatch, which is turned into 0 below.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
