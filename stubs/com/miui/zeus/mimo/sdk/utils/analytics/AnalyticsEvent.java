// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): the ad events a tracker reports by name. No code in the tree names one.
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AnalyticsEvent {
}
