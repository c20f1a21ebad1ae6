/*
 * Binds one interstitial ad layout (ssdk_interction_style_11) to the view slots that
 * BaseInteractionRender asks for. Each getter either looks up a view in mAdContainer by id or
 * returns null where this layout offers no such slot, which here is the icon, the title and the
 * banner image. The constructor fetches the bottom button once, keeps it in mBottomBtn and starts
 * an endless pulse on it. That same button is both the click target and the button text view.
 * setNativeDate lets the base class fill the shared views first and then writes the ad's button
 * text onto the button.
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

public class InteractionStyle11 extends BaseInteractionRender {
    private final TextView mBottomBtn;

    public InteractionStyle11(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // mAdContainer must already hold a view with this id once super returns; a null here makes
        // setAnimation below throw.
        mBottomBtn = mAdContainer.findViewById(R.id.bottom_btn);


        // Scales from 90% to full size on both axes around the view's centre (pivot 0.5 of its own
        // width and height), so the button grows in place instead of drifting toward a corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f
        );

        // REVERSE with INFINITE repeats makes each 200 ms run alternate between growing and
        // shrinking, so one full pulse in and out takes 400 ms and never stops on its own.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        mBottomBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getCountdownTV() {
        long adenter = System.currentTimeMillis();
        // Looked up on each call rather than cached, so it reflects whatever view currently
        // carries this id in the container.
        TextView mCloseBtn = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mCloseBtn;
    }

    @Override
    public ImageView getIconIV() {
        long adenter = System.currentTimeMillis();
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout supplies no icon view.
        return null;
    }

    @Override
    public View getCloseBtn() {
        long adenter = System.currentTimeMillis();
        View mCloseBtn = mAdContainer.findViewById(R.id.close_btn);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mCloseBtn;
    }

    @Override
    public TextView getAdTitleTV() {
        long adenter = System.currentTimeMillis();
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout supplies no title view.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long adenter = System.currentTimeMillis();
        ImageView mAdTag = mAdContainer.findViewById(R.id.ad_tag);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdTag;
    }

    @Override
    public TextView getBtnTV() {
        long adenter = System.currentTimeMillis();
        // Same id as mBottomBtn, so this returns the pulsing button that getClickView also
        // returns.
        TextView btnTV = mAdContainer.findViewById(R.id.bottom_btn);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public TextView getDesTV() {
        long adenter = System.currentTimeMillis();
        TextView subTitleTV = mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subTitleTV;
    }

    @Override
    public View getClickView() {
        long adenter = System.currentTimeMillis();
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The click target is the cached bottom button itself, not a separate overlay.
        return mBottomBtn;
    }

    @Override
    public ImageView getBannerIV() {
        long adenter = System.currentTimeMillis();
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view; banner content goes into getBannerContainer instead.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long adenter = System.currentTimeMillis();
        int i = R.layout.ssdk_interction_style_11;
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long adenter = System.currentTimeMillis();
        ViewGroup mViewContainer = mAdContainer.findViewById(R.id.advanced_view_container);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mViewContainer;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> baseNativeAd) {
        long adenter = System.currentTimeMillis();
        // The base class always runs, even for a null ad; only the button text below is skipped
        // when the ad is null.
        super.setNativeDate(baseNativeAd);
        if (baseNativeAd != null) {
            // Written after the super call, so within this method it is the last text put on the
            // button.
            mBottomBtn.setText(baseNativeAd.getButtonText());
        }
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long adenter = System.currentTimeMillis();
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998179L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Banner images in this style use the fit mode of AdvancedBannerRender.
        return AdvancedBannerRender.IMAGE_STYLE_FIT;
    }

}
