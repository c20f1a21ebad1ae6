// Stand-in for the Xiaomi analytics SDK (com.xiaomi.analytics), which no registry serves: an ad action
// (com.xiaomi.analytics.AdAction).
package com.xiaomi.analytics;

public class AdAction extends Action {
    private final String configKey;
    private final String event;

    AdAction(String configKey, String event) {
        this.configKey = configKey;
        this.event = event;
    }
}
