// Stand-in for the Xiaomi analytics SDK (com.xiaomi.analytics), which no registry serves: the log event types
// (com.xiaomi.analytics.LogEvent).
package com.xiaomi.analytics;

public final class LogEvent {
    private LogEvent() {
    }

    public enum IdType {
        TYPE_DEFAULT
    }
}
