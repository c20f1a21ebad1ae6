/*
 * Plain public fields with no defaults; both stay null until assigned.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import android.app.Activity;

/**
 * 启动配置：启动的 Activity 和首页配置
 */
public class LaunchConfig {

    public Class<? extends Activity> launchActivity;

    public PageConfig pageConfig;
}
