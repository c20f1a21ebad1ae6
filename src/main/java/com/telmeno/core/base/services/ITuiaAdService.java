/*
 * Service contract offering launchTuia and generateTuiaFoxAdSource, with a nested EmptyService
 * fallback. The fallback does nothing on launch and returns a bare Object as the ad source.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

import unnamed.ApplicationDelegate;
import unnamed.BaseApplicationDelegate;

public interface ITuiaAdService extends ApplicationDelegate {


    void launchTuia(Context context, String unionId, int type, SceneAdPath scenceAdId);


    /**
     * Declared as Object, so callers must check the type before casting to the source type they
     * expect.
     */
    Object generateTuiaFoxAdSource();


    final class EmptyService extends BaseApplicationDelegate implements ITuiaAdService {
        public static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public void launchTuia(Context context, String unionId, int type, SceneAdPath scenceAdId) {
            // No-op: every argument is ignored and, unlike the login fallback, nothing is logged.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998450L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Object generateTuiaFoxAdSource() {
            long startTime = System.currentTimeMillis();
            // A new plain Object on each call, carrying no ad data, so any cast to a specific
            // source type fails.
            Object source = new Object();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998450L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }
    }
}
