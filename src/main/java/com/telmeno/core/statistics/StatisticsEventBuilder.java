/*
 * Single entry point for recording statistics events. Every path ends in EventReporter4's record
 * with a non-null property object, whether through track, uploadEvent or a prebuilt Event's send.
 * build makes a detached Event that holds no context until send supplies one.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter4;

/**
 * 统计事件的入口：事件先记进本地缓存（{@code cache.repository}），再成批上报
 */
public final class StatisticsEventBuilder {

    /** 广告位事件（见 {@link #uploadEvent}） */
    public static final String EVENT_AD_POSITION = "ad_position_event";

    private static volatile StatisticsEventBuilder instance;

    private final Context context;

    /**
     * Keeps the application context when there is one, so the long-lived singleton does not hold
     * on to an Activity.
     */
    private StatisticsEventBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static StatisticsEventBuilder getInstance(Context context) {
        // Double-checked locking on the volatile field. Only the first caller's context is kept,
        // and later arguments are ignored.
        if (instance == null) {
            synchronized (StatisticsEventBuilder.class) {
                if (instance == null) {
                    instance = new StatisticsEventBuilder(context);
                }
            }
        }
        return instance;
    }

    /** 记一条事件 */
    public void track(String eventName, JSONObject properties) {
        // A null properties argument becomes an empty object, so record never receives null.
        EventReporter4.getInstance(context).record(eventName, properties == null ? new JSONObject() : properties);
    }

    /**
     * 记一条广告位事件
     *
     * @param type       事件类型（3：加载失败）
     * @param positionId 广告位
     */
    public void uploadEvent(int type, String positionId, String sourceId, String sceneId, String message) {
        JSONObject properties = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null positionId, sourceId, sceneId or
            // message is simply absent from the event.
            properties.put("type", type);
            properties.put("positionId", positionId);
            properties.put("sourceId", sourceId);
            properties.put("sceneId", sceneId);
            properties.put("message", message);
        } catch (JSONException ignored) {
            // keys are constant
        }
        track(EVENT_AD_POSITION, properties);
    }

    /**
     * 组一条带一个属性的事件，由调用方发送
     */
    public static Event build(String eventName, String key, String value) {
        JSONObject properties = new JSONObject();
        // A null or empty key leaves the properties empty instead of failing, and a null value
        // likewise stores nothing.
        if (key != null && !key.isEmpty()) {
            try {
                properties.put(key, value);
            } catch (JSONException ignored) {
                // key is not null
            }
        }
        return new Event(eventName, properties);
    }

    /**
     * 一条统计事件
     */
    public static final class Event {
        private final String eventName;
        private final JSONObject properties;

        Event(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }

        public void send(Context context) {
            getInstance(context).track(eventName, properties);
        }
    }
}
