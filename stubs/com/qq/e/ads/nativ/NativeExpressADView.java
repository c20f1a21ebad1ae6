// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: a template ad view
// (com.qq.e.ads.nativ.NativeExpressADView). The stand-in loader never delivers one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract AdData getBoundData();

    public abstract void render();

    public abstract void sendWinNotification(int price);

    public abstract void sendLossNotification(int price, int reason, String winnerId);

    public abstract void destroy();
}
