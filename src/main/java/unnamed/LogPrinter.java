/*
 * Writes through android.util.Log only when the priority is inside the config range and isLoggable
 * agrees; subclasses can override isLoggable.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * 按配置输出日志; 子类可决定哪些日志可以输出
 */
public class LogPrinter {
    private final LogConfig config;

    public LogPrinter(LogConfig config) {
        this.config = config;
    }

    public boolean isLoggable(int priority, String tag) {
        return config.enabled;
    }

    public void log(int priority, String tag, String message) {
        if (priority < config.minLevel || priority > config.maxLevel || !isLoggable(priority, tag)) {
            return;
        }
        // A null message prints as "null".
        Log.println(priority, TextUtils.isEmpty(tag) ? config.tag : tag, String.valueOf(message));
    }
}
