/*
 * Defines what every content module offers: a name, a numeric code, init with the application and
 * settings, and the application context. SimpleContentModule fills in codeName and getCode on top
 * of BaseModule, and the nested fallbacks of the other module interfaces extend it.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.contentsdk.base.ContentSettings;

public interface ContentModule {

    String codeName();

    /**
     * 初始化模块
     */
    void init(Application application, ContentSettings contentParams);
    int getCode();
    Context getApplicationContent();

    class SimpleContentModule extends BaseModule {
        @Override
        public String codeName() {
            long startTime = System.currentTimeMillis();
            // Decoded anew on each call rather than cached.
            String decode = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999735L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decode;
        }


        @Override
        public int getCode() {
            long startTime = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999735L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Every fallback module shares this same code.
            return Integer.MAX_VALUE;
        }
    }
}
