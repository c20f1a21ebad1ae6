/*
 * Runs first when any app process starts. It sets the global Context, installs the default
 * EventBus with the generated subscriber index, and initializes ARouter in every process. The
 * bootstrap init and start run only in the main process. The order matters, because later code
 * reads AppContext and the default EventBus.
 */
package com.syvetor.vipgift;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.utils.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import unnamed.AppBootstrap;
import unnamed.AppEventBusIndex;

/**
 * 应用入口: 设置全局 Context, 安装 EventBus 索引, 初始化路由, 在主进程中启动各模块
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs first, because other code such as PreferenceStore and WebViewHelper reads the
        // global Context.
        AppContext.init(this);
        try {
            // installDefaultEventBus throws if the default bus already exists; that case is caught
            // and the existing bus is used.
            EventBus.builder().addIndex(new AppEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // 同一进程中再次创建 Application 时(如测试), 默认 EventBus 已经安装
        }
        ARouter.init(this);

        // 推送等 SDK 运行在自己的进程中, 它们不需要启动业务模块
        if (isMainProcess()) {
            // init has to run before start, which receives a new LaunchConfig with its defaults.
            AppBootstrap.getInstance().init();
            AppBootstrap.getInstance().start(new LaunchConfig());
        }
    }

    /**
     * The main process is the one whose name equals the package name. The process list is matched
     * by this process's pid.
     */
    private boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return getPackageName().equals(info.processName);
                }
            }
        }
        // If the process list is missing or has no entry for this pid, the process is treated as
        // the main one, so bootstrap still runs.
        return true;
    }
}
