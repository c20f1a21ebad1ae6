/*
 * Callbacks that reward dialog contents use to close the dialog, report events, finish the page
 * and check completion.
 */
package com.telmeno.core.adcore.base.views.reward_dialog;

/**
 * 奖励弹窗内容对弹窗的回调
 */
public interface RewardCallback {

    void onClose();

    void reportEvent(String evtName);

    /** 领取完成，结束所在页面 */
    void onFinish();

    /** 本次奖励是否已完成 */
    boolean isCompleted();
}
