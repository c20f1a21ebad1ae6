/*
 * Builds one JSON object per report, holding a decoded event name, a numeric type from 1 to 12 and
 * optional extra fields, then adds the stored source page and passes the object to
 * SensorsDataAPI.track and to the log. Each public method fixes its own name and type.
 * buildAndSend merges in the extras, and sendWithSource adds the page and does the tracking.
 * sourcePage is static state set only by reportNotificationState, so every later report of any
 * type carries the page from its most recent call.
 */
package unnamed;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.service.WeatherVoicePlayer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports typed analytics events to Sensors Analytics, each tagged with the
 * page stored by reportNotificationState.
 */
public class NotificationEvents {

    /**
     * Null until reportNotificationState runs; org.json's put with a null value removes the key,
     * so earlier reports carry no page field.
     */
    private static String sourcePage;

    /**
     * If adding the page fails, the error is printed and the event is still tracked.
     */
    private static void sendWithSource(JSONObject json) {
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourcePage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    }

    /**
     * Used by reports without extras; passing null means nothing is merged.
     */
    private static void send(String eventName, int eventType) {
        buildAndSend(eventName, eventType, null);
    }

    /**
     * Extras are copied after the name and type, so an extra with the same key replaces them. On
     * any JSONException the error is printed and nothing is tracked.
     */
    private static void buildAndSend(String eventName, int eventType, JSONObject extras) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            if (extras != null) {
                Iterator<String> keys = extras.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    json.put(key, extras.get(key));
                }
            }
            sendWithSource(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The page is stored before tracking, so this event and all later ones carry it.
     */
    public static void reportNotificationState(String page) {
        sourcePage = page;
        // The value sent is the inverse of the voice player's disabled setting.
        boolean notifyOn = !WeatherVoicePlayer.getInstance(AppContext.getContext()).getSettings().disabled;
        try {
            JSONObject extras = new JSONObject();
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), notifyOn);
            buildAndSend(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportTypeTwo(String param) {
        try {
            JSONObject extras = new JSONObject();
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            buildAndSend(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportTypeThree(String paramA, String paramB) {
        try {
            JSONObject extras = new JSONObject();
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramA);
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramB);
            buildAndSend(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 4, 5, 7, 8, 11 and 12 send only the name, the type and the stored page.
     */
    public static void reportTypeFour() {
        send(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
    }

    public static void reportTypeFive() {
        send(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
    }

    public static void reportTypeSix(String param) {
        try {
            JSONObject extras = new JSONObject();
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            buildAndSend(StringDecoder.decode(new byte[]{}, new byte[]{}), 6, extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportTypeSeven() {
        send(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
    }

    public static void reportTypeEight() {
        send(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
    }

    public static void reportTypeNine(String param) {
        try {
            JSONObject extras = new JSONObject();
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            buildAndSend(StringDecoder.decode(new byte[]{}, new byte[]{}), 9, extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportTypeTen(String param) {
        try {
            JSONObject extras = new JSONObject();
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            buildAndSend(StringDecoder.decode(new byte[]{}, new byte[]{}), 10, extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportTypeEleven() {
        send(StringDecoder.decode(new byte[]{}, new byte[]{}), 11);
    }

    public static void reportTypeTwelve() {
        send(StringDecoder.decode(new byte[]{}, new byte[]{}), 12);
    }
}
