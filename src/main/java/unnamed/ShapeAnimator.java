/*
 * Produces the shape at a point inside one keyframe. A registered value callback's non-null result
 * wins; otherwise the start and end shapes' vertices and control points are blended linearly by
 * the keyframe progress.
 */
package unnamed;

import java.util.List;

public class ShapeAnimator extends BaseKeyframeAnimation<ShapeData, ShapeData>{
  /**
   * A single shape reused on every frame, so each call overwrites the value the previous call
   * returned.
   */
  private final ShapeData reusableShape = new ShapeData();

  @Override
  public ShapeData getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {

    return interpolateShape(keyframe, keyframeProgress);
  }

  public ShapeAnimator(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  public ShapeData interpolateShape(Keyframe<ShapeData> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    ShapeData shapeStart = keyframe.startValue;
    ShapeData shapeEnd = keyframe.endValue;
    if (valueCallback != null) {
      ShapeData value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame.floatValue(),
          shapeStart, shapeEnd, keyframeProgress, getLinearProgress(), getInterpolatedProgress());
      if (value != null) return value;
    }

    reusableShape.setShape(MathUtils.lerp(shapeStart.getVertices(), shapeEnd.getVertices(), keyframeProgress), MathUtils.lerp(shapeStart.getControlPoints(), shapeEnd.getControlPoints(), keyframeProgress));
    return reusableShape;
  }
}
