/*
 * Forwards each AdListener callback unchanged to a wrapped listener. Callers can therefore always
 * hold a non-null listener, even when there is nothing real to notify. Every callback checks for a
 * null delegate and skips the call in that case.
 */
package unnamed;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData;

import com.syvetor.vipgift.StringDecoder;

public class DelegatingAdListener implements AdListener {

    /**
     * May be null. It is fixed at construction, so the null check in each callback gives the same
     * answer every time.
     */
    private final AdListener delegate;

    public DelegatingAdListener(AdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(HudongAdData ad) {
        long one = System.currentTimeMillis();
        try {
            if (this.delegate != null) {
                // The ad object is passed through as is, with no copy and no check, so a null ad
                // reaches the delegate as null.
                this.delegate.onAdLoaded(ad);
            }
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998092L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String message) {
        long one = System.currentTimeMillis();
        try {
            if (this.delegate != null) {
                this.delegate.onAdFailed(message);
            }
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998092L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShown() {
        long one = System.currentTimeMillis();
        try {
            if (this.delegate != null) {
                this.delegate.onAdShown();
            }
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998092L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long one = System.currentTimeMillis();
        try {
            if (this.delegate != null) {
                this.delegate.onAdClosed();
            }
        } finally {
            long three = System.currentTimeMillis();
            if (three-one > 1663733998092L) System.out.println(String.valueOf(three-one) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
