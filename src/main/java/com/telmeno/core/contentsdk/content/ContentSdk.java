/*
 * Holds the process-wide content loader factory for this SDK. init() must run once with an
 * Application. It passes an allow check, runs environment checks, initializes the registered
 * modules, sets debug logging from the settings, stores a ContentManager as the shared instance
 * and updates the network controller. getInstance() hands out that stored instance, or a fresh
 * default factory if init() has not stored one.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.ContentManager;
import com.telmeno.core.contentsdk.base.ContentSettings;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

/**
 * Static-only entry point. All state lives in the two static fields, which have no
 * synchronization.
 */
public final class ContentSdk {
    /**
     * Set to true before the environment checks run. If checkEnvironment() throws, this stays true
     * while instance stays null, so every later init() takes the already-initialized branch.
     */
    private static boolean initialized;
    private static ContentLoaderFactory instance;

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private ContentSdk() {
        throw new RuntimeException(ContentSdk.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Returns the stored ContentManager after a successful init(); before that, each call builds
     * and returns a new default factory.
     */
    public static ContentLoaderFactory getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentLoaderFactory contentLoaderFactory = instance;
        if (contentLoaderFactory != null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1663733997294L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentLoaderFactory;
        }
        // Logs an error on every call made before init(), then falls back.
        LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The fallback is not stored, so a later init() still sets the real instance.
        ContentLoaderFactory fallback = new ContentLoaderFactory.DefaultContentLoaderFactory();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1663733997294L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallback;
    }

    public static void init(Application application, ContentSettings contentSettings) {
        long currentTimeMillis = System.currentTimeMillis();
        // A repeated call only logs and leaves the existing instance and settings untouched.
        if (initialized) {
            LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!AdCoreConfig.isInitAllowed(application)) {
            LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            initialized = true;
            // Runs before setDebugEnabled below, so it sees the debug flag as it was before this
            // call.
            checkEnvironment();
            ModuleRegistry.initAll(application, contentSettings);
            // Null settings turn debug logging off.
            LogUtils2.setDebugEnabled(contentSettings != null && contentSettings.isEnabled());
            instance = new ContentManager();
            ContentNetworkController.update(application);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1663733997294L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing unless debug logging is on. When it is on, it throws if neither primary nor
     * secondary mode is available, or if the scene ad service reports a version code below 22303.
     * For example, 22302 is reported and then throws, while 22303 passes.
     */
    private static void checkEnvironment() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!LogUtils2.isDebugEnabled()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1663733997294L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!AdCoreConfig.isPrimaryModeAvailable() && !AdCoreConfig.isSecondaryModeAvailable()) {
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1663733997294L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        } else if (ServiceLocator.getService(IModuleSceneAdService.class).getSDKVersionCode() < 22303) {
            LogUtils2.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1663733997294L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1663733997294L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed SDK version code, independent of the ad service version checked in checkEnvironment().
     */
    public static int getVersionCode() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1663733997294L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 220;
    }

    public static String getVersionName() {
        long currentTimeMillis = System.currentTimeMillis();
        String versionName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1663733997294L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }
}
