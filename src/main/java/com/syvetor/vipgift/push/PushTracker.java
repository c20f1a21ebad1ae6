/*
 * Sends push delivery and click events to Sensors Analytics. Each public method picks an event
 * name decoded at run time and an entry code, 2 for delivery and 3 for click. Both pass these to
 * track, which adds the message's title and content to the event properties.
 */
package com.syvetor.vipgift.push;

import cn.jpush.android.api.NotificationMessage;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送统计类
 *
 */
public class PushTracker {

    /**
     * 上报推送送达
     */
    public static void reportReceive(NotificationMessage message) {

        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        track(message, eventName, 2);
    }

    /**
     * 上报推送点击
     */
    public static void reportClick(NotificationMessage message) {

        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        track(message, eventName, 3);
    }


    private static void track(NotificationMessage message, String eventName, int entry) {
        // A null message sends nothing.
        if (message == null) {
            return;
        }
        // If building the properties throws a JSONException, the exception is swallowed and that
        // event is not sent.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message.notificationTitle);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message.notificationContent);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (JSONException e) {
        }
    }
}
