package com.telmeno.core.contentsdk.base.scene.integral.jxw;

/**
 * 聚享玩积分墙的回调
 */
public interface JuXiangWanListener {

    void onError(String msg);
}
