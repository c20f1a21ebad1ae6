/*
 * Builds analytics events as JSON parameter sets and sends them to one of two sinks. newEvent
 * creates an EventBuilder, whose constructor first passes it to SdkReporter.reportDeviceInfo.
 * withContentConfig, withSceneConfig and withParam then add fields, and send or sendStatistics
 * delivers the event. send goes through report to a lazily obtained SensorsReporter, while
 * sendStatistics goes to the StatisticsEventBuilder for the current application. When debug
 * logging is on, both first log the event name and params.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.LogMessageFormatter;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.SdkReporter;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsReporter;
import com.telmeno.core.statistics.StatisticsEventBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter3 {
    private static final String eventTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Fetched on the first report and cached for every later one. It is shared by all threads.
     */
    private static SensorsReporter sensorsTracker;

    /**
     * Returns a fresh builder on each call, so builders share no params.
     */
    public static EventBuilder newEvent(String eventName){
        long startTime = System.currentTimeMillis();
        EventBuilder builder = new EventBuilder(eventName);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999740L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return builder;
    }

    /**
     * Sends an already built params object straight to the Sensors tracker, without debug logging
     * or the builder helpers.
     */
    public static void report(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        reportSensors(eventName,params);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999740L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The null check is repeated inside the class lock so that threads reaching the first report
     * together call getInstance once. After that, the lock is skipped.
     */
    private static void reportSensors(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        if (sensorsTracker == null) {
            synchronized (EventReporter3.class) {
                if (sensorsTracker == null) {
                    sensorsTracker = SensorsReporter.getInstance();
                }
            }
        }
        // track receives the caller's own params object, not a copy made here.
        sensorsTracker.track(eventName, params);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999740L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static class EventBuilder {

        private final String eventName;
        private final JSONObject params;

        /**
         * params is created before reportDeviceInfo runs, because that call receives this builder
         * and may add to it.
         */
        public EventBuilder(String eventName) {
            this.eventName = eventName;
            params = new JSONObject();
            SdkReporter.reportDeviceInfo(this);
        }


        /**
         * A null config is ignored and the builder is returned as is. Otherwise SdkReporter is
         * given both this builder and the config.
         */
        public EventBuilder withContentConfig(ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            if (contentConfig == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                return this;
            }
            SdkReporter.reportContentConfig(this, contentConfig);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            return this;
        }

        /**
         * Same null handling as withContentConfig, applied to scene config.
         */
        public EventBuilder withSceneConfig(SceneConfig sceneConfig) {
            long startTime = System.currentTimeMillis();
            if (sceneConfig == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                return this;
            }
            SdkReporter.reportSceneConfig(this, sceneConfig);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            return this;
        }

        /**
         * Empty or null keys and null values are skipped silently. An existing key is overwritten,
         * so the last value wins: withParam("a",1).withParam("a",2) leaves a=2. JSONObject.put
         * throws for non-finite numbers such as Double.NaN. That error is only logged, and the key
         * stays absent.
         */
        public EventBuilder withParam(String key, Object param) {
            long startTime = System.currentTimeMillis();
            if(TextUtils.isEmpty(key) || param == null){
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                return this;
            }
            try {
                params.put(key, param);
            } catch (JSONException e) {
                LogUtils2.error(e);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            return this;
        }

        /**
         * Delivers through report to the Sensors tracker. params is kept after sending, so a
         * second send, or more params followed by send, delivers the accumulated set.
         */
        public void send() {
            long startTime = System.currentTimeMillis();
            if (LogUtils2.isDebugEnabled()) {
                String str = LogMessageFormatter.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + eventName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + params.toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                LogUtils2.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), str);
            }
            report(eventName, params);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        /**
         * Logs the same way as send, but delivers to the StatisticsEventBuilder for AdCoreConfig's
         * application. One builder can therefore be sent to both sinks.
         */
        public void sendStatistics() {
            long startTime = System.currentTimeMillis();
            if (LogUtils2.isDebugEnabled()) {
                String str = LogMessageFormatter.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + eventName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + params.toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                LogUtils2.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), str);
            }
            StatisticsEventBuilder.getInstance(AdCoreConfig.getApplication()).track(eventName,params);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
