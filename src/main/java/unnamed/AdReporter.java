/*
 * Builds ad and ad-event statistics payloads and sends them to the app's reporting channels.
 * Public static report methods copy fields from a StatisticsAdBean or AdEventBean into an org.json
 * JSONObject. Most of them go through the shared helpers putAdFields, putPositionFields,
 * putLimitFields and putEventData. Each payload then passes to the lazily created singleton. There
 * buildEventPayload adds the base map of device and app parameters, captured once, plus per-event
 * network, city and timestamp values. postEvent hands the result to VipGiftManager2, and
 * postEventWithUpload also forwards two specific event names to ThirdPartyStatistics.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.AdEventBean;
import com.telmeno.core.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.CoreUtils;
import com.telmeno.core.sensorsdata.SensorsDataUtil;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points share one private instance obtained through getInstance, because only the
 * instance holds baseParams, which every payload starts from.
 */
public class AdReporter {
    /**
     * Tag used for every AppLogger.debug call in this class, covering the debug dumps in
     * reportAdResult and buildEventPayload. It is public and mutable, so other code may read or
     * replace it.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Error code to message table filled by the static initializer and read only by
     * matchesErrorCode. A value may hold several messages joined by a separator, or no message at
     * all.
     */
    private static final Map<Integer, String> codeMessages;
    /**
     * Device and app parameters computed once in the constructor and wrapped unmodifiable by
     * buildBaseParams. Every payload copies them first, so per-event values can be layered on top
     * without touching this shared map.
     */
    private final Map<String, Object> baseParams;



    /**
     * Runs once, when InstanceHolder is first initialised. The Context from AdCoreConfig must
     * therefore already be available by the time the first report is made, because buildBaseParams
     * reads package, display and device data from it.
     */
    private AdReporter() {
        baseParams = buildBaseParams();
    }

