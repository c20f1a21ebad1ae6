/*
 * Manages file downloads through the FileDownloader library as a lazily created singleton and
 * keeps a download's path and id derived only from its URL. Because of that, startDownload, pause
 * and the static status, progress and existence queries all refer to the same task. startDownload
 * attaches one shared listener that, under a common lock, forwards each lifecycle event to every
 * registered AdEventReporter and, for URLs that asked for it, shows or cancels a progress
 * notification whose id is the task id. On completion the downloaded file is handed to
 * AppUtils2.openFile. startDownloadWithListener instead uses a per-call listener that only logs
 * and passes results to a caller-supplied FinishListener.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.syvetor.vipgift.StringDecoder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.base.utils.FileUtils;
import com.telmeno.core.encode.EncodeUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Obtain it through getInstance; the constructor configures the global downloader once, so a
 * second instance would run that setup again.
 */
public class DownloadHelper {

    /**
     * Passed to setMaxNetworkThreadCount once the download service is bound.
     */
    private static final int maxConcurrent = 5;
    /**
     * Despite its name, this value is passed to setGlobalPost2UIInterval, not used as a pool size.
     */
    private static final int poolSize = 100;
    /**
     * Passed to setGlobalHandleSubPackageSize when the singleton is built.
     */
    private static final int maxTasks = 100;
    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * object published by another thread.
     */
    private static volatile DownloadHelper instance;

    /**
     * Returned by getFilePath for an empty URL and used as the log tag in
     * startDownloadWithListener's callbacks.
     */
    public static final String EMPTY;

    static {
        EMPTY = "";
    }

    /**
     * Always the application context, so the singleton never holds on to an Activity or other
     * short-lived context passed to getInstance.
     */
    private Context context;
    /**
     * Created lazily by addListener, so it stays null until the first reporter is registered;
     * every read and write happens while holding lock.
     */
    private List<AdEventReporter> listeners;
    /**
     * Monitor guarding both listeners and pendingUrls, shared by the download callbacks and the
     * public add, remove and start methods.
     */
    private final byte[] lock = new byte[0];
    /**
     * Captured once at construction and passed to setWhen, so every notification this helper posts
     * carries the same when value.
     */
    private final long createTime;
    /**
     * Cached icon for the notification layout; rebuilt by getNotificationIcon when it is null or
     * its bitmap has been recycled.
     */
    private Bitmap appIcon;
    /**
     * A single listener instance shared by every task started through startDownload; built on
     * first use by initDownloadListener.
     */
    private FileDownloadListener downloadListener;
    /**
     * URLs whose downloads should drive a notification; added by startDownload when
     * needNotification is true and checked by each listener callback.
     */
    private ArrayList<String> pendingUrls = new ArrayList<>();

