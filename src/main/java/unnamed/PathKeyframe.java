package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public class PathKeyframe extends Keyframe<PointF>{
    private final Keyframe<PointF> keyframe;
    private Path path;

    public PathKeyframe(com.airbnb.lottie.g composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.d, keyframe.e, keyframe.f, keyframe.g);
        this.keyframe = keyframe;
        a();
    }

    public void a() {
        boolean pathEffective = endValue != null &&
                startValue != null &&
                !startValue.equals(endValue.x, endValue.y);
        if (startValue != null && endValue != null && pathEffective) {
            PointF controlPoint1 = keyframe.h;
            PointF controlPoint2 = keyframe.i;
            path = de.a(startValue, endValue, controlPoint1, controlPoint2);
        }
    }

    Path getPath() {
        return path;
    }
}
