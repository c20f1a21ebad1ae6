// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the container a self-rendered ad is bound
// into (com.qq.e.ads.nativ.widget.NativeAdContainer).
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
