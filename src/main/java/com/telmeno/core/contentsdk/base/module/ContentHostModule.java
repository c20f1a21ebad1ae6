/*
 * Declares the host module contract as a scene starter plus the common module lifecycle, adding no
 * methods of its own. The nested DefaultContentHostModule is the fallback, whose startScene only
 * sends an error report through LogUtils2.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentAdHolder;
import unnamed.SceneStarter;

public interface ContentHostModule extends SceneStarter, ContentModule{

    public static final class DefaultContentHostModule extends SimpleContentModule implements ContentHostModule {


        @Override
        public void startScene(Activity activity, ContentAdHolder config, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // No scene is started; all three arguments are ignored.
            LogUtils2.reportError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999738L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
