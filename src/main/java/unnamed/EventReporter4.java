/*
 * Provides one process-wide StatRecorder that forwards every record and flush call to an
 * XmsensorsNetRequest built from the Context of the first getInstance call. After
 * registerActivityCallbacks is called, it counts the started activities of the application
 * obtained through ServiceLocator. It flushes whenever that count falls to zero or below, so
 * pending stats go out once no activity is visible. Each call to registerActivityCallbacks
 * registers a separate listener with its own counter and flush.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.ServiceLocator;

import com.telmeno.core.base.services.IModuleSceneAdService;

import org.json.JSONObject;

public final class EventReporter4 implements StatRecorder{

    /**
     * 单例
     */
    private static volatile EventReporter4 instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the Context passed on later calls is ignored.
     */
    public static EventReporter4 getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter4.class) {
                if (instance == null) {
                    instance = new EventReporter4(context);
                }
            }
        }
        return instance;
    }

    private final StatRecorder recorder;

    private EventReporter4(Context context) {
        // All record and flush work is delegated to this recorder; the reporter itself keeps no
        // other state.
        recorder = new XmsensorsNetRequest(context);
    }

    /**
     * 注册生命周期
     */
    public void registerActivityCallbacks() {
        // Counting starts at zero when this is called, so activities started earlier are not
        // counted; their later stop can push startedCount below zero, which still counts as idle
        // and flushes.
        ServiceLocator.getService(IModuleSceneAdService.class).getApplication()
        .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            /**
             * 已启动（可见）页面的数量
             */
            private int startedCount;
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                flushIfIdle();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}

            private void flushIfIdle() {
                // A positive count means some activity is still started, so the flush waits for
                // the last stop.
                if (startedCount > 0) {
                    return;
                }
                flush();
            }

        });
    }

    @Override
    public void record(String s, JSONObject jsonObject) {
        recorder.record(s, jsonObject);
    }

    @Override
    public void flush() {
        recorder.flush();
    }
}
