// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: the SDK's internal ad description
// (com.kwad.sdk.core.response.model.AdInfo), which the loaders read by reflection.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
