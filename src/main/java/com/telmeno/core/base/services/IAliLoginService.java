/*
 * Service contract for callAliLoginAuthorize, with a nested EmptyService fallback whose authorize
 * call only logs a warning.
 */
package com.telmeno.core.base.services;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.ali.IAliCallback;

import unnamed.AppLogger;
import unnamed.ApplicationDelegate;
import unnamed.BaseApplicationDelegate;

public interface IAliLoginService extends ApplicationDelegate {

    void callAliLoginAuthorize(Activity activity, IAliCallback callback);


    final class EmptyService extends BaseApplicationDelegate implements IAliLoginService {

        public static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public void callAliLoginAuthorize(Activity activity, IAliCallback callback) {
            long startTime = System.currentTimeMillis();
            // The warning is logged with a null tag. The activity and callback are ignored, so a
            // caller waiting on the callback never gets a result.
            AppLogger.warn(null, ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998448L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
