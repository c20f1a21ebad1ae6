/*
 * Eagerly created singleton that hands each event name and its properties straight to the
 * analytics SDK's shared instance, adding no checks of its own.
 */
package com.telmeno.core.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 把事件交给神策统计
 */
public final class SensorsReporter {

    private static final SensorsReporter INSTANCE = new SensorsReporter();

    private SensorsReporter() {
    }

    public static SensorsReporter getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
