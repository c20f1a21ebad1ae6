/*
 * Starts the analytics SDK once, forwards events to its shared instance, and flushes the separate
 * EventQueue. track relies on init having started the SDK first.
 */
package com.syvetor.basis.componentprovider.stat;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import unnamed.EventQueue;

/**
 * 统计模块：神策统计的初始化、事件上报和排队事件的发送
 */
public class StatModule {

    /**
     * Never reset, so the SDK is started at most once per StatModule and repeated init calls do
     * nothing.
     */
    private boolean initialized;

    public void init(Application app) {
        if (initialized) {
            return;
        }
        initialized = true;
        SensorsDataAPI.startWithConfigOptions(app, new SAConfigOptions(""));
    }

    public void track(String eventKey, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventKey, properties);
    }

    /**
     * 发送排队的页面事件
     */
    public void flush() {
        EventQueue.getInstance().flush();
    }
}
