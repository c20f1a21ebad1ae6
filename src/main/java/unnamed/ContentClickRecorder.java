/*
 * Holds a single process-wide last config: each record replaces the previous one, and
 * getLastConfig returns null until the first record. The volatile field lets a config recorded on
 * one thread be seen by a reader on another.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/**
 * Remembers the content config of the last clicked news item, so the time spent on the article it
 * opens can be reported against it.
 */
public final class ContentClickRecorder {
    private static volatile ContentConfig lastConfig;

    private ContentClickRecorder() {
    }

    public static void record(ContentConfig config) {
        lastConfig = config;
    }

    public static ContentConfig getLastConfig() {
        return lastConfig;
    }
}
