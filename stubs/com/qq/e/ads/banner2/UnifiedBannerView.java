// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the banner view
// (com.qq.e.ads.banner2.UnifiedBannerView). A load answers onNoAD and the view stays empty, unless a test filled the
// placement through setFill; the win / loss notifications the loader sends are kept on the view.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.NoFill;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private static final Map<String, Integer> FILLS = new HashMap<>();

    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;
    private int ecpm = -1;
    private int winNotificationPrice = -1;
    private int lossNotificationPrice = -1;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> extra, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** Test hook: loads of this placement get an ad priced {@code ecpm} (fen); null takes the ad away again. */
    public static void setFill(String posId, Integer ecpm) {
        if (ecpm == null) {
            FILLS.remove(posId);
        } else {
            FILLS.put(posId, ecpm);
        }
    }

    /**
     * The interval is only stored, so the stub never reloads or rotates the banner, as the real
     * view does.
     */
    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void loadAD() {
        Integer fill = FILLS.get(posId);
        if (fill == null) {
            NoFill.post(() -> listener.onNoAD(NoFill.error()));
            return;
        }
        ecpm = fill;
        // With a fill, only onADReceive is posted. No ad view is added, and onADExposure is never
        // called, whereas the real banner renders the ad and reports its exposure.
        NoFill.post(listener::onADReceive);
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpm < 0 ? null : String.valueOf(ecpm);
    }

    public void sendWinNotification(int price) {
        winNotificationPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        lossNotificationPrice = price;
    }

    /** The price of the last win notification, -1 when there was none. */
    public int getWinNotificationPrice() {
        return winNotificationPrice;
    }

    /** The winner's price in the last loss notification, -1 when there was none. */
    public int getLossNotificationPrice() {
        return lossNotificationPrice;
    }

    public void destroy() {
        removeAllViews();
    }
}
