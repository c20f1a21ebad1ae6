/*
 * Declares the module that supplies Xiaoman entrances and fragments for given scene and entrance
 * ids. The nested DefaultModule is the fallback: each call sends the shared ERROR_MSG through
 * LogUtils2 yet still returns a new placeholder object, so callers get a non-null value rather
 * than null.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface IXiaomanSceneModule extends ContentModule{

    XiaomanEntrance loadEntrance(String entranceId);
    XiaomanFragment loadFragment(Activity activity, String sceneId, String entranceId, String extra);


    /**
     * 默认一个简单的实现
     */
    final class DefaultModule extends SimpleContentModule implements IXiaomanSceneModule {

        /**
         * Decoded once at class initialisation and reused by both methods.
         */
        private static final String ERROR_MSG= com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public XiaomanEntrance loadEntrance(String entranceId) {
            long startTime = System.currentTimeMillis();
            LogUtils2.reportError(ERROR_MSG);
            // Built without entranceId and new on each call, so two calls with the same id get
            // different objects.
            XiaomanEntrance xiaomanEntrance = new XiaomanEntrance.FunctionXiaomanEntrance();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999736L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xiaomanEntrance;
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String sceneId, String entranceId, String extra) {
            long startTime = System.currentTimeMillis();
            LogUtils2.reportError(ERROR_MSG);
            // None of the activity, ids or extra reach the fragment; it is created the same way
            // for every call.
            XiaomanFragment xiaomanFragment = new XiaomanFragment.SimpleXiaomanFragment();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999736L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xiaomanFragment;
        }
    }
}
