// Stand-in for a Pangle content SDK (DP) internal: DPRefreshLayout, the pull-to-refresh container around a list.
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.widget.FrameLayout;

public class DPRefreshLayout extends FrameLayout {

    public DPRefreshLayout(Context context) {
        super(context);
    }
}
