/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common, see UMConfigure). Sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static PageMode pageMode = PageMode.AUTO;

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /**
     * 进程将被杀死前保存统计数据; 这里没有要保存的
     */
    public static void onKillProcess(Context context) {
    }
}
