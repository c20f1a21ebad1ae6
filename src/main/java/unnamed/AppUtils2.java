/*
 * Static helpers around PackageManager, ActivityManager, UsageStatsManager and intents. They check
 * whether packages, activities, services or URI handlers exist, read app labels, icons and
 * versions, find the current process name and foreground state, and launch activities without
 * letting exceptions escape. The methods are independent apart from a few internal calls: openFile
 * builds its intent with buildFileIntent and starts it with startIntentSafely, openPackageUri,
 * openPackageUriForSelf, openPresetScreen and openAnotherPresetScreen also launch through
 * startIntentSafely, getProcessName falls back to readProcessNameReflectively, and hasUsageAccess
 * delegates to queryUsageStats2. The only shared state is cachedInstallTime, which
 * getFirstInstallTime fills. Every method notes the time on entry and, before it finishes, prints
 * the elapsed milliseconds only when they exceed a fixed constant; action strings, URIs, service
 * names and log texts all come from StringDecoder.decode.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.AppContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Some app utils methods
 */
public class AppUtils2 {
    /**
     * Cache for getFirstInstallTime, where 0 means "not yet read". After a successful lookup the
     * install time is stored here, and later calls return it without asking PackageManager again.
     * If the lookup fails the field stays 0, so the next call tries again. It is a plain static
     * field with no locking, so several threads making the first call at once may each run the
     * query.
     */
    private static long cachedInstallTime = 0;

