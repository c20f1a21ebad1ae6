/*
 * Content for when no rewards are left. It shows a used-up message and a button that closes the
 * dialog, then finishes the page only if the callback reports completion.
 */
package com.telmeno.core.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.R;
import com.telmeno.core.base.beans.AdModuleExcitationBean;

/**
 * 奖励次数已用完：提示后关闭弹窗，奖励完成时结束页面
 */
public class CompleteRewardContainer extends RewardContainer {

    public CompleteRewardContainer(Context context, ViewGroup parent, RewardCallback callback) {
        super(context, parent, callback);
    }

    @Override
    public void bind(AdModuleExcitationBean bean) {
        messageView.setText(R.string.ssdk_reward_used_up);
        button.setText(CLOSE_TEXT);
        button.setOnClickListener(v -> {
            callback.onClose();
            // onClose always runs first; while isCompleted is false the page stays open.
            if (callback.isCompleted()) {
                callback.onFinish();
            }
        });
    }
}
