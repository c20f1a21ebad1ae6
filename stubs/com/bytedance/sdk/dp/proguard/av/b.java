// Stand-in for a Pangle content SDK (DP) internal: proguard.av.b, the view holder of the feed list.
package com.bytedance.sdk.dp.proguard.av;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class b extends RecyclerView.ViewHolder {

    public b(View itemView) {
        super(itemView);
    }
}
