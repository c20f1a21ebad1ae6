/*
 * Content for when rewards remain: it shows the remaining count and a button that only closes the
 * dialog, leaving the page open.
 */
package com.telmeno.core.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.R;
import com.telmeno.core.base.beans.AdModuleExcitationBean;

/**
 * 还有奖励次数：提示剩余次数，关闭后可以继续
 */
public class NoCompleteRewardContainer extends RewardContainer {

    public NoCompleteRewardContainer(Context context, ViewGroup parent, RewardCallback callback) {
        super(context, parent, callback);
    }

    @Override
    public void bind(AdModuleExcitationBean bean) {
        // A null bean or a negative count shows 0 here.
        messageView.setText(context.getString(R.string.ssdk_reward_remaining, remaining(bean)));
        button.setText(CLOSE_TEXT);
        button.setOnClickListener(v -> callback.onClose());
    }
}
