package com.telmeno.core.contentsdk.base.info;

/**
 * 资讯流的监听器，除加载结果外还能收到百度资讯流里的点击与曝光事件（默认不处理）
 */
public interface AdEventListener extends ContentInfoCallback {

    /**
     * 广告被点击
     */
    default void onAdClick() {
    }

    /**
     * 内容加载失败
     */
    default void onLoadError(String errorMsg) {
    }

    /**
     * 内容被点击
     */
    default void onContentClick() {
    }

    /**
     * 广告曝光
     */
    default void onAdImpression(String impression) {
    }

    /**
     * 内容曝光
     */
    default void onContentImpression(String impression) {
    }
}
