/*
 * Declares the view module contract as a page starter plus the common module lifecycle. Its nested
 * DefaultContentViewModule is the fallback, whose showPage only sends an error report through
 * LogUtils2 and shows nothing.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.PageStarter;
import unnamed.ViewOptions;

public interface ContentViewModule extends PageStarter, ContentModule {


    public static final class DefaultContentViewModule extends SimpleContentModule implements ContentViewModule {

        @Override
        public void showPage(Activity activity, ViewOptions config, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // Activity and both configs are ignored; the call returns right after the error
            // report.
            LogUtils2.reportError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999754L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
