/*
 * Collects device, network, app, locale and location facts as static helpers, and caches several
 * results in plain static fields so later calls skip the system-service lookups. The identifier
 * getters consult IModuleSceneAdService through ServiceLocator, which lets the host switch off
 * Android ID reads, block IMEI reads while only pre-initialised, or use a persistent id in debug
 * mode. Each method saves its start time and passes it to checkElapsed before every return.
 * getSystemAgent and getWebAgent stay null until the background task scheduled by initUserAgent
 * has finished. The caches are neither volatile nor synchronized, so concurrent first calls may
 * each compute a value.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Null means the IMEI has not been read yet, or the last read found no permission or no value,
     * so the next call tries again; API 29+ stores "" and never queries again.
     */
    private static String imei = null;
    /**
     * Shared by getAndroidId and getUniqueId; null means not fetched yet, so a null from Settings
     * leaves it open to retry.
     */
    private static String androidId = null;
    /**
     * Set once initUserAgent has scheduled its background fetch, so later calls return at once
     * without scheduling another.
     */
    private static boolean agentRequested;
    /**
     * Written only by the background task in initUserAgent; null until that task runs, or if
     * reading the property throws.
     */
    private static String systemAgent;
    /**
     * Stays null if the task fails before or inside WebSettings.getDefaultUserAgent.
     */
    private static String webAgent;
    /**
     * Evaluated once, at class initialisation, from the running platform's SDK level.
     */
    public static final boolean kitkatOrLater =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Guards largeScreen so that isTablet reads the configuration only on its first call.
     */
    private static boolean largeScreenChecked;
    private static boolean largeScreen;
    /**
     * Any non-null result is cached, including "" from readMacFromInterfaces, so an empty answer
     * is kept for the life of the process.
     */
    private static String macAddress = null;
    /**
     * Zero means not loaded; a failed lookup stores 0 again, so failures are retried on the next
     * call.
     */
    private static long firstInstallTime;
    /**
     * Holds {longitude, latitude} in that order once a last-known fix has been found; null fixes
     * are never cached.
     */
    private static double[] location;

    // Prints the elapsed time when it exceeds the fixed threshold.
    private static void checkElapsed(long start) {
        // The elapsed time is measured from the start value that the caller saved on entry.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663733998462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Masking screenLayout with 15 keeps the size bits; 3 is LARGE and 4 is XLARGE, so for example
     * 0x13 & 15 = 3 gives true, while NORMAL (2) gives false.
     */
    static private boolean isLargeScreen(Context context) {
        long mb;
        mb = System.currentTimeMillis();
        boolean b = (context.getResources().getConfiguration()
                .screenLayout & 15) >= 3;
        checkElapsed(mb);
        return b;
    }

    public static boolean isTablet(Context context) {
        long mb;
        mb = System.currentTimeMillis();
        // Only the first call reads the configuration; later calls return the stored answer even
        // if the context or configuration has changed.
        if (largeScreenChecked) {
            boolean res = largeScreen;
            checkElapsed(mb);
            return res;
        }
        largeScreenChecked = true;
        boolean res = largeScreen = isLargeScreen(context);
        checkElapsed(mb);
        return res;
    }

    /**
     * True only when an active network exists and reports itself connected; a null context, a null
     * manager or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        long mb;
        mb = System.currentTimeMillis();
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkElapsed(mb);
        return result;
    }

    /*
     * 获取IMEI
     */
    public static String getImei(Context context) {
        // Returns the cached value when one exists; otherwise tries the platform IMEI read only
        // when the SDK level, the ad service and the runtime permission all allow it.
        long mb;
        mb = System.currentTimeMillis();
        String ret;
        // A cached "" is returned as is; only a non-empty value is logged.
        if (imei != null) {
            ret = imei;
            if (!TextUtils.isEmpty(imei)) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            checkElapsed(mb);
            return ret;
        }
        ret = null;
        IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
        // From API 29 the method returns "" and caches it, so it never touches TelephonyManager on
        // those releases.
        if (Build.VERSION.SDK_INT >= 29) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            ret = "";
        } else if (adService.isOnlyPreInit() || ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // TelephonyManager.getImei exists from API 26 (O); older releases use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ret = tm.getImei();
            else
                ret = tm.getDeviceId();

            if (ret == null) {
                imei = "";
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
            }
        }
        // After this assignment, a null read leaves the cache null, so the lookup runs again next
        // time.
        imei = ret;
        checkElapsed(mb);
        return ret;
    }

    /**
     * A disabled Android ID returns "" without caching it, and a null context returns null, also
     * uncached.
     */
    public static String getAndroidId(Context context) {
        long mb;
        mb = System.currentTimeMillis();
        String ret = null;
        if (androidId != null) {
            checkElapsed(mb);
            return androidId;
        }

        IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);

        if (adService.isDisableAndroidId()) {
            checkElapsed(mb);
            return "";
        }

        if (context != null) {
            ret = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Cached even if Settings returns null, which leaves the cache unset and the next call
            // queries again.
            androidId = ret;
        }

        checkElapsed(mb);
        return ret;
    }

    /**
     * In debug mode a non-empty persistent id from PersistentIdStore wins; otherwise the result
     * comes from the cached or freshly read Android ID.
     */
    public static String getUniqueId(Context context) {
        long mb;
        mb = System.currentTimeMillis();
        IModuleSceneAdService mAdSdkManager = ServiceLocator.getService(IModuleSceneAdService.class);
        if (mAdSdkManager != null && mAdSdkManager.isDebug()) {
            String persistId = PersistentIdStore.getOrCreateId(context, mAdSdkManager.getPrdId());
            if (!TextUtils.isEmpty(persistId)) {
                checkElapsed(mb);
                return persistId;
            }
        }
        String ret = "";
        // A cached Android ID is returned before the disabled flag is checked, so a value read
        // earlier still comes back after the flag is turned on.
        if (androidId != null) {
            ret = androidId;
            checkElapsed(mb);
            return ret;
        }

        if (mAdSdkManager.isDisableAndroidId()) {
            checkElapsed(mb);
            return "";
        } else {
            // getAndroidId already fills the cache; the assignment below stores the value again
            // only when it is non-empty.
            ret = getAndroidId(context);
            if (!TextUtils.isEmpty(ret)) {
                androidId = ret;
            }
        }
        checkElapsed(mb);
        return ret;
    }

    /*
     * 是否连接wifi网络
     */
    public static boolean isWifiConnected(Context context) {
        // Like isNetworkConnected, but also requires the active network's type to be TYPE_WIFI;
        // mobile or other connected types give false.
        long mb;
        mb = System.currentTimeMillis();
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                            result = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkElapsed(mb);
        return result;
    }

    /*
     * 获取运营商信息
     */
    public static String getSimOperator2(Context context) {
        // The decoded default is returned for a null context or when the telephony call throws;
        // otherwise the platform's operator string is returned unchanged.
        long mb;
        mb = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ret = tm.getSimOperator();
            } catch (Throwable t) {
            }
        }
        checkElapsed(mb);
        return ret;
    }

    /**
     * Prefers the SIM's country ISO; a null or empty one falls back to the default locale's
     * country, lowercased, so an empty SIM value on a device set to en_US gives "us".
     */
    public static String getSimCountry(Context context) {
        long mb;
        mb = System.currentTimeMillis();
        String ret = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                ret = tm.getSimCountryIso();
            }
        } catch (Throwable t) {
        }
        if (ret == null || ret.equals("")) {
            ret = Locale.getDefault().getCountry().toLowerCase();
        }
        checkElapsed(mb);
        return ret;
    }

    /*
     * 获取区域代号
     */
    public static String getLocaleCode(Context context) {
        // Fills the decoded pattern with the lowercased locale language and SIM country, e.g. "zh"
        // and "cn"; when the SIM gives nothing, the locale's own country is used instead.
        long mb;
        mb = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String lc = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                lc = tm.getSimCountryIso();
                if (lc != null && !lc.equals("")) {
                    lc = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            locale.getLanguage().toLowerCase(), lc.toLowerCase());
                }
            }
        } catch (Throwable t) {
        }
        // Covers a null manager, an empty SIM ISO and a thrown exception, since each of these
        // leaves lc null or empty.
        if (lc == null || lc.equals("")) {
            lc = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (lc == null) {
            lc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        checkElapsed(mb);
        return lc;
    }

    /**
     * 获取联网方式
     */
    public static String getNetworkType(Context context) {
        // Maps the active network to a label: one for Wi-Fi, three buckets for mobile subtypes
        // plus a default, and one for any other type; "" means there is no active network.
        long mb;
        mb = System.currentTimeMillis();
        String netType = "";
        try {
            ConnectivityManager connectionManager = ((ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));
            NetworkInfo networkInfo = connectionManager
                    .getActiveNetworkInfo();

            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype()) {
                        // Both of these are the oldest packet-data subtypes and share one label.
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        // These CDMA, UMTS, HSPA and related subtypes all share one label.
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        // Any subtype not listed above, including ones added in later SDKs, gets
                        // the default mobile label.
                        default:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                    }
                } else {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // An absent active network returns "" here, apart from the exception path, which
                // also leaves netType as "".
                checkElapsed(mb);
                return "";
            }
        } catch (Exception e) {
        }

        checkElapsed(mb);
        return netType;
    }

    /*
     * 获取应用版本名
     */
    public static String getVersionName(Context ctx) {
        // Reads this app's own PackageInfo; any lookup failure is printed and "" is returned,
        // while a missing versionName comes back as null.
        long mb;
        mb = System.currentTimeMillis();
        String defaultVersion = "";
        try {
            String packageName = ctx.getPackageName();
            PackageInfo info = ctx.getPackageManager().getPackageInfo(packageName, 0);
            defaultVersion = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkElapsed(mb);
        return defaultVersion;
    }

    /*
     * 获取应用版本号
     */
    public static int getVersionCode(Context ctx) {
        // Uses the int versionCode field; 0 is returned if the package lookup fails.
        long mb;
        mb = System.currentTimeMillis();
        int defaultVersion = 0;
        try {
            String packageName = ctx.getPackageName();
            PackageInfo info = ctx.getPackageManager().getPackageInfo(packageName, 0);
            defaultVersion = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkElapsed(mb);
        return defaultVersion;
    }

    /*
     * 获取屏幕宽
     */
    public static int getScreenWidth(Context ctx) {
        // Measures the default display through a window manager obtained by a decoded service
        // name; only widthPixels is returned.
        long mb;
        mb = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int ret = dm.widthPixels;
        checkElapsed(mb);
        return ret;
    }

    /*
     * 获取屏幕高
     */
    public static int getScreenHeight(Context ctx) {
        long mb;
        mb = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int ret = dm.heightPixels;
        checkElapsed(mb);
        return ret;
    }

    /*
     * 获取屏幕尺寸
     */
    public static String getScreenSize(Context ctx) {
        // Joins width and height with a decoded separator, e.g. 1080 and 2340 give "1080" +
        // separator + "2340".
        long mb;
        mb = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        String ret = dm.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.heightPixels;
        checkElapsed(mb);
        return ret;
    }

    /*
     * 检查用户是否赋予appops权限
     */
    public static boolean isOpAllowed(Context context) {
        // Below KitKat the method answers true, since AppOpsManager checks are not used there;
        // from KitKat an exception gives false.
        long mb;
        mb = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), 0);
                AppOpsManager ops = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int opnum = ops.checkOpNoThrow(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), appinfo.uid, appinfo.packageName);
                // This second check overwrites opnum, so the answer rests on this op's mode alone;
                // only MODE_ALLOWED counts as allowed.
                opnum = ops.checkOpNoThrow(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), appinfo.uid, appinfo.packageName);
                boolean isAllow = opnum == AppOpsManager.MODE_ALLOWED;
                checkElapsed(mb);
                return isAllow;
            } catch (Exception e) {
                e.printStackTrace();
            }

            checkElapsed(mb);
            return false;
        } else {
            checkElapsed(mb);
            return true;
        }
    }

    /**
     * 获取CPU核数
     *
     * @return The number of the CPU cores
     */
    public static int getCpuCount() {
        // Counts the processors that the runtime reports as available to the VM at the moment of
        // the call.
        long mb;
        mb = System.currentTimeMillis();
        int ret = Runtime.getRuntime().availableProcessors();
        checkElapsed(mb);
        return ret;
    }

    /*
     * 获取设备识别码IMSI
     *
     */
    public static String getSubscriberId2(Context ctx) {
        // Below API 29 and with the permission granted, returns the platform subscriber id, which
        // may be null; otherwise returns a decoded default.
        long mb;
        mb = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 29 && ActivityCompat.checkSelfPermission(ctx, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telMgr = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String tel = telMgr.getSubscriberId();
            checkElapsed(mb);
            return tel;
        }

        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        checkElapsed(mb);
        return ret;
    }

    /**
     * @Description 获取mac地址
     */
    public static String getMacAddress(Context context) {
        // Chooses a source by SDK level: WifiInfo below M (23), a shell command on M, and network
        // interfaces from N (24) on; the first non-null result is cached.
        long mb;
        mb = System.currentTimeMillis();
        if (macAddress != null) {
            checkElapsed(mb);
            return macAddress;
        }
        String ret = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ret = getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ret = getMacFromShell();
        } else {
            ret = readMacFromInterfaces();
        }
        if (ret != null) {
            macAddress = ret;
        }
        checkElapsed(mb);
        return ret;
    }

    /**
     * Scans the network interfaces for one whose name matches a decoded string, ignoring case, and
     * formats its hardware address byte by byte.
     */
    private static String readMacFromInterfaces() {
        long mb;
        mb = System.currentTimeMillis();
        String mac;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // Runs until a match; an exhausted enumeration throws and ends in the catch
            while (true) {
                NetworkInterface nif = en.nextElement();
                if (nif == null)
                    break;
                if (nif.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // A matching interface without a hardware address gives "", which
                    // getMacAddress then caches.
                    if (macBytes == null) {
                        checkElapsed(mb);
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                    }

                    // The empty check keeps deleteCharAt from being called with -1 on an empty
                    // builder; otherwise it removes the last character of the joined text.
                    if (!TextUtils.isEmpty(res1)) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    mac = res1.toString();
                    checkElapsed(mb);
                    return mac;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the scan throws, including a null enumeration or running past its last
        // element.
        checkElapsed(mb);
        return "";
    }

    /*
     * 根据wifi信息获取本地mac
     */
    private static String getMacFromWifi(Context context) {
        // The system service is taken from the application context; a null context gives "" and a
        // null WifiInfo gives null, which leaves the cache unset.
        long mb;
        mb = System.currentTimeMillis();
        if (context == null) {
            checkElapsed(mb);
            return "";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            checkElapsed(mb);
            return null;
        }
        String ret = info.getMacAddress();
        if (!TextUtils.isEmpty(ret)) {
            // Locale.ENGLISH keeps locale-specific case rules, such as those for Turkish, from
            // changing the letters.
            ret = ret.toUpperCase(Locale.ENGLISH);
        }
        checkElapsed(mb);
        return ret;
    }

    /*
     * 根据shell命令获取本地mac
     */
    private static String getMacFromShell() {
        // Runs a decoded command and returns the first line of its output, trimmed; no output, or
        // an IOException, gives null.
        long mb;
        mb = System.currentTimeMillis();
        String ret = null;
        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            String ss = "";
            // The loop stops at the first non-null line; a null at end of stream leaves ret null.
            while (ss != null) {
                ss = input.readLine();
                if (ss != null) {
                    ret = ss.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        checkElapsed(mb);
        return ret;
    }

    /*
     * 初始化user agent
     */
    public static void initUserAgent(final Context context) {
        // Schedules at most one background fetch of both agents; the fetch is scheduled only while
        // both fields are still null.
        long mb;
        mb = System.currentTimeMillis();
        if (agentRequested) {
            checkElapsed(mb);
            return;
        }

        if (webAgent == null && systemAgent == null) {
            ThreadUtils2.runInBackground(new Runnable() {
                @Override
                public void run() {
                    long mb;
                    mb = System.currentTimeMillis();
                    try {
                        // systemAgent is assigned first, so it can be set even if the WebView
                        // lookup below throws.
                        systemAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        webAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    checkElapsed(mb);
                }
            });
            // Set on the caller's thread right after scheduling, before the background task has
            // necessarily run.
            agentRequested = true;
        }
        checkElapsed(mb);
    }

    /**
     * Null until the background task started by initUserAgent has stored the value.
     */
    public static String getSystemAgent() {
        long mb;
        mb = System.currentTimeMillis();
        String ret = systemAgent;
        checkElapsed(mb);
        return ret;
    }

    public static String getWebAgent() {
        long mb;
        mb = System.currentTimeMillis();
        String ret = webAgent;
        checkElapsed(mb);
        return ret;
    }

    /**
     * Same as verifySignature(true): true for a signature whose last character is odd, false
     * otherwise.
     */
    public static boolean isSigned() {
        long mb;
        mb = System.currentTimeMillis();
        boolean b = verifySignature(true);
        checkElapsed(mb);
        return b;
    }

    /**
     * Returns false when the application or its signature is missing or empty; otherwise passes
     * the given flag through, inverted when the last character's code is even. Example: a
     * signature ending in '7' (code 55) returns the flag unchanged, and one ending in '0' (code
     * 48) returns it inverted.
     */
    public static boolean verifySignature(boolean result) {
        long mb;
        mb = System.currentTimeMillis();
        final IModuleSceneAdService mgr = ServiceLocator.getService(IModuleSceneAdService.class);
        final Application app = mgr.getApplication();
        String signature = null;

        if (app == null) {
            signature = "";
        } else {
            signature = CommonParams.getSignature(app);
        }

        if (TextUtils.isEmpty(signature)) {
            checkElapsed(mb);
            return false;
        }
        char c = signature.charAt(signature.length() - 1);

        // An even last character inverts the given flag
        if (c % 2 != 1) {
            result = !result;
        }

        // Logs under a null tag, with the last character placed between two decoded strings.
        AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        checkElapsed(mb);
        return result;
    }

    /*
     * 获取首次安装时间
     */
    public static long getFirstInstallTime(Context context) {
        // The local copy shadows the static field; any value above zero is a cached install time
        // in milliseconds.
        long mb;
        mb = System.currentTimeMillis();
        long firstInstallTime = DeviceInfo.firstInstallTime;

        if (firstInstallTime > 0L) {
            checkElapsed(mb);
            return firstInstallTime;
        }

        long time = 0L;
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            time = pi.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Also stores 0 when the package lookup fails, which keeps the lookup open to retry.
        DeviceInfo.firstInstallTime = time;
        checkElapsed(mb);
        return time;
    }

    /**
     * A missing setting reads as the default 0, and any non-zero value counts as enabled.
     */
    public static boolean isSecureSettingEnabled(Context context) {
        long mb;
        mb = System.currentTimeMillis();
        boolean b = android.provider.Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        checkElapsed(mb);
        return b;
    }

    /**
     * Same rule as isSecureSettingEnabled, applied to a different decoded setting name.
     */
    public static boolean isAnotherSecureSettingEnabled(Context context) {
        long mb;
        mb = System.currentTimeMillis();
        boolean b = android.provider.Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        checkElapsed(mb);
        return b;
    }

    /**
     * Returns the cached array itself, so callers share it, and any change they make also changes
     * the cache; a null result is never cached.
     */
    public static double[] getLocation(Context ctx) {
        long mb;
        mb = System.currentTimeMillis();
        if (location != null) {
            checkElapsed(mb);
            return location;
        }
        // The runtime permission check applies only from M; the method gives up when neither of
        // the two permissions is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(ctx, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(ctx, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            checkElapsed(mb);
            return null;
        }
        if (!isLocationEnabled(ctx)) {
            checkElapsed(mb);
            return null;
        }
        LocationManager locationManager = (LocationManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Location bestLoc = null;
        // Only enabled providers are read; among their last-known fixes, the smallest accuracy
        // radius wins, so a 5 m fix beats a 20 m one.
        for (String provider : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null)
                continue;
            if (bestLoc == null || l.getAccuracy() < bestLoc.getAccuracy())
                bestLoc = l;
        }
        if (bestLoc != null) {
            location = new double[]{bestLoc.getLongitude(), bestLoc.getLatitude()};
            checkElapsed(mb);
            return location;
        }
        checkElapsed(mb);
        return null;
    }

    /**
     * True when either of the two providers named by decoded strings is enabled.
     */
    private static boolean isLocationEnabled(Context ctx) {
        long mb;
        mb = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean providerEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean otherProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean ret = providerEnabled || otherProviderEnabled;
        checkElapsed(mb);
        return ret;
    }

    /**
     * Reads a decoded global setting on the target vendors only; a missing setting gives false,
     * and only the exact value 1 gives true, so 2 also gives false.
     */
    public static boolean isVendorGlobalSettingOn(Context ctx) {
        long mb;
        mb = System.currentTimeMillis();
        if (!isTargetVendor()) {
            checkElapsed(mb);
            return false;
        }
        int ret = 0;
        try {
            ret = Settings.Global.getInt(ctx.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            checkElapsed(mb);
            return false;
        }
        checkElapsed(mb);
        return ret == 1;
    }

    /**
     * A null manufacturer is replaced by a decoded default; otherwise it is trimmed and then
     * compared, ignoring case, with two decoded names.
     */
    public static boolean isTargetVendor() {
        long mb;
        mb = System.currentTimeMillis();
        String buildManufacturer = Build.MANUFACTURER == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim();
        boolean ret = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(buildManufacturer)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(buildManufacturer);
        checkElapsed(mb);
        return ret;
    }
}
