/*
 * Single shared filter that log code asks whether a tag should be suppressed; as written it never
 * suppresses any tag, so every category is output.
 */
package com.telmeno.core.base.log;

/**
 * 日志标签过滤：没有设置要输出的日志类别，任何标签都不过滤
 */
public final class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();

    private LogTagFilter() {
    }

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    /**
     * Always false, whatever the tag, including null.
     */
    public boolean isFiltered(String tag) {
        return false;
    }
}
