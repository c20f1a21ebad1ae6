/*
 * Supplies the layout resource and the view lookups for a native ad style whose only content slot
 * is a rounded banner area. getBannerContainer finds the view with id news_single_img inside
 * mAdContainer. The click target is the container itself, and each remaining view getter returns
 * null. initBannerRender passes that container and a pixel corner size to an AdvancedBannerRender
 * and installs it through setBannerRender. The render therefore depends on news_single_img being
 * present when the hook runs.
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

/**
 * Each method measures its own run time and prints it only when it exceeds a fixed threshold.
 */
public class NativeAdStyle26 extends BaseFeedRender{


    /**
     * Passes the arguments to the base class, and keeps no state here.
     */
    public NativeAdStyle26(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998188L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style has no title text view.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998188L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no ad tag image.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998188L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no button text view.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998188L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no description text view.
        return null;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Returns the container itself, so the clickable area is the whole ad rather than one
        // child.
        ViewGroup result = mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998188L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998188L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no separate banner image. Banner content goes through the render built in
        // initBannerRender.
        return null;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is called here, so a missing news_single_img hands null to the
        // render. The corner size comes from ad_style_15_corner, converted to whole pixels by
        // getDimensionPixelSize.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(), mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998188L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.ssdk_native_ad_style_26;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998188L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The cast to ViewGroup throws ClassCastException if news_single_img is not a ViewGroup.
        ViewGroup result = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998188L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998188L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no close button in this style.
        return null;
    }




}
