/*
 * Turns an animatable transform into keyframe animations for anchor, position, scale, rotation,
 * skew and opacity, and composes their current values into a Matrix. Parts the transform lacks
 * stay null. A layer registers the animations and listens to them, setProgress moves them
 * together, and getMatrix or getMatrixForRepeater read them. Both matrix methods reset and return
 * one shared matrix, so a returned matrix changes on the next call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import java.util.Collections;

/**
 * Contains all the KeyframeAnimations for a given AnimatableTransform.
 *
 */
public class TransformAnimator {
  /**
   * Both matrix methods reset and return this same instance instead of allocating a new one.
   */
  private final Matrix matrix = new Matrix();


  private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
  /**
   * The key type is a wildcard because this may hold a split-dimension path animation or a
   * callback-driven one, and applyValueCallback checks which before setting X or Y callbacks.
   */
  private BaseKeyframeAnimation<?, PointF> position;
  private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
  private BaseKeyframeAnimation<Float, Float> rotation;
  private FloatKeyframeAnimation skew;
  /**
   * Scratch space for the skew step of getMatrix, which exists only while skew is non-null; the
   * constructor and the skew branch of applyValueCallback keep the two in step.
   */
  private Matrix rotationMatrix;
  private Matrix skewMatrix;
  private Matrix combinedMatrix;
  private float[] matrixValues;
  private FloatKeyframeAnimation skewAxis;
  private BaseKeyframeAnimation<Integer, Integer> opacity;
  private BaseKeyframeAnimation<?, Float> startOpacity;
  private BaseKeyframeAnimation<?, Float> endOpacity;

  public TransformAnimator(AnimatableTransform animatableTransform) {
    this.anchorPoint = animatableTransform.getAnchorPoint() == null ? null :
        animatableTransform.getAnchorPoint().createAnimation();
    this.position = animatableTransform.getPosition() == null ? null :
        animatableTransform.getPosition().createAnimation();
    this.scale = animatableTransform.getScale() == null ? null :
        animatableTransform.getScale().createAnimation();
    this.rotation = animatableTransform.getRotation() == null ? null :
        animatableTransform.getRotation().createAnimation();
    this.skew = animatableTransform.getSkew() == null ? null :
        (FloatKeyframeAnimation) animatableTransform.getSkew().createAnimation();
    if (this.skew != null) {
      rotationMatrix = new Matrix();
      skewMatrix = new Matrix();
      combinedMatrix = new Matrix();
      matrixValues = new float[9];
    } else {
      rotationMatrix = null;
      skewMatrix = null;
      combinedMatrix = null;
      matrixValues = null;
    }
    this.skewAxis = animatableTransform.getSkewAngle() == null ? null :
        (FloatKeyframeAnimation) animatableTransform.getSkewAngle().createAnimation();
    // Opacity has no else branch, so when it is absent the field keeps its default null.
    if (animatableTransform.getOpacity() != null) {
      this.opacity = animatableTransform.getOpacity().createAnimation();
    }
    if (animatableTransform.getStartOpacity() != null) {
      this.startOpacity = animatableTransform.getStartOpacity().createAnimation();
    } else {
      this.startOpacity = null;
    }
    if (animatableTransform.getEndOpacity() != null) {
      this.endOpacity = animatableTransform.getEndOpacity().createAnimation();
    } else {
      this.endOpacity = null;
    }
  }

