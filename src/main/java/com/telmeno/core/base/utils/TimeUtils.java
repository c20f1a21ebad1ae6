/*
 * Time helpers: the current time comes from ServerTimeUtils, and isSameDay compares calendar days
 * in the device's default time zone.
 */
package com.telmeno.core.base.utils;

import java.util.Calendar;

/**
 * 时间工具
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** 当前时间：按服务器时间校正过的毫秒数 */
    public static long getCurrentTime() {
        return ServerTimeUtils.currentTimeMillis();
    }

    /** 两个时刻是否在本地时区的同一天 */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        // The year and day-of-year must both match, so the same day number in different years is
        // not the same day, and midnight boundaries follow the local zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
