/*
 * Counts activities that are started but not yet stopped, and logs through LogManager when the
 * count goes from 0 to 1 (foreground) or from 1 to 0 (background). register must run once with the
 * Application before anything is counted; later calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * 前后台监测: 统计已启动(可见)的页面数, 在前后台切换时记录
 */
public final class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    /**
     * Started minus stopped activities; never driven below zero.
     */
    private int startedCount;
    private boolean registered;

    private ForegroundMonitor() {
    }

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two racing calls cannot both register, which would count every start twice.
     */
    public synchronized void register(Application app) {
        if (registered) {
            return;
        }
        registered = true;
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the first started activity logs.
        if (startedCount++ == 0) {
            LogManager.log(Log.INFO, null, "app to foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard ignores a stop with no counted start, such as an activity started before
        // registration.
        if (startedCount > 0 && --startedCount == 0) {
            LogManager.log(Log.INFO, null, "app to background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
