package com.telmeno.core.adcore.base.views.base;

import androidx.fragment.app.FragmentActivity;

/**
 * 广告核心和内容模块页面的基类
 */
public class BaseActivity extends FragmentActivity {
}
