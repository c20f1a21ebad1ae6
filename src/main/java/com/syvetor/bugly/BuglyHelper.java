/*
 * Static helpers around the Bugly CrashReport SDK. initCrashReport installs the app's
 * CrashHandler, then builds a UserStrategy from the caller's channel, device and version values.
 * It decides per process whether to upload and starts the SDK with an app id read from manifest
 * meta-data. readProcessName supplies the process name for that decision. The remaining methods
 * read the version name, forward caught exceptions to the SDK or fire its test crashes.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvetor.basis.crashreport.CrashHandler;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class BuglyHelper {

    /**
     * 初始化Bugly，Bugly 的appID 从 manifest 的 meta-data 中读取
     *
     * @param context  上下文
     * @param channel  渠道
     * @param deviceID 设备ID
     * @param model    设备型号
     * @param version  拼接版本号的第一部分
     * @param release  拼接版本号的第二部分
     * @param isDebug  是否调试模式
     */
    public static void initCrashReport(Context context, String channel, String deviceID, String model, String version, String release,  boolean isDebug) {
        // The handler is installed before the try block, so it stays in place even if the SDK
        // setup below fails.
        CrashHandler.install(context);
        try {
            String processName = context.getPackageName(); //App的包名

            String currentProcessName = readProcessName(android.os.Process.myPid()); //当前进程名

            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
            // Upload is enabled when the name cannot be read or matches the package name; for
            // package com.x, process com.x gives true and com.x:push gives false.
            if (currentProcessName == null || currentProcessName.equals(processName)) {
                userStrategy.setUploadProcess(true);
            } else {
                userStrategy.setUploadProcess(false);
            }

            //deviceID
            userStrategy.setDeviceID(deviceID);
            userStrategy.setDeviceModel(model);

            //初始化推广渠道
            userStrategy.setAppChannel(channel);
            userStrategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), version, release));
            userStrategy.setAppPackageName(processName);
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            CrashReport.initCrashReport(context, info.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), isDebug,userStrategy);
        } catch (Exception e) {
            // Any Exception above, such as one from a null metaData bundle, is printed and
            // swallowed, so callers never see an init failure.
            e.printStackTrace();
        }
    }

    /**
     * 获取当前的版本名
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo packages = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            // Returns null when no PackageInfo comes back and an empty string when the package is
            // not found, so callers must handle both.
            if (packages != null) {
                return packages.versionName;
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 读取指定 pid 的进程名称
     */
    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // Only the first line of the file is read; it is trimmed when non-empty and returned
            // as is otherwise, including null at end of file.
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            return line;
        } catch (Throwable throwable) {
            // Any Throwable while opening or reading yields null, after the reader is closed in
            // finally.
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 上报非致命的异常
     */
    public static void reportException(Throwable e) {
        CrashReport.postCatchedException(e);
    }


    /**
     * 测试SDK的Java Crash捕获功能
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    /**
     * 测试SDK的Native Crash捕获功能
     */
    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * 测试SDK的ANR捕获功能
     */
    public static void  triggerAnrCrash(){
        CrashReport.testANRCrash();
    }
}
