/*
 * Joins scene starting and the common module lifecycle for the exit module, adding isReady to ask
 * whether a scene can be started. The nested DefaultContentExitModule is the fallback: it never
 * reports ready, and its startScene only sends an error report through LogUtils2.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentAdHolder;
import unnamed.SceneStarter;

public interface ContentExitModule extends SceneStarter, ContentModule {
    /**
     * 是否准备好
     */
    boolean isReady();


    public static final class DefaultContentExitModule extends SimpleContentModule implements ContentExitModule{
        /**
         * Always false, so a caller that waits for readiness never starts a scene with this
         * fallback.
         */
        @Override
        public boolean isReady() {
            long startTime = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public void startScene(Activity activity, ContentAdHolder config, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // Activity, ad holder and config are unused; nothing is started.
            LogUtils2.reportError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
