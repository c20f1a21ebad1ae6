/*
 * Animates a point along path keyframes. For each keyframe and progress it returns the value
 * callback's override when there is one. Otherwise it returns the point that lies that fraction of
 * the way along the keyframe's path. The same PointF is returned on every call, so a caller that
 * keeps a result must copy it.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation2 extends KeyframeAnimation{

    @Override
    public Object getValue(Keyframe keyframe, float progress) {
        return getPathPoint(keyframe, progress);
    }

    private final PointF point = new PointF();
    private final float[] pointBuffer = new float[2];
    private final PathMeasure pathMeasure = new PathMeasure();

    /**
     * Reference to the keyframe whose path is currently loaded into pathMeasure; it is compared by
     * identity.
     */
    private PathKeyframe lastKeyframe;

    public PathKeyframeAnimation2(List keyframes) {
        super(keyframes);
    }

    public PointF getPathPoint(Keyframe<PointF> keyframe, float keyframeProgress) {
        // The cast requires every keyframe given to this animation to be a PathKeyframe; any other
        // Keyframe type throws ClassCastException.
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.getPath();
        // When a keyframe has no path, its start value is returned as it is.
        if (path == null) {
            return keyframe.startValue;
        }

        if (valueCallback != null) {
            PointF valueCallbackValue = (PointF) valueCallback.getValueInternal(
                    pathKeyframe.startFrame,
                    pathKeyframe.endFrame,
                    pathKeyframe.startValue,
                    pathKeyframe.endValue,
                    getLinearCurrentKeyframeProgress(),
                    keyframeProgress,
                    getInterpolatedCurrentKeyframeProgress());
            // A null from the callback means no override, so the point on the path is computed
            // instead.
            if (valueCallbackValue != null) {
                return valueCallbackValue;
            }
        }

        // Re-measure only when the keyframe's path changes
        if (lastKeyframe != pathKeyframe) {
            pathMeasure.setPath(path, false);
            lastKeyframe = pathKeyframe;
        }

        float pathLength = pathMeasure.getLength();
        // Progress maps linearly to arc length. For a path 200 units long, a progress of 0.25
        // gives the point 50 units along it.
        float distance = keyframeProgress * pathLength;
        pathMeasure.getPosTan(distance, pointBuffer, null);
        point.set(pointBuffer[0], pointBuffer[1]);
        return point;
    }
}
