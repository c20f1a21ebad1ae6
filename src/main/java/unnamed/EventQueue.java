/*
 * Batches tab events in memory and hands them to WeatherApi in one call, using two lists: events
 * that arrive while an upload runs wait in queuedEvents, and the batch being sent sits in
 * sendingEvents. The AtomicBoolean uploading works as a lock, so at most one batch is in flight,
 * and each result path releases it. A repeating one-minute timer calls enqueue with null, so
 * waiting events still go out when no new event arrives. Every call is dropped once the account's
 * syncTime is more than 72 hours in the past.
 */
package unnamed;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.weather.model.WeatherApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Batched upload queue for tab events.
 * Sends once 10 events are pending or a minute has passed since the last send;
 * stops 72 hours after the account's timestamp.
 */
public class EventQueue {

    /**
     * Serves both as the timer period and as the minimum gap between sends that shouldFlush
     * checks.
     */
    private static final long FLUSH_INTERVAL_MS = 60 * 1000L;
    /**
     * 72 h = 259,200,000 ms, compared against wall-clock time since AccountInfo.syncTime, not
     * against the elapsedRealtime clock used for lastSyncTime.
     */
    private static final long MAX_AGE_MS = 72 * 60 * 60 * 1000L;

    /**
     * SystemClock.elapsedRealtime of the last successful send; it starts at 0, so the first check
     * measures time since boot.
     */
    private long lastSyncTime;
    /**
     * The current batch; it is kept after a deferred or failed send, so those events are retried
     * with the next attempt.
     */
    private final List<TabEvent> sendingEvents = new ArrayList<>();
    /**
     * Events received while the flag is held; the next enqueue that takes the flag moves them into
     * sendingEvents.
     */
    private final List<TabEvent> queuedEvents = new ArrayList<>();
    private final AtomicBoolean uploading = new AtomicBoolean(false);
    private Disposable flushSubscription;

    private static class SingletonHolder {
        private static final EventQueue INSTANCE = new EventQueue();
    }

    private EventQueue() {}

    public static EventQueue getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A null event only drains queuedEvents and retries the send; the timer and onSendSuccess rely
     * on this.
     */
    public void enqueue(TabEvent event) {
        AccountInfo user = ComponentProvider.SettingComponentProvider.getInstance().getAccountProvider().getAccountInfo();
        if (user != null) {
            long syncTime = user.syncTime;
            if (System.currentTimeMillis() - syncTime > MAX_AGE_MS) {
                Disposable subscription = flushSubscription;
                if (subscription != null) {
                    subscription.dispose();
                }
                return;
            }
        }

        // Only the caller that flips the flag from false to true moves events; every other caller
        // just appends, so a timer tick during an upload does nothing.
        if (uploading.compareAndSet(false, true)) {
            if (event != null) {
                queuedEvents.add(event);
            }
            sendingEvents.addAll(queuedEvents);
            queuedEvents.clear();
            doFlush(false);
        } else {
            if (event != null) {
                DebugUtils.isDebug();
                queuedEvents.add(event);
            }
        }
    }

    /**
     * Sends sendingEvents at once and skips the size and time check, but does not pull in
     * queuedEvents; if an upload is in progress it returns without doing anything.
     */
    public void flush() {
        if (uploading.compareAndSet(false, true)) {
            doFlush(true);
        }
    }

    private void doFlush(boolean force) {
        // Example: 4 pending events and 30 s since the last send means the send is deferred, the
        // events stay in sendingEvents and the flag is released.
        if (!force && !shouldFlush()) {
            uploading.compareAndSet(true, false);
            scheduleFlush();
            return;
        }

        try {
            if (sendingEvents.isEmpty()) {
                uploading.compareAndSet(true, false);
            } else {
                DebugUtils.isDebug();
                WeatherApi.getInstance().fetchWeatherForAreas(
                        sendingEvents,
                        response -> onSendSuccess(response),
                        error -> onSendError(error));
            }
        } catch (Exception e) {
            // A failure thrown before the request is handed off is treated like onSendError: the
            // flag is released and the batch is kept.
            uploading.compareAndSet(true, false);
            scheduleFlush();
        }
    }

    /**
     * The batch is cleared only here, after success; the following enqueue(null) then picks up
     * events queued during the upload.
     */
    private void onSendSuccess(JSONObject response) {
        sendingEvents.clear();
        lastSyncTime = SystemClock.elapsedRealtime();
        uploading.compareAndSet(true, false);
        enqueue(null);
    }

    private void onSendError(VolleyError error) {
        uploading.compareAndSet(true, false);
        scheduleFlush();
    }

    private void scheduleFlush() {
        // flushSubscription is assigned in onSubscribe, so the timer is created only once; after
        // the age check disposes it, the field stays non-null and no new timer starts.
        if (flushSubscription == null) {
            Observable.interval(FLUSH_INTERVAL_MS, TimeUnit.MILLISECONDS, BackgroundScheduler.get())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable subscription) {
                            flushSubscription = subscription;
                        }

                        @Override
                        public void onNext(Long tick) {
                            // Ticks are observed on the main scheduler and go through the normal
                            // enqueue path.
                            enqueue(null);
                        }

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onComplete() {}
                    });
        }
    }

    private boolean shouldFlush() {
        if (sendingEvents.size() >= 10) {
            return true;
        }
        // Example: 10 or more events send at once; 3 events send only if at least 60,000 ms have
        // passed since lastSyncTime.
        return SystemClock.elapsedRealtime() - lastSyncTime >= FLUSH_INTERVAL_MS;
    }
}
