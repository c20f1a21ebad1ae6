package com.telmeno.core.contentsdk.base.info;

/**
 * 资讯流的监听器，除加载结果外还能收到百度资讯流里的点击与曝光事件（默认不处理）
 */
public interface AdEventListener extends ContentInfoCallback {

    /**
     * 广告被点击
     */
    default void a() {
    }

    /**
     * 内容加载失败
     */
    default void a(String errorMsg) {
    }

    /**
     * 内容被点击
     */
    default void b() {
    }

    /**
     * 广告曝光
     */
    default void b(String impression) {
    }

    /**
     * 内容曝光
     */
    default void c(String impression) {
    }
}
