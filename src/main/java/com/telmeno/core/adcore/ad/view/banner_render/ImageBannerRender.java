/*
 * Shows an ad's first image URL in one fixed ImageView, through the shared image loader with
 * default options.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.BaseNativeAd;
import unnamed.ImageLoaderConfig;

/**
 * 把广告的第一张图显示在一个 ImageView 里
 */
public class ImageBannerRender extends BaseBannerRender {

    private final ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(BaseNativeAd<?> nativeAd) {
        // A null ad or an empty URL list leaves the ImageView unchanged, so any earlier image
        // stays on screen.
        List<String> urls = nativeAd == null ? null : nativeAd.getImageUrls();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        ImageLoader.getInstance().displayImage(urls.get(0), imageView, ImageLoaderConfig.getDefaultOptions());
    }
}
