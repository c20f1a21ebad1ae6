/*
 * Routes debug, info, warn, error and throwable logging from several alias methods into the
 * inherited logger. It also pretty-prints JSON before logging it. Output is switched on once, when
 * the class loads, and only in debug builds. After that every call goes through the same four
 * level methods, so the switch covers all of the aliases.
 */
package com.syvetor.basis.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppLogger;

/**
 * 调试日志；输出沿用 {@link AppLogger}，调试包中打开
 */
public class LogUtils extends AppLogger {

    static {
        // The switch is set only once, in this static initializer, so the debug flag is read a
        // single time when the class is first touched.
        setEnabled(DebugUtils.isDebug());
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of passing null on.
     */
    public static void log(String tag, Object msg) {
        debug(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void a(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * This static method hides the one in the parent class, so log, logDebug and a all end up in
     * the parent's debug through this one method.
     */
    public static void debug(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void logi(String tag, String msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void c(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        AppLogger.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLogger.error(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logException(String tag, Throwable throwable) {
        logThrowable(tag, throwable);
    }

    /**
     * A null object is logged as null rather than formatted.
     */
    public static void logJson(String tag, JSONObject json) {
        debug(tag, json == null ? null : pretty(json));
    }

    public static void logJson(String tag, JSONArray json) {
        debug(tag, json == null ? null : pretty(json));
    }

    /**
     * Both JSON overloads share this helper, which indents nested values by two spaces.
     */
    private static String pretty(Object json) {
        try {
            return json instanceof JSONObject ? ((JSONObject) json).toString(2) : ((JSONArray) json).toString(2);
        } catch (Exception e) {
            // If toString(2) throws, the plain string form is logged instead, so logging never
            // fails because of formatting.
            return String.valueOf(json);
        }
    }
}
