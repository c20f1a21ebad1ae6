/*
 * Runs execute with the current thread renamed to a name formatted once at construction, then
 * restores the previous name.
 */
package unnamed;

/**
 * 执行期间以指定名称命名当前线程的任务
 */
public abstract class NamedRunnable implements Runnable {
    protected final String threadName;

    public NamedRunnable(String format, Object... args) {
        this.threadName = FormatUtils.format(format, args);
    }

    @Override
    public final void run() {
        String originalName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(originalName);
        }
    }

    protected abstract void execute();
}
