/*
 * Creates the INativeAdRender that matches a style code for a given container and native ad.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.BaseNativeAd;

public interface INativeAdRenderFactory {
    INativeAdRender getNativeAdRender(int style, Context context, ViewGroup container, BaseNativeAd<?> nativeAd);
}
