package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.AdError2;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;

/**
 * 一个广告位的一次请求：AdLoader 和 AdManager 两种用法共用。没有广告源时加载即失败。
 */
public class AdSlot implements AdLoader, AdManager {

    static final String NO_AD = "no ad";

    private final AdRequestBuilder request;

    private AdListener listener;

    public AdSlot(AdRequestBuilder request, AdListener listener) {
        this.request = request == null ? new AdRequestBuilder() : request;
        this.listener = listener;
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        if (listener != null) {
            listener.onAdFailed(NO_AD);
        }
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
        if (listener != null) {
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
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public AdInfo getInfo() {
        return null;
    }

    @Override
    public AdInfo getAdInfo() {
        return null;
    }

    @Override
    public AdLoader getListenerHolder() {
        return this;
    }
}
