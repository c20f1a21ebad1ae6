/*
 * Binds the views of one interaction ad layout for the renderer it extends, and makes the
 * call-to-action button pulse. The constructor runs the base setup first, then reads the bottom
 * button out of mAdContainer and keeps it in a field. Every other getter looks its view up again
 * in mAdContainer on each call. getBtnTV and getClickView both return that same cached button, so
 * it is both the labelled view and the click target. getBannerIV returns null, and
 * getBannerContainer returns advanced_view_container.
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

public class InteractionStyle8 extends BaseInteractionRender {
    /**
     * Cached bottom button, set once in the constructor; the layout must contain bottom_btn as a
     * TextView, because the constructor attaches an animation to it without a null check.
     */
    private final TextView mBtn;

    public InteractionStyle8(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // Must come after super(...), because mAdContainer is provided by the base class; the cast
        // requires bottom_btn to be a TextView.
        mBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);

        // Scales from 90% to 105% on both axes and pivots on the view's own centre (0.5 relative
        // to self), so the button grows and shrinks in place without shifting.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats plays 0.9 to 1.05 and then 1.05 back to 0.9 forever; at
        // 200 ms per leg, one full pulse takes 400 ms, about 2.5 pulses a second.
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnim.setDuration(200);
        // setAnimation attaches the animation to the button and start() begins it; it never ends
        // on its own, because the repeat count is infinite.
        mBtn.setAnimation(scaleAnim);
        scaleAnim.start();
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView countDownTV = (TextView)mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return countDownTV;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView iconIV = (ImageView)mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iconIV;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return closeBtn;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView titleTV = (TextView)mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return titleTV;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView adTagIV = (ImageView)mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adTagIV;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView btnTV = mBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return btnTV;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView desTV = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return desTV;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Goes through getBtnTV, so the clickable view is the same cached bottom button, and
        // changing getBtnTV also changes the click target.
        View clickView = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        // This style binds no banner image view; the only banner-related view it supplies is
        // advanced_view_container from getBannerContainer.
        ImageView bannerIV = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bannerIV;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Layout resource for this style; every id looked up in mAdContainer above must exist in
        // ssdk_interction_style_8 with the type it is cast to.
        int adContainerLayout = R.layout.ssdk_interction_style_8;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adContainerLayout;
    }


    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = (ViewGroup)mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bannerContainer;
    }

    @Override
    protected int getImageStyle() {

        long startTime = System.currentTimeMillis();
        // Reports AdvancedBannerRender's fit mode as this style's image style, the same value the
        // style 9 renderer returns.
        int imageStyle = AdvancedBannerRender.IMAGE_STYLE_FIT;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageStyle;
    }
}
