// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the SDK's own implementation type of a feed ad
// (com.baidu.mobads.sdk.api.XAdNativeResponse).
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {
    void preloadVideoMaterial();
}
