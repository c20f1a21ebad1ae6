/*
 * Combines scene loading, page starting and the common module lifecycle with an isEnabled switch
 * for the entry module. DefaultContentEntryModule is the fallback: it reports itself disabled, and
 * its showPage and loadInfo send an error report through LogUtils2 without showing or loading
 * anything.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.PageStarter;
import unnamed.SceneLoader;
import unnamed.ViewOptions;

public interface ContentEntryModule extends SceneLoader, PageStarter, ContentModule {
    boolean isEnabled();

    /**
     * Inherits codeName, getCode and init storage from SimpleContentModule; ModuleRegistry can
     * create it as this interface's nested default when no other implementation resolves.
     */
    final class DefaultContentEntryModule extends SimpleContentModule implements ContentEntryModule {
        @Override
        public void showPage(Activity activity, ViewOptions config, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // The activity and both configs are ignored; the error report is the only effect.
            LogUtils2.reportError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999753L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Always false for the fallback, so a caller that checks it first skips showPage and
         * loadInfo here.
         */
        @Override
        public boolean isEnabled() {
            long startTime = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999753L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public void loadInfo(Context activity, InfoConfig config, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            LogUtils2.reportError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999753L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
