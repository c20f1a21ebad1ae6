/*
 * Lays out a full-screen splash ad and closes it on a timer. The inherited feed render supplies
 * the layout and looks up views through this class's getters. initBannerRender installs a banner
 * render that shows the ad image and also puts a blurred copy into the background view.
 * setNativeDate binds and styles the close ring, builds a three-second animator, hands the ad to
 * the superclass and calls loading(). loading() posts loadSuccess(), which decides from the
 * measured size whether the blurred background shows and then starts the animator; when the
 * animator finishes, the close view is clicked, and destroy() cancels the animator without firing
 * that click.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

import unnamed.BaseNativeAd;
import unnamed.ViewVisibilityUtils;

/**
 * Splash variant of the feed render whose close button is ringed by a progress circle that fills
 * for three seconds before the close view is clicked programmatically.
 */
public class SplashStyle extends BaseFeedRender {

    /**
     * Background image view that holds the blurred copy of the ad image; assigned only in
     * setNativeDate, yet read by the banner render's tryAndShow, so an image shown before
     * setNativeDate would find it null.
     */
    private ImageView mBg;

    /**
     * Ring drawn around the close button, driven from 0 to 1 by mAnimator.
     */
    private CircleProgressView2 mProgress;
    
    /**
     * Close view located in setNativeDate; getCloseBtn returns it and the animator's end callback
     * clicks it.
     */
    private View mClose;
    
    /**
     * Shared by setNativeDate (creates it), loadSuccess (starts it) and destroy (cancels and
     * clears it); the null checks in the latter two rely on destroy setting it to null.
     */
    private ValueAnimator mAnimator;
    
