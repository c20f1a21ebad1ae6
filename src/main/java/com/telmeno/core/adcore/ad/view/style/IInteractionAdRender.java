/*
 * Extends the feed ad style contract with a countdown text view and a way to render the remaining
 * time.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 插屏广告的样式：信息流样式加上倒计时
 */
public interface IInteractionAdRender extends INativeAdRender {

    TextView getCountdownTV();

    void renderCountdownTime(int time);
}
