/*
 * Lays out children like a RelativeLayout but clips them, together with a solid background colour,
 * to a rectangle with individually rounded corners. The constructor reads the radii and colour
 * from XML attributes, onSizeChanged builds the rounded path for the current size, and
 * dispatchDraw uses two offscreen layers and an SRC_IN transfer mode so that only pixels inside
 * that path survive.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syvetor.weather.R;

public class RoundLayout extends RelativeLayout {
    private final Paint maskPaint;
    private final Paint backgroundPaint;
    /**
     * 圆角半径
     */
    float radius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    /**
     * 背景色
     */
    private int backColor;
    private float[] cornerRadii;
    private RectF contentRect;
    private Path clipPath;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        radius = localTypedArray.getDimension(R.styleable.RoundLayout_radius, 0);
        // Each corner falls back to the shared radius attribute, which itself defaults to 0,
        // meaning square corners.
        topLeftRadius = localTypedArray.getDimension(R.styleable.RoundLayout_topLeftRadius, radius);
        topRightRadius = localTypedArray.getDimension(R.styleable.RoundLayout_topRightRadius, radius);
        bottomLeftRadius = localTypedArray.getDimension(R.styleable.RoundLayout_bottomLeftRadius, radius);
        bottomRightRadius = localTypedArray.getDimension(R.styleable.RoundLayout_bottomRightRadius, radius);
        backColor = localTypedArray.getColor(R.styleable.RoundLayout_backColor, 0xffffffff);
        localTypedArray.recycle();
        clipPath = new Path();
        contentRect = new RectF();
        // Path.addRoundRect expects x and y radius pairs in clockwise order from the top left;
        // both values of each pair are equal, so the corners are circular.
        cornerRadii = new float[]{
                //左上
                topLeftRadius, topLeftRadius,
                //右上
                topRightRadius, topRightRadius,
                //右下
                bottomRightRadius, bottomRightRadius,
                //左下
                bottomLeftRadius, bottomLeftRadius
        };

        //去锯齿
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        //防抖动
        maskPaint.setDither(true);
        // SRC_IN keeps the layer's pixels only where the layer beneath is already drawn, that is,
        // inside the rounded path.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setColor(backColor);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentRect.set(0, 0, w, h);
        clipPath.reset();
        // The radii are fixed at construction; only the rectangle follows the new size.
        clipPath.addRoundRect(contentRect, cornerRadii, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The first layer receives only the rounded shape, filled in the background colour, and
        // serves as the mask.
        canvas.saveLayer(contentRect, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(clipPath, backgroundPaint);
        // The second layer collects the background colour and the children; the restore composites
        // it onto the shape with SRC_IN, cutting off everything outside the rounded corners.
        canvas.saveLayer(contentRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        //设置Canvas背景色
        canvas.drawColor(backColor);
        super.dispatchDraw(canvas);
        canvas.restore();

    }

}
