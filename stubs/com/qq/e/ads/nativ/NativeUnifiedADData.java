// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: a loaded self-rendered ad
// (com.qq.e.ads.nativ.NativeUnifiedADData). The stand-in loader never delivers one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    /** One of {@link com.qq.e.comm.constants.AdPatternType}. */
    int getAdPatternType();

    boolean isAppAd();

    int getECPM();

    String getECPMLevel();

    AppMiitInfo getAppMiitInfo();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                      List<View> clickViews);

    void bindMediaView(MediaView mediaView, VideoOption videoOption);

    void setNativeAdEventListener(NativeADEventListener listener);

    void resume();

    void destroy();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winnerId);

    /** The app information a download ad must show. */
    interface AppMiitInfo {
        String getVersionName();

        String getAuthorName();

        String getPrivacyAgreement();

        String getPermissionsUrl();
    }
}
