/*
 * Runs app downloads through the system DownloadManager as a process-wide singleton, hands each
 * finished file to the installer and, for downloads marked persistent, opens the package once a
 * matching package broadcast arrives. download starts a worker thread that enqueues the request
 * and records the caller's key against the download id, and the two receivers registered in the
 * constructor consume those records. The key collections are shared between that worker thread and
 * the receivers, hence the synchronized and concurrent types. Once both key lists are empty the
 * receivers are unregistered and the singleton is cleared, so the next getInstance builds and
 * registers afresh.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.IConstants;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AppDownloader {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; reset
     * sets it back to null.
     */
    private static volatile AppDownloader instance;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;
    private DownloadManager downloadManager;
    private Context context;
    /**
     * Keys of downloads that were enqueued but not yet reported finished.
     */
    private List<String> keys;
    /**
     * Keys to launch once their package arrives; the package receiver matches them against package
     * names, and they outlive the download itself.
     */
    private List<String> persistentKeys;
    /**
     * Maps a DownloadManager id back to the caller's key so the completion receiver can drop the
     * right entry.
     */
    private ConcurrentHashMap<Long, String> idToKey;

    private AppDownloader(Context context) {
        // Keeping the application context means the receivers and the singleton do not hold on to
        // an Activity.
        this.context = context.getApplicationContext();
        keys = Collections.synchronizedList(new ArrayList<>());
        persistentKeys = Collections.synchronizedList(new ArrayList<>());
        idToKey = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * The context is used only when an instance is built; later calls return the existing one and
     * ignore their argument.
     */
    public static AppDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDownloader.class) {
                if (instance == null) {
                    instance = new AppDownloader(context);
                }
            }
        }
        return instance;

    }

    private void registerReceivers() {
        // Reacts to package broadcasts for packages whose download was marked persistent
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                // Only the decoded action is handled, and the package name is taken from the
                // intent's data URI.
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (persistentKeys.contains(packageName)) {
                        AppUtils2.startLaunchActivity(context, packageName);
                        // Removing the key after the launch means a repeat broadcast for the same
                        // package does nothing.
                        persistentKeys.remove(packageName);
                        releaseIfUnused();
                    }
                }
            }
        };

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, packageFilter);

        // Hands a finished download's file to the installer and forgets its key
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing id extra yields -1, which no download has, so the query finds no
                    // row and no file is opened.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    String apkPath = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor downloadCursor = null;
                    try {
                        downloadCursor = downloadManager.query(query);
                        if (downloadCursor.moveToFirst()) {
                            // Up to API 23 the path is read straight from a column; on later
                            // versions a URI string is read and its path taken.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                apkPath = downloadCursor.getString(
                                        downloadCursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                );
                            } else {
                                String localFileUri = downloadCursor.getString(
                                        downloadCursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                );
                                if (localFileUri != null) {
                                    apkPath = Uri.parse(localFileUri).getPath();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A failed query is only logged and leaves apkPath null, so the key below
                        // is still removed.
                        ex.printStackTrace();
                    } finally {
                        if (downloadCursor != null) {
                            downloadCursor.close();
                        }
                    }

                    if (apkPath != null) {
                        AppUtils2.openFile(AppDownloader.this.context, new File(apkPath));
                    }

                    // The id entry itself stays in the map until reset clears it; an id enqueued
                    // without a key gives null here, and removing null from the list removes
                    // nothing.
                    String key = idToKey.get(downloadId);
                    keys.remove(key);
                    // This may unregister this very receiver and drop the singleton.
                    releaseIfUnused();
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));

    }

    /**
     * Returns at once; enqueueing runs on a new thread, and a failure is reported only as a toast.
     */
    public void download(final String title, final String url, final String key, final boolean persistent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(title, url, key, persistent);
            }
        }).start();
    }

    private void enqueueDownload(String title, String url, String key, boolean persistent) {
        // The manager is fetched lazily on the first download and reused afterwards, including by
        // the completion receiver.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName = title;
            // A null title falls back to the current millisecond time as text.
            if (fileName == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            // The decoded suffix is added only when missing, so a title that already ends with it
            // is not doubled.
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(IConstants.Directory.DOWNLOADS, fileName);
            request.setDescription((title != null ? title : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long id = downloadManager.enqueue(request);

            // Downloads with a null or empty key are enqueued but not tracked, so they do not keep
            // the receivers registered, though their completion still opens the file.
            if (!TextUtils.isEmpty(key)) {
                idToKey.put(id, key);
                keys.add(key);
                if (persistent) {
                    persistentKeys.add(key);
                }
            }
        } catch (Exception e) {
            // The catch runs on the worker thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeToast(context, title + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void releaseIfUnused() {
        // Both lists must be empty, because a persistent key keeps the package receiver needed
        // after its download has finished.
        if (keys.isEmpty() && persistentKeys.isEmpty()) {
            reset();
        }
    }

    private void reset() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        keys.clear();
        persistentKeys.clear();
        idToKey.clear();
        // Clearing instance last lets the next getInstance create and register a fresh downloader.
        instance = null;
    }

    /**
     * Tears down regardless of pending keys, so downloads still in progress are no longer tracked.
     */
    public static void release() {
        if (instance != null) {
            instance.reset();
        }
    }

}
