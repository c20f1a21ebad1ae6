/*
 * Plugs Baidu content into the module system. Initialization registers an activity tracker once
 * per instance, then loads an ad loader and returns whether it is ready. Content requests are
 * answered with BaiduInfoProvider instances, and loadInfo gives a provider and a channel list to
 * the caller's listener, using a single default channel when the config lists none. codeName and
 * getCode identify the module; getCode returns the library's build version code.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSettings;
import com.telmeno.core.contentsdk.base.info.ContentInfoCallback;
import com.telmeno.core.contentsdk.base.info.FragmentFactory;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.BaseModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoader2;
import unnamed.AdLoaderFactory2;

public final class BaiduModule
        extends BaseModule
        implements LoaderModule {
    /**
     * Public constant computed once, by StringDecoder, when the class loads.
     */
    public static final String sdkKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Makes sure nativeInit registers the lifecycle tracker at most once per module instance.
     */
    private boolean firstRun = true;

    /**
     * Builds a provider with no init or listener checks, unlike loadInfo.
     */
    @Override
    public FragmentFactory createLoader(Context context, InfoConfig config,
                                        ContentConfig contentConfig) {
        long start = System.currentTimeMillis();
        BaiduInfoProvider provider = new BaiduInfoProvider(context, config, contentConfig);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000547L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    /**
     * Returns without any callback when checkInit fails or the config has no listener.
     * contentConfig must be non-null because its channel list is read. Example: if channelIds is
     * null, the listener gets a one-element list holding the default channel as a string; an empty
     * non-null list is passed through unchanged.
     */
    @Override
    public void loadInfo(Context context, InfoConfig config, ContentConfig contentConfig) {
        long start = System.currentTimeMillis();
        if (!checkInit()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1663734000547L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final ContentInfoCallback callback = config.getListener();
        if (callback == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1663734000547L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<String> list = contentConfig.channelIds;
        if (list == null) {
            list = new ArrayList<>();
            list.add(String.valueOf(BaiduSdkConstants.CHANNEL_DEFAULT));
        }
        callback.onLoaded(new BaiduInfoProvider(context, config, contentConfig), list);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000547L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the tracker registration depends on firstRun; every call builds and loads a new
     * AdLoader2. The result is that loader's isReady value right after load returns.
     */
    @Override
    public boolean nativeInit(Application application, ContentSettings config) {
        long start = System.currentTimeMillis();
        if (firstRun) {
            firstRun = false;
            application.registerActivityLifecycleCallbacks(new AppActivityTracker());
        }
        AdLoader2 loader = AdLoaderFactory2.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMinPriority(21503)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader.load(application);
        boolean ready = loader.isReady();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public String codeName() {
        long start = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Returns the library build's version code, 220 in this build.
     */
    @Override
    public int getCode() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return BuildConfig.VERSION_CODE;
    }
}
