/*
 * Draws one smoothed stretch of an air-quality curve. Five values from a ChartDataBean become
 * points spaced one view width apart, with the third value at the horizontal center, so only the
 * halves of the two segments that touch the center fall inside the view. onDraw recomputes every
 * point from the current bean and view size on each pass, draws the two cubic segments with slopes
 * taken from the outer neighbours, and then centers a marker bitmap, chosen by the bean's level,
 * on the middle point. setData only swaps the bean and does not request a redraw itself.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.R;
import com.syvetor.weather.model.ChartDataBean;

/**
 * 未来15天空气质量曲线图
 */
public class FifteenDayAirQualityChartView extends View {

    public final String lineColorHex = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Paint linePaint;
    private Path linePath;
    private ChartDataBean data;
    /**
     * Pixels kept free above the maximum value and below the minimum value; valueToY adds
     * topPadding, so the maximum value maps to y = topPadding.
     */
    private final float topPadding = DensityUtils.dp2px(16f);
    private final float bottomPadding = DensityUtils.dp2px(7f);
    /**
     * Scale in pixels per data unit, set by computePoints at the start of each draw; valueToY
     * reads it, so it must be computed before any point is mapped.
     */
    private float pixelsPerUnit;

    /**
     * Reused point objects whose x positions are -1.5, -0.5, 0.5, 1.5 and 2.5 view widths, so only
     * the third lies inside the view and the outer two only shape slopes.
     */
    private PointF firstPoint;
    private PointF secondPoint;
    private PointF thirdPoint;
    private PointF fourthPoint;
    private PointF fifthPoint;

    private Bitmap greenPointBitmap;
    private Bitmap orangePointBitmap;
    private Bitmap redPointBitmap;

    public FifteenDayAirQualityChartView(Context context) {
        this(context, null);
    }

