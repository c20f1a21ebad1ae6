// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the exposure / click callbacks of a self-
// rendered ad (com.qq.e.ads.nativ.NativeADEventListener).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
