/*
 * Renders a native feed ad with NativeAdStyle2's layout, supplying an icon, title, subtitle, tag
 * image, a button, a close button and a container for an AdvancedBannerRender. Only the banner
 * image is absent. Unlike the other styles here, clicks are bound to the button view rather than
 * the whole container, so taps elsewhere on the ad are not passed as the click view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle2 extends BaseFeedRender {

    public NativeAdStyle2(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_2;
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon);
    }


    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseBtn() {
        // This is the only style here that returns a close button, so the layout must contain
        // close_btn.
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_subtitle);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.default_btn);
    }

    @Override
    public View getClickView() {
        // Calls getBtnTV, so the click view and the button are the same default_btn view.
        return getBtnTV();
    }

    @Override
    protected void initBannerRender() {
        // Uses the same advanced_view_container id as NativeAdStyle17 and needs mAdContainer
        // populated before it runs.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
