/*
 * Contract for a feed ad style. A layout resource becomes a root container, and accessors return
 * the controls inside it. Switches control height, the download guide and the marquee, and
 * setNativeDate fills the controls from an ad.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseNativeAd;

/**
 * 信息流（自渲染）广告的样式：布局和布局里的各个控件，setNativeDate 把广告数据填进去
 */
public interface INativeAdRender {

    /** 样式布局 */
    int getAdContainerLayout();

    /** 由样式布局生成的根容器 */
    <T extends ViewGroup> T getAdContainer();

    Context getContext();

    TextView getAdTitleTV();

    ImageView getAdTagIV();

    TextView getBtnTV();

    TextView getDesTV();

    /** 点击区域 */
    View getClickView();

    /**
     * Implementations may return null, as NativeAdStyle29 does, when the creative is rendered into
     * getBannerContainer instead.
     */
    ImageView getBannerIV();

    ImageView getIconIV();

    /** 大图或视频的容器 */
    ViewGroup getBannerContainer();

    View getCloseBtn();

    void setWrapHeight(boolean wrapHeight);

    void setEnableDownloadGuide(boolean enable);

    void setDisplayMarquee(boolean display);

    void setNativeDate(BaseNativeAd<?> ad);
}
