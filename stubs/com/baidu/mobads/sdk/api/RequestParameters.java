// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the ad request parameters
// (com.baidu.mobads.sdk.api.RequestParameters) and their builder.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Width, height and extras are stored but never read here, so they shape no request, unlike the
 * SDK.
 */
public class RequestParameters {
    private int width;
    private int height;
    private final Map<String, String> extras = new HashMap<>();

    private RequestParameters() {
    }

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder setWidth(int width) {
            parameters.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            parameters.height = height;
            return this;
        }

        public Builder addExtra(String key, String value) {
            parameters.extras.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return parameters;
        }
    }
}
