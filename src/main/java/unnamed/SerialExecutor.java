/*
 * Funnels Runnables onto one shared single-thread executor, so tasks sent through executeSerial or
 * getInstance().execute run one at a time, in the order they were submitted. The shared instance
 * lives in a holder class and is created on the first getInstance call. The constructor is public,
 * so callers may also build separate instances, each with its own worker thread and its own
 * ordering.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialExecutor {
    private final ExecutorService executor;

    public SerialExecutor() {
        // One worker thread draining an unbounded queue; if a task throws, the executor replaces
        // the thread and keeps running the tasks queued after it.
        executor = Executors.newSingleThreadExecutor();
    }

    public static void executeSerial(Runnable command) {
        long currentTimeMillis = System.currentTimeMillis();
        SerialExecutor.getInstance()
                .execute(command);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SerialExecutor getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        SerialExecutor instance = SerialPoolHolder.INSTANCE;
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void execute(Runnable command) {
        long currentTimeMillis = System.currentTimeMillis();
        executor.execute(command);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Initialization-on-demand holder: INSTANCE is built on first access, which happens inside
     * getInstance.
     */
    private static class SerialPoolHolder {
        private static final SerialExecutor INSTANCE = new SerialExecutor();
    }
}
