/*
 * Loads a single ad through HdAdRequest and reports the outcome to an AdListener on the UI thread;
 * it also sends simple GET pings. loadAd reads one string field from the JSON response, parses it
 * into HdAdBean with fastjson, and treats a missing bean or an empty jump protocol as a failure.
 * On success the bean is wrapped in HudongAdData. Every failure, including network errors, goes
 * through notifyResult, which logs the message and then posts onAdFailed. One lazily created
 * instance holds the application context and the requester.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.telmeno.core.base.net.NetworkHelper;
import com.telmeno.core.common.HdAdBean;

import org.json.JSONObject;

public class HdAdLoader {
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed loader.
     */
    private static volatile HdAdLoader instance;
    private final HdAdRequest requester;
    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * Activity alive.
     */
    private Context appContext;

    private HdAdLoader(Context context) {
        this.appContext = context.getApplicationContext();
        requester = new HdAdRequest(appContext);
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static HdAdLoader getInstance(Context context) {
        long one = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (HdAdLoader.class) {
                    // The second check, made inside the lock, stops two threads that both saw null
                    // from each creating a loader.
                    if (instance == null) {
                        instance = new HdAdLoader(context);
                    }
                }
            }

            return instance;
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998090L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告
     *
     * @param url      请求参数
     * @param listener 广告回调事件
     */
    public void loadAd(String url, AdListener listener) {
        long one = System.currentTimeMillis();
        try {
            // Returns right after the request is issued; the result reaches the listener only
            // through the two callbacks below.
            requester.fetchAd(url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long one = System.currentTimeMillis();
                    try {
                        // optString returns an empty string when the field is absent, and fastjson
                        // parses empty text to null, so a missing field ends in the null-bean
                        // failure below.
                        String beanJson = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final HdAdBean bean = JSON.parseObject(beanJson, HdAdBean.class);
                        if (bean == null) {
                            notifyResult(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }

                        // A bean with no jump protocol counts as unusable and is reported as a
                        // failure, the same way as a missing bean.
                        if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                            notifyResult(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }

                        // With a null listener, a successful ad is parsed and then dropped with no
                        // callback. Otherwise the result is posted to the UI thread, so the
                        // listener may touch views directly.
                        if (listener != null) {
                            // 回调加载完成
                            ThreadUtils2.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    long one = System.currentTimeMillis();
                                    try {
                                        // 组装HudongAdData
                                        HudongAdData adData = new HudongAdData(bean, listener);
                                        // HudongAdData receives the same listener that is told
                                        // about the load here.
                                        listener.onAdLoaded(adData);
                                    } finally {
                                        long three = System.currentTimeMillis();
                                        if (three-one > 1663733998089L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            });
                        }
                    } finally {
                        long three = System.currentTimeMillis();
                        if (three-one > 1663733998090L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long one = System.currentTimeMillis();
                    try {
                        // error.getMessage() may be null; it is logged and passed to onAdFailed as
                        // is.
                        notifyResult(listener, error.getMessage());
                    } finally {
                        long three = System.currentTimeMillis();
                        if (three-one > 1663733998090L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998090L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载错误统一回调
     *
     * @param errorMessage 错误描述
     */
    private void notifyResult(AdListener listener, String errorMessage) {
        long one = System.currentTimeMillis();
        try {
            // Logging happens on the calling thread and before the null-listener check, so every
            // failure is logged even when no listener is present.
            AppLogger.info(null, errorMessage);
            // 错误回调
            if (listener == null) return;
            // The callback is posted, not called directly, so onAdFailed runs after this method
            // returns.
            ThreadUtils2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long one = System.currentTimeMillis();
                    try {
                        listener.onAdFailed(errorMessage);
                    } finally {
                        long three = System.currentTimeMillis();
                        if (three-one > 1663733998090L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998091L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fire-and-forget GET. A null or empty URL is ignored, and the result is only logged, never
     * reported back to the caller.
     */
    public void pingUrl(String url) {
        long one = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(url)) return;
            // Sends the request on NetworkHelper's shared queue with the URL used exactly as
            // given, so none of HdAdRequest's getUrl handling applies.
            NetworkHelper.getRequestQueue(appContext).add(new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long one = System.currentTimeMillis();
                    try {
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long three = System.currentTimeMillis();
                        if (three-one > 1663733998090L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long one = System.currentTimeMillis();
                    try {
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    } finally {
                        long three = System.currentTimeMillis();
                        if (three-one > 1663733998090L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }));

        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998091L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
