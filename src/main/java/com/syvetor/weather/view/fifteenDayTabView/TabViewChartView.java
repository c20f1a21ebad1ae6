/*
 * Draws two curves for one item, one from the chartData fields used as high values and one from
 * those used as low values. Each curve is built from five points spaced one view width apart. The
 * owner calls setChartData, and every onDraw recomputes the points from the current size, then
 * draws each curve, a number label and a marker bitmap at the centre point. Only the segments from
 * point 2 to 3 and from 3 to 4 are stroked; they run from the view's centre out past both edges,
 * where drawing is clipped.
 */
package com.syvetor.weather.view.fifteenDayTabView;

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
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DefaultDimens;

import unnamed.FontScaleManager;

public class TabViewChartView extends View {

    public final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Vertical space kept free above the range top and below the range bottom; valueToY adds it
     * in.
     */
    private final float paddingTop = DensityUtils.dp2px(30);
    private final float paddingBottom = DensityUtils.dp2px(30);

    /**
     * For width w, points 1 to 5 sit at x = -1.5w, -0.5w, 0.5w, 1.5w and 2.5w; points 1 and 5 only
     * shape the slopes and are never drawn.
     */
    private PointF highPoint1, lowPoint1, highPoint2, lowPoint2, highPoint3, lowPoint3, highPoint4, lowPoint4, highPoint5, lowPoint5;
    /**
     * Starts as a default instance so onDraw has data before setChartData is called.
     */
    private DefaultDimens chartData = new DefaultDimens();
    private Paint lowLinePaint, highLinePaint;
    private Paint textPaint;
    private Path highPath,lowPath;
    private float yScale;
    private Bitmap yellowPointBitmap;
    private Bitmap bluePointBitmap;

    public TabViewChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TabViewChartView(Context context) {
        this(context, null);
    }

    public TabViewChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {

        initPoints();
        initPaints();

    }

