/*
 * Full-screen variant of the web page activity.
 */
package com.telmeno.core.adcore.web;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * 网页页面的全屏样式
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate, so the window is already full screen when the
        // content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
