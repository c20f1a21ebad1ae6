/*
 * Carries the per-request options for one ad placement load. These are the container that banner,
 * feed and splash ads are added to, whether cached ads are tried first, the video tip text, the
 * Draw video button colors and the splash animation flag.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * 一次广告位请求的参数：展示容器、是否使用缓存、视频提示语、Draw 视频按钮颜色
 */
public class AdWorkerParams {

    /** 横幅、信息流、开屏广告放入的容器 */
    private ViewGroup bannerContainer;

    /** 先取缓存中的广告 */
    private boolean useCache;

    /** 视频广告播放时显示的提示语 */
    private String videoTips;

    /**
     * Colors for the Draw video button. It is null until assigned, so readers must handle null.
     */
    private int[] drawVideoBtnColors;

    /**
     * Text color for the Draw video button, 0 when never set.
     */
    private int drawVideoBtnTextColor;

    /** 穿山甲开屏点睛动画 */
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setForceCache(boolean forceCache) {
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }
}
