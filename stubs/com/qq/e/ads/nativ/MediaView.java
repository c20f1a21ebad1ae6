// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the video view of a self-rendered ad
// (com.qq.e.ads.nativ.MediaView). With no ad it stays empty.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
