/*
 * Shows a non-cancelable, full-screen dialog whose content is a RewardContainer chosen from an
 * AdModuleExcitationBean. Callers go through showReward or showRewardDialog, which store the bean
 * and a completion flag before show(), so onCreate can pick and bind the container. The dialog is
 * also the container's RewardCallback: onClose dismisses it, onFinish finishes the activity if one
 * is set, reportEvent sends a statistics event, and isCompleted returns the stored flag.
 */
package com.telmeno.core.adcore.base.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.telmeno.core.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.telmeno.core.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.telmeno.core.adcore.base.views.reward_dialog.RewardCallback;
import com.telmeno.core.adcore.base.views.reward_dialog.RewardContainer;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.AdModuleExcitationBean;
import com.telmeno.core.common.BaseDialog;
import com.telmeno.core.statistics.StatisticsEventBuilder;

import unnamed.ScreenUtils2;

public class RewardDialog extends BaseDialog implements RewardCallback {

    private AdModuleExcitationBean excitationBean;
    private boolean completed;

    public RewardDialog(Context context) {
        super(context);
        // Back press and outside touches do not close the dialog, so closing is left to the
        // container's callbacks.
        setCancelable(false);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The bean has to be stored before this runs, which the show methods ensure by assigning
        // it ahead of super.show().
        RewardContainer rewardContainer = createRewardContainer(excitationBean);
        setContentView(rewardContainer.getView());
        rewardContainer.bind(excitationBean);
        setFullScreen();

    }

    private  void setFullScreen(){
        Window window = getWindow();
        // The attributes are set to match the parent and written back after ScreenUtils2 has
        // adjusted the window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        ScreenUtils2.setFullScreen(window);
        window.setAttributes(params);
    }
    public void showReward(AdModuleExcitationBean excitationBean){
        showRewardDialog(excitationBean,false);
    }

    /**
     * A Dialog runs onCreate only on its first show, so calling this again updates the fields but
     * does not rebuild or rebind the container.
     */
    public void showRewardDialog(AdModuleExcitationBean excitationBean, boolean completed) {
        this.excitationBean = excitationBean;
        this.completed = completed;
        super.show();
    }


    private RewardContainer createRewardContainer(AdModuleExcitationBean excitationBean){
        RewardContainer container;
        // A complete container is used only when the bean reports no usable awards left, e.g. a
        // count of 0 or -1, and a bounced style of 1 picks the second variant. A null bean falls
        // through to NoCompleteRewardContainer.
        if(excitationBean != null && excitationBean.getUsableAwardCount() <= 0){
            if(excitationBean.getBouncedStyle()==1)
                container = new CompleteRewardContainer2(getContext(),null,this);
            else
                container = new CompleteRewardContainer(getContext(),null,this);

        } else {
            container = new NoCompleteRewardContainer(getContext(),null,this);
        }
        return container;
    }



    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void reportEvent(String evtName) {
        // Null or empty event names are dropped without sending anything.
        if(TextUtils.isEmpty(evtName)){
            return;
        }
        AdCoreConfig.send(getContext(), StatisticsEventBuilder.build(evtName,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    @Override
    public void onFinish() {
        // activity is not assigned in this class; when it is null nothing happens.
        if(activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean isCompleted(){
        // Returns the flag passed to showRewardDialog; showReward always passes false.
        return completed;
    }


}
