/*
 * A RecyclerView that, at the start of each touch gesture, tells its parent whether the parent may
 * intercept that gesture, using a flag set by the owner.
 */
package com.syvetor.weather.view.fifteenDayTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class InterceptTouchControlRecyclerView extends RecyclerView {

    private boolean interceptTouch;

    public InterceptTouchControlRecyclerView(@NonNull Context context) {
        super(context);
    }

    public InterceptTouchControlRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchControlRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Parents reset this request when a new gesture starts, so it is applied again on every
        // ACTION_DOWN; passing true keeps the parent from taking the following moves.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(interceptTouch);
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * 设置是否拦截触摸事件
     * @param interceptTouch True 拦截；False 不拦截，默认false
     */
    public void setInterceptTouch(boolean interceptTouch) {
        // Takes effect at the next ACTION_DOWN, not in a gesture that has already started.
        this.interceptTouch = interceptTouch;
    }
}
