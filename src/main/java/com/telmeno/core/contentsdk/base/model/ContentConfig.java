/*
 * Holds one content position's configuration as a serializable bean whose public fields are read
 * and written by fastjson, with `JSONField` mapping the ad code ids to different JSON keys.
 * `getChannelId` turns the first channel id string into an int and falls back to 1090 for a
 * missing, empty or unparsable value. The session id is created on the first read through
 * `SdkReporter.generateUniqueId` and reused until `setSessionId` replaces it.
 */
package com.telmeno.core.contentsdk.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.SdkReporter;

import java.io.Serializable;
import java.util.List;

public class ContentConfig implements Serializable {
    public String adPosId;
    public String audienceId;
    public String contentPosId;
    public String contentPosName;

    /**
     * Only the first element is read by `getChannelId`, so later entries do not change the channel
     * used.
     */
    public List<String> channelIds;

    public String sourceId;
    public String stgId;
    public String promoteId;
    public String prdId;

    public String type;
    public String platform; // 平台，取值见 @ContentPlatform

    /**
     * Private so that reads go through `getSessionId`; storing null or an empty string here makes
     * the next read generate a fresh id.
     */
    private String sessionId; // 懒加载生成的唯一 id

    public String style;

    //穿山甲的广告代码位
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;
    /**
     * Each annotation, not the field name, decides the JSON key read and written, so a field can
     * be renamed without changing the wire format.
     */
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    /**
     * Returns 1090 when the list is null or empty, or when its first entry is null or empty; for
     * example, ["12","7"] gives 12.
     */
    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        if (channelIds == null || channelIds.isEmpty()) {
            // 耗时检查，阈值极大，实际不会输出
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999737L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        String channelIdStr = channelIds.get(0);
        if (TextUtils.isEmpty(channelIdStr)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999737L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }

        int channelId =  1090;
        try {
            // `parseInt` does not trim or accept overflow, so "abc", " 12" and "3000000000" all
            // throw here and leave 1090 in place.
            channelId = Integer.parseInt(channelIdStr);
        } catch (Exception e) {
            // ignore
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelId;
    }

    /**
     * A first call with no stored id saves the generated one, so every later call returns the same
     * value until it is replaced.
     */
    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = SdkReporter.generateUniqueId();
        }

        String result = sessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Accepts any value unchanged; a null or empty id here means the next `getSessionId` creates a
     * new one.
     */
    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        this.sessionId = sessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