    private void initPoints() {

        highPoint1 = new PointF();
        lowPoint1 = new PointF();

        highPoint2 = new PointF();
        lowPoint2 = new PointF();

        highPoint3 = new PointF();
        lowPoint3 = new PointF();

        highPoint4 = new PointF();
        lowPoint4 = new PointF();

        highPoint5 = new PointF();
        lowPoint5 = new PointF();

        // Decoded once per view; drawPointIcon centres them on point 3 of each curve.
        yellowPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weather_point_yellow, null);
        bluePointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weather_point_blue, null);
    }

    private void initPaints() {

        textPaint = new Paint();
        textPaint.setColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The text size is sp2px(14) multiplied by the rounded font scale, so a scale of 1.3 gives
        // 1.3 times that size.
        float scaleRatio = (float) FontScaleManager.getInstance().getRoundedScale(getResources());
        float textSize = DensityUtils.sp2px(14)*scaleRatio;
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStrokeWidth(SizeUtils.dp2px(1));

        highLinePaint = new Paint();
        highLinePaint.setColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        highLinePaint.setAntiAlias(true);
        highLinePaint.setStyle(Paint.Style.STROKE);
        highLinePaint.setStrokeWidth(SizeUtils.dp2px(1.5f));

        lowLinePaint = new Paint();
        lowLinePaint.setColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        lowLinePaint.setAntiAlias(true);
        lowLinePaint.setStyle(Paint.Style.STROKE);
        lowLinePaint.setStrokeWidth(SizeUtils.dp2px(1.5f));

        highPath = new Path();
        lowPath = new Path();

    }

    /**
     * Does not call invalidate, so the new values appear only at the next onDraw.
     */
    public void setChartData(DefaultDimens chartData) {
        this.chartData = chartData;
    }

    private void calculatePoints() {
        // paddingStart acts as the top of the value range and paddingEnd as the bottom, and yScale
        // is pixels per unit. Example: a height of 300px with 30dp paddings at 3x density (90px
        // each) leaves 120px, and a range of 30 to 10 gives yScale 6.
        float valueDiff = chartData.paddingStart - chartData.paddingEnd;
        yScale = (getHeight() - paddingTop - paddingBottom) / valueDiff;

        highPoint1.set(-getMeasuredWidth() * 1.5f, valueToY(chartData.pageWidth,true));
        highPoint2.set(-getMeasuredWidth() / 2f, valueToY(chartData.pageHeight,true));
        highPoint3.set(getMeasuredWidth() / 2f, valueToY(chartData.iconSize,true));
        highPoint4.set(getMeasuredWidth() * 1.5f, valueToY(chartData.textSize,true));
        highPoint5.set(getMeasuredWidth() * 2.5f, valueToY(chartData.marginTop,true));
        lowPoint1.set(-getMeasuredWidth() * 1.5f, valueToY(chartData.marginStart,false));
        lowPoint2.set(-getMeasuredWidth() / 2f, valueToY(chartData.marginBottom,false));
        lowPoint3.set(getMeasuredWidth() / 2f, valueToY(chartData.marginEnd,false));
        lowPoint4.set(getMeasuredWidth() * 1.5f, valueToY(chartData.paddingTop,false));
        lowPoint5.set(getMeasuredWidth() * 2.5f, valueToY(chartData.paddingBottom,false));
    }

    //设置曲线的是否,true为上半插值, false为下半插值

    private float valueToY(float targetValue,boolean top) {
        // A value of exactly 500 is replaced by the middle of the range, so it still maps to a y
        // inside the chart; drawCurve also checks for 500 to drop segments and slopes.
        if (targetValue == 500) {
            //得到中间值
            targetValue = (chartData.paddingStart + chartData.paddingEnd) / 2f;
        }
        // y坐标等于最小值加上对应数量的刻度间隔
        if (top){
            // paddingStart maps to paddingTop and smaller values move down; with the example
            // above, 22 gives (30-22)*6+90 = 138.
            return (chartData.paddingStart - targetValue) * yScale + paddingTop;
        }else {
            // paddingEnd maps to height minus paddingBottom; with the example, 22 gives
            // 300-(22-10)*6-90 = 138, the same y as the top form.
            return getHeight() - (targetValue - chartData.paddingEnd) * yScale - paddingBottom;
        }


    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw because the points depend on getHeight and getMeasuredWidth,
        // which are known only after layout.
        calculatePoints();

        //高温
        drawCurve(canvas,highPath, highLinePaint, chartData.pageWidth,chartData.pageHeight,chartData.textSize,chartData.marginTop,highPoint1,highPoint2, highPoint3, highPoint4,highPoint5);
        drawHighLabel(canvas);
        drawPointIcon(canvas, yellowPointBitmap, highPoint3, highLinePaint);
       //低温
        drawCurve(canvas,lowPath, lowLinePaint, chartData.marginStart,chartData.marginBottom,chartData.paddingTop,chartData.paddingBottom,lowPoint1,lowPoint2, lowPoint3, lowPoint4,lowPoint5);
        drawLowLabel(canvas);
        drawPointIcon(canvas, bluePointBitmap, lowPoint3, lowLinePaint);
    }

    /**
     * pageWidth, pageHeight, pageWidth1 and pageHeight1 receive the values behind points 1, 2, 4
     * and 5; they only decide which segments and slopes are used.
     */
    private void drawCurve(Canvas canvas,Path path, Paint paint, float pageWidth,float pageHeight,float pageWidth1,float pageHeight1, PointF point1, PointF point2, PointF point3, PointF point4, PointF point5) {
        // The Path objects are reused across draws, so resetting clears the previous frame's
        // segments.
        path.reset();

        // Each control length is a quarter of the vertical rise between the two neighbours of a
        // point, which sets the slope there; for example point1.y 100 and point3.y 140 give 10,
        // and a 500 value flattens the slope to 0.
        float controllerLength1;
        float controllerLength2;
        float controllerLength3;
        if (pageWidth == 500) {
            controllerLength1 = 0;
        } else {
            controllerLength1 = (point3.y - point1.y) / 4f;
        }

        // Length 2 is the slope at point 3, so it needs both neighbours, points 2 and 4.
        if (pageHeight == 500 || pageWidth1 == 500) {
            controllerLength2 = 0;
        } else {
            controllerLength2 = (point4.y - point2.y) / 4f;
        }

        if (pageHeight1 == 500) {
            controllerLength3 = 0;
        } else {
            controllerLength3 = (point5.y - point3.y) / 4f;
        }

        //点2同x方向,在点3左侧
        if (pageHeight != 500) {
            // The controls at -w/6 and w/6 split the span from -w/2 to w/2 into thirds.
            float controlPoint1X = -getWidth()/6f;
            float controlPoint1Y = point2.y + controllerLength1;
            float controlPoint2X = getWidth()/6f;
            float controlPoint2Y = point3.y - controllerLength2;

            path.moveTo(point2.x, point2.y);
            path.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, point3.x, point3.y);
        }
        //点3同x方向,在点4左侧
        if (pageWidth1 != 500) {
            // The controls at 5w/6 and 7w/6 split the span from 0.5w to 1.5w into thirds.
            float controlPoint1X = getWidth()/6f*5;
            float controlPoint1Y = point3.y + controllerLength2;
            float controlPoint2X = getWidth()/6f*7;
            float controlPoint2Y = point4.y - controllerLength3;
            // moveTo starts a separate sub-path, so this segment is drawn even when the 2 to 3
            // segment was skipped.
            path.moveTo(point3.x, point3.y);
            path.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, point4.x, point4.y);
        }

        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + controllerLength1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + controllerLength2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + controllerLength3);

        canvas.drawPath(path, paint);

    }




    private void drawHighLabel(Canvas canvas) {
        // The int cast truncates toward zero, so 23.8 prints as 23.
        String highTemp = String.valueOf((int) chartData.iconSize);
        String highTempLabel = highTemp + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only the number is measured, not the appended suffix, so the number is centred over the
        // point and the suffix extends to its right.
        float textWidth = textPaint.measureText(highTemp);
        float left = highPoint3.x - textWidth / 2f;
        // The baseline sits 10dp above the point, so the text stands above the curve.
        float top = highPoint3.y-DensityUtils.dp2px(10);
        canvas.drawText(highTempLabel, left, top, textPaint);
    }

    private void drawLowLabel(Canvas canvas) {
        String lowTemp = String.valueOf((int) chartData.marginEnd);
        String lowTempLabel = lowTemp + StringDecoder.decode(new byte[]{}, new byte[]{});
        float textWidth = textPaint.measureText(lowTemp);
        float left = lowPoint3.x - textWidth / 2f + DensityUtils.dp2px(0.5f);
        // The baseline sits 20dp below the point because text is drawn upward from its baseline;
        // the 0.5dp shift matches the marker offset.
        float top = lowPoint3.y + (float)DensityUtils.dp2px(20);
        canvas.drawText(lowTempLabel, left, top, textPaint);

    }

    private void drawPointIcon(Canvas canvas, Bitmap bitmap, PointF dstPoint, Paint paint) {
        canvas.drawBitmap(bitmap, getBitmapLeft(dstPoint, bitmap), getBitmapTop(dstPoint, bitmap), paint);
    }


    private float getBitmapLeft(PointF dstPoint, Bitmap bitmap) {
        return dstPoint.x - bitmap.getWidth() / 2f;
    }

    private float getBitmapTop(PointF dstPoint, Bitmap bitmap) {
        // Centres the bitmap on the point, nudged 0.5dp downward.
        return dstPoint.y - bitmap.getHeight() / 2f + DensityUtils.dp2px(0.5f);

    }

}
