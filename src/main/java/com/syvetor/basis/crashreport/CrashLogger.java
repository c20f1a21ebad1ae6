/*
 * Thin static wrappers that send crash-report progress and failures to the Android log at info and
 * error level, with the caller's tag.
 */
package com.syvetor.basis.crashreport;

import android.util.Log;

/**
 * 崩溃上报过程的日志
 */
public final class CrashLogger {

    private CrashLogger() {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
