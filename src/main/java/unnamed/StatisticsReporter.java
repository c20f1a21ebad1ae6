/*
 * Builds one JSON event object per user or app action and hands it to WebViewHelper.track under a
 * single fixed channel name. Every public report method follows the same path. A new JSONObject
 * gets an event name and a numeric type through putEventWithCode, and zero to two of the small put
 * helpers add further fields. Then send forwards the object, and on a true result the shared
 * static lastReportedState is overwritten with that method's state code. No call order is
 * required: each report is built from scratch, and the only value carried between calls is
 * lastReportedState. Failed field insertions are printed and swallowed, so an event is still sent
 * with fewer keys.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so there is no per-instance state; lastReportedState is the one value
 * shared across every report call.
 */
public class StatisticsReporter {
    // State code of the last event that was sent
    private static int lastReportedState = 0;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Each constant's value equals its suffix. The same pool serves two purposes: the type field
     * inside the payload and the value stored in lastReportedState. A method may use different
     * constants for each; for example, reportShare sends type 13 but records state 23.
     */
    private static final int CODE_1 = 1;
    private static final int CODE_2 = 2;
    private static final int CODE_3 = 3;
    private static final int CODE_4 = 4;
    private static final int CODE_5 = 5;
    private static final int CODE_6 = 6;
    private static final int CODE_7 = 7;
    private static final int CODE_8 = 8;
    private static final int CODE_9 = 9;
    private static final int CODE_10 = 10;
    private static final int CODE_11 = 11;
    private static final int CODE_12 = 12;
    private static final int CODE_13 = 13;
    private static final int CODE_14 = 14;
    private static final int CODE_15 = 15;
    private static final int CODE_16 = 16;
    private static final int CODE_17 = 17;
    private static final int CODE_18 = 18;
    private static final int CODE_19 = 19;
    private static final int CODE_20 = 20;
    private static final int CODE_21 = 21;
    private static final int CODE_22 = 22;
    private static final int CODE_23 = 23;
    private static final int CODE_24 = 24;
    private static final int CODE_25 = 25;
    private static final int CODE_26 = 26;
    private static final int CODE_27 = 27;
    private static final int CODE_28 = 28;
    private static final int CODE_29 = 29;
    /**
     * Declaration order has no effect; 32 and 33 are the states recorded by reportConfig, and 30
     * and 31 those recorded by reportDialog.
     */
    private static final int CODE_32 = 32;
    private static final int CODE_33 = 33;
    private static final int CODE_30 = 30;
    private static final int CODE_31 = 31;
    private static final int CODE_34 = 34;
    private static final int CODE_35 = 35;

