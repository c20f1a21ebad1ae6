/*
 * Drives a splash ad through AdManagerWrapper and reports its events to a SplashAdListener,
 * turning an early close into a skip. The inner AdListener forwards each callback and records in
 * lastShowTime the elapsed-realtime moment of show, start and error events. On close, it compares
 * the time since then with minIntervalMs and calls either onAdClosed or onSkipped. Call
 * setMinInterval before the ad closes; the interval defaults to 0, which makes every close a
 * normal close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.bean.AdError2;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;

public class SplashAdHelper {
    private AdManagerWrapper manager;
    /**
     * With the default 0, every close counts as normal, because elapsedRealtime never goes
     * backwards and the difference is never negative.
     */
    private long minIntervalMs;
    /**
     * Starts at 0, so a close before any show, start or error is measured from boot time.
     */
    private long lastShowTime = 0;
    /**
     * When true, the next close bypasses the timing check and reports a normal close, then the
     * flag resets.
     */
    private boolean skipNextShow;

    public SplashAdHelper(AdRequestBuilder builder, SplashAdListener listener) {
        this.manager = new AdManagerWrapper(builder, new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (skipNextShow) {
                    listener.onAdClosed();
                    skipNextShow = false;
                    return;
                }
                // Example: shown at 10,000 ms, closed at 12,000 ms, minimum 5,000 ms: 2,000 is
                // below 5,000, so onSkipped fires.
                long now = SystemClock.elapsedRealtime();
                // Closing sooner than the minimum interval after the last show counts as a skip
                if (now - lastShowTime >= minIntervalMs) {
                    listener.onAdClosed();
                } else {
                    listener.onSkipped();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                listener.onAdFailed(msg);
            }

            @Override
            public void onAdError(AdError2 error) {
                super.onAdError(error);
                // Errors also restart the timer, so a close soon after an error is reported as a
                // skip too.
                lastShowTime = SystemClock.elapsedRealtime();
                listener.onAdError(error);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                listener.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                listener.onAdClicked();
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                // Show and start both reset the timer; whichever arrives later becomes the
                // reference for the close check.
                lastShowTime = SystemClock.elapsedRealtime();
                listener.onAdShowed();
            }

            @Override
            public void onAdStarted() {
                super.onAdStarted();
                lastShowTime = SystemClock.elapsedRealtime();
                listener.onAdStarted();
            }

            @Override
            public void onVideoFinished() {
                super.onVideoFinished();
                listener.onVideoFinished();
            }

            @Override
            public void onRewardVerified() {
                super.onRewardVerified();
                listener.onRewardVerified();
            }

            @Override
            public void onVideoSkipped() {
                super.onVideoSkipped();
                listener.onVideoSkipped();
            }

            @Override
            public void onAdExposed() {
                super.onAdExposed();
                listener.onAdExposed();
            }
        });
    }

    /**
     * Fills a fresh request builder with context, unit ID and container, then builds the helper
     * from it.
     */
    public static SplashAdHelper create(Context context, String adUnitId, ViewGroup container,
                                        SplashAdListener listener) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(context);
        builder.setAdUnitId(adUnitId);
        builder.setContainer(container);
        return new SplashAdHelper(builder, listener);
    }

    public static SplashAdHelper create(AdRequestBuilder builder, SplashAdListener listener) {
        return new SplashAdHelper(builder, listener);
    }

    public void setMinInterval(long minIntervalMs) {
        this.minIntervalMs = minIntervalMs;
    }

    /**
     * Goes through the wrapper's gated show(), so it does nothing while ads are disallowed;
     * show(Activity) below is not gated.
     */
    public void show() {
        manager.show();
    }

    public void show(Activity activity) {
        manager.show(activity);
    }

    public void hide() {
        manager.hide();
    }

    public boolean isReady() {
        return manager.isReady();
    }

    /**
     * Adds onSkipped to the regular ad callbacks; it is called instead of onAdClosed when the ad
     * closes too soon.
     */
    public static abstract class SplashAdListener extends AdListener {
        public abstract void onSkipped();
    }
}
