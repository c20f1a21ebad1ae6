/*
 * Reports a "not interested" action on a feed item to the server. dislike builds a signed
 * form-encoded parameter map through buildDislikeParams, enqueues an asynchronous request and
 * turns the reply into a BaseResponse for the caller's callback. Server-level failures, unparsable
 * replies and transport errors all arrive through callback.onError. Only server-level failures
 * carry the parsed response. The callback may be null, in which case the outcome is dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerTime;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述 点击不感兴趣后上报
 */
public class DislikeRequest {

    /**
     * Returns at once because the request is queued; the outcome reaches callback later, on the
     * network layer's callback path.
     */
    public static void dislike(String category, String adId, String itemId, DislikeWord dislikeWord,
            final ResultCallback<BaseResponse<Object>> callback) {
        NetworkClient.createHelper().url(ApiUrls.getDislikeUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .addParams(buildDislikeParams(category, adId, itemId, dislikeWord))
                .enqueue(new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(NetCall call, NetResponse<String> response) {
                        try {
                            // Any exception from building or parsing the JSON falls to the catch
                            // below and is reported as code -2, with the message ErrorMessages
                            // gives for that code.
                            JSONObject writer = JSON.build(response.data);
                            BaseResponse<Object> res = new BaseResponse<>();
                            res.parse(writer);

                            if (res.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(res);
                                }
                            } else {
                                int code = res.getCode();
                                String message = res.getMessage();
                                // When the server sends an error code without text, the message is
                                // looked up from the code instead, so the callback gets a locally
                                // mapped message.
                                if (TextUtils.isEmpty(message)) {
                                    message = ErrorMessages.getErrorMessage(code);
                                }
                                if (callback != null) {
                                    callback.onError(code, message, res);
                                }
                            }
                        } catch (Throwable th) {
                            if (callback != null) {
                                callback.onError(-2,
                                        ErrorMessages.getErrorMessage(-2), null);
                            }
                        }
                    }

                    @Override
                    public void onError(NetCall call, int code, String message, Throwable th) {
                        if (callback != null) {
                            // Transport failures pass the network layer's code and message through
                            // unchanged, with no response object.
                            callback.onError(code, message, null);
                        }
                    }
                });
    }

    /**
     * Builds the form fields for the dislike call, combining the item fields with the nonce,
     * server-time timestamp and signature that the server uses to check the request.
     */
    private static Map<String, String> buildDislikeParams(String category, String adId, String itemId,
            DislikeWord dislikeWord) {
        Map<String, String> params = new HashMap<>();
        String action = "dislike";
        params.put("action", action);
        params.put("category", category);
        params.put("type", "1");
        // This local-clock value is overwritten further down by the server-clock timestamp,
        // because the map keeps one value per key; the timestamp that is sent is therefore the one
        // covered by the signature.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("item_id", itemId);

        // filter_words is sent only when a dislike word was chosen; a null dislikeWord leaves the
        // key out.
        if (dislikeWord != null) {
            params.put("filter_words", dislikeWord.getFilterWords());
        }

        // The signature covers the nonce, the secure key and the server time in seconds, and the
        // nonce and timestamp are sent as well. For example, a server time of 12345678 ms gives ts
        // "12345".
        String nonce = SignUtils.createNonce();
        String ts = String.valueOf(ServerTime.getInstance().getTimeMillis() / 1000);
        String signature = SignUtils.sign(
                new String[]{nonce, DevInfo.sSecureKey, ts});

        params.put("sdk_version", "3.6.0.0");
        params.put("nonce", nonce);
        params.put("timestamp", ts);
        params.put("signature", signature);
        params.put("partner", PartnerHelper.getPartner(""));
        params.put("access_token", TokenManager.getInstance().getAccessToken());

        return params;
    }
}
