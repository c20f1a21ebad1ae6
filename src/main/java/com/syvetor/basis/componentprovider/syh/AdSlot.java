/*
 * Maps one ad request onto an ad core AdWorker. load creates a fresh worker for the request's
 * position ID, context and banner container, and a WorkerListener relays the worker's callbacks to
 * the current AdListener. show() and pause() both just load, while show(Activity), isReady,
 * getInfo and destroy act on the current worker. The listener field is read when each callback
 * arrives, so setListener takes effect even for a load already in progress.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.componentprovider.syh.bean.AdError2;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

/**
 * 一个广告位的请求：AdLoader 和 AdManager 两种用法共用，交给广告核心的 {@link AdWorker} 加载和展示。
 */
public class AdSlot implements AdLoader, AdManager {

    /**
     * Message used with code -1 when show finds no worker or the core reports a show failure
     * without details.
     */
    static final String NO_AD = "no ad";

    private final AdRequestBuilder request;

    private AdListener listener;

    /**
     * Null before the first load and after destroy; each load replaces it.
     */
    private AdWorker worker;

    public AdSlot(AdRequestBuilder request, AdListener listener) {
        // A null request becomes an empty builder so getters never fail; position ID and context
        // are then null.
        this.request = request == null ? new AdRequestBuilder() : request;
        this.listener = listener;
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        // The previous worker is destroyed before the new one is created, so a slot holds at most
        // one worker.
        if (worker != null) {
            worker.destroy();
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(request.getContainer());
        // Each worker gets its own WorkerListener, but all of them forward to the single listener
        // field of this slot.
        worker = new AdWorker(context(), new SceneAdRequest(request.getPositionId()), params, new WorkerListener());
        worker.load();
    }

    /** 请求用的页面：请求里给的，或请求的上下文本身是页面，否则是当前最上层的页面，都没有时用请求的上下文 */
    private Context context() {
        if (request.getActivity() != null) {
            return request.getActivity();
        }
        if (request.getContext() instanceof Activity) {
            return request.getContext();
        }
        // Example: a request carrying only the application context, made while some Activity is in
        // front, loads with that front Activity.
        Activity top = AdCoreConfig.getCurrentActivity();
        if (top != null) {
            return top;
        }
        // Last fallback: the request's own non-Activity context, or the ad core's context when the
        // request has none.
        return request.getContext() != null ? request.getContext() : AdCoreConfig.getContext();
    }

    /**
     * 加载，加载成功后回调 onAdLoaded
     */
    @Override
    public void show() {
        load();
    }

    /**
     * 预加载
     */
    @Override
    public void pause() {
        load();
    }

    @Override
    public void show(Activity activity) {
        // Without a worker (never loaded, or destroyed) the listener gets onAdError with code -1
        // and NO_AD; with no listener either, the call does nothing.
        if (worker != null) {
            worker.show(activity);
        } else if (listener != null) {
            listener.onAdError(new AdError2(-1, NO_AD));
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        if (worker != null) {
            worker.destroy();
            // Clearing the field makes later show calls report NO_AD and makes isReady false and
            // getInfo null; a second destroy does nothing.
            worker = null;
        }
    }

    @Override
    public void cancel() {
        destroy();
    }

    @Override
    public boolean isReady() {
        return worker != null && worker.isReady();
    }

    /**
     * 加载成功的广告：代码位、ecpm 和广告源
     */
    @Override
    public AdInfo getInfo() {
        // Null when nothing has been loaded or the worker has no loader yet.
        if (worker == null || worker.getAdLoader() == null) {
            return null;
        }
        com.telmeno.core.adcore.ad.loader.AdLoader loader = worker.getAdLoader();
        AdInfo info = new AdInfo();
        info.setId(loader.getPositionId());
        info.setValue(loader.getEcpm());
        // Null when the loader reports no source.
        info.setSource(loader.getSource() == null ? null : loader.getSource().getSourceType());
        // id comes from the loaded ad's loader, while tag holds the position ID exactly as the
        // request passed it.
        info.setTag(request.getPositionId());
        return info;
    }

    @Override
    public AdInfo getAdInfo() {
        return getInfo();
    }

    @Override
    public AdLoader getListenerHolder() {
        // Returns this same slot, so setListener on it changes the listener the manager uses too.
        return this;
    }

    /**
     * 广告核心的回调转给应用的监听
     */
    private class WorkerListener implements IAdListener2 {
        @Override
        public void onAdLoaded() {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (listener != null) {
                listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            // A failure without details is turned into ErrorInfo(-1, NO_AD) so the listener always
            // receives an AdError2.
            onAdShowFailed(new ErrorInfo(-1, NO_AD));
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (listener != null) {
                // Arrives at onAdError, which AdListener by default forwards to onAdShowFailed.
                listener.onAdError(new AdError2(errorInfo.getCode(), errorInfo.getMessage()));
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onVideoSkipped();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinished();
            }
        }

        @Override
        public void onStimulateSuccess() {
            // Reward success from the core is reported to the app as onRewardVerified.
            if (listener != null) {
                listener.onRewardVerified();
            }
        }

        @Override
        public void onRewardFinish() {
        }
    }
}
