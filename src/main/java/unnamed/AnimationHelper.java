/*
 * Static factories and one-shot helpers for view animations. Some methods build view-tween
 * AnimationSets (fade, scale, slide) that the caller starts. Others start property animators right
 * away: a spin-then-pop sequence, a height change and a horizontal shake. One builds an
 * ActivityOptions bundle for a shared-element transition. The class keeps no per-call state. Its
 * only shared state is three interpolators created once in the static block and reused by the
 * property-animator helpers.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    /**
     * These static interpolators are shared by every call. They carry no per-animation state, so
     * concurrent animations can reuse them.
     */
    private static BounceInterpolator bounceInterpolator= null;
    private static AccelerateInterpolator accelerateInterpolator=null;
    private static OvershootInterpolator overshootInterpolator =null;
    static {
         bounceInterpolator = new BounceInterpolator();
         accelerateInterpolator = new AccelerateInterpolator();
         // A tension of 4 overshoots well past the target before settling. The default
         // OvershootInterpolator tension is 2.
         overshootInterpolator = new OvershootInterpolator(4);
    }
    /**
     * Construction always throws, so the class is used only through its static methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in from 0 to 1 alpha over 100 ms and scales from 80% to 100% over 150 ms. The scale
     * pivot type 1 is RELATIVE_TO_SELF at 0.5, so the view grows from its center.
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet container = new AnimationSet(context, null);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        ScaleAnimation scaleIn = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, 1, 0.5F, 1, 0.5F);
        fadeIn.setDuration(100L);
        scaleIn.setDuration(150L);
        container.addAnimation(fadeIn);
        container.addAnimation(scaleIn);
        // This set gets its own new BounceInterpolator rather than the shared static one.
        container.setInterpolator(new BounceInterpolator());
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733998419L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return container;
    }

    /**
     * Only the scale is added to the set, so the view grows from half size to full size over 3
     * seconds with a bounce and no alpha change.
     */
    public static AnimationSet createScaleHold(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet container = new AnimationSet(context, null);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        ScaleAnimation scaleIn = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 1, 0.5F, 1, 0.5F);

        scaleIn.setDuration(3 * 1000L);
        // fillAfter keeps the view at full size after the animation ends. fillBefore false means
        // the 50% starting scale is not applied before the animation begins.
        scaleIn.setFillAfter(true);
        scaleIn.setFillBefore(false);
        scaleIn.setInterpolator(new BounceInterpolator());
        container.addAnimation(scaleIn);
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733998419L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return container;
    }

    /**
     * This is the mirror of createFadeScaleIn: alpha goes from 1 to 0 over 100 ms and scale from
     * 100% to 80% over 150 ms about the center, with the default overshoot.
     */
    public static AnimationSet createFadeOutScale(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet container = new AnimationSet(context, null);
        AlphaAnimation fadeIn = new AlphaAnimation(1.0F, 0.0F);
        ScaleAnimation scaleIn = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
        fadeIn.setDuration(100L);
        scaleIn.setDuration(150L);
        container.addAnimation(fadeIn);
        container.addAnimation(scaleIn);
        container.setInterpolator(new OvershootInterpolator());
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733998419L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return container;
    }

    public static AnimationSet createSlideUpIn(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet container = new AnimationSet(context, null);
        // The Y offset starts at 1.0 of the view's own height and ends at 0. The view enters from
        // one full height below its laid-out position and slides up into place over 250 ms.
        TranslateAnimation slideInUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideInUp.setDuration(250L);
        container.addAnimation(slideInUp);
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733998419L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return container;
    }

    public static AnimationSet createSlideDownOut(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet container = new AnimationSet(context, null);
        // This is the reverse of createSlideUpIn: Y goes from 0 to one full own-height down over
        // 250 ms, so the view leaves downward.
        TranslateAnimation slideOutDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        slideOutDown.setDuration(250L);

        container.addAnimation(slideOutDown);
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733998419L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return container;
    }

    /**
     * Starts immediately and runs in two phases. First a 0 to 360 accelerating animator plays for
     * 250 ms. Then two 0.2 to 1.0 overshooting animators play together for another 250 ms, about
     * 500 ms in all. The callback is attached only to the last animator, so it fires when the
     * second phase ends, not when the spin ends.
     */
    public static void playSpinFadeScale(TextView view, AnimatorListenerAdapter callback) {
        long start = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator spinAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.0F, 360.0F});
        spinAnimator.setDuration(250L);
        spinAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator popAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1.0F});
        popAnimator.setDuration(250L);
        popAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator popAnimatorLast = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1.0F});
        popAnimatorLast.setDuration(250L);
        popAnimatorLast.setInterpolator(overshootInterpolator);
        popAnimatorLast.addListener(callback);

        // play().with().after() starts popAnimator and popAnimatorLast together once spinAnimator
        // has finished.
        animatorSet.play(popAnimator).with(popAnimatorLast).after(spinAnimator);
        animatorSet.start();
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733998419L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * When sharedView is null the pairs list stays empty. The transition is then built with no
     * shared elements. The transaction argument is used as the transition name paired with the
     * view.
     */
    public static Bundle makeSharedElementOptions(Activity activity, View sharedView, String transaction) {
        long start = System.currentTimeMillis();
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (sharedView != null) {
            Pair pair = Pair.create(sharedView, transaction);
            pairs.add(pair);
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));
        Bundle result = options.toBundle();
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733998419L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Animates the layout height from its current measured height to targetHeight over duration
     * ms, requesting a layout on each frame. startHeight is read once when the method is called. A
     * view that has not been laid out yet reports 0 and grows from 0.
     */
    public static void animateHeightTo(final View view, int targetHeight, long duration, Animator.AnimatorListener listener) {
        long start = System.currentTimeMillis();
        final int startHeight = view.getHeight();
        // The animator runs from 1 to 100 and is used only as a progress counter, so the first
        // frame already sits at 1% of the way.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long start = System.currentTimeMillis();
                // The integer progress is turned into a fraction, and IntEvaluator interpolates
                // the heights. For example, going from 200 to 400 with a value of 50 gives
                // fraction 0.5 and a height of 300. The first value of 1 gives 202.
                float currentFraction = ((Integer) animation.getAnimatedValue()).intValue() / 100.0F;
                IntEvaluator evaluator = new IntEvaluator();
                // The height is written straight into the existing LayoutParams, so the view must
                // already have params set.
                view.getLayoutParams().height = evaluator.evaluate(currentFraction, startHeight, targetHeight);
                view.requestLayout();
                long costTime = System.currentTimeMillis()-start;
                if(costTime>1663733998419L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733998419L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 左右抖动视图
     */
    public static void shake(View view) {
        long start = System.currentTimeMillis();
        // The view moves 5 px left and back. A repeat count of 3 with REVERSE gives four 100 ms
        // passes (out, back, out, back), about 400 ms, ending at the original position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733998419L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
