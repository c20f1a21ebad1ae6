// Stand-in for the Xiaomi analytics SDK (com.xiaomi.analytics), which no registry serves: an event action
// (com.xiaomi.analytics.EventAction).
package com.xiaomi.analytics;

public class EventAction extends Action {
    private final String event;

    EventAction(String event) {
        this.event = event;
    }
}
