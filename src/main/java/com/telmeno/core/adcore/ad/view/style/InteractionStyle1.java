/*
 * Renders an interstitial native ad into the ssdk_interction_style_1 layout, finding each text,
 * image and button slot by id within mAdContainer from BaseInteractionRender. Its nested
 * BannerRender chooses a layout from the ad's image URL list. More than one URL fills a horizontal
 * strip with up to three cropped thumbnails, while zero or one URL goes to an AdvancedBannerRender
 * in fit mode over the big-image container. The icon and banner image slots return null, and the
 * click target is a title-image view, separate from the button.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BaseBannerRender;

import java.util.List;

import unnamed.BaseNativeAd;
import unnamed.ImageLoaderConfig;
import unnamed.UnitConverter;
import unnamed.ViewVisibilityUtils;

/**
 * 插屏广告方案一
 */
public class InteractionStyle1 extends BaseInteractionRender {
    /**
     * Caps how many thumbnails the small-image layout adds. With five URLs, only the first three
     * are considered.
     */
    private static final int MAX_SMALL_IMG_COUNT = 3;

    public InteractionStyle1(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Both containers are read from mAdContainer, so the layout must already be inflated. If
        // the small-image container is null, BannerRender returns early on multi-image ads and
        // shows nothing.
        BannerRender bannerRender = new BannerRender(getBannerContainer(),
                (LinearLayout)mAdContainer.findViewById(R.id.naive_interction_little_img_container));
        setBannerRender(bannerRender);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The view under this id is cast to ViewGroup and becomes the big-image container handed
        // to AdvancedBannerRender. The layout must therefore declare a ViewGroup with this id.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.naive_interction_bigimg_iv);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return viewGroup;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click target is the interction_title_img view, which is a different view from the
        // button that getBtnTV returns.
        View view = mAdContainer.findViewById(R.id.interction_title_img);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998178L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return R.layout.ssdk_interction_style_1;
    }


    /**
     * Holds both candidate containers and decides for each ad which one to fill. The big-image
     * path builds a new AdvancedBannerRender on every render call.
     */
    private static class BannerRender extends BaseBannerRender {
        private ViewGroup simpleBannerContainer;
        private LinearLayout multBannerContainer;
        /**
         * Default display options from ImageLoaderConfig, shared by every thumbnail this instance
         * loads.
         */
        private DisplayImageOptions mImageLoaderOpt = ImageLoaderConfig.getDefaultOptions();

        public BannerRender(ViewGroup simpleBannerContainer, LinearLayout multBannerContainer) {
            this.simpleBannerContainer = simpleBannerContainer;
            this.multBannerContainer = multBannerContainer;
        }

        @Override
        public void render(BaseNativeAd<?> nativeAd) {
            long startTime = System.currentTimeMillis();
            // A null ad renders nothing and leaves both containers as they were.
            if (nativeAd != null) {
                List<String> originUrls = nativeAd.getImageUrls();
                // Only a list with two or more URLs takes the small-image path. A null, empty or
                // one-URL list falls to the big-image layout; for example, a single URL renders as
                // one fitted image.
                if (originUrls != null && originUrls.size() > 1) {
                    //渲染成小图布局
                    renderSmallImgLayout(nativeAd);
                } else {
                    //渲染成大图布局
                    renderBigImgLayout(nativeAd);
                }
            }
            long timeStamp = System.currentTimeMillis() - startTime;
            if (timeStamp > 1663733998178L){

                System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }

        private void renderBigImgLayout(BaseNativeAd<?> nativeAd) {
            long startTime = System.currentTimeMillis();
            // A fresh renderer is created on each call and set to IMAGE_STYLE_FIT before it
            // renders, so no state carries over from an earlier ad.
            AdvancedBannerRender render = new AdvancedBannerRender(simpleBannerContainer);
            render.setImageStyle(AdvancedBannerRender.IMAGE_STYLE_FIT);
            render.render(nativeAd);
            // Only this container is made visible here. The small-image container keeps whatever
            // visibility it already had.
            ViewVisibilityUtils.showView(simpleBannerContainer);
            long timeStamp = System.currentTimeMillis() - startTime;
            if (timeStamp > 1663733998178L){

                System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }

        private void renderSmallImgLayout(BaseNativeAd<?> nativeAd) {
            long startTime = System.currentTimeMillis();
            // Without a strip container the method returns before touching any view, so a
            // multi-image ad renders nothing.
            if (multBannerContainer == null) {
                long timeStamp = System.currentTimeMillis() - startTime;
                if (timeStamp > 1663733998178L){

                    System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return;}
            // Removes the thumbnails left by any earlier render, so repeated calls do not stack
            // images.
            multBannerContainer.removeAllViews();
            List<String> ImageUrls = nativeAd.getImageUrls();
            // With four URLs imageNum is 3, and with two it is 2. Empty entries within that range
            // are skipped, not replaced by later URLs, so two valid URLs among the first three
            // give two thumbnails.
            int imageNum = Math.min(ImageUrls.size(), MAX_SMALL_IMG_COUNT);
            for (int i = 0; i < imageNum; i++) {
                String imageUrl = ImageUrls.get(i);
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageView iv = new ImageView(multBannerContainer.getContext());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setBackgroundColor(multBannerContainer.getContext().getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                    // The view is added before its params are read, because addView gives it the
                    // LinearLayout.LayoutParams that the cast below depends on.
                    multBannerContainer.addView(iv);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Each thumbnail is 104dp wide, fills the strip's height, and has a 2.5dp left
                    // margin and a 2dp right margin. Three thumbnails therefore take 3 × 108.5 =
                    // 325.5dp of width.
                    lp.width = UnitConverter.dpToPx(104);
                    lp.setMargins(UnitConverter.dpToPx(2.5f), 0, UnitConverter.dpToPx(2), 0);
                    iv.setLayoutParams(lp);
                    // The Universal Image Loader singleton loads the image asynchronously into the
                    // thumbnail using the shared options.
                    ImageLoader.getInstance().displayImage(imageUrl, iv, mImageLoaderOpt);
                }
            }
            // The strip is shown even when every URL was empty and no thumbnail was added.
            ViewVisibilityUtils.showView(multBannerContainer);
            long timeStamp = System.currentTimeMillis() - startTime;
            if (timeStamp > 1663733998178L){

                System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }
}
