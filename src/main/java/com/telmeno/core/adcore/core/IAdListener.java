/*
 * Callback set for one ad placement request, covering loading, showing, clicking and closing, plus
 * the video and reward milestones.
 */
package com.telmeno.core.adcore.core;

/**
 * 一个广告位请求的回调
 */
public interface IAdListener {

    /** 广告加载完成 */
    void onAdLoaded();

    /** 所有广告源都没有填充，msg 为失败原因 */
    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    /**
     * Show failure without details; IAdListener2 adds an overload that carries an ErrorInfo.
     */
    void onAdShowFailed();

    /** 视频被跳过 */
    void onSkippedVideo();

    void onAdClosed();

    /** 视频播放完毕 */
    void onVideoFinish();

    /** 激励成功 */
    void onStimulateSuccess();

    /** 激励视频达到发放奖励的条件 */
    void onRewardFinish();
}
