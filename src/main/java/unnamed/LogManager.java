/*
 * Static log entry point; messages are dropped until init sets a LogPrinter.
 */
package unnamed;

/**
 * SDK 日志入口, 由 init 设置输出者
 */
public final class LogManager {
    private static volatile LogPrinter printer;

    private LogManager() {
    }

    public static void init(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    public static void log(int priority, String tag, String message) {
        // Read once, so a concurrent init cannot change the printer between the null check and the
        // call.
        LogPrinter p = printer;
        if (p != null) {
            p.log(priority, tag, message);
        }
    }
}
