// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the self-rendered ad loader
// (com.qq.e.ads.nativ.NativeUnifiedAD). A load answers onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.NoFill;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    /**
     * count is ignored here, whereas the real loader requests up to count ads.
     */
    public void loadData(int count) {
        NoFill.post(() -> listener.onNoAD(NoFill.error()));
    }
}
