/*
 * Asks a short-link service to shorten a URL. requestShortUrl sends the three fields from
 * buildShortUrlParams, and parseShortUrlResponse turns the reply's code, message, now and data
 * array into a ShortUrlResponse with one Item per entry. Unlike the other requests, it sends no
 * signature, salt or token and treats only code 0 as success. Results and failures reach the
 * optional callback.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 短链请求
 */
public class ShortUrlRequest {

    public static void requestShortUrl(String longUrl, final ResultCallback<ShortUrlResponse> callback) {
        NetworkClient.createHelper().url(ApiUrls.getShortUrlApi())
                .addParams(buildShortUrlParams(longUrl))
                .enqueue(new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(NetCall call, NetResponse<String> response) {
                        try {
                            JSONObject obj = JSON.build(response.data);
                            ShortUrlResponse res = parseShortUrlResponse(obj);

                            // Success means code is exactly 0. A reply without a code parses as -1
                            // and takes the error branch. The server message is passed through
                            // without a fallback lookup, so it may be empty.
                            if (res.getCode() == 0) {
                                if (callback != null) {
                                    callback.onSuccess(res);
                                }
                            } else {
                                int code = res.getCode();
                                String message = res.getMessage();
                                if (callback != null) {
                                    callback.onError(code, message, res);
                                }
                            }
                        } catch (Throwable th) {
                            // Exceptions thrown while building or parsing the reply are reported
                            // as code -2 with its mapped message.
                            if (callback != null) {
                                callback.onError(-2,
                                        ErrorMessages.getErrorMessage(-2), null);
                            }
                        }
                    }

                    @Override
                    public void onError(NetCall call, int code, String message,
                            Throwable th) {
                        if (callback != null) {
                            callback.onError(code, message, null);
                        }
                    }
                });
    }

    private static Map<String, String> buildShortUrlParams(String longUrl) {
        Map<String, String> params = new HashMap<>();

        // The long URL goes in targets; persist and belong are the same fixed values on every
        // request.
        params.put("targets", longUrl);
        params.put("persist", "0");
        params.put("belong", "open_news_sdk");

        return params;
    }

    private static ShortUrlResponse parseShortUrlResponse(JSONObject json) {
        ShortUrlResponse shortUrl = new ShortUrlResponse();
        // A null json yields a response whose fields keep their defaults.
        if (json != null) {
            // The default -1 makes a reply with no code count as a failure.
            int code = JSON.getInt(json, "code", -1);
            shortUrl.setCode(code);

            String message = JSON.getString(json, "message");
            shortUrl.setMessage(message);

            long now = JSON.getLong(json, "now");
            shortUrl.setNow(now);

            JSONArray array = JSON.getJsonArray(json, "data");
            // An absent or empty array leaves data unset rather than setting an empty list.
            if (array != null) {
                int len = array.length();
                if (len != 0) {
                    List<ShortUrlResponse.Item> dataList = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        // A malformed entry is skipped on its own and the remaining entries still
                        // parse.
                        try {
                            JSONObject obj = array.getJSONObject(i);
                            if (obj != null) {
                                ShortUrlResponse.Item item = new ShortUrlResponse.Item();
                                String shortUrlVal = JSON.getString(obj, "short_url");
                                item.setShortUrl(shortUrlVal);

                                String status = JSON.getString(obj, "status");
                                item.setStatus(status);

                                String target = JSON.getString(obj, "target");
                                item.setTarget(target);

                                dataList.add(item);
                            }
                        } catch (JSONException e) {
                            // ignore
                        }
                    }
                    shortUrl.setData(dataList);
                }
            }

            now = JSON.getLong(json, "now");
            shortUrl.setNow(now);
        }
        return shortUrl;
    }
}
