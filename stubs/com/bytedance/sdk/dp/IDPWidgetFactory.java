// Stand-in for the Pangle content SDK (DP) public API: IDPWidgetFactory, creates the news widgets.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {

    /** News feed with one tab per channel. */
    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    /** News feed of one channel ({@link DPWidgetNewsParams#channelCategory(String)}). */
    IDPWidget createNewsOneTab(DPWidgetNewsParams params);
}
