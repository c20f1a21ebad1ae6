// Stand-in for a Pangle content SDK (DP) internal: proguard.au.a, the feed list adapter, with a hook
// the app sets to restyle each bound item.
package com.bytedance.sdk.dp.proguard.au;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.av.b;

import java.util.ArrayList;
import java.util.List;

public class a extends RecyclerView.Adapter<b> {

    /** Called after each item is bound. */
    public interface BindViewHolder {
        void onBind(b viewHolder, int position, List data);
    }

    private final List<Object> data = new ArrayList<>();
    private BindViewHolder mBindViewHolder;

    public void setmBindViewHolder(BindViewHolder bindViewHolder) {
        this.mBindViewHolder = bindViewHolder;
    }

    @Override
    public b onCreateViewHolder(ViewGroup parent, int viewType) {
        return new b(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(b holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(data.get(position)));
        if (mBindViewHolder != null) {
            mBindViewHolder.onBind(holder, position, data);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
