/*
 * Keeps an estimate of server time: it records the last server timestamp together with the boot
 * clock reading, then advances that timestamp by the boot time elapsed since.
 */
package com.telmeno.core.base.utils;

import android.os.SystemClock;

/**
 * 服务器时间：记下一次服务器时间与开机时长，之后按开机时长推算
 */
public final class ServerTimeUtils {

    private static volatile long serverTime;
    private static volatile long elapsedAtUpdate;

    private ServerTimeUtils() {
    }

    public static void updateServerTime(long serverTimeMillis) {
        // Zero or negative timestamps are ignored, so the previous reference, or local time, stays
        // in use.
        if (serverTimeMillis <= 0) {
            return;
        }
        serverTime = serverTimeMillis;
        elapsedAtUpdate = SystemClock.elapsedRealtime();
    }

    /** 推算的服务器时间；还没有服务器时间时为本机时间 */
    public static long currentTimeMillis() {
        if (serverTime <= 0) {
            return System.currentTimeMillis();
        }
        // elapsedRealtime is not affected by the user changing the wall clock. Example: server
        // time 1,000,000 recorded at elapsed 5,000, and read at elapsed 8,000, gives 1,003,000.
        return serverTime + (SystemClock.elapsedRealtime() - elapsedAtUpdate);
    }
}
