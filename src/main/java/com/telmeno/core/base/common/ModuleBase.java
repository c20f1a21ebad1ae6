package com.telmeno.core.base.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * 注入网页的 JS 接口模块的基类
 */
public class ModuleBase {

    private final Context context;
    private final WebView webView;
    private final WebContainer container;

    public ModuleBase(Context context, WebView webView, WebContainer container) {
        this.context = context;
        this.webView = webView;
        this.container = container;
    }

    public Context getContext() {
        return context;
    }

    public WebView getWebView() {
        return webView;
    }

    public WebContainer getContainer() {
        return container;
    }
}
