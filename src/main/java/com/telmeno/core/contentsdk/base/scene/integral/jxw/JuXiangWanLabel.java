package com.telmeno.core.contentsdk.base.scene.integral.jxw;

/**
 * 聚享玩积分墙要显示的模块（由场景模块解释）
 */
public class JuXiangWanLabel {
}