    public FifteenDayAirQualityChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FifteenDayAirQualityChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A default bean lets onDraw run before setData is ever called.
        data = new ChartDataBean();
        init();
    }

    private void init(){
        initPointsAndBitmaps();
        initPaint();
    }

    private void initPointsAndBitmaps(){
        firstPoint = new PointF();
        secondPoint = new PointF();
        thirdPoint = new PointF();
        fourthPoint = new PointF();
        fifthPoint = new PointF();

        // The marker bitmaps are decoded once here and reused on every draw.
        greenPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weather_point_green, null);
        orangePointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weather_point_orange, null);
        redPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weather_point_red, null);
    }

    private void initPaint(){
        linePaint = new Paint();
        linePaint.setColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(SizeUtils.dp2px(2));

        linePath = new Path();
    }

    public void setData(ChartDataBean data){
        this.data = data;
    }

    /**
     * Maps the bean's value range onto the height between the paddings. For example, with
     * topPadding 16 px, bottomPadding 7 px, a view height of 123 px, maxValue 100 and minValue 0,
     * pixelsPerUnit is 100 / 100 = 1.
     */
    private void computePoints(){
        float height = data.maxValue - data.minValue;
        pixelsPerUnit = (getHeight() - topPadding - bottomPadding) / height;
        firstPoint.set(-getMeasuredWidth() * 3 / 2f, valueToY(data.firstValue));
        secondPoint.set(-getMeasuredWidth() / 2f, valueToY(data.secondValue));
        thirdPoint.set(getMeasuredWidth() / 2f, valueToY(data.thirdValue));
        fourthPoint.set(getMeasuredWidth() * 3 / 2f, valueToY(data.fourthValue));
        fifthPoint.set(getMeasuredWidth() * 5 / 2f, valueToY(data.fifthValue));
    }

    /**
     * Inverts the axis so that larger values sit higher, and treats a value of exactly 0 as
     * missing by placing it at the middle of the range. With the numbers above, 30 maps to (100 -
     * 30) * 1 + 16 = 86, and 0 becomes 50, which maps to 66.
     */
    private float valueToY(float value){
        if (value == 0){
            value = (data.maxValue + data.minValue) / 2;
        }
        return (data.maxValue - value) * pixelsPerUnit + topPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Points must be recomputed first because both drawCurves and drawPointBitmap read them,
        // and the view size may have changed since the last pass.
        computePoints();
        // Values 1, 2, 4 and 5 are passed only to decide which slopes and segments exist; the
        // center value itself is never tested for 0.
        drawCurves(canvas, linePath, linePaint, data.firstValue, data.secondValue, data.fourthValue, data.fifthValue, firstPoint, secondPoint, thirdPoint, fourthPoint, fifthPoint);
        Bitmap bitmap = bitmapForLevel(data.level);
        drawPointBitmap(canvas, bitmap, thirdPoint, linePaint);
    }

    /**
     * Builds at most two cubic segments, left neighbour to center and center to right neighbour,
     * with control points at one and two thirds of each segment's x span. The control y offsets
     * are a fifth of the y difference across each point's own neighbours, and the center's offsets
     * are mirrored, so both segments share one tangent at the center point.
     */
    private void drawCurves(Canvas canvas, Path path, Paint paint, float yValue1, float yValue2, float yValue3, float yValue4, PointF pointLeft2, PointF pointLeft1, PointF pointCenter, PointF pointRight1, PointF pointRight2){
        path.reset();
        // Control point offsets follow the slope between the neighbours of each point
        float slopeLeft = 0f;
        float slopeCenter = 0f;
        float slopeRight = 0f;

        // A slope is taken only when the outer point it depends on has a nonzero value; otherwise
        // it stays 0 and the control point is level with its end point.
        if (yValue1 != 0) {
            slopeLeft = (pointCenter.y - pointLeft2.y) / 5;
        }

        if (yValue2 != 0 && yValue3 != 0) {
            slopeCenter = (pointRight1.y - pointLeft1.y) / 5;
        }

        if (yValue4 != 0) {
            slopeRight = (pointRight2.y - pointCenter.y) / 5;
        }

        // Each segment is drawn only when its outer end value is nonzero, so a missing neighbour
        // leaves just the other half of the curve.
        if (yValue2 != 0) {
            float control1X1 = -getWidth() / 6f;
            float controlY1 = pointLeft1.y + slopeLeft;
            float control2X1 = getWidth() / 6f;
            float control2Y1 = pointCenter.y - slopeCenter;
            path.moveTo(pointLeft1.x, pointLeft1.y);
            path.cubicTo(control1X1, controlY1, control2X1, control2Y1, pointCenter.x, pointCenter.y);
        }

        if (yValue3 != 0) {
            float control1X2 = getWidth() / 6f * 5;
            float control1Y2 = pointCenter.y + slopeCenter;
            float control2X2 = getWidth() / 6f * 7;
            float control2Y2 = pointRight1.y - slopeRight;
            path.moveTo(pointCenter.x, pointCenter.y);
            path.cubicTo(control1X2, control1Y2, control2X2, control2Y2, pointRight1.x, pointRight1.y);
        }

        canvas.drawPath(path, paint);
    }

    private void drawPointBitmap(Canvas canvas, Bitmap bitmap, PointF pointF, Paint paint){
        canvas.drawBitmap(bitmap, bitmapLeft(pointF, bitmap), bitmapTop(pointF, bitmap), paint);
    }

    private float bitmapLeft(PointF pointF, Bitmap bitmap){
        return pointF.x - bitmap.getWidth() / 2f;
    }

    /**
     * Centers the bitmap on the point and nudges it down by half a dp.
     */
    private float bitmapTop(PointF pointF, Bitmap bitmap){
        return pointF.y - bitmap.getHeight() / 2f + DensityUtils.dp2px(0.5f);
    }

    /**
     * Picks a marker by comparing level with three decoded strings in order; any level that
     * matches none of them falls back to the orange marker.
     */
    private Bitmap bitmapForLevel(String level){
        Bitmap bitmap;
        if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            bitmap = greenPointBitmap;
        } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            bitmap = orangePointBitmap;
        } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            bitmap = redPointBitmap;
        } else {
            bitmap = orangePointBitmap;
        }
        return bitmap;
    }
}
