/*
 * Lazy singleton over one private SharedPreferences file holding app-wide flags and small cached
 * values. Every accessor goes through prefs(), which opens the file on first use via AppContext,
 * so AppContext.init must run before any call; load() only forces that open early. Each boolean
 * flag has its own default. Most writes use apply, but the agreement and news switches use commit,
 * so those are on disk before the call returns.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * 应用级开关与缓存数据（隐私协议、登录、礼包、资讯开关、调试参数等），保存在 SharedPreferences 中
 */
public class CacheManager {

    private static final String PREFS_NAME = "basis_cache";

    private static final String KEY_AGREEMENT = "agreement_accepted";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_GIFT_UPLOADED = "gift_uploaded";
    private static final String KEY_NEWS_ENABLED = "news_enabled";
    private static final String KEY_SIZE = "debug_size";
    private static final String KEY_DEBUG_BUILD_CODE = "debug_build_code";
    private static final String KEY_SAVED_DATE = "saved_date";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_CACHED_NUMBER = "cached_number";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_DARK_MODE = "dark_mode";
    private static final String KEY_REVIEW_MODE = "review_mode";
    private static final String KEY_SWITCH_ON = "switch_on";
    private static final String KEY_RESTRICTED = "restricted";
    private static final String KEY_FLAG_SET = "flag_set";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ALTERNATE_MODE = "alternate_mode";
    private static final String KEY_AD_FREE = "ad_free";
    private static final String KEY_AD_ENABLED = "ad_enabled";
    private static final String KEY_AD_ALLOWED = "ad_allowed";
    private static final String KEY_SKIP_TAB_AD = "skip_tab_ad";
    private static final String KEY_SDK_INIT = "sdk_init_enabled";
    private static final String KEY_REPORT = "report_enabled";
    private static final String KEY_NORMAL_MODE = "normal_mode";
    private static final String KEY_NATURE_FLAG = "nature_flag_saved";
    private static final String KEY_META_DATA_CHECK = "meta_data_check";
    private static final String KEY_MAIN_SETTING = "main_setting";
    private static final String KEY_EXCLUDED = "excluded";
    private static final String KEY_COMPACT_MODE = "compact_mode";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CacheManager instance;

    /**
     * Stays null until the first accessor runs prefs().
     */
    private SharedPreferences prefs;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动时加载缓存
     */
    public void load() {
        prefs();
    }

