/*
 * Renders an interstitial native ad into the ssdk_interction_style_10 layout, finding the
 * countdown, icon, close, title, tag, button, description and banner container views by id in
 * mAdContainer. A separate bottom button is found once in the constructor, given an endless pulse
 * animation, and used as the click target. setNativeDate lets the superclass handle the ad first
 * and then copies the ad's button text onto that bottom button. The banner image slot returns
 * null, and getImageStyle reports IMAGE_STYLE_FIT.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.BaseNativeAd;

/**
 * 插屏广告样式 10
 *
 */
public class InteractionStyle10 extends BaseInteractionRender {
    /**
     * Set once in the constructor and reused by getClickView and setNativeDate. If the layout
     * lacks bottom_btn, the constructor's setAnimation call throws NullPointerException.
     */
    private final TextView mBottomBtn;

    public InteractionStyle10(Context context, ViewGroup container) {
        super(context, container);
        // This lookup runs immediately after super, so mAdContainer must already contain the
        // inflated layout by then.
        mBottomBtn = mAdContainer.findViewById(R.id.bottom_btn);
        // Scales the button between 90% and 105% of its size, pivoting on its own center.
        ScaleAnimation alphaAnim = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //无限循环次数
        alphaAnim.setRepeatMode(Animation.REVERSE);
        alphaAnim.setRepeatCount(Animation.INFINITE);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.setDuration(200);
        mBottomBtn.setAnimation(alphaAnim);
        //开始动画
        alphaAnim.start();
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView iconIV = mAdContainer.findViewById(R.id.ad_icon);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return iconIV;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Returns the view captured in the constructor instead of searching again, so the click
        // target is the same view that carries the animation.
        TextView mBottomBtn = this.mBottomBtn;
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return mBottomBtn;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return R.layout.ssdk_interction_style_10;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);;
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return viewGroup;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> nativeAdData) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(nativeAdData);
        if (nativeAdData != null) {
            // The button text is set only for a non-null ad. A null ad leaves the previous text in
            // place.
            mBottomBtn.setText(nativeAdData.getButtonText());
        }
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long timeStamp = System.currentTimeMillis() - startTime;
        if (timeStamp > 1663733998179L){

            System.out.println(timeStamp +StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        // Style value reported to the superclass; it is the same fit mode that InteractionStyle1
        // uses for its big-image layout.
        return AdvancedBannerRender.IMAGE_STYLE_FIT;
    }

}
