/*
 * Keeps a single process-wide push helper that holds an in-memory tag list and sends a one-time
 * registration request for an alias. getInstance creates the object on its first call; later calls
 * return that object and do not use their context. register logs the alias and returns early once
 * a request has been issued. Otherwise it hands the alias to JsonRequestManager with two static
 * callbacks that only log the JSON response or the Volley error.
 */
package com.syvetor.vipgift.push;

import android.content.Context;

import com.android.volley.VolleyError;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonRequestManager;

/**
 * 推送管理類
 *
 */
public class PushManager {

    private final String tag;
    private final boolean debugEnabled;
    /**
     * This flag is set only after requestJson returns without throwing, so a JSONException leaves
     * it false and a later call tries again. An error reported later through logError does not
     * clear it.
     */
    private boolean registered;
    private static PushManager instance;
    /**
     * Tags live only in memory, duplicates are kept, and removeTag drops only the first equal
     * entry.
     */
    private List<String> tags;

    private PushManager(Context context) {
        debugEnabled = DebugUtils.isDebug();
        tag = this.getClass().getSimpleName();
        tags = new ArrayList<>();
    }

    /**
     * 获取实例
     */
    public synchronized static PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    /**
     * 增加标签
     */
    public void addTag(String tag) {
        tags.add(tag);
    }

    /**
     * 是否包含该标签
     */
    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    /**
     * 删除标签
     */
    public void removeTag(String tag) {
        tags.remove(tag);
    }

    /**
     * 注册至推送平台，只执行一次
     */
    public void register(String alias) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + alias);
        try {
            if (registered) {
                return;
            }

            JsonRequestManager.getInstance().requestJson(alias, PushManager::logResponse, PushManager::logError);
            registered = true;
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * 打印响应日志
     */
    private static void logResponse(JSONObject response) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
    }

    /**
     * 打印错误日志
     */
    private static void logError(VolleyError error) {
        LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
    }

}
