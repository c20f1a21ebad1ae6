/*
 * Draws a clockwise ring arc whose length follows a progress value from 0 to 1, starting at 12
 * o'clock. Callers drive it with setProgress, usually from an animator they register through
 * setAnimator. The view never starts that animator; it only cancels and drops it when detached.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（0~1），开屏关闭按钮外圈的倒计时
 */
public class CircleProgressView2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF oval = new RectF();

    private float progress;

    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // The default width is 4 raw pixels, not scaled by density.
        paint.setStrokeWidth(4f);
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to the drawable range: -0.2 becomes 0 and 1.5 becomes 1.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 驱动进度的动画，视图移出窗口时取消
     */
    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is the top; the sweep is 360 times progress, so 0.25 draws 90 degrees from
        // the top round to the right side, inset by half the stroke.
        canvas.drawArc(oval, -90f, 360f * progress, false, paint);
    }
}
