/*
 * Evaluates a script in a WebView on the view's thread. Null views and blank scripts are ignored,
 * and results are discarded.
 */
package com.telmeno.core.adcore.web;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * 在网页里执行一段脚本
 */
public final class JsExecutor {

    private JsExecutor() {
    }

    public static void execute(WebView webView, String script) {
        if (webView == null || script == null || TextUtils.isEmpty(script.trim())) {
            return;
        }
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
