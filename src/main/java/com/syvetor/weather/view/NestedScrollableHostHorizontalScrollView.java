package com.syvetor.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that asks its parent not to intercept touch events
 * while it can still scroll, handing horizontal drags back to the parent
 * once it cannot scroll further in the drag direction.
 */
public final class NestedScrollableHostHorizontalScrollView extends HorizontalScrollView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public NestedScrollableHostHorizontalScrollView(Context context) {
        this(context, null);
    }

    public NestedScrollableHostHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollableHostHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScrollHorizontally(1) || canScrollHorizontally(-1)){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // Disallow the parent view from intercepting touch events initially
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    float scaledDx = Math.abs(dx) * 0.5f;
                    float scaledDy = Math.abs(dy) * 1.f;

                    // Check if touch slop exceeds threshold
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        if (scaledDy > scaledDx) {
                            // Keep the parent from intercepting vertical drags
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // Check for nested horizontal scrolling
                            boolean canScroll = canScrollHorizontally(dx < 0 ? 1 : -1);
                            getParent().requestDisallowInterceptTouchEvent(canScroll);
                        }
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
