/*
 * Binds the views of another interaction ad layout, spins a background light and pulses the
 * call-to-action button. It also writes its own countdown text and rewrites the button label from
 * the ad data. The constructor caches the bottom button and starts both animations right after the
 * base setup. initCountdownRender wraps the countdown TextView in the nested CountdownTimeRender,
 * whose render(int) writes one text while seconds remain and another once they reach zero.
 * setNativeDate lets the base class run first and only then overwrites the button text.
 * getAdTitleTV and getBannerIV return null, so this style binds no title or banner image view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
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
import unnamed.BaseNativeAd;

public class InteractionStyle9 extends BaseInteractionRender {
    /**
     * Cached bottom button, set once in the constructor; it is both the label view and, through
     * getClickView, the click target.
     */
    private final TextView mAdBtn;

    public InteractionStyle9(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        mAdBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);
        // fo_light must exist in the layout, since the rotation is started on it without a null
        // check.
        View foView = mAdContainer.findViewById(R.id.fo_light);
        // One full turn about the view's own centre; with the 6000 ms duration and linear
        // interpolator it spins at a steady 60 degrees per second. Each infinite repeat restarts
        // at 0 degrees, which looks seamless because 0 and 360 are the same angle.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // startAnimation attaches and starts in one call, unlike the setAnimation plus start pair
        // used for the button below.
        foView.startAnimation(rotateAnimation);

        // Pulse for the button: scales 0.9 to 1.05 about its centre, 200 ms each way with REVERSE,
        // so one grow-and-shrink cycle lasts 400 ms and repeats forever.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnim.setDuration(200);
        mAdBtn.setAnimation(scaleAnim);
        scaleAnim.start();
    }

    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        // Installs CountdownTimeRender bound to whatever getCountdownTV returns; if that view is
        // missing, render skips every update because it checks for a null TextView.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView countDownTV = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return countDownTV;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView iconIV = (ImageView) mAdContainer.findViewById(R.id.icon);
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
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style has no title view, so the title getter always returns null.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView adTagIV = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adTagIV;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView adBtn = mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adBtn;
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
        // Reads the field directly rather than through getBtnTV, so overriding getBtnTV in a
        // subclass would not change the click target.
        View clickView = mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        ImageView bannerIV = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bannerIV;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int adContainerLayout = R.layout.ssdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adContainerLayout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bannerContainer;
    }

    @Override
    protected int getImageStyle() {

        long startTime = System.currentTimeMillis();
        int imageStyle = AdvancedBannerRender.IMAGE_STYLE_FIT;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageStyle;
    }

    /**
     * Countdown text writer; its constructor is package-private, so instances are created only
     * inside this package, here by initCountdownRender.
     */
    public static class CountdownTimeRender extends BaseCountdownRenderer {

        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int seconds) {
            long startTime = System.currentTimeMillis();
            TextView tv = getTextView();
            if (tv != null) {
                if (seconds > 0) {
                    tv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), seconds));
                } else {
                    tv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the base version first and then overwrites the button label, so the cleaned text is
     * what remains on the button.
     */
    @Override
    public void setNativeDate(BaseNativeAd<?> data) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(data);
        String tipsTxt = data.getButtonText();
        // Labels that are null or at most two characters long are not touched here; only longer
        // ones are rewritten, and only when the button view exists.
        if(mAdBtn != null  && tipsTxt != null && tipsTxt.length() > 2){
            // Reads the button text from the ad again and runs a regular-expression replacement
            // over it before display.
            tipsTxt = data.getButtonText().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // drop a single trailing line break
            if(tipsTxt.lastIndexOf("\n") == tipsTxt.length() - 1){
                // Example: "Open\n" becomes "Open"; "Open\n\n" keeps one break, because only the
                // last character is checked.
                tipsTxt = tipsTxt.substring(0, tipsTxt.length()-1);
            }
            mAdBtn.setText(tipsTxt);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
