/*
 * Toggle switch drawn as a rounded track filled with one colour, plus a square thumb drawable that
 * is as tall as the view. The thumb sits at x = 0 or at width minus height. Clicks call toggle,
 * which goes through setChecked and so always animates. Layout re-applies the current checked
 * state using the last animation flag. The thumb bounds and the track paint colour are the state
 * that the animators write and onDraw reads. When the user group state matches, lighter colours
 * are used and the thumb drawable is swapped according to the checked state.
 */
package com.syvetor.weather.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.syvetor.weather.util.UserGroupState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class WeatherWithRealStyleSwitch extends CompoundButton implements View.OnClickListener {

    private Drawable thumb;
    private Paint trackPaint;
    /**
     * Both colours are static. Once any instance's init sees a matched state, every instance
     * created later uses the overridden colours, and nothing here sets them back.
     */
    private static int uncheckedColor = 0xFFE0E0E0;
    private static int checkedColor = 0xFF0D72FF;

    /**
     * Left edge of the thumb in pixels. Only updateThumbPosition writes it, and each slide
     * animation starts from it.
     */
    private int thumbX = 0;
    /**
     * Last animation flag passed to setCheckedWithAnimation. onLayout reuses it when it re-applies
     * the state.
     */
    private boolean animating;

    public WeatherWithRealStyleSwitch(Context context) {
        super(context);
        init();
    }

    public WeatherWithRealStyleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherWithRealStyleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The colours are overridden before trackPaint is created, so the track starts in the
        // chosen unchecked colour.
        if (UserGroupState.getInstance().isMatchedState()) {
            uncheckedColor = 0x33FFFFFF;
            checkedColor = 0xFFFFFFFF;
        }
        // The view is at least 46 by 26 dp. The thumb is a square the height of the view.
        setMinWidth(DensityUtils.dp2px(46.0F));
        setMinHeight(DensityUtils.dp2px(26.0F));
        if (UserGroupState.getInstance().isMatchedState()) {
            thumb = getResources().getDrawable(R.drawable.weather_switch_thumb_real);
        } else {
            thumb = getResources().getDrawable(R.drawable.weather_switch_thumb);
        }
        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(uncheckedColor);
        trackPaint.setAntiAlias(true);
        setOnClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setCheckedWithAnimation(isChecked(), animating);
    }

    /**
     * Example: in a 138 by 78 px view, checked moves the thumb to x = 60 and unchecked moves it to
     * 0. If called before init has set thumb, the animated branch does nothing.
     */
    public void setCheckedWithAnimation(boolean checked, boolean animation) {
        this.animating = animation;
        super.setChecked(checked);
        if (this.animating) {
            if (thumb != null) {
                // The slide starts from the current thumbX, so reversing mid-slide continues from
                // where the thumb is now.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(thumbX, checked ? (getWidth() - getHeight()) : 0);
                valueAnimator.addUpdateListener(this::updateThumbPosition);
                // In the matched state, the thumb image is swapped only when the 300 ms slide
                // ends, and its bounds come from the final thumbX.
                if (UserGroupState.getInstance().isMatchedState()) {
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            thumb = getResources().getDrawable(checked ? R.drawable.weather_switch_thumb_real : R.drawable.weather_switch_thumb);
                            thumb.setBounds(thumbX, 0, getHeight() + thumbX, getHeight());
                            invalidate();
                        }
                    });
                }
                valueAnimator.setDuration(300);
                valueAnimator.start();
                // The track colour animates from the paint's current colour. It starts 200 ms
                // after the slide begins and runs for 500 ms.
                ValueAnimator colorAnimator = ValueAnimator.ofArgb(trackPaint.getColor(), checked ? checkedColor : uncheckedColor);
                colorAnimator.addUpdateListener(this::updateTrackColor);
                colorAnimator.setDuration(500);
                colorAnimator.setStartDelay(200);
                colorAnimator.start();
            }
        } else {
            // Without animation, the thumb jumps straight to its end position. This branch relies
            // on init having already set thumb.
            int targetPosition = checked ? getWidth() - getHeight() : 0;
            if (UserGroupState.getInstance().isMatchedState()) {
                thumb = getResources().getDrawable(checked ? R.drawable.weather_switch_thumb_real : R.drawable.weather_switch_thumb);
            }
            thumb.setBounds(targetPosition, 0, getHeight() + targetPosition, getHeight());
            int color = checked ? checkedColor : uncheckedColor;
            trackPaint.setColor(color);
            invalidate();
        }
    }

    private void updateThumbPosition(ValueAnimator animator) {
        thumbX = (int) animator.getAnimatedValue();
        thumb.setBounds(thumbX, 0, getHeight() + thumbX, getHeight());
        invalidate();
    }

    private void updateTrackColor(ValueAnimator animator) {
        int color = (int) animator.getAnimatedValue();
        trackPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setCheckedWithAnimation(checked, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn before the thumb, so the thumb appears on top of it.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), getWidth() / 2, getWidth() / 2, trackPaint);
        Drawable thumb = this.thumb;
        if (thumb != null) {
            thumb.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        // Forwards the view's drawable state, such as pressed or checked, to a stateful thumb, and
        // redraws only when that state changed.
        super.drawableStateChanged();
        final int[] state = getDrawableState();

        boolean changed = false;
        Drawable thumb = this.thumb;
        if (thumb != null && thumb.isStateful()) {
            changed |= thumb.setState(state);
        }
        Drawable trackGoogle = this.thumb;
        if (trackGoogle != null && trackGoogle.isStateful()) {
            changed |= trackGoogle.setState(state);
        }
        if (changed) {
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        this.toggle();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
