/*
 * Records when an activity whose class lies under the SDK package is created. When that activity
 * is destroyed, it sends a Hummer_info_stay event with the elapsed milliseconds and the config
 * last recorded by ContentClickRecorder. Nothing is tracked until this object is registered with
 * an Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Times the Pangle content SDK's own pages (article detail and the like, opened from a news item)
 * and reports each stay against the config of the clicked item ({@link ContentClickRecorder}).
 */
public final class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
    private static final String SDK_PACKAGE = "com.bytedance.sdk.dp.";

    /**
     * Keyed by activity instance and emptied in onActivityDestroyed, so finished pages are not
     * held. Lifecycle callbacks arrive on the main thread, so a plain HashMap is enough.
     */
    private final Map<Activity, Long> startTimes = new HashMap<>();

    private static boolean isContentPage(Activity activity) {
        return activity.getClass().getName().startsWith(SDK_PACKAGE);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isContentPage(activity)) {
            startTimes.put(activity, System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Long start = startTimes.remove(activity);
        // Pages created before registration, or outside the SDK package, have no start time and
        // report nothing.
        if (start == null) {
            return;
        }
        // The config is read when the page closes, so the stay is reported against whatever item
        // was recorded last by then.
        ContentConfig config = ContentClickRecorder.getLastConfig();
        EventReporter3.newEvent("Hummer_info_stay")
                .withContentConfig(config)
                .withParam("duration", System.currentTimeMillis() - start)
                .send();
    }
}
