// Stand-in for a Pangle content SDK (DP) internal: proguard.bu.d, the route database of the SDK's repackaged
// HTTP client; only named by the SDK's internal connection bridge.
package com.bytedance.sdk.dp.proguard.bu;

public class d {
}
