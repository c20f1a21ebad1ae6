/*
 * Static helpers that gather device information as strings or JSON. The web user agent is cached
 * once set, and getUserAgent falls back to DeviceInfo.getWebAgent until then. The other methods
 * read Build, PackageManager and the sticky battery broadcast on each call and keep no state. The
 * JSON builders swallow JSONException, so they always return an object, with only the keys put
 * before any failure.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备上报用到的信息：网页 UA（网页设置时记下）、WebView 内核、应用更新时间和设备属性/状态/功能
 */
public final class DeviceInfo2 {
    /**
     * volatile, so a value set on one thread is seen by getUserAgent on any other.
     */
    private static volatile String userAgent;

    private DeviceInfo2() {
    }

    /**
     * 记下网页的 UA（WebViewUtils 设置网页时传入）
     */
    public static void setUserAgent(String webUserAgent) {
        userAgent = webUserAgent;
    }

    public static String getUserAgent() {
        return userAgent != null ? userAgent : DeviceInfo.getWebAgent();
    }

    /**
     * WebView 内核的包名与版本
     */
    public static String getWebViewInfo() {
        // WebView.getCurrentWebViewPackage exists only from API 26, so older devices get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        PackageInfo webView = WebView.getCurrentWebViewPackage();
        // Formatted as packageName/versionName, or null when no WebView package is current.
        return webView == null ? null : webView.packageName + "/" + webView.versionName;
    }

    public static long getLastUpdateTime(Context context) {
        try {
            // The app's own install or last update time in epoch milliseconds; 0 if its package
            // cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static JSONObject getDeviceProperty(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("device", Build.DEVICE);
            json.put("product", Build.PRODUCT);
            json.put("hardware", Build.HARDWARE);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("screen", DeviceInfo.getScreenSize(context));
        } catch (JSONException ignored) {
            // keys are never null
        }
        return json;
    }

    public static JSONObject getDeviceState(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("network", DeviceInfo.getNetworkType(context));
            json.put("wifi", DeviceInfo.isWifiConnected(context));
            // Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing and returns
            // only the last sticky battery intent. That intent can be null, in which case the
            // battery and charging keys are left out.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Percentage from level and scale: level 45 with scale 50 gives 45 * 100 / 50 =
                // 90. The result is -1 when level is missing or scale is not positive.
                json.put("battery", level >= 0 && scale > 0 ? level * 100 / scale : -1);
                // EXTRA_PLUGGED is 0 when the device is unplugged, so any other value counts as
                // charging.
                json.put("charging", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
            }
        } catch (JSONException ignored) {
            // keys are never null
        }
        return json;
    }

    public static JSONObject getDeviceFeatures(Context context) {
        PackageManager pm = context.getPackageManager();
        JSONObject json = new JSONObject();
        try {
            json.put("telephony", pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
            json.put("camera", pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY));
            json.put("bluetooth", pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH));
            json.put("nfc", pm.hasSystemFeature(PackageManager.FEATURE_NFC));
            json.put("gps", pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS));
        } catch (JSONException ignored) {
            // keys are never null
        }
        return json;
    }
}
