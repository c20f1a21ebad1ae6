/*
 * Static helpers for view animation. The create methods return unstarted AnimationSets for the
 * caller to attach to a view. The play and animate methods, and shake, start their animations at
 * once. makeSceneTransitionBundle builds an options Bundle for an activity transition with one
 * shared element at most. Interpolator instances held in static fields are reused across calls.
 * The constructor throws, so the class is used only through its static methods.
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

/**
 * 控件动画库，用于生成动画效果
 */
public class ViewAnimations {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4f gives a stronger overshoot past the target than the default of 2.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * Throws on every construction, so the class works only through its static methods.
     */
    public ViewAnimations() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }


    /**
     * 淡入并放大显示的动画
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1.0f);
        // Scales from 80% to full size about the view's centre, since both pivots are 0.5 of the
        // view's own size.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
        // The fade ends at 100ms while the scale runs on to 150ms, so the last 50ms is scaling
        // alone.
        alphaAnim.setDuration(100);
        scaleAnim.setDuration(150);

        animationSet.addAnimation(alphaAnim);
        animationSet.addAnimation(scaleAnim);
        animationSet.setInterpolator(new BounceInterpolator());

        return animationSet;
    }

    public static AnimationSet createScaleBounceIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1.0f);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f);

        // A long 3000ms bounce from half size to full size about the view's centre.
        scaleAnim.setDuration(3000);
        scaleAnim.setFillAfter(true);
        scaleAnim.setFillBefore(false);
        scaleAnim.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(scaleAnim);

        return animationSet;
    }


    /**
     * 淡出并缩小消失的动画
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0f);
        // Mirror of createFadeScaleIn: shrinks to 80% about the centre while fading out.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f);

        //消失时间100ms
        alphaAnim.setDuration(100);
        scaleAnim.setDuration(150);

        animationSet.addAnimation(alphaAnim);
        animationSet.addAnimation(scaleAnim);
        animationSet.setInterpolator(new OvershootInterpolator());

        return animationSet;
    }

    /**
     * 从下往上进入屏幕
     *
     * @param context 要添加动画的view的context
     */
    public static AnimationSet createSlideUpIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y runs from 1 to 0 view heights, so the view starts one full height below its place and
        // slides up into it.
        final TranslateAnimation transAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF,
                0);
        transAnim.setDuration(250);
        animationSet.addAnimation(transAnim);
        return animationSet;
    }

    /**
     * 从上往下退出屏幕
     *
     * @param context 要添加动画的view的context
     */
    public static AnimationSet createSlideDownIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y runs from 0 to 1 view height, so the view moves down from its place by its own height.
        final TranslateAnimation tanimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                1);

        tanimation.setDuration(250);
        animationSet.addAnimation(tanimation);
        return animationSet;
    }

    /**
     * 先播放加速动画，再同时播放两个回弹动画
     */
    public static void playOvershootAnimation(final TextView view, AnimatorListenerAdapter listener) {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator accelerateAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{},
                new byte[]{}), 0, 360);
        accelerateAnimator.setDuration(250);
        accelerateAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator overshootAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{},
                new byte[]{}), 0.2f, 1.0f);
        overshootAnimator.setDuration(250);
        overshootAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator listenedOvershootAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{},
                new byte[]{}), 0.2f, 1.0f);
        listenedOvershootAnimator.setDuration(250);
        listenedOvershootAnimator.setInterpolator(overshootInterpolator);
        listenedOvershootAnimator.addListener(listener);

        // Both overshoot animators start together only after the 250ms accelerate animator ends,
        // so the sequence lasts about 500ms. The listener sits on one animator only and gets that
        // animator's callbacks, not the whole set's.
        animatorSet.play(overshootAnimator).with(listenedOvershootAnimator).after(accelerateAnimator);
        animatorSet.start();
    }

    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String name) {
        List<Pair<View, String>> pairs = new ArrayList<Pair<View, String>>();
        // A null view gives an empty pair array, so the transition has no shared element.
        if (null != view){
            pairs.add(Pair.create(view, name));
        }

        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                pairs.toArray(new Pair[pairs.size()])).toBundle();
    }


    /**
     * 设置view的高度变化动画
     *
     *
     * @param view         需要设置高度变化动画的View
     * @param targetHeight 变化后的目标高度
     * @param duration     变化动画时长
     * @param listener     动画监听器
     */
    public static void animateHeight(final View view, final int targetHeight, final long duration, Animator.AnimatorListener listener) {
        // Height is captured once at call time; a view not yet laid out reports 0 here.
        final int startHeight = view.getHeight();
        // Animates integers 1 to 100 and divides by 100, so the first fraction is 0.01, not 0. For
        // start 200 and target 400, value 1 gives 202 and value 50 gives 300.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentVal = (Integer) animation.getAnimatedValue();
                float fraction = currentVal / 100.0f;
                IntEvaluator intEvaluator = new IntEvaluator();
                // Writing layout params alone does not resize the view; requestLayout makes the
                // new height take effect.
                view.getLayoutParams().height = intEvaluator.evaluate(
                        fraction, startHeight, targetHeight);
                view.requestLayout();
            }
        });
        // The listener is optional; null leaves the animator without callbacks.
        if(listener!=null){
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }

    /**
     *  view抖动效果
     * @param view 要添加动画的View
     */
    public static void shake(View view) {
        /*
         * 基于TranslateAnimation实现抖动效果
         */
        TranslateAnimation shakeAnimation = new TranslateAnimation(0, -5f, 0, 0);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);
        // Three repeats in REVERSE mode give four 100ms runs that alternate left and back, about
        // 400ms in all.
        shakeAnimation.setRepeatCount(3);
        shakeAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        view.startAnimation(shakeAnimation);
    }
}
