/*
 * Describes the second ad layout, weather_native_ad_style_2, to the ad binder. Its getters match
 * NativeAdStyle1View, with the same view ids and the same null icon, description and action views;
 * only the layout resource differs. This holds only while the two layouts keep the same ids.
 */
package com.syvetor.weather.view.floatingad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.syh.bean.AdViewBinder;
import com.syvetor.weather.R;

public class NativeAdStyle2View extends AdViewBinder {

    @Override
    public TextView getTitleView() {
        return itemView.findViewById(R.id.tv_title);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ImageView getTagView() {
        return itemView.findViewById(R.id.iv_tag);
    }

    @Override
    public View getContainerView() {
        return itemView.findViewById(R.id.ll_container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.weather_native_ad_style_2;
    }

    @Override
    public TextView getDescView() {
        return null;
    }

    @Override
    public TextView getActionView() {
        // This style has no action button.
        return null;
    }

    @Override
    public ViewGroup getAdContainer() {
        return itemView.findViewById(R.id.container);
    }

    @Override
    public View getCloseView() {
        return itemView.findViewById(R.id.close);
    }
}
