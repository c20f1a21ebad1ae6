/*
 * Wraps Dialog show and dismiss with a ViewPropertyAnimator on the window's content frame. On show
 * the frame starts transparent at 0.8 scale and grows to full size over 200 ms. On dismiss the
 * reverse animation runs and its end action closes the dialog. The dismissing flag stops repeated
 * dismiss calls from restarting the fade, and show clears it.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;

/**
 * 带进出动画的对话框：显示时缩放淡入，{@link #dismiss()} 时淡出后关闭，{@link #dismissNoAnimation()} 立即关闭。
 * 子类给出布局并在 {@link #init()} 中绑定视图。
 */
public abstract class AnimationDialog extends Dialog {

    private static final long DURATION = 200L;
    private static final float START_SCALE = 0.8f;

    private View contentView;
    private boolean dismissing;

    public AnimationDialog(Context context) {
        super(context);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        contentView = findViewById(android.R.id.content);
        init();
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        if (contentView != null) {
            contentView.animate().cancel();
            contentView.setAlpha(0f);
            contentView.setScaleX(START_SCALE);
            contentView.setScaleY(START_SCALE);
            contentView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION).start();
        }
    }

    @Override
    public void dismiss() {
        // Before onCreate has run, or while the dialog is not showing, there is nothing to
        // animate, so the base dismiss runs directly.
        if (contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        contentView.animate().cancel();
        // The end action calls dismissNoAnimation, which uses super.dismiss, so closing does not
        // re-enter this animated path.
        contentView.animate().alpha(0f).scaleX(START_SCALE).scaleY(START_SCALE).setDuration(DURATION)
                .withEndAction(this::dismissNoAnimation).start();
    }

    public void dismissNoAnimation() {
        dismissing = false;
        if (contentView != null) {
            contentView.animate().cancel();
        }
        super.dismiss();
    }
}
