/*
 * Singleton that preloads one ad slot and shows it once the app asks. The constructor sets
 * adEnabled. Ad-free users and an AppConfig.versionThreshold of 109 or less disable it. Otherwise
 * a load starts, and the ad is enabled if it was never shown or last shown more than a day ago.
 * show() reports an event and calls showAd, which either displays a loaded ad or sets pendingShow
 * and loads again so onAdLoaded can finish. Closing, or giving up after more than maxRetry loads,
 * disables the ad, stores the time and count, and posts a sticky EmptyMarkerC.
 */
package com.syvetor.weather.util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdManagerWrapper;
import unnamed.AppConfig;
import unnamed.EmptyMarkerC;
import unnamed.EventReporter;

public class StartupAdController {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile StartupAdController instance;
    private final String slotId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AdManagerWrapper adLoader;

    /**
     * Set only in the constructor and cleared by onAdClosed. Nothing shown here sets it back to
     * true.
     */
    private boolean adEnabled;
    private boolean loadFailed;
    private boolean adLoaded;
    /**
     * Set when a show is requested before the ad is ready. onAdLoaded then calls showAd on the top
     * activity, and a successful showAd clears it.
     */
    private boolean pendingShow;

    /**
     * 广告重试加载流程：加载次数超过 maxRetry 后仍失败则放弃广告
     */
    private int retryCount; // 加载次数
    /**
     * The scene last passed to show(), reused by the status and close events.
     */
    private String scene;
    private final long dayMillis = 24 * 60 * 60 * 1000L;
    /**
     * loadAd increments retryCount before each request. With 4, loads 1 to 4 may fail and retry,
     * and a failure at count 5 calls onAdClosed.
     */
    private final int maxRetry = 4;

    private StartupAdController() {
        checkState();
    }

    public static StartupAdController getInstance() {
        if (instance == null) {
            synchronized (StartupAdController.class) {
                if (instance == null) {
                    instance = new StartupAdController();
                }
            }
        }
        return instance;
    }

    private void checkState() {
        boolean vipUser = CacheManager.getInstance().isAdFree();
        if (vipUser) {
            adEnabled = false;
            return;
        }

        if (AppConfig.versionThreshold <= 109) {
            adEnabled = false;
            return;
        }
        // The ad is preloaded even when the time check below leaves it disabled.
        loadAd();
        long last = readLastShown();
        // A stored value of 0 (never shown) or one more than 24 hours old enables the ad. For
        // example, 25 h ago gives true and 23 h ago gives false.
        adEnabled = last == 0L || isExpired(last);
    }

    public void show(Activity activity, String scene) {
        this.scene = scene;
        int count = readShowCount();
        // 状态上报
        EventReporter.sendFlagEvent(scene,count==0);
        if (adEnabled) {
            showAd(activity);
        } else {
            LogUtils.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void onAdClosed() {
        adEnabled = false;
        saveLastShown();
        incrementShowCount();
        // Posted as sticky, so subscribers that register later still receive the close marker.
        EventBus.getDefault().postSticky(new EmptyMarkerC());
        EventReporter.sendNoticeEvent(scene);

    }

    private void showAd(Activity activity) {
        if (adLoader == null) {
            // 没初始化，可以先去loadAd
            LogUtils.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // loadAd creates the loader because adLoader is null. pendingShow lets onAdLoaded
            // complete the show.
            loadAd();
            pendingShow = true;
            return;
        }

        if (loadFailed) {
            // 加载失败，重新加载
            LogUtils.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadFailed = false;
            pendingShow = true;
            // The toast appears only when retryCount is between 2 and maxRetry before this reload
            // increments it.
            if (retryCount > 1 && retryCount <= maxRetry) {

                ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            loadAd();
            return;
        }

        // The loader exists but has no result yet, so it waits through pendingShow instead of
        // starting another request.
        if (!adLoaded) {
            LogUtils.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtils2.show(activity,StringDecoder.decode(new byte[]{}, new byte[]{}));
            pendingShow = true;

            return;
        }

        // adLoaded is never reset, so later calls after a load come straight here.
        adLoader.show(activity);
        pendingShow = false;
        EventReporter.sendStatusEvent(scene);
    }

    private void loadAd() {
        if (adLoader == null) {
            createLoader();
        }
        retryCount++;
        // retryCount counts every call, including the first one from the constructor.
        adLoader.show();
    }

    private void createLoader() {
        // Built with the application context, so the loader holds no activity. An activity is
        // supplied only when showing.
        adLoader = new AdManagerWrapper(AppContext.get(), slotId, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLoaded = true;
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (pendingShow) {
                    // The top activity is used because the activity passed to show() is not
                    // stored.
                    showAd(ActivityUtils.getTopActivity());
                }
            }

            @Override
            public void onAdFailed(String str) {
                super.onAdFailed(str);
                loadFailed = true;
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (retryCount > 1) {
                    ToastUtils2.show(AppContext.get(),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Giving up goes through onAdClosed, which stores the time and count just as after
                // a real close.
                if (retryCount > maxRetry) { // 超过最大加载次数，放弃广告
                    onAdClosed();
                }
            }

            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                onAdClosed();
            }
        });
    }

    private boolean isExpired(long lastShown) {
        // 0 is never treated as expired. checkState accepts that case separately as never shown.
        return lastShown != 0L && System.currentTimeMillis() - lastShown > dayMillis;
    }

    public boolean isEnabled() {
        return adEnabled;
    }

    // Simple persistence using ActivityUtils2
    private long readLastShown() {
        return ActivityUtils2.getInstance(AppContext.get()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    private void saveLastShown() {
        ActivityUtils2 sp = ActivityUtils2.getInstance(AppContext.get());
        sp.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        sp.commit();
    }


    private int readShowCount() {
        return ActivityUtils2.getInstance(AppContext.get()).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    private int incrementShowCount() {
        int count = readShowCount() + 1;
        ActivityUtils2 sp = ActivityUtils2.getInstance(AppContext.get());
        sp.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        sp.commit();
        return count;
    }
}
