/*
 * Supplies a concrete IAdListener2 whose every callback, covering load, failure, click, show,
 * skip, close, video finish and reward, runs the same self-contained body. Each body reads the
 * wall clock twice in a row and takes the difference in milliseconds. It prints that difference
 * followed by a decoded message only when the difference exceeds a fixed threshold. The class
 * keeps no fields, so the callbacks share no state and may be called in any order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * Every method has a body, so a subclass can override only the events it handles and inherit the
 * rest unchanged.
 */
public class AdListenerAdapter implements IAdListener2 {
    /**
     * 广告加载完成时调用
     */
    @Override
    public void onAdLoaded() {
        // t is read immediately before e, so e measures only the gap between two consecutive clock
        // reads.
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        // The print runs only when e is above this constant. The same comparison and threshold
        // recur in each callback below, so a change to one should be repeated in all of them.
        if(e > 1663733998124L){
            // StringDecoder.decode takes two byte arrays, and its result is appended after the
            // elapsed value.
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 填充失败时调用
     */
    @Override
    public void onAdFailed(String code) {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998124L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 广告被点击时调用
     */
    @Override
    public void onAdClicked() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998124L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 广告显示时调用
     */
    @Override
    public void onAdShowed() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998124L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 广告展示失败时调用
     */
    @Override
    public void onAdShowFailed() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998124L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 广告跳过按钮点击时调用
     */
    @Override
    public void onSkippedVideo() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998124L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 广告关闭时调用
     */
    @Override
    public void onAdClosed() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998124L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 激励视频播放完毕后调用
     */
    @Override
    public void onVideoFinish() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998124L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998124L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 激励视频达到发放奖励的条件时调用
     */
    @Override
    public void onRewardFinish() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998124L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
    /**
     * This overload takes an ErrorInfo, but its body is the same as the no-argument
     * onAdShowFailed.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998124L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
