/*
 * Reads and writes one int in private SharedPreferences through AppContextHolder's context. With
 * no context yet, getCount reports 0 and setCount silently drops the write. Nothing here
 * increments, so callers read, change and write the count themselves, and those steps are not
 * atomic.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.base.AppContextHolder;

/**
 * 启动次数：保存在本地
 */
public final class SessionCounter {

    private static final String PREFS = "session_counter";
    private static final String KEY_COUNT = "count";

    private SessionCounter() {
    }

    public static int getCount() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(KEY_COUNT, 0);
    }

    public static void setCount(int count) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_COUNT, count).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