    public SplashStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Anonymous subclass built on the banner container, so the ad image lands in fl_ad_img
        // while the blurred copy goes to mBg.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer()){
            @Override
            protected void tryAndShow(Bitmap bitmap, ImageView view) {
                long startTime = System.currentTimeMillis();
                // The superclass shows the sharp image first; the blur below only adds the
                // background and cannot stop the main image from appearing.
                super.tryAndShow(bitmap, view);
                // Returns null on any failure, including a null bitmap, because blurBitmap catches
                // every Exception.
                Bitmap blur = blurBitmap(view.getContext(), bitmap);
                // CENTER_CROP lets the blurred copy fill the whole background, unlike the FIT
                // style used for the foreground image.
                if (blur != null) {
                    mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBg.setImageBitmap(blur);
                } else {
                    // Without a blurred bitmap the background view is hidden instead of showing a
                    // stale or empty image.
                    ViewVisibilityUtils.hideView(mBg);
                }
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime > 1663733998191L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        };
        // FIT keeps the whole ad image visible inside the banner container; any leftover space is
        // what the blurred background fills.
        render.setImageStyle(AdvancedBannerRender.IMAGE_STYLE_FIT);
        setBannerRender(render);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Binds the close ring, close view and background, styles them, builds the countdown animator
     * and starts the layout-dependent step. mProgress and mClose must be found here before
     * super.setNativeDate runs, because later steps and getCloseBtn read them.
     */
    @Override
    public void setNativeDate(BaseNativeAd<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        mProgress = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        mClose = mAdContainer.findViewById(R.id.close_btn);
        mBg = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        // The ring's own context resolves the dimension and colour resources.
        Context context = mProgress.getContext();
        // One pixel offset sets both the ring's stroke width and the close view's margin, so the
        // two stay matched.
        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        mProgress.setProgressColor(ContextCompat.getColor(context, R.color.ssdk_splash_style_close_progress_color));
        mProgress.setStrokeWidth((float) dimensionPixelOffset);
        ViewGroup.LayoutParams closeLayoutParams = mClose.getLayoutParams();
        // Margins can be set only when the parent's layout params support them; for other params
        // the close view keeps its layout position.
        if (closeLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Half the stroke width, truncated: a 5 px stroke gives 2.5, cast to a 2 px margin on
            // every side, which insets the close view inside the ring's line.
            int margin =(int) (dimensionPixelOffset / 2.0f);
            ((ViewGroup.MarginLayoutParams) closeLayoutParams).setMargins(margin, margin, margin, margin);
            mClose.setLayoutParams(closeLayoutParams);
        }
        // A 0 to 1 fraction matches the ring's progress range directly, so no scaling is needed in
        // the update listener.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis();
                // The boxed Float from ofFloat is unboxed and passed straight through: 1.5 s into
                // the 3 s run gives about 0.5.
                float progress = (Float) animation.getAnimatedValue();
                mProgress.setProgress(progress);
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime > 1663733998192L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime > 1663733998192L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                long startTime = System.currentTimeMillis();
                // Clicking the close view runs whatever close handler is attached to it, so the ad
                // dismisses itself once the ring completes.
                mClose.performClick();
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime > 1663733998192L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime > 1663733998192L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime > 1663733998192L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // Three seconds, i.e. 3000 ms, from start to the automatic close.
        mAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));
        super.setNativeDate(nativeAd);
        // The animator is handed to the ring only after it is fully configured; it is not started
        // here.
        mProgress.setAnimator(mAnimator);
        // Starting is deferred through loading() so it happens after layout rather than during
        // binding.
        loading();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Each getter below looks its view up in mAdContainer on every call rather than caching it, so
     * it returns null if the id is absent from the inflated layout.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = mAdContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.default_btn);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.ad_subtitle);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = mAdContainer.findViewById(R.id.ad_icon);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * The clickable area is the same view that loading() makes visible.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View result = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * No separate banner image view is supplied; the image is drawn by the render built on
     * getBannerContainer() in initBannerRender.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * Layout inflated into mAdContainer; every id looked up in this class must exist in it.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.ssdk_splash_style_layout_1;
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Also used by initBannerRender and loading(), so the container must already be inflated when
     * those run.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = mAdContainer.findViewById(R.id.fl_ad_img);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Null until setNativeDate has assigned mClose.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View result = mClose;
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /** 获取模糊背景**/
    protected Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // Blurs the given bitmap with RenderScript's intrinsic Gaussian blur into a new ARGB_8888
        // bitmap of the same size, then paints a colour over it. Returns null on any exception;
        // RenderScript is destroyed in finally on both the success and failure paths.
        long startTime = System.currentTimeMillis();
        Bitmap blurBitmap = null;
        RenderScript rs = null;
        try {
            // A fresh output bitmap leaves the caller's bitmap untouched, since the foreground
            // view still shows it; a null bitmap throws here and ends in the catch.
            blurBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // The application context is used so the RenderScript instance does not hold on to a
            // view or activity context.
            rs = RenderScript.create(context.getApplicationContext());
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
            Allocation blurInput = Allocation.createFromBitmap(rs, blurBitmap);
            // U8_4 is four unsigned bytes per pixel, matching the ARGB_8888 layout of the
            // allocations.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts radii from just above 0 up to 25; 5 gives a moderate
            // blur.
            float radius = 5f;
            blur.setRadius(radius);
            blur.setInput(overlayAlloc);
            // Runs the blur from the source allocation into the output allocation.
            blur.forEach(blurInput);
            // The result stays in the allocation until copied back into the bitmap.
            blurInput.copyTo(blurBitmap);
            Canvas canvas = new Canvas(blurBitmap);
            // drawColor composites a decoded colour over the whole blurred image; a string the
            // parser rejects throws and sends control to the catch.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        } catch (Exception e) {
            // The finally block still runs after this return, so the RenderScript context is
            // released on failure too.
            return null;
        } finally {
            // rs stays null if the failure happened before RenderScript.create returned.
            if (rs != null) {
                rs.destroy();
            }
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1663733998192L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return blurBitmap;
    }

    /**
     * 加载
     */
    protected void loading() {
        // Shows the ad's detail area and defers loadSuccess() until after the current UI pass.
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = getBannerContainer();
        View otherView = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        // The detail area is made visible before the post, so the measurement that loadSuccess
        // reads includes it.
        otherView.setVisibility(View.VISIBLE);
        // Posting queues the call behind the current message, by which time the container has
        // normally been measured and getMeasuredWidth/Height are no longer zero.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                loadSuccess();
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime > 1663733998192L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 界面重新布局成功，可以开始添加动画效果
     */
    protected void loadSuccess() {
        // Chooses whether the blurred background shows from the container's aspect ratio, then
        // starts the countdown.
        long startTime = System.currentTimeMillis();
        if (mAdContainer != null) {
            // Measured sizes are used because this runs from the post in loading(), after
            // measurement.
            float width = mAdContainer.getMeasuredWidth();
            float height = mAdContainer.getMeasuredHeight();
            // 1920/1080 is about 1.778, the height-to-width ratio of a 16:9 portrait screen.
            float min = 1920.0f / 1080;
            // Strictly greater: 1080x2340 gives about 2.17 and shows the background; 1080x1920
            // equals the limit and hides it. With zero width, a positive height gives Infinity and
            // shows it, while 0/0 is NaN and hides it.
            if (height * 1.0f / width > min) {
                ViewVisibilityUtils.showView(mBg);
            } else {
                ViewVisibilityUtils.hideView(mBg);
            }
        }
        // Skipped if destroy() ran before this posted call, since destroy clears mAnimator.
        if (mAnimator != null) {
            mAnimator.start();
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Stops the countdown so the close view is not clicked after teardown; it can be called more
     * than once.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (mAnimator != null) {
            // Listeners are removed before cancel() because ValueAnimator.cancel() calls
            // onAnimationEnd on a running animation, which would otherwise click the close view.
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            // Once the listeners are removed, this stops the animation and leaves the ring at its
            // last progress.
            mAnimator.cancel();
            // Clearing the field makes a pending loadSuccess skip start() and makes repeated
            // destroy calls do nothing.
            mAnimator = null;
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1663733998192L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
