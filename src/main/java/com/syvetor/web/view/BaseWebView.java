/*
 * WebView with the DSBridge JavaScript bridge that adds a way to run script from any thread.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * 业务网页用的 WebView（带 JS 桥）
 */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在页面中执行一段脚本（不需要返回值），可在任意线程调用
     */
    public void evaluateJavascript(final String script) {
        // WebView calls must run on the main thread, so calls from other threads are posted to the
        // view's queue and run later, in the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(() -> evaluateJavascript(script, null));
        }
    }
}
