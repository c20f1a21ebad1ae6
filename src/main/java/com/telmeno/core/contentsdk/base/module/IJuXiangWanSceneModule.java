/*
 * Declares the module that starts the JuXiangWan scene SDK for an activity and takes a listener
 * and a label to show. The nested DefaultModule is the fallback: its three methods each send the
 * same ERROR_MSG through LogUtils2 and do nothing else, so the SDK never starts and the listener
 * and label are dropped. A caller that sets both and then starts the SDK gets three error reports.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

public interface IJuXiangWanSceneModule extends ContentModule{

    void startSdk(Activity activity, SceneConfig config);
    void setListener(JuXiangWanListener jxwaListener);
    void setShowModule(JuXiangWanLabel jxwashoModule);

    /**
     * 默认一个简单的实现
     */
    final class DefaultModule extends SimpleContentModule implements IJuXiangWanSceneModule{
        /**
         * Decoded once when the class is initialised and shared by all three methods.
         */
        private static final String ERROR_MSG= com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        @Override
        public void startSdk(Activity activity, SceneConfig config) {
            long startTime = System.currentTimeMillis();
            LogUtils2.reportError(ERROR_MSG);

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999746L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The listener is not kept, so nothing is ever delivered to it.
         */
        @Override
        public void setListener(JuXiangWanListener jxwaListener) {
            long startTime = System.currentTimeMillis();
            LogUtils2.reportError(ERROR_MSG);

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999746L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The label is discarded as well.
         */
        @Override
        public void setShowModule(JuXiangWanLabel jxwashoModule) {
            long startTime = System.currentTimeMillis();
            LogUtils2.reportError(ERROR_MSG);

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999746L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
