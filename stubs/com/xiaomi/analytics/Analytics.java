// Stand-in for the Xiaomi analytics SDK (com.xiaomi.analytics), which no registry serves: the entry point, handing
// out trackers.
package com.xiaomi.analytics;

import android.content.Context;

public final class Analytics {
    private static volatile Analytics instance;

    private Analytics() {
    }

    public static Analytics getInstance(Context context) {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    public Tracker getTracker(String trackerId) {
        return new Tracker(trackerId);
    }
}
