/*
 * Fans each ad-core callback out to its alias methods, so a subclass may override whichever name
 * its caller uses.
 */
package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.AdError2;

/**
 * 广告过程的回调，按需覆盖。
 * 同一步骤在调用方有两种叫法：加载成功 onAdLoaded / onLoaded / onAdReady，加载失败 onAdFailed / onFailed，
 * 展示 onAdShowed / onAdShown，关闭 onAdClosed / onAdDismissed / onAdHidden，展示失败 onAdError / onAdShowFailed。
 * 广告方只回调前一种，默认实现转给后几种。
 */
public abstract class AdListener {

    /**
     * Calls onLoaded before onAdReady; overriding onAdLoaded without calling super stops both
     * aliases from firing.
     */
    public void onAdLoaded() {
        onLoaded();
        onAdReady();
    }

    public void onLoaded() {
    }

    public void onAdReady() {
    }

    public void onAdFailed(String msg) {
        onFailed(msg);
    }

    public void onFailed(String msg) {
    }

    public void onAdShowed() {
        onAdShown();
    }

    public void onAdShown() {
    }

    /**
     * Calls onAdDismissed, then onAdHidden; overriding onAdClosed without super skips both.
     */
    public void onAdClosed() {
        onAdDismissed();
        onAdHidden();
    }

    public void onAdDismissed() {
    }

    public void onAdHidden() {
    }

    public void onAdError(AdError2 error) {
        onAdShowFailed(error);
    }

    public void onAdShowFailed(AdError2 error) {
    }

    /**
     * The callbacks from here on have no alias and are empty hooks to override.
     */
    public void onAdClicked() {
    }

    public void onAdExposed() {
    }

    public void onAdStarted() {
    }

    public void onVideoFinished() {
    }

    public void onVideoSkipped() {
    }

    public void onRewardVerified() {
    }
}
