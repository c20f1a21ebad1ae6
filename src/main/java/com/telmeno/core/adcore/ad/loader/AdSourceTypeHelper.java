/*
 * Classifies a loader as reward video when it reports isVideo and as feed otherwise, so a null
 * loader also counts as feed.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 没有声明展示形式的加载器按是否视频广告归类
 */
public final class AdSourceTypeHelper {

    private AdSourceTypeHelper() {
    }

    public static AdSourceType getAdSourceType(AdLoader loader) {
        return loader != null && loader.isVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.FEED;
    }
}
