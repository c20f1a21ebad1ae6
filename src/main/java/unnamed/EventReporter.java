/*
 * Builds analytics-style events as JSON objects and delivers each one to a web view bridge and to
 * the JSON log. Every public sender fills a parameter object, then calls buildAndSendEvent with a
 * decoded event name and a fixed integer code from 1 to 7. That method merges the parameters into
 * a base object and hands it to sendPayload. The page, module and button senders also enqueue a
 * matching TabEvent on the shared EventQueue after sending. JSON errors are printed and swallowed,
 * so callers never see a failure.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * Delivers the finished event over the web view bridge first and then logs it, each under its
     * own decoded label, passing the same object to both.
     */
    private static void sendPayload(JSONObject eventData) {
        WebViewHelper.send(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                eventData);

        LogUtils.logJson(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                eventData);
    }

    private static void sendSimpleEvent(String name, int value) {
        buildAndSendEvent(name, value, null);
    }

    /**
     * The base object holds the event name and code. Extra keys are copied in afterwards, so an
     * extra key equal to either decoded base key overwrites that base value. A JSONException here
     * is printed and nothing is sent.
     */
    private static void buildAndSendEvent(String name, int value, JSONObject extraParams) {
        try {
            JSONObject eventData = new JSONObject();

            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    name);
            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    value);

            // Null extras give a payload with only the two base fields.
            if (extraParams != null) {
                Iterator<String> keys = extraParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    eventData.put(key, extraParams.get(key));
                }
            }

            sendPayload(eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendEvent(String title) {
        sendNamedEvent(title, null);
    }

    /**
     * Only the title goes into the payload, which is sent with code 1.
     */
    public static void sendNamedEvent(String title, String name) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            buildAndSendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, obj);
            // buildAndSendEvent catches its own errors, so this enqueue still runs when sending
            // failed. It is skipped only if the put above throws.
            EventQueue.getInstance().enqueue(TabEvent.ofPage(title));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendTaggedEvent(String moduleId, String title) {
        sendTaggedEventDetailed(moduleId, null, title, null);
    }

    public static void sendTaggedEventDetailed(String moduleId, String offerName, String title, String eventType) {
        try {
            JSONObject json = new JSONObject();
            // Android's JSONObject.put removes the key when the value is null, so a null moduleId
            // or title leaves that field out rather than failing.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            buildAndSendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, json);
            EventQueue.getInstance().enqueue(TabEvent.ofModule(moduleId, title));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendLabeledEvent(String moduleId, String title) {
        sendLabeledEventDetailed(moduleId, null, title, null, null);
    }

    public static void sendLabeledEventDetailed(String moduleId, String offerName, String title, String eventType, String amount) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);

            // TextUtils.isEmpty treats null and "" alike, so either adds no amount field, yet the
            // raw amount, possibly null, still reaches TabEvent.ofButton.
            if (!TextUtils.isEmpty(amount)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
            }

            buildAndSendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, json);
            EventQueue.getInstance().enqueue(TabEvent.ofButton(moduleId, title, amount));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is stored as a JSON boolean and sent with code 4. From here on, the senders queue
     * no TabEvent.
     */
    public static void sendFlagEvent(String title, boolean isActive) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isActive);
            buildAndSendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as sendStatusEvent; the two differ only by code and decoded event name.
     */
    public static void sendNoticeEvent(String title) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            buildAndSendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendStatusEvent(String title) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            buildAndSendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The count is stored as a JSON number beside the title and sent with code 7.
     */
    public static void sendCountEvent(String title, int count) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            buildAndSendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
