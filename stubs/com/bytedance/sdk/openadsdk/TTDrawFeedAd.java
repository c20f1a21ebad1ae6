// Stand-in for a loaded Pangle draw (full-screen vertical video) feed ad (com.bytedance.sdk.openadsdk.TTDrawFeedAd).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setActivityForDownloadApp(Activity activity);
}
