/*
 * Stores the Application and ContentSettings passed to init and hands the application back as a
 * Context. checkInit runs nativeInit lazily and caches a true result in mInit. This base
 * nativeInit returns false, so checkInit calls it again on every call until a subclass overrides
 * it to succeed. init must come before checkInit, or nativeInit receives null arguments.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.contentsdk.base.ContentSettings;

public abstract  class BaseModule implements ContentModule {
    public Application mApplication;
    public ContentSettings mContentParams;
    /**
     * Becomes true only when nativeInit succeeds; after that checkInit returns at once without
     * calling nativeInit again.
     */
    public boolean mInit;


    /**
     * Only records the arguments and leaves mInit untouched, so nativeInit still runs later
     * through checkInit.
     */
    @Override
    public void init(Application application, ContentSettings contentParams) {
        long startTime = System.currentTimeMillis();
        this.mApplication = application;
        this.mContentParams = contentParams;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999731L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Context getApplicationContent() {
        long startTime = System.currentTimeMillis();
        Application application = mApplication;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999731L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public boolean checkInit() {
        long startTime = System.currentTimeMillis();
        if (mInit) {

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999731L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // A false result is stored too, so the next checkInit call retries.
        mInit = nativeInit(mApplication, mContentParams);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999731L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mInit;
    }



    public boolean nativeInit(Application application, ContentSettings contentParams) {
        long startTime = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999731L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
