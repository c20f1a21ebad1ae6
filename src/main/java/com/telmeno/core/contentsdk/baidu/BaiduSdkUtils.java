/*
 * Static helpers for the Baidu integration. getAppContext takes the application Context from the
 * LoaderModule in ModuleRegistry. getOrCreateSdkId uses that Context to open a PrefsHelper store
 * and read a saved id. On first use it generates an id and stores it, so later reads can return
 * the same value.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.util.UUID;

import unnamed.PrefsHelper;

public final class BaiduSdkUtils {

    /**
     * The private constructor throws, so the class cannot be instantiated even through reflection.
     */
    private BaiduSdkUtils() {
       throw new RuntimeException(BaiduSdkUtils.class.getSimpleName()+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getOrCreateSdkId() {
        long startTime = System.currentTimeMillis();
        PrefsHelper prefsHelper = new PrefsHelper(getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String id = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty treats both a null result and an empty result as missing, so either
        // case leads to a new id.
        if(TextUtils.isEmpty(id)){
            String repid = UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // Only the first 16 characters are kept, so a generated id is always 16 characters
            // long.
            id = repid.substring(0, 16);
            // Saving the new id lets subsequent calls reuse it instead of generating another.
            prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000544L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static Context getAppContext() {
        long startTime = System.currentTimeMillis();
        // A LoaderModule must be registered before this is called, and getOrCreateSdkId depends on
        // this as well.
        Context context = ModuleRegistry.getModule(LoaderModule.class).getApplicationContent();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000544L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

}
