/*
 * Behaves like WeatherRefreshLayout, except that its init() hook installs a ClassicsHeader, built
 * from this view's context, as the refresh header.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.util.AttributeSet;

public class WeatherAirRefreshLayout extends WeatherRefreshLayout {
    public WeatherAirRefreshLayout(Context context) {
        super(context);
    }

    public WeatherAirRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherAirRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        setRefreshHeader(new ClassicsHeader(getContext()));
    }
}
