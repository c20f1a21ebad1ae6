/*
 * No-op AdListener whose four callbacks all do nothing, for callers that must pass a listener but
 * need no ad events.
 */
package unnamed;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData;

import com.syvetor.vipgift.StringDecoder;

/**
 * Fits anywhere a listener is required, for example as the delegate of DelegatingAdListener, where
 * forwarding then has no effect.
 */
public class EmptyAdListener implements AdListener{
    @Override
    public void onAdLoaded(HudongAdData ad) {
        long one = System.currentTimeMillis();
        try {
            // empty
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998092L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String errorMessage) {
        long one = System.currentTimeMillis();
        try {
            // empty
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998092L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShown() {
        long one = System.currentTimeMillis();
        try {
            // empty
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998092L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long one = System.currentTimeMillis();
        try {
            // empty
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998092L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
