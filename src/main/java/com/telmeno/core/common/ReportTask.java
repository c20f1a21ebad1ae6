/*
 * Runnable that sends one analytics event carrying a timestamp and an integer type. When the
 * timestamp is zero or more, run builds a JSON object with both values, logs them, and passes it
 * to the SensorsReporter singleton's track method. A JSONException while building the payload is
 * printed, and the event is not sent.
 */
package com.telmeno.core.common;

import com.telmeno.core.sensorsdata.SensorsReporter;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import com.syvetor.vipgift.StringDecoder;

public class ReportTask implements Runnable {

    private final int type;
    private final long timestamp;


    /**
     * Parameters come timestamp first, then type.
     */
    public ReportTask(long timestamp, int type) {
        this.timestamp = timestamp;
        this.type = type;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // Negative timestamps skip reporting: for example, -1 sends nothing, while 0 is still
        // reported.
        if (timestamp >= 0) {
            reportEvent();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            // Reached only if both puts succeed; a JSONException jumps past this call.
            SensorsReporter.getInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
