/*
 * Opens web messages in the system browser through the app-wide Context and reports whether that
 * worked; send and showMessage are aliases.
 */
package com.syvetor.basis.utils;

/**
 * 打开网页消息（预警详情、活动页等）。恢复的源码中没有应用内网页，页面交给系统浏览器打开；标题只用于日志
 */
public final class MessageUtils {

    private static final String TAG = "MessageUtils";

    private MessageUtils() {
    }

    public static boolean openWebPage(String url, String title) {
        LogUtils.debug(TAG, "open " + title + " " + url);
        // The title only goes to the debug log; what this returns is whatever BrowserUtils.openUrl
        // returns.
        return BrowserUtils.openUrl(AppContext.getContext(), url);
    }

    public static boolean send(String url, String title) {
        return openWebPage(url, title);
    }

    public static boolean showMessage(String url, String title) {
        return openWebPage(url, title);
    }
}
