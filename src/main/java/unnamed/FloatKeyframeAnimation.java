/*
 * Turns a list of float keyframes into a current float value. The current keyframe and its eased
 * progress are passed to computeFloatValue. There a registered value callback may supply the
 * result; otherwise the value is interpolated linearly between the keyframe's start and end
 * values.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class FloatKeyframeAnimation extends KeyframeAnimation<Float, Float> {
    public FloatKeyframeAnimation(List<? extends Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return getFloatValue(keyframe, keyframeProgress);
    }

    Float getFloatValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return computeFloatValue(keyframe, keyframeProgress);
    }

    /**
     * Throws IllegalStateException if either end value is null. A callback that returns null falls
     * through to the lerp. Example: start 10, end 20 and progress 0.25 give 10 + (20 - 10) * 0.25
     * = 12.5.
     */
    float computeFloatValue(Keyframe<Float> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            Float value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress,
                    getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }

        return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(),
                keyframeProgress);
    }

    /**
     * Uses the interpolated progress of the current keyframe, not the linear one, and returns a
     * primitive float where getValue returns a boxed Float.
     */
    public float getCurrentFloat() {
        return computeFloatValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}
