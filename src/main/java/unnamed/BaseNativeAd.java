/*
 * Base for native ad wrappers around an ad object of type T. Subclasses supply the content getters
 * and the view and destroy hooks. This class sends shown, clicked and show-failed events to a
 * single IAdListener and binds the ad's views. attachView first calls onBindView, then after 200
 * ms on a main-looper handler passes the ad view to registerViewsOnce. That method clears the
 * handler's pending work and, guarded by the exposed flag, lets onBindViews run only on the first
 * call. toJson flattens the content getters into a JSONObject.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生广告抽象
 */
public abstract class BaseNativeAd<T> {
    protected final static String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected List<String> tags; //广告标签
    protected IAdListener adListener; //广告生命周期回调接口
    protected INativeAdRender adRender; //广告渲染view
    protected T adData;
    /**
     * Set on the first registerViewsOnce call and never reset in this class, so onBindViews runs
     * at most once per instance; only the constructor sets it to false.
     */
    private boolean exposed; //是否已经绑定过可点击的view
    /**
     * Bound to the main looper, so the delayed exposure step from attachView runs on the main
     * thread whatever thread called attachView.
     */
    protected Handler handler;

    /**
     * The listener goes through setAdListener, so a subclass override of that setter also sees the
     * constructor's value.
     */
    public BaseNativeAd(T adData, IAdListener adListener) {
        this.adData = adData;
        this.setAdListener(adListener);
        handler = new Handler(Looper.getMainLooper());
        exposed = false;
    }

    /**
     * Only stores the renderer; nothing in this class reads adRender, so subclasses decide how it
     * is used.
     */
    public void setAdRender(INativeAdRender adRender) {
        long startTime = System.currentTimeMillis();
        this.adRender = adRender;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void destroy();

    public abstract int getAdTagRes();

    public abstract String getTitle(); //广告标题

    public abstract String getDesc(); //广告描述语

    public abstract String getIconUrl(); //图标

    /**
     * 广告图
     */
    public abstract List<String> getImageUrls();

    public abstract String getButtonText(); //按钮文案

    /**
     * 是否是下载类广告
     */
    public abstract boolean isDownloadAd();

    /**
     * 广告来源
     */
    public abstract String getAdSource();

    /**
     * 广告主logo
     */
    public abstract String getAdLogoUrl();

    public abstract View getAdView();

    /**
     * Dispatch is handed to ThreadUtils2.runOnUiThread instead of being run inline; adListener is
     * read when dispatchAdShown runs, so a listener swapped in before then is the one notified.
     */
    public void notifyAdShown() {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnUiThread(this::dispatchAdShown, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops the event without notice when no listener is set.
     */
    private void dispatchAdShown() {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdShowed();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same hand-off as notifyAdShown; adListener is read only when dispatchAdClicked runs.
     */
    public void notifyAdClicked() {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnUiThread(this::dispatchAdClicked, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchAdClicked() {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClicked();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The lambda captures the error, but it reaches the listener only if that listener is an
     * IAdListener2.
     */
    public void notifyAdShowFailed(ErrorInfo error) {
        long startTime = System.currentTimeMillis();

        ThreadUtils2.runOnUiThread(()->dispatchAdShowFailed(error), false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchAdShowFailed(ErrorInfo error) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            // IAdListener2 listeners get the ErrorInfo; a plain IAdListener gets the no-argument
            // callback, so it never sees the error detail.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(error);
            } else {
                adListener.onAdShowFailed();
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绑定原生广告view
     */
    public void attachView(ViewGroup viewContainer, View adView) {
        long startTime = System.currentTimeMillis();
        // The subclass hook runs at once, before any clickable views are registered.
        onBindView(viewContainer, adView);
        // Example: attachView at t=0 with no other call registers [adView] at t=200 ms. If the
        // caller calls registerViewsOnce itself at t=100 ms, that call removes this pending
        // runnable, and the caller's views are bound instead.
        handler.postDelayed( ()-> {
            prepareViewForExposure(adView, viewContainer);
        } , 200L);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void prepareViewForExposure(View adView, ViewGroup viewContainer) {
        long startTime = System.currentTimeMillis();
        // Only adView itself is made clickable on this path; the container is passed separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adView);
        registerViewsOnce(viewContainer, clickableViews);
        AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 只绑定一次可点击的view，之后的调用只记录日志
     */
    public void registerViewsOnce(ViewGroup viewContainer, List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        // A null token removes every pending callback and message on this handler. That includes
        // the delayed step from any attachView, so no automatic registration follows a direct
        // call.
        handler.removeCallbacksAndMessages(null);
        // The first call binds the views. A second attachView still calls onBindView, but its
        // delayed registration lands in the else branch and only logs.
        if (!exposed) {
            exposed = true;
            onBindViews(viewContainer, clickableViews);
        } else {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getAdListener() {
        long startTime = System.currentTimeMillis();
        IAdListener listener = adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public void setAdListener(IAdListener adListener) {
        long startTime = System.currentTimeMillis();
        this.adListener = adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Empty by default; subclasses override it to place adView in the container. It runs once per
     * attachView call.
     */
    protected void onBindView(ViewGroup container, View adView) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //clickableViews内是需要能够点击的views
    protected void onBindViews(ViewGroup container, List<View> clickableViews) {
        // Empty by default; subclasses register click handling here. It is reached at most once
        // per instance, through registerViewsOnce.
        long startTime = System.currentTimeMillis();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null by default for ads without a tag image; callers must handle null unless a
     * subclass overrides it.
     */
    public String getAdTagUrl() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null by default; getButtonText is the abstract source of button copy that toJson
     * uses.
     */
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null by default; subclasses with an ad-choices image override it.
     */
    public String getAdChoicesUrl() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds a flat JSON object of title, description, icon, image list and button text, in that
     * order, from the abstract getters.
     */
    public JSONObject toJson() {
        long startTime = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        // A JSONException stops the remaining puts; the keys already written are still returned.
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null getter
            // result leaves that field out instead of writing null.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDesc());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            // JSONObject.wrap turns the list into a JSONArray. A null list becomes
            // JSONObject.NULL, so this key stays even when there are no images.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.wrap(getImageUrls()));
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
        } catch (JSONException e) {

        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    protected int getNativeRenderTag() {
        long startTime = System.currentTimeMillis();
        // The same resource id is returned for every instance; subclasses get it through this
        // method rather than from R.
        int renderTag = R.id.tag_native_render;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return renderTag;
    }

    /**
     * Returns null by default; subclasses that wrap the container override it, and callers must
     * handle null.
     */
    protected ViewGroup getAdContainer(ViewGroup viewContainer) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
