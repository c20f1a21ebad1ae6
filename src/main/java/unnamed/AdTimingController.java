/*
 * Measures how long the user stays on one target activity and keeps a per-day counter of shows,
 * persisting both through PrefsHelper. The first startTiming call that sees the target activity
 * creates a TimedRunner and schedules ReportRunnable on it; later calls either open a timing
 * interval or refresh elapsedMs from startTime. Each ReportRunnable run calls reportStats, which
 * saves the counters and submits a ReportTask carrying the elapsed time and daily count to a
 * background executor. It then hands timerTask on so that onTimerFired resets the interval.
 * stopTiming with index 0 sets resetPending before timer.runTask, so the next reset leaves
 * startTime at 0 instead of opening a new interval.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

public class AdTimingController {

    public static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String prefsFileName = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String prefsKeyName = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * isExcluded checks simple class names against this array by substring; as an empty array it
     * matches nothing.
     */
    public static final String[] excludedSimpleNames = new String[0];

    /**
     * 60000 ms is one minute and PERIOD_MS's 180000 ms is three minutes; startTiming passes both
     * to TimedRunner.schedule with ReportRunnable.
     */
    private static final int INITIAL_DELAY_MS = 60000;
    private static final int PERIOD_MS = 180000;

    private final String targetClassName;
    /**
     * ReportRunnable posts this after each report so that onTimerFired can reset the interval.
     */
    private final Runnable timerTask = () -> onTimerFired();

    private PrefsHelper store;
    private TimedRunner timer;
    /**
     * Wall-clock start of the current interval; 0 means no interval is open, which startTiming
     * checks to choose between opening one and refreshing elapsedMs.
     */
    private long startTime;
    /**
     * Holds the last now-minus-startTime value; resetTiming zeroes it, and getElapsedSeconds and
     * reportStats read it.
     */
    private long elapsedMs;
    /**
     * Set by stopTiming so that the next resetTiming closes the interval (startTime 0) instead of
     * starting a new one.
     */
    private boolean resetPending;

    /**
     * The day of year that dailyCount belongs to; a different calendar day makes loadCounters
     * reset the count to 0 and updateDailyCount restart it at 1.
     */
    private int dayOfYear;
    private int dailyCount;

    public AdTimingController(String targetClassName) {
        this.targetClassName = targetClassName;
        startTime = 0;
        elapsedMs = 0;
        resetPending = false;
        // Creates store and reads the persisted counters right away, so store is non-null for
        // every later saveCounters call.
        loadCounters();
    }

    /**
     * Only calls resetTiming; in the same ReportRunnable cycle, reportStats has already read
     * elapsedMs.
     */
    private void onTimerFired() {
        long begin = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        resetTiming();
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads count, then day; a stale day zeroes the in-memory count without writing it, so the
     * stored pair stays until the next saveCounters. Example: stored day 40 with count 7, today
     * 41, gives dailyCount 0 and dayOfYear 41.
     */
    private void loadCounters() {
        long begin = System.currentTimeMillis();
        store = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        dailyCount = store.getInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        dayOfYear = store.getInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        int nowDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != nowDayOfYear) {
            dailyCount = 0;
            dayOfYear = nowDayOfYear;
        }
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts a show only for the target activity, incrementing and then saving at once so that the
     * persisted count follows every counted show.
     */
    public void recordShow(Activity activity) {
        long begin = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long costMs = System.currentTimeMillis() - begin;
            if (costMs > 1663733998088L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        updateDailyCount(true);
        saveCounters();
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With increment true on the same day, 3 becomes 4; on a new day the count restarts at 1
     * whatever increment is, so reportStats' call with false still sets 1 and today's day after
     * the date changes.
     */
    private void updateDailyCount(boolean increment) {
        long begin = System.currentTimeMillis();
        int nowDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == nowDayOfYear) {
            if (increment) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            dayOfYear = nowDayOfYear;
        }
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes count and day together under the keys loadCounters reads, so a later load sees a
     * matching pair.
     */
    private void saveCounters() {
        long begin = System.currentTimeMillis();
        store.putInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), dailyCount);
        store.putInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), dayOfYear);
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing in this class sets timer back to null, so once startTiming has created it this stays
     * true.
     */
    private boolean isTimerRunning() {
        long begin = System.currentTimeMillis();
        boolean running = timer != null;
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    /**
     * Creates the timer at most once, and only for the target activity; index is not read here.
     * Once a timer exists, any activity reaching the second block either refreshes elapsedMs when
     * an interval is open or opens one if its simple name is not excluded.
     */
    public void startTiming(Activity activity, int index) {
        long begin = System.currentTimeMillis();
        if (timer == null && isTargetActivity(activity)) {
            timer = new TimedRunner();
            timer.schedule(new ReportRunnable(), INITIAL_DELAY_MS, PERIOD_MS);
            AppLogger.info(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        if (isTimerRunning()) {
            AppLogger.info(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // A nonzero startTime means an interval is already open, so elapsedMs is only
            // refreshed and logged, not restarted.
            if (startTime != 0) {
                elapsedMs = computeElapsedMs();
                AppLogger.info(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + getElapsedSeconds() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else {
                String className = activity.getClass().getSimpleName();
                if (!isExcluded(className)) {
                    // Opens the interval; from here on, computeElapsedMs measures from this
                    // moment.
                    startTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.start();
                    }
                    AppLogger.info(logTag, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                } else {
                    AppLogger.warn(logTag, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + className);
                }
            }
        }
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Does nothing without a timer. Only index 0 closes the interval; other values just refresh
     * and log elapsedMs.
     */
    public void stopTiming(Activity activity, int index) {
        long begin = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long costMs = System.currentTimeMillis() - begin;
            if (costMs > 1663733998088L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Measured before any reset, so the log below reports the length of the interval being
        // closed.
        elapsedMs = computeElapsedMs();
        if (index == 0) {
            String className = activity.getClass().getSimpleName();
            if (!isExcluded(className)) {
                AppLogger.info(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                // Set before runTask so that when resetTiming next runs it closes the interval
                // instead of opening a new one.
                resetPending = true;
                timer.runTask();
            } else {
                // An excluded activity at index 0 returns early, with no closing and no elapsed
                // log.
                AppLogger.warn(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + activity.getClass().getSimpleName());
                long costMs = System.currentTimeMillis() - begin;
                if (costMs > 1663733998088L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        AppLogger.info(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + getElapsedSeconds() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Matches by substring and stops at the first hit, so an entry "Splash" would also match
     * "SplashActivity".
     */
    private boolean isExcluded(String className) {
        long begin = System.currentTimeMillis();
        String[] names = excludedSimpleNames;
        int count = names.length;
        int position = 0;
        while (position < count) {
            String excluded = names[position];
            if (className.contains(excluded)) {
                long costMs = System.currentTimeMillis() - begin;
                if (costMs > 1663733998088L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
            ++position;
        }
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * elapsedMs is computed and the counters saved before ReportTask is built, so the task gets
     * the current interval length and the same dailyCount that was persisted.
     */
    private void reportStats() {
        long begin = System.currentTimeMillis();
        elapsedMs = computeElapsedMs();
        updateDailyCount(false);
        saveCounters();
        // The two primitive values are passed by value, so a later reset of elapsedMs does not
        // change what this task reports.
        CachedExecutor.executeInBackground(new com.telmeno.core.common.ReportTask(elapsedMs, dailyCount));
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares the fully qualified canonical name exactly, so a subclass of the target does not
     * match.
     */
    private boolean isTargetActivity(Activity activity) {
        long begin = System.currentTimeMillis();
        boolean matches = activity.getClass().getCanonicalName().equals(targetClassName);
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * Either closes the interval (consuming resetPending once) or restarts it at now, so that each
     * report covers the time since the previous reset; elapsedMs is zeroed in both cases.
     */
    private void resetTiming() {
        long begin = System.currentTimeMillis();
        if (resetPending) {
            resetPending = false;
            startTime = 0;
        } else {
            startTime = System.currentTimeMillis();
        }
        elapsedMs = 0;
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Integer division truncates, so 179999 ms gives 179.
     */
    private int getElapsedSeconds() {
        long begin = System.currentTimeMillis();
        int seconds = (int) (elapsedMs / 1000);
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return seconds;
    }

    /**
     * Example: startTime 1000 and now 61000 give 60000.
     */
    private long computeElapsedMs() {
        long begin = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        long costMs = System.currentTimeMillis() - begin;
        if (costMs > 1663733998088L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsed;
    }

    /**
     * Reports first, then passes timerTask to ThreadUtils2.runOnUiThread, so the reset comes after
     * elapsedMs and dailyCount have been captured.
     */
    private class ReportRunnable implements Runnable {
        @Override
        public void run() {
            long begin = System.currentTimeMillis();
            reportStats();
            ThreadUtils2.runOnUiThread(timerTask);
            long costMs = System.currentTimeMillis() - begin;
            if (costMs > 1663733998088L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
