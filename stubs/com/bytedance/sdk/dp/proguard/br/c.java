// Stand-in for a Pangle content SDK (DP) internal: proguard.br.c, the response of the repackaged HTTP client (with its builder a);
// only named by the SDK's internal connection bridge.
package com.bytedance.sdk.dp.proguard.br;

public class c {
    public static class a {
    }
}
