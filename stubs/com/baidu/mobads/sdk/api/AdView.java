// Stand-in for the Baidu ad SDK (mobads), which no registry serves: the banner view
// (com.baidu.mobads.sdk.api.AdView), which the code only declares.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
