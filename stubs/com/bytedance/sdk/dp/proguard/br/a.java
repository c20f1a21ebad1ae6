// Stand-in for a Pangle content SDK (DP) internal: proguard.br.a, the address of the repackaged HTTP client;
// only named by the SDK's internal connection bridge.
package com.bytedance.sdk.dp.proguard.br;

public class a {
}
