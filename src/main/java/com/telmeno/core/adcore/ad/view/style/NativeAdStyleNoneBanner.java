/*
 * Supplies the views for a native ad template that has no banner, finding each view by id inside
 * mAdContainer through BaseFeedRender. Each getter does a fresh findViewById on each call, so
 * results depend on the layout from getAdContainerLayout already being in the container. No banner
 * render is set and no banner ImageView exists. The banner container is mAdContainer itself rather
 * than a child view, and the description comes from the sub_title id. Binding ad data is left
 * entirely to the base class through setNativeDate.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseNativeAd;

/**
 * 内原生模版，没有banner
 */
public class NativeAdStyleNoneBanner extends BaseFeedRender {

    /**
     * Hands context and container to BaseFeedRender, whose mAdContainer is the root every getter
     * here searches or returns.
     */
    public NativeAdStyleNoneBanner(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Sets no banner render, unlike the lock style, so nothing in this class draws banner content.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Layout resource for this template; it must contain icon, title, ad_tag, btn, sub_title and
     * close_btn for the getters to find them.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int i = R.layout.ssdk_native_ad_style_no_banner;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Finds the icon image by id icon; null if the layout is missing or lacks it.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView obj = (ImageView) mAdContainer.findViewById(R.id.icon);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Finds the title text by id title in the container.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView obj = (TextView) mAdContainer.findViewById(R.id.title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Finds the small ad tag image by id ad_tag.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView obj = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Finds the button text by id btn; getClickView returns this same view.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView obj = (TextView) mAdContainer.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Reads the description from sub_title, not des, so a layout swap must keep that id or this
     * returns null.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView obj = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Only the button is the click target, so taps on other parts of the card are not routed
     * through this view.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View View = getBtnTV();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return View;
    }

    /**
     * Always null, since this template has no banner image.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the whole ad container, not a child, so any caller that puts banner views into it
     * adds them to the root of the ad itself.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container;
        container = mAdContainer;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Finds the close control by id close_btn as a plain View.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View obj = mAdContainer.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Only forwards to the base class, which does all data binding through the getters above;
     * overriding here adds no extra behaviour.
     */
    @Override
    public void setNativeDate(BaseNativeAd<?> advanceNativeExpressAd) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(advanceNativeExpressAd);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1663733998191L) {
            System.out.println((endTime - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
