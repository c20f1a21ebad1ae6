/*
 * Reward state read through getters. Both fields stay 0 because this class never assigns them.
 */
package com.telmeno.core.base.beans;

/**
 * 激励奖励的状态
 */
public class AdModuleExcitationBean {

    /** 还能领取的奖励次数 */
    private int usableAwardCount;
    /** 领完后弹窗的样式 */
    private int bouncedStyle;

    public int getUsableAwardCount() {
        return usableAwardCount;
    }

    public int getBouncedStyle() {
        return bouncedStyle;
    }
}
