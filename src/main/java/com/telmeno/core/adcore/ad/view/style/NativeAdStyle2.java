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
        ImageView iv = mAdContainer.findViewById(R.id.ad_icon);
        return iv;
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
        View iv = mAdContainer.findViewById(R.id.close_btn);
        return iv;
    }

    @Override
    public TextView getAdTitleTV() {
        TextView tv = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        return tv;
    }

    @Override
    public ImageView getAdTagIV() {
        ImageView iv = mAdContainer.findViewById(R.id.ad_tag);
        return iv;
    }

    @Override
    public TextView getDesTV() {
        TextView tv = mAdContainer.findViewById(R.id.ad_subtitle);
        return tv;
    }

    @Override
    public TextView getBtnTV() {
        TextView tv = mAdContainer.findViewById(R.id.default_btn);
        return tv;
    }

    @Override
    public View getClickView() {
        return getBtnTV();
    }

    @Override
    protected void initBannerRender() {
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
