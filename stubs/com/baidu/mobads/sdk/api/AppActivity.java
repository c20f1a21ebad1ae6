// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the SDK's landing-page activity
// (com.baidu.mobads.sdk.api.AppActivity). The stand-in never opens it.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
    private static boolean lpShowWhenLocked;

    public static void canLpShowWhenLocked(boolean show) {
        lpShowWhenLocked = show;
    }
}
