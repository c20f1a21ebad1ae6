/*
 * Keeps ad apps that finished downloading but are not installed, keyed by package name, and after
 * a server-configured delay opens the system installer for each one still pending. processAdData
 * registers an app and schedules its reminder, asking ConfigFetcher first while no config is
 * loaded. remind runs on the main thread and re-checks install state and the package file.
 * removeApp drops the pending entry and cancels its queued reminder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.installReminder.data.ConfigData;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.base.net.RequestListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 安装提醒：广告下载完成但还没安装的应用，按服务端配置的时间提醒用户安装（打开系统安装界面）；
 * 应用装上后（AppInstallReceiver）移除
 */
public class InstallManager {

    private static final String TAG = "InstallManager";

    private static volatile InstallManager instance;

    /** 包名 → 等待安装的应用 */
    private final Map<String, InstallAppData> pendingApps = new ConcurrentHashMap<>();

    /** 包名 → 提醒任务 */
    private final Map<String, Runnable> reminders = new ConcurrentHashMap<>();

    /**
     * Null until the first successful fetch, then reused for every later app.
     */
    private volatile ConfigData config;

    private InstallManager() {
    }

    public static InstallManager getInstance() {
        if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallManager();
                }
            }
        }
        return instance;
    }

    /**
     * 一个广告应用下载完成：没装时登记，按配置安排提醒
     */
    public void processAdData(InstallAppData data) {
        // The package name keys both maps, so entries without one are dropped.
        if (data == null || TextUtils.isEmpty(data.getPackageName())) {
            return;
        }
        Context context = AdCoreConfig.getContext();
        if (AppUtils2.isPackageInstalled(context, data.getPackageName())) {
            return;
        }
        // Stamps the download time; a second download of the same package replaces the earlier
        // entry.
        data.setDownloadTime(System.currentTimeMillis());
        pendingApps.put(data.getPackageName(), data);
        if (config != null) {
            scheduleReminder(data);
            return;
        }
        // While config is null, every call asks ConfigFetcher again; on failure the app stays
        // pending without a reminder.
        ConfigFetcher.getInstance(context).requestConfig(new RequestListener<ConfigData>() {
            @Override
            public void onSuccess(ConfigData result) {
                config = result;
                scheduleReminder(data);
            }

            @Override
            public void onFail(String msg) {
                AppLogger.warn(TAG, "no install reminder config: " + msg);
            }
        });
    }

    private void scheduleReminder(InstallAppData data) {
        ConfigData c = config;
        // Also skips an app removed while the config request was in flight.
        if (c == null || !c.isPrompt() || !pendingApps.containsKey(data.getPackageName())) {
            return;
        }
        Runnable reminder = () -> remind(data.getPackageName());
        // Cancels the earlier reminder for this package so it does not prompt twice.
        Runnable old = reminders.put(data.getPackageName(), reminder);
        if (old != null) {
            ThreadUtils2.removeMainCallbacks(old);
        }
        // Prompting time is in seconds, with negatives clamped to 0, e.g. 30 gives a delay of
        // 30000 ms.
        ThreadUtils2.runOnUiThreadDelayed(reminder, Math.max(0, c.getPromptingTime()) * 1000L);
    }

    /**
     * 仍未安装且安装包还在时打开安装界面
     */
    private void remind(String packageName) {
        // The reminder has fired, so its entry goes; the pending app is removed only if it turns
        // out to be installed.
        reminders.remove(packageName);
        InstallAppData data = pendingApps.get(packageName);
        if (data == null) {
            return;
        }
        if (AppUtils2.isPackageInstalled(AdCoreConfig.getContext(), packageName)) {
            removeApp(packageName);
            return;
        }
        String path = data.getFilePath();
        // With an empty path or a deleted file no installer opens, and the app stays pending with
        // no further reminder.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            AppLogger.info(TAG, "remind install " + packageName);
            AppUtils.installApp(path);
        }
    }

    /**
     * 应用已安装：不再提醒
     */
    public void removeApp(String packageName) {
        if (packageName == null) {
            return;
        }
        pendingApps.remove(packageName);
        Runnable reminder = reminders.remove(packageName);
        if (reminder != null) {
            ThreadUtils2.removeMainCallbacks(reminder);
        }
    }
}
