/*
 * Draws a gradient band that turns around a rounded-rectangle border, one full turn per animation
 * cycle. The animator made on attach updates the shared angle field and invalidates. onDraw then
 * builds a sweep gradient rotated by that angle on every frame. With two color sets, the update
 * listener moves to the next set each time the angle wraps back to zero, so the colors alternate
 * turn by turn. The animator exists only while the view is attached.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 广告边框的走马灯：沿圆角矩形边框转动的渐变光带。
 * 两组渐变颜色时交替使用（每转一圈换一组）。
 */
public class AdMarqueeView extends View {

    /** 默认的光带颜色 */
    private static final int[] DEFAULT_COLORS = {0xffffe98b, 0xffff8b3d};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rect = new RectF();

    private final Matrix matrix = new Matrix();

    /**
     * Always holds at least one set; each color setter replaces it and resets colorIndex to 0 so
     * the first set shows next.
     */
    private int[][] colorSets = {DEFAULT_COLORS};

    private int colorIndex;

    /**
     * Read only in onAttachedToWindow, so a change made while attached takes effect at the next
     * attach.
     */
    private int marqueeType;

    /**
     * Current rotation in degrees, from 0 to 360; it keeps its value across detach and attach.
     */
    private float angle;

    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 顶部标签的样式，决定光带宽度：样式 3 更宽
     */
    public void setStyleType(int styleType) {
        float density = getResources().getDisplayMetrics().density;
        // Style 3 gives a 4dp stroke and any other style a 3dp stroke; at density 3 that is 12px
        // against 9px.
        paint.setStrokeWidth((styleType == 3 ? 4 : 3) * density);
        invalidate();
    }

    /** 走马灯类型，3 转得更快 */
    public void setMarqueeType(int marqueeType) {
        this.marqueeType = marqueeType;
    }

    public void setColors(int[] colors) {
        colorSets = new int[][]{colors};
        colorIndex = 0;
        invalidate();
    }

    public void setGradientColors(int[] first, int[] second) {
        colorSets = new int[][]{first, second};
        colorIndex = 0;
        invalidate();
    }

    public void setMarqueeColors(int[] first, int[] second) {
        setGradientColors(first, second);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 360f);
        // Type 3 turns once every 1.5 seconds and any other type once every 2 seconds.
        animator.setDuration(marqueeType == 3 ? 1500 : 2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float value = (Float) a.getAnimatedValue();
            // A value below the previous angle means the cycle has wrapped, for example 359.6
            // followed by 0.3, so the set advances once per turn: 0, 1, 0, 1 with two sets.
            if (value < angle && colorSets.length > 1) {
                colorIndex = (colorIndex + 1) % colorSets.length;
            }
            angle = value;
            invalidate();
        });
        animator.start();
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
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // The modulo keeps the lookup inside the array even if the index and the sets ever
        // disagree.
        int[] colors = colorSets[colorIndex % colorSets.length];
        // SweepGradient needs at least two colors, so a single color is doubled, which gives a
        // solid band that still rotates.
        if (colors.length < 2) {
            colors = new int[]{colors[0], colors[0]};
        }
        Shader shader = new SweepGradient(w / 2f, h / 2f, colors, null);
        matrix.setRotate(angle, w / 2f, h / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Insetting by half the stroke keeps the whole stroke inside the view: a 6px stroke gives
        // a rect from 3 to w-3 and h-3.
        float half = paint.getStrokeWidth() / 2f;
        rect.set(half, half, w - half, h - half);
        float radius = 8 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
