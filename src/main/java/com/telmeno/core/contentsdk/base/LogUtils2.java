package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import unnamed.ToastUtils2;

/**
 * 日志帮助类
 */
public final class LogUtils2 {

    private static boolean debugEnabled;

    private LogUtils2(){
        throw new RuntimeException(LogUtils2.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Log Debug String
     * @param msg 需要输出的String
     */
    public static void debug(String msg) {
        debug(StringDecoder.decode(new byte[]{},
                new byte[]{}), msg);
    }

    /**
     * 设置是否是调试模式 如果启用此模式，会打印log和toast输出。
     * @param enabled debug mode
     */
    public static void setDebugEnabled(boolean enabled){
        LogUtils2.debugEnabled = enabled;
    }

    /**
     * 判断是否是Debug 模式
     * @return true is enabled, otherwise false
     */
    public static boolean isDebugEnabled(){
        return debugEnabled;
    }

    /**
     * Log Error String
     * @param msg 需要输出的String
     */
    public static void error(String msg) {
        error(StringDecoder.decode(new byte[]{},
                new byte[]{}), msg);
    }

    /**
     * Log Warn String, delegates to {@link #warn(String, String)}
     * @param msg 需要输出的String
     */
    public static void warn(String msg) {
        warn(StringDecoder.decode(new byte[]{},
                new byte[]{}), msg);
    }

    /**
     * Log Information String, delegates to {@link #info(String, String)}
     * @param msg 需要输出的String
     */
    public static void info(String msg) {
        info(StringDecoder.decode(new byte[]{},
                new byte[]{}), msg);
    }


    /**
     * Report Error string
     * @param msg Will be shown only in debug mode
     */
    public static void reportError(String tag, String msg) {
        if (debugEnabled) {
            ToastUtils2.showText(AdCoreConfig.getContext(), msg);
        }
        error(tag, msg);
    }


    /* Builds the log tag: adds the prefix when it is missing
     * and appends the caller's file name and line number.
	 * 
	 * @param msg Name of the TAG
	 */
    private static String buildTag(String msg) {
        if (msg != null && msg.length() != 0) {
            if (!msg.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(StringDecoder.decode(new byte[]{},
                        new byte[]{})).concat(msg);
            }
        } else {
            msg = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        final StackTraceElement elem = findCallerElement();
        if (elem != null){
            msg = msg.concat(StringDecoder.decode(new byte[]{},
                    new byte[]{})).concat(elem.getFileName()).concat(StringDecoder.decode(new byte[]{},
                    new byte[]{})).concat(String.valueOf(elem.getLineNumber())).concat(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return msg;
    }


    /* Short cut to Android Log debug with provided tag.
     * Where the Android Log will be output with custom tag
	 * 
	 * @param tag Name of the TAG that follows as Prefix 
	 * @param msg Log message 
	 */
    public static void debug(String tag, String msg){
        if (!debugEnabled){
            return;
        }
        Log.d(buildTag(tag), msg);
    }

    /* 不输出任何日志
     *
     * @param tag Name of the TAG
     * @param msg Log message
     */
    public static void info(String tag, String msg){
    }



    /* Short cut to Android Log error with provided tag.
     * Where the Android Log will be output with custom tag
	 * 
	 * @param tag Name of the TAG that follows as Prefix 
	 * @param msg Log message 
	 */
    public static void error(String tag, String msg){
        if (!debugEnabled){
            return;
        }
        Log.e(buildTag(tag), msg);
    }


    /**
     * Delegates to {@link #error(String, Throwable)}
     * @param msg 需要输出的Throwable
     */
    public static void error(Throwable msg) {
        error(StringDecoder.decode(new byte[]{},
                new byte[]{}), msg);
    }

    /**
     * 获取调用该日志类的调用方所在的栈元素
     * 返回null，则没找到对应的元素
     *
     * @return 调用方的栈元素
     */
    private static StackTraceElement findCallerElement() {
        final StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        boolean found = false;
        final String tofind = LogUtils2.class.getName();
        for (StackTraceElement element : elements) {
            final boolean clsFound = element.getClassName().equals(tofind);
            if (found && !clsFound) {
                return element;
            }
            found = clsFound;
        }
        return null;
    }

    /**
     * Report Error string
     * @param msg Will be shown only in debug mode
     */
    public static void reportError(String msg) {
        if (debugEnabled) {
            ToastUtils2.showText(AdCoreConfig.getContext(), msg);
        }
        error(StringDecoder.decode(new byte[]{},
                new byte[]{}), msg);
    }

    /**
     * Log Throwable
     * @param throwable
     */
    public static void logThrowable(Throwable throwable){
        logThrowable(StringDecoder.decode(new byte[]{},
                new byte[]{}), throwable);
    }

    /**
     * log 异常
     * @param msg
     * @param throwable
     */
    public static void logThrowable(String msg, Throwable throwable){
        if (!debugEnabled){
            return;
        }

        if(TextUtils.isEmpty(throwable.getMessage())){
            throwable.printStackTrace();
        } else {
            Log.e(buildTag(msg), throwable.getMessage());
        }
    }

    /**
     * 不输出任何日志
     * @param msg
     * @param throwable
     */
    public static void error(String msg, Throwable throwable){

    }

    /**
     * 不输出任何日志
     * @param tag
     * @param msg
     */
    public static void warn(String tag, String msg) {

    }
}
