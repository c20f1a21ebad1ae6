/*
 * Builds scene configuration requests for two endpoints, both against the host returned by
 * NetErrors.getServerHost. Each getter fills a JSON body with the scene id and a fixed value,
 * resolves a path through getUrl, and builds a ContentRequest from the inherited builder. It then
 * attaches an anonymous converter that maps the response JSON into a SceneConfig. The request is
 * returned unsent for the caller to dispatch. Lifecycle handling and destroy only delegate to the
 * base class, so the instance still unregisters itself when its activity is destroyed.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.Converter;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.NetErrors;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneNetworkController extends BaseContentNetworkController {
    public SceneNetworkController(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // Adds nothing to the base cleanup; the base onStateChanged reaches this override on
        // ON_DESTROY through virtual dispatch.
        super.destroy();
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733999751L) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getHost() {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // Looked up on every call rather than cached in a field.
        String serverHost = NetErrors.getServerHost();
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733999751L) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serverHost;
    }

    /**
     * Returns a request whose converter turns the response into a SceneConfig tagged with the
     * given sceneId; the request is built but not sent here.
     */
    public ContentRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            LogUtils2.error(e);
        }
        // Resolved once and captured by the converter below, which includes it in its debug log.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ContentRequest<SceneConfig> request = getContentClient()
                .setJsonBody(body)
                .setUrl(url)
                .setMethod(1)
                .build();
        // The converter is not invoked here; it captures sceneId and url from this call for later
        // use.
        request(request, new Converter<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig convert(JSONObject bean) {
                long currentTimeMillis = java.lang.System.currentTimeMillis();
                SceneConfig config = new SceneConfig();
                // A null response yields an empty SceneConfig with no fields filled, not even
                // sceneId.
                if (bean == null) {
                    long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1663733999733L) {
                        java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }
                if (LogUtils2.isDebugEnabled()) {
                    LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.toString());
                }
                // Unlike the debug log above, this error-level log of the whole response runs for
                // every non-null response.
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.toString());
                // optString returns an empty string for a missing key, so each of these five
                // fields is non-null whenever the response is.
                config.adId = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.adInsertId = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.placeId = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.id = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.platformName = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The scene id is taken from the argument, not from the response, so the caller
                // can match the config to its request.
                config.sceneId = sceneId;
                long currentTimeMillis3 = java.lang.System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1663733999733L) {
                    java.lang.System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733999751L) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Same flow as getJuXiangWanConfig with its own body keys and path, but its converter logs the
     * response only through the debug-gated logger.
     */
    public ContentRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            // As above, a failed put is only logged and the request is built anyway.
            LogUtils2.error(e);
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ContentRequest<SceneConfig> request = getContentClient()
                .setJsonBody(body)
                .setUrl(url)
                .setMethod(1)
                .build();
        request(request, new Converter<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig convert(JSONObject bean) {
                long currentTimeMillis = java.lang.System.currentTimeMillis();
                SceneConfig config = new SceneConfig();
                // A null response gives an empty config, as in the other converter.
                if (bean == null) {
                    long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1663733999749L) {
                        java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }
                if (LogUtils2.isDebugEnabled()) {
                    LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.toString());
                }
                config.adId = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.adInsertId = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.placeId = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.id = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.platformName = bean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Tagged with the requested scene id rather than anything from the response.
                config.sceneId = sceneId;
                long currentTimeMillis3 = java.lang.System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1663733999749L) {
                    java.lang.System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733999751L) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returned unsent; the caller decides when to dispatch it.
        return request;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // The base implementation calls destroy on ON_DESTROY, which dispatches to the override
        // above.
        super.onStateChanged(source, event);
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733999751L) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // Returns the same decoded constant on every call.
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733999751L) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }
}
