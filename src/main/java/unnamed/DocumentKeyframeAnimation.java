package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class DocumentKeyframeAnimation extends KeyframeAnimation<DocumentData, DocumentData> {
  public DocumentKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override DocumentData getValue(Keyframe<DocumentData> keyframe, float keyframeProgress) {
    return resolveDocumentData(keyframe, keyframeProgress);
  }

  // At the very end of the keyframe the end value is used when present.
  DocumentData resolveDocumentData(Keyframe<DocumentData> keyframe, float keyframeProgress) {
    if (keyframeProgress == 1f && keyframe.endValue != null) {
      return keyframe.endValue;
    }
    return keyframe.startValue;
  }
}
