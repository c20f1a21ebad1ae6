// Stand-in for the Xiaomi analytics SDK (com.xiaomi.analytics), which no registry serves: the action factory
// (com.xiaomi.analytics.Actions).
package com.xiaomi.analytics;

public final class Actions {
    private Actions() {
    }

    public static EventAction newEventAction(String event) {
        return new EventAction(event);
    }

    public static AdAction newAdAction(String event) {
        return new AdAction(null, event);
    }

    public static AdAction newAdAction(String configKey, String event) {
        return new AdAction(configKey, event);
    }
}
