/*
 * Default RecyclerView animator with change animations switched off, so rebinding a card swaps its
 * content without a cross-fade.
 */
package com.syvetor.weather.view;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 天气卡片列表的动画：卡片刷新数据时不做淡入淡出，避免整页闪烁
 */
public class WeatherItemAnimator extends DefaultItemAnimator {

    public WeatherItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
