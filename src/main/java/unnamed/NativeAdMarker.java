package unnamed;

// Marker interface.
interface NativeAdMarker {
}
