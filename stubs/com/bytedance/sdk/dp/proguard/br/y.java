// Stand-in for a Pangle content SDK (DP) internal: proguard.br.y, the headers of the repackaged HTTP client (with its builder a);
// only named by the SDK's internal connection bridge.
package com.bytedance.sdk.dp.proguard.br;

public class y {
    public static class a {
    }
}
