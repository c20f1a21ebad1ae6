// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the self-rendered ad load callbacks
// (com.qq.e.ads.nativ.NativeADUnifiedListener).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError adError);
}
