/*
 * Draws the day's sun path as a half circle. The solid part runs from the left end to the sun's
 * current position, the dashed part covers the rest, and the sun icon sits at the tip. setSunTimes
 * supplies sunrise and sunset, and onLayout derives the radius and the angles where the circle
 * crosses the view's bottom edge. updateProgress is called from both and turns the current time
 * into an angle once both inputs are present. Each attach animates that angle from zero to its
 * full value over two seconds, and each detach recycles the sun bitmap.
 */
package com.syvetor.weather.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.ImageUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;

import java.util.Calendar;

public class SunriseSunsetView extends View {

    private Paint arcPaint, dashPaint, gradientPaint;
    private PointF sunPosition; //圆心坐标
    private RectF arcRect; //扇形绘制区域
    private RectF bitmapRect; //太阳绘制区域
    private Bitmap sunBitmap;
    private int arcRadius;
    /**
     * Sun angle in degrees, measured from the circle's left end over the top: 0 is the left end,
     * 90 the top, 180 the right end.
     */
    private float progress;
    /**
     * Multiplier from 0 to 1 on progress, written by the animator started in onAttachedToWindow.
     */
    private float animatedFraction; //动画进度
    private int sunSize;
    private float startAngle, endAngle; //起始和结束角度
    private long sunriseMillis, sunsetMillis; //日出日落时间

    public SunriseSunsetView(Context context) {
        super(context);
        initPaints();
    }

    public SunriseSunsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SunriseSunsetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public SunriseSunsetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        arcPaint = new Paint();
        // The colours depend on the user group state as read here at construction.
        if (UserGroupState.getInstance().isMatchedState()) {
            arcPaint.setColor(0xFFFFFFFF);
        } else {
            arcPaint.setColor(0xFF80B5FF);
        }
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(DensityUtils.dpToPx(1.5f));

