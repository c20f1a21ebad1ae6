/*
 * Wraps a ViewPager2 in a FrameLayout so it can tune the pager's internal RecyclerView and mediate
 * touch with the parent. The constructor creates the pager, turns off nested scrolling on its
 * inner RecyclerView, and scales one private int field of that RecyclerView. attachAdapter sets
 * the adapter and returns the pager for further setup. Touch arbitration uses the same slop test
 * with halved horizontal travel as TabNewsTabLayout. The difference is that vertical drags also
 * keep the parent blocked, and only a horizontal drag the pager cannot continue releases it.
 * Exceptions during layout are logged and swallowed.
 */
package com.syvetor.weather.view.panglenews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class TabNewsViewPager2 extends FrameLayout {

    private static final int SCROLL_BACKWARD = -1;
    private static final int SCROLL_FORWARD = 1;
    private ViewPager2 viewPager;

    public TabNewsViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public TabNewsViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabNewsViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(getContext());
        addView(viewPager);
        // This relies on the pager's first child being its RecyclerView; the cast throws
        // otherwise.
        final RecyclerView childAt = (RecyclerView) viewPager.getChildAt(0);
        // Keeps the pager's horizontal list from dispatching nested scrolls to any
        // nested-scrolling ancestor.
        childAt.setNestedScrollingEnabled(false);
        try {
            // Triples the integer value of a private RecyclerView field via reflection
            Field declaredField = RecyclerView.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            // Any failure here, such as a missing field or wrong type, is ignored and the field
            // keeps its value.
            declaredField.set(childAt, (int) declaredField.get(childAt) * 3);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            // An exception during pager layout is logged instead of propagating, so child
            // positions may keep their previous bounds.
            super.onLayout(changed, left, top, right, bottom);
        } catch (Exception e) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ViewPager2 attachAdapter(FragmentStateAdapter adapter) {
        viewPager.setAdapter(adapter);
        return viewPager;
    }


    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With nowhere to page, for example zero or one page, interception keeps its default
        // behavior.
        if (!viewPager.canScrollHorizontally(SCROLL_BACKWARD) && !viewPager.canScrollHorizontally(SCROLL_FORWARD)) {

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
                float disX = Math.abs(moveX - downX) * 0.5f;
                float disY = Math.abs(moveY - downY) * 1;
                if (disX > touchSlop || disY > touchSlop) {
                    //竖向滑动
                    if (disY > disX) {
                        // Unlike the tab layout, vertical drags also keep the parent from
                        // intercepting here.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // A leftward finger move means the next page, SCROLL_FORWARD.
                        int xDir = (moveX - downX) < 0 ? SCROLL_FORWARD : SCROLL_BACKWARD;
                        if (viewPager.canScrollHorizontally(xDir)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // For example, dragging left on the last page hands the gesture to the
                            // parent.
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }

                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
