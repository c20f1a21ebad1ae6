// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: an image of a KS ad (com.kwad.sdk.api.KsImage).
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
