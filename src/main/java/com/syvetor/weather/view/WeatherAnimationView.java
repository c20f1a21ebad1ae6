/*
 * Shows a weather animation as two full-size Lottie views stacked in one frame and cross-faded by
 * alpha. setWeather maps the weather string through formatWeatherName to an asset base name, loads
 * that base into both views and shows the one-shot view first. When the one-shot pass ends, its
 * listener reveals and plays the looping view and hides the one-shot view. Each view also starts
 * playback from its composition-loaded listener, so playback follows each asset load. In the
 * matched user-group state the Lottie assets are not loaded, and the looping view shows a static
 * icon instead.
 */
package com.syvetor.weather.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;

public class WeatherAnimationView extends FrameLayout {

    /**
     * Plays once per weather change; its end listener hands over to loopAnimation.
     */
    private LottieAnimationView oneShotAnimation;
    /**
     * Repeats forever and stays at alpha 0 until the one-shot pass ends; in the matched state it
     * also carries the static icon.
     */
    private LottieAnimationView loopAnimation;
    /**
     * Last weather passed to setWeather, null until the first call; used to drop repeated calls
     * and read by the end listener when logging.
     */
    private String currentWeather;

    public WeatherAnimationView(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public WeatherAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public WeatherAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public WeatherAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViews();
    }

    private void setupViews() {
        // A repeat count of 0 means a single pass, so onAnimationEnd fires once per play and
        // drives the hand-over.
        oneShotAnimation = new LottieAnimationView(getContext());
        oneShotAnimation.setRepeatCount(0);
        // Starts playback once the composition set by setAnimation has loaded; setWeather also
        // calls playAnimation right after setAnimation.
        oneShotAnimation.addLottieOnCompositionLoadedListener(composition -> playOneShotAnimation(composition));
        oneShotAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Logs the weather current when the pass ends, which may be newer than the weather
                // that started it.
                LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + currentWeather);
                // Hand-over: show and start the loop, then hide the one-shot view by alpha while
                // its visibility flag stays unchanged.
                loopAnimation.setAlpha(1f);
                loopAnimation.playAnimation();
                oneShotAnimation.setAlpha(0f);
            }
        });
        oneShotAnimation.setAlpha(1f);
        // The one-shot view is added first, so the loop view added below it draws on top.
        addView(oneShotAnimation, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        loopAnimation = new LottieAnimationView(getContext());
        loopAnimation.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimation.addLottieOnCompositionLoadedListener(composition -> playLoopAnimation(composition));
        // Hidden by alpha only, so it stays laid out and its composition listener can start it
        // playing while invisible.
        loopAnimation.setAlpha(0f);
        addView(loopAnimation, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void playOneShotAnimation(LottieComposition composition) {
        oneShotAnimation.playAnimation();
    }

    private void playLoopAnimation(LottieComposition composition) {
        loopAnimation.playAnimation();
    }

    public void setWeather(String weather) {
        // TextUtils.equals is null-safe, so two nulls count as equal and repeating the same value,
        // null included, does nothing.
        if (TextUtils.equals(currentWeather, weather)) {
            return;
        }
        // Stored before the branch below, so a repeat of the same value is ignored in either mode.
        currentWeather = weather;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + weather);
        // 此状态下直接用天气图标，不需要播放复杂的Lottie动画了
        if (UserGroupState.getInstance().isMatchedState()) {
            // The one-shot view is hidden with visibility rather than alpha, and the loop view is
            // faded to full alpha to show the icon from WeatherUtils.getWeatherIconByType.
            oneShotAnimation.setVisibility(View.INVISIBLE);
            loopAnimation.animate().alpha(1.0f).start();
            loopAnimation.setImageResource(WeatherUtils.getWeatherIconByType(weather));
            return;
        }

        // Both views load from the same base name; for null or empty weather formatWeatherName
        // returns "", so only the suffixes form the paths.
        oneShotAnimation.setImageAssetsFolder(formatWeatherName(weather) + StringDecoder.decode(new byte[]{},
        new byte[]{}));
        oneShotAnimation.setAnimation(formatWeatherName(weather) + StringDecoder.decode(new byte[]{},
        new byte[]{}));
        // Start the one-shot view and fade it in; the loop view below gets the same base name and
        // fades out until the end listener brings it back.
        oneShotAnimation.playAnimation();
        oneShotAnimation.animate().alpha(1f).start();
        loopAnimation.setImageAssetsFolder(formatWeatherName(weather) + StringDecoder.decode(new byte[]{},
        new byte[]{}));
        loopAnimation.setAnimation(formatWeatherName(weather) + StringDecoder.decode(new byte[]{},
        new byte[]{}));
        loopAnimation.animate().alpha(0f).start();
    }

    /**
     * Maps a weather string to an asset base name in two steps: a lookup gives a group number, and
     * the group picks the name, which is then passed through a format pattern. Null or empty input
     * returns "" without formatting.
     */
    private String formatWeatherName(String weather) {
        if (TextUtils.isEmpty(weather)) {
            return "";
        }

        // 先把天气类型归到分组，再按分组决定名称
        int group = -1;
        // Switching on hashCode and then confirming with equals matches each known string exactly;
        // a string that shares a hash with a known one but differs fails equals and keeps group
        // -1.
        switch (weather.hashCode()) {
            case 69790:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 6;
                }
                break;
            case 2110130:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 18;
                }
                break;
            case 2537604:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 19;
                }
                break;
            case 2664456:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 5;
                }
                break;
            case 305717133:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 7;
                }
                break;
            case 306014525:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 10;
                }
                break;
            case 306057004:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 14;
                }
                break;
            case 675785344:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 2;
                }
                break;
            case 899112444:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 3;
                }
                break;
            case 914632608:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 8;
                }
                break;
            case 914930000:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 11;
                }
                break;
            case 914972479:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 15;
                }
                break;
            case 1516967530:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 0;
                }
                break;
            case 1665536330:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 13;
                }
                break;
            case 1665578809:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 17;
                }
                break;
            case 1821341542:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 1;
                }
                break;
            case 1842989692:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 9;
                }
                break;
            case 1843287084:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 12;
                }
                break;
            case 1843329563:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 16;
                }
                break;
            case 1990778084:
                if (weather.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                    group = 4;
                }
                break;
            default:
                break;
        }

        // Groups 0 to 5 keep their own name in lower case; groups 6 to 9 share one name, and each
        // pair 10-11, 12-13, 14-15, 16-17 and 18-19 shares one, so several weather strings reuse
        // one animation. Group -1 leaves weather untouched, original case included.
        switch (group) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                weather = weather.toLowerCase();
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                weather = StringDecoder.decode(new byte[]{},
                new byte[]{});
                break;
            case 10:
            case 11:
                weather = StringDecoder.decode(new byte[]{},
                new byte[]{});
                break;
            case 12:
            case 13:
                weather = StringDecoder.decode(new byte[]{},
                new byte[]{});
                break;
            case 14:
            case 15:
                weather = StringDecoder.decode(new byte[]{},
                new byte[]{});
                break;
            case 16:
            case 17:
                weather = StringDecoder.decode(new byte[]{},
                new byte[]{});
                break;
            case 18:
            case 19:
                weather = StringDecoder.decode(new byte[]{},
                new byte[]{});
                break;
            default:
                break;
        }
        // Every non-empty input, matched or not, goes through this pattern with the chosen name as
        // its argument.
        return String.format(StringDecoder.decode(new byte[]{},
        new byte[]{}), weather);
    }
}