    private SharedPreferences prefs() {
        // Opened once and reused; throws if AppContext holds no application yet.
        if (prefs == null) {
            prefs = AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value is visible to reads at once.
        prefs().edit().putBoolean(key, value).apply();
    }

    // ---------------- 隐私协议 / 登录 ----------------

    public boolean isAgreementAccepted() {
        return getBoolean(KEY_AGREEMENT, false);
    }

    public void setAgreementAccepted() {
        // commit writes synchronously; no method here stores false for this key, so acceptance
        // can't be reset from this class.
        prefs().edit().putBoolean(KEY_AGREEMENT, true).commit();
    }

    public boolean isLoggedIn() {
        return getBoolean(KEY_LOGGED_IN, false);
    }

    public boolean isLogin() {
        // Same result as isLoggedIn.
        return isLoggedIn();
    }

    public String getUserId() {
        // Returns an empty string, not null, when nothing is stored.
        return prefs().getString(KEY_USER_ID, "");
    }

    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    // ---------------- 礼包 ----------------

    public boolean isGiftUploaded() {
        return getBoolean(KEY_GIFT_UPLOADED, false);
    }

    public void setGiftUploaded(boolean uploaded) {
        putBoolean(KEY_GIFT_UPLOADED, uploaded);
    }

    public boolean isExcluded() {
        return getBoolean(KEY_EXCLUDED, false);
    }

    // ---------------- 资讯 ----------------

    public boolean isNewsEnabled() {
        // Defaults to true, so news is shown until it is explicitly turned off.
        return getBoolean(KEY_NEWS_ENABLED, true);
    }

    public void setNewsEnabled(boolean enabled) {
        // Written with commit, so it is on disk before the call returns.
        prefs().edit().putBoolean(KEY_NEWS_ENABLED, enabled).commit();
    }

    // ---------------- 调试 ----------------

    public int getSize() {
        // Returns 0 when never set.
        return prefs().getInt(KEY_SIZE, 0);
    }

    public void setSize(int size) {
        prefs().edit().putInt(KEY_SIZE, size).apply();
    }

    public int getDebugBuildCode() {
        return prefs().getInt(KEY_DEBUG_BUILD_CODE, 0);
    }

    /**
     * 应用缓存目录占用的字节数
     */
    public long getCacheSize() {
        // Walks the cache directory recursively; for example, files of 100 and 50 bytes inside a
        // subfolder give 150.
        return sizeOf(AppContext.getContext().getCacheDir());
    }

    private static long sizeOf(File file) {
        // A missing file counts as 0, so a missing cache directory gives 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null on an I/O error or an unreadable directory, and that directory
        // then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Directories add only the sizes of their contents, not an entry size of their
                // own.
                total += sizeOf(child);
            }
        }
        return total;
    }

    public int getCachedNumber() {
        return prefs().getInt(KEY_CACHED_NUMBER, 0);
    }

    public int getVersionCode() {
        // With nothing stored, falls back to the installed app's version code read through
        // AppLauncher.
        return prefs().getInt(KEY_VERSION_CODE,
                AppLauncher.getVersionCode(AppContext.getContext(), AppContext.getContext().getPackageName()));
    }

    public void saveDate(String date) {
        // Stored exactly as given; the date format isn't checked.
        prefs().edit().putString(KEY_SAVED_DATE, date).apply();
    }

    // ---------------- 页面与业务开关 ----------------

    public boolean isDarkMode() {
        // Defaults: isEnabled, isNormalMode, isMainSetting, isAdEnabled, isAdAllowed,
        // isSdkInitEnabled and isReportEnabled return true on a fresh install; every other flag in
        // this section returns false.
        return getBoolean(KEY_DARK_MODE, false);
    }

    public boolean isReviewMode() {
        return getBoolean(KEY_REVIEW_MODE, false);
    }

    public boolean isSwitchOn() {
        return getBoolean(KEY_SWITCH_ON, false);
    }

    public boolean isRestricted() {
        return getBoolean(KEY_RESTRICTED, false);
    }

    public boolean isFlagSet() {
        return getBoolean(KEY_FLAG_SET, false);
    }

    public boolean isEnabled() {
        return getBoolean(KEY_ENABLED, true);
    }

    public boolean isAlternateMode() {
        return getBoolean(KEY_ALTERNATE_MODE, false);
    }

    public boolean isCompactMode() {
        return getBoolean(KEY_COMPACT_MODE, false);
    }

    public boolean isNormalMode() {
        return getBoolean(KEY_NORMAL_MODE, true);
    }

    public boolean isMainSetting() {
        return getBoolean(KEY_MAIN_SETTING, true);
    }

    public boolean isAdFree() {
        return getBoolean(KEY_AD_FREE, false);
    }

    public boolean isAdEnabled() {
        return getBoolean(KEY_AD_ENABLED, true);
    }

    public boolean isAdAllowed() {
        return getBoolean(KEY_AD_ALLOWED, true);
    }

    public boolean shouldSkipTabAd() {
        return getBoolean(KEY_SKIP_TAB_AD, false);
    }

    public boolean isSdkInitEnabled() {
        return getBoolean(KEY_SDK_INIT, true);
    }

    public boolean isReportEnabled() {
        return getBoolean(KEY_REPORT, true);
    }

    public boolean isNatureFlagSaved() {
        return getBoolean(KEY_NATURE_FLAG, false);
    }

    public boolean isMetaDataCheckEnabled() {
        return getBoolean(KEY_META_DATA_CHECK, false);
    }
}
