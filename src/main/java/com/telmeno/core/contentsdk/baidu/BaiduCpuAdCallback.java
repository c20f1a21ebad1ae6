/*
 * Abstract base implementation of Baidu's NativeCPUManager.CPUAdListener that gives every callback
 * a body, so a subclass overrides only the events it needs. onAdLoaded and onAdError ignore their
 * arguments. The two video download callbacks and the dislike callback each log a warning through
 * LogUtils2. No state is kept between calls.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * Declared abstract although it has no abstract members, so it cannot be created directly and a
 * subclass must supply any real handling.
 */
public abstract class BaiduCpuAdCallback implements NativeCPUManager.CPUAdListener{
    /**
     * The loaded IBasicCPUData list is discarded here, so a subclass that displays content must
     * override this method and keep the items itself.
     */
    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error reason and code are dropped, so a subclass must override this to react to failed
     * loads.
     */
    @Override
    public void onAdError(String reason, int code) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both video download outcomes only write a warning with a fixed tag and text, and report no
     * result to the caller.
     */
    @Override
    public void onVideoDownloadSuccess() {
        long startTime = System.currentTimeMillis();
        LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        long startTime = System.currentTimeMillis();
        LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDisLikeAdClick(int code, String msg) {
        long startTime = System.currentTimeMillis();
        // The incoming message is appended to a decoded prefix before logging, and the int code
        // argument is not used.
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
        LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
