// Stand-in for a Pangle content SDK (DP) internal: proguard.br.z, the interceptor type of the SDK's
// repackaged HTTP client (here the served okhttp3 Interceptor).
package com.bytedance.sdk.dp.proguard.br;

public interface z extends okhttp3.Interceptor {
}
