/*
 * Manager view of one ad slot; AdSlot implements it together with AdLoader, and getListenerHolder
 * returns that loader view for setting a listener.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.AdInfo;

/**
 * 广告位的完整控制：show() 加载并在加载后回调，show(Activity) 展示，pause() 预加载
 */
public interface AdManager {

    void show();

    void show(Activity activity);

    void pause();

    void hide();

    void resume();

    void stop();

    void destroy();

    boolean isReady();

    AdInfo getInfo();

    AdLoader getListenerHolder();
}
