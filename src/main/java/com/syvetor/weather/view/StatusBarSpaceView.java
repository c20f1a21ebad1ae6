/*
 * Reserves empty space as tall as the system status bar and as wide as its layout parameters
 * allow, so the content below it starts beneath the status bar.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarSpaceView extends View {
    public StatusBarSpaceView(Context context) {
        super(context);
    }

    public StatusBarSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StatusBarSpaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Ignores heightMeasureSpec entirely; the height is always the status bar height reported
        // by BarUtils.
        int h = BarUtils.getStatusBarHeight();
        setMeasuredDimension(w, h);
    }
}
