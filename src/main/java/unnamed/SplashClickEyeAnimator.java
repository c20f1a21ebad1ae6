/*
 * Shrinks a splash ad view into a small floating window and animates it to a corner of the layout.
 * One shared instance is used. attach stores the ad and its view, records the view's screen
 * position and the anchor size, and recomputes the target size. show checks that everything is
 * present and hands off to animateIntoPlace, which moves the view into the root, animates its
 * scale and position, and at the end reparents it into a new container inside the anchor. detach
 * clears the stored ad and view. The animating flag is plain state set and read by callers; the
 * animation code does not change it.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.csjcore.TTSplashUtil;

public class SplashClickEyeAnimator {
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Anchor size captured in attach; used as the fallback when the root view is not yet measured
     * and reports 0.
     */
    private int anchorWidth;
    private int anchorHeight;
    /**
     * Target size of the small window in pixels, set by computeSize.
     */
    private int clickEyeWidth;
    private int clickEyeHeight;
    /**
     * ALIGN_LEFT or ALIGN_RIGHT; picks which side marginX is measured from.
     */
    private int alignment;
    /**
     * Gaps in pixels from the chosen side edge and from the bottom edge.
     */
    private int marginX;
    private int marginY;
    private TTSplashAd splashAd;

    // 小窗/小视频
    private View clickEyeView;
    /**
     * Animation length in milliseconds, also passed to AnimationCallback.onStart.
     */
    private int animDuration;

    private static final int ALIGN_LEFT = 0, ALIGN_RIGHT = 1;

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile SplashClickEyeAnimator instance;

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static SplashClickEyeAnimator getInstance() {
        long __methodStartTime__ = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SplashClickEyeAnimator.class) {
                try {
                    if (instance == null) {
                        instance = new SplashClickEyeAnimator();
                    }
                } catch (Throwable e) {
                    long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
                    if (__methodCost__ > 1663734000273L)
                        System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }
        SplashClickEyeAnimator __methodReturnValue__ = instance;
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663734000273L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __methodReturnValue__;
    }


    /**
     * Filled with the click-eye view's on-screen x and y by attach.
     */
    private int[] screenLocation = new int[2];
    // 是否正在动画
    private boolean animating = false;

    /**
     * Defaults: the window size uses the screen-based fallback because no ad is attached yet, the
     * window sits 16 dp from the right and 100 dp from the bottom, and the animation runs for 300
     * ms.
     */
    private SplashClickEyeAnimator() {
        computeSize();
        marginX = UnitConverter.dpToPx(16.0F);
        marginY = UnitConverter.dpToPx(100.0F);
        // 右下角
        alignment = ALIGN_RIGHT;

        animDuration = 300;
    }

    /**
     * With no ad, or no size from the ad, the width is 30% of the shorter screen side and the
     * height follows 9:16. For example, a 1080 px side gives 324 wide and 324*16/9 = 576 high.
     * Otherwise the ad's dp size is converted to pixels.
     */
    private void computeSize() {
        long __methodStartTime__ = System.currentTimeMillis();
        final int screenSize = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
        if (splashAd == null || splashAd.getSplashClickEyeSizeToDp() == null) {
            clickEyeWidth = Math.round(screenSize * 0.3f);
            // Integer arithmetic, multiply before divide, so the result is truncated: 1000 wide
            // gives 16000/9 = 1777.
            clickEyeHeight = Math.round(clickEyeWidth * 16  / 9);
        } else {
            clickEyeWidth = UnitConverter.dpToPx(splashAd.getSplashClickEyeSizeToDp()[0]);
            clickEyeHeight = UnitConverter.dpToPx(splashAd.getSplashClickEyeSizeToDp()[1]);
        }
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663734000273L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Call this only after both views are laid out, since the screen location and the anchor's
     * size are read once here. computeSize runs again because the ad may now supply its own size.
     * Both views are dereferenced, so neither may be null.
     */
    public void attach(TTSplashAd splashAd, View clickEyeView, View view) {
        long __methodStartTime__ = System.currentTimeMillis();
        this.splashAd = splashAd;
        this.clickEyeView = clickEyeView;
        this.clickEyeView.getLocationOnScreen(screenLocation);
        anchorWidth = view.getWidth();
        anchorHeight = view.getHeight();
        computeSize();
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663734000273L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Drops the ad and view so show returns null until attach runs again; sizes and the stored
     * location are left as they were.
     */
    public void detach() {
        long __methodStartTime__ = System.currentTimeMillis();
        this.splashAd = null;
        this.clickEyeView = null;
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663734000273L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public TTSplashAd getSplashAd() {
        long __methodStartTime__ = System.currentTimeMillis();
        TTSplashAd __methodReturnValue__ = splashAd;
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663734000273L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __methodReturnValue__;
    }

    /**
     * Returns null and does not animate if attach has not supplied an ad and a view, or if either
     * layout argument is null. Otherwise it returns the container the view ends up in.
     */
    public ViewGroup show(ViewGroup rootView, ViewGroup anchor, AnimationCallback callback) {
        long __methodStartTime__ = System.currentTimeMillis();
        if (rootView == null || anchor == null || splashAd == null || clickEyeView == null) {
            long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
            if (__methodCost__ > 1663734000273L)
                System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        ViewGroup __methodReturnValue__ = animateIntoPlace(clickEyeView, rootView, anchor, callback);
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663734000273L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __methodReturnValue__;
    }


    /**
     * The returned container stays empty and detached until the animation ends; only then does it
     * receive the view and get added to the anchor.
     */
    public ViewGroup animateIntoPlace(View clickEyeView, ViewGroup rootView, ViewGroup anchor, AnimationCallback callback) {
        long __methodStartTime__ = System.currentTimeMillis();
        if (clickEyeView == null || anchor == null) {
            long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
            if (__methodCost__ > 1663734000273L)
                System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // Screen position before the view moves, used to offset the final translation.
        int[] fromLoc = new int[2];
        clickEyeView.getLocationOnScreen(fromLoc);

        final Context context = anchor.getContext();
        final int startViewW = clickEyeView.getWidth();
        final int startViewH = clickEyeView.getHeight();

        // A root not yet measured falls back to the anchor size recorded by attach.
        int vW = rootView.getWidth();
        int vH = rootView.getHeight();
        if (vW == 0) {
            vW = anchorWidth;
        }
        if (vH == 0) {
            vH = anchorHeight;
        }
        // Scale from the current size to the target size; a 1080x1920 view shrinking to 324x576
        // scales by 0.3 on both axes.
        final float scaleXEnd = clickEyeWidth * 1F / startViewW;
        final float scaleYEnd = clickEyeHeight * 1F / startViewH;
        // Top-left target in root coordinates. With right alignment on a 1080x1920 root, marginX
        // 48 px and marginY 300 px: x = 1080-48-324 = 708 and y = 1920-300-576 = 1044.
        final float x = alignment == ALIGN_LEFT ? marginX : vW - marginX - clickEyeWidth;
        final float y = vH - marginY - clickEyeHeight;

        // Reparents the view into the root at its current pixel size, so the shrink and move run
        // over the whole root layout.
        TTSplashUtil.removeFromParent(clickEyeView);
        rootView.addView(clickEyeView, new FrameLayout.LayoutParams(startViewW, startViewH));
        final FrameLayout containerCopy = new FrameLayout(context);
        // Pivot at the top-left corner keeps that corner fixed while scaling, so x and y give
        // where the shrunken window's corner lands.
        clickEyeView.setPivotX(0);
        clickEyeView.setPivotY(0);
        // An OvershootInterpolator with tension 0 adds no overshoot, so the motion settles
        // directly on the target.
        clickEyeView.animate()
                .scaleX(scaleXEnd).scaleY(scaleYEnd)
                .x(x).y(y)
                .setInterpolator(new OvershootInterpolator(0))
                .setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        long __methodStartTime__ = System.currentTimeMillis();
                        if (callback != null) callback.onStart(animDuration);
                        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
                        if (__methodCost__ > 1663734000272L)
                            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hands the view from the root to the window-sized container in the
                        // anchor. Scale and position are reset because the container now carries
                        // the placement.
                        long __methodStartTime__ = System.currentTimeMillis();
                        TTSplashUtil.removeFromParent(clickEyeView);
                        clickEyeView.setScaleX(1);
                        clickEyeView.setScaleY(1);
                        clickEyeView.setX(0);
                        clickEyeView.setY(0);
                        int[] rootLoc = new int[2];
                        anchor.getLocationOnScreen(rootLoc);
                        // Target point moved into anchor coordinates by subtracting the anchor's
                        // screen origin and adding the view's starting screen location.
                        float finalTranslationX = x - rootLoc[0] + fromLoc[0];
                        float finalTranslationY = y - rootLoc[1] + fromLoc[1];
                        // -1, -1 is MATCH_PARENT on both axes, so the view fills the container,
                        // which is clickEyeWidth by clickEyeHeight.
                        containerCopy.addView(clickEyeView, -1, -1);
                        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(clickEyeWidth, clickEyeHeight);
                        anchor.addView(containerCopy, flp);
                        containerCopy.setTranslationX(finalTranslationX);
                        containerCopy.setTranslationY(finalTranslationY);
                        // Fires only after the container is in the anchor and translated.
                        if (callback != null) callback.onEnd();
                        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
                        if (__methodCost__ > 1663734000272L)
                            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        long __methodStartTime__ = System.currentTimeMillis();
                        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
                        if (__methodCost__ > 1663734000272L)
                            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        long __methodStartTime__ = System.currentTimeMillis();
                        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
                        if (__methodCost__ > 1663734000272L)
                            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663734000273L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return containerCopy;

    }

    /**
     * Returns the value last passed to setAnimating; callers must keep it in step with the
     * animation themselves.
     */
    public boolean isAnimating() {
        long __methodStartTime__ = System.currentTimeMillis();
        boolean __methodReturnValue__ = animating;
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663734000273L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __methodReturnValue__;
    }

    public void setAnimating(boolean animating) {
        long __methodStartTime__ = System.currentTimeMillis();
        this.animating = animating;
        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663734000273L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * onStart receives the animation duration in milliseconds; onEnd runs once the view is placed
     * in its container inside the anchor.
     */
    public interface AnimationCallback {

        /**
         * @param duration view动画时间
         */
        void onStart(int duration);

        void onEnd();
    }

}
