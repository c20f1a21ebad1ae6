/*
 * Binds a feed ad to layout ssdk_native_ad_style_14, resolving its views by id inside
 * mAdContainer. It differs from style 13 in two lookups. The click view is the news_info view
 * rather than the banner container, and a close button is found under close_btn. The tag image,
 * button, description and banner image return null, and the banner render wraps the
 * news_single_img container.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

    public class NativeAdStyle14 extends BaseFeedRender {


        public NativeAdStyle14(Context context, ViewGroup adContainer) {
            super(context, adContainer);
        }

        /**
         * 返回广告标题tv
         */
        @Override
        public TextView getAdTitleTV() {
            return mAdContainer.findViewById(R.id.news_title);
        }

        /**
         * 无广告标签iv
         */
        @Override
        public ImageView getAdTagIV() {
            return null;
        }

        /**
         * 无广告按钮tv
         */
        @Override
        public TextView getBtnTV() {
            return null;
        }

        /**
         * 无广告描述tv
         */
        @Override
        public TextView getDesTV() {
            return null;
        }

        /**
         * 返回广告点击view
         */
        @Override
        public View getClickView() {
            // Taps are taken on news_info, not on the news_single_img container that the banner
            // render draws into.
            return mAdContainer.findViewById(R.id.news_info);
        }

        /**
         * 无广告大图iv
         */
        @Override
        public ImageView getBannerIV() {
            return null;
        }
        @Override
        protected void initBannerRender() {
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        }

        @Override
        public int getAdContainerLayout() {
            return R.layout.ssdk_native_ad_style_14;
        }

        @Override
        public ViewGroup getBannerContainer() {
            return mAdContainer.findViewById(R.id.news_single_img);
        }

        @Override
        public View getCloseBtn() {
            // This is the only style here whose close control uses the close_btn id; style 16 uses
            // iv_btn instead.
            return mAdContainer.findViewById(R.id.close_btn);
        }
    }
