/*
 * Fills a container with an ad's main creative. If the ad supplies its own view, that view is
 * attached directly; otherwise the first image URL is loaded asynchronously into a new ImageView.
 * The constructor chosen gives either height adjustment or rounded corners, never both. The image
 * style is read at render time, and the loaded bitmap passes through the overridable tryAndShow.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import unnamed.BaseNativeAd;
import unnamed.ImageLoaderConfig;

/**
 * 渲染广告的大图位置：平台给了视图（视频、模板）时放入视图，否则加载第一张图。
 * 可以给图片圆角，图片样式见 {@link #setImageStyle(int)}。
 */
public class AdvancedBannerRender extends BaseBannerRender {

    /** 裁剪铺满 */
    public static final int IMAGE_STYLE_CROP = 0;
    /** 完整显示 */
    public static final int IMAGE_STYLE_FIT = 1;
    /** 宽度铺满，高度按图片比例 */
    public static final int IMAGE_STYLE_FIT_WIDTH = 2;

    private final ViewGroup container;

    private final boolean adjustHeight;

    /**
     * Null for the non-corner constructors, which makes clipCorners do nothing.
     */
    private final float[] radii;

    /**
     * Read when render creates its ImageView, so it must be set before render to take effect.
     */
    private int imageStyle = IMAGE_STYLE_CROP;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, false);
    }

    /**
     * @param adjustHeight 容器高度随图片
     */
    public AdvancedBannerRender(ViewGroup container, boolean adjustHeight) {
        this.container = container;
        this.adjustHeight = adjustHeight;
        this.radii = null;
    }

    public AdvancedBannerRender(ViewGroup container, int radius) {
        this(container, radius, radius, radius, radius);
    }

    /**
     * 四个角各自的圆角：左上、右上、右下、左下
     */
    public AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.container = container;
        this.adjustHeight = false;
        this.radii = new float[]{topLeft, topRight, bottomRight, bottomLeft};
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(BaseNativeAd<?> nativeAd) {
        if (container == null || nativeAd == null) {
            return;
        }
        // Clearing first means each render replaces whatever the previous render added.
        container.removeAllViews();
        View adView = nativeAd.getAdView();
        if (adView != null) {
            attach(container, adView);
            return;
        }
        List<String> urls = nativeAd.getImageUrls();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final ImageView imageView = new ImageView(container.getContext());
        // Only FIT shows the whole image; CROP and FIT_WIDTH both center-crop.
        imageView.setScaleType(imageStyle == IMAGE_STYLE_FIT ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        // adjustViewBounds together with the WRAP_CONTENT height from attach lets the height
        // follow the image ratio: a 1000x500 image in a 600px-wide container comes out about 300px
        // tall.
        imageView.setAdjustViewBounds(adjustHeight || imageStyle == IMAGE_STYLE_FIT_WIDTH);
        clipCorners(imageView);
        // Attached before the load starts so it holds the slot at once; the bitmap appears when
        // the loader calls back.
        attach(container, imageView);
        ImageLoader.getInstance().loadImage(urls.get(0), ImageLoaderConfig.getDefaultOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    tryAndShow(loadedImage, imageView);
                }
            }
        });
    }

    /**
     * 图片加载完成后显示
     */
    protected void tryAndShow(Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
    }

    private void clipCorners(View view) {
        if (radii == null) {
            return;
        }
        // The outline takes one radius, so the largest of the four is used for every rounded
        // corner: radii 4, 10, 0, 0 give 10 on both top corners.
        final float radius = Math.max(Math.max(radii[0], radii[1]), Math.max(radii[2], radii[3]));
        if (radius <= 0) {
            return;
        }
        // Zero on both bottom corners means only the top is meant to be rounded.
        final boolean topOnly = radii[2] == 0 && radii[3] == 0;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // 只有上面两个角圆角时，把下边延出视图外
                int extra = topOnly ? (int) radius : 0;
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight() + extra, radius);
            }
        });
        // Without clipToOutline the outline shapes only the shadow, not the drawn content.
        view.setClipToOutline(true);
    }
}
