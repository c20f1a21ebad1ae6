/*
 * A Material TabLayout with a transparent background and tab text colors fixed once at
 * construction from the user-group state. It also arbitrates touch with its parent. While the
 * strip can scroll horizontally, it blocks parent interception at touch down. After a move beyond
 * touch slop, it releases the gesture to the parent when the motion is mainly vertical or the
 * strip cannot scroll further in the drag direction.
 */
package com.syvetor.weather.view.panglenews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.weather.R;
import com.syvetor.weather.util.UserGroupState;

public class TabNewsTabLayout extends TabLayout {

    public TabNewsTabLayout(final Context context) {
        this(context, null);
    }

    public TabNewsTabLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabNewsTabLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(getResources().getColor(R.color.color_00000000));
        // Two fixed unselected/selected color pairs; a later change of user-group state does not
        // recolor the tabs.
        if (UserGroupState.getInstance().isMatchedState()) {
            setTabTextColors(getResources().getColor(R.color.color_cccccc), getResources().getColor(R.color.color_ffffff));
        } else {
            setTabTextColors(getResources().getColor(R.color.color_999999), getResources().getColor(R.color.color_0d72ff));
        }
    }

    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {


        // When all tabs fit, nothing can scroll, so the parent keeps its default interception.
        if (!canScrollHorizontally(1) && !canScrollHorizontally(-1)) {
            return super.onInterceptTouchEvent(ev);
        }


        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocking at touch down stops the parent from taking the early moves before slop
                // is reached.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Horizontal travel is halved, so a drag must be more than twice as wide as tall
                // to count as horizontal. For example, dx 40 and dy 30 give disX 20 against disY
                // 30, which counts as vertical.
                float disX = Math.abs(moveX - downX) * 0.5f;
                float disY = Math.abs(moveY - downY) * 1;
                if (disX > touchSlop || disY > touchSlop) {
                    //竖向滑动
                    if (disY > disX) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // A leftward finger move (negative delta) scrolls the strip forward,
                        // direction 1.
                        int xDir = (moveX - downX) < 0 ? 1 : -1;
                        if (canScrollHorizontally(xDir)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // At the strip's edge in the drag direction, the parent may take the
                            // gesture.
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }

                }
                break;
        }

        // The result is always super's; only the parent's permission to intercept is changed.
        return super.onInterceptTouchEvent(ev);
    }
}