    /**
     * Returns the holder's single instance. The first call triggers class initialisation of
     * InstanceHolder, which the JVM performs once and thread-safely, so concurrent first reports
     * still build baseParams only once.
     */
    private static AdReporter getInstance() {
        long timeStamp = System.currentTimeMillis();
        AdReporter instance = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Forwards to CoreUtils.getDeviceId and returns its value unchanged. Nothing else in this
     * class calls it.
     */
    public static String getDeviceId() {
        long timeStamp = System.currentTimeMillis();
        String string = CoreUtils.getDeviceId();
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Reports an arbitrary statistics bean under a fixed decoded event name with third-party
     * upload. The bean must be non-null, since its runtime class is read to build the field
     * filter.
     */
    public static void reportBean(BaseStatisticsBean baseStatisticsBean) {
        long timeStamp = System.currentTimeMillis();
        // fastjson serialises only the fields JsonFieldFilter lets through for the bean's own
        // runtime class. The text is then re-parsed into an org.json object, the type the posting
        // path expects.
        String jsonString = JSON.toJSONString(baseStatisticsBean,
                new JsonFieldFilter(baseStatisticsBean.getClass()), new SerializerFeature[0]);
        try {
            // If the serialised text cannot be parsed, the stack trace is printed and no event is
            // sent.
            JSONObject jsonObject = new JSONObject(jsonString);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAd(StatisticsAdBean statisticsAdBean) {
        long timeStamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an ad request with a minimal field set: position id, session id, and the current
     * global config and statistics parameters. It does not go through putPositionFields, so names,
     * types and user IP/city are not included.
     */
    public static void reportAdRequest(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        JSONObject eventDataRequest = new JSONObject();
        try {
            eventDataRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
            eventDataRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            // The config and statistics parameters are read from their singletons at report time,
            // so the payload reflects the configuration current when the request is logged.
            eventDataRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigParam());
            eventDataRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getInstance().getStatisticsParam());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called outside the try block, so the bean's extra event data is merged and the event
        // posted even if one of the puts above failed.
        putEventData(eventDataRequest, adBean);
        getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventDataRequest);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports the outcome of fetching the ad strategy. It combines the position fields, the
     * strategy and module identifiers, the config result code and message, request timings and the
     * optional limit fields.
     */
    public static void reportAdStrategy(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        JSONObject eventDataStrategy = new JSONObject();
        try {
            // putPositionFields catches its own JSONException, so a failure there does not skip
            // the strategy fields that follow.
            putPositionFields(adBean, eventDataStrategy);
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultCode());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultMessage());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            eventDataStrategy.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            // Limit fields are added only when applyPositionConfig, or other code, has set them on
            // the bean.
            putLimitFields(eventDataStrategy, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like reportAdRequest, the merge and post happen after the try block, so a partly filled
        // object is still sent.
        putEventData(eventDataStrategy, adBean);
        getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventDataStrategy);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports a fill result with the widest field set in the class: placement and source ids, eCPM
     * values, request counts, priority and weight. It also includes the cached and current
     * placement comparison fields and any limit fields.
     */
    public static void reportAdFill(StatisticsAdBean adBean, long adFillTake) {
        long timeStamp = System.currentTimeMillis();
        JSONObject eventDataFill = new JSONObject();

        try {
            putPositionFields(adBean, eventDataFill);
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillCount());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStratifyBestWaiting());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            // The fill duration comes from the caller's argument rather than from the bean, unlike
            // the other duration fields in this class.
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adFillTake);
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isUseLocalStg());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementId());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCacheSourceId());
            // A cached placement eCPM of -1.0 is treated as "not set", and the key is left out
            // rather than reported as -1.0. The current placement eCPM below follows the same
            // rule.
            if (adBean.getCachePlacementEcpm() != -1.0) {
                eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementEcpm());
            }
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementPriority());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementId());
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1.0) {
                eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementEcpm());
            }
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementPriority());
            // The cache duration is written only when it is positive, so a zero or negative value
            // leaves the key absent.
            if (adBean.getCacheTake() > 0L) {
                eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCacheTake());
            }
            eventDataFill.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitType());
            putLimitFields(eventDataFill, adBean);

            // Unlike reportAdRequest and reportAdStrategy, the merge and post sit inside the try
            // block. A JSONException from any put above therefore means no fill event is sent at
            // all.
            putEventData(eventDataFill, adBean);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventDataFill);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Adds the limit strategy and the limit ad-id and platform lists only when they hold
     * something. An empty string, a null list or an empty list leaves the corresponding key
     * absent.
     */
    private static void putLimitFields(JSONObject eventData, StatisticsAdBean adBean) throws JSONException {
        long timeStamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adBean.getLimitStg())) {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitStg());
        }
        // The list is put as the Java object the bean returns. How org.json represents it is left
        // to JSONObject.put.
        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
        }
        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Decides whether an error code and message pair is listed in codeMessages. It returns false
     * for any code not in the table. For a listed code it returns true when the stored message is
     * empty. Otherwise it compares errorMsg exactly, case-sensitively, with the stored message, or
     * with each separator-delimited piece of it.
     */
    private static boolean matchesErrorCode(int errorCode, String errorMsg) {
        long timeStamp = System.currentTimeMillis();
        // Codes absent from the table fall straight through to the final return false.
        if (codeMessages.containsKey(errorCode)) {
            String codeMessage = codeMessages.get(errorCode);
            // An empty stored message acts as a wildcard: any errorMsg, including null, matches
            // for that code.
            if (TextUtils.isEmpty(codeMessage)) {
                long elapsed = System.currentTimeMillis() - timeStamp;
                if (elapsed > 1663733998155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (codeMessage != null) {
                // A stored message without the separator must equal errorMsg as a whole. A stored
                // message with the separator is split, and errorMsg must equal one piece exactly.
                if (!codeMessage.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean equalsRe = codeMessage.equals(errorMsg);
                    long elapsed = System.currentTimeMillis() - timeStamp;
                    if (elapsed > 1663733998155L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return equalsRe;
                } else {
                    // Example: a stored value made of two messages joined by the separator matches
                    // an errorMsg equal to either message alone, but not one equal to the joined
                    // text.
                    String[] messages = codeMessage.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String message : messages) {
                        if (message.equals(errorMsg)) {
                            long elapsed = System.currentTimeMillis() - timeStamp;
                            if (elapsed > 1663733998155L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    /**
     * Merges the bean's optional extra event data into the payload being built, passing the bean's
     * object first and the payload second. When the bean carries no extra data, the payload is
     * left as it is.
     */
    private static void putEventData(JSONObject data, StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean.getEventDataJsonObject() != null) {
            // Called after the fixed fields have been set, just before posting, in every report
            // method that uses it.
            SensorsDataUtil.mergeJSONObject(adBean.getEventDataJsonObject(), data);
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports the result of an ad source request, but only under certain conditions. Nothing is
     * sent for a null bean, or when the bean is not flagged for source request upload. For the
     * decoded strategy type with a non-matching priority, the event is sent only when
     * matchesErrorCode accepts the code and message. Every other strategy type is always sent.
     */
    public static void reportAdResult(StatisticsAdBean adBean, int errorCode, String errorMsg) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Beans not flagged for source request upload never reach the reporting channel. In debug
        // builds their would-be payload is only logged under a decoded event label.
        if (!adBean.isSourceRequestUpload()) {
            // The debug dump builds the same fields as the upload path below, but skips the bean's
            // extra event data.
            if (AdCoreConfig.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putAdFields(adBean, jsonObject);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());

                    JSONObject eventReport = new JSONObject();
                    eventReport.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    eventReport.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                    AppLogger.debug(logTag, JsonUtils.formatJson(eventReport.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = null;
        // The bean's strategy type must be non-null here, because equals is called on it directly.
        if (adBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The decoded constant is on the left of equals, so a null priority simply takes the
            // else branch.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adBean.getPriority())) {

                // This priority only logs an info line and then falls through to the upload below.
                // It bypasses the error-code filter.
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else {
                // Results whose code and message are not listed in codeMessages are dropped for
                // this strategy type, and in debug builds only logged. The upload happens only for
                // listed combinations.
                if (!matchesErrorCode(errorCode, errorMsg)) {
                    if (AdCoreConfig.isDebug()) {
                        try {
                            jsonObject = new JSONObject();
                            putAdFields(adBean, jsonObject);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());

                            JSONObject eventReport = new JSONObject();
                            eventReport.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            eventReport.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                            AppLogger.debug(logTag, JsonUtils.formatJson(eventReport.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long elapsed = System.currentTimeMillis() - timeStamp;
                    if (elapsed > 1663733998155L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns before the upload block, so a filtered result produces no event at
                    // all.
                    return;
                }
            }
        }

        // Reached for strategy types other than the decoded one, for the bypass priority, and for
        // results that matchesErrorCode accepted.
        try {
            jsonObject = new JSONObject();
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            putEventData(jsonObject, adBean);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports request timing for an ad. It uses the common ad fields plus start time, finish time
     * and request duration, with no error information. A null bean is ignored.
     */
    public static void reportAdTiming(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            putEventData(jsonObject, adBean);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports a failed ad with the common fields, the timings and the error code. Unlike
     * reportAdResult, it carries no message and applies no filtering, so every call with a
     * non-null bean is sent.
     */
    public static void reportAdFailure(StatisticsAdBean adBean, int errorCode) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            putAdFields(adBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
                // The code is written last among the fixed fields. putEventData then merges the
                // bean's extra data into the same object.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            putEventData(jsonObject, adBean);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports an impression attempt. It covers the common fields, the given code and message,
     * impression type and order, timings, the ad pool position, impression duration, and today's
     * and total impression counts.
     */
    public static void reportAdImpression(StatisticsAdBean adBean, int erorrCode, String errorMsg) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), erorrCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            // The ad pool position id is included only when it is non-null. The click and
            // win-impression reports use the same rule.
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdImpressionTake());
            // An ad pool cached placement eCPM of -1.0 means "not set", and the key is left out.
            if (adBean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }
            // The impression counts are read from the bean as they are. This method does not
            // increment them.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());
            putEventData(jsonObject, adBean);
            // The same payload is posted under one decoded event name when the code is 200 and
            // under another for any other code. Both paths use third-party upload selection.
            if (erorrCode == 200) {
                getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } else {
                getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports the winning impression. It carries the same fields as reportAdImpression without the
     * code, message and impression counts, and it uses the win-specific ad pool eCPM.
     */
    public static void reportAdWinImpression(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            putAdFields(adBean, jsonObject);


            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdImpressionTake());
            // The win ad pool eCPM follows the -1.0 "not set" rule, and the key is omitted in that
            // case.
            if (adBean.getWinAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWinAdPoolCachePlacementEcpm());
            }
            putEventData(jsonObject, adBean);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports a click, with request count and type, timings, the optional ad pool position, click
     * duration and the install flag.
     */
    public static void reportAdClick(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            // The install flag is always written, whether true or false.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            putEventData(jsonObject, adBean);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds exactly the same fields as reportAdClick but posts them under a separately decoded
     * event name. Callers pick this method to classify the click, not to change the payload.
     */
    public static void reportAdInstallClick(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            putEventData(jsonObject, adBean);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports exposure with only the common ad fields and the bean's extra data. It needs no try
     * block, because putAdFields handles its own JSONException and putEventData declares none.
     */
    public static void reportAdExposure(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Render, play and load below follow this same minimal pattern and differ only in the
        // decoded event name.
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putEventData(jsonObject, adBean);
        getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Same minimal payload as reportAdExposure, posted under its own event name.
     */
    public static void reportAdRender(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putEventData(jsonObject, adBean);
        getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Same minimal payload as reportAdExposure, posted under its own event name.
     */
    public static void reportAdPlay(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putEventData(jsonObject, adBean);
        getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Same minimal payload as reportAdExposure, posted under its own event name.
     */
    public static void reportAdLoad(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putEventData(jsonObject, adBean);
        getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports a reward, with request count and type, timings and the reward duration taken from
     * the bean.
     */
    public static void reportAdReward(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            // Only the duration field differs from reportAdRewardClose and reportAdClose, which
            // otherwise build identical payloads.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            putEventData(jsonObject, adBean);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports the reward screen closing, with the same fields as reportAdReward except that the
     * duration comes from getAdRewardCloseTake.
     */
    public static void reportAdRewardClose(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardCloseTake());
            putEventData(jsonObject, adBean);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports the ad closing, with the same fields as reportAdReward except that the duration
     * comes from getAdCloseTake.
     */
    public static void reportAdClose(StatisticsAdBean adBean) {
        long timeStamp = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - timeStamp;
            if (elapsed > 1663733998155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdCloseTake());
            putEventData(jsonObject, adBean);
            getInstance().postEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes position identity, type, limits, the current config and statistics parameters, load
     * mode, optional request ids and, when known, the user's IP and city. Every report built
     * through putAdFields also runs this, as do reportAdStrategy and reportAdFill directly.
     */
    private static void putPositionFields(StatisticsAdBean adBean, JSONObject jsonObject) {
        long timeStamp = System.currentTimeMillis();
        // JSONException is caught here rather than thrown, so a failed put stops only the
        // remaining position fields. The caller goes on adding its own fields.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosDbId());
            // When the bean has no virtual position id, the real position id and name are written
            // under the virtual keys instead. A virtual key is therefore always present, for
            // example holding the real id when the virtual id is empty.
            String vAdPosId = adBean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                vAdPosId = adBean.getAdPosId();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getvAdPosName());
            }
            // The real position name is written after the branch, so it is present in both cases
            // in addition to whatever name the branch wrote.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getEcpmLimit());
            // These global parameters are read fresh on each call rather than cached with
            // baseParams.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigParam());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getInstance().getStatisticsParam());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLoadMode());
            // The two request ids are written only when non-empty, so absent ids leave no key
            // instead of a null or empty value.
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementRequestId());
            }
            // IP and city come from the logged-in user info, when both the user service and its
            // result exist. Otherwise the keys are simply omitted and no error is raised.
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
                if (wxUserLoginResult != null) {
                    String currentIp = wxUserLoginResult.getCurrentIp();
                    String currentCity = wxUserLoginResult.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the field set shared by most ad reports. It first calls putPositionFields, then adds
     * source, placement, mediation, strategy and module identifiers, the optional creative and app
     * details, eCPM, style, mode, priority, weight, session ids, SDK and fill info, and the share
     * settings.
     */
    private static void putAdFields(StatisticsAdBean adBean, JSONObject jsonObject) {
        long timeStamp = System.currentTimeMillis();
        // Position fields are added first, so ad fields with the same key would replace them.
        putPositionFields(adBean, jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediation());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediationId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            // A best-waiting value of -1 means "not set" and is left out, so any other value is
            // written, including zero.
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            // Each optional text field is written only when non-empty, which keeps absent creative
            // or app details out of the payload instead of sending empty strings.
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAderIds());

            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppName());

            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdDesc());
            }

            // The promotion eCPM is a boxed value, so the key is written only when it is non-null.
            if (adBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);

            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdStyle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdMode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceSessionId());
            }
            // The SDK version code is paired with the name and written only when the name is
            // non-empty. A bean with a code but no name reports neither.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionName());
            }
            // Likewise, the fill type is written only together with a non-empty fill position.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
            }
            // The bean's own share flag is always reported. The global share ratio is added only
            // when sharing is globally open and a ratio is configured.
            boolean openFlag = AdConfigManager.isShareOpen();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isOpenShare());
            if (openFlag) {
                Double shareRatio = AdConfigManager.getShareRatio();
                if (shareRatio != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareRatio.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Copies limit settings from a position config onto the bean, where putLimitFields later reads
     * them. Both arguments must be non-null.
     */
    public static void applyPositionConfig(StatisticsAdBean adBean, PositionConfigBean config) {
        long timeStamp = System.currentTimeMillis();
        // A non-empty limit strategy is copied and sets limit type 7. Otherwise the limit type is
        // reset to 0, although any earlier limit strategy stays on the bean.
        if (!TextUtils.isEmpty(config.getLimitStg())) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getLimitStg());

            adBean.setLimitStg(config.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }
        // The ad-id and platform lists are copied only when non-empty. They are never cleared, so
        // a bean keeps lists set by an earlier call when the new config has none.
        if (config.getLimitAdId() != null && config.getLimitAdId().size() > 0) {
            // Only the list logs are limited to debug builds, while the limit strategy is logged
            // at info level in every build.
            if (AdCoreConfig.isDebug()) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config.getLimitAdId()));

            }
            adBean.setLimitAdId(config.getLimitAdId());
        }
        if (config.getLimitPlatform() != null && config.getLimitPlatform().size() > 0) {
            if (AdCoreConfig.isDebug()) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config.getLimitPlatform()));

            }
            adBean.setLimitPlatform(config.getLimitPlatform());
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Posts caller-built data under the given event name through postEvent, so it gets the base
     * parameters but never third-party upload.
     */
    public static void reportEvent(String eventName, JSONObject data) {
        long timeStamp = System.currentTimeMillis();
        getInstance().postEvent(eventName, data);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Produces the final event object. It starts from a copy of baseParams, adds network type,
     * city and a timestamp, merges in the caller's data, and then writes three values that take
     * precedence over anything the caller supplied under those keys.
     */
    private JSONObject buildEventPayload(String eventName, JSONObject jsonObject) throws JSONException {
        long timeStamp = System.currentTimeMillis();
        // Building a new JSONObject from the map keeps the per-event puts below from touching the
        // shared unmodifiable baseParams.
        JSONObject eventObject = new JSONObject(baseParams);
        String netName = NetworkTypeHelper.getNetworkTypeName(AdCoreConfig.getContext());
        eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netName);
        // The config service is looked up on every event, and the city is read from it at send
        // time.
        ISdkConfigService api = ServiceLocator.getService(ISdkConfigService.class);
        String city = api.getCity();
        eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // The timestamp is the java.sql.Timestamp string form of the current time, for example a
        // date and time with millisecond fraction, not epoch milliseconds.
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ts.toString());
        // Caller fields are merged after the base and per-event values, so they can overlay the
        // network, city and timestamp written above.
        SensorsDataUtil.mergeJSONObject(jsonObject, eventObject);

        // These puts come after the merge, so caller data can never override them. The first
        // records whether the network name equals a decoded value, the second repeats the network
        // name, and the third is always true.
        eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netName);
        eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // In debug builds the event is logged as a one-key object named after the event.
        if (AdCoreConfig.isDebug()) {
            JSONObject jsonObjectKeep = new JSONObject();
            // Event names with the decoded prefix log only the caller's raw data. All others log
            // the full payload, including the base parameters.
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObjectKeep.put(eventName, jsonObject);
            } else {
                jsonObjectKeep.put(eventName, eventObject);
            }
            AppLogger.debug(logTag, JsonUtils.formatJson(jsonObjectKeep.toString()));
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventObject;
    }


    /**
     * Reports an ad event with only the position id, position DB id and position id fields of the
     * event bean, posted without third-party upload.
     */
    public static void reportAdEvent(AdEventBean eventBean) {
        long timeStamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, the partly filled object is still posted, since the post happens after
        // the try block.
        getInstance().postEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports an ad event result, combining the shared event-bean fields with the result code and
     * message.
     */
    public static void reportAdEventResult(AdEventBean eventBean) {
        long timeStamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putEventBeanFields(eventBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getResultCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getResultMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports ad event timing, combining the shared event-bean fields with start time, finish time
     * and duration.
     */
    public static void reportAdEventTiming(AdEventBean eventBean) {
        long timeStamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putEventBeanFields(eventBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getStartTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getFinishTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getDuration());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Fills the fields shared by the event-result and event-timing reports. Unlike
     * putPositionFields, it lets JSONException propagate, so a failure stops here and the caller
     * posts whatever was written so far.
     */
    private static void putEventBeanFields(AdEventBean eventBean, JSONObject jsonObject) throws JSONException {
        long timeStamp = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdPosId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getPositionId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdPosDbId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdPosName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdPositionType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdPositionTypeName());
        // without a virtual position the real position id and name are reported instead
        if (TextUtils.isEmpty(eventBean.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdPosName());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getVAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getVAdPosName());
        }
        // Strategy and module fields follow the position fields, matching the order putAdFields
        // uses for ad beans.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getStgId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getStgName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getCrowdId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdModule());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getAdModuleName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBean.getStgType());
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static {
        // Each entry lists a code whose results reportAdResult uploads for the filtered strategy
        // type, together with the accepted message or messages for that code.
        codeMessages = new HashMap<>();
        codeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(200, "");
    }











    /**
     * Holds the singleton so that it is created on first use of getInstance, not when AdReporter
     * is loaded. The static codeMessages table can therefore exist before any Context-dependent
     * work.
     */
    static private class InstanceHolder {
        private static final AdReporter instance = new AdReporter();
    }



    /**
     * 构建基础参数
     */
    private Map<String, Object> buildBaseParams() {
        // Collects OS version, manufacturer, brand, model, app version, screen size, Android id,
        // product id and fixed constants into a map. The map is built once per process.
        long timeStamp = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A null OS release string is replaced by a decoded fallback, so the value is never null.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtil.getDeviceManufacturer());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtil.getDeviceManufacturer());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // A null or empty model gets a decoded fallback. Otherwise the model is trimmed of
        // surrounding whitespace.
        if (TextUtils.isEmpty(Build.MODEL)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }

        // If the package lookup fails, the exception is ignored and the version keys are simply
        // absent from every payload.
        try {
            PackageInfo packageInfo = AdCoreConfig.getContext().getPackageManager().getPackageInfo(AdCoreConfig.getContext().getPackageName(), 0);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {

        }
        // The display metrics serve as the default size and are the only size used if the window
        // manager path below throws.
        DisplayMetrics displayMetrics = AdCoreConfig.getContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            // 获取当前屏幕的方向
            WindowManager wm = (WindowManager) AdCoreConfig.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The rotation is passed on so SensorsDataUtil can orient the width and height values.
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();

            // getRealSize exists from API 17 onward and returns the full physical display size,
            // replacing the metrics-based values on those versions.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // Width and height are each computed from the same rotation, width and height triple.
            // Each value is put under two keys.
            map.put(StringDecoder.decode(new byte[]{9, 75, 91, 66, 86, 86, 91, 106, 71, 93, 73, 76, 80}, new byte[]{}), SensorsDataUtil.getScreenWidth(rotation, width, height));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtil.getScreenHeight(rotation, width, height));
            map.put(StringDecoder.decode(new byte[]{85, 85, 103, 67, 80, 65, 80, 80, 94, 107, 90, 81, 92, 68, 91}, new byte[]{}), SensorsDataUtil.getScreenWidth(rotation, width, height));
            map.put(StringDecoder.decode(new byte[]{85, 85, 103, 67, 80, 65, 80, 80, 94, 107, 69, 93, 81, 87, 91, 71}, new byte[]{}), SensorsDataUtil.getScreenHeight(rotation, width, height));

        } catch (Exception e) {
            // The fallback puts the unrotated width and height into the same set of keys without
            // any orientation adjustment.
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        // The Android id is included only when it is non-empty.
        String androidId = DeviceInfo.getAndroidId(AdCoreConfig.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        // The product id is read once here, so a later change in AdCoreConfig does not reach
        // events that are already being sent.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getProductId());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 22801);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wrapping the map unmodifiable protects the shared base parameters, since
        // buildEventPayload only copies from them.
        Map<String, Object> resultMap = Collections.unmodifiableMap(map);
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultMap;
    }



    /**
     * Builds the full payload and hands it to VipGiftManager2 only. A JSONException during
     * building is silently dropped, and nothing is sent.
     */
    public void postEvent(String eventName, JSONObject eventObject) {
        long timeStamp = System.currentTimeMillis();
        try {

            // The caller's object is passed in, but the object sent is the new combined payload.
            JSONObject jsonObject = buildEventPayload(eventName, eventObject);
            // VipGiftManager2 is obtained with the AdCoreConfig Context on each call.
            VipGiftManager2.getInstance(AdCoreConfig.getContext()).reportEvent(eventName, jsonObject);
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传第三方统计
     */
    public void postEventWithUpload(String eventName, JSONObject eventObject) {
        // Does the same as postEvent and then forwards the same combined payload to
        // ThirdPartyStatistics when the event name is one of two decoded names. A JSONException
        // while building skips both sends.
        long timeStamp = System.currentTimeMillis();
        try {
            JSONObject jsonObject = buildEventPayload(eventName, eventObject);
            VipGiftManager2.getInstance(AdCoreConfig.getContext()).reportEvent(eventName, jsonObject);
            // Only these two event names reach third-party upload. Every other name goes to
            // VipGiftManager2 alone, even though callers use this method.
            if (eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdCoreConfig.getContext(), eventName, jsonObject);
            }
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - timeStamp;
        if (elapsed > 1663733998155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }





















}
