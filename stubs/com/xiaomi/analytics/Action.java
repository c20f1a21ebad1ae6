// Stand-in for the Xiaomi analytics SDK (com.xiaomi.analytics), which no registry serves: an action to track
// (com.xiaomi.analytics.Action): a set of named parameters.
package com.xiaomi.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Action {
    private final Map<String, Object> params = new LinkedHashMap<>();

    Action() {
    }

    public Action addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Action addParam(String key, int value) {
        params.put(key, value);
        return this;
    }

    public Action addParam(String key, long value) {
        params.put(key, value);
        return this;
    }
}
