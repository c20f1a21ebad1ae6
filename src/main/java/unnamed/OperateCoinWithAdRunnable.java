/*
 * Holds the twelve arguments of one CoinManager.requestOperateCoinWithAd call so the call can be
 * posted to a handler or executor and made later. The constructor only stores the values. run()
 * passes eleven of them, all but coinManager, in the same order the constructor takes them, which
 * differs from the order the fields are declared.
 */
package unnamed;

import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;

public final class OperateCoinWithAdRunnable implements Runnable {
    public final String adCode;
    public final String adId;
    public final String adPlatform;
    /**
     * Primitive, so adValue can never be null, unlike coinAmount.
     */
    public final double adValue;
    public final CoinManager coinManager;
    public final int coinType;
    /**
     * Boxed Double, so a null amount reaches CoinManager unchanged.
     */
    public final Double coinAmount;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;
    public final String remark;
    public final String adType;
    public final String userId;

    public OperateCoinWithAdRunnable(CoinManager coinManager, String userId, int coinType,
                              Double coinAmount, String remark, double adValue,
                              String adId, String adType, String adPlatform, String adCode,
                              CallBackErrorListener errorListener, CallBackListener listener) {
        this.coinManager = coinManager;
        this.userId = userId;
        this.coinType = coinType;
        this.coinAmount = coinAmount;
        this.remark = remark;
        this.adValue = adValue;
        this.adId = adId;
        this.adType = adType;
        this.adPlatform = adPlatform;
        this.adCode = adCode;
        this.errorListener = errorListener;
        this.listener = listener;
    }

    /**
     * Nothing guards against repeated runs, so each call to run() issues another request with the
     * same arguments and listeners.
     */
    @Override
    public final void run() {
        this.coinManager.requestOperateCoinWithAd(this.userId, this.coinType, this.coinAmount,
                this.remark, this.adValue, this.adId, this.adType, this.adPlatform, this.adCode,
                this.errorListener, this.listener);
    }
}
