/*
 * Mutable request parameters set through chained setters that return this; AdSlot reads the
 * position ID, context, Activity and container when it loads. setAdId, setAdUnitId, setPlacement
 * and setAdPosition all write the same position ID, so the last one called wins. setNativeAdStyle
 * is the same as setStyle.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 一次广告请求的参数：广告位、上下文、展示容器和信息流样式
 */
public class AdRequestBuilder {

    private Context context;

    private Activity activity;

    private String positionId;

    private ViewGroup container;

    private AdViewBinder style;

    private String time;

    public AdRequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public AdRequestBuilder setActivity(Activity activity) {
        this.activity = activity;
        // Fills context only when none is set. So setContext(app) then setActivity(a) keeps app as
        // context, while setActivity(a) alone makes both fields a.
        if (context == null) {
            context = activity;
        }
        return this;
    }

    public AdRequestBuilder setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    public AdRequestBuilder setAdId(String adId) {
        return setPositionId(adId);
    }

    public AdRequestBuilder setAdUnitId(String adUnitId) {
        return setPositionId(adUnitId);
    }

    public AdRequestBuilder setPlacement(String placement) {
        return setPositionId(placement);
    }

    public AdRequestBuilder setAdPosition(String adPosition) {
        return setPositionId(adPosition);
    }

    /**
     * May be null; AdSlot hands it to the worker as the banner container.
     */
    public AdRequestBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public AdRequestBuilder setStyle(AdViewBinder style) {
        this.style = style;
        return this;
    }

    public AdRequestBuilder setNativeAdStyle(AdViewBinder style) {
        return setStyle(style);
    }

    /**
     * 会员礼品请求带上的时间
     */
    public AdRequestBuilder setTime(String time) {
        this.time = time;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getPositionId() {
        return positionId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public AdViewBinder getStyle() {
        return style;
    }

    public String getTime() {
        return time;
    }
}
