// Stand-in for the Pangle splash "click eye" (small floating window) listener
// (com.bytedance.sdk.openadsdk.ISplashClickEyeListener).
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean support);
}
