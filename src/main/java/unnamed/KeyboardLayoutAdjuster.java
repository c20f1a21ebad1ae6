/*
 * Shrinks the activity's first content child to the window's visible height when something such as
 * the soft keyboard covers over a quarter of the content frame, and restores it otherwise. A
 * global layout listener on that child calls adjustContentHeight on every layout pass until
 * detachListener removes it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardLayoutAdjuster {
    private final FrameLayout contentFrame;
    private View contentChild;
    private FrameLayout.LayoutParams contentParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts at 0, so the first layout pass adjusts unless the visible height is also 0.
     */
    private int lastVisibleHeight;
    
    public KeyboardLayoutAdjuster(Activity activity) {
        // The content frame must already have a child; otherwise contentChild is null and
        // registering the listener throws.
        contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentChild = contentFrame.getChildAt(0);
        
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }
    
    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        
        int frameHeight = contentFrame.getMeasuredHeight();
        int heightDifference = frameHeight - visibleHeight;
        // For example, with a frame of 2000 and a visible height of 1200, the difference of 800
        // exceeds 500, so the height becomes 1200, or 1200 plus the status bar height on KitKat
        // and later. With a visible height of 1950 the height is reset to 2000.
        if (heightDifference > (frameHeight / 4)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                contentParams.height = frameHeight - heightDifference + ScreenUtils2.getStatusBarHeight(contentFrame.getResources());
            } else {
                contentParams.height = frameHeight - heightDifference;
            }
        } else {
            contentParams.height = frameHeight;
        }
        // requestLayout triggers another pass; that pass returns early because the visible height
        // is unchanged.
        contentChild.requestLayout();
        
        // The height is recorded only after it has been applied, so an unchanged frame skips all
        // work.
        lastVisibleHeight = visibleHeight;
    }
    
    private int computeVisibleHeight() {
        Rect frame = new Rect();
        contentChild.getWindowVisibleDisplayFrame(frame);
        return frame.bottom - frame.top;
    }
    
    public void detachListener() {
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }
}
