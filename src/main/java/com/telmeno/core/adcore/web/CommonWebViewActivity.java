/*
 * Shows a web page in a DWebView, taking the URL from the launch Intent extra
 * LaunchKeys.ParamKeys.key1. The page closes at once when that extra is missing or empty.
 * JavaScript is enabled, back presses walk the page history before leaving, and onDestroy releases
 * the view.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebViewClient;

import com.telmeno.core.adcore.core.launch.LaunchKeys;

import wendu.dsbridge.DWebView;

/**
 * 打开广告落地页、活动页的网页页面：地址取自启动参数
 */
public class CommonWebViewActivity extends Activity {

    /**
     * Protected so subclasses can reach it. It is null after onDestroy.
     */
    protected DWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new DWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, clicked links would leave the view for an external browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(LaunchKeys.ParamKeys.key1);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
