/*
 * Supplies EventBus with a precomputed index from subscriber classes to their subscriber method
 * descriptions, so registration can look handlers up here. The static initializer fills the map
 * once at class load with entries for the splash screen and the main activity. Each method is
 * described by name, event type and MAIN thread mode, some also with priority 0 and sticky set.
 * getSubscriberInfo then answers lookups from that map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import com.syvetor.vipgift.StringDecoder;

public class AppEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; a second put for the same class would replace the first entry.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap2 = new HashMap<>();

    static {
        
        // The true flag tells EventBus to also check the superclasses of SplashScreen for
        // subscriber methods.
        putSubscriberInfo(new SimpleSubscriberInfo(com.syvetor.main.view.SplashScreen.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), SplashEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Entries without the trailing priority and sticky arguments get default priority and are
        // not sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(com.syvetor.main.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainScreenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), VipStatusEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PayResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), ThemeChangeEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        subscriberInfoMap2.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Gives null for any class not registered above, leaving EventBus to find that class's
        // methods without the index.
        SubscriberInfo info = subscriberInfoMap2.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
