/*
 * Stores the title, body and button texts and copies them into the layout only once, in init
 * during onCreate. Setters called after the dialog has been created therefore do not update the
 * views. A null text keeps whatever the layout defines. Button clicks go only to the listener, and
 * the dialog does not close itself, so callers dismiss it from the callbacks.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * 通用确认框：标题、说明和 A/B 两个按钮
 */
public class CommonConfirmDialog extends AnimationDialog {

    private String title;
    private String subTitle;
    private String btnAText;
    private String btnBText;
    private OnBtnClickListener onBtnClickListener;

    public CommonConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.basis_common_confirm_dialog;
    }

    @Override
    protected void init() {
        TextView tvTitle = findViewById(R.id.basis_dialog_title);
        TextView tvContent = findViewById(R.id.basis_dialog_content);
        TextView tvA = findViewById(R.id.basis_dialog_btn_a);
        TextView tvB = findViewById(R.id.basis_dialog_btn_b);
        if (title != null) {
            tvTitle.setText(title);
        }
        if (subTitle != null) {
            tvContent.setText(subTitle);
        }
        if (btnAText != null) {
            tvA.setText(btnAText);
        }
        if (btnBText != null) {
            tvB.setText(btnBText);
        }
        // The listener is read on each click, so it can be set or replaced after the dialog is
        // shown; with none set, clicks do nothing.
        tvA.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onBtnAClick();
            }
        });
        tvB.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onBtnBClick();
            }
        });
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setBtnAText(String text) {
        this.btnAText = text;
    }

    public void setBtnBText(String text) {
        this.btnBText = text;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.onBtnClickListener = listener;
    }

    public interface OnBtnClickListener {
        void onBtnAClick();

        void onBtnBClick();
    }
}
