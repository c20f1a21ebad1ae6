/*
 * Tracks ad app downloads by URL, drives them through DownloadHelper, mirrors their progress in a
 * custom notification with a pause/resume button, and hands finished APK files to InstallManager.
 * startDownloadTask records a ZhikeDownloadBean in downloads, calls register() to attach
 * downloadListener and actionReceiver, and then launches the installed app, starts a download, or
 * opens an APK file that is already on disk. DownloadHelper calls downloadListener with a URL, and
 * the listener finds the bean, then refreshes or cancels that URL's notification. The notification
 * button sends a broadcast back to actionReceiver, which pauses the download or starts it again.
 * downloadBatch runs a separate chain that downloads filtered ads one after another and never adds
 * them to downloads.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.ZhikeAdInfo;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.common.ZhikeDownloadBean;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告下载管理类
 */
public class AdDownloadManager {
    /**
     * Singleton created lazily by getInstance; volatile so the double-checked locking there
     * publishes a fully built instance.
     */
    private static volatile AdDownloadManager instance;
    /**
     * Application context taken from the first getInstance call; later callers' contexts are
     * ignored.
     */
    private final Context appContext;
    /**
     * Set by register() after the listener and receiver are attached, so later start calls skip
     * attaching them again.
     */
    private volatile boolean registered;
    /**
     * URLs whose task was first added with notify set to true; showNotification returns early for
     * any URL not in here. addDownloadTask and showNotification both use it under the downloads
     * lock.
     */
    private Set<String> notifiedKeys = new HashSet<>();
    /**
     * Download URL to bean for each task added through addDownloadTask; a second add for the same
     * URL is ignored. It is also the lock object for notifiedKeys and for the throttle check in
     * logTimedEvent.
     */
    private final Map<String, ZhikeDownloadBean> downloads = new HashMap<>();
    /**
     * DownloadHelper callback attached once by register(); each method maps the URL back to its
     * bean and ignores bean-specific work for URLs it does not track.
     */
    private AdEventReporter downloadListener = new AdEventReporter() {

        @Override
        public void logEvent(String url) {
            long start = System.currentTimeMillis();
            // Refreshes the notification first; that call does nothing unless the URL was added
            // with notify set to true.
            showNotification(url);
            ZhikeDownloadBean downloadBean = downloads.get(url);
            if (downloadBean != null) {
                onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadBean.getPackageName());
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998094L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void logTimedEvent(String url, int retryTime, long soFarBytes) {
            long start = System.currentTimeMillis();
            // Throttles progress redraws to one a second per URL: last update at 10000 ms and a
            // callback at 10800 gives no redraw, a callback at 11200 redraws and stores 11200. The
            // lock is reentrant, so the nested showNotification lock is fine.
            synchronized (downloads) {
                ZhikeDownloadBean downloadBean = downloads.get(url);
                if (downloadBean != null) {
                    if (System.currentTimeMillis() - downloadBean.getLastUpdateTime() > 1000L) {
                        showNotification(url);
                        downloadBean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998094L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void logLoad(String url) {
            long start = System.currentTimeMillis();
            // The notification is removed before the bean lookup, so it also goes away for URLs
            // this class does not track.
            cancelNotification(url);
            ZhikeDownloadBean downloadBean = downloads.get(url);
            if (downloadBean != null) {
                onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadBean.getPackageName());
                // Passes the downloaded file's path and the package to InstallManager for later
                // install handling.
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                installAppData.setPackageName(downloadBean.getPackageName());
                installAppData.setFilePath(DownloadHelper.getFilePath(downloadBean.getDownloadUrl()));
                InstallManager.getInstance().processAdData(installAppData);
                File apkFile = new File(DownloadHelper.getFilePath(downloadBean.getDownloadUrl()));
                // onDownloadStart runs only when the file on that path exists and is a regular
                // file; otherwise the method returns with no further action.
                if (appContext != null && apkFile.exists() && apkFile.isFile()) {
                    onDownloadStart(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadBean.getPackageName());
                } else {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1663733998094L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998094L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void logError(String url) {
            long start = System.currentTimeMillis();
            // On error the notification is cancelled, not redrawn, and onDownloadEnd is called
            // only for tracked URLs.
            cancelNotification(url);
            ZhikeDownloadBean downloadBean = downloads.get(url);
            if (downloadBean != null) {
                onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadBean.getPackageName());
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998094L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void logClick(String url) {
            long start = System.currentTimeMillis();
            // Same steps as logEvent: redraw if notified, then onDownloadEnd if tracked.
            showNotification(url);
            ZhikeDownloadBean downloadBean = downloads.get(url);
            if (downloadBean != null) {
                onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadBean.getPackageName());
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998094L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * Set once when the manager is built and passed to setWhen, so every notification shows this
     * same time rather than its own download's start.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Handles clicks on the notification's button; register() makes it receive only the
     * notifyAction broadcast with the app's package as category.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long start = System.currentTimeMillis();
            // The analytics hook runs before the null checks, so it sees every delivered intent.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null || intent.getAction() == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1663733998094L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            String action = intent.getAction();
            // Only an action equal to this decoded constant is handled; any other action falls
            // through to the end.
            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                final String url = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean known;
                // The null check comes first because HashMap accepts a null key, and the
                // membership test is done under the same lock that addDownloadTask uses.
                synchronized (downloads) {
                    known = url != null && downloads.containsKey(url);
                }
                if (!TextUtils.isEmpty(url) && known) {
                    // With the status value -2, startDownload runs again; since the URL is already
                    // tracked, addDownloadTask adds nothing and the first notify flag stays.
                    // Otherwise the task is paused and the notification redrawn so its labels
                    // follow the new status.
                    if (DownloadHelper.getStatus(url) == -2) {
                        startDownload(url, null, null);
                    } else {
                        DownloadHelper downloadHelper = DownloadHelper.getInstance(context);
                        downloadHelper.pause(url);
                        showNotification(url);
                    }
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998094L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
    /**
     * Package name to ad plan; ConcurrentHashMap throws NullPointerException on a null key or
     * value.
     */
    private Map<String, AdPlanDto> adPlans = new ConcurrentHashMap<>();

    /**
     * notifyAction and extraKey are shared by createPendingIntent and register, so the broadcast
     * sent by the button matches the receiver's filter and carries the URL under the key the
     * receiver expects.
     */
    private static final String notifyAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Stores the application context so the singleton does not hold on to an Activity.
     */
    private AdDownloadManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking: the second null test inside the class lock stops two threads from
     * each building an instance.
     */
    public static AdDownloadManager getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null) {
                    instance = new AdDownloadManager(context);
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Builds or updates the download notification for one URL. All of it, including the system
     * notify call, runs under the downloads lock, so it cannot interleave with addDownloadTask or
     * the throttle check.
     */
    private void showNotification(String url) {
        long start = System.currentTimeMillis();
        synchronized (downloads) {
            if (!notifiedKeys.contains(url)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1663733998095L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            ZhikeDownloadBean downloadBean = downloads.get(url);
            if (downloadBean == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1663733998095L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The custom RemoteViews layout supplies every visible field; the builder only
                // adds icon, time and channel.
                RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);
                builder.setAutoCancel(false)
                        .setCustomContentView(remoteViews)
                        .setWhen(startTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setSmallIcon(android.R.drawable.stat_sys_download);
                remoteViews.setTextViewText(R.id.download_name, downloadBean.getAppName());
                // Byte counts come from DownloadHelper at call time, not from the bean, and are
                // formatted with a decoded pattern as downloaded size then total size.
                long total = DownloadHelper.getTotalBytes(url);
                long soFar = DownloadHelper.getDownloadedBytes(url);
                remoteViews.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatSize(soFar, 1), NumberUtils
                        .formatSize(total, 1)));
                int progress = DownloadHelper.getProgress(url);
                // The progress bar has a maximum of 100, so getProgress is drawn as a value out of
                // 100.
                remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);
                int status = DownloadHelper.getStatus(url);
                String btnTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                String statusTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Both labels start at their default decoded values and switch to the second pair
                // only for the status value -2, matching the resume branch in actionReceiver.
                if (status == -2) {
                    btnTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                    statusTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                remoteViews.setTextViewText(R.id.download_state, statusTitle);
                remoteViews.setTextViewText(R.id.pause_btn, btnTitle);
                // Button clicks go to actionReceiver through a broadcast that carries this URL.
                remoteViews.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(url));
                Notification notification = builder.build();
                NotificationManager manager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Android 8.0 and later require a channel; creating one that already exists with
                // the same id does nothing, so repeating it on every refresh is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    manager.createNotificationChannel(channel);
                }
                // The id comes from DownloadHelper for the URL, so each download updates its own
                // notification and cancelNotification finds the same one.
                final int notifyId = DownloadHelper.getDownloadId(url);
                manager.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(manager, notifyId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the notification by the same per-URL id that showNotification posts with; failures
     * are printed and swallowed.
     */
    private void cancelNotification(String url) {
        long start = System.currentTimeMillis();
        try {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final int notifyId = DownloadHelper.getDownloadId(url);
            manager.cancel(notifyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the broadcast that the notification button fires for one URL.
     */
    private PendingIntent createPendingIntent(String url) {
        long start = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.putExtra(extraKey, url);
        intent.setAction(notifyAction);
        // The package's own name is set as both category and target package, which the filter in
        // register() requires for the broadcast to match.
        intent.addCategory(appContext.getPackageName());
        intent.setPackage(appContext.getPackageName());
        // The download id shifted right by two becomes the request code, for example id 20 gives
        // 5.
        int requestCode = DownloadHelper.getDownloadId(url) >> 2;

        PushAutoTrackHelper.hookIntentGetBroadcast(appContext,
                requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, and
        // FLAG_IMMUTABLE is required on Android 12 and later.
        PendingIntent pi = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, appContext,
                requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pi;
    }

    /**
     * Attaches the download listener and the button receiver; after the first successful run it
     * does nothing.
     */
    private void register() {
        long start = System.currentTimeMillis();
        if (!registered) {
            DownloadHelper.getInstance(appContext).addListener(downloadListener);
            IntentFilter filter = new IntentFilter();
            filter.addAction(notifyAction);
            filter.addCategory(appContext.getPackageName());
            // From Android 13 the receiver must declare whether it is exported; not exported means
            // only broadcasts from within this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(actionReceiver, filter);
            }
            // Set only after both registrations, so an exception in either leaves it false.
            registered = true;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records a task only the first time its URL is seen; the notify flag of any later add for
     * that URL is ignored.
     */
    private void addDownloadTask(String url, String name, String pkg, boolean notify) {
        long start = System.currentTimeMillis();
        synchronized (downloads) {
            if (!downloads.containsKey(url)) {
                downloads.put(url, new ZhikeDownloadBean(url, name, pkg));
                if (notify) {
                    notifiedKeys.add(url);
                }
            } else {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1663733998095L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Runs outside the lock and only on the first add, so a package is passed to
        // AdPackageTracker once per new URL.
        AdPackageTracker.getInstance().add(pkg);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry without notifications: notify is always false here, and the name and package
     * are passed on in the order startDownloadTask expects.
     */
    public void startDownload(String url, String pkg, String name) {
        long start = System.currentTimeMillis();
        startDownloadTask(url, name, pkg, false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Main entry: records the task, makes sure callbacks are attached, then picks one of three
     * branches.
     */
    public void startDownloadTask(String url, String name, String pkg, boolean notify) {
        long start = System.currentTimeMillis();
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + pkg + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // The task is added before register() so that listener callbacks arriving after this point
        // can find the bean.
        addDownloadTask(url, name, pkg, notify);
        register();
        // An installed package is launched instead of downloaded, and onDownloadEnd is called for
        // it.
        if (AppUtils2.isPackageInstalled(appContext, pkg)) {
            AppUtils2.startLaunchActivity(appContext, pkg);
            onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), pkg);
        } else {
            // No file yet: DownloadHelper starts the download and a short toast is shown.
            if (!DownloadHelper.fileExists(url)) {
                DownloadHelper downloadHelper = DownloadHelper.getInstance(appContext);
                downloadHelper.startDownload(url, name, false);
                Toast toast = ToastUtils2.makeToast(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // A file already on disk is opened directly, and its path is passed to
                // InstallManager as in logLoad.
                File apkFile = new File(DownloadHelper.getFilePath(url));
                AppUtils2.openFile(appContext, apkFile);
                onDownloadStart(StringDecoder.decode(new byte[]{}, new byte[]{}), pkg);
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                installAppData.setPackageName(pkg);
                installAppData.setFilePath(DownloadHelper.getFilePath(url));
                InstallManager.getInstance().processAdData(installAppData);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Downloads up to maxCount ads one at a time; these URLs are never put in downloads, so no
     * notification or listener bookkeeping applies to them.
     */
    public void downloadBatch(List<ZhikeAdInfo> apps, int maxCount) {
        long start = System.currentTimeMillis();
        final List<ZhikeAdInfo> ads = new ArrayList<>();
        StringBuilder infos = new StringBuilder();
        StringBuilder downLogInfo = new StringBuilder();
        for (ZhikeAdInfo app : apps) {
            infos.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            infos.append(app.getPackageName());
            infos.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An app is kept only while fewer than maxCount are kept and its URL is untracked, its
            // package is not installed and no file exists. With maxCount 2 and apps A installed,
            // B, C, D, the list becomes B, C, and A and D are logged as skipped.
            if (ads.size() < maxCount && !downloads.containsKey(app.getDownloadUrl()) && !AppUtils2.isPackageInstalled(appContext, app.getPackageName())) {
                if (!DownloadHelper.fileExists(app.getDownloadUrl())) {
                    ads.add(app);
                    downLogInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    downLogInfo.append(app.getPackageName());
                    downLogInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    downLogInfo.append(app.getDownloadUrl());
                    downLogInfo.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }
            }
            // Reached by every app that was not kept, whichever test it failed.
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + app.getPackageName());
        }
        AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + infos.toString());
        // Nothing to download: log and return without creating a callback.
        if (ads.size() == 0) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998095L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + ads.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + downLogInfo.toString());
        // One listener instance drives the whole chain; its index points at the ad whose download
        // just ended, so downloads run in list order and never in parallel.
        final com.liulishuo.filedownloader.BaseDownloadTask.FinishListener callback = new com.liulishuo.filedownloader.BaseDownloadTask.FinishListener() {
            private int index = 0;

            @Override
            public void over(com.liulishuo.filedownloader.BaseDownloadTask task) {
                long overStart = System.currentTimeMillis();
                // Detaches itself and the task listener before anything else, so this task cannot
                // call back again and the next task gets this listener fresh.
                task.removeFinishListener(this);
                task.setListener((com.liulishuo.filedownloader.FileDownloadListener) null);
                // A tag under key 999 on the task selects the error log and the first report
                // event; without it the info log and the other event are used.
                if (task.getTag(999) != null) {
                    AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getPath());
                    ZhikeAdInfo app = ads.get(index);
                    reportAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), app);
                } else {
                    AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getPath());
                    ZhikeAdInfo app = ads.get(index);
                    reportAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), app);
                }
                // Moves to the next ad and starts it with this same listener; after the last ad
                // only a closing log line is written.
                index++;
                if (index < ads.size()) {
                    ZhikeAdInfo app = ads.get(index);
                    AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + app.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + app.getDownloadUrl());
                    reportAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), app);
                    DownloadHelper.getInstance(appContext).startDownloadWithListener(app.getDownloadUrl(), app.getPackageName(), this);
                } else {
                    AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long overCost = System.currentTimeMillis() - overStart;
                if (overCost > 1663733998094L) {
                    System.out.println(overCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Starts the first kept ad; the rest follow from the callback.
        ZhikeAdInfo app = ads.get(0);
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + app.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + app.getDownloadUrl());
        DownloadHelper.getInstance(appContext).startDownloadWithListener(app.getDownloadUrl(), app.getPackageName(), callback);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores or replaces the plan for a package; a null package or plan throws.
     */
    public void putAdPlan(String packge, AdPlanDto adPlanDto) {
        long start = System.currentTimeMillis();
        adPlans.put(packge, adPlanDto);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whether a plan is stored for the package, and calls onDownloadStart when it is.
     */
    public boolean hasAdPlan(String packge) {
        long start = System.currentTimeMillis();
        AdPlanDto adPlanDto = adPlans.get(packge);
        if (adPlanDto != null) {
            onDownloadStart(StringDecoder.decode(new byte[]{}, new byte[]{}), packge);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998095L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    public void onDownloadStart(String con, String packageName) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onDownloadEnd(String con, String packageName) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one ad event to AdEventTracker with the ad's id as a string, its source and type ids,
     * and a map holding the action and package name.
     */
    public void reportAdEvent(String action, ZhikeAdInfo ad) {
        long start = System.currentTimeMillis();
        // Any exception, including a null ad, is swallowed, so a failed report never stops the
        // downloadBatch chain that calls this.
        try {
            Map<String, Object> maps = new HashMap<>();
            maps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            maps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getPackageName());
            AdEventTracker.getInstance(appContext).reportAdLoad(String.valueOf(ad.getId()), ad.getAdSourceId(), ad.getTypeId(), maps);
        } catch (Exception e) {
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998095L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
