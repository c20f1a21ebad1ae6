/*
 * Binds a feed ad to layout ssdk_native_ad_style_16. Unlike styles 13 to 15, it supplies no title
 * view and uses the news_title view as the description. An ad tag image and an iv_btn close button
 * are looked up, and the whole mAdContainer is the click view. The banner render reuses style 15's
 * corner dimension.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

    public class NativeAdStyle16 extends BaseFeedRender {

        public NativeAdStyle16(Context context, ViewGroup adContainer) {
            super(context, adContainer);
        }

        @Override
        public TextView getAdTitleTV() {
            return null;
        }

        @Override
        public ImageView getAdTagIV() {
            return mAdContainer.findViewById(R.id.ad_tag);
        }

        @Override
        public TextView getBtnTV() {
            return null;
        }

        @Override
        public TextView getDesTV() {
            // The news_title id is returned as the description view, while getAdTitleTV returns
            // null.
            return mAdContainer.findViewById(R.id.news_title);
        }

        @Override
        public View getClickView() {
            // Returns the full container, so the click area covers every child, not only the
            // banner.
            return mAdContainer;
        }

        @Override
        public ImageView getBannerIV() {
            return null;
        }

        @Override
        protected void initBannerRender() {
            // Reads resources through mAdContainer rather than getContext(), with the same
            // ad_style_15_corner dimension as style 15.
            setBannerRender(new AdvancedBannerRender(getBannerContainer()
                    , mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        }

        @Override
        public int getAdContainerLayout() {
            return R.layout.ssdk_native_ad_style_16;
        }

        @Override
        public ViewGroup getBannerContainer() {
            return mAdContainer.findViewById(R.id.news_single_img);
        }

        @Override
        public View getCloseBtn() {
            return mAdContainer.findViewById(R.id.iv_btn);
        }
    }
