/*
 * Each test caches a PositionConfigBean under its own position name through AdConfigCache, then
 * builds an AdWorker for that position with a banner container. It calls load and spins the main
 * looper until the listener reports. setUp prepares what the loaders use: the app context, MMKV
 * and AdCoreConfig. It also registers an extra AdSource for KS_DIRECT.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 各广告平台的加载器经 AdWorker 加载：平台（替身 SDK）没有广告时瀑布流换下一个平台并记下失败；
 * 竞价源按价格决出胜负，胜者和败者各自把结果通知平台
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdNetworkLoadersTest {

    /** 快手工厂按平台类型的原文字符串选加载器，该字符串被隐去，所以这里直接创建快手开屏加载器 */
    private static final String KS_DIRECT = "KSDIRECT";

    private Activity activity;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdCoreConfig.init(RuntimeEnvironment.getApplication(), AdCoreParams.builder().build());
        // Config rows naming KS_DIRECT get a KsSplashAdWorker, whatever their ad type, since
        // createLoader ignores the item's type.
        AdSourceManager.getInstance(null).register(new AdSource("") {
            @Override
            public String getPlatform() {
                return KS_DIRECT;
            }

            @Override
            public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                         IAdListener listener, AdWorkerParams params, String sessionId) {
                return new KsSplashAdWorker(context, this, item, listener, params, sessionId);
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds one config row from platform, ad type, ad id, priority and property. The ad id is
     * what getPositionId later reports.
     */
    private static PositionConfigBean.PositionConfigItem item(String platform, int adType, String adId, int priority,
                                                              int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdType(adType);
        item.setAdId(adId);
        item.setPriority(priority);
        item.setProperty(property);
        return item;
    }

    /**
     * Spins the main looper for up to 500 rounds of 10 ms, about 5 seconds, while done[0] is
     * unset. The sleep lets other threads post. The last idle runs anything posted after the flag
     * was set. A timeout is not a failure here; the following assertions report it.
     */
    private static void await(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachNetworkAnswersNoAdAndTheWaterfallMovesOnReportingEveryFailureInOrder() throws Exception {
        PositionConfigBean config = new PositionConfigBean();
        config.setStgId("stg");
        // The list order is KS, CSJ, Baidu, GDT, yet the expected failure order below is CSJ, GDT,
        // Baidu, KS. The chain follows ascending priority 1 to 4, not list order.
        config.setAdConfig(new ArrayList<>(Arrays.asList(
                item(KS_DIRECT, 7, "7001", 4, 0),
                item(CSJSource.PLATFORM, 6, "csj-reward", 1, 0),
                item(BaiduSource.PLATFORM, 4, "baidu-splash", 3, 0),
                item(GDTSource.PLATFORM, 9, "gdt-banner", 2, 0))));
        AdConfigCache.cachePositionConfig("pos-networks", config);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(new FrameLayout(activity));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-networks"), params);
        // One-slot arrays let the anonymous listener store results that the test thread reads
        // after await.
        String[] failure = new String[1];
        boolean[] done = new boolean[1];
        worker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdFailed(String msg) {
                failure[0] = msg;
                done[0] = true;
            }
        });

        worker.load();
        await(done);

        assertNotNull(failure[0]);
        // the failure names the position, then each source's failure in the chain's order
        assertTrue(failure[0], failure[0].startsWith("pos-networks: "));
        // Each source adds its ad id, then its SDK's no-fill text. The loop requires each part to
        // appear after the previous match, so order matters but other text may sit between parts.
        String[] expected = {"csj-reward: ", "Pangle SDK", "gdt-banner: ", "GDT SDK", "baidu-splash: ", "Baidu SDK",
                "7001: ", "KS SDK"};
        int from = 0;
        for (String part : expected) {
            int at = failure[0].indexOf(part, from);
            assertTrue(part + " in order in " + failure[0], at >= from);
            from = at + part.length();
        }
    }

    @Test
    public void theDearerBidWinsAndHearsTheSecondPriceWhileTheLoserHearsTheWinnersPrice() throws Exception {
        // Going by the assertions below, setFill makes that ad id fill at the given price. The
        // finally block clears both with null, so other tests see no fill.
        UnifiedBannerView.setFill("gdt-low", 300);
        UnifiedBannerView.setFill("gdt-high", 500);
        try {
            PositionConfigBean config = new PositionConfigBean();
            config.setStgId("stg");
            // Both rows are bids on one platform, passed through setBidConfigs rather than
            // setAdConfig.
            config.setBidConfigs(new ArrayList<>(Arrays.asList(
                    item(GDTSource.PLATFORM, 9, "gdt-low", 1, 5),
                    item(GDTSource.PLATFORM, 9, "gdt-high", 2, 5))));
            AdConfigCache.cachePositionConfig("pos-bidding", config);
            FrameLayout container = new FrameLayout(activity);
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(container);
            AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-bidding"), params);
            boolean[] done = new boolean[1];
            worker.setAdListener(new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    done[0] = true;
                }
            });

            worker.load();
            await(done);

            AdLoader winner = worker.getAdLoader();
            // gdt-high wins although its priority 2 comes after gdt-low's 1, so bidding ranks by
            // price, 500 over 300, not by priority.
            assertEquals("gdt-high", winner.getPositionId());
            assertEquals(5.0, winner.getEcpm(), 1e-9);
            // The loser is not discarded. It is kept in the primary LoaderCache pool under the
            // position and taken back out here.
            AdLoader loser = LoaderCache.getPrimaryFactory().takeLoader("pos-bidding");
            assertEquals("gdt-low", loser.getPositionId());
            // Both show into the same container, winner first, so child 0 is the winner's view and
            // child 1 the loser's.
            worker.show(activity);
            loser.show(activity);
            UnifiedBannerView winnerView = (UnifiedBannerView) container.getChildAt(0);
            UnifiedBannerView loserView = (UnifiedBannerView) container.getChildAt(1);
            // The winner is told 300, the loser's price, and the loser is told 500, the winner's.
            // -1 marks the notification each one must not receive.
            assertEquals(300, winnerView.getWinNotificationPrice());
            assertEquals(-1, winnerView.getLossNotificationPrice());
            assertEquals(500, loserView.getLossNotificationPrice());
            assertEquals(-1, loserView.getWinNotificationPrice());
        } finally {
            UnifiedBannerView.setFill("gdt-low", null);
            UnifiedBannerView.setFill("gdt-high", null);
        }
    }
}
