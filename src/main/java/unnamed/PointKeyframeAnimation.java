/*
 * Computes PointF values between a keyframe's start and end points, using either one progress
 * fraction for both axes or separate x and y fractions. getValue and getPoint pass the same
 * fraction to both axes, while the split-dimension override passes distinct ones. Every path ends
 * in interpolatePoint, which lets an attached value callback supply the point first.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<PointF, PointF> {
    /**
     * One shared instance is returned by every interpolation, so callers must copy it if they keep
     * it across frames.
     */
    private final PointF point = new PointF();

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float progress) {
        return getPoint(keyframe, progress);
    }

    @Override
    protected PointF getValueSplitDimensions(Keyframe<PointF> keyframe, float progress, float xProgress, float yProgress) {
        return interpolatePoint(keyframe, progress, xProgress, yProgress);
    }

    public PointKeyframeAnimation(List<Keyframe<PointF>> list) {
        super(list);
    }

    public PointF getPoint(Keyframe<PointF> keyframe, float progress) {
        return interpolatePoint(keyframe, progress, progress, progress);
    }

    protected PointF interpolatePoint(Keyframe<PointF> keyframe, float progress, float xProgress, float yProgress) {
        // Both end points are needed; a keyframe missing either fails fast.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = keyframe.startValue;
        PointF endPoint = keyframe.endValue;
        // A value callback may supply the point instead of the interpolation
        if (this.valueCallback != null) {
            PointF callbackPoint = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame.floatValue(), startPoint, endPoint, progress, getInterpolatedCurrentKeyframeProgress(), getProgress());
            // A callback returning null falls back to linear interpolation.
            if (callbackPoint != null) {
                return callbackPoint;
            }
        }
        // Example: start (0,10), end (100,30), xProgress 0.25, yProgress 0.5 gives (0+0.25*100,
        // 10+0.5*20) = (25, 20).
        this.point.set(startPoint.x + (xProgress * (endPoint.x - startPoint.x)), startPoint.y + (yProgress * (endPoint.y - startPoint.y)));
        return this.point;
    }
}
