/*
 * Shows a dialog that asks for a permission, styled by permissionType. The init() method looks up
 * the views, then initTypeStyle picks the icon, title and content text, and initListener wires the
 * two buttons. initTypeStyle colours part of the title for every type, and part of the content as
 * well for storage. Any type other than EXTERNAL_STORAGE is shown as location. Each button
 * dismisses the dialog and reports to the RequestPermissionCallback, which the accessors can read
 * or swap.
 */
package com.syvetor.weather.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @desc: 请求权限弹框
 */
public class WeatherRequestPermissionDialog extends AnimationDialog{

    private TextView openTv;
    private TextView cancelTv;
    //标题文字view
    private TextView titleTv;
    //正文view
    private TextView contentTv;
    //权限图标view
    private ImageView permissionIv;
    //确定权限回调
    private RequestPermissionCallback openPermissionCallback;
    //变色文字
    private SpannableString titleSpannableStr;
    //权限类型
    private int permissionType;

    public WeatherRequestPermissionDialog(Context context, int permissionType, RequestPermissionCallback openPermissionCallback) {
        super(context);
        // Only the two buttons close the dialog; back presses and outside touches do nothing.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.permissionType = permissionType;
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
        // LOCATION, PHONE_STATE, APP_START and any unknown int all get the location icon and
        // texts, with plain, uncoloured content.
        if(permissionType != WeatherPermissionType.EXTERNAL_STORAGE){
            permissionIv.setImageResource(R.drawable.weather_locate_icon);
            titleSpannableStr = new SpannableString(titleTv.getResources().getString(R.string.locate_request_permission_title));
            contentTv.setText( contentTv.getResources().getString(R.string.locate_request_permission_content));

        }else{
            permissionIv.setImageResource(R.drawable.weather_sounds_icon);
            titleSpannableStr = new SpannableString(titleTv.getResources().getString(R.string.storage_request_permission_title));
            SpannableString contentSpannableStr = new SpannableString(contentTv.getResources().getString(R.string.storage_request_permission_content));
            ForegroundColorSpan changeStyle = new ForegroundColorSpan(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Colours content characters from index 13 up to, but not including, 20, which is
            // seven characters. The storage content string must be at least 20 characters long, or
            // setSpan throws IndexOutOfBoundsException.
            contentSpannableStr.setSpan(changeStyle, 13, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            contentTv.setText(contentSpannableStr);
        }

        if (titleTv != null){
            ForegroundColorSpan changeStyle = new ForegroundColorSpan(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Colours title characters 3 to 6, since the end index 7 is exclusive. Both title
            // strings must be at least 7 characters long. The colour comes from a separate decoded
            // string, independent of the content colour.
            titleSpannableStr.setSpan(changeStyle, 3, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            titleTv.setText(titleSpannableStr);
        }
    }


    private void initListener(){
        if (openTv != null){
            openTv.setOnClickListener(v -> {
                // Open dismisses first and then calls back; cancel reports first and then
                // dismisses.
                dismiss();
                if (openPermissionCallback != null){
                    openPermissionCallback.onOpenClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (cancelTv != null){
            cancelTv.setOnClickListener(v -> {
                // The callback field is read at click time, so a callback set after show() is the
                // one that runs.
                if (openPermissionCallback != null){
                    openPermissionCallback.onCancelClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public RequestPermissionCallback getOpenPermissionCallback() {
        return openPermissionCallback;
    }

    /**
     * Replaces the constructor's callback; passing null makes both buttons only dismiss the
     * dialog.
     */
    public void setOpenPermissionCallback(RequestPermissionCallback openPermissionCallback) {
        this.openPermissionCallback = openPermissionCallback;
    }

    /**
     * Reports which button was pressed. In both cases the dialog has already been dismissed or is
     * dismissed right after the call.
     */
    public interface RequestPermissionCallback{
        void onOpenClick();
        void onCancelClick();
    }

}
