/*
 * Drives a Lottie drop shadow from five keyframe animations (color, opacity, direction, distance
 * and radius) created from a DropShadowEffect. Each animation is added to the layer and reports
 * back to this object. Any change marks the shadow dirty and is passed on to the outer listener so
 * it can redraw. applyShadow then recomputes the shadow at most once per change and writes it to a
 * Paint with setShadowLayer. The setters install value callbacks that override the keyframe
 * values, and opacity is rescaled on the way in.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.parser.DropShadowEffect;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public class ShadowEffect implements BaseKeyframeAnimation.AnimationListener {
    private static final double DEG_TO_RAD = Math.PI / 180;
    private final BaseKeyframeAnimation<Integer, Integer> color;
    private final BaseKeyframeAnimation<Float, Float> opacity;
    private final BaseKeyframeAnimation<Float, Float> angle;
    private final BaseKeyframeAnimation<Float, Float> distance;
    private final BaseKeyframeAnimation<Float, Float> radius;
    private final BaseKeyframeAnimation.AnimationListener listener;
    /**
     * Starts true so the first applyShadow call always sets the shadow layer.
     */
    private boolean dirty = true;

    public ShadowEffect(BaseKeyframeAnimation.AnimationListener listener, BaseLayer
            layer, DropShadowEffect factory) {
        this.listener = listener;
        color = factory.getColor().createAnimation();
        color.addUpdateListener(this);
        // Adding each animation to the layer lets the layer advance its progress with the rest of
        // the composition.
        layer.addAnimation(color);

        opacity = factory.getOpacity().createAnimation();
        opacity.addUpdateListener(this);
        layer.addAnimation(opacity);

        angle = factory.getDirection().createAnimation();
        angle.addUpdateListener(this);
        layer.addAnimation(angle);

        distance = factory.getDistance().createAnimation();
        distance.addUpdateListener(this);
        layer.addAnimation(distance);

        radius = factory.getRadius().createAnimation();
        radius.addUpdateListener(this);
        layer.addAnimation(radius);
    }

    @Override
    public void onValueChanged() {
        // Any one of the five animations changing is enough to force a full recomputation.
        dirty = true;
        listener.onValueChanged();
    }

    public void applyShadow(Paint paint) {
        // When nothing has changed, the Paint is left untouched. Callers must therefore keep
        // passing the same Paint, because a different Paint would get no shadow.
        if (!dirty) {
            return;
        }
        dirty = false;
        double radianAngle = angle.getValue() * DEG_TO_RAD;
        float distance = this.distance.getValue();
        // The angle is in degrees, with 0 pointing up and increasing clockwise. At 0°, dx = 0 and
        // dy = cos(π)·d = −d, so the shadow goes up. At 90°, dx = d and dy = cos(3π/2)·d = 0, so
        // it goes right. At 180°, dy = cos(2π)·d = d, so it goes down.
        float dx = (float) Math.sin(radianAngle) * distance;
        float dy = (float) Math.cos(radianAngle + Math.PI) * distance;
        int colorValue = color.getValue();
        // Opacity is treated as a 0–255 alpha and rounded, so 127.5 becomes 128. It replaces the
        // color's own alpha and keeps its RGB.
        int alpha = Math.round(opacity.getValue());
        colorValue = Color.argb(alpha, Color.red(colorValue), Color.green(colorValue),
                Color.blue(colorValue));
        // A radius of 0 makes Paint remove the shadow layer instead of drawing a sharp shadow.
        paint.setShadowLayer(radius.getValue(), dx, dy, colorValue);
    }

    public void setColorCallback(LottieValueCallback<Integer> callback) {
        color.setValueCallback(callback);
    }

    public void setOpacityCallback(final LottieValueCallback<Float> callback) {
        if (callback == null) {
            opacity.setValueCallback(null);
        } else {
            // Scales the callback's 0-100 opacity to 0-255
            opacity.setValueCallback(new LottieValueCallback<Float>() {
                @Override
                public Float getValue(LottieFrameInfo<Float> valueFrame) {
                    Float value = callback.getValue(valueFrame);
                    if (value == null) {
                        return null;
                    }
                    // Scales by 2.55, so a callback value of 50 becomes 127.5 and then alpha 128
                    // in applyShadow. A null from the wrapped callback is passed on as null.
                    return value * 2.55f;
                }
            });
        }
    }

    public void setAngleCallback(LottieValueCallback<Float> callback) {
        // Callback values are in degrees, like the keyframes, and are converted to radians only in
        // applyShadow.
        angle.setValueCallback(callback);
    }

    public void setDistanceCallback(LottieValueCallback<Float> callback) {
        distance.setValueCallback(callback);
    }

    public void setRadiusCallback(LottieValueCallback<Float> callback) {
        radius.setValueCallback(callback);
    }
}
