/*
 * Draws a half-circle gauge. Its layers are a thin outer arc, two oval scale bitmaps, a tick ring
 * bitmap and an arrow rotated about a shared centre. setValue maps a value onto 0–180 degrees in
 * three bands, and onMeasure fixes the centre. onDraw refreshes the tick point from the angle,
 * draws the arc band, then draws the indicator layers. Angles run from the circle's left end, over
 * the top, to the right end.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;

public class WeatherAirHeadPieChartView extends View {

    private final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{}
    );

    private Paint arcPaint, iconPaint;

    // 参数定义
    // 最外层圆弧线的直径
    private final int arcSize = DensityUtils.dpToPx(250);

    // valueInnerOval大小
    private final int oval2Size = DensityUtils.dpToPx(223);
    // valueOuterOval大小
    private final int oval3Size = DensityUtils.dpToPx(178);
    //刻度外层圆圈大小
    private final int ringSize = DensityUtils.dpToPx(160);
    //间距
    private final int spacing = DensityUtils.dpToPx(50);

    private final int topOffset = DensityUtils.dpToPx(55f);
    /**
     * Set in onMeasure: horizontally centred, and topOffset + arcSize/2 from the top (55dp + 125dp
     * = 180dp).
     */
    private Point center = new Point();
    //bitmap 定义
    //圆弧尖部箭头
    private Bitmap arrowBitmap;
    //刻度
    private Bitmap ringBitmap;
    private Bitmap innerOvalBitmap;
    private Bitmap outerOvalBitmap;
    //需要绘制的角度
    private float angle;
    /**
     * Each scale is value units per degree for one band: 200/120, 100/30 and 200/30. The bands
     * therefore fill 0–120°, 120–150° and 150–180°.
     */
    private final float scaleLow = 1.6666666f;
    private final float scaleMid = 3.3333333f;
    private final float scaleHigh = 6.6666665f;
    private Matrix ovalMatrix, innerOvalMatrix, outerOvalMatrix;
    //圆弧线上的箭头的matrix
    private Matrix arrowMatrix;
    //圆弧弧线对应箭头
    private Matrix bandArrowMatrix;
    private Matrix ringMatrix;
    //刻度圆上对应角度的点
    private Point tickPoint = new Point();
    /**
     * Radius of the tick ring, used to place tickPoint.
     */
    private final int radius = ringSize / 2;
    private Matrix pointerMatrix;
    private String label;

    public WeatherAirHeadPieChartView(Context context) {
        super(context);
        initBitmapsAndMatrices();
    }

    public WeatherAirHeadPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmapsAndMatrices();
    }

    public WeatherAirHeadPieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmapsAndMatrices();
    }

    private void initBitmapsAndMatrices() {
        // arcPaint
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(0x33FFFFFF);
        arcPaint.setStrokeWidth(DensityUtils.dpToPx(1));
        iconPaint = new Paint();

        innerOvalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weather_air_head_oval_2);
        outerOvalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weather_air_head_oval_3);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.air_head_arrow);
        ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weather_air_head_ring);

        //实例化所有矩阵
        arrowMatrix = new Matrix();
        bandArrowMatrix = new Matrix();
        ovalMatrix = new Matrix();
        innerOvalMatrix = new Matrix();
        outerOvalMatrix = new Matrix();
        ringMatrix = new Matrix();
        pointerMatrix = new Matrix();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        center.x = getMeasuredWidth() / 2;
        // Height is left to super.onMeasure; only the centre depends on the measured size.
        center.y = topOffset + arcSize / 2;


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // tickPoint is recomputed from the current angle on every draw.
        updateTickPoint(angle);
        drawArcBand(canvas);
        drawIndicator(canvas);
    }

    private void drawIndicator(Canvas canvas) {


        //绘制指示箭头，绕圆心旋转到对应角度
        arrowMatrix.reset();
        // The translation puts the arrow's centre on the left end of the tick ring. Rotating by
        // angle about the centre, clockwise on screen, carries it up over the top, so 90 is the
        // top and 180 the right end.
        arrowMatrix.postTranslate(center.x - ringSize / 2f - arrowBitmap.getWidth() / 2f, center.y - arrowBitmap.getHeight() / 2f);
        arrowMatrix.postRotate(angle, center.x, center.y);
        // The arrow is drawn first, so the oval and ring bitmaps are painted over it.
        canvas.drawBitmap(arrowBitmap, arrowMatrix, iconPaint);

        //圆弧标尺
        canvas.drawBitmap(innerOvalBitmap, null, new Rect(center.x - oval2Size / 2, center.y - oval2Size / 2, center.x - oval2Size / 2 + oval2Size, center.y - oval2Size / 2 + oval2Size), iconPaint);
        canvas.drawBitmap(outerOvalBitmap, null, new Rect(center.x - oval3Size / 2, center.y - oval3Size / 2, center.x - oval3Size / 2 + oval3Size, center.y - oval3Size / 2 + oval3Size), iconPaint);
        //刻度
        canvas.drawBitmap(ringBitmap, null, new Rect(center.x - ringSize / 2, center.y - ringSize / 2, center.x - ringSize / 2 + ringSize, center.y - ringSize / 2 + ringSize), iconPaint);
        // Logs the tick point's coordinates on every draw.
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}
        ) + tickPoint.x + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ) + tickPoint.y);
    }

    /**
     * 画圆弧和箭头
     *
     * @param canvas
     */
    private void drawArcBand(Canvas canvas) {
        //以圆心为中心、arcSize为直径绘制上半圆弧
        canvas.drawArc(center.x - arcSize / 2, center.y - arcSize / 2, center.x - arcSize / 2 + arcSize, center.y - arcSize / 2 + arcSize, 180, 180, false, arcPaint);

        bandArrowMatrix.reset();
        // The matrix moves a point to the outer circle's left end and rotates it 30° clockwise
        // about the centre.
        bandArrowMatrix.postTranslate(center.x - arcSize / 2, center.y);
        bandArrowMatrix.postRotate(30, center.x, center.y);
        // 使用ContextCompat获取Drawable
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.air_head_arrow);
        drawable.draw(canvas);
    }

    public void setValue(int value, String label) {
        this.label = label;
        // Examples: value 250 gives 120 + 50/3.333 = 135°, and value 400 gives 150 + 100/6.667 =
        // 165°. Values below 0 or above 500 pin to 180°. The new angle appears on the next draw.
        if (value >= 0 && value <= 200) {
            angle = value / scaleLow;
        } else if (200 < value && value <= 300) {
            angle = 180f / 3f * 2f + (value - 200) / scaleMid;
        } else if (300 < value && value <= 500) {
            angle = 50f * 3f + (value - 300) / scaleHigh;
        } else {
            angle = 180;
        }
    }


    private void updateTickPoint(float angle) {
        // Both quadrant branches yield x = centre.x − r·cos(angle) and y = centre.y −
        // r·sin(angle), the same point the arrow rotates to; angle 90 gives the ring's top. The
        // int casts truncate toward zero.
        if (0f <= angle && angle <= 90f) {
            //第一象限
            int x = (int) (radius * Math.cos(Math.toRadians(angle)));
            int y = (int) (radius * Math.sin(Math.toRadians(angle)));
            tickPoint.x = center.x - x;
            tickPoint.y = center.y - y;
        } else if (90f < angle && angle <= 180f) {
            //第二象限
            tickPoint.x = center.x + (int) (radius * Math.cos(Math.toRadians(180f - angle)));
            tickPoint.y = center.y - (int) (radius * Math.sin(Math.toRadians(180f - angle)));
        } else {
            //超出范围时取右端点
            tickPoint.x = center.x + radius;
            tickPoint.y = center.y;
        }
    }
}
