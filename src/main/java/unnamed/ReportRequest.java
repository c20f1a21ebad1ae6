/*
 * Submits a content report for a group. submitReport sends the reporter's form fields, built and
 * signed by buildReportParams. parseReportResponse reads the reply's ret, msg and req_id into a
 * ReportResponse, taking these top-level keys directly instead of going through BaseResponse
 * parsing. Success is decided by ReportResponse.isSuccess on the code taken from ret, and every
 * outcome reaches the optional callback.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerTime;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述 举报申请
 */
public class ReportRequest {

    /**
     * Each text argument is put into the form unchanged; nothing is validated here before sending.
     */
    public static void submitReport(String category, int reportType, long groupId, String content,
            String evidence, String reporter, String reportMobile, String reportEmail,
            final ResultCallback4<ReportResponse> callback) {
        NetworkClient.createHelper().url(ApiUrls.getReportUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .addParams(buildReportParams(category, reportType, groupId, content, evidence, reporter,
                        reportMobile, reportEmail))
                .enqueue(new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(NetCall call, NetResponse<String> response) {
                        try {
                            JSONObject writer = JSON.build(response.data);
                            // Any exception while building or parsing the reply ends in the catch
                            // and is reported as code -2.
                            ReportResponse res = parseReportResponse(writer);

                            if (res.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(res);
                                }
                            } else {
                                int code = res.getCode();
                                String message = res.getMessage();
                                // An empty msg is replaced by the mapped text for the code.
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
                        // Transport failures forward the network code and message with no
                        // response.
                        if (callback != null) {
                            callback.onError(code, message, null);
                        }
                    }
                });
    }

    /**
     * Builds the report form: the reporter-supplied fields, fixed constants, identity fields and
     * the signing trio.
     */
    private static Map<String, String> buildReportParams(String category, int reportType,
            long groupId, String content, String evidence, String reporter, String reportMobile,
            String reportEmail) {
        Map<String, String> params = new HashMap<>();

        // The signature is computed over the nonce, the secure key and the server-time seconds;
        // the nonce and timestamp are sent with it.
        String nonce = SignUtils.createNonce();
        String ts = String.valueOf(ServerTime.getInstance().getTimeMillis() / 1000);
        String signature = SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, ts});
        String accessToken = TokenManager.getInstance().getAccessToken();

        // The constant codes and the empty strings below are sent unchanged with every report.
        params.put("source", "2208");
        params.put("report_type", String.valueOf(reportType));
        params.put("group_id", String.valueOf(groupId));
        params.put("content_type", "608");
        params.put("report_form", "");
        params.put("reason", content);
        params.put("evidence_urls", evidence);
        params.put("name", reporter);
        params.put("phone", reportMobile);
        params.put("mail", reportEmail);
        params.put("app_name", "");
        params.put("ouid", "");
        params.put("partner", PartnerHelper.getPartner(category));
        params.put("user_id", "");
        params.put("access_token", accessToken);
        params.put("platform_id", "1");
        params.put("os_version", DeviceUtils.getOsVersion());
        params.put("channel", "");

        // install_id and os_version come from DeviceUtils at the moment the form is built.
        params.put("install_id", DeviceUtils.getInstallId());
        params.put("timestamp", ts);
        params.put("signature", signature);
        params.put("nonce", nonce);

        params.put("category", category);

        return params;
    }

    /**
     * Keeps only ret as the code, msg as the message and req_id as the request id; other keys in
     * the reply are ignored.
     */
    private static ReportResponse parseReportResponse(JSONObject json) {
        ReportResponse result = new ReportResponse();
        int code = JSON.getInt(json, "ret");
        result.setCode(code);

        String msg = JSON.getString(json, "msg");
        result.setMessage(msg);

        String reqId = JSON.getString(json, "req_id");
        result.setReqId(reqId);

        return result;
    }
}
