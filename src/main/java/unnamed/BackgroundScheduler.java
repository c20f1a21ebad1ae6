/*
 * Hands out Rx's shared I/O scheduler, so background work is scheduled from one place.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 后台调度器
 */
public class BackgroundScheduler {

    private BackgroundScheduler() {
    }

    public static Scheduler get() {
        return Schedulers.io();
    }
}
