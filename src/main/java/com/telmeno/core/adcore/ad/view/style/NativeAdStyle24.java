/*
 * Supplies the layout resource and the child-view lookups for one native ad style, searching by id
 * inside the container handed to the constructor. Only the icon slot is found by id. The click
 * target is the container itself, and every other view slot returns null. The banner hook installs
 * nothing. findViewById returns null when the container holds no view with the requested id, so
 * the icon lookup yields a view only after this style's layout is in the container.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

/**
 * Each method measures its own run time and prints it only when it exceeds a fixed threshold.
 */
public class NativeAdStyle24 extends BaseFeedRender{


    /**
     * Hands both arguments to the base class. This class keeps no fields of its own, so every
     * lookup reads the inherited mAdContainer.
     */
    public NativeAdStyle24(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Installs no banner render. This is consistent with getBannerContainer and getBannerIV both
     * returning null for this style.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // The lookups in this class search for ids such as iv_ad_icon. They find those views only
        // when the views come from this layout.
        int result = R.layout.ssdk_native_ad_style_24;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        // A missing iv_ad_icon gives null. A view with that id that is not an ImageView makes the
        // cast throw ClassCastException.
        ImageView result = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style has no title text view, so callers get null for the title.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no ad tag image in this style.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no button text view in this style.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no description text view in this style.
        return null;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Returns the container itself rather than a child, so the clickable area spans the whole
        // ad container.
        ViewGroup result = mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no banner image, matching the empty banner hook.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no banner container, so nothing is available for a banner render to draw into.
        return null;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no close button in this style.
        return null;
    }




}
