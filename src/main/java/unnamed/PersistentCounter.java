/*
 * Counts process launches in private SharedPreferences. The first getInstance call in a process
 * reads the stored count, adds one, queues the write with apply and keeps the result in the final
 * field. For example, a stored 4 becomes 5, and every later call in that process returns 5.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.basis.utils.AppContext;

/**
 * 持久保存的启动次数：每个进程第一次取实例时加一，随请求上报
 */
public final class PersistentCounter {
    private static final String PREFS = "persistent_counter";
    private static final String KEY_COUNT = "count";

    /**
     * Double-checked locking: volatile publishes the fully built instance to other threads, and
     * the inner null check stops two racing first callers from each incrementing the stored count.
     */
    private static volatile PersistentCounter instance;

    private final int count;

    private PersistentCounter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        count = prefs.getInt(KEY_COUNT, 0) + 1;
        prefs.edit().putInt(KEY_COUNT, count).apply();
    }

    public static PersistentCounter getInstance() {
        if (instance == null) {
            synchronized (PersistentCounter.class) {
                if (instance == null) {
                    instance = new PersistentCounter(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public int getCount() {
        return count;
    }
}
