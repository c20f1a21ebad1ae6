/*
 * Turns a progress value into an animated value of type A, using a list of Lottie keyframes. The
 * constructor wraps the list in one of three strategies chosen by its size. setProgress clamps and
 * stores progress, and it calls notifyListeners only when the wrapper reports that the value may
 * change. For a list of several keyframes, it is also the path through which the wrapper moves its
 * current keyframe. getValue then takes the current keyframe's linear progress, applies that
 * keyframe's interpolators and hands the result to the subclass's getValue, caching the result.
 * Calling setProgress before getValue is what selects the right keyframe.
 */
package unnamed;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.L;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation<K, A> {

    /**
     * Listeners are called in insertion order; the list starts with room for one.
     */
    final List<AnimationListener> listeners = new ArrayList<>(1);
    private final KeyframesWrapper<K> keyframesWrapper;
    /**
     * Once set, it cannot be cleared. Linear keyframe progress then stays 0, so each keyframe
     * yields the value it has at its start.
     */
    private boolean discrete = false;
    /**
     * While non-null, getValue bypasses the cached value and recomputes on every call.
     */
    protected LottieValueCallback<A> valueCallback;

    protected float progress = 0f;
    private A cachedValue = null;
    /**
     * -1f marks these two values as not yet read from the wrapper; both are fetched lazily and
     * then kept.
     */
    private float cachedStartProgress = -1f;
    private float cachedEndProgress = -1f;

    /**
     * When there are several keyframes, the wrapper keeps a reference to this list rather than a
     * copy, so later changes to the list affect lookups.
     */
    KeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframesWrapper = createKeyframesWrapper(keyframes);
    }

    public void setDiscrete() {
        discrete = true;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    /**
     * Example: keyframes spanning 0.2 to 0.8; setProgress(0.9) stores 0.8, and a second call with
     * 0.8 returns early without notifying. With no keyframes the method returns at once and
     * progress stays 0.
     */
    public void setProgress(float progressParamDouble) {
        if (keyframesWrapper.isEmpty()) {
            return;
        }
        if (progressParamDouble < getStartProgress()) {
            progressParamDouble = getStartProgress();
        } else if (progressParamDouble > getEndProgress()) {
            progressParamDouble = getEndProgress();
        }
        if (progressParamDouble == progress) {
            return;
        }
        progress = progressParamDouble;
        // 值可能改变时才通知监听器
        if (keyframesWrapper.containsProgress(progressParamDouble)) {
            notifyListeners();
        }
    }


    // 通知所有监听器
    public void notifyListeners() {
        // size() is read on every pass, so a listener added during a callback is also called in
        // the same round.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    protected Keyframe<K> getCurrentKeyframe() {
        L.beginSection("");
        Keyframe<K> keyframe = keyframesWrapper.getCurrentKeyframe();
        L.endSection("");
        return keyframe;
    }

    /**
     * @return the progress into the current keyframe between 0 and 1. This does not take into account
     * any interpolation that the keyframe may have.
     */
    float getLinearCurrentKeyframeProgress() {
        // With no keyframes, getCurrentKeyframe throws IllegalStateException, so this method, and
        // getValue through it, must not be called on an empty animation.
        if (discrete) {
            return 0.0F;
        }
        Keyframe<K> keyframe = getCurrentKeyframe();
        // 静态关键帧的进度恒为 0
        if (keyframe.isStatic()) {
            return 0.0F;
        }
        float current = progress;
        float start = keyframe.getStartProgress();
        float end = keyframe.getEndProgress();
        float rangeStart = keyframe.getStartProgress();
        // Example: a keyframe from 0.2 to 0.6 with progress 0.3 gives (0.3 - 0.2) / (0.6 - 0.2) =
        // 0.25.
        return (current - start) / (end - rangeStart);
    }

    /**
     * @return The linear progress _with_ any keyframe interpolation applied.
     */
    // 获取当前 Keyframe 的进度百分比
    protected float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0.0F;
        }
        // In discrete mode the linear progress is 0, so this returns the interpolator's output at
        // 0.
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    private float getStartProgress() {
        if (cachedStartProgress == -1f) {
            cachedStartProgress = keyframesWrapper.getStartProgress();
        }

        return cachedStartProgress;
    }

    float getEndProgress() {
        if (cachedEndProgress == -1f) {
            cachedEndProgress = keyframesWrapper.getEndProgress();
        }

        return cachedEndProgress;
    }

    public A getValue() {
        float linearCurrentKeyframeProgress = getLinearCurrentKeyframeProgress();

        // Short-circuiting matters here: isCachedProgress also records the new progress, and with
        // a callback set it is never called, so the wrapper's cache is left unchanged.
        if (valueCallback == null && keyframesWrapper.isCachedProgress(linearCurrentKeyframeProgress)) {
            return cachedValue;
        }

        Keyframe<K> keyframe = getCurrentKeyframe();

        A value;
        // Both interpolators must be present to take the split path; the base
        // getValueSplitDimensions throws, so only subclasses that override it may have such
        // keyframes.
        if ((keyframe.xInterpolator != null) && (keyframe.yInterpolator != null)) {
            value =
                    getValueSplitDimensions(keyframe, linearCurrentKeyframeProgress, keyframe.xInterpolator.getInterpolation(linearCurrentKeyframeProgress),
                            keyframe.yInterpolator.getInterpolation(linearCurrentKeyframeProgress));
        } else {
            value = getValue(keyframe, getInterpolatedCurrentKeyframeProgress());
        }

        // The value is cached even when a callback is set; it is returned later only after the
        // callback is cleared and the progress and keyframe repeat.
        cachedValue = value;
        return value;
    }

    public float getProgress() {
        return progress;
    }

    // The library's LottieValueCallback links back only to its own BaseKeyframeAnimation
    public void setValueCallback(LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
    }

    abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);


    protected A getValueSplitDimensions(Keyframe<K> keyframe, float linearKeyframeProgress, float xInterpolatedProgress, float yInterpolatedProgress) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    /**
     * 0 keyframes produce a wrapper with fixed bounds 0 to 1, 1 produces a fixed-keyframe wrapper,
     * and 2 or more produce a wrapper that searches the list.
     */
    private static <T> KeyframesWrapper<T> createKeyframesWrapper(List<? extends Keyframe<T>> keyframes) {
        if (keyframes.isEmpty()) {
            return new EmptyKeyframesWrapper<>();
        } else if (keyframes.size() == 1) {
            return new SingleKeyframeWrapper<>(keyframes);
        }

        return new MultiKeyframesWrapper<>(keyframes);
    }

    public interface AnimationListener {
        void onValueChanged();
    }

    private interface KeyframesWrapper<T> {
        boolean isEmpty();

        boolean containsProgress(float progress);

        Keyframe<T> getCurrentKeyframe();

        float getStartProgress();

        float getEndProgress();

        boolean isCachedProgress(float progress);
    }

    /**
     * Its bounds of 0 and 1 are never used to clamp, because setProgress returns before clamping
     * when the wrapper is empty.
     */
    private static final class EmptyKeyframesWrapper<T> implements KeyframesWrapper<T> {

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public boolean containsProgress(float progress) {
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public float getStartProgress() {
            return 0f;
        }

        @Override
        public float getEndProgress() {
            return 1f;
        }

        @Override
        public boolean isCachedProgress(float progress) {
            throw new IllegalStateException("not implemented");
        }
    }

    /**
     * Its containsProgress ignores progress, so every new progress on a non-static keyframe
     * notifies listeners.
     */
    private static final class SingleKeyframeWrapper<T> implements KeyframesWrapper<T> {
        private final Keyframe<T> keyframe;
        private float cachedProgress = -1f;

        SingleKeyframeWrapper(List<? extends Keyframe<T>> keyframes) {
            keyframe = keyframes.get(0);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean containsProgress(float progress) {
            return !keyframe.isStatic();
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override
        public float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override
        public boolean isCachedProgress(float progress) {
            // Example: isCachedProgress(0.5) returns false and records 0.5; a second call with 0.5
            // returns true.
            if (cachedProgress == progress) {
                return true;
            }
            cachedProgress = progress;
            return false;
        }
    }

    private static final class MultiKeyframesWrapper<T> implements KeyframesWrapper<T> {
        private final List<? extends Keyframe<T>> keyframes;
        private Keyframe<T> currentKeyframe;
        private Keyframe<T> cachedKeyframe = null;
        private float cachedProgress = -1f;

        MultiKeyframesWrapper(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            // currentKeyframe is still null during this call, so the identity check inside
            // findKeyframe skips nothing.
            currentKeyframe = findKeyframe(0f);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean containsProgress(float progress) {
            // A progress inside the current keyframe notifies only when that keyframe is not
            // static; a progress outside it always moves to another keyframe and reports a change.
            if (currentKeyframe.containsProgress(progress)) {
                return !currentKeyframe.isStatic();
            }

            currentKeyframe = findKeyframe(progress);
            return true;
        }

        /**
         * The last keyframe is checked first. The scan then runs from the second-to-last entry
         * down to index 1, skipping the current keyframe, and index 0 is the fallback. Example:
         * with three keyframes starting at 0, 0.3 and 0.6, progress 0.7 returns the last one, 0.4
         * returns index 1 if its range holds it, and 0.1 falls through to index 0.
         */
        private Keyframe<T> findKeyframe(float progress) {
            Keyframe<T> result = keyframes.get(keyframes.size() - 1);
            if (progress >= result.getStartProgress()) {
                return result;
            }

            for (int i = keyframes.size() - 2; i >= 1; i--) {
                Keyframe<T> temp = keyframes.get(i);
                if (currentKeyframe != temp && temp.containsProgress(progress)) {
                    return temp;
                }
            }
            return keyframes.get(0);
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        @Override
        public float getStartProgress() {
            return keyframes.get(0).getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframes.get(keyframes.size() - 1).getEndProgress();
        }

        @Override
        public boolean isCachedProgress(float progress) {
            // A hit needs both the same keyframe object and the same progress, because equal
            // linear progress in two different keyframes yields different values.
            if (cachedKeyframe == currentKeyframe && cachedProgress == progress) {
                return true;
            }
            cachedKeyframe = currentKeyframe;
            cachedProgress = progress;
            return false;
        }
    }
}
