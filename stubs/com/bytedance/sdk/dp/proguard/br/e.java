// Stand-in for a Pangle content SDK (DP) internal: proguard.br.e, the call of the repackaged HTTP client;
// only named by the SDK's internal connection bridge.
package com.bytedance.sdk.dp.proguard.br;

public class e {
}
