/*
 * Moves all stat-cache work onto one Handler. The request methods only wrap their argument in a
 * Message and post it, and handleMessage runs the database work through dispatch. One message type
 * inserts stats, one deletes them by session id, and one uploads them. For an upload that meets
 * its minimum count, the pending rows are drained inside a Room transaction, with this object as
 * the Callable, and handed to the StatBatchSender. A message that hits a locked database is copied
 * and reposted later with a retry counter.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements Callable only so that the Room transaction in the upload case can call drainStats.
 */
final class StatCacheWorker implements Handler.Callback, Callable<List<Stat>> {

    /**
     * These are the message codes; dispatch matches msg.what against these four and ignores any
     * other code.
     */
    private static final int MSG_FLUSH = 0x65;

    private static final int MSG_ENQUEUE_JSON = 0x66;

    private static final int MSG_UPLOAD = 0x67;

    private static final int MSG_ENQUEUE_STAT = 0x68;

    /**
     * Every request method posts to this handler, so the public methods never touch the database
     * directly.
     */
    private final Handler worker;

    private final StatBatchSender uploader;

    /**
     * May be null; dispatch checks it before notifying.
     */
    private final FlushState listener;

    /**
     * Set only after the reflective wrap succeeds, so a failed or skipped attempt is tried again
     * on the next message.
     */
    private volatile boolean roomInvalidationWrapped;

