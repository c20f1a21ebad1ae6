/*
 * Watches for apps advertised by ad events to become installed and reports each install once.
 * track checks that install tracking is enabled, skips packages already on the device, and stores
 * a record keyed by package name in a concurrent map. scheduleCheck then queues processPending on
 * a single background looper thread. processPending reports installed packages, drops them along
 * with records older than three days, saves the map as JSON in MMKV on a cached executor, and
 * re-queues itself every minute while records remain. The constructor loads a previously stored
 * map, and flush restarts the check loop for whatever was loaded.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallTracker {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by scheduleCheck on first use and then reused; it owns the Handler that runs
     * processPending.
     */
    private WorkerThread workerThread;
    /**
     * Keyed by package name, so each package has at most one record. track writes to it on the
     * caller's thread, while processPending reads and prunes it on the worker thread.
     */
    private final Map<String, InstallRecord> records = new ConcurrentHashMap<>();
    private final MMKV storage = MmkvStore.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * The holder class defers building the tracker, and with it the read from storage, until
     * getInstance first touches it. JVM class initialisation runs this only once, even when
     * several threads call in.
     */
    private static class SingletonHolder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }

    /**
     * A HandlerThread bound to a single task. Every post replaces any earlier pending post, so at
     * most one check is queued at a time.
     */
    private static class WorkerThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public WorkerThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * start() must come first because getLooper blocks until the new thread has prepared its
         * looper; the Handler built on that looper then runs posted work on this thread. Calling
         * start() a second time throws, so scheduleCheck calls this only when it creates the
         * thread.
         */
        private void startThread() {
            long timestamp;
            timestamp = System.currentTimeMillis();
            start();
            if (this.handler == null) {
                this.handler = new Handler(getLooper());
            }
            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1663733998120L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void postDelayedTask(long delayMillis) {
            long timestamp;
            timestamp = System.currentTimeMillis();
            // Clearing every callback and message first collapses repeated requests: a new
            // immediate post cancels a pending one-minute retry instead of adding a second run.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this.task, delayMillis);
            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1663733998120L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static InstallTracker getInstance() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        InstallTracker INSTANCE;
        INSTANCE = SingletonHolder.INSTANCE;
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return INSTANCE;
    }

    /**
     * Restores records left from an earlier run. A blank stored string or a null parse result
     * leaves the map empty.
     */
    private InstallTracker() {
        String cacheData;
        cacheData = this.storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cacheData)) {
            Map<String, InstallRecord> preRecords = GsonUtils.fromJson(cacheData, new TypeToken<Map<String, InstallRecord>>() {
            }.getType());
            if (preRecords != null) {
                this.records.putAll(preRecords);
            }
        }
    }

    /**
     * Lets callers start the check loop for records loaded by the constructor without tracking a
     * new event. It does nothing while tracking is disabled or the map is empty.
     */
    public void flush() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        if (!AdCoreConfig.getInstance().isInstallTrackEnabled()) {
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1663733998120L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (this.records.isEmpty()) {
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1663733998120L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        scheduleCheck();
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If tracking is disabled the call ends with a log entry; a null event ends it silently.
     * Otherwise the event goes to addPending on the caller's thread.
     */
    public void track(AdInstallEvent event) {
        long timestamp;
        timestamp = System.currentTimeMillis();
        if (!AdCoreConfig.getInstance().isInstallTrackEnabled()) {
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1663733998120L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (event == null) {
            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1663733998120L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        addPending(event);
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addPending(AdInstallEvent event) {
        long timestamp;
        timestamp = System.currentTimeMillis();
        InstallRecord record = new InstallRecord();
        String packageName = event.getPackageName();
        // A package that is already installed at tracking time is logged and ignored, so only an
        // install that appears afterwards gets reported.
        if (AppUtils.isAppInstalled(packageName)) {
            AppLogger.info(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1663733998120L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Copies the event into a new record. put replaces any existing record for the same
        // package, which restarts its three-day window from the new event's time.
        record.setAdAppPackageName(packageName);
        record.setClickTime(event.getTimestamp());
        record.setBeanJson(GsonUtils.toJson(event.bean));
        this.records.put(packageName, record);
        // Queues an immediate check so that an install that finishes quickly is seen without
        // waiting for the one-minute retry.
        scheduleCheck();
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void scheduleCheck() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        // The worker thread is created and started only on the first schedule; later calls reuse
        // it.
        if (this.workerThread == null) {
            this.workerThread = new WorkerThread(new Runnable() {
                @Override
                public final void run() {
                    InstallTracker.this.processPending();
                }
            });
            this.workerThread.startThread();
        }
        if (!this.records.isEmpty()) {
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A delay of 0 runs processPending as soon as the looper is free, replacing any
            // pending retry.
            this.workerThread.postDelayedTask(0L);
        }
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the worker thread. Each record takes one of three paths. If it is older than three
     * days, it is dropped unreported. If its app is installed now, its stored bean is decoded,
     * marked as installed, reported, and then dropped. Otherwise it stays for the next pass.
     */
    private void processPending() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        if (this.records.isEmpty()) {
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1663733998120L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreConfig.isDebug()) {
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.records);
        }
        // Keys to drop are collected in a list and removed after the loop, so the map is not
        // changed while its key set is being walked.
        Iterator<String> iterator = this.records.keySet().iterator();
        List<String> installs = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            if (this.records.get(packageName).isExpired()) {
                AppLogger.info(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                installs.add(packageName);
            } else if (AppUtils.isAppInstalled(packageName)) {
                AppLogger.info(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String beanJson = this.records.get(packageName).getBeanJson();
                // A record without bean JSON is still dropped as installed, just without a report.
                if (beanJson != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdReporter.reportAdInstallClick(bean);
                }
                installs.add(packageName);
            } else {
                AppLogger.info(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        for (String pkg : installs) {
            this.records.remove(pkg);
        }
        // Saving runs on the shared cached executor after the removals, so the stored map reflects
        // this pass's drops. It runs even when nothing changed during the pass.
        persistAsync();
        // The loop stops once the map is empty; a later track or flush starts it again.
        if (!this.records.isEmpty()) {
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // check the remaining packages again in one minute
            this.workerThread.postDelayedTask(60000L);
        } else {
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void persistAsync() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        CachedExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                InstallTracker.this.persist();
            }
        });
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the whole map as one JSON string under STORAGE_KEY in MMKV, replacing the previous
     * value; it is called only through persistAsync.
     */
    private void persist() {
        long timestamp;
        timestamp = System.currentTimeMillis();
        this.storage.encode(STORAGE_KEY, GsonUtils.toJson(this.records));
        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1663733998120L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
