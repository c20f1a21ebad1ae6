// Stand-in for an image of a Pangle ad (com.bytedance.sdk.openadsdk.TTImage).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private String imageUrl;

    /**
     * Nothing sets imageUrl, so this always gives null in this stub; the SDK's image returns its
     * url.
     */
    public String getImageUrl() {
        return imageUrl;
    }
}
