// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: the SDK's internal ad response
// (com.kwad.sdk.core.response.model.AdTemplate), which the loaders read by reflection.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
