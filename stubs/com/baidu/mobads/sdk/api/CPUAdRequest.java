// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the request of the content (CPU) API's native
// list (com.baidu.mobads.sdk.api.CPUAdRequest).
package com.baidu.mobads.sdk.api;

/**
 * Builds a request whose settings are only stored; nothing in this stub reads them, unlike the
 * SDK, which uses them to shape the content request.
 */
public class CPUAdRequest {
    private String customUserId;
    private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
    private boolean lpDarkMode;
    private String city;
    private int listScene;

    private CPUAdRequest() {
    }

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setCustomUserId(String customUserId) {
            request.customUserId = customUserId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            request.lpFontSize = fontSize;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            request.lpDarkMode = darkMode;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            request.city = city;
            return this;
        }

        public Builder setListScene(int listScene) {
            request.listScene = listScene;
            return this;
        }

        public CPUAdRequest build() {
            return request;
        }
    }
}
