/*
 * Renders a native feed ad with NativeAdStyle18's layout, showing a name, a tag image and an
 * AdvancedBannerRender inside fl_ad_img. One TextView serves as both the description and the
 * button, so whatever the base renderer writes to either ends up in the same view. No icon, banner
 * image or close button is supplied, and the whole container takes clicks.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle18 extends BaseFeedRender {
    public NativeAdStyle18(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    protected void initBannerRender() {
        // The container lookup runs here on mAdContainer, so this must run after the layout is in
        // place.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_18;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        // The title goes to tv_ad_icon_name, while tv_ad_title holds the description.
        return mAdContainer.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getBtnTV() {
        // Delegating to getDesTV means a later write to the button text overwrites the description
        // in tv_ad_title.
        return getDesTV();
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public View getClickView() {
        return mAdContainer;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseBtn() {
        return null;
    }
}
