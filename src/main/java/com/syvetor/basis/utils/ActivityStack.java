/*
 * Tracks live activities through the application lifecycle callbacks. The list runs oldest first,
 * with the most recently created or resumed activity at the end. register hooks the callbacks
 * once; creation and resume move an activity to the end, and destruction removes it.
 * getTopActivity and finishAll read this list, and every change happens under the instance lock.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存活的页面，顶部为最近创建的页面
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();
    /**
     * Prevents registering twice, which would deliver every lifecycle event twice.
     */
    private boolean registered;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        if (registered || application == null) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized Activity getTopActivity() {
        // Scans from the end so the newest activity that isn't already finishing wins; an empty or
        // all-finishing list gives null.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭所有页面，keep 除外（可为 null）
     */
    public void finishAll(Activity keep) {
        List<Activity> copy;
        synchronized (this) {
            // Copies under the lock and finishes outside it, so lifecycle callbacks can change the
            // list while the loop runs without disturbing it.
            copy = new ArrayList<>(activities);
        }
        for (Activity activity : copy) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps each activity in the list at most once.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // 回到前台的页面移到栈顶
        if (activities.remove(activity)) {
            activities.add(activity);
        }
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
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
