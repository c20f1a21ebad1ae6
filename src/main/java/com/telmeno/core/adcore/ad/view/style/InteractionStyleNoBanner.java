/*
 * Binds the views of an interaction ad layout that shows no banner image, and fills a second icon,
 * title and description block from the ad data. initBannerRender is overridden with no banner
 * setup, and getBannerIV and getAdTagIV return null without touching the layout. The other getters
 * look their views up in mAdContainer on every call. setNativeDate lets the base class handle the
 * ad first. It then loads the icon URL with the Universal Image Loader singleton into a small icon
 * view and copies the title and description into title_2 and sub_title_2.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import unnamed.BaseNativeAd;
import unnamed.ImageLoaderConfig;

public class InteractionStyleNoBanner extends BaseInteractionRender{
    public InteractionStyleNoBanner(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Overrides the base banner setup with an empty body, so this hook initialises no banner
     * render; this matches getBannerIV returning null.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // Uses sceneAdSdk_count_down_close rather than the countdown text id of the numbered
        // styles; the layout must hold it as a TextView for the cast to succeed.
        TextView countDownTV = (TextView) mAdContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return countDownTV;
    }


    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // iv_close is returned as a plain View, so the close control may be any view type in the
        // layout.
        View closeBtn = mAdContainer.findViewById(R.id.iv_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return closeBtn;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView adTitleTV = (TextView) mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adTitleTV;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No ad tag image in this style; null is returned without any lookup.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // tv_view serves as the button text view, but it is not the click target; getClickView
        // returns the surrounding bottom container.
        TextView adBtn = (TextView) mAdContainer.findViewById(R.id.tv_view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adBtn;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView subTV = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return subTV;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The whole bottom_container is handed back as the click view, so the clickable area
        // covers more than the tv_view button alone.
        View bottomContainer = mAdContainer.findViewById(R.id.bottom_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bottomContainer;
    }
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Reuses the style 6 layout, so every id looked up in this class must exist in
        // ssdk_interction_style_6.
        int adContainerLayout = R.layout.ssdk_interction_style_6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adContainerLayout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // fl_empty_ad_container is still returned as the banner container, even though
        // initBannerRender sets up nothing for it.
        ViewGroup bannerContainer = (ViewGroup)mAdContainer.findViewById(R.id.fl_empty_ad_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bannerContainer;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView iconIV = (ImageView) mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iconIV;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> mData) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(mData);
        // A null ad skips the extra views, but super.setNativeDate has already been called with
        // it.
        if (mData != null){
            // displayImage loads the icon from its URL into iv_app_icon_small in the background,
            // using the shared default options. The title_2 and sub_title_2 views below are cast
            // and set without null checks, so the layout must contain them as TextViews.
            ImageLoader.getInstance().displayImage(mData.getIconUrl(),
                    (ImageView)mAdContainer.findViewById(R.id.iv_app_icon_small),
                    ImageLoaderConfig.getDefaultOptions());
            ((TextView)mAdContainer.findViewById(R.id.title_2)).setText(mData.getTitle());
            ((TextView)mAdContainer.findViewById(R.id.sub_title_2)).setText(mData.getDesc());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998183L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
