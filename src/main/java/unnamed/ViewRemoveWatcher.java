/*
 * Adds a listener to the child. Each detach from the window posts a check to the main thread; if
 * by then the child's parent is no longer the given container, the listener removes itself and the
 * callback runs once. Null arguments make the call do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * 监听一个子 View 从父容器中移除，移除后执行一次回调（如销毁广告 View）
 */
public final class ViewRemoveWatcher {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ViewRemoveWatcher() {
    }

    public static void watchChildRemoval(ViewGroup parent, View child, Runnable onRemoved) {
        if (parent == null || child == null || onRemoved == null) {
            return;
        }
        child.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                View.OnAttachStateChangeListener self = this;
                // 移除时先分离再脱离父容器，所以稍后再看；整个窗口销毁时子 View 仍在父容器里，不算移除
                MAIN_HANDLER.post(() -> {
                    // Compared by identity, so a child moved into another container also counts as
                    // removed.
                    if (v.getParent() != parent) {
                        v.removeOnAttachStateChangeListener(self);
                        onRemoved.run();
                    }
                });
            }
        });
    }
}
