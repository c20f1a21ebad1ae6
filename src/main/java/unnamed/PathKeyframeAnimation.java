/*
 * Animates a path between keyframes. It interpolates the keyframe's start and end ShapeData at
 * progress f and converts the result into an Android Path, and getValue delegates to getPath.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation {
    /**
     * Both objects are reused on every frame, and getPath always returns the same Path. Callers
     * that keep a path across frames must copy it.
     */
    private final ShapeData keyframeShape = new ShapeData();
    private final Path path = new Path();

    @Override
    public Object getValue(Keyframe keyframe, float f) {
        return getPath(keyframe, f);
    }

    public PathKeyframeAnimation(List list) {
        super(list);
    }

    public Path getPath(Keyframe<ShapeData> keyframe, float f) {
        ShapeData startShape = keyframe.startValue;
        ShapeData endShape = keyframe.endValue;
        this.keyframeShape.interpolateBetween(startShape, endShape, f);
        MiscUtils.getPathFromData(this.keyframeShape, this.path);
        return this.path;
    }
}
