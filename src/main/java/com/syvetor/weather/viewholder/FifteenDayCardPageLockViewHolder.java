/*
 * Shows the locked page of the fifteen-day card with a single button. A click sends a labeled
 * event, then calls the unlock callback if one has been set, then reports the click to analytics.
 * Clicks before setUnLockCallback, or after it was set to null, only report.
 */
package com.syvetor.weather.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.EventReporter;

public class FifteenDayCardPageLockViewHolder extends RecyclerView.ViewHolder {

    public TextView lookRightNowTv;
    /**
     * Stays null until setUnLockCallback is called, and it can be replaced later.
     */
    private UnLockCallback mUnLockCallback;

    public FifteenDayCardPageLockViewHolder(View itemView) {
        super(itemView);

        lookRightNowTv = itemView.findViewById(R.id.look_right_now_tv);
        lookRightNowTv.setOnClickListener(v -> {

            EventReporter.sendLabeledEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (null != mUnLockCallback) {
                mUnLockCallback.onUnLock();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setUnLockCallback(UnLockCallback unLockCallback) {
        mUnLockCallback = unLockCallback;
    }

    public interface UnLockCallback {
        void onUnLock();
    }
}
