/*
 * Holds a process-wide, lazily created store over one private preferences file. The parent class
 * does the writing, and reads that take a default value go straight to the same file through the
 * field.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.PrefsHelper;

/**
 * 应用默认的键值存储（调试菜单、渠道、服务器环境等）；读写沿用 {@link PrefsHelper}，这里补充带默认值的读取
 */
public class PreferenceStore extends PrefsHelper {

    private static final String PREFS_NAME = "basis_preference_store";

    private static volatile PreferenceStore instance;

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        super(context, PREFS_NAME);
        // This field opens the same file name the parent was given, so the defaulted getters below
        // read exactly what the parent writes.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field builds the instance only once, using the global
     * application Context, so AppContext has to be set up before the first call.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
}
