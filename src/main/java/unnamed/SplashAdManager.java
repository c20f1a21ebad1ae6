/*
 * Accumulates how long a span stays active between start and stop, using uptime, and persists the
 * running total through ActivityUtils2 preferences. While a span is active, a timer on its own
 * HandlerThread fires every TIMEOUT_MS, banks one full period and restarts the span. For example,
 * starting and stopping 150 s later saves 60000, then 60000 from the timer, then 30000 from stop,
 * for a total of 150000 ms.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

public class SplashAdManager implements Runnable, Trackable {
    /**
     * Length of one timer period, in milliseconds: 60 s.
     */
    private static final int TIMEOUT_MS = 60000;

    private static final String KEY_TOTAL_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * In-memory running total. It is loaded from preferences once and written back after each
     * save.
     */
    private long totalTime;

    private TimerHandler handler;

    private long startTime;

    private SplashAdManager() {
        totalTime = ActivityUtils2.getInstance(AppContext.getContext()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new TimerHandler(thread.getLooper());
    }

    public static SplashAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Adds the active span's elapsed uptime, if any, to the persisted total. For example, a stored
     * 120000 plus a span started 5000 ms ago gives 125000.
     */
    public long getTotalTime() {
        long elapsedRealtime = 0L;

        if (startTime != 0) {
            elapsedRealtime = SystemClock.uptimeMillis() - startTime;
        }

        long localTotalTime = ActivityUtils2.getInstance(AppContext.getContext()).getLong(KEY_TOTAL_TIME, 0L);
        return elapsedRealtime + localTotalTime;
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        // Each start schedules this object's run on the timer thread after one period. Calling
        // start twice without stop queues two timers.
        handler.postDelayed(this, TIMEOUT_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        // startTime is 0 when no span is active, so a second stop saves nothing. delta stays below
        // TIMEOUT_MS in normal use, because run restarts the span at each period boundary.
        if (startTime != 0) {
            long current = SystemClock.uptimeMillis();
            long delta = current - startTime;
            startTime = 0;
            if (delta < TIMEOUT_MS) {
                saveElapsed(delta);
            }
        }
        handler.removeCallbacks(this);
    }

    /**
     * Runs on the timer thread once a full period has passed without stop. It banks exactly
     * TIMEOUT_MS, then start opens a new span and a new timer.
     */
    @Override
    public void run() {
        //超时
        startTime = 0;
        saveElapsed(TIMEOUT_MS);
        //再去延迟一个超时时间
        start();
    }

    private void saveElapsed(long time) {
        final ActivityUtils2 preference = ActivityUtils2.getInstance(AppContext.getContext());
        // Updates the in-memory total first, then writes it and commits, so the preference always
        // holds the latest sum.
        totalTime += time;
        preference.putLong(KEY_TOTAL_TIME, totalTime);

        preference.commit();
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private static class InstanceHolder {

        private static final SplashAdManager INSTANCE = new SplashAdManager();
    }
}
