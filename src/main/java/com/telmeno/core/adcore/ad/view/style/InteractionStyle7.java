/*
 * Drives a third animated ad layout. The constructor spins R.id.light_bg and pulses the
 * R.id.ad_btn button, which it caches in mAdBtn. That button is returned only as the click target:
 * getBtnTV, getAdTitleTV and getBannerIV all return null. The nested CountdownTimeRender shows the
 * remaining time as HTML and hides the view once the count goes negative. There is no
 * setNativeDate override, so ad data handling is left entirely to the base class.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.BaseCountdownRenderer;
import unnamed.ViewVisibilityUtils;

public class InteractionStyle7 extends BaseInteractionRender{

    /**
     * This field is set once in the constructor and is null when the layout lacks R.id.ad_btn.
     * getClickView reads it, but getBtnTV does not.
     */
    private TextView mAdBtn;
    public InteractionStyle7(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // mAdContainer is used right after super(...), so the base constructor must already have
        // set it.
        View lightView = mAdContainer.findViewById(R.id.light_bg);
        if (lightView != null) {
            // Rotates one full turn about the view's center, at 0.5 of its own width and height.
            RotateAnimation animation =
                    new RotateAnimation(0f,  360f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                            , Animation.RELATIVE_TO_SELF, 0.5f);
            // Each turn takes 3000 ms and repeats forever. The linear interpolator keeps the speed
            // even from one turn to the next.
            animation.setDuration(3000);
            animation.setRepeatCount(AlphaAnimation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            lightView.startAnimation(animation);
        }
        mAdBtn = (TextView) mAdContainer.findViewById(R.id.ad_btn);

        if(mAdBtn != null){
            // Scales both axes between 70% and 105% around the center.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f
                    ,0.7f, 1.05f
                    , Animation.RELATIVE_TO_SELF, 0.5f
                    ,Animation.RELATIVE_TO_SELF, 0.5f);
            // REVERSE repeat alternates growing and shrinking in 200 ms legs, so one full pulse
            // takes 400 ms.
            scaleAnimation.setRepeatMode(AlphaAnimation.REVERSE);
            scaleAnimation.setRepeatCount(AlphaAnimation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            mAdBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        // Installs the nested renderer on the R.id.countdown_tv view. If that view is missing,
        // render skips setting text.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) mAdContainer.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View result = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * This layout supplies no title view.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns null even when mAdBtn exists, so the button is not offered as a text view to
        // fill. This class also has no setNativeDate override that would set its label.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) mAdContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The pulsing button is the click target, even though getBtnTV does not expose it.
        View result = mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // No banner image view is supplied for this layout.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Every ID searched by the constructor and the getters has to exist in this layout, or
        // that lookup returns null.
        int result = R.layout.ssdk_interction_style_7;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The cast means R.id.banner_container must be a ViewGroup in the layout.
        ViewGroup result = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663733998182L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return AdvancedBannerRender.IMAGE_STYLE_FIT;
    }

    /**
     * Writes the remaining time into the TextView held by BaseCountdownRenderer, formatted and
     * parsed as HTML, and hides that view when the count is negative.
     */
    public static class CountdownTimeRender extends BaseCountdownRenderer {

        CountdownTimeRender(TextView tv) {
            super(tv);
        }

        @Override
        public void render(int timeLeft) {
            long startTime = System.currentTimeMillis();
            TextView tv = getTextView();
            if( tv !=null ) {
                // String.format puts timeLeft into the template from StringDecoder, and
                // Html.fromHtml turns any tags in the result into styled text.
                tv.setText(
                        Html.fromHtml(
                                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), timeLeft)));
            }
            // The text has already been set by this point, so a negative value is written and then
            // hidden. For example, 2 stays visible and -1 is hidden, while 0 still shows.
            if(timeLeft<0) {
                ViewVisibilityUtils.hideView(tv);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1663733998181L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
