/*
 * Talks to the default host for two jobs: fetching configuration and posting event reports.
 * getInstance returns one lazily built shared instance. getUrl is overridden, so every URL here
 * joins CommonParams.getDefaultHost, getFunName and a per-call function string. fetchConfig issues
 * a StringNetRequest, and parseConfig unwraps a nested data object for the caller's listener. A
 * missing object or unparsable text becomes a VolleyError for the error listener. reportEvent
 * posts a small JSON object and only logs the outcome through AppLogger.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetApi;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.net.StringNetRequest;

public class ReportApi extends BaseNetApi {

    /**
     * Same lazy holder idiom as the bid API: created once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final ReportApi instance = new ReportApi();
    }

    public static ReportApi getInstance() {
        long startTime = System.currentTimeMillis();
        ReportApi instance = InstanceHolder.instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998304L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    protected ReportApi() {
        super(AdCoreConfig.getApplication());
    }

    /**
     * Replaces the inherited URL building by joining the default host, the getFunName path and
     * func through CommonParams.buildUrl. Both fetchConfig and reportEvent depend on this
     * override.
     */
    @Override
    protected String getUrl(String func) {
        long startTime = System.currentTimeMillis();
        String url = CommonParams.buildUrl(CommonParams.getDefaultHost(), getFunName(), func);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998304L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998304L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * The function string joins a decoded piece, the request param from the config params, another
     * decoded piece and the app key. A third decoded piece and reportMap are appended only when
     * reportMap is non-empty. No method is set on the builder, so the request uses the
     * StringNetRequest default.
     */
    public void fetchConfig(String reportMap, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "". For example, a configured key of ""
        // falls back to the default key. getAppKey is called twice, once to test and once to use.
        String appKey = TextUtils.isEmpty(AdCoreConfig.getAppKey()) ? AdCoreConfig.getDefaultAppKey() : AdCoreConfig.getAppKey();
        String func = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreConfig.getConfigParams().getRequestParam() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey;
        // A null or empty reportMap adds nothing, so the URL then carries no report part.
        if (!TextUtils.isEmpty(reportMap)) {
            func = func + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap;
        }
        StringNetRequest.builder(AdCoreConfig.getApplication())
                .url(getUrl(func))
                .success((Response.Listener<String>) response -> parseConfig(listener, errorListener, response))
                .fail((Response.ErrorListener) error -> handleConfigError(errorListener, error))
                .build()
                .request();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998304L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success needs the reply to parse as a JSON object that holds an object under the decoded
     * key. If the value there is a string or an array, optJSONObject returns null and the reply
     * goes to the error listener, just as with a missing key. The raw Listener type lets
     * dataObject pass without a type check.
     */
    private static void parseConfig(Response.Listener listener, Response.ErrorListener errorListener, String response) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject dataObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (dataObject != null) {
                listener.onResponse(dataObject);
            } else {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (JSONException e) {
            // an unparsable response is reported the same way as a missing data object
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998304L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the Volley error unchanged, so transport failures and parse failures reach the same
     * error listener.
     */
    private static void handleConfigError(Response.ErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        errorListener.onErrorResponse(error);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998304L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * group and des are always put, and item only when it is non-empty. Putting a null value into
     * an org.json object removes that key, so a null group or des is simply absent from the body.
     * Any exception while building or sending is printed and swallowed, so callers never learn of
     * a failure.
     */
    public void reportEvent(String group, String item, String des) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), group);
            if (!TextUtils.isEmpty(item)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item);
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), des);
            // POST is set explicitly here, and both outcomes only write to the debug log.
            requestBuilder().url(url)
                    .requestData(params)
                    .success(ReportApi::onReportSuccess)
                    .fail(ReportApi::onReportError)
                    .method(Request.Method.POST).build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998304L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs fixed debug text and never reads the result body.
     */
    private static void onReportSuccess(JSONObject result) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998304L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error message is appended to decoded text, and a null message appears as the word null
     * in the log.
     */
    private static void onReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998304L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
