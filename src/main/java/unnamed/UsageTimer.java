/*
 * Measures how long a session runs and uploads the accumulated seconds. startSession stamps a
 * start time and posts a 60-second tick on the worker thread. Each tick adds the elapsed seconds
 * to a static total and posts the next tick. stopSession cancels the pending tick and makes a
 * final update that always uploads. Uploads go through WeatherApi.fetchWeatherWithOptions, and
 * only the callback subtracts what was sent. setProfileCount writes one SensorsDataAPI profile
 * property and is independent of the timer.
 */
package unnamed;

import android.text.format.DateUtils;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.WeatherApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageTimer {

    /**
     * Zero means no session is running; updateSession treats it as the signal to start one.
     */
    private static long sessionStartMillis;
    /**
     * Seconds counted but not yet confirmed by an upload callback.
     */
    private static long totalSeconds;
    /**
     * Serves both as the tick delay (60 000 ms) and, minus one, as the upload threshold of 59
     * seconds.
     */
    private static final int MIN_FLUSH_SECONDS = 60;
    private static Runnable tickTask = () -> onTick();

    private static void setProfileProperty(String key, Object value) {
        try {
            JSONObject json = new JSONObject().put(key, value);
            SensorsDataAPI.sharedInstance().profileSet(json);
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setProfileCount(int count) {
        setProfileProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
    }

    private static void onTick() {
        updateSession(false);
    }

    public static void startSession() {
        updateSession(false);
    }

    private static void updateSession(boolean forceUpload) {
        // The first call only records the start and schedules a tick; nothing is counted yet.
        if (sessionStartMillis == 0) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sessionStartMillis = System.currentTimeMillis();
            scheduleTick();
        } else {
            // Whole seconds since the last stamp, e.g. 61 500 ms gives 61.
            int elapsed = (int) (System.currentTimeMillis() - sessionStartMillis) / 1000;
            // Gaps outside 0..300 seconds are not counted; the clock restarts and the ticks go on, a stop still ends the session and uploads
            if (elapsed < 0 || elapsed > 5 * 60) {
                sessionStartMillis = System.currentTimeMillis();
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!forceUpload) {
                    scheduleTick();
                    return;
                }
                // On a stop after an out-of-range gap, nothing is added but the stored total is
                // still uploaded.
                elapsed = 0;
            }
            totalSeconds += elapsed;
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + totalSeconds);
            if (forceUpload) {
                // Clearing the stamp makes the next startSession begin a new session instead of
                // counting the stopped time.
                sessionStartMillis = 0;
            } else {
                sessionStartMillis = System.currentTimeMillis();
                scheduleTick();
            }
            // While reporting is disabled, seconds keep accumulating and are sent by a later
            // update once it is enabled.
            if (!CacheManager.getInstance().isReportEnabled()) {
                return;
            }
            uploadDuration(forceUpload);
        }
    }

    private static void uploadDuration(boolean forceUpload) {
        // A regular tick adds about 60 seconds and so passes the 59 threshold; a stop uploads
        // whatever has accumulated, even zero.
        if (forceUpload || totalSeconds >= MIN_FLUSH_SECONDS - 1) {
            try {
                // The amount is captured so the callback subtracts exactly what was sent; seconds
                // added meanwhile stay in the total.
                int seconds = (int) totalSeconds;
                WeatherApi.getInstance().fetchWeatherWithOptions(isLoginToday(), seconds, data -> onUploaded(seconds, data), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void onUploaded(int seconds, JSONObject data) {
        // For example, if 60 were sent and 5 more were added before the reply, 5 remain for the
        // next upload.
        totalSeconds -= seconds;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalSeconds);
    }

    private static boolean isLoginToday() {
        UserInfo user = ComponentProvider.SettingComponentProvider.getInstance().getAccountProvider().getUserInfo();
        if (user != null) {
            return DateUtils.isToday(user.loginTime);
        }
        // With no user info the login-today flag is sent as false.
        return false;
    }

    private static void scheduleTick() {
        ThreadHelper.postOnWorkerDelayed(tickTask, MIN_FLUSH_SECONDS * 1000);
    }

    public static void stopSession() {
        // Removing the tick first keeps it from firing after the final update, when a zero start
        // stamp would open a new session.
        ThreadHelper.removeFromWorker(tickTask);
        updateSession(true);
    }
}
