/*
 * Callback receiving a message string when loading content fails.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容加载失败的回调
 */
public interface ContentLoadListener {

    void onLoadedError(String msg);
}
