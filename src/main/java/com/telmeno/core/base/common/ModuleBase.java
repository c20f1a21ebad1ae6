/*
 * Base for modules exposed to web pages. It stores the WebContainer so subclasses can close the
 * hosting screen through getContainer.
 */
package com.telmeno.core.base.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * 注入网页的 JS 接口模块的基类
 */
public class ModuleBase {

    private final WebContainer container;

    public ModuleBase(Context context, WebView webView, WebContainer container) {
        this.container = container;
    }

    public WebContainer getContainer() {
        return container;
    }
}
