/*
 * Serves as a FrameLayout root that takes the parent role in the AndroidX nested-scrolling
 * protocol but declines every start. Because onStartNestedScroll always returns false, no
 * scrolling child binds to this view as its nested parent, and the accepted, scroll and pre-scroll
 * callbacks stay empty since they only follow an accepted start.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent3;

// 实现NestedScrollingParent3的根布局，不接受任何嵌套滚动
public class WeatherDetailNestedScrollViewGroup extends FrameLayout implements NestedScrollingParent3 {

    public WeatherDetailNestedScrollViewGroup(@NonNull Context context) {
        super(context);
    }

    public WeatherDetailNestedScrollViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherDetailNestedScrollViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // A declined start leaves the child's nesting helper free to offer the scroll to ancestors
        // above this view.
        return false;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {

    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

    }
}
