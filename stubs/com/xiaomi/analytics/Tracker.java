// Stand-in for the Xiaomi analytics SDK (com.xiaomi.analytics), which no registry serves: a tracker
// (com.xiaomi.analytics.Tracker). The analytics service is not reached: a tracked action is dropped.
package com.xiaomi.analytics;

public class Tracker {
    private final String trackerId;

    Tracker(String trackerId) {
        this.trackerId = trackerId;
    }

    public void track(String configKey, Action action) {
        track(configKey, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    public void track(String configKey, Action action, LogEvent.IdType idType) {
    }
}
