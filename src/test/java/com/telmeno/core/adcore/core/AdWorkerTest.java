/*
 * Runs the ad pipeline end to end without a network, using position configs placed in
 * AdConfigCache up front. setUp registers the application context with both holders, prepares MMKV
 * and AdCoreConfig, and registers FillingAdSource, whose loaders always fill; it then builds an
 * activity to host the ad views. Each test waits for the load callback with await, which pumps the
 * main looper while background work finishes, and then shows the ad or queries a cache. The tests
 * cover fallback to a later waterfall entry and its rendering, reuse of a losing bidder from the
 * pool, and preloader expiry.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.AppContextHolder;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdConfigCache;
import unnamed.AdListenerAdapter;
import unnamed.AdManagerWrapper;
import unnamed.AdPreloader;

/**
 * 广告位请求（应用的广告位经广告模块到 AdWorker）：配置服务不可达时用缓存的配置，按瀑布流依次加载广告源
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdWorkerTest {

    private Activity activity;

    @Before
    public void setUp() {
        // 应用启动时做的：应用上下文和 MMKV
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        AppContext.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdCoreConfig.init(RuntimeEnvironment.getApplication(), AdCoreParams.builder().build());
        // Registering the test source lets configs that name FillingAdSource.PLATFORM create its
        // always-filling loaders.
        AdSourceManager.getInstance(null).register(new FillingAdSource());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Every entry uses ad style 1, so a filled ad renders with the layout whose
     * sceneadsdk_default_ad_title view the tests read.
     */
    private static PositionConfigBean.PositionConfigItem item(String platform, int adType, String adId, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdType(adType);
        item.setAdId(adId);
        item.setPriority(priority);
        item.setAdStyle(1);
        return item;
    }

    /**
     * Stores a waterfall-only config, with the entries in the given order and no bid configs,
     * under a fixed strategy id.
     */
    private static void cacheConfig(String position, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean config = new PositionConfigBean();
        config.setStgId("stg");
        ArrayList<PositionConfigBean.PositionConfigItem> list = new ArrayList<>();
        for (PositionConfigBean.PositionConfigItem item : items) {
            list.add(item);
        }
        config.setAdConfig(list);
        AdConfigCache.cachePositionConfig(position, config);
    }

    /** 等待配置请求失败后的回调（网络线程）并跑完主线程 */
    private static void await(boolean[] done) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, stopping as soon as the
        // listener sets done[0]. The last idle runs anything the callback itself posted. On
        // timeout it returns normally, so the caller's assertTrue is what fails.
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appSlotFallsBackToTheSecondSourceAndRendersItsAdInTheConfiguredStyle() throws Exception {
        // 第一个是已停用的百度横幅，总是失败；第二个填充
        cacheConfig("pos-fill", item("BAIDU", 7, "first", 1), item(FillingAdSource.PLATFORM, 1, "second", 2));
        FrameLayout container = new FrameLayout(activity);
        boolean[] done = new boolean[1];
        // 应用的广告位经 ComponentProvider 的广告模块到 AdWorker
        AdManagerWrapper slot = new AdManagerWrapper(activity, "pos-fill", container, new AdListener() {
            @Override
            public void onAdLoaded() {
                done[0] = true;
            }
        });

        slot.show();
        await(done);

        assertTrue(done[0]);
        // The loaded id is the second entry's ad id, which shows that the first entry was passed
        // over.
        assertEquals("second", slot.getInfo().getId());
        // The ad is rendered into the container given to the wrapper, so its first child is the ad
        // view.
        slot.show(activity);
        // 样式 1 是 NativeAdStyle2
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        TextView title = adView.findViewById(R.id.sceneadsdk_default_ad_title);
        assertEquals("filled", title.getText().toString());
    }

    @Test
    public void losingLoaderPutInTheCacheStillShowsAfterItsWorkerIsDestroyed() throws Exception {
        // 瀑布流和竞价各一个源都填充，落选的放进高价值广告池
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(Collections.singletonList(item(FillingAdSource.PLATFORM, 1, "waterfall", 1))));
        config.setBidConfigs(new ArrayList<>(Collections.singletonList(item(FillingAdSource.PLATFORM, 1, "bidder", 1))));
        AdConfigCache.cachePositionConfig("pos-bid", config);
        FrameLayout container = new FrameLayout(activity);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        boolean[] done = new boolean[1];
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-bid"), params, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                done[0] = true;
            }
        });
        worker.load();
        await(done);
        // FillingAdSource loaders drop their ad on destroy. If the pooled loader had been
        // destroyed along with this worker, the title check below would find nothing.
        worker.destroy();

        // 下一次请求从池里取到落选的加载器，它的广告还在
        AdWorkerParams cacheParams = new AdWorkerParams();
        // With setUseCache the new worker takes its loader from the pool. It gets no listener and
        // no container of its own, yet the title is read from the first worker's container.
        cacheParams.setUseCache(true);
        AdWorker next = new AdWorker(activity, new SceneAdRequest("pos-bid"), cacheParams);
        next.load();
        next.show(activity);
        TextView title = container.getChildAt(0).findViewById(R.id.sceneadsdk_default_ad_title);
        assertEquals("filled", title.getText().toString());
    }

    @Test
    public void preloadedLoaderIsServedUntilItExpires() throws Exception {
        cacheConfig("pos-preload", item(FillingAdSource.PLATFORM, 1, "cached", 1));
        AdPreloader preloader = AdPreloader.getInstance();
        preloader.preload(activity, new SceneAdRequest("pos-preload"));
        // Waits up to about five seconds for the preload to finish and appear in the preloader.
        for (int i = 0; i < 500 && preloader.getLoader("pos-preload") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        try {
            // The loader's position id is compared with the ad id given in the config entry.
            assertEquals("cached", preloader.getLoader("pos-preload").getPositionId());
            // With an expiry of 0 minutes the same loader counts as expired at once, so getLoader
            // returns null.
            preloader.setExpireMinutes(0);
            assertNull(preloader.getLoader("pos-preload"));
        } finally {
            // The preloader is a shared singleton, so 45 minutes is put back even when an
            // assertion fails, and later tests do not see a zero expiry.
            preloader.setExpireMinutes(45);
        }
    }
}
