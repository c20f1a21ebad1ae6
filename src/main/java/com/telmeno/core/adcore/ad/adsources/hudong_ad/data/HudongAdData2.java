/*
 * Read-only view of one interactive ad's material, namely its jump protocol, image address and
 * label, plus binding of click handling to a view.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

public interface HudongAdData2 {
    /**
     * 素材跳转协议
     */
    public String getJumpProtocol();

    /**
     * 绑定点击事件
     */
    public void bindClick(View view);

    /**
     * 素材图片地址
     */
    public String getImage();


    /**
     * 标签名字
     */
    public String getLabel();
}
