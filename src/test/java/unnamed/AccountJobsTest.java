/*
 * Exercises account-side jobs on a host with no server: WeChat login, account fetch, reload of a
 * cached account, gift rules, and the withdraw-info event sequence. Some results arrive only
 * through main-thread work, so idleUntil spins the main looper until a condition holds. The fetch
 * test writes a cached account into the account prefs and calls clearInstance, so the next lookup
 * builds AccountManager3 afresh and must read the account from storage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountCallback;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Idles the main looper and yields in turns, so that other threads can post their results. It
     * gives up after 20 seconds without failing, leaving the caller's assertion to report the
     * miss.
     */
    private static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void weixinLoginWithoutWeixinFailsThroughCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> error = new AtomicReference<>();
        AtomicReference<Object> success = new AtomicReference<>();
        // No idling follows start, so the error must be delivered before start returns, and
        // success must never be set.
        ComponentProvider.SettingComponentProvider.getInstance().getAccountService().start(activity,
                new AbstractActionListener<WeixinAuthInfo>() {
                    @Override
                    public void onSuccess(WeixinAuthInfo data) {
                        success.set(data);
                    }

                    @Override
                    public void onError(String errMsg) {
                        error.set(errMsg);
                    }
                });
        assertNull(success.get());
        assertNotNull(error.get());
    }

    @Test
    public void accountFetchWithoutServerFailsAndCachedAccountIsReadBack() {
        AtomicReference<String> error = new AtomicReference<>();
        AccountManager3.getInstance().fetchAccount(new AccountCallback() {
            @Override
            public void onSuccess(AccountInfo info) {
                throw new AssertionError("no server");
            }

            @Override
            public void onError(String msg) {
                // A null message is stored as empty, so the non-null wait below still ends.
                error.set(msg == null ? "" : msg);
            }
        });
        idleUntil(() -> error.get() != null);
        assertNotNull(error.get());

        AccountInfo cached = new AccountInfo();
        cached.token = "t-1";
        cached.syncTime = 42L;
        ActivityUtils2 prefs = ActivityUtils2.getAccountPrefs(context);
        // the key AccountManager3 stores its account under
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(cached));
        prefs.commit();
        // Drops the singleton, so the lookup below reads prefs anew instead of reusing the
        // in-memory state left by the failed fetch.
        AccountManager3.clearInstance();
        AccountInfo readBack = ComponentProvider.SettingComponentProvider.getInstance().getAccountProvider().getAccountInfo();
        assertEquals("t-1", readBack.token);
        assertEquals(42L, readBack.syncTime);
    }

    @Test
    public void giftRulesCombineDayAndCountRules() {
        // a = day rule (0 later days, 1 first day, 2 any day), b = count rule (0 repeat play, 1 first play, 2 any)
        assertTrue(GiftEligibilityChecker.isGiftAllowed(0, 0, 2, 2));
        assertFalse(GiftEligibilityChecker.isGiftAllowed(0, 0, 1, 2));
        assertFalse(GiftEligibilityChecker.isGiftAllowed(0, 0, 2, 1));
        assertTrue(GiftEligibilityChecker.isGiftAllowed(0, 1, 3, 1));
        assertTrue(GiftEligibilityChecker.isGiftAllowed(1, 0, 1, 5));
        assertFalse(GiftEligibilityChecker.isGiftAllowed(1, 1, 1, 2));
        assertTrue(GiftEligibilityChecker.isGiftAllowed(1, 2, 1, 9));
        assertFalse(GiftEligibilityChecker.isGiftAllowed(1, 2, 2, 1));
        assertTrue(GiftEligibilityChecker.isGiftAllowed(2, 1, 7, 1));
        assertTrue(GiftEligibilityChecker.isGiftAllowed(2, 2, 1, 1));
        assertFalse(GiftEligibilityChecker.isGiftAllowed(3, 0, 2, 2));
        // nothing stored about plays or rules: no gift
        assertFalse(GiftEligibilityChecker.tryClaimGift(true));
    }

    public static class ResultCollector {
        final List<Integer> states = new ArrayList<>();

        @Subscribe
        public void onResult(ActionResult result) {
            states.add(result.getState());
        }
    }

    @Test
    public void withdrawInfoErrorPostsItsFailureResult() {
        ResultCollector collector = new ResultCollector();
        EventBus.getDefault().register(collector);
        try {
            WithdrawManager.getInstance(context).requestWithdrawInfo();
            // Waits for two events, then requires exactly two: start, then finish, with nothing in
            // between for the failed request.
            idleUntil(() -> collector.states.size() >= 2);
            assertEquals(2, collector.states.size());
            assertEquals(ActionResult.EVENT_START, (int) collector.states.get(0));
            assertEquals(ActionResult.EVENT_FINISH, (int) collector.states.get(1));
        } finally {
            // Unregistering in finally keeps the shared default bus from holding this collector
            // after a failed assertion.
            EventBus.getDefault().unregister(collector);
        }
    }
}
