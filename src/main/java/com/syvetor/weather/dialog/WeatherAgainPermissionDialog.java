/*
 * Shows a dialog that asks the user again for a permission. It is styled by permissionType and by
 * whether needGlide is set. The init() method must run initView before initTypeStyle and
 * initListener, because both of those use the views initView looks up. Any type other than
 * EXTERNAL_STORAGE gets the location title, icon and reason text. needGlide changes the open
 * button label, shows the guide line, and keeps the dialog open after the open click. Button
 * clicks go to the AgainPermissionCallback, which the setter can replace later.
 */
package com.syvetor.weather.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @desc: 弹窗重复请求权限弹框
 */
public class WeatherAgainPermissionDialog extends AnimationDialog{

    /**
     * Holds a WeatherPermissionType constant. EXTERNAL_STORAGE chooses the title, icon and reason,
     * and LOCATION chooses the permission name in the guide text.
     */
    private int permissionType;
    /**
     * When true, the open button reads as going to settings, the guide line is shown, and an open
     * click does not dismiss the dialog.
     */
    private boolean needGlide;
    private TextView openTv;
    private TextView cancelTv;
    //标题文字view
    private TextView titleTv;
    //权限图标view
    private ImageView permissionIconIv;
    //权限原因view
    private TextView permissionReasonTv;
    //引导方法view
    private TextView permissionGlideTv;
    //变色文字
    private SpannableString titleSpannableStr;

    private AgainPermissionCallback mAgainPermissionCallback;

    public WeatherAgainPermissionDialog(Context context, @WeatherPermissionType int permissionType, boolean needGlide, AgainPermissionCallback againPermissionCallback) {
        super(context);
        // Back presses and outside touches are ignored, so the two buttons are the only way the
        // dialog closes itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.permissionType = permissionType;
        this.needGlide = needGlide;
        this.mAgainPermissionCallback = againPermissionCallback;
    }

    @Override
    protected int getLayoutResource(){
        return R.layout.weather_again_permission_dialog;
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
        permissionIconIv = (ImageView) findViewById(R.id.permission_icon_iv);
        permissionReasonTv = (TextView) findViewById(R.id.permission_reason_tv);
        permissionGlideTv = (TextView) findViewById(R.id.permission_glide_tv);

        // The label has to be chosen here rather than in initTypeStyle, which never touches
        // openTv.
        if (needGlide){
            openTv.setText(getContext().getString(R.string.go_to_setting));
        }else{
            openTv.setText(getContext().getString(R.string.open_right_now));
        }
    }

    private void initTypeStyle(){
        // PHONE_STATE, APP_START and any other int all fall into this location branch.
        if(permissionType != WeatherPermissionType.EXTERNAL_STORAGE){
            titleSpannableStr = new SpannableString(titleTv.getResources().getString(R.string.locate_check_permission_title));
            permissionIconIv.setImageResource(R.drawable.weather_location_blue);
            permissionReasonTv.setText(permissionReasonTv.getResources().getString(R.string.locate_permission_service));

        }else{
            titleSpannableStr = new SpannableString(titleTv.getResources().getString(R.string.storage_check_permission_title));
            permissionIconIv.setImageResource(R.drawable.weather_sounds_blue);
            permissionReasonTv.setText(permissionReasonTv.getResources().getString(R.string.storage_permission_service));
        }

        if (titleTv != null){
            ForegroundColorSpan changeStyle = new ForegroundColorSpan(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Colours title characters from index 2 up to, but not including, 6. Both title
            // strings must be at least 6 characters long, or setSpan throws
            // IndexOutOfBoundsException. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's
            // end take the colour.
            titleSpannableStr.setSpan(changeStyle, 2, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            titleTv.setText(titleSpannableStr);
        }

        if (needGlide){
            // This local variable shadows the field and holds a readable permission name. It is
            // the location text only for LOCATION and the storage text for every other type.
            String permissionType = (this.permissionType == WeatherPermissionType.LOCATION)? getContext().getString(R.string.locate_message) : getContext().getString(R.string.phone_storage);
            // The decoded format string receives two arguments, in this order: the app name, then
            // the permission name.
            permissionGlideTv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), permissionGlideTv.getResources().getString(R.string.app_name) ,permissionType));
            permissionGlideTv.setVisibility(View.VISIBLE);
        }else{
            permissionGlideTv.setVisibility(View.GONE);
        }
    }


    private void initListener(){
        if (openTv != null){
            openTv.setOnClickListener(v -> {

                // The callback runs before any dismiss. With needGlide the dialog stays shown
                // afterwards, until cancel is pressed or the holder dismisses it.
                if (mAgainPermissionCallback != null){
                    mAgainPermissionCallback.onOpenClick();
                }
                if (!needGlide){
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (cancelTv != null){
            // Cancel always reports first and then dismisses, whatever needGlide is.
            cancelTv.setOnClickListener(v -> {
                if (mAgainPermissionCallback != null){
                    mAgainPermissionCallback.onCancelClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * The listeners read the field at click time, so a replacement set after show() applies from
     * the next click.
     */
    public void setAgainPermissionCallback(AgainPermissionCallback againPermissionCallback) {
        mAgainPermissionCallback = againPermissionCallback;
    }


    public interface AgainPermissionCallback{
        void onOpenClick();
        void onCancelClick();
    }

}
