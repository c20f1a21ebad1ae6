/*
 * Formats and parses dates with SimpleDateFormat patterns or DateStyle values. It also shifts
 * dates by days and counts calendar days between two strings. Every parse path goes through
 * parse(String, String), which returns null on empty or malformed input instead of throwing, so
 * the callers turn failures into null or 0.
 */
package com.syvetor.basis.utils.date;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 日期格式化与解析；按默认格式格式化沿用 {@link unnamed.DateFormatUtils}
 */
public class DateFormatUtils extends unnamed.DateFormatUtils {

    public static String format(Date date, DateStyle style) {
        // Formatting uses the inherited formatDateWithPattern. A null style throws a
        // NullPointerException here, before that call is reached.
        return formatDateWithPattern(date, style.getValue());
    }

    public static String format(Date date, String pattern) {
        return formatDateWithPattern(date, pattern);
    }

    /**
     * 把 yyyy-MM-dd 的日期字符串转成 pattern 格式，无法解析时返回 null
     */
    public static String formatDate(String date, String pattern) {
        // Input must be yyyy-MM-dd. For example, "2020-03-05" with pattern "MM-dd" gives "03-05".
        Date parsed = parse(date, DateStyle.YYYY_MM_DD);
        if (parsed == null) {
            return null;
        }
        return format(parsed, pattern);
    }

    public static String formatDateString(String date, DateStyle style) {
        return formatDate(date, style.getValue());
    }

    /**
     * 按 pattern 解析，无法解析时返回 null
     */
    public static Date parse(String date, String pattern) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            // A new formatter is created on each call, because SimpleDateFormat keeps mutable
            // state and cannot be shared between threads. Parsing uses the default Locale.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Date parse(String date, DateStyle style) {
        return parse(date, style.getValue());
    }

    public static Date parseDate(String date, DateStyle style) {
        return parse(date, style);
    }

    /**
     * Calendar.add rolls across month and year edges; for example, Jan 31 plus 1 day gives Feb 1.
     * The time of day is kept, and a negative days value moves backward.
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 两个默认格式日期之间相差的天数（to - from），任一无法解析时为 0
     */
    public static int daysBetween(String from, String to) {
        // DEFAULT_PATTERN is inherited from the parent class.
        Date start = parse(from, DEFAULT_PATTERN);
        Date end = parse(to, DEFAULT_PATTERN);
        if (start == null || end == null) {
            return 0;
        }
        // Both dates are cut to midnight before subtracting, and the result is rounded. A day that
        // is 23 hours long because of daylight saving gives 0.958, which rounds to 1 rather than
        // truncating to 0. Two days apart gives 172800000 / 86400000 = 2, and a to date before
        // from gives a negative number.
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Returns midnight in the default time zone for the given date, so the time of day does not
     * affect the day count.
     */
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
