/*
 * Supplies the views of a native ad layout with an image container, a tag, a description, a
 * button, a close control and a marquee to the BaseFeedRender superclass. The constructor looks up
 * the marquee once and styles it by topTagType, with its own color values for types 2 and 3. Every
 * other view is found by id in mAdContainer on each getter call. The title, icon and banner image
 * getters return null. setDisplayMarquee hands its flag to the superclass and then shows the
 * stored marquee view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewVisibilityUtils;

public class NativeAdStyle11 extends BaseFeedRender {

    /**
     * Set once in the constructor and never reassigned; stays null when the layout has no
     * adMarqueeView, and is cast to AdMarqueeView wherever marquee methods are needed.
     */
    private final View mAdMarqueeView;

    public NativeAdStyle11(Context context, ViewGroup adContainer, int topTagType) {
        super(context, adContainer);

        // Reading mAdContainer here relies on the superclass constructor having already assigned
        // it; a null container would throw NullPointerException at this line.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // Skips all marquee styling when the id is missing; the casts that follow throw
        // ClassCastException if the view found is not an AdMarqueeView.
        if (mAdMarqueeView != null) {
            // Marquee colors depend on the style type
            ((AdMarqueeView) mAdMarqueeView).setStyleType(topTagType);
            // With topTagType 2 the marquee gets two identical opaque colors; with 3 it gets a
            // pair of three-entry gradient arrays; with any other value, such as 0, setStyleType
            // is the only call made.
            if (topTagType == 2) {
                ((AdMarqueeView) mAdMarqueeView).setColors(new int[]{0xffffcc00, 0xffffcc00});
            } else if (topTagType == 3) {
                ((AdMarqueeView) mAdMarqueeView).setGradientColors(
                        new int[]{0xffff639f, 0xfff74dff, 0xff9471fd},
                        new int[]{0xffa4f4ab, 0xfff3ff32, 0xffffa85f});
            }
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int ssdk_native_ad_style_11 = R.layout.ssdk_native_ad_style_11;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_native_ad_style_11;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The same fl_ad_img id serves as the banner container, and the cast requires it to be a
        // ViewGroup.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // The renderer is built around whatever getBannerContainer returns when this runs,
        // including null if the container id is absent.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No title view in this style; ad text is supplied only through getDesTV.
        return null;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The tag image must be an ImageView or this cast throws.
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The tv_ad_title view is returned as the description, so the layout's title-named view
        // carries the description text here.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same tv_ad_btn id as getBtnTV, looked up directly, so clicks and the button text go
        // through a single view.
        View findViewById = mAdContainer.findViewById(R.id.tv_ad_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // No cast is applied, so the close control may be any view type; null if close_btn is
        // missing.
        View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setDisplayMarquee(displayMarquee);
        // showView is called on the marquee for both true and false; only the superclass receives
        // the flag.
        ViewVisibilityUtils.showView(mAdMarqueeView);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733998184L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
