/*
 * Variant of the used-up content whose button closes the dialog and then always finishes the page,
 * without checking completion.
 */
package com.telmeno.core.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.R;
import com.telmeno.core.base.beans.AdModuleExcitationBean;

/**
 * 奖励次数已用完（弹窗样式 1）：点按钮直接结束页面
 */
public class CompleteRewardContainer2 extends RewardContainer {

    public CompleteRewardContainer2(Context context, ViewGroup parent, RewardCallback callback) {
        super(context, parent, callback);
    }

    @Override
    public void bind(AdModuleExcitationBean bean) {
        messageView.setText(R.string.ssdk_reward_used_up);
        button.setText(R.string.ssdk_reward_finish);
        button.setOnClickListener(v -> {
            // The dialog is closed before the page is finished.
            callback.onClose();
            callback.onFinish();
        });
    }
}