    /**
     * Called by runInTransaction in the upload case, so the cleanup, query and marking in
     * drainStats commit or roll back together.
     */
    @Override
    public List<Stat> call() throws Exception {
        long startTime = System.currentTimeMillis();
        List<Stat> result = drainStats();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Wraps the given uploader in a StatBatchSender and builds the worker handler through
     * StatUtils.createHandler, passing this object.
     */
    StatCacheWorker(StatUploader cacheUploader, FlushState listener) {
        this.uploader = new StatBatchSender(cacheUploader);
        this.listener = listener;
        this.worker = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * Posts MSG_FLUSH, whose handling calls the DAO's reset and then cleanUp; nothing is uploaded.
     */
    void requestFlush() {
        long startTime = System.currentTimeMillis();
        Message message = worker.obtainMessage(MSG_FLUSH);
        worker.sendMessage(message);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JSON goes through CommonParams.prepare on the caller's thread before posting. The
     * handler then parses session ids from the prepared object and deletes those sessions.
     */
    void enqueueJson(JSONObject pendingJson) {
        long startTime = System.currentTimeMillis();
        JSONObject sessions = CommonParams.prepare(pendingJson);
        Message message = worker.obtainMessage(MSG_ENQUEUE_JSON, sessions);
        worker.sendMessage(message);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks for an upload with a minimum of 0, so any non-zero stored count triggers one.
     */
    void flush() {
        long startTime = System.currentTimeMillis();
        requestUpload(0);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * minCount is autoboxed into msg.obj as an Integer, and the upload case unboxes it. Example:
     * with 4 stored rows, minCount 10 only notifies the listener, while minCount 3 also uploads.
     */
    void requestUpload(int minCount) {
        long startTime = System.currentTimeMillis();
        Message message = worker.obtainMessage(MSG_UPLOAD, minCount);
        worker.sendMessage(message);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Stat is built on the caller's thread; only the insert runs on the handler.
     */
    void enqueueStat(String sessionId, JSONObject value) {
        long startTime = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(sessionId, value);
        Message message = worker.obtainMessage(MSG_ENQUEUE_STAT, stat);
        worker.sendMessage(message);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false, so the Handler's own handleMessage also sees the message. A null
     * message is ignored.
     */
    @Override
    public boolean handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        if (msg == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1663733998389L) {
                System.out.println(duration + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        hookInvalidation();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException ex) {
            // Message.obtain copies msg because the Looper recycles the original after this call,
            // and the original cannot be sent again. The copy keeps the same obj, so a
            // RetryPayload's counter carries over.
            retryLater(Message.obtain(msg), ex);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Runs cleanUp, reads every pending row, marks the rows' session ids as uploading and returns
     * the rows read. A failed query is logged and treated as an empty list, which returns without
     * marking. An exception from cleanUp or markUploading is not caught here.
     */
    public List<Stat> drainStats() throws Exception {
        long startTime = System.currentTimeMillis();
        StatRepository.getDao().cleanUp();
        List<Stat> pending;
        try {
            pending = StatRepository.getDao().queryAll();
        } catch (Exception e) {
            pending = new ArrayList<>();
            AppLogger.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessionIds = new ArrayList<>();
        if (pending.isEmpty()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1663733998389L) {
                System.out.println(duration + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }

            return pending;
        }

        // Collects one id per row in query order; duplicates pass through as they are.
        for (Stat s : pending) {
            sessionIds.add(s.sessionId);
        }

        StatRepository.getDao().markUploading(sessionIds);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        return pending;
    }

    // Wraps Room's invalidation runnable once so that its exceptions are logged instead of thrown.
    private void hookInvalidation() {
        long startTime = System.currentTimeMillis();
        if (roomInvalidationWrapped) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1663733998389L) {
                System.out.println(duration + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            // The field is looked up on the tracker's runtime class; any reflection failure lands
            // in the catch below and is only logged.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Runnable original = (Runnable) field.get(tracker);
            // With no runnable to wrap, the method returns with the flag still false, so the next
            // message tries again.
            if (original == null) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1663733998389L) {
                    System.out.println(duration + StringDecoder
                            .decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The wrapper calls the original runnable and logs any Exception it throws instead of
            // letting it propagate.
            Runnable wrapped = new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        AppLogger.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1663733998389L) {
                        System.out.println(duration + StringDecoder
                                .decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            field.set(tracker, wrapped);
            roomInvalidationWrapped = true;
        } catch (Exception reflectError) {
            AppLogger.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), reflectError);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatch(Message msg) {
        long startTime = System.currentTimeMillis();
        // msg.obj is the raw argument on a first delivery and a RetryPayload on a retry, so each
        // case that reads it unwraps either form.
        Object payload = msg.obj;
        switch (msg.what) {
            case MSG_FLUSH: {
                // Neither reset nor cleanUp is guarded here, so a locked database in either call
                // goes to the retry path in handleMessage.
                StatRepository.getDao().reset();
                StatRepository.getDao().cleanUp();
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            case MSG_ENQUEUE_JSON: {
                JSONObject json = payload instanceof RetryPayload ? (JSONObject) ((RetryPayload) payload).payload : (JSONObject) payload;
                List sessionIds = StatUtils.parseIds(json);
                // A null or empty id list deletes nothing and logs nothing.
                if (sessionIds != null && !sessionIds.isEmpty()) {
                    StatRepository.getDao().deleteSessions(sessionIds);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionIds);
                }
                break;
            }
            case MSG_UPLOAD: {
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int minCount = payload instanceof RetryPayload ? ((Integer) ((RetryPayload) payload).payload) : ((Integer) payload);
                int total = 0;
                try {
                    // If count fails, total stays 0, which skips both the listener and the upload.
                    total = StatRepository.getDao().count();
                } catch (Exception e) {
                    AppLogger.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // Example: minCount 0 with 5 rows uploads. minCount 10 with 5 rows does not
                // upload, but the listener below is still told, since it only needs a non-zero
                // count.
                boolean shouldUpload = total != 0 && total >= minCount;
                if (listener != null && total != 0) {
                    listener.onFlushTrigger(FlushState.TRIGGER_EVENT);
                }

                if (!shouldUpload) {
                    break;
                }

                // Checked after the listener call, so the listener is notified even when this
                // setting blocks the upload.
                if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }

                try {
                    // Rows are drained and marked inside the transaction, and send runs only after
                    // runInTransaction returns. A full disk in either step is printed and the
                    // message is dropped.
                    List<Stat> stats = StatRepository.getDatabase().runInTransaction(this);
                    uploader.send(stats);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            }
            case MSG_ENQUEUE_STAT: {
                Stat stat = payload instanceof RetryPayload ? (Stat) ((RetryPayload) payload).payload : (Stat) payload;
                try {
                    // A full disk skips the insert, but the log line below still runs.
                    StatRepository.getDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            }
            default:
                break;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1663733998389L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps a message's original obj together with how many times it has been rescheduled: 1 after
     * the first lock failure, 2 after the second.
     */
    private static class RetryPayload {

        int retryCount;

        Object payload;
    }

    // A first lock failure is retried after 3s; a second ends any open transaction and retries after 5s; a third is thrown.
    private void retryLater(Message msg, SQLiteDatabaseLockedException ex) {
        long startTime = System.currentTimeMillis();
        Object payload = msg.obj;
        if (payload instanceof RetryPayload) {
            RetryPayload retry = (RetryPayload) payload;
            if (retry.retryCount == 1) {
                // The count becomes 2, so a further lock failure on this message falls to the
                // throw branch.
                retry.retryCount++;
                if (StatRepository.getDatabase().inTransaction()) {
                    StatRepository.getDatabase().endTransaction();
                }

                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                worker.sendMessageDelayed(msg, 5000);
            } else {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1663733998389L) {
                    System.out.println(duration + StringDecoder
                            .decode(new byte[]{}, new byte[]{}));
                }
                // The rethrow leaves handleMessage, because retryLater is called from its catch
                // block.
                throw ex;
            }
        } else {
            RetryPayload retry = new RetryPayload();
            retry.retryCount = 1;
            retry.payload = payload;
            // The copy's obj is replaced, so the original argument travels inside the RetryPayload
            // and dispatch unwraps it.
            msg.obj = retry;
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            worker.sendMessageDelayed(msg, 3000);
        }

        long duration = System.currentTimeMillis() - startTime;

        if (duration > 1663733998389L) {

            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }
}