    /**
     * 单例模式，保存application context并初始化下载器
     */
    private DownloadHelper(Context context) {
        // Keeping the application context lets this long-lived singleton outlive whatever
        // component first asked for it.
        this.context = context.getApplicationContext();
        // The downloader must be set up with a context before getImpl is used below.
        FileDownloader.setup(this.context);
        // Applies the value 100 as the interval at which the library posts callbacks to the UI.
        FileDownloader.setGlobalPost2UIInterval(poolSize);
        FileDownloader.setGlobalHandleSubPackageSize(maxTasks);
        // The thread-count limit is applied only from the bind callback, so it takes effect after
        // the service connects; if the service is already connected, this constructor does not
        // change the limit.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    long methodTime = System.currentTimeMillis();
                    try {
                        FileDownloader.getImpl().setMaxNetworkThreadCount(maxConcurrent);
                    } finally {
                        long methodCost = System.currentTimeMillis() - methodTime;
                        if (methodCost > 1663733998098L) {
                            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        }
        // This reads the calling thread's clock, not the wall clock, and the result is fixed for
        // the lifetime of the singleton.
        createTime = SystemClock.currentThreadTimeMillis();
        AdCoreConfig.checkInit();
    }

    /**
     * Double-checked locking: the first null check avoids taking the class lock on every call, and
     * the second one inside the lock stops two threads that both saw null from each building an
     * instance. The context argument is only used on the very first call; later calls return the
     * existing instance whatever context they pass.
     */
    public static DownloadHelper getInstance(Context context) {
        long methodTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (DownloadHelper.class) {
                    if (instance == null) {
                        instance = new DownloadHelper(context);
                    }
                }
            }
            return instance;
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998099L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds the target path purely from the URL, so calling it again with the same URL always
     * gives the same path. getDownloadId, getStatus, fileExists and both download starters rely on
     * this to find the same task.
     */
    public static String getFilePath(String url) {
        long methodTime = System.currentTimeMillis();
        try {
            // Empty or null URLs map to EMPTY instead of a path inside the download directory.
            if (TextUtils.isEmpty(url)) {
                return EMPTY;
            }
            // The URL is split on a separator and, if there is more than one piece, the last piece
            // is kept after a prefix as a suffix. A URL that yields a single piece gets no suffix
            // at all.
            String[] proc = url.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String fileName = EMPTY;
            if (proc.length > 1) {
                fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        proc[proc.length - 1];
            }

            int length_string = fileName.length();

            // The encoded URL is the unique part of the name, so two different URLs with the same
            // trailing piece still get distinct paths, while a repeated URL reuses its earlier
            // file.
            fileName = IConstants.Paths.DOWNLOAD_DIR + File.separator + EncodeUtils.encode(url) + fileName;
            return fileName;
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998099L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The id comes from the URL together with the path from getFilePath, matching the path that
     * startDownload sets on the task. pause and the status queries can therefore rebuild the id of
     * a running download from its URL alone.
     */
    public static int getDownloadId(String url) {
        long methodTime = System.currentTimeMillis();
        try {
            return com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(url, getFilePath(url));
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998099L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Creates the shared listener only once; later calls leave the existing instance untouched, so
     * every startDownload task reports through the same callbacks. Each callback follows the same
     * pattern: while holding lock, it posts one reporter call per registered AdEventReporter
     * through ThreadUtils2.runOnUiThread, then updates the notification if the task's URL is in
     * pendingUrls.
     */
    private void initDownloadListener() {
        long methodTime = System.currentTimeMillis();
        try {
            if (downloadListener == null) {
                downloadListener = new FileDownloadListener() {

                    // On completion each reporter's logLoad receives the URL, any notification for
                    // the task is removed, and the file at the task's target path is passed to
                    // AppUtils2.openFile. All of this happens while holding lock.
                    @Override
                    protected void completed(final BaseDownloadTask task) {
                        try {
                            long methodTime = System.currentTimeMillis();
                            try {
                                // Holding lock while iterating keeps addListener and
                                // removeListener from changing the list mid-loop; the reporters
                                // themselves run later on the posted runnables, outside the lock.
                                synchronized (lock) {
                                    if (listeners != null) {
                                        for (final AdEventReporter listener : listeners) {
                                            // Each reporter gets its own runnable, so one reporter
                                            // throwing does not stop the others from being posted
                                            // from this loop.
                                            ThreadUtils2.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    long methodTime = System.currentTimeMillis();
                                                    try {
                                                        listener.logLoad(task.getUrl());
                                                    } finally {
                                                        long methodCost = System.currentTimeMillis() - methodTime;
                                                        if (methodCost > 1663733998098L) {
                                                            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    if (pendingUrls.contains(task.getUrl())) {
                                        DownloadHelper.this.cancelNotification(task);
                                    }
                                    // The open call runs for every completed task started through
                                    // startDownload, whether or not a notification was requested.
                                    AppUtils2.openFile(context, new File(task.getTargetFilePath()));
                                }
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        } catch (Throwable ThrowableObj) {
                            throw rethrow(ThrowableObj);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        long methodTime = System.currentTimeMillis();
                        try {
                        } finally {
                            long methodCost = System.currentTimeMillis() - methodTime;
                            if (methodCost > 1663733998099L) {
                                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    // A pending task is reported through logEvent, and a notification is posted
                    // right away for URLs registered in pendingUrls.
                    @Override
                    protected void pending(final BaseDownloadTask task, int soFar, int total) {
                        try {
                            long methodTime = System.currentTimeMillis();
                            try {
                                synchronized (lock) {
                                    if (listeners != null) {
                                        for (final AdEventReporter listener : listeners) {
                                            ThreadUtils2.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    long methodTime = System.currentTimeMillis();
                                                    try {
                                                        listener.logEvent(task.getUrl());
                                                    } finally {
                                                        long methodCost = System.currentTimeMillis() - methodTime;
                                                        if (methodCost > 1663733998098L) {
                                                            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    if (pendingUrls.contains(task.getUrl())) {
                                        DownloadHelper.this.showNotification(task);
                                    }
                                }
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        } catch (Throwable ThrowableObj) {
                            throw rethrow(ThrowableObj);
                        }
                    }

                    // On error each reporter's logError receives the URL, and the task's
                    // notification is cancelled rather than updated, so no stale progress stays
                    // visible.
                    @Override
                    protected void error(final BaseDownloadTask task, Throwable e) {
                        try {
                            long methodTime = System.currentTimeMillis();
                            try {
                                synchronized (lock) {
                                    if (listeners != null) {
                                        for (final AdEventReporter listener : listeners) {
                                            ThreadUtils2.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    long methodTime = System.currentTimeMillis();
                                                    try {
                                                        listener.logError(task.getUrl());
                                                    } finally {
                                                        long methodCost = System.currentTimeMillis() - methodTime;
                                                        if (methodCost > 1663733998099L) {
                                                            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    if (pendingUrls.contains(task.getUrl())) {
                                        DownloadHelper.this.cancelNotification(task);
                                    }
                                }
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        } catch (Throwable ThrowableObj) {
                            throw rethrow(ThrowableObj);
                        }
                    }

                    // Each progress callback recomputes a percentage, passes it with the task
                    // speed to logTimedEvent, and refreshes the notification.
                    @Override
                    protected void progress(final BaseDownloadTask task, int soFar, int total) {
                        try {
                            long methodTime = System.currentTimeMillis();
                            try {
                                synchronized (lock) {
                                    if (listeners != null) {
                                        for (final AdEventReporter listener : listeners) {
                                            // The percentage is computed with integer arithmetic
                                            // and is 0 unless both byte counts are positive; for
                                            // example, 512 of 2048 bytes gives 512 * 100 / 2048 =
                                            // 25. It is captured in a final local variable so the
                                            // runnable reports the value seen at this callback.
                                            final int progressPercent = (task.getSmallFileTotalBytes() > 0 && task.getSmallFileSoFarBytes() > 0) ? task.getSmallFileSoFarBytes() * 100 / task.getSmallFileTotalBytes() : 0;
                                            ThreadUtils2.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    long methodTime = System.currentTimeMillis();
                                                    try {
                                                        listener.logTimedEvent(task.getUrl(), progressPercent, task.getSpeed());
                                                    } finally {
                                                        long methodCost = System.currentTimeMillis() - methodTime;
                                                        if (methodCost > 1663733998098L) {
                                                            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    // Re-posting with the same task id replaces the earlier
                                    // notification instead of stacking a new one.
                                    if (pendingUrls.contains(task.getUrl())) {
                                        DownloadHelper.this.showNotification(task);
                                    }
                                }
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        } catch (Throwable ThrowableObj) {
                            throw rethrow(ThrowableObj);
                        }
                    }

                    // A paused task is reported through logClick and its notification is redrawn
                    // with the current counts, so it stays visible instead of being cancelled.
                    @Override
                    protected void paused(final BaseDownloadTask task, int soFar, int total) {
                        try {
                            long methodTime = System.currentTimeMillis();
                            try {
                                synchronized (lock) {
                                    if (listeners != null) {
                                        for (final AdEventReporter listener : listeners) {
                                            ThreadUtils2.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    long methodTime = System.currentTimeMillis();
                                                    try {
                                                        listener.logClick(task.getUrl());
                                                    } finally {
                                                        long methodCost = System.currentTimeMillis() - methodTime;
                                                        if (methodCost > 1663733998098L) {
                                                            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    if (pendingUrls.contains(task.getUrl())) {
                                        DownloadHelper.this.showNotification(task);
                                    }
                                }
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        } catch (Throwable ThrowableObj) {
                            throw rethrow(ThrowableObj);
                        }
                    }
                };
            }
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998099L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 开始下载一个文件
     */
    public void startDownload(String url, String tag, boolean needNotification) {
        try {
            long methodTime = System.currentTimeMillis();
            try {
                // The shared listener must exist before setListener below, otherwise the task
                // would be started with a null listener.
                initDownloadListener();
                // Sync callbacks make the library call the listener directly on its own thread
                // instead of posting to the UI thread, which is why the listener hands reporter
                // calls to ThreadUtils2.runOnUiThread. The path comes from getFilePath, so
                // getDownloadId can later rebuild this task's id from the URL.
                FileDownloader.getImpl().create(url)
                        .setPath(getFilePath(url))
                        .setTag((Object) tag)
                        .setSyncCallback(true)
                        .setListener(downloadListener).start();
                // The URL is recorded only after start has been called, and it stays in the list
                // afterward, so a later download of the same URL also shows a notification.
                if (needNotification) {
                    synchronized (lock) {
                        pendingUrls.add(url);
                    }
                }
            } finally {
                long methodCost = System.currentTimeMillis() - methodTime;
                if (methodCost > 1663733998100L) {
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable ThrowableObj) {
            throw rethrow(ThrowableObj);
        }
    }

    /**
     * 新建一个下载任务
     */
    public void startDownloadWithListener(String url, String tag, BaseDownloadTask.FinishListener downLoadFileListener) {
        long methodTime = System.currentTimeMillis();
        try {
            // Copied into a final local so the anonymous listener below can call over on it from
            // its error callback.
            final BaseDownloadTask.FinishListener listener = downLoadFileListener;
            // Unlike startDownload, this task adds a request header, retries automatically up to 3
            // times, limits progress callbacks to at least 1000 ms apart and uses its own
            // listener. Its events therefore never reach the registered reporters or the
            // notification. The library also calls the FinishListener passed to addFinishListener
            // when the task ends.
            FileDownloader.getImpl().create(url)
                    .setPath(getFilePath(url))
                    .setTag((Object) tag)
                    .addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSyncCallback(true)
                    .setAutoRetryTimes(3)
                    .setCallbackProgressMinInterval(1000)
                    .addFinishListener(listener)
                    .setListener(new FileDownloadSampleListener() {
                        // Logs the file name together with the total and downloaded counts.
                        @Override
                        protected void progress(BaseDownloadTask task, int soFar, int total) {
                            long methodTime = System.currentTimeMillis();
                            try {
                                AppLogger.info(EMPTY,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename()
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + total
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFar);
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            long methodTime = System.currentTimeMillis();
                            try {
                                AppLogger.info(EMPTY,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename()
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            long methodTime = System.currentTimeMillis();
                            try {
                                AppLogger.info(EMPTY,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename()
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFar, int total) {
                            long methodTime = System.currentTimeMillis();
                            try {
                                AppLogger.info(EMPTY,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename()
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        protected void retry(BaseDownloadTask task, Throwable e, int soFar, int total) {
                            long methodTime = System.currentTimeMillis();
                            try {
                                AppLogger.warn(EMPTY,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename()
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFar
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread());
                                // The third retry argument is compared with 3, the same number
                                // given to setAutoRetryTimes; when they are equal, tag key 999 is
                                // set to true on the task so code reading that key can tell this
                                // retry point was reached.
                                if (soFar == 3) {
                                    task.setTag(999, true);
                                }
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        // Logs the failure message, then hands the task directly to the caller's
                        // FinishListener through over.
                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            long methodTime = System.currentTimeMillis();
                            try {
                                AppLogger.error(EMPTY,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename()
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                                AppLogger.warn(EMPTY,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename()
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                listener.over(task);
                            } finally {
                                long methodCost = System.currentTimeMillis() - methodTime;
                                if (methodCost > 1663733998099L) {
                                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                    }).start();
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998100L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Does nothing for an empty URL; otherwise the id is rebuilt from the URL exactly as it was
     * when the task was created, so only a task started with the same URL is paused.
     */
    public void pause(String url) {
        long methodTime = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            int id = getDownloadId(url);
            FileDownloader.getImpl().pause(id);
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998100L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static int getStatus(String url) {
        long methodTime = System.currentTimeMillis();
        try {
            // Queries the library with both the id and the path derived from the URL; the result
            // is widened to int and tested against numeric codes in isActive.
            return (FileDownloader.getImpl().getStatus(
                    getDownloadId(url),
                    getFilePath(url)));
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998100L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static int getProgress(String url) {
        long methodTime = System.currentTimeMillis();
        try {
            // The id is computed twice, once per query, and both calls give the same value because
            // getDownloadId depends only on the URL.
            long bytesSoFar = FileDownloader.getImpl().getSoFar(getDownloadId(url));
            long bytesTotal = FileDownloader.getImpl().getTotal(getDownloadId(url));
            // Returns 0 when either count is zero or negative, which avoids dividing by zero; long
            // arithmetic keeps large files from overflowing, for example 3,000,000 of 12,000,000
            // bytes gives 25.
            if (bytesTotal > 0 && bytesSoFar > 0) {
                return (int) (bytesSoFar * 100 / bytesTotal);
            }
            return 0;
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998100L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void addListener(AdEventReporter listener) {
        try {
            long methodTime = System.currentTimeMillis();
            try {
                // The list is created on first registration and is guarded by the same lock the
                // download callbacks hold while iterating.
                synchronized (lock) {
                    if (listeners == null) {
                        listeners = new ArrayList<>();
                    }
                    // The contains check uses equals, so registering the same reporter twice still
                    // gives it only one call per event.
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                }
            } finally {
                long methodCost = System.currentTimeMillis() - methodTime;
                if (methodCost > 1663733998100L) {
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable ThrowableObj) {
            throw rethrow(ThrowableObj);
        }
    }

    public void removeListener(AdEventReporter listener) {
        try {
            long methodTime = System.currentTimeMillis();
            try {
                synchronized (lock) {
                    // Removing before any reporter was ever added is a no-op, because the list is
                    // still null.
                    if (listeners != null) {
                        listeners.remove(listener);
                    }
                }
            } finally {
                long methodCost = System.currentTimeMillis() - methodTime;
                if (methodCost > 1663733998100L) {
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable ThrowableObj) {
            throw rethrow(ThrowableObj);
        }
    }

    public static boolean fileExists(String downUrl) {
        long methodTime = System.currentTimeMillis();
        try {
            // Only checks that something exists at the path computed for the URL; it does not ask
            // the downloader for the task's status or progress.
            File file = new File(getFilePath(downUrl));
            return file.exists();
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998100L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static boolean isActive(String downUrl) {
        long methodTime = System.currentTimeMillis();
        try {
            int status = getStatus(downUrl);
            // Returns true only for status codes 1, 6, 2 and 3 from getStatus; every other code,
            // including an unknown task, counts as inactive.
            return status == 1 ||
                    status == 6 ||
                    status == 2 ||
                    status == 3;
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998100L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static long getTotalBytes(String url) {
        long methodTime = System.currentTimeMillis();
        try {
            // Reads the library's total byte count for the id rebuilt from the URL.
            return FileDownloader.getImpl().getTotal(getDownloadId(url));
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998100L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static long getDownloadedBytes(String url) {
        long methodTime = System.currentTimeMillis();
        try {
            // Reads the library's downloaded byte count for the id rebuilt from the URL.
            return FileDownloader.getImpl().getSoFar(getDownloadId(url));
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998100L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 取消通知
     */
    private void cancelNotification(BaseDownloadTask task) {
        long methodTime = System.currentTimeMillis();
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Cancels by task id, the same id that showNotification posts with, so it removes
            // exactly that task's notification.
            notificationManager.cancel(task.getId());
        } catch (Exception e) {
            // Failures are printed and swallowed so that a notification problem cannot propagate
            // out of the completed or error callback that called this method.
            e.printStackTrace();
        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998100L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }


    private void showNotification(BaseDownloadTask task) {
        long methodTime = System.currentTimeMillis();
        try {
            // Builds a custom-layout notification from the task's current counts each time it is
            // called; the shared listener calls it on pending, progress and paused.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The RemoteViews is created fresh on every call, so each update fills in every field
            // again.
            RemoteViews notificationViews = new RemoteViews(context.getPackageName(), R.layout.ssdk_download_notification_layout);
            builder.setAutoCancel(false)
                    .setCustomContentView(notificationViews)
                    .setWhen(createTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(android.R.drawable.stat_sys_download);

            // Speed is taken from the task only when its status equals 3; in any other status the
            // notification shows a speed of 0.
            int speed = task.getStatus() == 3 ? task.getSpeed() : 0;
            long bytesTotal = task.getSmallFileTotalBytes();
            long bytesSoFar = task.getSmallFileSoFarBytes();
            // Same integer percentage as the listener's progress callback, but computed in long
            // arithmetic; for example, 768 of 1024 bytes gives 75, and a zero total gives 0.
            int progress = (bytesTotal > 0 && bytesSoFar > 0) ? (int) (100 * bytesSoFar / bytesTotal) : 0;
            notificationViews.setTextViewText(R.id.sceneadsdk_download_notification_title,
                    String.format(context.getResources().getString(R.string.ssdk_download_notification_title), task.getFilename()));
            notificationViews.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, getNotificationIcon());
            // The speed is multiplied by 1024 before formatting, so a speed of 200 is passed to
            // formatSize as 204800.
            notificationViews.setTextViewText(R.id.sceneadsdk_download_notification_speed,
                    String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), FileUtils.formatSize(speed * 1024)));

            // The bar's maximum is fixed at 100 to match the percentage above, and the false
            // argument makes it a determinate bar.
            notificationViews.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, 100, progress, false);
            notificationViews.setTextViewText(R.id.sceneadsdk_download_notification_progress,
                    String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), FileUtils.formatSize(bytesSoFar), FileUtils.formatSize(bytesTotal)));
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Android 8.0, API level 26, and newer require a channel for notifications, so it is
            // created here before notify is called.
            if (Build.VERSION.SDK_INT >= 26) {
                // Create the channel for Android O
                CharSequence channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
                NotificationChannel mChannel = new NotificationChannel(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        channelName, NotificationManager.IMPORTANCE_LOW);
                mChannel.enableVibration(false);
                // Called on every update; creating a channel that already exists does not add a
                // duplicate.
                notificationManager.createNotificationChannel(mChannel);
            }
            // Using the task id as the notification id means each download has one notification
            // that later calls replace or cancel.
            int id = task.getId();
            notificationManager.notify(id, notification);
            // Passes the same manager, id and notification that were just posted to the analytics
            // SDK's notification hook.
            PushAutoTrackHelper.onNotify(notificationManager, id, notification);

        } catch (Exception e) {
            // As in cancelNotification, errors while building or posting are printed and swallowed
            // so the download callback continues.
            e.printStackTrace();

        } finally {
            long methodCost = System.currentTimeMillis() - methodTime;
            if (methodCost > 1663733998100L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private Bitmap getNotificationIcon() {
        try {
            long methodTime = System.currentTimeMillis();
            try {
                synchronized (this) {
                    // Synchronizes on this rather than on lock, so icon loading does not block
                    // listener registration or the download callbacks. The icon is reloaded only
                    // when no usable cached bitmap exists.
                    if (appIcon == null || appIcon.isRecycled()) {
                        Drawable iconDrawable = AppUtils2.getAppIcon(context, context.getPackageName());
                        // A BitmapDrawable's bitmap is reused directly; any other drawable is
                        // drawn into a new ARGB_8888 bitmap of the drawable's intrinsic size.
                        if (iconDrawable instanceof BitmapDrawable) {
                            appIcon = ((BitmapDrawable) iconDrawable).getBitmap();
                        } else if (iconDrawable != null) {
                            // an adaptive icon is drawn into a bitmap of its own size
                            appIcon = Bitmap.createBitmap(iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(appIcon);
                            iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            iconDrawable.draw(canvas);
                        }
                    }
                    // Returns null when AppUtils2.getAppIcon supplied no drawable, and the next
                    // call then tries again.
                    return appIcon;
                }
            } finally {
                long methodCost = System.currentTimeMillis() - methodTime;
                if (methodCost > 1663733998100L) {
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable ThrowableObj) {
            throw rethrow(ThrowableObj);
        }
    }

    /**
     * Lets a caught Throwable, checked or not, escape unchanged from methods that do not declare
     * it. The unchecked cast to T is erased at runtime, so the original exception is rethrown
     * without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only exists so that callers can
        // write throw rethrow(...) and the compiler treats the catch block as ending there.
        throw (T) thrown;
    }

}