    /**
     * Sends type 1 and records state 1. The source is optional: putIfPresent drops it when null or
     * empty, so a start event may carry only the name and type.
     */
    public static void reportStart(String source) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_1);
        putIfPresent(jsonObject, source);
        // State is written only after send returns true. The shown send returns true on every call
        // that does not throw, so only an exception from tracking leaves the previous state in
        // place.
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_1;
        }
    }

    /**
     * Carries only the name and type 2, with no extra fields.
     */
    public static void reportPing() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_2);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_2;
        }
    }

    public static void reportPause() {
        JSONObject jsonObject = new JSONObject();

        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_3);

        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_3;
        }
    }

    public static void reportResume() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_4);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_4;
        }
    }

    public static void reportStop() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_5);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_5;
        }
    }

    /**
     * The caller's string goes in unchanged through putDetail. Unlike putIfPresent there is no
     * empty check, so null or empty values reach JSONObject.put as given.
     */
    public static void reportAccount(String account) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_7);
        putDetail(jsonObject, account);
        boolean res = send(jsonObject);
        if (res) {lastReportedState = CODE_7;
        }
    }

    /**
     * Same shape as reportAccount but with type 8; reportLogout (9) and reportPurchase (10) differ
     * only in their event name and code.
     */
    public static void reportLogin(String type) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_8);
        putDetail(jsonObject, type);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_8;
        }
    }

    public static void reportLogout(String type) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_9);
        putDetail(jsonObject, type);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_9;
        }
    }

    public static void reportPurchase(String data) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_10);
        putDetail(jsonObject, data);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_10;
        }
    }

    /**
     * Uses code 6 for both the payload type and the recorded state; the flag is stored as a JSON
     * boolean through putFlag, not as a string.
     */
    public static void reportFlag(boolean flag) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_6);
        putFlag(jsonObject, flag);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_6;
        }
    }

    /**
     * Type 11 events (renewal, cancel, upgrade, restore, download, update) share one payload
     * layout: name, type 11 and a subtype string from putEvent. Only the recorded state tells them
     * apart locally: 11, 14, 17, 20, 28 and 29 respectively.
     */
    public static void reportRenewal() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_11);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_11;
        }

    }

    /**
     * Type 12 events add both a subtype and a value. Here the boolean picks one of two encoded
     * value strings and also the recorded state: true gives 12, false gives 13.
     */
    public static void reportPayStatus(boolean open) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_12);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dataKey;
        if (open) {
            // The same encoded argument appears in reportTrial's true branch, so both events send
            // an identical value when their flag is true.
            dataKey = StringDecoder.decode(new byte[]{-54, -109, -77, -43, -66, -128, -48, -119, -80, -47, -67, -105}, new byte[]{});
        } else {
            dataKey = StringDecoder.decode(new byte[]{-53, -84, -122, -43, -113, -80, -47, -120, -113, -45, -71, -112}, new byte[]{});
        }
        putValue(jsonObject, dataKey);
        boolean res = send(jsonObject);
        if (res) {
            if (open) {
                lastReportedState = CODE_12;
            } else {
                lastReportedState = CODE_13;
            }
        }
    }

    /**
     * Sends type 11 but records 14, so after a cancel lastReportedState does not equal the type in
     * the payload.
     */
    public static void reportCancel() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_11);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean res = send(jsonObject);
        if (res) {lastReportedState = CODE_14;
        }
    }

    /**
     * Type 12 layout with a value chosen by open; records 15 when open is true and 16 otherwise.
     */
    public static void reportVipState(boolean open) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_12);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dataKey;
        if (open) {
            dataKey = StringDecoder.decode(new byte[]{-56, -67, -71, -40, -99, -117}, new byte[]{});
        } else {
            dataKey = StringDecoder.decode(new byte[]{-53, -77, -86, -41, -120, -82}, new byte[]{});
        }
        putValue(jsonObject, dataKey);
        boolean res = send(jsonObject);
        if (res) {
            if (open) {
                lastReportedState = CODE_15;
            } else {
                lastReportedState = CODE_16;
            }
        }
    }

    public static void reportUpgrade() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_11);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_17;
        }
    }

    /**
     * stauts selects both the value string and the state: true records 18, false records 19.
     */
    public static void reportTrial(boolean stauts) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_12);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dataKey;
        if (stauts) {
            dataKey = StringDecoder.decode(new byte[]{-54, -109, -77, -43, -66, -128, -48, -119, -80, -47, -67, -105}, new byte[]{});
        } else {
            dataKey = StringDecoder.decode(new byte[]{-53, -84, -122, -43, -113, -80, -45, -87, -67, -47, -89, -103}, new byte[]{});
        }
        putValue(jsonObject, dataKey);
        boolean res = send(jsonObject);
        if (res) {lastReportedState = stauts ? CODE_18 : CODE_19;
        }
    }

    public static void reportRestore() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_11);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_20;
        }
    }

    /**
     * putValue is called in both branches, so only the decoded argument differs between the two
     * choices; the state records 21 for a subscribe and 22 otherwise.
     */
    public static void reportSubscribeChoice(boolean isSubscribe) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_12);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        putValue(jsonObject, isSubscribe ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = isSubscribe ? CODE_21 : CODE_22;
        }
    }

    /**
     * Only name and type go out. Type 13 here is the same number reportPayStatus records for a
     * closed status, so payload types and recorded states must not be compared with each other.
     */
    public static void reportShare() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_13);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_23;
        }
    }

    /**
     * Sends type 14 with no extra fields and records state 24.
     */
    public static void reportSearch() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_14);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_24;
        }
    }

    /**
     * Type 15 with a single info field chosen by open. No subtype is added, unlike type 12 events;
     * records 25 when open and 26 otherwise.
     */
    public static void reportOrderState(boolean open) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_15);
        String data;
        if (open) {
            data = StringDecoder.decode(new byte[]{-53, -74, -80, -42, -82, -80, -45, -67, -96, -47, -89, -89}, new byte[]{});
        } else {
            data = StringDecoder.decode(new byte[]{-53, -74, -80, -42, -82, -80, -48, -111, -127, -36, -103, -99}, new byte[]{});

        }
        putInfo(jsonObject, data);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = open ? CODE_25 : CODE_26;
        }
    }

    /**
     * Sends type 16 with no extra fields and records state 27.
     */
    public static void reportFeedback() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_16);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_27;
        }
    }

    public static void reportDownload() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_11);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_28;
        }
    }

    public static void reportUpdate() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_11);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_29;
        }
    }


    /**
     * Type 12 layout again: subtype plus a value picked by enabled; true records 32, false records
     * 33.
     */
    public static void reportConfig(boolean enabled) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_12);
        putEvent(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String desc;
        if (enabled) {
            desc = StringDecoder.decode(new byte[]{-54, -70, -127, -43, -76, -120, -36, -78, -67, -36, -126, -83}, new byte[]{});
        } else {
            desc = StringDecoder.decode(new byte[]{-53, -79, -77, -43, -71, -101, -45, -126, -117, -47, -89, -104}, new byte[]{});
        }
        putValue(jsonObject, desc);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = enabled ? CODE_32 : CODE_33;
        }
    }

    /**
     * Type 17 with one field written by putExtra; isApi true records 30, false records 31.
     */
    public static void reportDialog(boolean isApi) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_17);
        String desc = isApi ? StringDecoder.decode(new byte[]{-56, -106, -94, -44, -114, -66, -45, -67, -96, -47, -89, -89}, new byte[]{}) : StringDecoder.decode(new byte[]{-56, -106, -94, -44, -114, -66, -48, -111, -127, -36, -103, -99}, new byte[]{});
        putExtra(jsonObject, desc);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = isApi ? CODE_30 : CODE_31;
        }
    }

    /**
     * Sends type 18, and putItems wraps source so the receiver gets an array rather than a plain
     * string; records state 34.
     */
    public static void reportList(String source) {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_18);
        putItems(jsonObject, source);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_34;
        }
    }

    /**
     * Sends type 19 with no extra fields and records state 35.
     */
    public static void reportClose() {
        JSONObject jsonObject = new JSONObject();
        putEventWithCode(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_19);
        boolean res = send(jsonObject);
        if (res) {
            lastReportedState = CODE_35;
        }
    }

    /**
     * Writes the two fields every event starts with. Both puts share one try, so if the first
     * throws the type is skipped too; the exception is printed and the caller still sends the
     * partial object.
     */
    private static void putEventWithCode(JSONObject jsonObject, String event, int type) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the subtype string that type 11 and type 12 events carry after their name and type.
     */
    private static void putEvent(JSONObject jsonObject, String event) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the value string that only type 12 events carry, after putEvent has set their subtype.
     */
    private static void putValue(JSONObject jsonObject, String value) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns before touching the object when source is null or empty, so the key is absent rather
     * than holding an empty value.
     */
    private static void putIfPresent(JSONObject jsonObject, String source) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the boolean overload of put, so the payload holds true or false rather than text; only
     * reportFlag calls it.
     */
    private static void putFlag(JSONObject jsonObject, boolean value) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by reportAccount, reportLogin, reportLogout and reportPurchase; all four write their
     * caller's string under the same key.
     */
    private static void putDetail(JSONObject jsonObject, String detail) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only by reportDialog, which passes one of two encoded descriptions chosen by isApi.
     */
    private static void putExtra(JSONObject jsonObject, String desc) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only by reportOrderState, with one of two encoded strings chosen by open.
     */
    private static void putInfo(JSONObject jsonObject, String data) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new array is built on each call, so repeated reports never share or accumulate items.
     */
    private static void putItems(JSONObject jsonObject, String data) {
        try {
            // The value is sent as a one-element array
            JSONArray array = new JSONArray();
            array.put(data);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Accepts every state
    private static boolean accept(int... ignoredStates) {
        // Its arguments are not read; any count of states, including none, gives true.
        return true;
    }

    /**
     * Forwards the object to WebViewHelper.track under one fixed decoded name. It returns true
     * without reading any result from track, so the boolean is true whenever track returns
     * normally.
     */
    private static boolean send(JSONObject object) {
        WebViewHelper.track(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        return true;
    }

}
