/*
 * Wraps one named SharedPreferences file per instance, with two lazily created singletons: the
 * app's default file and a separate account file. Reads go straight to the file, and writes come
 * from PrefsHelper. Separately, the static init starts ActivityStack tracking, and clear and
 * clearTopActivity close tracked activities through it.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import unnamed.PrefsHelper;

/**
 * 两件事：应用的 SharedPreferences 封装（写入沿用 {@link PrefsHelper}，每次写入即提交），
 * 以及页面栈的清理（页面栈由 {@link ActivityStack} 记录，{@link #init()} 时注册）
 */
public class ActivityUtils2 extends PrefsHelper {

    /**
     * File name for account data, kept apart from the default preferences.
     */
    private static final String ACCOUNT_PREFS = "basis_account";

    private static volatile ActivityUtils2 defaultInstance;
    private static volatile ActivityUtils2 accountInstance;

    private final SharedPreferences prefs;

    private ActivityUtils2(Context context, String name) {
        super(context, name);
        // The read accessors use this handle directly; the superclass receives the same context
        // and name.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String defaultName(Context context) {
        // This is the name the platform uses for its default shared preferences, so both see the
        // same data.
        return context.getPackageName() + "_preferences";
    }

    /**
     * 应用默认的 SharedPreferences
     */
    public static ActivityUtils2 getInstance(Context context) {
        // Double-checked locking on a volatile field creates the instance once; any context passed
        // on later calls is ignored.
        if (defaultInstance == null) {
            synchronized (ActivityUtils2.class) {
                if (defaultInstance == null) {
                    // Prefers the application context so the singleton holds no activity, and
                    // falls back to the given context if that is null.
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    defaultInstance = new ActivityUtils2(app, defaultName(app));
                }
            }
        }
        return defaultInstance;
    }

    public static ActivityUtils2 getDefault(Context context) {
        return getInstance(context);
    }

    /**
     * 账号信息单独存放
     */
    public static ActivityUtils2 getAccountPrefs(Context context) {
        if (accountInstance == null) {
            synchronized (ActivityUtils2.class) {
                if (accountInstance == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    // Same one-time creation as the default instance, but opens the separate
                    // account file.
                    accountInstance = new ActivityUtils2(app, ACCOUNT_PREFS);
                }
            }
        }
        return accountInstance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * 写入时已逐条提交，这里只需确认存储可用
     */
    public boolean commit() {
        return prefs.edit().commit();
    }

    public void apply() {
        prefs.edit().apply();
    }

    public void save() {
        apply();
    }

    /**
     * 关闭页面栈中的全部页面
     */
    public void clear() {
        // Finishes every tracked activity, whichever preferences instance it is called on.
        ActivityStack.getInstance().finishAll(null);
    }

    /**
     * 开始记录页面栈
     */
    public static void init() {
        // Needs AppContext.init first; with a null application, register returns without tracking
        // anything.
        ActivityStack.getInstance().register(AppContext.getApplication());
    }

    /**
     * 关闭除 activity 之外的所有页面（重启前使用）
     */
    public static void clearTopActivity(Activity activity) {
        // The given activity stays open, and every other tracked activity not already finishing is
        // finished.
        ActivityStack.getInstance().finishAll(activity);
    }
}
