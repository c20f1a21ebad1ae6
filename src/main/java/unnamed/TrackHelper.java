/*
 * Tracks an event with type, page and module fields through SensorsDataAPI and logs it.
 * setPendingNames stores names in static fields for the one-argument report to use, and the
 * three-argument report clears them afterwards.
 */
package unnamed;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends Sensors Analytics events. Names stored by setPendingNames are used
 * by the next report call and cleared afterwards.
 */
public class TrackHelper {

    /**
     * Shared static state; a second setPendingNames before a report overwrites the first.
     */
    private static String pageName;
    private static String moduleName;

    private static void sendEvent(JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    public static void setPendingNames(String page, String module) {
        pageName = page;
        moduleName = module;
    }

    public static void report(String str) {
        report(str, pageName, moduleName);
    }

    /**
     * Clears the pending names on every path, even when names are passed in or the JSONException
     * branch runs, so a later report(String) without setPendingNames sends no page or module
     * field.
     */
    public static void report(String type, String page, String module) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), module);
            sendEvent(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pageName = null;
        moduleName = null;
    }
}
