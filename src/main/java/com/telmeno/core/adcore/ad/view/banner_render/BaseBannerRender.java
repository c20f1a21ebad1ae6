/*
 * Shared helper that moves a view into a container at full width and content height.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.view.View;
import android.view.ViewGroup;

/**
 * 大图渲染的公共部分
 */
public abstract class BaseBannerRender implements BannerRender {

    /**
     * 把视图放进容器，先从原父容器移出
     */
    protected static void attach(ViewGroup container, View view) {
        // A view that still has a parent cannot be added elsewhere, because addView throws, so it
        // is detached from its old parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
