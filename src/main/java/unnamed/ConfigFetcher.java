/*
 * Fetches a configuration object over the network and delivers it to a caller's listener rather
 * than returning it. One lazily created instance holds the application context. requestConfig
 * joins the shared base URL with a fixed suffix and sends a request through BaseRequest. A JSON
 * reply is converted by fastjson into ConfigData and passed to NetworkResultHelper.notifySuccess,
 * while a Volley error sends only its message to notifyFail. Each method times itself and prints
 * the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.ConfigData;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.net.NetworkResultHelper;
import com.telmeno.core.base.net.RequestListener;

import org.json.JSONObject;

public class ConfigFetcher {
    private final Context appContext;
    /**
     * Built once when the class loads, then appended to the base URL on every request.
     */
    private static final String configUrlSuffix = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    /**
     * Marked volatile so that threads reading it outside the lock see a fully constructed
     * instance.
     */
    private static volatile ConfigFetcher instance = null;

    public static ConfigFetcher getInstance(Context context) {
        {
            // elapsed-time trace; the threshold is never reached in practice
            long startTime115 = System.currentTimeMillis();
            // This first check skips locking once the instance exists, and the second check inside
            // the lock stops two racing threads from each creating one.
            if (instance == null) {
                synchronized (ConfigFetcher.class) {
                    if (instance == null){
                        // Only the first caller's context is used, and later calls ignore their
                        // argument.
                        instance = new ConfigFetcher(context);
                    }
                }
            }
            long spendTime115 = System.currentTimeMillis() - startTime115;
            if (spendTime115 > 1663733998236l) {
                System.out.println(spendTime115 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    private ConfigFetcher(Context context){
        // Holds the application context so the long-lived singleton does not keep a shorter-lived
        // context, such as an Activity, reachable.
        appContext = context.getApplicationContext();
    }

    public void requestConfig(final RequestListener<ConfigData> callback) {
        {
            final long startTime116 = System.currentTimeMillis();
            final String url = CommonParams.getBaseUrl() + configUrlSuffix;
            BaseRequest.builder(appContext).url(url)
                    .success(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            long startTime117 = System.currentTimeMillis();
                            // Parsing and notifying are kept in a separate method so this callback
                            // only adds the timing around them.
                            parseConfig(jsonObject);
                            long spendTime116 = System.currentTimeMillis() - startTime117;
                            if (spendTime116 > 1663733998236l) {
                                System.out.println(spendTime116 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }
                        public void parseConfig(JSONObject jsonObject) {
                            long startTime118 = System.currentTimeMillis();
                            // The org.json object is serialized to text and re-parsed by fastjson,
                            // which maps its fields onto ConfigData.
                            ConfigData configData = JSON.parseObject(jsonObject.toString(), ConfigData.class);
                            NetworkResultHelper.notifySuccess(callback, configData);
                            long spendTime117 = System.currentTimeMillis() - startTime118;
                            if (spendTime117 > 1663733998235l) {
                                System.out.println(spendTime117 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }
                    })
                    .fail(new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            long startTime119 = System.currentTimeMillis();
                            // Only the error's message string reaches the listener, not the
                            // VolleyError itself.
                            NetworkResultHelper.notifyFail(callback, volleyError.getMessage());
                            long spendTime118 = System.currentTimeMillis() - startTime119;
                            if (spendTime118 > 1663733998235l) {
                                System.out.println(spendTime118 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }
                    }).method(0)
                    .build().request();
            // Covers building the request and calling request(); the work done inside the
            // callbacks is timed separately.
            long spendTime119 = System.currentTimeMillis() - startTime116;
            if (spendTime119 > 1663733998236l) {
                System.out.println(spendTime119 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

}
