/*
 * Runs a once-per-launch gift check. startCheck proceeds only when isEligible holds, then uses a
 * time value delivered through onResultReceived, waiting up to 5 s if none has arrived yet. Given
 * a time, it loads an ad with it, uploads the ad's id, value, source and tag, and posts the
 * outcome as a sticky ThemeChangeEvent. lastResult and waitingForResult pass the value between
 * onResultReceived and startCheck, whichever runs first. A successful upload marks the gift as
 * uploaded in CacheManager, which makes later launches ineligible.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.main.debug.DebugMenu;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 会员礼品
 */
public class VipGiftManager {
    public static final long NO_TIME = -1; // 无有效时间
    private static volatile VipGiftManager instance;

    /**
     * 使用原子量记录上次的结果 0：未处理 -1：无有效时间
     */
    private final AtomicLong lastResult = new AtomicLong(0);
    /**
     * True only between startCheck finding no value and either a result arriving or the timeout
     * firing.
     */
    private AtomicBoolean waitingForResult = new AtomicBoolean(false);

    /**
     * The loader in flight; each requestGift cancels it and replaces it.
     */
    public AdLoader pendingRequest;

    /**
     * Set only by scheduleTimeout. onResultReceived disposes it only while waitingForResult is
     * set, which startCheck sets together with scheduling.
     */
    private Disposable delayDisposable;

    /**
     * Computed on first use and kept for the life of the process.
     */
    private Boolean cachedEligible; // 缓存结果

    private VipGiftManager() {
    }

    /**
     * Double-checked locking on the volatile field creates a single instance.
     */
    public static VipGiftManager getInstance() {
        if (instance == null) {
            synchronized (VipGiftManager.class) {
                if (instance == null) {
                    instance = new VipGiftManager();
                }
            }
        }
        return instance;
    }

    public void startCheck() {
        if (!isEligible()) {
            // 不符合条件
            return;

        }

        // 检查是否已获取上次结果
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lastResult.get());
        // Read once so every branch below sees the same value.
        long value = lastResult.get();
        if (value == 0) {
            // 继续等待
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            waitingForResult.set(true);
            scheduleTimeout();
            return;
        }

        if (value == NO_TIME) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            waitingForResult.set(false);
            postResultEvent(false);
            return;
        }

        // 已获取到时间
        waitingForResult.set(false);
        requestGift(value);
    }

    private void scheduleTimeout() {
        // Fires once after 5000 ms on the background scheduler unless cancelDelayed disposes it
        // first.
        delayDisposable = io.reactivex.Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(BackgroundScheduler.get())
                .observeOn(BackgroundScheduler.get())
                .subscribe(this::onTimeout);
    }

    private void onTimeout(Long aLong) throws Exception {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A result arriving after this point finds waiting false and is only stored in lastResult.
        waitingForResult.set(false);
        postResultEvent(false);
    }

    private void requestGift(long time) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // In debug builds a preset value can stand in for the ad, and no loader is created.
        if (applyDebugValue()) {
            // 处理了测试的值 直接返回
            return;
        }

        // Drops any previous loader first, so only one listener stays active.
        cancelRequest();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(AppContext.getContext());
        builder.setTime(String.valueOf(time));
        pendingRequest = ComponentProvider.settingProvider.get().getAdComponent().createLoader(builder);
        pendingRequest.setListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // pendingRequest may have been cleared by cancelRequest before this callback runs;
                // that case reports false.
                if (pendingRequest == null) {
                    postResultEvent(false);
                    return;
                }
                AdInfo info = pendingRequest.getAdInfo();
                if (info == null) {
                    postResultEvent(false);
                    return;
                }

                uploadAdInfo(info);
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                postResultEvent(false);
            }
        });
        pendingRequest.load();
    }

    /**
     * @return true 处理了(使用了预置值)
     */
    private boolean applyDebugValue() {
        if (DebugUtils.isDebug()) {
            // Only a non-empty saved value that differs from the fixed comparison string is used.
            // It must parse as a double, so "1.5" uploads a value of 1.5, while "abc" returns
            // false and the real request goes ahead.
            String value = DebugMenu.getSavedValue();
            if (!TextUtils.isEmpty(value)) {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    AdInfo info = new AdInfo();
                    info.setId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        info.setValue(Double.parseDouble(value));
                    } catch (NumberFormatException e) {
                        LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    uploadAdInfo(info);
                    return true;
                }
            }
        }
        return false;
    }

    private void uploadAdInfo(AdInfo info) {
        try {
            // Any failure while building the JSON or starting the upload is reported as false.
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getValue());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getSource());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getTag());
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
            UploadManager.getInstance().postWithRetry(object
                    , this::onUploadSuccess, this::onUploadError);
        } catch (Exception e) {
            e.printStackTrace();
            postResultEvent(false);
        }
    }

    private void onUploadSuccess(JSONObject object) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Recorded before the event is posted, so isEligible becomes false on the next launch;
        // within this process the cached answer remains.
        CacheManager.getInstance().setGiftUploaded(true);

        postResultEvent(true);
    }

    private void onUploadError(VolleyError error) {
        LogUtils.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
        postResultEvent(false);
    }

    public void cancelDelayed() {
        // Throws if called before scheduleTimeout has ever run, because the field is still null
        // then.
        delayDisposable.dispose();
    }

    /**
     * 获取该启动是否符合
     */
    public boolean isEligible() {
        if (cachedEligible == null) {
            // Eligible only when the device is supported, no gift has been uploaded, the user is
            // not excluded and the user id is empty.
            String nature = ComponentProvider.settingProvider.get().getUserComponent().getUserId();
            cachedEligible = DeviceUtils.isSupported()
                    && !CacheManager.getInstance().isGiftUploaded()
                    && !CacheManager.getInstance().isExcluded()
                    && TextUtils.isEmpty(nature);
        }
        // 缓存 在重启之前不用重新获取
        return cachedEligible;
    }

    /**
     * 结果到达
     */
    public void onResultReceived(long time) {
        // If startCheck is already waiting, the result is handled now and the timeout is
        // cancelled; otherwise it is kept for startCheck.
        boolean waiting = waitingForResult.get();
        if (waiting) {
            waitingForResult.set(false);
            cancelDelayed();
            // 立刻处理
            if (time == NO_TIME) {
                postResultEvent(false);
            } else {
                requestGift(time);
            }
        } else {
            // 不在等待中则设置进备用
            lastResult.set(time);
        }
    }

    private void postResultEvent(boolean isGift) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isGift);
        // Posted sticky, so a subscriber that registers later still receives the latest outcome.
        EventBus.getDefault().postSticky(new ThemeChangeEvent(isGift));
    }

    private void cancelRequest() {
        if (pendingRequest != null) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            pendingRequest.cancel();
            // Cleared so that a stale onAdLoaded sees null and reports false.
            pendingRequest = null;
        }
    }
}
