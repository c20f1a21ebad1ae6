/*
 * Loader view of one ad slot: set a listener, call load, wait for the load callback, then show;
 * cancel releases the slot.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.AdInfo;

/**
 * 加载一个广告位的广告，加载成功后展示
 */
public interface AdLoader {

    void setListener(AdListener listener);

    void load();

    void show(Activity activity);

    /**
     * 已加载广告的信息，未加载时为 null
     */
    AdInfo getAdInfo();

    void cancel();
}