        dashPaint = new Paint();
        if (UserGroupState.getInstance().isMatchedState()) {
            dashPaint.setColor(0xFFD8D8D8);
        } else {
            dashPaint.setColor(0xFF80B5FF);
        }
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(DensityUtils.dpToPx(1.5f));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dpToPx(4), DensityUtils.dpToPx(6)}, 0));

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setShader(new LinearGradient(0, 0, 0, DensityUtils.dpToPx(100f), 0xFFE6F2FE, 0x00FFFFFF, Shader.TileMode.CLAMP));

        sunSize = DensityUtils.dpToPx(48);
        bitmapRect = new RectF(0, 0, sunSize, sunSize);
        // Centring the square on the origin lets onDraw translate the canvas to the sun's point
        // and draw the bitmap centred there.
        bitmapRect.offset(-sunSize / 2, -sunSize / 2);
    }

    public void setSunTimes(DailyWeather dailyWeather) {
        sunriseMillis = parseTodayMillis(dailyWeather.sunrise);
        sunsetMillis = parseTodayMillis(dailyWeather.sunset);
        updateProgress();
    }

    private void updateProgress() {
        // Runs only when both times are positive and layout has produced a positive span, so
        // setSunTimes and onLayout may arrive in either order; otherwise progress keeps its
        // previous value.
        if (sunriseMillis > 0 && sunsetMillis > 0 && (endAngle - startAngle) > 0) {
            long nowMillis = Calendar.getInstance().getTimeInMillis();
            // Linear map from time to angle: with startAngle 30, endAngle 150 and now halfway
            // between sunrise and sunset, 0.5 × 120 + 30 = 90, the top of the arc.
            progress = (nowMillis - sunriseMillis) * (endAngle - startAngle) / ((float) (sunsetMillis - sunriseMillis)) + startAngle;
        }
    }

    private long parseTodayMillis(String time) {
        Calendar nowCal = Calendar.getInstance();
        Calendar sunCal = Calendar.getInstance();
        sunCal.setTime(DateFormatUtils.parse(time, StringDecoder.decode(new byte[]{},
                new byte[]{}
         )));
        // Only the time of day is taken from the string; the date fields are overwritten with
        // today's so the result compares with the current time.
        sunCal.set(Calendar.YEAR, nowCal.get(Calendar.YEAR));
        sunCal.set(Calendar.MONTH, nowCal.get(Calendar.MONTH));
        sunCal.set(Calendar.DAY_OF_MONTH, nowCal.get(Calendar.DAY_OF_MONTH));
        return sunCal.getTimeInMillis();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left;
        arcRadius = w / 2 - DensityUtils.dpToPx(9);

        // The centre sits half a sun size below the top of the circle, so a sun drawn at 90
        // degrees stays inside the top edge.
        sunPosition = new PointF(w / 2, arcRadius + sunSize / 2);
        arcRect = new RectF(sunPosition.x - arcRadius, sunPosition.y - arcRadius, sunPosition.x + arcRadius, sunPosition.y + arcRadius);
        //根据控件高度反算弧线与底边相交处的起始角度，结束角度与之对称
        float progressHeight = arcRadius + sunSize / 2 - (bottom - top);
        // progressHeight is how far the centre lies below the bottom edge, and asin of its ratio
        // to the radius is the crossing angle. Example: radius 150, sun 48, height 100 gives 174 −
        // 100 = 74, asin(74/150) ≈ 29.6°, so the path runs from 29.6° to 150.4°. A ratio outside
        // −1..1 gives NaN, and updateProgress then skips its update.
        startAngle = (float) Math.toDegrees(Math.asin(progressHeight / arcRadius));
        endAngle = 180 - startAngle;

        // Recomputed here because layout can finish after setSunTimes.
        updateProgress();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //先绘制扇形图
        float progressant = progress * animatedFraction;
        // Canvas angles run clockwise, so the solid arc starts at the left end (−180°) and sweeps
        // clockwise by the animated angle.
        canvas.drawArc(arcRect, -180f, progressant, false, arcPaint);
        // The dashed arc starts at the right end and sweeps counter-clockwise by 180 − angle,
        // meeting the solid arc. At 60° the solid arc covers −180..−120 and the dashed arc covers
        // 0..−120.
        canvas.drawArc(arcRect, 0f, progressant - 180, false, dashPaint);
        //绘制渐变填充
        if (!UserGroupState.getInstance().isMatchedState()) {
            canvas.drawCircle(sunPosition.x, sunPosition.y, arcRadius, gradientPaint);
        }
        //绘制太阳
        canvas.save();
        // These offsets place the sun at the solid arc's tip: angle 0 gives the left end and 90
        // the top. save and restore keep the translation off later draws.
        canvas.translate(sunPosition.x - arcRadius * (float) Math.cos(Math.toRadians(progressant)),
                sunPosition.y - arcRadius * (float) Math.sin(Math.toRadians(progressant)));
        if (sunBitmap != null && !sunBitmap.isRecycled()) {
            canvas.drawBitmap(sunBitmap, null, bitmapRect, null);
        }
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int weatherIcon = WeatherUtils.getWeatherIconByType(StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        int resId;
        // A zero id means there is no icon for the type, so the clear-day drawable is used
        // instead.
        if (weatherIcon == 0) {
            resId = R.drawable.weather_type_clear_day;
        } else {
            resId = weatherIcon;
        }
        // Loaded at twice sunSize and scaled down into bitmapRect when drawn.
        sunBitmap = ImageUtils.getBitmap(resId, sunSize * 2, sunSize * 2);

        // The fraction is reset and the view redrawn, so the arc shows empty on every attach until
        // the 300 ms delay ends.
        animatedFraction = 0.0f;
        invalidate();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(2000L);
        animator.setStartDelay(300L);
        animator.setInterpolator(new DecelerateInterpolator(2.0f));
        animator.addUpdateListener((animation) -> {
            applyAnimatedFraction(animation);
        });
        animator.start();
    }

    private void applyAnimatedFraction(ValueAnimator animators) {
        animatedFraction = (float) animators.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (sunBitmap != null && !sunBitmap.isRecycled()) {
            sunBitmap.recycle();
            // Nulled after recycling so that onDraw skips the sun until the next attach loads a
            // new bitmap.
            sunBitmap = null;
        }
    }
}
