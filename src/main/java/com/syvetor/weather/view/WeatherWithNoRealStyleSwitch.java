/*
 * Draws a toggle switch as a pill-shaped track filled with one colour and a thumb drawable that
 * slides horizontally across it. Clicks and setChecked calls end in updateChecked, which either
 * animates the thumb offset and track colour with two ValueAnimators or jumps straight to the
 * final state. onLayout reapplies the current state because thumb positions depend on the laid-out
 * width and height.
 */
package com.syvetor.weather.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.weather.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class WeatherWithNoRealStyleSwitch extends CompoundButton implements View.OnClickListener {
    private Drawable thumbDrawable;
    /**
     * Left edge of the thumb in pixels as written by the thumb animation, from 0 when unchecked to
     * width minus height when checked.
     */
    private int thumbOffset = 0;
    private Paint trackPaint;
    /**
     * Last animate flag passed to updateChecked, reused by onLayout.
     */
    private boolean animateChange;
    /**
     * Track colours, static and so shared by all instances.
     */
    private static int uncheckedColor = 0xFFE0E0E0;
    private static int checkedColor = 0xFF0D72FF;

    public WeatherWithNoRealStyleSwitch(Context context) {
        super(context);

        initView();
    }

    public WeatherWithNoRealStyleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public WeatherWithNoRealStyleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setMinWidth(DensityUtils.dp2px(46f));
        setMinHeight(DensityUtils.dp2px(26f));

        // The thumb is sized as a square of the view's height, so a 46 by 26 dp switch moves it
        // between 0 and 20 dp.
        thumbDrawable = getResources().getDrawable(R.drawable.weather_switch_thumb);
        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(uncheckedColor);
        trackPaint.setAntiAlias(true);

        setOnClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Before the first layout the width and height are 0, so offsets computed then use zero
        // sizes; running again here recomputes them from the real size.
        updateChecked(isChecked(), animateChange);
    }

    public void updateChecked(boolean newChecked, boolean animate) {
        animateChange = animate;
        super.setChecked(newChecked);

        if (animateChange) {
            // The null check covers calls made before initView, such as CompoundButton's
            // constructor calling setChecked, when trackPaint is also still null.
            if (thumbDrawable != null) {
                // Animates from the last animated offset to the end position for the new state
                // over 300 ms.
                ValueAnimator thumbAnimator = ValueAnimator.ofInt(thumbOffset, (newChecked ? getWidth() - getHeight() : 0));
                thumbAnimator.addUpdateListener(animation -> onThumbAnimationUpdate(animation));
                thumbAnimator.setDuration(300);
                thumbAnimator.start();

                ValueAnimator colorAnimator = ValueAnimator.ofArgb(trackPaint.getColor(), newChecked ? checkedColor : uncheckedColor);
                colorAnimator.addUpdateListener(animation -> onColorAnimationUpdate(animation));
                colorAnimator.setDuration(500);
                // The colour change starts 200 ms in and lasts 500 ms, so it ends 400 ms after the
                // thumb stops; ofArgb blends each colour channel separately.
                colorAnimator.setStartDelay(200);
                colorAnimator.start();
            }
        } else {
            int newOffset = newChecked ? getWidth() - getHeight() : 0;
            // Immediate path: thumb bounds and track colour are set to the final state, then one
            // redraw is requested.
            thumbDrawable.setBounds(newOffset, 0, getHeight() + newOffset, getHeight());
            trackPaint.setColor(newChecked ? checkedColor : uncheckedColor);
            invalidate();
        }
    }

    private void onThumbAnimationUpdate(ValueAnimator animation) {
        thumbOffset = (int) animation.getAnimatedValue();
        thumbDrawable.setBounds(thumbOffset, 0, getHeight() + thumbOffset, getHeight());
        invalidate();
    }

    private void onColorAnimationUpdate(ValueAnimator animation) {
        int currentColor = (int) animation.getAnimatedValue();
        trackPaint.setColor(currentColor);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // updateChecked calls super.setChecked again with the same value, then animates to it.
        updateChecked(checked, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Track drawn first so the thumb paints over it, with a corner radius of half the width on
        // both axes.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), getWidth() / 2, getWidth() / 2, trackPaint);
        if (thumbDrawable != null) {
            thumbDrawable.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        int[] myDrawableState = getDrawableState();

        boolean invalidate = false;

        if (thumbDrawable != null && thumbDrawable.isStateful()) {
            // setState returns true only when the drawable's appearance changed, and only then is
            // a redraw requested.
            invalidate |= thumbDrawable.setState(myDrawableState);
        }

        if (thumbDrawable != null && thumbDrawable.isStateful()) {
            invalidate |= thumbDrawable.setState(myDrawableState);
        }
        if (invalidate) {
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // toggle flips the state through setChecked, so clicks animate; the click is then recorded
        // for analytics.
        toggle();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
