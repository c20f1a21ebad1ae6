/*
 * Shows a dialog that prompts the user to turn on location, with a fixed location icon. The title
 * is a decoded prefix plus the province and city from a WeatherAddressBean. The init() method
 * looks up the views, then initTypeStyle fills them and initListener wires the buttons. The
 * content and both button labels also come from StringDecoder, so the layout texts are
 * overwritten. Either button dismisses the dialog and reports to the
 * GuideLocatePermissionCallback, which the accessors can read or swap.
 */
package com.syvetor.weather.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @desc: 设置权限弹框
 */
public class WeatherGuideLocatePermissionDialog extends AnimationDialog{


    private TextView openTv;
    private TextView cancelTv;
    //标题文字view
    private TextView titleTv;
    //正文view
    private TextView contentTv;
    //权限图标view
    private ImageView permissionIv;
    //确定权限回调
    private GuideLocatePermissionCallback openPermissionCallback;
    //变色文字
    private SpannableString titleSpannableStr;
    //标题中显示的省市
    private final WeatherAddressBean mWeatherAddressBean;

    /**
     * weatherAddressBean may be null. In that case the title keeps whatever text the layout gives
     * it.
     */
    public WeatherGuideLocatePermissionDialog(Context context, WeatherAddressBean weatherAddressBean, GuideLocatePermissionCallback openPermissionCallback) {
        super(context);
        // Only the two buttons close the dialog; back presses and outside touches do nothing.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.mWeatherAddressBean = weatherAddressBean;
        this.openPermissionCallback = openPermissionCallback;
    }


    @Override
    protected int getLayoutResource(){
        return R.layout.weather_request_permission_dialog;
    }

    @Override
    protected void init(){
        initView();
        initTypeStyle();
        initListener();
    }

    private void initView(){
        openTv = (TextView) findViewById(R.id.open_tv);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        titleTv = (TextView) findViewById(R.id.permission_title_tv);
        contentTv = (TextView) findViewById(R.id.permission_content_tv);
        permissionIv = (ImageView) findViewById(R.id.permission_iv);
    }

    private void initTypeStyle(){
        permissionIv.setImageResource(R.drawable.weather_locate_icon);

        //添加省市
        if (mWeatherAddressBean != null){
            // Province and city are joined with no separator. A null province or city is appended
            // as the text null.
            titleTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + mWeatherAddressBean.province + mWeatherAddressBean.city);
        }
        contentTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        openTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cancelTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private void initListener(){
        if (openTv != null){
            openTv.setOnClickListener(v -> {
                // Open dismisses before calling back, so the callback runs while the dialog is
                // already closing; cancel uses the reverse order.
                dismiss();
                if (openPermissionCallback != null){
                    openPermissionCallback.onOpenClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (cancelTv != null){
            cancelTv.setOnClickListener(v -> {
                // The callback is read at click time, so a callback set through
                // setOpenPermissionCallback after show() is the one that runs.
                if (openPermissionCallback != null){
                    openPermissionCallback.onCancelClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public GuideLocatePermissionCallback getOpenPermissionCallback() {
        return openPermissionCallback;
    }

    public void setOpenPermissionCallback(GuideLocatePermissionCallback openPermissionCallback) {
        this.openPermissionCallback = openPermissionCallback;
    }

    /**
     * Reports which of the two buttons was pressed; the dialog is dismissed in both cases.
     */
    public interface GuideLocatePermissionCallback{
        void onOpenClick();
        void onCancelClick();
    }

}
