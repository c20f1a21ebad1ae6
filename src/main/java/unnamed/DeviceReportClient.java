/*
 * Sends device reports to a server endpoint built from the common host, the name returned by
 * getFunName and a path, and records a tracking event for each send. postDeviceInfo gathers the
 * app update time, WebView and user-agent strings, optional location, device properties and state,
 * the device id, SIM readiness, static info and features into one JSON body and posts it. It then
 * calls reportSyncTime, which compares the update time with the stored one and tracks an event
 * only when it changed. reportEvent posts a small body with a flag and the event name, then tracks
 * that name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.sensorsdata.SensorsReporter;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReportClient extends BaseNetController {

    /**
     * Preference store from which lastSyncTime is loaded in the constructor and to which
     * reportSyncTime writes it back.
     */
    private PrefsHelper preferences;
    /**
     * In-memory copy of the last update time that was reported; reportSyncTime compares against it
     * to skip repeats.
     */
    private long lastSyncTime;

    public DeviceReportClient(Context context) {
        super(context);
        preferences = new PrefsHelper(AdCoreConfig.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Read only once here, so a value written by another instance after this one was built is
        // not seen by it.
        lastSyncTime = preferences.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void postDeviceInfo(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long endTime;
        long startTime = System.currentTimeMillis();
        String fullUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            long lastUpdateAppTime = DeviceInfo2.getLastUpdateTime(mContext);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastUpdateAppTime);
            String webView = DeviceInfo2.getWebViewInfo();
            String ua = DeviceInfo2.getUserAgent();
            // The WebView and user-agent strings are URL-encoded and added only when non-empty, so
            // the body leaves those keys out instead of sending empty values.
            if (!TextUtils.isEmpty(webView)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(webView));
            }
            if (!TextUtils.isEmpty(ua)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(ua));
            }
            // Location is read only when the configuration allows it, and is sent as two separate
            // fields from index 0 and index 1 of the returned array; a null result leaves both
            // out.
            if (AdCoreConfig.getParams().isLocationAllowed()) {
                double[] location = DeviceInfo.getLocation(mContext);
                if (location != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[0]);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[1]);
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getDeviceProperty(mContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getDeviceState(mContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIdManager.getInstance().getDeviceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PhoneUtils.isSimCardReady());
            String deviceStaticInfo = DeviceActivateManager.getInstance().getDeviceStaticInfo();
            if (!TextUtils.isEmpty(deviceStaticInfo)) {
                // The static info string is wrapped in a one-element JSON array instead of being
                // sent as a plain string.
                JSONArray deviceInfoArray = new JSONArray();
                deviceInfoArray.put(deviceStaticInfo);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoArray);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getDeviceFeatures(mContext));
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            NetRequest request = (NetRequest) NetRequest.requestBuilder(mContext).url(fullUrl).content(jsonObject)
                    .success(responseListener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build();
            request.request();
            // This runs right after request() returns, whatever the listeners later receive, so
            // the sync time is recorded even if the server call fails.
            reportSyncTime(lastUpdateAppTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1663733998293L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getUrl(String path) {
        long endTime;
        long startTime = System.currentTimeMillis();
        // Both send methods pass their own path here; CommonParams.buildUrl joins it with the host
        // and the function name.
        String url = CommonParams.buildUrl(CommonParams.getHost(), getFunName(), path);
        endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1663733998293L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    protected String getFunName() {
        long endTime;
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1663733998293L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Saves and tracks the update time only when it differs from lastSyncTime. For example, with
     * 1000 stored, a call with 1000 does nothing, while a call with 2000 updates the field and the
     * preference and sends one event with the product id and the formatted time.
     */
    private void reportSyncTime(long currentTime) {
        long endTime;
        long startTime = System.currentTimeMillis();
        if (currentTime != lastSyncTime) {
            lastSyncTime = currentTime;
            preferences.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getProductId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormatUtils.formatMillis(lastSyncTime, null));
                SensorsReporter.getInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1663733998293L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts a body holding a true flag and the event name with no listeners attached, so the
     * response is not seen here, then tracks the same name together with the product id.
     */
    public void reportEvent(String eventName) {
        long endTime;
        long startTime = System.currentTimeMillis();
        String fullUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName);
            NetRequest request = (NetRequest) NetRequest.requestBuilder(mContext).url(fullUrl).content(jsonObject)
                    .method(Request.Method.POST)
                    .build();
            request.request();
            JSONObject jsonObject1 = new JSONObject();
            // A JSON error here is caught locally because the request has already been sent; the
            // outer handler only covers failures before that point.
            try {
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getProductId());
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                SensorsReporter.getInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1663733998293L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
