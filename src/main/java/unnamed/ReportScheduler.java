/*
 * Starts a repeating alarm under the fixed id 4 that first fires after 5 minutes and then about
 * every 25 minutes. Each firing flushes AdTrackerHub, reports an event through AdReporter and logs
 * a timestamped line. start() fetches an AlarmScheduler from SchedulerRegistry once and caches it
 * in a static field. Calling start() again cancels id 4 before re-arming it, so a single series
 * runs and its first delay restarts. trackEvent sends lines to logcat in debug builds and to a
 * file writer when AdCoreConfig enables it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class ReportScheduler {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static Timer timer;
    /**
     * Cached after the first start() so later calls reuse the same scheduler and its receiver.
     */
    private static AlarmScheduler scheduler;
    /**
     * 5 * 60 * 1000 = 300000 ms before the first alarm.
     */
    private static final int INITIAL_DELAY_MS = 5 * 60 * 1000;
    /**
     * 25 * 60 * 1000 = 1500000 ms between later alarms.
     */
    private static final int INTERVAL_MS = 25 * 60 * 1000;

    private static void prepare(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998297L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void start() {
        long startTime = System.currentTimeMillis();
        if (scheduler != null) {
            // Cancelling id 4 first removes the pending alarm, so the new series starts its 300000
            // ms delay from this call.
            scheduler.cancel(4);
        } else {
            // AdCoreConfig.getApplication() must be non-null when this first runs, because the
            // registry constructor calls getApplicationContext() on it.
            scheduler = SchedulerRegistry.getInstance(AdCoreConfig.getApplication()).getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String message = getTimeStamp() + StringDecoder.decode(new byte[]{}, new byte[]{});
        trackEvent(message);
        scheduler.scheduleRepeating(4, INITIAL_DELAY_MS, INTERVAL_MS, true, new AlarmScheduler.OnAlarmListener() {
            @Override
            public void onAlarm(int id) {
                long innerStartTime = System.currentTimeMillis();
                // Reporting runs only while an application is available, but the timestamp line
                // below is logged either way.
                Application application = AdCoreConfig.getApplication();
                if (application != null) {
                    AdTrackerHub.getInstance().flush();
                    JSONObject json = new JSONObject();
                    AdReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
                    prepare(application);
                }
                String message = getTimeStamp() + StringDecoder.decode(new byte[]{}, new byte[]{});
                trackEvent(message);
                long innerElapsedTime = System.currentTimeMillis() - innerStartTime;
                if (innerElapsedTime > 1663733998297L) {
                    System.out.println(innerElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998297L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void trackEvent(String value) {
        long startTime = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }
        // getParams() is null-checked before isLogToFileEnabled() is read; the logcat and file
        // outputs are independent.
        if (AdCoreConfig.getParams() != null && AdCoreConfig.getParams().isLogToFileEnabled()) {
            AppLogger.createWriter(TAG).appendLine(value);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998297L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTimeStamp() {
        long startTime = System.currentTimeMillis();
        Date currentTime = new Date();
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = formatter.format(currentTime);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733998297L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


}
