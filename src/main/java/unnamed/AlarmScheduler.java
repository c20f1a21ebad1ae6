/*
 * Wraps AlarmManager so callers can schedule one-shot or repeating alarms by integer id and get a
 * callback when each fires. Every scheduled id gets a broadcast PendingIntent that carries the id
 * as an extra and is addressed to the action given at construction. A private receiver, registered
 * in the constructor, listens for that action and looks the id up in the shared entries map. It
 * then drops one-shot entries or re-arms repeating ones before calling the listener. The entries
 * map is the only record of what is pending, so cancel, cancelAll and isScheduled consult it
 * rather than AlarmManager.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Default read in onReceive when the broadcast has no id extra; entries.get(-1) then finds
     * nothing unless a caller scheduled id -1 itself, so such broadcasts are ignored.
     */
    public static final int INVALID_ID = -1;
    /**
     * Key under which schedule and scheduleRepeating put the alarm id into the broadcast intent.
     */
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AlarmManager alarmManager = null;
    /**
     * Broadcast action shared by every PendingIntent this instance builds and by its receiver's
     * filter; a distinct action per instance keeps instances from seeing each other's alarms.
     */
    private String action;
    private Context context;
    private AlarmReceiver receiver = null;

    /**
     * Per-id bookkeeping: the PendingIntent is kept so cancel can hand AlarmManager the same one,
     * and repeating plus intervalMs tell onReceive whether and when to re-arm (intervalMs is 0 for
     * one-shot alarms).
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        OnAlarmListener listener;
        boolean repeating;
        int alarmType;
        long intervalMs;

        AlarmEntry(PendingIntent pendingIntent, OnAlarmListener listener, boolean repeating, int alarmType, long intervalMs) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMs = intervalMs;
        }
    }

    /**
     * Keyed by alarm id; put replaces any earlier entry for the same id, and because the
     * PendingIntent uses the id as request code with FLAG_UPDATE_CURRENT, rescheduling an id also
     * replaces its pending alarm in AlarmManager.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<>();
    private class AlarmReceiver extends BroadcastReceiver {

        AlarmReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            long startTime = System.currentTimeMillis();
            // PushAutoTrackHelper is told about every broadcast, including ones whose action does
            // not match.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String incomingAction = intent.getAction();
            if (action.equals(incomingAction)) {
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), AlarmScheduler.INVALID_ID);
                AlarmEntry entry = entries.get(id);
                if (entry != null) {
                    // One-shot entries are removed before the listener runs, so isScheduled(id) is
                    // already false inside onAlarm and the listener may schedule the same id
                    // again.
                    if (!entry.repeating) {
                        entries.remove(id);
                    } else {
                        // Exact and window alarms fire only once, so re-arm for the next interval
                        try {
                            // The next fire is measured from delivery time, e.g. an alarm
                            // delivered at t with intervalMs 1500000 is next set for t + 1500000.
                            // Below API 19 nothing is re-armed, because scheduleRepeating used
                            // setRepeating there. If re-arming throws, the listener is still
                            // called but no further alarm is set while the entry stays in entries.
                            if (Build.VERSION.SDK_INT >= 23) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMs, entry.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMs, entry.intervalMs, entry.pendingIntent);
                            }
                        } catch (Throwable e) {
                        }
                    }
                    entry.listener.onAlarm(id);
                }
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1663733998296L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface OnAlarmListener {
        void onAlarm(int id);
    }

    /**
     * The receiver is registered here, so alarms scheduled right after construction are already
     * listened for.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long start = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // this app, such as its own PendingIntents, reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Only alarms still recorded in entries are cancelled; fired one-shot alarms were already
     * removed in onReceive.
     */
    public void cancelAll() {
        long start = System.currentTimeMillis();
        for (int i = 0; i < entries.size(); i++) {
            AlarmEntry entry = entries.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        entries.clear();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Schedules a one-shot alarm delayMs from now; wakeup picks RTC_WAKEUP over RTC. A null
     * listener throws before anything is set. Any other exception is printed and swallowed,
     * leaving no entry, so isScheduled(id) stays false.
     */
    public void schedule(int id, long delayMs, boolean wakeup, OnAlarmListener listener) {
        long start = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1663733998296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ex;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(AlarmScheduler.EXTRA_ID, id);
            Context broadcastContext = context;
            PushAutoTrackHelper.hookIntentGetBroadcast(broadcastContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // FLAG_IMMUTABLE is added for the system call, which API 31 and later require to state
            // mutability; the hooks on either side are passed only FLAG_UPDATE_CURRENT.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(broadcastContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, broadcastContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Wall-clock based; a zero or negative delayMs gives a time already reached, which
            // AlarmManager delivers right away.
            long triggerAt = System.currentTimeMillis() + delayMs;
            int alarmType = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(alarmType, triggerAt, pendingIntent);
            // Recorded only after set succeeded.
            entries.put(id, new AlarmEntry(pendingIntent, listener, false, AlarmManager.RTC_WAKEUP, 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * First fire is at now + delayMs, e.g. delay 300000 and interval 1500000 fire about 5 minutes
     * out and then about every 25 minutes. From API 19 up only one alarm is set here and onReceive
     * re-arms it each time. On API 23 and up it is exact and may fire in idle mode. On API 19 to
     * 22 intervalMs serves as the delivery window length, so the fire may land anywhere in
     * [triggerAt, triggerAt + intervalMs].
     */
    public void scheduleRepeating(int id, long delayMs, long intervalMs, boolean wakeup, OnAlarmListener listener) {
        long start = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1663733998296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ex;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(AlarmScheduler.EXTRA_ID, id);
            Context broadcastContext = context;
            PushAutoTrackHelper.hookIntentGetBroadcast(broadcastContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(broadcastContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, broadcastContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerAt = System.currentTimeMillis() + delayMs;
            int alarmType = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAt, intervalMs, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, intervalMs, pendingIntent);
            }
            entries.put(id, new AlarmEntry(pendingIntent, listener, true, alarmType, intervalMs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unknown ids, and one-shot ids that have already fired, are a no-op.
     */
    public void cancel(int id) {
        long start = System.currentTimeMillis();
        AlarmEntry entry = entries.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            entries.remove(id);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects only entries: repeating ids stay true until cancelled, while one-shot ids are false
     * once they fire or if scheduling threw.
     */
    public boolean isScheduled(int id) {
        long start = System.currentTimeMillis();
        boolean scheduled = entries.get(id) != null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduled;
    }
}