  /**
   * Adds all the animations to the layer.
   */
  public void addAnimationsToLayer(BaseLayer layer) {
    // Passes all nine fields, including any that are null, without the null checks used in the two
    // methods below.
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
    layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAxis);
  }

  /**
   * Adds the listener to each animation.
   */
  public void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
    if (opacity != null) {
      opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
    if (anchorPoint != null) {
      anchorPoint.addUpdateListener(listener);
    }
    if (position != null) {
      position.addUpdateListener(listener);
    }
    if (scale != null) {
      scale.addUpdateListener(listener);
    }
    if (rotation != null) {
      rotation.addUpdateListener(listener);
    }
    if (skew != null) {
      skew.addUpdateListener(listener);
    }
    if (skewAxis != null) {
      skewAxis.addUpdateListener(listener);
    }
  }

  /**
   * Sets the progress of every animation.
   */
  public void setProgress(float progress) {
    if (opacity != null) {
      opacity.setProgress(progress);
    }
    if (startOpacity != null) {
      startOpacity.setProgress(progress);
    }
    if (endOpacity != null) {
      endOpacity.setProgress(progress);
    }
    if (anchorPoint != null) {
      anchorPoint.setProgress(progress);
    }
    if (position != null) {
      position.setProgress(progress);
    }
    if (scale != null) {
      scale.setProgress(progress);
    }
    if (rotation != null) {
      rotation.setProgress(progress);
    }
    if (skew != null) {
      skew.setProgress(progress);
    }
    if (skewAxis != null) {
      skewAxis.setProgress(progress);
    }
  }

  public BaseKeyframeAnimation<?, Integer> getOpacity() {
    return opacity;
  }

  public BaseKeyframeAnimation<?,Float> getStartOpacity() {
    return startOpacity;
  }

  public BaseKeyframeAnimation<?,Float> getEndOpacity() {
    return endOpacity;
  }

  /**
   * Builds the transform matrix from the current animation values.
   */
  public Matrix getMatrix() {
    // Each pre call prepends, so a point goes through the steps in reverse order of the code:
    // shift by minus the anchor, scale, skew, rotate, then move to position.
    matrix.reset();
    if (position != null) {
      PointF position = this.position.getValue();
      if (position.x != 0 || position.y != 0) {
        matrix.preTranslate(position.x, position.y);
      }
    }
    if (rotation != null) {
      float currentRotation;
      // A rotation set by applyValueCallback is read through getValue; any other is treated as a
      // FloatKeyframeAnimation and read unboxed.
      if (rotation instanceof ValueCallbackKeyframeAnimation) {
        currentRotation = rotation.getValue();
      } else {
        currentRotation = ((FloatKeyframeAnimation) rotation).getFloatValue();
      }
      if (currentRotation != 0) {
        matrix.preRotate(currentRotation);
      }
    }

    if (skew != null) {
      // These are the cosine and sine of 90 degrees minus the skew angle. With no skewAxis the
      // defaults 0 and 1 match an angle of 0, since cos(90°) is about 0 and sin(90°) is 1.
      float angle = this.skewAxis == null ? 0f : (float) Math.cos(
          Math.toRadians(-skewAxis.getFloatValue() + 90f));
      float angle2 = this.skewAxis == null ? 1f : (float) Math.sin(
          Math.toRadians(-skewAxis.getFloatValue() + 90f));
      // This is the shear factor: a skew of 45 degrees gives tangent 1, so the skew matrix below
      // maps (x, y) to (x, x + y).
      float tangent = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

      // The shared buffer is cleared before each fill, because each fill sets only some entries
      // and setValues copies all nine.
      resetMatrixValues();
      // Entries are a row-major 3x3 matrix, so index 3 is row 1, column 0. rotationMatrix and
      // combinedMatrix differ only in the sign of the sine, so one rotates and the other rotates
      // back.
      matrixValues[0] = angle;
      matrixValues[1] = angle2;
      matrixValues[3] = -angle2;
      matrixValues[4] = angle;
      matrixValues[8] = 1;
      rotationMatrix.setValues(matrixValues);

      resetMatrixValues();
      matrixValues[0] = 1;
      matrixValues[3] = tangent;
      matrixValues[4] = 1;
      matrixValues[8] = 1;
      skewMatrix.setValues(matrixValues);

      resetMatrixValues();
      matrixValues[0] = angle;
      matrixValues[1] = -angle2;
      matrixValues[3] = angle2;
      matrixValues[4] = angle;
      matrixValues[8] = 1;
      combinedMatrix.setValues(matrixValues);

      // After these calls combinedMatrix equals combined × skew × rotation, so a point is rotated,
      // sheared, then rotated back.
      skewMatrix.preConcat(rotationMatrix);
      combinedMatrix.preConcat(skewMatrix);

      matrix.preConcat(combinedMatrix);
    }

    if (scale != null) {
      ScaleXY scale = this.scale.getValue();
      if (scale.getScaleX() != 1 || scale.getScaleY() != 1) {
        matrix.preScale(scale.getScaleX(), scale.getScaleY());
      }
    }
    if (anchorPoint != null) {
      PointF anchor = this.anchorPoint.getValue();
      if (anchor.x != 0 || anchor.y != 0) {
        // The negative anchor offset moves the anchor to the origin first, so scale, skew and
        // rotation pivot around it before position is applied.
        matrix.preTranslate(-anchor.x, -anchor.y);
      }
    }
    return matrix;
  }

  private void resetMatrixValues() {
    for (int i = 0; i < 9; i++) {
      matrixValues[i] = 0f;
    }
  }

  /**
   * Builds a matrix from position, scale and rotation (around the anchor point), each scaled by
   * the given amount.
   */
  public Matrix getMatrixForRepeater(float amount) {
    // Position is multiplied by amount, scale is raised to the power amount, and rotation is
    // multiplied by it. For amount 3, a position of (10, 0) becomes (30, 0), a scale of 2 becomes
    // 8 and 15 degrees becomes 45; amount 0 gives the identity. Skew and opacity are not used.
    PointF position = this.position == null ? null : this.position.getValue();
    ScaleXY scale = this.scale == null ? null : this.scale.getValue();
    matrix.reset();
    if (position != null) {
      matrix.preTranslate(position.x * amount, position.y * amount);
    }
    if (scale != null) {
      double amountD = (double) amount;
      matrix.preScale((float) Math.pow(scale.getScaleX(), amountD), (float) Math.pow(scale.getScaleY(), amountD));
    }
    // Rotation pivots on the anchor point, or on (0, 0) when there is none, with no separate
    // anchor translation as in getMatrix.
    if (rotation != null) {
      float rotation = this.rotation.getValue();
      PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
      matrix.preRotate(rotation * amount,
          anchorPoint == null ? 0 : anchorPoint.x,
          anchorPoint == null ? 0 : anchorPoint.y);
    }
    return matrix;
  }

  /**
   * Return true if the transform could be applied to the callback. Else, return false.
   */
  public <T> boolean applyValueCallback(T property, LottieValueCallback<T> callback) {
    if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
      if (anchorPoint == null) {
        anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
      } else {
        anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION) {
      if (position == null) {
        position = new ValueCallbackKeyframeAnimation(callback, new PointF());
      } else {
        position.setValueCallback((LottieValueCallback<PointF>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION_X && position instanceof SplitDimensionPathKeyframeAnimation) {
      ((SplitDimensionPathKeyframeAnimation) position).setXValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.TRANSFORM_POSITION_Y && position instanceof SplitDimensionPathKeyframeAnimation) {
      ((SplitDimensionPathKeyframeAnimation) position).setYValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.TRANSFORM_SCALE) {
      if (scale == null) {
        scale = new ValueCallbackKeyframeAnimation(callback, new ScaleXY());
      } else {
        scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_ROTATION) {
      if (rotation == null) {
        rotation = new ValueCallbackKeyframeAnimation(callback, 0f);
      } else {
        rotation.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_OPACITY) {
      if (opacity == null) {
        opacity = new ValueCallbackKeyframeAnimation(callback, 100);
      } else {
        opacity.setValueCallback((LottieValueCallback<Integer>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
      if (startOpacity == null) {
        startOpacity = new ValueCallbackKeyframeAnimation(callback, 100f);
      } else {
        startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
      if (endOpacity == null) {
        endOpacity = new ValueCallbackKeyframeAnimation(callback, 100f);
      } else {
        endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_SKEW) {
      // A missing skew is built from a single keyframe at 0, and the scratch matrices are
      // allocated with it because getMatrix uses them whenever skew is non-null.
      if (skew == null) {
        skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
        rotationMatrix = new Matrix();
        skewMatrix = new Matrix();
        combinedMatrix = new Matrix();
        matrixValues = new float[9];
      }
      skew.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
      if (skewAxis == null) {
        skewAxis = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
      }
      skewAxis.setValueCallback((LottieValueCallback<Float>) callback);
    } else {
      return false;
    }
    return true;
  }
}
