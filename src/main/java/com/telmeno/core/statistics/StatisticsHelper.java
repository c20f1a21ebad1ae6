/*
 * Records an event that has only a name, and silently does nothing when the name is null or empty
 * or when no application context is held yet.
 */
package com.telmeno.core.statistics;

import android.text.TextUtils;

import com.telmeno.core.base.AppContextHolder;

import org.json.JSONObject;

/**
 * 记一条只有事件名的统计
 */
public final class StatisticsHelper {

    private StatisticsHelper() {
    }

    public static void track(String eventName) {
        if (TextUtils.isEmpty(eventName) || AppContextHolder.getContext() == null) {
            return;
        }
        StatisticsEventBuilder.getInstance(AppContextHolder.getContext()).track(eventName, new JSONObject());
    }
}
