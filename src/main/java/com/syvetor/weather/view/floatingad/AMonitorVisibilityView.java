/*
 * Frame layout that tells an optional listener whether it is visible on screen each time its
 * window's visibility changes. The check is posted so that it runs after the change has been
 * applied. The check requires a non-zero size, some part of the view visible within its parents,
 * and isShown being true.
 */
package com.syvetor.weather.view.floatingad;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AMonitorVisibilityView extends FrameLayout {

    public AMonitorVisibilityView(Context context) {
        super(context);
    }

    public AMonitorVisibilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMonitorVisibilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface VisibilityListener {

        void onWindowVisibilityChanged(boolean visible);
    }

    /**
     * Stays null until set; while it is null, visibility results are dropped.
     */
    private VisibilityListener visibilityListener;

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Posting defers the check until the current visibility change has been processed. The
        // passed visibility value itself is not used.
        post( this::findLeftFlowItem);
    }

    private void findLeftFlowItem() {
        if (visibilityListener != null) {
            visibilityListener.onWindowVisibilityChanged(isVisibleToUser());
        }
    }

    public boolean isVisibleToUser() {
        return   checkVisibility();
    }

    public boolean checkVisibility() {
        // A view with zero width or height has not been laid out or takes no space, so it counts
        // as not visible.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        // getLocalVisibleRect returns false when no part of the view is visible within its
        // parents' clipping.
        if (!getLocalVisibleRect(new Rect())) {
            return false;
        }
        // isShown is false if this view or any ancestor is not VISIBLE, or if the view is not
        // attached to a window.
        if (!isShown()) {
            return false;
        }
        if (getVisibility() != View.VISIBLE) {
            return true;
        }
        return getVisibility() == View.VISIBLE;
    }
}
