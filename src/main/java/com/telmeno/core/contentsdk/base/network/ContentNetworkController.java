/*
 * Builds and registers two kinds of request against the host from NetErrors: a content config
 * request for an ad type, and a platform key request. Each request is built through
 * getContentClient and passed to request() with a Converter that turns the JSON response into a
 * model. Config responses are mapped to ContentConfig, stamped with this controller's session id,
 * and reported as events. Key responses are decrypted with RsaUtil and parsed into
 * ContentPlatformKey entries. The static update method sends the key request and stores a non-null
 * result in ContentPlatformKeyStore.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentPlatformKeyStore;
import com.telmeno.core.contentsdk.base.Converter;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.NetErrors;
import com.telmeno.core.contentsdk.base.SdkReporter;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConstants;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter3;
import unnamed.RsaUtil;
import unnamed.TaskExecutor;

public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * Set by getContentConfig and read later by the debug log in its converter, so the log shows
     * whichever URL was set most recently on this controller.
     */
    private String requestUrl;
    /**
     * Generated once per controller and replaceable through setSessionId; it is attached to error
     * events and to each parsed ContentConfig.
     */
    private String sessionId = SdkReporter.generateUniqueId();

    public ContentNetworkController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        super.onStateChanged(source, event);
    }

    public Context getContext() {
        // Hands out the application context instead of the context the controller was created
        // with.
        return mContext.getApplicationContext();
    }

    @Override
    public String getHost() {
        return NetErrors.getServerUrl();
    }


    public static void update(final Context context) {
        TaskExecutor.cancel(new Runnable() {
            @Override
            public void run() {
                // Each update call builds a fresh controller, so the key request gets its own
                // session id.
                final ContentNetworkController controller = new ContentNetworkController(context);
                controller.getContentKeyConfig()
                        .setSuccessListener(new Response.Listener<Map<String, ContentPlatformKey>>() {
                            @Override
                            public void onResponse(Map<String, ContentPlatformKey> response) {
                                // A null result leaves the store untouched; an empty map still
                                // reaches update.
                                if (response == null) {
                                    return;
                                }
                                ContentPlatformKeyStore.getInstance().update(response);
                            }
                        }).sendRequest();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public ContentRequest<ContentConfig> getContentConfig(String adtype) {
        JSONObject body = new JSONObject();
        try {
            // If putting the field fails, the error is logged and the request is still sent
            // without it.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adtype);
        } catch (JSONException e) {
            LogUtils2.error(e);
        }
        // Stored in the field, not a local, because the converter's debug log reads it back
        // through getRequestUrl.
        requestUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ContentRequest request = getContentClient()
                .setUrl(requestUrl)
                .setJsonBody(body)
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures send an event carrying only the session id; no
                        // ContentConfig is produced.
                        EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getSessionId(ContentNetworkController.this)).send();
                    }
                }).build();
        request(request, new Converter() {
            @Override
            public Object convert(Object result) {
                // Assumes the client delivers a JSONObject; any other result type would fail the
                // cast.
                return parseConfig((JSONObject) result);
            }

            public ContentConfig parseConfig(JSONObject response) {
                if (response == null) {
                    // A null response is reported with the session id and yields a null config.
                    EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getSessionId(ContentNetworkController.this)).send();
                    return null;
                }
                String json = response.toString();
                // fastjson maps the serialized response onto ContentConfig; a null result falls
                // through to the failure event below.
                ContentConfig adConfig = JSON.parseObject(json, ContentConfig.class);
                if (adConfig != null) {
                    if (LogUtils2.isDebugEnabled()) {
                        LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestUrl(ContentNetworkController.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
                    }
                    // The session id is set before the success event so the config sent with it
                    // carries the same id as this controller's other events.
                    adConfig.setSessionId(getSessionId(ContentNetworkController.this));
                    EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContentConfig(adConfig).send();
                } else {
                    EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getSessionId(ContentNetworkController.this)).send();
                }
                return adConfig;
            }
        });
        return request;
    }

    public ContentRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        // Declared final because the anonymous converter captures it for its debug log.
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ContentRequest request = getContentClient()
                .setUrl(url)
                .setMethod(1)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentConstants.MAX_INT_TEXT)
                .build();
        request(request, new Converter() {

            @Override
            public Object convert(Object result) {
                return parseKeys((JSONObject) result);
            }

            public Map<String, ContentPlatformKey> parseKeys(JSONObject platformObject) {
                if (platformObject == null) {
                    return null;
                }
                String resBody = platformObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing or empty field returns null, unlike a decrypted body that fails to
                // parse, which returns an empty map.
                if (TextUtils.isEmpty(resBody)) {
                    return null;
                }
                // The field holds an encrypted string; only the decrypted text is parsed as a JSON
                // array.
                String res = RsaUtil.decrypt(resBody, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (LogUtils2.isDebugEnabled()) {
                    LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                }
                // LinkedHashMap keeps entries in the order they appear in the response array.
                Map<String, ContentPlatformKey> keys = new LinkedHashMap<String, ContentPlatformKey>();
                JSONArray resArray = null;
                try {
                    // A decrypted body that is not a JSON array is logged, leaving resArray null
                    // and giving an empty map below.
                    resArray = new JSONArray(res);
                } catch (JSONException e) {
                    LogUtils2.error(e);
                }
                if (resArray == null) {
                    return keys;
                }
                // A parse error stops the loop; keys read so far are kept
                try {
                    for (int i = 0; i < resArray.length(); i++) {
                        JSONObject object = resArray.optJSONObject(i);
                        ContentPlatformKey key = new ContentPlatformKey();
                        key.platform = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.platformType = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appKey = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The extra value is itself a JSON string and is parsed separately only
                        // when non-empty.
                        String extra = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(extra)) {
                            JSONObject extraObject = new JSONObject(extra);
                            key.appPartner = extraObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appWebKey = extraObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appSecureKey = extraObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (TextUtils.isEmpty(key.appSecureKey)) {
                                // Falls back to a second field when the first secure-key field is
                                // missing or empty.
                                key.appSecureKey = extraObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key.platform)) {
                                // For one specific platform value, appId from the outer object is
                                // replaced by a value from extra.
                                key.appId = extraObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // The map key joins platform and platformType, e.g. platform "x" with type
                        // "2" gives "x2"; a later entry with the same pair replaces the earlier
                        // value.
                        keys.put(key.platform + key.platformType, key);
                    }
                } catch (JSONException e) {
                    LogUtils2.error(e);
                }
                return keys;
            }
        });
        return request;
    }

    /**
     * Static accessor used by the anonymous listeners and converters to read this instance's
     * session id.
     */
    public static String getSessionId(ContentNetworkController controller) {
        return controller.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns null until getContentConfig has set the URL.
     */
    public static String getRequestUrl(ContentNetworkController controller) {
        return controller.requestUrl;
    }
}
