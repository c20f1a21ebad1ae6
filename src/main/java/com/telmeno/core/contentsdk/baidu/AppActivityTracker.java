/*
 * Measures how long the SDK's AppActivity stays alive and reports that span as an analytics event.
 * Registered as an Application lifecycle callback, it stamps a start time when an AppActivity is
 * created. When one is destroyed, it subtracts that stamp from the current clock and sends an
 * event carrying the static ContentConfig set through setConfig. Only the created and destroyed
 * callbacks hold tracking logic. setConfig should run before any AppActivity is destroyed, because
 * the event reads the config at that moment.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.mobads.sdk.api.AppActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventReporter3;

/**
 * 百度资讯流 Activity 用时埋点
 */
public final class AppActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by the AppActivity class name, not by instance, so all AppActivity instances share one
     * entry and a second creation overwrites the first one's start time.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();
    /**
     * Static, so every tracker instance shares it and it outlives them; until setConfig runs it is
     * passed as null to withContentConfig.
     */
    private static ContentConfig config;

    public static void setConfig(ContentConfig config) {
        long timeMillis = System.currentTimeMillis();

        AppActivityTracker.config = config;

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663734000547L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long timeMillis = System.currentTimeMillis();

        if (activity instanceof AppActivity) {
            // The stamp is taken at creation, so the measured span covers the whole lifetime up to
            // onActivityDestroyed, including time spent in the background.
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663734000547L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long timeMillis = System.currentTimeMillis();

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663734000547L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long timeMillis = System.currentTimeMillis();

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663734000547L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long timeMillis = System.currentTimeMillis();

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663734000547L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long timeMillis = System.currentTimeMillis();

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663734000547L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long timeMillis = System.currentTimeMillis();

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663734000547L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long timeMillis = System.currentTimeMillis();

        if (activity instanceof AppActivity) {
            // The entry is read but never removed, so a later destruction with no new creation
            // reuses the old start time.
            Long startTime = activityStartTimes.get(AppActivity.class.getName());
            // With no recorded start, for example when the tracker was registered after the
            // activity was created, the start falls back to 0, and a current clock of T ms yields
            // a duration of T.
            if (startTime == null) {
                startTime = 0L;
            }
            // Example: created at 10,000 ms and destroyed at 25,500 ms gives a duration of 15,500
            // ms.
            long duration = System.currentTimeMillis() - startTime;

            // The event name and parameter key come from StringDecoder, and the duration in
            // milliseconds is the only parameter added besides the config.
            EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContentConfig(config)
                    .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), duration).send();
        }

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663734000547L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
