/*
 * Stores a timestamp in private preferences and answers whether that stored moment falls on the
 * current calendar day in the device's default time zone. recordToday writes the time and isToday
 * reads it back; when the config has no Application, recordToday writes nothing and isToday
 * returns false.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

public class DailyCheckHelper {

    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_LAST_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void recordToday() {
        Application context = AdCoreConfig.getApplication();
        if (context != null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            SharedPreferences prefs = AdCoreConfig.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(KEY_LAST_TIME, currentTime);
            editor.apply();
        }
    }

    public static boolean isToday() {
        Application context = AdCoreConfig.getApplication();
        if (context != null) {
            long lastTime = AdCoreConfig.getApplication()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(KEY_LAST_TIME, 0);
            // Zero is the default for a missing value, so never having recorded counts as not
            // today.
            if (lastTime == 0) {
                return false;
            }
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTimeInMillis(lastTime);
            Calendar now = Calendar.getInstance();
            // Year and day of year are compared together so the same day number in another year
            // does not match.
            return now.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR);

        }
        return false;
    }

}
