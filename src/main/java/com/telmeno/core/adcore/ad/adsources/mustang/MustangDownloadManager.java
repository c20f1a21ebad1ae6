/*
 * Tracks APK downloads started from ad plans or plain calls, keyed by download URL, and decides
 * what happens to each one: an installed app is launched, a finished file is opened, or
 * DownloadHelper is asked to fetch it. handleDownload records a MustangDownloadBean through
 * addTask, then attaches a DownloadHelper listener and a broadcast receiver once. DownloadHelper
 * callbacks look the bean up by the same key to refresh or cancel a progress notification and to
 * send ad events through AdReporter. Notifications appear only for keys added with the notify
 * flag, and their button sends a broadcast back here that pauses or restarts the download. The
 * downloadBeans map is both the shared registry and the lock guarding autoInstallPackages.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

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
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdEventReporter;
import unnamed.DownloadQueue;
import unnamed.DownloadHelper;
import unnamed.AdReporter;
import unnamed.NumberUtils;
import unnamed.AppUtils2;
import unnamed.AppLogger;
import unnamed.ToastUtils2;

public class MustangDownloadManager {

    private static volatile MustangDownloadManager instance;

    /**
     * Double-checked locking over the volatile field creates one instance per process. Only the
     * first caller's context is used, and it is reduced to the application context so the
     * singleton does not keep an Activity alive.
     */
    public static MustangDownloadManager getInstance(Context context){
        long l = System.currentTimeMillis();
        if (instance == null){
            synchronized (MustangDownloadManager.class){
                if (instance == null){

                    instance = new MustangDownloadManager(context);
                }
            }
        }

        long cost = System.currentTimeMillis() - l;
        if(cost > 1663733998093L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Application context taken from the first getInstance caller. It is used for notifications,
     * the receiver, package checks and DownloadHelper.
     */
    private final Context appContext;

    /**
     * Holds the download keys of tasks added with the notify flag; showNotification does nothing
     * for any other key. It is a plain HashSet, so it is read and written only while the
     * downloadBeans lock is held.
     */
    private Set<String> autoInstallPackages = new HashSet<>();
    /**
     * Registry of tasks keyed by download URL; a listener callback finds a bean only when the
     * filePath it receives equals that key. Being a ConcurrentHashMap lets the callbacks and
     * cancelByPackage read and remove entries without the lock, while addTask and showNotification
     * also synchronize on it.
     */
    private final Map<String, MustangDownloadBean> downloadBeans = new ConcurrentHashMap<>();

    private MustangDownloadManager(Context context){
        this.appContext = context.getApplicationContext();
    }

    /**
     * Receives callbacks from DownloadHelper once registerListeners has attached it. Apart from
     * the notification show or cancel done first, each callback does nothing for keys with no
     * bean.
     */
    private AdEventReporter downloadListener = new AdEventReporter() {
        @Override
        public void logEvent(String filePath) {
            long  l = System.currentTimeMillis();
            // Shows the notification, calls the update hook and reports an exposure for ad-driven
            // tasks. Tasks started through download() carry no AdPlanDto, so they report nothing
            // here.
            showNotification(filePath);
            MustangDownloadBean bean = downloadBeans.get(filePath);
            if (bean != null){
                onDownloadUpdated(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null){
                    AdReporter.reportAdExposure(adPlanDto.getStatisticsAdBean());
                }
            }
            long logEventCost = System.currentTimeMillis() - l;
            if(logEventCost > 1663733998093L){
                System.out.println(logEventCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void logTimedEvent(String filePath, int percent, long millis) {
            long  l = System.currentTimeMillis();
            // Taking the map lock makes reading and writing lastUpdateTime atomic with
            // showNotification. showNotification takes the same lock, which is reentrant for this
            // thread.
            synchronized (downloadBeans){
                MustangDownloadBean bean = downloadBeans.get(filePath);
                if (bean != null){
                    long now = System.currentTimeMillis();
                    // Limits redraws to at most one per second per task. With lastUpdateTime at
                    // 5000, a callback at 5800 is skipped and one at 6200 redraws and stores 6200.
                    // The percent and millis arguments are not read; showNotification gets
                    // progress from DownloadHelper itself.
                    if (now - bean.getLastUpdateTime() > 1000) {
                        showNotification(filePath);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
            long logTimedEventCost = System.currentTimeMillis() - l;
            if(logTimedEventCost > 1663733998093L){
                System.out.println(logTimedEventCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void logLoad(String filePath) {
            long  l = System.currentTimeMillis();
            // The notification is cancelled before the bean lookup, so it is removed even for keys
            // this class never added.
            cancelNotification(filePath);
            MustangDownloadBean bean = downloadBeans.get(filePath);
            if (bean != null){
                onDownloadUpdated(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                // The finished file is located again from the stored URL. Render and play events
                // are reported only if it exists as a regular file; otherwise the method returns
                // without them.
                File file = new File(DownloadHelper.getFilePath(bean.getDownloadUrl()));
                if (appContext != null && file.exists() && file.isFile()) {
                    onStateChanged(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());

                    AdPlanDto adPlanDto = bean.getAdPlanDto();
                    if (adPlanDto != null) {
                        AdReporter.reportAdRender(adPlanDto.getStatisticsAdBean());
                        AdReporter.reportAdPlay(adPlanDto.getStatisticsAdBean());
                    }
                }else{
                    long cost = System.currentTimeMillis() - l;
                    if(cost > 1663733998093L){
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            long logLoadCost = System.currentTimeMillis() - l;
            if(logLoadCost > 1663733998093L){
                System.out.println(logLoadCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void logError(String filePath) {
            long  l = System.currentTimeMillis();
            // On failure the notification is cleared and only the update hook is called; no
            // AdReporter event is sent.
            cancelNotification(filePath);

            MustangDownloadBean bean = downloadBeans.get(filePath);
            if (bean != null){
                onDownloadUpdated(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }

            long logLoadCost = System.currentTimeMillis() - l;
            if(logLoadCost > 1663733998093L){
                System.out.println(logLoadCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void logClick(String filePath) {
            long l = System.currentTimeMillis();
            // Refreshes the notification and calls the update hook, sending no ad event.
            showNotification(filePath);
            MustangDownloadBean bean = downloadBeans.get(filePath);
            if (bean != null){
                onDownloadUpdated(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
            long logClickCost = System.currentTimeMillis() - l;
            if(logClickCost > 1663733998093L){
                System.out.println(logClickCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
    /**
     * Set after the first registration so the listener and receiver are attached only once per
     * instance.
     */
    private volatile boolean registered;
    /**
     * Fixed at construction and passed to setWhen, so every notification shows the manager's
     * creation time rather than the start of its own download.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Broadcast action shared by createPendingIntent and the receiver's IntentFilter; extraKey
     * below names the extra that carries the download key.
     */
    private static final String notificationAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds and posts the progress notification for a notify-flagged task. The notification id is
     * DownloadHelper's download id, so later calls replace the same entry and cancelNotification
     * removes it. Any exception is printed and swallowed, so a notification failure never stops
     * the download callback that triggered it.
     */
    private void showNotification(String filePath){
        long l = System.currentTimeMillis();
        synchronized (downloadBeans){
            if(autoInstallPackages.contains(filePath)){
                MustangDownloadBean bean = downloadBeans.get(filePath);
                if(bean != null){
                    try {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);
                        builder.setAutoCancel(false)
                                .setCustomContentView(remoteViews)
                                .setWhen(startTime)
                                .setOngoing(false)
                                .setAutoCancel(true)
                                .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .setSmallIcon(android.R.drawable.stat_sys_download);

                        remoteViews.setTextViewText(R.id.download_name, bean.getAppName());
                        // Sizes and progress are read from DownloadHelper at drawing time, not
                        // taken from callback arguments.
                        long totalSize = DownloadHelper.getTotalBytes(filePath);
                        long downloadedSize = DownloadHelper.getDownloadedBytes(filePath);
                        String downloadSizeInfo = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatSize(downloadedSize, 1), NumberUtils.formatSize(totalSize, 1));
                        remoteViews.setTextViewText(R.id.download_size_info, downloadSizeInfo);
                        int percent = DownloadHelper.getProgress(filePath);
                        // The bar runs from 0 to 100, so percent is expected in that range; false
                        // keeps the bar determinate.
                        remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, percent, false);
                        String pauseBtn = StringDecoder.decode(new byte[]{}, new byte[]{});

                        String downloadState = StringDecoder.decode(new byte[]{}, new byte[]{});

                        // Status -2 switches the button label and state text to the alternate
                        // pair. The receiver uses the same status to restart the task instead of
                        // pausing it.
                        if (DownloadHelper.getStatus(filePath) == -2) {
                            pauseBtn = StringDecoder.decode(new byte[]{}, new byte[]{});
                            downloadState = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        remoteViews.setTextViewText(R.id.download_state, downloadState);
                        remoteViews.setTextViewText(R.id.pause_btn, pauseBtn);
                        remoteViews.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(filePath));

                        Notification notification = builder.build();

                        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Notification channels exist only from Android 8.0. Creating a channel
                        // that already exists keeps the importance it was first given, so
                        // repeating the call on every redraw changes nothing. Low importance with
                        // vibration off keeps frequent updates silent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_LOW);
                            channel.enableVibration(false);
                            notificationManager.createNotificationChannel(channel);
                        }
                        int downloadId = DownloadHelper.getDownloadId(filePath);
                        notificationManager.notify(downloadId,notification);
                        // Passes the posted notification to the analytics SDK's push tracking.
                        PushAutoTrackHelper.onNotify(notificationManager, downloadId, notification);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }
        long cost = System.currentTimeMillis() - l;
        if(cost > 1663733998093L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same DownloadHelper id as showNotification. Cancelling an id that has no
     * notification does nothing, and any error is printed rather than thrown.
     */
    private void cancelNotification(String filePath){
        long l = System.currentTimeMillis();
        try {
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int downloadId = DownloadHelper.getDownloadId(filePath);
            notificationManager.cancel(downloadId);
        }catch (Exception e){
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - l;
        if(cost > 1663733998093L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The intent is limited to this app's package and carries the package name as a category,
     * matching the filter built in registerListeners. The download key goes in the extra so the
     * receiver knows which task to act on.
     */
    private PendingIntent createPendingIntent(String filePath){
        long l = System.currentTimeMillis();
        Intent pauseIntent = new Intent();
        pauseIntent.putExtra(extraKey, filePath);
        pauseIntent.setAction(notificationAction);
        pauseIntent.addCategory(appContext.getPackageName());
        pauseIntent.setPackage(appContext.getPackageName());
        int id = DownloadHelper.getDownloadId(filePath);
        // The request code is the download id shifted right by two. For example, id 13 gives 3,
        // and ids 12 to 15 all give 3.
        int requestCode = id >> 2;
        // The tracking hooks around getBroadcast let the analytics SDK record this PendingIntent;
        // they receive the flags without FLAG_IMMUTABLE.
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, requestCode, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Apps targeting Android 12 must declare mutability for every PendingIntent, which
        // FLAG_IMMUTABLE does. FLAG_UPDATE_CURRENT replaces the extras when a matching
        // PendingIntent already exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, requestCode, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, appContext, requestCode, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        long cost = System.currentTimeMillis() - l;
        if(cost > 1663733998093L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingIntent;
    }

    /**
     * Handles the notification button and needs a non-empty key in the extra. If the task's status
     * is -2 it restarts the task through download; otherwise it pauses the task and redraws the
     * notification with the new status.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long l = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if(intent != null && intent.getAction() != null){
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String filePath = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(!TextUtils.isEmpty(filePath)){
                        boolean isfail = false;
                        if(DownloadHelper.getStatus(filePath) == -2){
                            isfail = true;
                        }
                        if(isfail){
                            download(filePath, null, null);
                        } else {
                            DownloadHelper.getInstance(context).pause(filePath);
                            showNotification(filePath);
                        }
                    }
                }
            }
            long onReceiveCost = System.currentTimeMillis() - l;
            if(onReceiveCost > 1663733998093L){
                System.out.println(onReceiveCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * Attaches the download listener and the notification receiver on first use;
     * AdCoreConfig.checkInit runs before the listener is added.
     */
    private void registerListeners(){
        long l = System.currentTimeMillis();
        if(!registered){
            AdCoreConfig.checkInit();
            DownloadHelper.getInstance(appContext).addListener(downloadListener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(notificationAction);
            intentFilter.addCategory(appContext.getPackageName());
            // From Android 13 the receiver can be registered as not exported, so only broadcasts
            // from this app reach it; older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(actionReceiver, intentFilter);
            }
            registered = true;
        }
        long cost = System.currentTimeMillis() - l;
        if(cost > 1663733998093L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Records a task only the first time its key is seen. A repeat call keeps the original bean
     * and notify flag and returns before DownloadQueue is reached. The queue receives the package
     * name, not the key, outside the lock.
     */
    private void addTask(String filePath, String appName, String pkgName, boolean autoInstall, AdPlanDto adPlanDto){
        long l = System.currentTimeMillis();
        synchronized (downloadBeans){
            if(!downloadBeans.containsKey(filePath)){
                downloadBeans.put(filePath, new MustangDownloadBean(filePath, appName, pkgName, adPlanDto));
                if(autoInstall){
                    autoInstallPackages.add(filePath);
                }
            }else {
                long cost = System.currentTimeMillis() - l;
                if(cost > 1663733998093L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        DownloadQueue.getInstance().add(pkgName);
        long cost = System.currentTimeMillis() - l;
        if(cost > 1663733998093L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain entry point without an ad plan. notify is false and there is no AdPlanDto, so these
     * tasks get no notification and no ad events; the first parameter is passed on as the app
     * name.
     */
    public void download(String downloadFileName,String downloadUrl,String pkgName){
        long l = System.currentTimeMillis();
        handleDownload(downloadUrl, downloadFileName, pkgName, false, null);
        long cost = System.currentTimeMillis() - l;
        if(cost > 1663733998093L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the URL, app name, package and notify flag from the plan's download info, so adPlanDto
     * and its download info must be non-null. The plan is stored in the bean so later callbacks
     * can report exposure, render and play events.
     */
    public void startDownload(AdPlanDto adPlanDto){
        long l = System.currentTimeMillis();
        CommonAdDownloadInfo info = adPlanDto.getCommonAdDownloadInfo();
        handleDownload(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify(), adPlanDto);
        long cost = System.currentTimeMillis() - l;
        if(cost > 1663733998093L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The task is recorded and listeners attached before any download starts, so DownloadHelper
     * callbacks already find the bean. Then exactly one path runs: an installed package is
     * launched, a missing file is downloaded with a toast, or an existing file is opened and a
     * play event is reported.
     */
    private void handleDownload(String downloadUrl, String appName, String pkgName, boolean notify, AdPlanDto adPlanDto){
        long l = System.currentTimeMillis();
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl);
        addTask(downloadUrl, appName, pkgName, notify, adPlanDto);
        registerListeners();

        //app is already installed so launch it
        if(AppUtils2.isPackageInstalled(appContext, pkgName)){
            AppUtils2.startLaunchActivity(appContext, pkgName);
            onDownloadUpdated(StringDecoder.decode(new byte[]{}, new byte[]{}), pkgName);
        }else {

            //apk file not downloaded yet
            if(!DownloadHelper.fileExists(downloadUrl)){
                DownloadHelper.getInstance(appContext).startDownload(downloadUrl, appName, false);
                ToastUtils2.makeToast(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            }else {
                //apk File  found
                File file = new File(DownloadHelper.getFilePath(downloadUrl));
                AppUtils2.openFile(appContext, file);
                onStateChanged(StringDecoder.decode(new byte[]{}, new byte[]{}), pkgName);
                if (adPlanDto != null) {
                    AdReporter.reportAdPlay(adPlanDto.getStatisticsAdBean());
                }
            }
        }
        long cost = System.currentTimeMillis() - l;
        if(cost > 1663733998093L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the first task whose bean has this package, reports a load event for its ad plan and
     * returns true. ConcurrentHashMap iteration allows removal during the loop. pkgName must be
     * non-null whenever any bean exists, because equals is called on it. With no match, only the
     * state hook runs and false is returned.
     */
    public boolean cancelByPackage(String pkgName) {
        long l = System.currentTimeMillis();
        for (String filePath : downloadBeans.keySet()) {
            MustangDownloadBean bean = downloadBeans.get(filePath);
            if (bean != null && pkgName.equals(bean.getPackageName())) {
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    AdReporter.reportAdLoad(adPlanDto.getStatisticsAdBean());
                }
                downloadBeans.remove(filePath);
                long cost = System.currentTimeMillis() - l;
                if (cost > 1663733998093L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        onStateChanged(StringDecoder.decode(new byte[]{}, new byte[]{}), pkgName);
        long cost = System.currentTimeMillis() - l;
        if (cost > 1663733998093L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * State hook called from logLoad, handleDownload and cancelByPackage; its body reads neither
     * argument.
     */
    public void onStateChanged(String state, String pkg) {
        long l = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - l;
        if (cost > 1663733998093L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Update hook called by the listener callbacks and by handleDownload for installed packages;
     * its body reads neither argument.
     */
    public void onDownloadUpdated(String state,String pkgName) {
        long l = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - l;
        if (cost > 1663733998093L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
