// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: the SDK's own video play options object
// (com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl).
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
    public KSAdVideoPlayConfigImpl() {
    }
}
