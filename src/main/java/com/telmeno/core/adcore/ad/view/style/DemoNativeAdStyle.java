/*
 * Maps a feed-style native ad onto the views of the ssdk_native_ad_style_2 layout by looking up
 * each slot by id inside mAdContainer, which comes from the BaseFeedRender superclass. The title,
 * tag image, button, banner container and close button come from fixed ids, while the description,
 * icon and banner image slots return null. The button view also serves as the click target, and
 * initBannerRender wraps the banner container in an AdvancedBannerRender. The constructor throws
 * IllegalStateException right after the superclass constructor returns, so construction never
 * completes normally.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 复用 ssdk_native_ad_style_2
 *
 */
public class DemoNativeAdStyle extends BaseFeedRender {

    public DemoNativeAdStyle(Context context, ViewGroup container) {
        super(context, container);
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public TextView getAdTitleTV() {
        // Each getter times its own lookup in milliseconds and prints that figure only when it is
        // larger than the constant in the if. The returned value never depends on this timing.
        long startTime = System.currentTimeMillis();
        // findViewById returns null when the layout has no view with this id. The cast fails only
        // if the view found is not a TextView.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // This layout supplies no description view, so the slot is null. Callers must accept null
        // here and also from getIconIV and getBannerIV.
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click target is the same default_btn TextView that getBtnTV finds, looked up again
        // on each call.
        TextView btnTV = getBtnTV();
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return btnTV;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        // The layout id is reported to the superclass. Every id the getters search for in
        // mAdContainer has to exist in this layout, or that getter returns null.
        return R.layout.ssdk_native_ad_style_2;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);;
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return view;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is called at this point, so mAdContainer must already hold the
        // inflated layout. Otherwise the renderer is built around a null container.
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer());
        setBannerRender(bannerRender);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998177L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
