/*
 * Holds one registry per process that hands out a single AlarmScheduler per name. Each scheduler
 * is created on its first request with an action built from the package name, a separator and that
 * name, so each name gets its own action and receiver.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class SchedulerRegistry {
    /**
     * Created on the first getInstance call; the Context passed then is the one kept, and later
     * arguments are ignored.
     */
    private static SchedulerRegistry instance = null;
    private static final String KEY_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Context context = null;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();

    private SchedulerRegistry(Context context) {
        // The application context is preferred so this long-lived object and the receivers its
        // schedulers register are not tied to a shorter-lived context; the given context is kept
        // if getApplicationContext() returns null.
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    public static SchedulerRegistry getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new SchedulerRegistry(context);
        }
        SchedulerRegistry result = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null for a null or empty name, so callers must check. Locking the map means
     * concurrent calls with the same name get one instance and one receiver registration.
     */
    public AlarmScheduler getScheduler(String processName) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(processName)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1663733998296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        synchronized (schedulers) {
            try {
                AlarmScheduler scheduler = schedulers.get(processName);
                if (scheduler == null) {
                    // For package name p and name n the action is p + KEY_SEPARATOR + n, distinct
                    // per name within this package.
                    scheduler = new AlarmScheduler(context, context.getPackageName() + KEY_SEPARATOR + processName);
                    schedulers.put(processName, scheduler);
                }
                return scheduler;
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1663733998296L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
