/*
 * Robolectric tests on the ordering and expiry of HighEcpmAdPool, each using a pool with its own
 * prefix from LoaderCache. The loader helper turns an ad id, priority and ecpm into a
 * FillingAdSource loader, and the tests identify loaders by getPositionId. A final test checks
 * that the CachedAdLoader comparison stays antisymmetric for shared-pool loaders with equal ecpm.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.FillingAdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * 缓存池里的加载器顺序：优先级为 0 时按 ecpm 从高到低，否则按优先级；过期的不再取出
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPoolTest {

    /**
     * The tests expect getPositionId() on the returned loader to give back this adId, which is how
     * the head of the pool is named.
     */
    private static AdLoader loader(String adId, int priority, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(FillingAdSource.PLATFORM);
        item.setAdId(adId);
        item.setPriority(priority);
        item.setEcpm(ecpm);
        return new FillingAdSource().createLoader(RuntimeEnvironment.getApplication(), item, null, new AdWorkerParams(), "s");
    }

    @Test
    public void highestEcpmComesFirstWhenLoadersHaveNoPriority() {
        HighEcpmAdPool pool = LoaderCache.newPrefixFactory("ecpm");
        pool.storeLoader("pos", loader("low", 0, 10));
        pool.storeLoader("pos", loader("high", 0, 30));
        pool.storeLoader("pos", loader("mid", 0, 20));

        // Stored in the order 10, 30, 20 with priority 0, the loader with ecpm 30 must come first,
        // whatever the insertion order.
        assertEquals("high", pool.peekLoader("pos").getPositionId());
    }

    @Test
    public void lowerPriorityValueComesFirstWhateverItsEcpm() {
        HighEcpmAdPool pool = LoaderCache.newPrefixFactory("priority");
        pool.storeLoader("pos", loader("second", 2, 50));
        pool.storeLoader("pos", loader("first", 1, 5));

        // Priority 1 comes before priority 2 even though its ecpm is 5 against 50.
        assertEquals("first", pool.peekLoader("pos").getPositionId());
    }

    @Test
    public void expiredLoadersAreDropped() {
        HighEcpmAdPool pool = LoaderCache.newPrefixFactory("expiry");
        pool.storeLoader("pos", loader("old", 0, 10));

        // The Robolectric clock moves 31 minutes ahead, and the only stored loader must then no
        // longer be returned.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));

        assertNull(pool.peekLoader("pos"));
    }

    @Test
    public void sharedPoolLoadersOfEqualEcpmCompareOppositeWays() {
        AdLoader first = loader("first", 0, 10);
        AdLoader second = loader("second", 0, 10);
        first.setAdCodeSharePoolCache();
        second.setAdCodeSharePoolCache();
        CachedAdLoader a = CachedAdLoader.wrap(first);
        CachedAdLoader b = CachedAdLoader.wrap(second);
        // Signs must be opposite, for example 1 one way and -1 the other; both zero also passes.
        // Equal ecpm (10) makes only the shared-pool handling decide the result.
        assertEquals(-Integer.signum(a.compareTo(b)), Integer.signum(b.compareTo(a)));
    }
}
