/*
 * Runs a task on the main thread once the clock reaches a target time, found by polling rather
 * than by a single scheduled delay. runAt first disposes any earlier poll, then starts a
 * one-minute interval on the background scheduler and moves each tick to the main scheduler. On
 * each tick, checkTimeWindow tests whether the current time falls in the minute starting at
 * targetMs. The one static subscription is shared by every caller, so a new runAt stops the
 * previous poll.
 */
package com.syvetor.weather.util;

import com.syvetor.basis.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.BackgroundScheduler;
import unnamed.MainThreadScheduler;
import unnamed.ThreadHelper;

public class DelayedRunner {

    /**
     * Handle of the current polling chain, set in onSubscribe and cleared by cancelSubscription.
     */
    private static Disposable subscription;

    public static void runAt(final Runnable task, final long targetMs) {
        cancelSubscription();

        // The first tick arrives one minute after subscribing, not at once, and the tick count
        // itself plays no part in the time check.
        Observable.interval(1L, TimeUnit.MINUTES, BackgroundScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        checkTimeWindow(aLong);
                    }

                    // 当前时间位于目标时间起的一分钟内时执行任务
                    public void checkTimeWindow(Long aLong) {
                        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+(targetMs -System.currentTimeMillis()));
                        // The window is half-open, from targetMs up to targetMs + 60000: with
                        // targetMs = 100000, a tick at 130000 runs the task and a tick at 160000
                        // does not.
                        if (System.currentTimeMillis()>= targetMs && System.currentTimeMillis()< targetMs + 60000L){
                            ThreadHelper.runOnMainThread(task);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Nulls the field after disposing, so a second call with no new poll does nothing.
     */
    private static void cancelSubscription() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }
}
