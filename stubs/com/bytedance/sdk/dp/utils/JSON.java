// Stand-in for a Pangle content SDK (DP) internal: JSON, null-safe org.json helpers.
package com.bytedance.sdk.dp.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JSON {
    private JSON() {
    }

    /** Parses the text; null or invalid text gives an empty object. */
    public static JSONObject build(String json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static void putObject(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (Exception ignored) {
            // an invalid number is left out
        }
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }

    public static int getInt(JSONObject json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(JSONObject json, String key, int fallback) {
        return json == null ? fallback : json.optInt(key, fallback);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0L : json.optLong(key, 0L);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }
}
