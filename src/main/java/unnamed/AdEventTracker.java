/*
 * Turns ad callbacks into analytics uploads through one instance shared by the whole process. Each
 * public report method tags its call with an operation code from 0 to 5 and reaches buildEvent,
 * either directly or through sendEvent. buildEvent puts together one JSONObject from the scene,
 * position, ad id, optional SceneAdRequest source, caller data, city and the configured show and
 * click counts. uploadEvent then picks an event name from the operation code, lifts one nested
 * object into the top level and passes the result to ThirdPartyStatistics. fetchRemoteData
 * forwards separately to the shared AdEventRequest, with static logging callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker {
    private Context appContext;
    private AdEventRequest eventRequest;
    /**
     * Volatile, so a thread that sees a non-null instance also sees the fields the constructor
     * set. The double-checked locking in getInstance needs this.
     */
    private static volatile AdEventTracker instance;

    // 私有化构造器
    private AdEventTracker(Context context) {
        // Only the application context is kept, so the singleton does not hold on to whichever
        // Activity or Service first asked for it.
        this.appContext = context.getApplicationContext();
        this.eventRequest = new AdEventRequest(context.getApplicationContext());
    }

    // 使用DCL实现线程安全的单例
    public static AdEventTracker getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (AdEventTracker.class) {
                try {
                    if (instance == null) {
                        instance = new AdEventTracker(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1663733998394L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    // A failed construction is rethrown and instance stays null, so the next call
                    // tries again.
                    throw e;
                }
            }
        }
        // The field is read once into a local, so the value returned is the one this call checked.
        AdEventTracker result = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    // 上报广告展示
    public void reportAdShow(SceneAdRequest adRequest, String sceneId, String position, int eventType, Map<String, Object> eventData) {
        long currentTimeMillis = System.currentTimeMillis();
        // The scene comes from the request object. The caller's sceneId fills buildEvent's
        // position slot and position fills its adId slot. Operation code 0.
        sendEvent(adRequest.getSceneId(), sceneId, position, eventType, 0, adRequest, eventData);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报广告展示（带额外数据）
    public void reportAdShowWithExtras(SceneAdRequest adRequest, String sceneId, String position, int eventType, Map<String, Object> eventData, Map<String, Object> extraData) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same shifted argument order as reportAdShow, plus extraData. It calls buildEvent
        // directly because sendEvent has no extras parameter.
        buildEvent(adRequest.getSceneId(), sceneId, position, eventType, 0, adRequest, eventData, extraData);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报广告点击
    public void reportAdClick(SceneAdRequest adRequest, String sceneId, String position, int eventType, Map<String, Object> eventData) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same as reportAdShow except for operation code 1.
        sendEvent(adRequest.getSceneId(), sceneId, position, eventType, 1, adRequest, eventData);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报广告点击（带额外数据）
    public void reportAdClickWithExtras(SceneAdRequest adRequest, String sceneId, String position, int eventType, Map<String, Object> eventData, Map<String, Object> extraData) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same as reportAdShowWithExtras except for operation code 1.
        buildEvent(adRequest.getSceneId(), sceneId, position, eventType, 1, adRequest, eventData, extraData);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报广告请求
    public void reportAdRequest(String sceneId, String position, String adId, int eventType, Map<String, Object> eventData) {
        long currentTimeMillis = System.currentTimeMillis();
        // Arguments pass through unshifted and without a SceneAdRequest, so no source fields are
        // added. uploadEvent has no event name for code 2, so this event is built but never
        // uploaded.
        sendEvent(sceneId, position, adId, eventType, 2, null, eventData);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报广告填充成功
    public void reportAdFill(String sceneId, String position, String adId, int eventType, Map<String, Object> eventData) {
        long currentTimeMillis = System.currentTimeMillis();
        // Code 3. adRequest is null, so no source name or id is added.
        sendEvent(sceneId, position, adId, eventType, 3, null, eventData);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报广告填充失败
    public void reportAdFailure(String sceneId, String position, String adId, int eventType, Map<String, Object> eventData) {
        long currentTimeMillis = System.currentTimeMillis();
        // Code 4. Otherwise the same as reportAdFill.
        sendEvent(sceneId, position, adId, eventType, 4, null, eventData);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报广告加载事件
    public void reportAdLoad(String sceneId, String position, int eventType, Map<String, Object> eventData) {
        long currentTimeMillis = System.currentTimeMillis();
        // The position slot gets a fixed decoded value, and the caller's position goes into the
        // adId slot. Code 5.
        sendEvent(sceneId, StringDecoder.decode(new byte[]{},
                new byte[]{}), position, eventType, 5, null, eventData);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 发送事件
    private void sendEvent(String sceneId, String position, String adId, int eventType, int operationType, SceneAdRequest adRequest, Map<String, Object> eventData) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes null extraData, so buildEvent starts the city map from a new empty HashMap.
        buildEvent(sceneId, position, adId, eventType, operationType, adRequest, eventData, null);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 构建事件数据
    private void buildEvent(String sceneId, String position, String adId, int eventType, int operationType, SceneAdRequest adRequest, Map<String, Object> eventData, Map<String, Object> extraData) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject eventJson = new JSONObject();
        int sceneIdInt;

        try {
            // A non-numeric, empty or null scene id throws NumberFormatException and becomes -1.
            // For example, "12" gives 12 but "12a" gives -1.
            sceneIdInt = Integer.parseInt(sceneId);
        } catch (Exception e) {
            sceneIdInt = -1;
        }

        try {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneIdInt);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), operationType);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            // Event types of zero or below are sent as an empty string. An event type of 7 is sent
            // as "7".
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType > 0 ? String.valueOf(eventType) : "");
            // Which of two decoded values is stored depends only on whether position equals a
            // decoded constant. TextUtils.equals treats two nulls as equal.
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.equals(position, StringDecoder.decode(new byte[]{}, new byte[]{}))
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Only the show and click paths pass a SceneAdRequest, so source name and id appear
            // only on those events.
            if (adRequest != null) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getSourceName());
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getSourceId());
            }

            if (eventData != null) {
                // Caller entries are written after the fixed keys, so a caller key with the same
                // name replaces the earlier value.
                for (Map.Entry<String, Object> entry : eventData.entrySet()) {
                    eventJson.put(entry.getKey(), entry.getValue());
                }
            }

            // When extraData is given, the city entry goes into the caller's own map, not a copy.
            // An existing key with the same name is overwritten.
            Map<String, Object> cityData = extraData == null ? new HashMap<>() : extraData;
            cityData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceLocator.getService(ISdkConfigService.class).getCity());
            // The map, holding the city and any extras, becomes a nested object under one key.
            // uploadEvent may lift its entries back to the top level.
            JSONObject cityJson = new JSONObject(cityData);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityJson);

            ISdkConfigService configService = ServiceLocator.getService(ISdkConfigService.class);
            int showTimes = configService.getAdShowTimes(appContext);

            // A count of zero or less is left out rather than sent as 0. The same holds for clicks
            // below.
            if (showTimes > 0) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTimes);
            }

            int clickTimes = configService.getAdClickTimes(appContext);
            if (clickTimes > 0) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTimes);
            }
        } catch (JSONException e) {
            // A JSONException stops any further keys from being added. The partly filled object
            // still goes to uploadEvent below.
            e.printStackTrace();
        }

        uploadEvent(eventJson, operationType);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上传事件
    private void uploadEvent(JSONObject eventJson, int operationType) {
        long currentTimeMillis = System.currentTimeMillis();
        String eventName = "";
        // Codes 0, 1, 3, 4 and 5 get names. Code 2 and any other value leave eventName empty.
        switch (operationType) {
            case 0:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        // With no event name, nothing is uploaded.
        if (TextUtils.isEmpty(eventName)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1663733998394L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // If the value under the decoded key is a JSONObject, it is removed and each of its
        // entries is copied to the top level, replacing keys with the same name. Any other value
        // type leaves the JSON as built.
        JSONObject extraEventData = eventJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extraEventData != null) {
            eventJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = extraEventData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    eventJson.put(key, extraEventData.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The flattened object and the chosen event name go to the third-party statistics
        // uploader, together with the application context.
        ThirdPartyStatistics.getInstance().execUpload(appContext, eventName, eventJson);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 日志错误
    private static void logVolleyError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // Serves as the Volley error callback in fetchRemoteData. A null message is appended as
        // the text "null".
        AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 日志响应
    private static void logResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // Serves as the success callback for fetchRemoteData. It logs a fixed message and does not
        // read the response.
        AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 获取远程数据
    public void fetchRemoteData(int remoteData, String appVersion, String osVersion, String deviceId, String token) {
        long currentTimeMillis = System.currentTimeMillis();
        // Arguments map by position onto requestData: remoteData to materialId, appVersion to
        // materialType, osVersion to source, deviceId to param and token to key.
        eventRequest.requestData(remoteData, appVersion, osVersion, deviceId, token, AdEventTracker::logResponse, AdEventTracker::logVolleyError);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
