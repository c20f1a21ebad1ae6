/*
 * Renders a news-style ad that shows several images in a row. setNativeDate lets the base class
 * bind the ad first, then fills the multiple_img_container row from the ad's image URLs through
 * initImgLayout, which is reached only from there. Title and description come from news_info and
 * news_title. The tag, button, banner image and banner container getters all return null, and the
 * whole container serves as the click view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import java.util.List;

import unnamed.BaseNativeAd;
import unnamed.ImageLoaderConfig;
import unnamed.ViewVisibilityUtils;

public class NativeAdStyle4 extends BaseFeedRender {
    public NativeAdStyle4(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns mAdContainer itself, so the whole card is the click view rather than a single child.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * No banner container exists here; images are shown through the multi-image row that
     * setNativeDate fills instead.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Calls super first so the base binding runs before the image row is filled; the row is left
     * untouched when the layout lacks multiple_img_container.
     */
    @Override
    public void setNativeDate(BaseNativeAd<?> nativeDate) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(nativeDate);
        LinearLayout multiple_img_container = (LinearLayout)mAdContainer.findViewById(R.id.multiple_img_container);
        if( multiple_img_container != null){
            initImgLayout(multiple_img_container,nativeDate.getImageUrls());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every child of layout that the loop reaches is cast to ImageView without a check, so the row
     * must contain only ImageViews.
     */
    private void initImgLayout(LinearLayout layout, List<String> images){
        long startTime = System.currentTimeMillis();
        // A null or empty URL list hides the whole row and returns early, leaving the children as
        // they were.
        if( images == null || images.isEmpty()){
            ViewVisibilityUtils.hideView(layout);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Shows only as many images as there are both URLs and child views. For example, 5 URLs in
        // a row of 3 children give size 3, and the last 2 URLs are ignored; 2 URLs in a row of 3
        // fill children 0 and 1 and leave child 2 with its current visibility.
        int size = Math.min(images.size(), layout.getChildCount());
        for( int i=0; i< size; i++){
            ImageView iv = (ImageView) layout.getChildAt(i);
            if( i < layout.getChildCount()){
                ViewVisibilityUtils.showView(iv);
                // Queues loading of the URL into iv through the shared ImageLoader instance, using
                // the default display options from ImageLoaderConfig.
                ImageLoader.getInstance().displayImage(images.get(i),iv, ImageLoaderConfig.getDefaultOptions());
            }else{
                iv.setVisibility(View.INVISIBLE);
            }
        }
        // The row is shown only after its children are set, mirroring the early hide for an empty
        // or null list.
        ViewVisibilityUtils.showView(layout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
