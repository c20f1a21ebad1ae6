/*
 * Single-method contract that every banner renderer implements to put an ad's creative into its
 * target view.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.BaseNativeAd;

/**
 * 把广告的大图、多图或视频视图渲染到样式的大图位置
 */
public interface BannerRender {

    void render(BaseNativeAd<?> nativeAd);
}
