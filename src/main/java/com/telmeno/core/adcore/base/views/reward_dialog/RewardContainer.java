/*
 * Builds reward dialog content: a vertical, centered layout holding a white message and a button.
 * Subclasses fill both in bind, wiring the click to the shared callback. The view joins the parent
 * at construction when one is given; otherwise the caller must add getView itself. The button does
 * nothing until bind runs.
 */
package com.telmeno.core.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.base.beans.AdModuleExcitationBean;

/**
 * 奖励弹窗的内容：一段提示和一个按钮
 */
public abstract class RewardContainer {

    protected final Context context;

    protected final RewardCallback callback;

    protected final TextView messageView;

    protected final Button button;

    private final LinearLayout root;

    protected RewardContainer(Context context, ViewGroup parent, RewardCallback callback) {
        this.context = context;
        this.callback = callback;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // ARGB colour: black with alpha 0x99, roughly 60% opaque.
        root.setBackgroundColor(0x99000000);
        messageView = new TextView(context);
        messageView.setTextColor(0xffffffff);
        // The size is in scaled pixels, the unit TextView.setTextSize(float) uses.
        messageView.setTextSize(18);
        root.addView(messageView);
        button = new Button(context);
        root.addView(button);
        if (parent != null) {
            parent.addView(root);
        }
    }

    public View getView() {
        return root;
    }

    /**
     * 按奖励数据填充内容
     */
    public abstract void bind(AdModuleExcitationBean bean);

    /**
     * Clamps to zero: a null bean gives 0, a count of -2 gives 0, and 3 stays 3.
     */
    static int remaining(AdModuleExcitationBean bean) {
        return bean == null ? 0 : Math.max(0, bean.getUsableAwardCount());
    }

    static final int CLOSE_TEXT = R.string.ssdk_reward_close;
}
