/*
 * A RecyclerView that acts as nested-scrolling parent, so the outer list moves until its
 * TabsNewsView child reaches the pin line given by getTabIndex, then leaves further scrolling to
 * the nested child. onMeasure finds the first TabsNewsView child and stores it. onNestedPreScroll
 * and onNestedFling compare that view's top with the tab index to decide how much of each drag or
 * upward fling the outer list takes. Scroll starts and stops on both levels go to an optional
 * ScrollListener. Every scroll of this list re-picks the tab view's background from the same
 * comparison.
 */
package com.syvetor.weather.view.panglenews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;

public class TabNewsRecyclerView extends RecyclerView implements NestedScrollingParent3 {

    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private ScrollListener scrollListener;
    private TabsNewsView tabsNewsView;
    private final NestedScrollingParentHelper nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    /**
     * When false, onNestedPreScroll consumes nothing, so the nested child scrolls on its own.
     */
    private boolean needNestScroll = true;
    /**
     * Holds the type (touch or non-touch) of the latest nested-scroll start, so only a stop of
     * that same type reports onTabNewsScrollStop.
     */
    private int startNestedScrollType;

    public interface ScrollListener {

        void onTabNewsScroll();

        void onTabNewsScrollStop();

        void onContentScroll();

        void onContentScrollStop();
    }

    public TabNewsRecyclerView(Context context) {
        this(context, null);
    }

    public TabNewsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TabNewsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This list's own scroll state: any non-idle state reports onContentScroll, and idle
        // reports onContentScrollStop.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollListener != null) {
                        scrollListener.onContentScroll();
                    }
                } else {
                    if (scrollListener != null) {
                        scrollListener.onContentScrollStop();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTabNewsView();
            }
        });
    }


    private void updateTabNewsView() {
        if (tabsNewsView == null) {
            return;
        }
        // A top at or above the tab index means the strip has reached its pin line and gets the
        // color background. For example, with tab index 0 and top -5 it gets the color; with top
        // 40 it gets the drawable.
        if (tabsNewsView.getTop() <= tabsNewsView.getTabIndex()) {
            tabsNewsView.applyColorBackground();

        } else {
            tabsNewsView.applyDrawableBackground();
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Scrolls this list by the vertical amount the child passes in consumed[1].
        nestedScrollBy(0, consumed[1]);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        this.startNestedScrollType = type;
        if (scrollListener != null) {
            scrollListener.onTabNewsScroll();
        }
        // Only vertical nested scrolls are accepted, but the listener is told a scroll started
        // even when the axis is rejected.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        nestedScrollingParentHelper.onStopNestedScroll(target, type);
        if (scrollListener != null && startNestedScrollType == type) {
            scrollListener.onTabNewsScrollStop();
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (tabsNewsView == null) {
            return;
        }
        if (!isNeedNestScroll()) {
            return;
        }
        // False means the nested child is already at its top edge.
        boolean canScrollUp = target.canScrollVertically(-1);
        if (dy < 0) {
            if (tabsNewsView.getTop() < tabsNewsView.getTabIndex()) {
                //最高点到Tab索引点 直接移动
                nestedScrollBy(0, dy);
                // Reporting dy as consumed leaves nothing for the child, so only this list moves.
                consumed[1] = dy;
                return;
            }
            if (!canScrollUp) {
                //从Tab处到最顶部一直消费传进来的滑动
                nestedScrollBy(0, dy);
                consumed[1] = dy;
                return;
            }

        }

        // A forward drag is shared only while the strip is below its pin line; once top is at or
        // above the tab index, the child takes all of dy.
        if (dy > 0) {
            if (tabsNewsView.getTop() > tabsNewsView.getTabIndex()) {
                //向下进入消费 但最多消费到Tab索引位
                int dis = Math.min(dy, tabsNewsView.getTop() - tabsNewsView.getTabIndex());
                nestedScrollBy(0, dis);
                consumed[1] = dis;
            }
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // Pre-fling is never claimed, so the child flings first; upward flings are handled
        // afterwards in onNestedFling.
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        if (scrollListener != null) {
            scrollListener.onTabNewsScroll();
        }
        if (tabsNewsView == null) {
            return false;
        }
        // Forward flings are left entirely to the child.
        if (velocityY > 0) {
            return false;
        }
        if (velocityY < 0) {
            boolean canScrollUp = target.canScrollVertically(-1);
            if (tabsNewsView.getTop() < tabsNewsView.getTabIndex()) {
                //最高点到Tab索引点 直接处理
                fling(0, (int) velocityY * 2 / 3);
                return true;
            }
            if (!canScrollUp) {
                //从Tab处到最顶部一直消费传进来的滑动
                fling(0, (int) velocityY * 2 / 3);
                return true;
            }
        }
        return false;
    }

    @Override
    public void nestedScrollBy(final int x, final int y) {
        super.nestedScrollBy(x, y);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = getChildAt(i);
            if (childAt instanceof TabsNewsView) {
                // Only the first TabsNewsView child found is kept, and its background is re-picked
                // right away. If no child matches, the earlier reference stays.
                tabsNewsView = (TabsNewsView) childAt;
                updateTabNewsView();
                return;
            }
        }
    }

    /**
     * Returns -1 when no tab view is known or it is not attached to a window.
     */
    public int getTabsNewsViewTop() {
        if (tabsNewsView != null && tabsNewsView.isAttachedToWindow()) {
            return tabsNewsView.getTop();
        }
        return -1;
    }

    public void setTabNewsScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public boolean isNeedNestScroll() {
        return needNestScroll;
    }

    public void setNeedNestScroll(boolean needNestScroll) {
        this.needNestScroll = needNestScroll;
    }
}
