/*
 * Fetches a page of feed content. requestFeed fills the feed URL template with count and channel
 * id, attaches the signed map from buildFeedParams plus device id, format and count fields, and
 * enqueues the request. The reply is parsed by FeedParser, the parse time is logged to PerfLogger,
 * and the result goes to the callback's success or error method. buildFeedParams reads device,
 * network, screen and app details on each call, so every request carries a fresh nonce and
 * server-time signature.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.AppUtils;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.ServerTime;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class FeedRequest {

    /**
     * refer is sent as root_gid only when it is positive. Returns at once; the callback, which may
     * be null, receives the outcome later.
     */
    public static void requestFeed(String category, long count, long channelId, long refer,
            final ResultCallback4<FeedResponse> callback) {
        // The feed URL is a format template; count and channelId fill its placeholders in that
        // order.
        String url = String.format(ApiUrls.getFeedUrl(), count, channelId);
        NetworkClient.createHelper().url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .addParams(buildFeedParams(category, refer))
                .addParam("device_id", DeviceUtils.getDeviceId())
                .addParam("format", "json")
                .addParam("count", "10")
                .enqueue(new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(NetCall call, NetResponse<String> response) {
                        try {
                            // The measured span covers both JSON building and FeedParser and uses
                            // elapsedRealtime, so wall-clock changes do not skew it. It is logged
                            // only when parsing does not throw.
                            long begin = SystemClock.elapsedRealtime();
                            JSONObject writer = JSON.build(response.data);

                            FeedResponse res = FeedParser.parse(writer);
                            long end = SystemClock.elapsedRealtime();
                            PerfLogger.log("FeedRsp", end - begin);

                            if (res.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(res);
                                }
                            } else {
                                int code = res.getCode();
                                String message = res.getMessage();
                                // An empty server message is replaced by the text ErrorMessages
                                // maps to the code.
                                if (TextUtils.isEmpty(message)) {
                                    message = ErrorMessages.getErrorMessage(code);
                                }
                                if (callback != null) {
                                    callback.onError(code, message, res);
                                }
                            }
                        } catch (Throwable th) {
                            // Parse or callback exceptions are reported as code -2 with its mapped
                            // message and no response.
                            if (callback != null) {
                                callback.onError(-2,
                                        ErrorMessages.getErrorMessage(-2), null);
                            }
                        }
                    }

                    @Override
                    public void onError(NetCall call, int code, String message, Throwable th) {
                        // Network-level failures forward the transport code and message unchanged.
                        if (callback != null) {
                            callback.onError(code, message, null);
                        }
                    }
                });
    }

    /**
     * The returned map is sent as form parameters through addParams, not as HTTP headers. It
     * combines the signing fields, identity fields and device and screen details.
     */
    private static Map<String, String> buildFeedParams(String category, long refer) {
        Map<String, String> headers = new HashMap<>();
        String deviceId = DeviceUtils.getDeviceId();
        String nonce = SignUtils.createNonce();
        String ts = String.valueOf(ServerTime.getInstance().getTimeMillis() / 1000);
        // Same signing scheme as the other requests: nonce, secure key and server-time seconds.
        // The nonce and timestamp are also sent so the server can recompute the signature.
        String signature = SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, ts});
        String accessToken = TokenManager.getInstance().getAccessToken();

        headers.put("sdk_version", "3.6.0.0");
        headers.put("vod_version", ServiceManager.getInstance().getService(VodService.class)
                .getVodVersion());
        headers.put("signature", signature);
        headers.put("timestamp", ts);
        headers.put("nonce", nonce);

        headers.put("partner", PartnerHelper.getPartner(category));
        headers.put("access_token", accessToken);

        headers.put("dt", DeviceUtils.getDeviceType());
        // Concatenating with "" turns the API level into a string, e.g. 30 becomes "30".
        headers.put("os_api", Build.VERSION.SDK_INT + "");
        headers.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        headers.put("uuid", deviceId);
        headers.put("openudid", DeviceUtils.getOpenUdid());
        headers.put("imsi", DeviceUtils.getImsi());
        headers.put("type", DeviceUtils.getClientType(InnerManager.getContext()) + "");
        headers.put("os", "Android");
        headers.put("os_version", DeviceUtils.getOsVersion());
        headers.put("device_brand", DeviceUtils.getBrand());
        headers.put("clientVersion", AppUtils.getVersionName());
        // Written as width*height, e.g. a 1080 by 2340 screen yields "1080*2340". The default
        // locale is passed, so the digits follow that locale's number formatting.
        headers.put("resolution",
                String.format(Locale.getDefault(), "%d*%d", ScreenUtils.getScreenWidth(InnerManager.getContext()),
                        ScreenUtils.getScreenHeight(InnerManager.getContext())));
        headers.put("category", category);

        // A non-positive refer leaves root_gid out of the request.
        if (refer > 0) {
            headers.put("root_gid", String.valueOf(refer));
        }

        return headers;
    }
}
