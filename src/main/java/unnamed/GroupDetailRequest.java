/*
 * Requests the detail record of one content group. requestGroupDetail sends a signed form built by
 * buildGroupDetailParams. On reply, parseGroupDetail reads the common response fields and stores
 * the raw "data" JSON object as the payload. Success and server errors go to the callback's
 * matching method, while parse exceptions and transport failures go to onError without a response.
 * A null callback discards the outcome.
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
 * 描述 详情接口
 */
public class GroupDetailRequest {

    public static void requestGroupDetail(String category, long groupId,
            final ResultCallback<GroupDetailResponse> callback) {
        NetworkClient.createHelper().url(ApiUrls.getGroupDetailUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .addParams(buildGroupDetailParams(category, groupId))
                .enqueue(new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(NetCall call, NetResponse<String> response) {
                        try {
                            JSONObject writer = JSON.build(response.data);
                            // Exceptions thrown while building or parsing fall to the catch and
                            // are reported as code -2.
                            GroupDetailResponse res = parseGroupDetail(writer);

                            if (res.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(res);
                                }
                            } else {
                                int code = res.getCode();
                                String message = res.getMessage();
                                // A missing server message falls back to the text mapped from the
                                // code.
                                if (TextUtils.isEmpty(message)) {
                                    message = ErrorMessages.getErrorMessage(code);
                                }
                                if (callback != null) {
                                    callback.onError(code, message, res);
                                }
                            }
                        } catch (Throwable th) {
                            if (callback != null) {
                                callback.onError(-2, ErrorMessages
                                                .getErrorMessage(-2),
                                        null);
                            }
                        }
                    }

                    @Override
                    public void onError(NetCall call, int code, String message, Throwable th) {
                        if (callback != null) {
                            // Transport failures carry the network layer's code and message and no
                            // response.
                            callback.onError(code, message, null);
                        }
                    }
                });
    }

    /**
     * Parses the common fields first, then attaches the data object.
     */
    private static GroupDetailResponse parseGroupDetail(JSONObject writer) {
        GroupDetailResponse res = new GroupDetailResponse();
        res.parse(writer);
        // The payload is kept as an unparsed JSONObject; readers take fields from it themselves.
        JSONObject data = JSON.getJsonObject(writer, "data");
        ((BaseResponse) res).setData(data);
        return res;
    }

    private static Map<String, String> buildGroupDetailParams(String category, long groupId) {
        // The nonce and server-time seconds are signed together with the secure key, and both are
        // sent alongside the signature.
        String nonce = SignUtils.createNonce();
        String ts = String.valueOf(ServerTime.getInstance().getTimeMillis() / 1000);
        String signature = SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, ts});

        Map<String, String> params = new HashMap<>();

        params.put("sdk_version", "3.6.0.0");
        params.put("nonce", nonce);
        params.put("timestamp", ts);
        params.put("signature", signature);
        params.put("partner", PartnerHelper.getPartner(category));
        params.put("access_token", TokenManager.getInstance().getAccessToken());
        // gid is the decimal form of groupId, e.g. 6843 becomes "6843".
        params.put("gid", String.valueOf(groupId));
        params.put("category", category);

        return params;
    }
}
