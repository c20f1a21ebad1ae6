package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentKeyframeAnimation extends ae {
  public DocumentKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override Object a(dg keyframe, float keyframeProgress) {
    return resolveDocumentData(keyframe, keyframeProgress);
  }

  // At the very end of the keyframe the end value is used when present.
  DocumentData resolveDocumentData(dg<DocumentData> keyframe, float keyframeProgress) {
    if (keyframeProgress == 1f && keyframe.b != null) {
      DocumentData documentData = keyframe.b;
      return documentData;
    }
    return keyframe.a;
  }
}
