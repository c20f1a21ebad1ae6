// Stand-in for the Pangle content SDK (DP) public API: IDPNativeData, one feed item.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
