/*
 * Builds analytics events as JSON and sends each one to WebViewHelper.reportEvent, logging it as
 * well. Every public method ends in sendEventWithData: reportOpen and reportClose pass no
 * properties (codes 1 and 2), reportFlag through reportCityList pass their properties directly
 * (codes 3 to 6), and the rest go through sendEventSeven or sendEventEight. sendEventWithData puts
 * a category and the integer code into a fresh payload and then copies the method's properties
 * next to them. The class keeps no state. A JSONException is caught and printed, so that event is
 * dropped without reaching the reporter.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {

    /**
     * The only exit point for events here: the same merged payload goes to
     * WebViewHelper.reportEvent under a decoded event name and is then logged.
     */
    private static void sendPayload(JSONObject properties) {
        WebViewHelper.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }

    public static void reportOpen() {
        // No properties are attached, so the payload carries only the category and code 1;
        // reportClose differs only by code 2.
        sendEventCode(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
    }

    public static void reportClose() {
        sendEventCode(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
    }

    public static void reportFlag(boolean value) {
        try {
            JSONObject obj = new JSONObject();
            // The flag is stored as a JSON boolean, not as a string.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            sendEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportName(String name) {
        try {
            JSONObject obj = new JSONObject();
            // With org.json, putting a null value removes the key, so a null name leaves this
            // entry out rather than failing.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            sendEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), 4, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportPair(String first, String second) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            sendEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), 5, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportCityList() {
        // The single-city flag comes from getAddressCount, which is queried separately from the
        // list that is iterated below.
        boolean isSingle = WeatherAddressManager.getInstance().getAddressCount() == 1;
        List<WeatherAddressBean> addresses = WeatherAddressManager.getInstance().getAddresses();
        JSONArray entries = new JSONArray();
        // Each address is added through toString, so the array holds strings, not nested objects;
        // an empty list yields an empty array and still sends the event.
        for (int index = 0; index < addresses.size(); index++) {
            entries.put(addresses.get(index).toString());
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSingle);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entries);
            sendEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), 6, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportIdentity(String tag, String name) {
        try {
            JSONObject obj = new JSONObject();
            // The first entry holds a fixed decoded value, so events sharing code 7 can be told
            // apart by it; tag and name follow.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            sendEventSeven(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportDetailed(String tag, String name, String value, String extra) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // TextUtils.isEmpty treats null and "" alike, so the optional key is left out entirely
            // instead of being sent blank.
            if (!TextUtils.isEmpty(extra)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            sendEventEight(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as code 7 like reportIdentity, but without the fixed leading entry, so only the two
     * given values appear.
     */
    public static void reportKeyValue(String key, String value) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            sendEventSeven(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as reportDetailed under code 8, minus the fixed leading entry.
     */
    public static void reportDetailedOptional(String tag, String name, String value, String extra) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            if (!TextUtils.isEmpty(extra)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            sendEventEight(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload carries only one fixed key and value.
     */
    public static void reportEmpty() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEventSeven(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two fixed entries come first, then the caller's label, under code 8.
     */
    public static void reportTyped(String label) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            sendEventEight(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One fixed entry plus the label, sent as code 7 rather than 8.
     */
    public static void reportTagged(String label) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            sendEventSeven(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed entry, tag and name, plus extra only when it is non-empty; sent as code 8.
     */
    public static void reportTriple(String tag, String name, String extra) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            if (!TextUtils.isEmpty(extra)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            sendEventEight(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportBoolTagged(boolean flag) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag is kept as a JSON boolean next to one fixed entry.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            sendEventEight(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a decoded category with code 7 so callers only build their properties.
     */
    private static void sendEventSeven(JSONObject payload) {
        sendEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), 7, payload);
    }

    /**
     * Same as sendEventSeven but with code 8.
     */
    private static void sendEventEight(JSONObject payload) {
        sendEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), 8, payload);
    }

    private static void sendEventCode(String category, int code) {
        // A null extra tells sendEventWithData to skip the merge loop.
        sendEventWithData(category, code, null);
    }

    private static void sendEventWithData(String category, int code, JSONObject extra) {
        try {
            JSONObject payload = new JSONObject();
            // Category and code are written before the merge, so an extra key with the same name
            // replaces them; for example, an extra entry under the code's key would overwrite the
            // 7.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            // Copy every extra field into the top-level payload
            if (extra != null) {
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    payload.put(key, extra.get(key));
                }
            }
            sendPayload(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
