/*
 * A keyframe animation with an empty keyframe list whose value comes entirely from a Lottie value
 * callback, with the same default given as both start and end value.
 */
package unnamed;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.Keyframe;
import java.util.Collections;

public class SingleValueAnimation<K, A> extends KeyframeAnimation<K, A> {
	  private final A defaultValue;

	  public SingleValueAnimation(LottieValueCallback<A> valueCallback) {
		    this(valueCallback, null);
	  }

	  public SingleValueAnimation(LottieValueCallback<A> valueCallback, A defaultValue) {
		    super(Collections.<Keyframe<K>>emptyList());
		    setValueCallback(valueCallback);
		    this.defaultValue = defaultValue;
	  }

	  @Override public void setProgress(float progress) {
		    this.progress = progress;
	  }

	  /**
	   * Listeners are notified only once a value callback is set.
	   */
	  @Override public void notifyListeners() {
		    if (valueCallback != null) {
		      super.notifyListeners();
		    }
	  }

	  /**
	   * Requires a non-null valueCallback. The current progress is passed for all three progress
	   * arguments and 0 for both frame arguments.
	   */
	  @Override public A getValue() {
		    return this.valueCallback.getValueInternal(0, 0, defaultValue, defaultValue, getProgress(),
		        getProgress(), getProgress());
	  }

	  @Override A getValue(Keyframe<K> keyframe, float keyframeProgress) {
		    return getValue();
	  }

	  @Override float getEndProgress() {
		    return 1f;
	  }
	}
