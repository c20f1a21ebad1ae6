/*
 * Static helpers for the stats pipeline. createStat turns an event name and JSON content into an
 * unsent Stat stamped with the session id and current time. buildPayload wraps a list of such
 * Stats into one upload object. parseIds reads one string field from each item of a JSON array,
 * and createHandler starts a new HandlerThread per call and returns a Handler on its looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.CoreUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */
public final class StatUtils {

    /**
     * 构造上传内容
     *
     * @param statList 统计记录
     * @return JSONObject
     */
    public static JSONObject buildPayload(List<Stat> statList, long systemTime) {
        JSONObject payload = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // realTime is read once per payload, so each item's age, realTime minus its
            // statCacheTime, is measured from the same instant; for example, a stat cached at 1000
            // in a payload built at 4000 reports 3000.
            long realTime = TimeUtils.getCurrentTime();
            String appId = CoreUtils.getSessionId();
            for (Stat stat : statList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);

                // Null or empty content becomes an empty object; non-empty content must parse as
                // JSON, otherwise the JSONException ends the whole loop.
                String json = TextUtils.isEmpty(stat.content) ? "" : stat.content;
                JSONObject eventContent = TextUtils.isEmpty(json) ? new JSONObject() :
                        new JSONObject(json);
                // Each event's content gets the current session id, the caller's systemTime and
                // the stat's own session id added.
                eventContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
                eventContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), systemTime);
                eventContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventContent);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), realTime - stat.statCacheTime);
                array.put(jsonObject);
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (JSONException e) {
            log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // The array is only put after the loop completes, so any JSONException returns null
        // instead of a partial payload, while an empty statList still returns a payload with an
        // empty array.
        return payload.has(StringDecoder.decode(new byte[]{}, new byte[]{})) ? payload : null;
    }

    /**
     * 从 json 数组中解析出每一项的字符串字段
     */
    public static List<String> parseIds(JSONObject json) {
        // Returns null for null input, a missing array or an empty array, never an empty list.
        if (json == null) {
            return null;
        }
        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array == null || array.length() == 0) {
            return null;
        }
        List<String> ids = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // optString yields an empty string for an item that lacks the field, so the list keeps
            // one entry per array item.
            ids.add(array.optJSONObject(i)
                    .optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return ids;
    }

    /**
     * 创建后台工作线程
     */
    public static Handler createHandler(String handlerName) {
        return createHandler(handlerName, null);
    }

    public static Handler createHandler(String handlerName, Handler.Callback callback) {
        // getLooper waits until the started thread has prepared its looper, so the returned
        // Handler is usable immediately.
        HandlerThread thread = new HandlerThread(handlerName);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    /**
     * 创建上報数据
     *
     * @param eventName 事件名称
     * @param content   内容
     */
    public static Stat createStat(String eventName, JSONObject content) {
        Stat stat = new Stat();
        stat.sessionId = CoreUtils.getSessionId();
        stat.eventName = eventName;
        // Content is stored as JSON text, or as an empty string when null, which buildPayload
        // later parses back into an object; both upload flags start false.
        stat.content = content == null ? "" : content.toString();
        // buildPayload subtracts this cache time from its own current time to report the item's
        // age.
        stat.statCacheTime = TimeUtils.getCurrentTime();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        return stat;
    }

    public static void log(String msg) {
    }
}
