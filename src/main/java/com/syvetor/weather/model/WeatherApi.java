/*
 * Builds weather-service requests and queues them on a request queue inherited from BaseNetModel.
 * All but one method follow the same path: build a URL from the host chosen by the debug flag, a
 * decoded path and getServicePath(), start from NetUtils.getBaseParams(context), add
 * method-specific fields, wrap the body in an ApiRequest marked for encryption, queue it and
 * return a RequestHandle for it. fetchWeatherPage instead sends a stock Volley GET with no body.
 * Callers see results only through the listener pair they pass in, and the single instance is
 * reached through getInstance().
 */
package com.syvetor.weather.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseNetModel;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.TabEvent;

public class WeatherApi extends BaseNetModel {

    /**
     * Created lazily by getInstance and never cleared by any code here, so one instance serves
     * every caller in the process.
     */
    private static WeatherApi instance;

    /**
     * Protected so outside code gets the object through getInstance; the context handed to
     * BaseNetModel comes from AppContext, not from any caller.
     */
    protected WeatherApi() {
        super(AppContext.getContext());
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and each build an instance.
     */
    public static synchronized WeatherApi getInstance() {
        if (instance == null) {
            instance = new WeatherApi();
        }
        return instance;
    }

    /**
     * Supplies BaseNetModel's base URL from a decoded string; the request methods below build
     * their URLs through NetUtils and do not read this value directly.
     */
    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Sends the base parameters plus whichever address fields addAddressParams accepts; any
     * JSONException raised while building parameters reaches the caller before anything is queued.
     */
    public RequestHandle fetchWeatherByAddress(WeatherAddressBean addressBean, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        // addAddressParams changes and returns the same base-parameter object, so the address
        // fields sit alongside the common ones in one body.
        JSONObject params = addAddressParams(NetUtils.getBaseParams(context), addressBean);
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        // Flags go on before queuing, because once added the request may be dispatched at any
        // time.
        request.setEncrypt(true);
        requestQueue.add(request);
        // Wraps the very request object that was queued, so the handle refers to this in-flight
        // call.
        return RequestHandle.of(request);
    }

    /**
     * Same as fetchWeatherByAddress, plus one extra field carrying key under a decoded name.
     */
    public RequestHandle fetchWeatherByAddressWithParam(WeatherAddressBean addressBean, String key,
                                              Response.Listener<JSONObject> listener,
                                              Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        JSONObject params = addAddressParams(NetUtils.getBaseParams(context), addressBean);
        // org.json removes a mapping when the value is null, so a null key sends no such field at
        // all rather than a JSON null.
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), key);
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * 地址参数
     */
    private JSONObject addAddressParams(JSONObject params, WeatherAddressBean addressBean) throws JSONException {
        // TextUtils.isEmpty treats both null and "" as empty, so the area code is sent only when
        // it has at least one character.
        if(!TextUtils.isEmpty(addressBean.areaCode)) {
            params.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), addressBean.areaCode);
        }
        // Latitude and longitude go in together or not at all, as hasLatLong decides; an address
        // with a code but no coordinates sends only the code, and one with neither leaves params
        // as they were.
        if(addressBean.hasLatLong()) {
            params.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), addressBean.latitude);
            params.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), addressBean.longitude);
        }
        // Returns the object it was given, now changed, so the caller can pass it straight into
        // the request body.
        return params;
    }

    /**
     * Sends only the base parameters; fetchWeatherDefault and fetchWeatherSimple build their
     * bodies the same way.
     */
    public RequestHandle fetchWeather(Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        JSONObject params = NetUtils.getBaseParams(context);
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle fetchWeatherWithParam(String key, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        JSONObject params = NetUtils.getBaseParams(context);
        // Adds key under a decoded name; a null key removes that field instead of sending null.
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), key);
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Same body shape as fetchWeather: base parameters only, with encryption on.
     */
    public RequestHandle fetchWeatherDefault(Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        JSONObject params = NetUtils.getBaseParams(context);
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Unlike the other methods, builds a full GET URL from three decoded pieces and AppConfig.ak,
     * and skips the base parameters, the request body and encryption.
     */
    public RequestHandle fetchWeatherPage(Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) throws Exception {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        builder.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        builder.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Appended as it stands, with no URL encoding, so its characters reach the URL unchanged.
        builder.append(AppConfig.ak);
        // A null request body means no body is sent; Volley parses the reply as a JSONObject
        // before it reaches listener, and a parse failure goes to errorListener.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, listener, errorListener);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle fetchWeatherWithFlag(String key, boolean isRequest, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        JSONObject params = NetUtils.getBaseParams(context);
        // The caller's key is used directly as the parameter name and the flag is sent as a
        // number: isRequest true sends 1, false sends 0; a null key makes org.json throw
        // JSONException before anything is queued.
        params.put(key, isRequest ? 1 : 0);
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Sends every address field without the checks addAddressParams makes; a null addressBean
     * throws NullPointerException at the first field read, before anything is queued.
     */
    public RequestHandle fetchWeatherDetail(WeatherAddressBean addressBean,
                                  Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        JSONObject params = NetUtils.getBaseParams(context);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.areaType);
        // Any of these values that is null is dropped by org.json rather than sent as JSON null.
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.areaCode);
        // Sends whatever WeatherAddressBean.toString() returns, not a single field.
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.toString());
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.province);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.city);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.district);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.wholeAddress);
        // No hasLatLong() check guards the coordinates here, so they are sent whatever they hold.
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.latitude);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.longitude);
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Like fetchWeatherDetail minus areaType and wholeAddress: area code, toString() text,
     * province, city, district and both coordinates, all sent without checks.
     */
    public RequestHandle fetchWeatherSummary(WeatherAddressBean addressBean, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        JSONObject params = NetUtils.getBaseParams(context);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.areaCode);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.toString());
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.province);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.city);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.district);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.latitude);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), addressBean.longitude);
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle fetchWeatherWithOptions(boolean ifSimple, int hourCount,
                                       Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        JSONObject params = NetUtils.getBaseParams(context);
        // The boolean travels as a number: true sends 1, false sends 0.
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), ifSimple ? 1 : 0);
        // No range check is made, so zero or negative counts reach the server as given.
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), hourCount);
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle fetchWeatherForAreas(List<TabEvent> tabEvents,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        JSONObject params = NetUtils.getBaseParams(context);
        // tabEvents is serialized with fastjson and the text reparsed into an org.json JSONArray,
        // because the parameter object is org.json; an empty list sends [].
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), new JSONArray(JSON.toJSONString(tabEvents)));
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Same body shape as fetchWeather: base parameters only, with encryption on.
     */
    public RequestHandle fetchWeatherSimple(Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(NetUtils.getHost(DebugUtils.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), getServicePath(), DebugUtils.isDebug());
        JSONObject params = NetUtils.getBaseParams(context);
        ApiRequest request = new ApiRequest(url,
                NetUtils.buildRequestBody(params, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
