/*
 * Wraps a Lottie point keyframe. When the start and end points differ, it precomputes the curved
 * Path between them from the keyframe's two control points. getPath returns that path, or null
 * when no path was built.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;
import android.graphics.PointF;

public class PathKeyframe extends Keyframe<PointF>{
    private final Keyframe<PointF> keyframe;
    private Path path;

    public PathKeyframe(com.airbnb.lottie.LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.keyframe = keyframe;
        // Runs in the constructor, so the path already exists before any caller can ask for it.
        a();
    }

    public void a() {
        // When the start and end points are equal, or either is null, path stays null, so callers
        // must read null as a keyframe with no motion.
        boolean pathEffective = endValue != null &&
                startValue != null &&
                !startValue.equals(endValue.x, endValue.y);
        if (startValue != null && endValue != null && pathEffective) {
            PointF controlPoint1 = keyframe.pathCp1;
            PointF controlPoint2 = keyframe.pathCp2;
            path = com.airbnb.lottie.utils.Utils.createPath(startValue, endValue, controlPoint1, controlPoint2);
        }
    }

    Path getPath() {
        return path;
    }
}
