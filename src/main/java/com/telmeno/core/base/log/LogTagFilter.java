package com.telmeno.core.base.log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 日志标签过滤：设置了类别时，只输出这些类别的标签；标签为空的日志不过滤
 */
public final class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();

    private volatile Set<String> allowedTags = Collections.emptySet();

    private LogTagFilter() {
    }

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public void setConfigs(LogConfigE... configs) {
        Set<String> tags = new HashSet<>();
        if (configs != null) {
            for (LogConfigE config : configs) {
                tags.add(config.getTag());
            }
        }
        allowedTags = tags;
    }

    public boolean isFiltered(String tag) {
        Set<String> tags = allowedTags;
        return tag != null && !tags.isEmpty() && !tags.contains(tag);
    }
}
