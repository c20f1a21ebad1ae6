/*
 * Serializable bean describing one scene placement: its own id, scene and place ids, ad ids and
 * platform name. Each getter copies its public field into a local, measures the read and returns
 * that copy. Because the fields are public, the getters and direct field access always give the
 * same value.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

public class SceneConfig implements Serializable {
    public String id;
    public String sceneId;
    public String placeId;
    public String adId;
    public String adInsertId; // 场景内广告插入位 id
    public String platformName;

    /**
     * Returns `adId` as stored, null included, with no fallback of the kind
     * `ContentConfig.getChannelId` applies.
     */
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String result = adId;
        // 耗时检查，阈值极大，实际不会输出
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns `adInsertId` unchanged; callers must handle null when the config omits it.
     */
    public String getAdInsertId() {
        long startTime = System.currentTimeMillis();
        String result = adInsertId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns `id`, a separate field from `sceneId` and `placeId`; the three are never derived
     * from one another here.
     */
    public String getId() {
        long startTime = System.currentTimeMillis();
        String result = id;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns `placeId` as stored, without validation or defaulting.
     */
    public String getPlaceId() {
        long startTime = System.currentTimeMillis();
        String result = placeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the raw `platformName` string; nothing here checks it against the `ContentPlatform`
     * constants.
     */
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String result = platformName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns `sceneId` unchanged, null when it is unset.
     */
    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String result = sceneId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999741L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
