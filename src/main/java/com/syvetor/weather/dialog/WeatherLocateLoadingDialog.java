/*
 * Shows a location loading dialog that the user cannot cancel. After init() looks up the views,
 * locateSuccess switches the dialog to a finished state: it hides the Lottie animation, shows the
 * two static icons and sets the message. The dialog never dismisses itself; its holder must do
 * that.
 */
package com.syvetor.weather.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.weather.R;

/**
 * @desc: 定位加载中
 */
public class WeatherLocateLoadingDialog extends AnimationDialog{

    private ImageView locateIconIv;
    private TextView locateContentTv;
    private ImageView locateGreyIconIv;
    private LottieAnimationView locateIconLav;

    public WeatherLocateLoadingDialog(Context context) {
        super(context);
        // Neither back presses nor outside touches close it, and there are no buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutResource(){
        return R.layout.weather_locate_loading_dialog;
    }

    @Override
    protected void init(){
        initView();
    }

    private void initView(){
        locateIconIv = (ImageView) findViewById(R.id.locate_icon_iv);
        locateIconLav = (LottieAnimationView) findViewById(R.id.locate_icon_lav);
        locateContentTv = (TextView) findViewById(R.id.locate_content_tv);
        locateGreyIconIv = (ImageView) findViewById(R.id.locate_grey_icon_iv);
    }

    /**
     * Uses the views found in initView, so it must be called after init() has run, or it throws
     * NullPointerException. Nothing in this class switches the views back to the loading state.
     */
    public void locateSuccess(String content) {
        locateIconLav.setVisibility(View.GONE);
        locateIconIv.setVisibility(View.VISIBLE);
        locateGreyIconIv.setVisibility(View.VISIBLE);
        locateContentTv.setText(content);
    }
}
