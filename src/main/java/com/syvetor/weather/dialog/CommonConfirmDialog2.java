/*
 * A confirm dialog with two buttons on AnimationDialog, using the same
 * weather_common_confirm_dialog2 layout as CommonConfirmDialog but its own listener type. Texts
 * and the listener are stored by the setters. init then copies any non-null texts into the views a
 * single time, so text set after init does not show. The listener field is read on each click.
 */
package com.syvetor.weather.dialog;

import android.content.Context;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.weather.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommonConfirmDialog2 extends AnimationDialog {
    /**
     * A null value keeps the layout's text.
     */
    private String mTitle;
    private String mSubTitle;
    private String mBtnAText;
    private String mBtnBText;

    /**
     * Checked on every click, so setting it after init still works.
     */
    private Dialog2ButtonListener onBtnClickListener;

    public CommonConfirmDialog2(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.weather_common_confirm_dialog2;
    }

    @Override
    protected void init() {
        // Looks up the TextViews first; the lines below would fail on null views without it.
        initView();

        if (mTitle != null) {
            tvTitle.setText(mTitle);
        }
        if (mSubTitle != null) {
            tvContent.setText(mSubTitle);
        }
        if (mBtnAText != null) {
            tvA.setText(mBtnAText);
        }
        // Without a listener the click is only tracked. The dialog is not dismissed by this
        // handler.
        tvA.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onBtnAClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (mBtnBText != null) {
            tvB.setText(mBtnBText);
        }
        tvB.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onBtnBClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setTitleText(String title) {
        mTitle = title;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public void setBtnAText(String btnAText) {
        mBtnAText = btnAText;
    }

    public void setBtnBText(String btnBText) {
        mBtnBText = btnBText;
    }

    public void setOnBtnClickListener(Dialog2ButtonListener listener) {
        this.onBtnClickListener = listener;
    }

    /**
     * Assigned by initView during init; null before that.
     */
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvA;
    private TextView tvB;

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvA = findViewById(R.id.tv_a);
        tvB = findViewById(R.id.tv_b);
    }

    /**
     * A click on tv_a calls onBtnAClick, and a click on tv_b calls onBtnBClick.
     */
    public interface Dialog2ButtonListener {
        void onBtnAClick();

        void onBtnBClick();
    }
}
