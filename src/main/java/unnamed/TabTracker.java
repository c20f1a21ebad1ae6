package unnamed;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks tab events in Sensors Analytics.
 * Sends both an analytics event and adds the tab event to the upload queue.
 */
public class TabTracker {

    private static void sendEvent(JSONObject json) {
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    }

    public static void trackTab(String tabName, String description) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tabName);
            sendEvent(json);

            // Also enqueue for periodic upload
            EventQueue.getInstance().enqueue(TabEvent.ofTab(tabName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
