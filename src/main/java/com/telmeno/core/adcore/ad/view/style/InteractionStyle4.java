/*
 * Binds one ad layout to the base interaction renderer. Each getter looks up a child of
 * mAdContainer by ID on every call and returns null when the layout lacks that ID, and
 * getAdContainerLayout names the layout those IDs must live in. setNativeDate calls the base
 * implementation first and then draws the ad's image into the banner image view. The
 * call-to-action text view and the click target are the same R.id.btn view, and getImageStyle
 * reports the fit-style constant for this layout.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.ImageBannerRender;

import unnamed.BaseNativeAd;

public class InteractionStyle4 extends BaseInteractionRender {
    public InteractionStyle4(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // There is no caching, so each call searches the container again. The cast throws
        // ClassCastException if the view with this ID is not a TextView.
        TextView result = (TextView)mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // The return type is a plain View, so the close control can be any kind of view in the
        // layout.
        View result = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The cast means R.id.banner_container must be a ViewGroup in the layout, or the call
        // fails at runtime.
        ViewGroup result = (ViewGroup)mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        // If the layout has no R.id.little_icon, this returns null, so callers must check the icon
        // before using it.
        ImageView result = (ImageView)mAdContainer.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView)mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        // The tag is looked up by its own ID, separate from the icon and banner image views.
        ImageView result = (ImageView)mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // This is the same ID that getClickView uses, so the view showing the button text also
        // reports the clicks.
        TextView result = (TextView)mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView)mAdContainer.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // This matches getBtnTV's R.id.btn. Changing only one of the two IDs would split the
        // labelled button from the click target.
        View result = mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        // This uses R.id.banner_2, an ID separate from getBannerContainer's R.id.banner_container,
        // and setNativeDate renders the ad image here.
        ImageView result = (ImageView)mAdContainer.findViewById(R.id.banner_2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Every ID searched by the getters in this class has to exist in this layout, or the
        // matching getter returns null.
        int result = R.layout.ssdk_interction_style_4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> baseNativeAd) {
        long startTime = System.currentTimeMillis();
        // The base implementation runs first, so whatever it does with the ad data is finished
        // before the banner image is drawn.
        super.setNativeDate(baseNativeAd);
        ImageView bannerIv = getBannerIV();
        // The banner step is skipped when the layout has no R.id.banner_2 view.
        if (bannerIv != null) {
            // A new ImageBannerRender is built on each call and bound only to this ImageView. Its
            // render call then draws the given ad into it.
            ImageBannerRender imageBannerRender = new ImageBannerRender(bannerIv);
            imageBannerRender.render(baseNativeAd);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // This layout always returns the fit style, and no per-ad choice is made.
        return AdvancedBannerRender.IMAGE_STYLE_FIT;
    }
}
