// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the landing-page font sizes of the content (CPU)
// API (com.baidu.mobads.sdk.api.CpuLpFontSize).
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE
}
