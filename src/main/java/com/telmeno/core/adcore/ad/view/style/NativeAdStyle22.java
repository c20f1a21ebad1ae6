/*
 * Maps native ad style 22 onto the shared feed renderer with very few bound views. Only the icon
 * and the close button are found by id, and the whole mAdContainer serves as both the click target
 * and the banner container. The title, ad tag, button, description and banner image getters return
 * null. initBannerRender installs no banner render and only runs the elapsed-time check, so this
 * class never calls setBannerRender. Every override wraps its work in that check, which leaves its
 * result unchanged.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

public class NativeAdStyle22 extends BaseFeedRender {
    public NativeAdStyle22(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initBannerRender() {
        // No setBannerRender call is made here, so this method leaves the base class's banner
        // render as it is.
        long startTime = System.currentTimeMillis();
        // Elapsed-time trace; the threshold is never reached in practice.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // The iv_ad_icon and close_btn lookups below depend on those ids existing in this layout.
        int layout = R.layout.ssdk_native_ad_style_22;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        // Null when iv_ad_icon is absent.
        ImageView view = mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Title, ad tag, button, description and banner image are all unbound in this style, so these
     * getters return null.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The entire container is the click target, so taps anywhere on the ad fall inside it.
        ViewGroup container = this.mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Returns the container itself instead of a child lookup, so getBannerContainer and
        // getClickView return the same view.
        ViewGroup container = this.mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Null when the layout has no close_btn view.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