    /**
     * Check if has activity with data uri handles the uri
     * 判断URL协议的处理程序是否存在
     */
    public static boolean hasUriHandler(Context context) {
        // Builds an intent from a decoded action and a decoded URI, then asks PackageManager
        // whether any activity resolves it. resolveActivity returns null when nothing matches, and
        // then flag stays false. The start time taken here feeds the elapsed-time check before the
        // return.
        long l = System.currentTimeMillis();
        boolean flag = false;
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        PackageManager pm = context.getPackageManager();
        ComponentName info = intent.resolveActivity(pm);
        if (info != null) {
            flag = true;
        }

        // Milliseconds since entry. The println below runs only when this exceeds the fixed
        // constant, so in normal runs nothing is printed; the same check appears before every exit
        // in this class.
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Check if the app is installed or not
     * 判断应用是否已安装
     *
     * @param pkgName, the target app package name
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        long l = System.currentTimeMillis();
        boolean flag = false;
        // A null context or package name returns false at once, before getPackageManager could be
        // called on a null context.
        if ((context == null) || (pkgName == null)) {
            flag = false;
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1663733998461L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }

        PackageInfo pkgInfo = null;
        // getPackageInfo throws NameNotFoundException for a package that is not installed. The
        // empty catch swallows that and any other exception, so pkgInfo stays null and the answer
        // is false instead of a crash. Example: a name that matches no installed app throws,
        // leaves pkgInfo null and returns false.
        try {
            PackageManager pm = context.getPackageManager();
            pkgInfo = pm.getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }
        if (pkgInfo == null) {
            flag = false;
        } else {
            flag = true;
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Open an URL
     * 打开网址
     */
    public static boolean openUrl(Context context, String url) {
        long l = System.currentTimeMillis();
        boolean flag = false;
        // A null url returns false before Uri.parse, which would otherwise receive null.
        if (url == null) {
            flag = false;
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1663733998461L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }

        final Uri uri = Uri.parse(url);
        if (uri != null) {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context such as
            // the application context. If no activity handles the uri, startActivity throws
            // ActivityNotFoundException; the catch prints it and leaves flag false. The return
            // value therefore says whether the launch was actually sent.
            final Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(i);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public static int getVersionCode(Context context, String pkgName) {
        long l = System.currentTimeMillis();
        int flag = 0;
        try {
            // versionCode is the legacy int version. Any failure gives 0, whether the package is
            // uninstalled or the context is null, so callers cannot tell a real version 0 from a
            // failed lookup.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            flag = pInfo.versionCode;
        } catch (Exception e) {
            flag = 0;
            e.printStackTrace();
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public static String getVersionName(Context context, String pkgName) {
        long l = System.currentTimeMillis();
        String flag = "";
        try {
            // On success the result is whatever the target manifest declares, which can be null
            // when it sets no versionName. Only the failure path guarantees an empty string.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            flag = pInfo.versionName;
        } catch (Exception e) {
            flag = "";
            e.printStackTrace();
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * StartActivity Safely
     * 避免打开activity崩溃的问题
     *
     * @return false if cannot start the activity
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        long l = System.currentTimeMillis();
        boolean flag = false;
        // Any exception from startActivity is printed and turned into false, for example
        // ActivityNotFoundException, or a start from a non-Activity context without NEW_TASK;
        // success returns true. The open and preset-screen helpers and openFile rely on this so
        // that a missing handler never crashes the caller.
        try {
            context.startActivity(intent);
            flag = true;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1663733998461L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1663733998461L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
    }

    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        long l = System.currentTimeMillis();
        boolean flag = false;
        try {
            // Works like startIntentSafely, but the result comes back to the activity's
            // onActivityResult under requestCode. False means the start threw, so no result will
            // ever arrive for that code.
            activity.startActivityForResult(intent, requestCode);
            flag = true;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1663733998461L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1663733998461L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
    }

    /**
     * 获取进程名字
     */
    public static String getProcessName(Context context) {
        long l = System.currentTimeMillis();
        String flag = null;
        // First, try to get process name from runtime (requires API 28+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final String runtimeProcessName = Application.getProcessName();
            if (!TextUtils.isEmpty(runtimeProcessName)) {
                flag = runtimeProcessName;
                long l4 = System.currentTimeMillis() - l;
                if (l4 > 1663733998461L) {
                    System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return flag;
            }
        }

        try {
            // Second, try to read the process name from a file named after the pid
            final BufferedReader pidFileReader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            String processName = pidFileReader.readLine().trim();
            pidFileReader.close();

            if (!TextUtils.isEmpty(processName)) {
                flag = processName;
                long l3 = System.currentTimeMillis() - l;
                if (l3 > 1663733998461L) {
                    System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return flag;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Third, try to get process name from PID
        final int processId = Process.myPid();
        // Scans running processes for this process's pid. A non-null list with no matching entry
        // leaves the loop and returns null. Only a null list leads to the reflective attempt.
        final ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processInfo = manager.getRunningAppProcesses();

        if (processInfo != null) {
            for (final ActivityManager.RunningAppProcessInfo process : processInfo) {
                if (process.pid == processId) {
                    flag = process.processName;
                    long l2 = System.currentTimeMillis() - l;
                    if (l2 > 1663733998461L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return flag;
                }
            }
        } else {
            // Try to get process name reflectively
            flag = readProcessNameReflectively();
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1663733998461L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }

        // Process name was not found
        final long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1663733998461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return flag;
    }

    public static String readProcessNameReflectively() {
        long l = System.currentTimeMillis();
        String processName = null;

        try {
            // Loads a class by a decoded name without running its static initializers (the false
            // argument), using the class loader of the framework Application class. It then looks
            // up a decoded method declared on that class, makes it accessible and calls it as a
            // static method with no arguments, which is why invoke gets null as the receiver.
            final Class<?> activityThreadClass =
                    Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            final Method getProcessName = activityThreadClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getProcessName.setAccessible(true);
            final Object maybeProcessName = getProcessName.invoke(null);

            // A non-String result, or any Throwable from the lookup or the call, leaves
            // processName null, so callers must be ready for null.
            if (maybeProcessName instanceof String) {
                processName = (String) maybeProcessName;
            }
        } catch (Throwable ignored) {
            // Could not read process name
        }
        long l4 = System.currentTimeMillis() - l;
        if (l4 > 1663733998461L) {
            System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Check if on top
     */
    public static boolean isPackageOnTop(Context context, String pkgName) {
        long l = System.currentTimeMillis();
        boolean flag = false;
        // The null checks come first so that neither getSystemService nor equals is ever reached
        // with a null argument.
        if (context == null || pkgName == null) {
            flag = false;
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1663733998461L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Asks for at most one task, the most recent, and compares the package of its top
            // activity with pkgName. An empty list, a mismatch or any exception, such as a
            // SecurityException, gives false.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (topActivity.getPackageName().equals(pkgName)) {
                    flag = true;
                    long l2 = System.currentTimeMillis() - l;
                    if (l2 > 1663733998461L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return flag;
                }
            }

        } catch (Exception e) {
            flag = false;
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Check if on top
     *
     * @param className activity class name
     */
    public static boolean isActivityOnTop(Context context, String className) {
        long l = System.currentTimeMillis();
        boolean flag = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Unlike isPackageOnTop there is no empty check here. An empty task list makes get(0)
            // throw IndexOutOfBoundsException, and a null context throws NullPointerException; the
            // empty catch turns both into false. The match is on the fully qualified class name,
            // not on the package.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity.getClassName().equals(className)) {
                flag = true;
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1663733998461L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return flag;
            }
        } catch (Exception e) {
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1663733998461L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     *
     * @return null 返回null表示外部存储状态不匹配
     */
    public static String getExternalStoragePath() {
        long l = System.currentTimeMillis();
        String flag = null;
        // 外部存储状态是否匹配
        boolean stateMatches = Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (stateMatches) {
            flag = Environment.getExternalStorageDirectory().toString();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 用包名拼成的 uri 打开页面，没有处理程序时换另一个 uri 前缀再试
     */
    public static void openPackageUri(Context context, String pkgName) {
        long l = System.currentTimeMillis();
        // First tries a decoded URI prefix followed by pkgName. resolveActivity is checked before
        // each launch, so startIntentSafely only ever gets an intent that has a handler. If the
        // first URI has none, the data is swapped for a second decoded prefix plus pkgName and
        // checked again. When neither resolves, nothing is launched and the caller is not told.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName);
        Intent it = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        it.setData(uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (it.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, it);
        } else {
            it.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName));
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (it.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, it);
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 用自己的包名拼成的 uri 打开页面，没有处理程序时换另一个 uri 前缀再试
     */
    public static void openPackageUriForSelf(Context context) {
        long l = System.currentTimeMillis();
        // Same two-step lookup as openPackageUri, but this app's own package name is appended to
        // each decoded prefix.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent it = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        it.setData(uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (it.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, it);
        } else {
            it.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (it.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, it);
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Launch app
     * 通过包名启动应用
     */
    public static boolean startLaunchActivity(Context context, String pkgName) {
        long l = System.currentTimeMillis();
        boolean flag = false;
        try {
            PackageManager pkgMgr = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity. startActivity(null) then throws, and the catch returns false, so
            // false covers both "not installed" and "not launchable".
            Intent intent = pkgMgr.getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);

            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Check if the app has an activity matching the preset category and action
     *
     * @return true if such an activity of the app exists
     */
    public static boolean hasMatchingActivity(String pkgName, Context ctx) {
        long l = System.currentTimeMillis();
        if (pkgName == null || ctx == null) {
            long l4 = System.currentTimeMillis() - l;
            if (l4 > 1663733998461L) {
                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Queries every activity on the device that has the decoded category and action, then
        // looks for one belonging to pkgName. A null list, or no entry from that package, returns
        // false. Entries whose activityInfo or package name is null are skipped rather than
        // compared.
        Intent it = new Intent();
        it.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
        it.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final PackageManager pkgMgr = ctx.getPackageManager();
        final List<ResolveInfo> pris = pkgMgr.queryIntentActivities(it, 0);

        if (pris == null) {
            long l4 = System.currentTimeMillis() - l;
            if (l4 > 1663733998461L) {
                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        for (final ResolveInfo ri : pris) {
            if (ri.activityInfo != null && ri.activityInfo.packageName != null
                    && ri.activityInfo.packageName.equals(pkgName)) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1663733998461L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }

        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1663733998461L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Check if the activity exists or not
     * 判断某个Activity是否存在
     *
     * @param componentName the component to look up
     * @return true if the activity exists
     */
    public static boolean hasActivityForComponent(Context ctx, ComponentName componentName) {
        long l = System.currentTimeMillis();
        if (ctx == null || componentName == null) {
            long l4 = System.currentTimeMillis() - l;
            if (l4 > 1663733998461L) {
                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        try {
            final PackageManager pkgMgr = ctx.getPackageManager();
            // An intent with an explicit component can only match that component, so a non-empty
            // result means the activity is declared and resolvable. An empty or null list, or any
            // thrown exception, gives false.
            Intent it = new Intent();
            it.setComponent(componentName);
            final List<ResolveInfo> pris = pkgMgr.queryIntentActivities(it, 0);

            if (pris == null || pris.isEmpty()) {
                long l4 = System.currentTimeMillis() - l;
                if (l4 > 1663733998461L) {
                    System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                long l3 = System.currentTimeMillis() - l;
                if (l3 > 1663733998461L) {
                    System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;

    }

    /**
     * 获取APP图标 properly.
     *
     * @return null if exception is thrown
     */
    public static Drawable getAppIcon(Context ctx, String pkgName) {
        long l = System.currentTimeMillis();
        if (ctx == null || pkgName == null) {
            long l4 = System.currentTimeMillis() - l;
            if (l4 > 1663733998461L) {
                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        try {
            final PackageManager pm = ctx.getPackageManager();
            // getApplicationInfo throws for an unknown package, and loadIcon decodes a drawable,
            // which can raise OutOfMemoryError. That is an Error rather than an Exception, so it
            // needs its own catch. Both failure paths fall through to return null.
            final ApplicationInfo pinfo = pm.getApplicationInfo(pkgName, 0);
            final Drawable icon = pinfo.loadIcon(pm);
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1663733998461L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }


        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1663733998461L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取Activity的icon
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long l = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long l4 = System.currentTimeMillis() - l;
            if (l4 > 1663733998461L) {
                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // getActivityIcon throws NameNotFoundException when the component does not exist. That
            // exception and an OutOfMemoryError during decoding both end in a null return.
            Drawable icon = pm.getActivityIcon(componentName);
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1663733998461L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1663733998461L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取APP图标
     */
    public static int getAppIconResId(Context context, String packageName) {
        long l = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long l4 = System.currentTimeMillis() - l;
            if (l4 > 1663733998461L) {
                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        int iconResId;
        try {
            PackageManager pm = context.getPackageManager();
            final ApplicationInfo pinfo = pm.getApplicationInfo(packageName, 0);
            // Returns the raw icon resource id from the target's manifest, which is 0 when none is
            // declared; 0 is also the failure value. The id is meaningful only against that
            // package's resources, not this app's.
            iconResId = pinfo.icon;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1663733998461L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return iconResId;

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1663733998461L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppLabel(Context context, String pkgName) {
        long l = System.currentTimeMillis();
        String flag = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    pkgName, 0);
            // Any failure returns an empty string, including a null context or an unknown package,
            // because the catch covers the whole lookup.
            flag = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
            flag = "";
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 获取 launch intent
     *
     * @return null if there is no launch intent
     */
    public static Intent getLaunchIntent(String pkgName, Context ctx) {
        long l = System.currentTimeMillis();
        if (pkgName == null || ctx == null) {
            long l4 = System.currentTimeMillis() - l;
            if (l4 > 1663733998461L) {
                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // No exception handling is needed here because both arguments were checked for null above.
        // The returned intent is null when the package has no launcher activity, so callers must
        // check before starting it.
        final PackageManager pkgMgr = ctx.getPackageManager();
        final Intent intent = pkgMgr.getLaunchIntentForPackage(pkgName);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * 用预设的 action 打开页面
     */
    public static void openPresetScreen(Context context) {
        long l = System.currentTimeMillis();
        // The intent carries only a decoded action, with no data or component. startIntentSafely
        // absorbs the exception when no activity handles it, so this method neither throws nor
        // reports failure.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(context, intent);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断应用是否获得了usage statistics行为的权限
     *
     * @return true if can get usage stats or not
     */
    private static boolean hasUsageAccess(Context context) {
        long l = System.currentTimeMillis();
        boolean granted = false;
        // The window runs from one year ago to now. Example: called at noon on some day, end is
        // that instant and start is noon on the same calendar date a year earlier. A non-empty
        // yearly list counts as granted access. An empty list, or null from a failed query, gives
        // false.
        Calendar calendar = Calendar.getInstance();
        long end = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        long start = calendar.getTimeInMillis();
        List<UsageStats> stats = queryUsageStats2(context,
                UsageStatsManager.INTERVAL_YEARLY, start, end);
        if (stats != null && stats.size() > 0) {
            granted = true;
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }

    /**
     * 查询使用统计
     *
     * @return null if the query fails
     */
    public static List<UsageStats> queryUsageStats2(Context mCxt, int intervalType, long beginTime, long endTime) {
        long l = System.currentTimeMillis();
        List<UsageStats> stats = null;
        try {
            // Gets the usage stats service by a decoded name and queries buckets of intervalType
            // between beginTime and endTime. Any exception leaves stats null, so null means the
            // query failed, while an empty list means it ran and found nothing.
            final UsageStatsManager manager = (UsageStatsManager) mCxt.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stats = manager.queryUsageStats(intervalType, beginTime, endTime);
        } catch (Exception e) {
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * 用另一个预设的 action 打开页面
     */
    public static void openAnotherPresetScreen(Context context) {
        long l = System.currentTimeMillis();
        // Same flow as openPresetScreen with a different decoded action; a missing handler is
        // absorbed by startIntentSafely.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(context, intent);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取应用首次安装时间
     */
    public static long getFirstInstallTime(Context context) {
        long l = System.currentTimeMillis();
        // A cache hit skips PackageManager entirely; only a value of 0 triggers a lookup.
        if (cachedInstallTime != 0) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1663733998461L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            // Logs the first-install and last-update times through AppLogger, with a decoded tag
            // and decoded text, before the install time is cached.
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);

            cachedInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedInstallTime;
    }

    /**
     * 检查服务是否运行中
     *
     * @param className service name
     */
    public static boolean isServiceRunning(Context context, String className) {
        long l = System.currentTimeMillis();
        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Asks for at most 100 running services and compares each one's class name with className;
        // entries with a null component are skipped. Only the class name is compared, so an
        // identically named class in another package also counts as a match.
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager
                .getRunningServices(100);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service == null) {
                continue;
            }
            if (serviceList.get(i).service.getClassName().toString()
                    .equals(className)) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1663733998461L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1663733998461L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Check if the process is running or not
     */
    public static boolean isProcessRunning(Context context, int pid) {
        long l = System.currentTimeMillis();

        // Walks the running processes and returns true at the first one whose pid equals the
        // argument; if none matches the result is false.
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();

        for (final ActivityManager.RunningAppProcessInfo appProcess : procList) {
            if (appProcess.pid == pid) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1663733998461L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }

        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1663733998461L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Get the label of the app
     */
    public static String getAppLabelFromInfo(Context context, ApplicationInfo info) {
        long l = System.currentTimeMillis();
        String flag = "";
        // A null context or info gives an empty string without touching PackageManager.
        if (context == null || info == null) {
            flag = "";
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1663733998461L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
        // loadLabel gets the label through PackageManager; a null result leaves the empty-string
        // default in place.
        CharSequence label = info.loadLabel(context.getPackageManager());
        if (label != null) {
            flag = label.toString();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Get the icon of the app
     */
    public static Drawable getAppIconFromInfo(Context context, ApplicationInfo info) {
        long l = System.currentTimeMillis();
        if (context == null || info == null) {
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1663733998461L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // loadIcon returns the item's icon, or a default icon when it declares none, so after the
        // null checks a drawable is expected.
        Drawable ret = info.loadIcon(context.getPackageManager());
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 判断指定包是否能处理预设的 uri
     */
    public static boolean isPresetUriHandler(Context context, String packageName) {
        long l = System.currentTimeMillis();
        boolean flag = false;
        // A null or empty package name returns false before any query is made.
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            flag = false;
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1663733998461L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
        // Resolves a decoded action and URI with MATCH_DEFAULT_ONLY, which keeps only activities
        // that accept CATEGORY_DEFAULT, the ones an implicit startActivity can reach. Entries
        // without activityInfo are skipped. The first entry from packageName is logged and returns
        // true.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : list) {
            if (resolveInfo.activityInfo == null) {
                continue;
            }
            if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveInfo.activityInfo.packageName);
                flag = true;
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1663733998461L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return flag;
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 判断指定包是否能处理另一个预设的 uri
     */
    public static boolean isAnotherPresetUriHandler(Context context, String packageName) {
        long l = System.currentTimeMillis();
        boolean flag = false;
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            flag = false;
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1663733998461L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
        // Same query as isPresetUriHandler, with a second decoded action and URI pair.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : list) {
            if (resolveInfo.activityInfo == null) {
                continue;
            }
            if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveInfo.activityInfo.packageName);
                flag = true;
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1663733998461L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return flag;
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 获取用户安装的应用
     *
     * @return 用户安装的非系统应用
     */
    public static List<String> getInstalledUserPackages(Context ctx) {
        long l = System.currentTimeMillis();
        if (ctx == null) {
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1663733998461L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 获取手机内所有应用
        final List<PackageInfo> allPackages = ctx.getPackageManager().getInstalledPackages(0);
        final List<String> ret = new ArrayList<String>();

        for (final PackageInfo pkg : allPackages) {
            if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                ret.add(pkg.packageName);
            }
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * 构造以文件为数据的 intent（新系统上用 FileProvider 的 uri）
     */
    public static Intent buildFileIntent(Context context, File file) {
        long l = System.currentTimeMillis();
        // Starts with a decoded action. NEW_TASK lets the intent start from the application
        // context, which openFile uses. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read
        // a content uri.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (context != null && file.exists() && file.isFile()) {
            Uri uri;
            ApplicationInfo appInfo = context.getApplicationInfo();
            // A content uri from FileProvider is used only when the app targets SDK 24 or later
            // and the device also runs 24 or later. The authority is the package name plus a
            // decoded suffix and must match a provider declared in the manifest, otherwise
            // getUriForFile throws. Example: targetSdkVersion 23 on an SDK 30 device takes the
            // Uri.fromFile branch.
            if (appInfo.targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            } else {
                uri = Uri.fromFile(file);
            }
            // Sets the data and a decoded MIME type together; calling setData and setType
            // separately would clear each other.
            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1663733998461L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }
        // Reached when context is null, the file does not exist or it is a directory. The intent
        // then has the action and flags but no data.
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * 用 buildFileIntent 构造的 intent 打开文件
     *
     * @return boolean
     */
    public static boolean openFile(Context context, File file) {
        long l = System.currentTimeMillis();
        Intent intent = buildFileIntent(context, file);
        // Starts from the application context, which works because buildFileIntent sets NEW_TASK.
        // The return is false when nothing handles the file or the start throws.
        boolean flag = startIntentSafely(context.getApplicationContext(), intent);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 用预设的 action 直接启动页面（不捕获异常）
     */
    public static void startPresetActivity(Context context) {
        long l = System.currentTimeMillis();
        // Unlike openPresetScreen, the start is not wrapped, so ActivityNotFoundException or any
        // other exception reaches the caller.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void ensureAppPermission(Context context) {
        long l = System.currentTimeMillis();
        // The permission name is decoded here. When it is granted, a decoded activity is started
        // directly without a catch. Otherwise a request with code 1001 is made, but only when
        // context is an Activity; the answer arrives in that Activity's onRequestPermissionsResult
        // under 1001. From any other context nothing happens.
        final String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
        int permissionCheck = ActivityCompat.checkSelfPermission(context, permission);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{permission},
                        1001);
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断进程是否在前台运行
     *
     * @param context 上下文
     * @return true-在前台
     */
    public static boolean isProcessForeground(Context context) {
        long l = System.currentTimeMillis();
        try {
            // Uses the application context, and only the process whose name equals the package
            // name is considered, so secondary processes such as "pkg:remote" never match. It
            // returns true only for IMPORTANCE_FOREGROUND. Any other importance, a null manager or
            // list, no match, or an exception gives false.
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (activityManager == null) {
                long l3 = System.currentTimeMillis() - l;
                if (l3 > 1663733998461L) {
                    System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
            if (null == appProcessInfos) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1663733998461L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
                if (appProcessInfo.processName.equals(packageName)) {
                    if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1663733998461L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    } else {
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1663733998461L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    //返回第一次启动的时间，没有记录时记下当前时间
    public static long getOrCreateFirstLaunchTime(Context context) {
        long l = System.currentTimeMillis();
        // Reads a stored long through PrefsHelper, using a decoded file name and key. A value of 0
        // counts as no record: the current time is then stored and returned, and later calls
        // return that stored time.
        PrefsHelper prefsHelper = new PrefsHelper(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long firstLaunchTime = prefsHelper.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (firstLaunchTime == 0L) {
            firstLaunchTime = System.currentTimeMillis();
            prefsHelper.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), firstLaunchTime);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstLaunchTime;
    }

    /**
     * 判断当前应用是否在后台；获取不到进程列表时也返回 true
     */
    public static boolean isCurrentAppBackground() {
        long l = System.currentTimeMillis();
        // Takes its context from AppContextHolder rather than a parameter. background starts as
        // true, so a null manager, a null list or no matching process all report the app as in the
        // background.
        ActivityManager activityManager = (ActivityManager) AppContextHolder.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean background = true;
        if (activityManager != null) {
            String currentPackageName = AppContextHolder.getContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1663733998461L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();

            // the last process named after the package decides the result
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                if (appProcess != null && appProcess.processName.equals(currentPackageName)) {
                    // Overwritten on every matching process, so the last match in the list
                    // decides. Because 400 already differs from both 100 and 200, the expression
                    // reduces to "importance is neither 100 nor 200"; these are the values of
                    // IMPORTANCE_FOREGROUND and IMPORTANCE_VISIBLE. Examples: 100 gives false, 200
                    // gives false, 125 gives true, 400 gives true.
                    background = appProcess.importance == 400
                            || appProcess.importance != 100 && appProcess.importance != 200;
                }
            }
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1663733998461L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return background;
    }
}
