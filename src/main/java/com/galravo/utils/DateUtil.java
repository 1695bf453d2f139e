/*
 * Converts between epoch milliseconds or a Date and text. Each call builds a fresh
 * SimpleDateFormat from the caller's pattern, using the default locale and time zone.
 */
package com.galravo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与字符串的转换
 */
public class DateUtil {

    /**
     * 毫秒时间转为指定格式的字符串
     */
    public static String toStrDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 指定格式的字符串转为毫秒时间，无法解析时返回0
     */
    public static long stringToLong(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not fit the pattern returns 0, which is also the value of the epoch
            // instant itself.
            return 0;
        }
    }
}
