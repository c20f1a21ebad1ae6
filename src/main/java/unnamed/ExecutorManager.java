/*
 * Runs Runnables on a cached thread pool that reuses idle threads and creates new ones when none
 * are free, with a lazily created shared instance behind getInstance.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用一个ExecutorService来执行任务
 */

public class ExecutorManager {

    private ExecutorService executorService;

    public ExecutorManager() {
        executorService = Executors.newCachedThreadPool();
    }

    public static ExecutorManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void execute(Runnable r){
        executorService.execute(r);
    }

    /**
     * The holder class is initialized only on the first getInstance call. JVM class initialization
     * therefore builds the shared instance once, without explicit locking.
     */
    private static class InstanceHolder {
        private static final ExecutorManager INSTANCE = new ExecutorManager();
    }
}
