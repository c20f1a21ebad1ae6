/*
 * Result callback for a single channel, delivering the channel id with its content list, or an
 * error message.
 */
package com.telmeno.core.contentsdk.base.info;

import java.util.List;

/**
 * 一个频道的内容列表回调
 */
public interface ContentCallback {

    void onLoadedContent(String id, List<ContentInfo> contents);

    void onLoadedContentError(String errorMsg);
}
