/*
 * Start-up permission screen: the two static starters store one shared callback and launch this
 * activity with a request-type extra (4 for the app-start flow, 1 for location only), and onCreate
 * routes on that type. handleAppStart uses the user's test group and the IMEI check to pick which
 * explanation rows to show and which permission set to ask for through WeatherAppStartPermissions.
 * Results come back through onRequestPermissionsResult to
 * WeatherAppStartPermissions.handleRequestPermissionsResult. The grant, deny and never-ask
 * handlers run the matching base-class checks and then end with allowAndFinish or rejectAndFinish.
 * canRequestPermissionInAppStart lets callers decide beforehand whether the app-start flow has
 * anything to ask.
 */
package com.syvetor.weather.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.util.UserGroupTestManager;

import unnamed.NotificationEvents;
import unnamed.StatisticsReporter;
import unnamed.UsageTracker;

public class WeatherAppStartCheckPermissionActivity extends CheckPermissionBaseActivity {

    /**
     * Launches the app-start flow, after first checking canRequestPermissionInAppStart where the
     * caller wants to skip a screen with nothing to ask.
     */
    public static void requestPermissionInAppStart(WeatherPermissionCallback permissionCallback) {
        // The callback field is static and set before the activity starts, so only one request can
        // be pending; a second call before the first finishes replaces the earlier callback.
        mWeatherPermissionCallback = permissionCallback;
        Intent intent = new Intent(AppContext.getContext(), WeatherAppStartCheckPermissionActivity.class);
        // The value 4 is the type that onCreate routes to handleAppStart;
        // requestLocationPermission sends 1 under the same key.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        ActivityUtils.startActivity(intent);
    }

    public static void requestLocationPermission(WeatherPermissionCallback weatherPermissionCallback) {
        mWeatherPermissionCallback = weatherPermissionCallback;
        Intent intent = new Intent(AppContext.getContext(), WeatherAppStartCheckPermissionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mRequestPermissionType is inherited; 4 and 1 match the values the two static starters
        // put in the intent, and any other value ends at once with allowAndFinish.
        if (mRequestPermissionType == 4) {
            handleAppStart();
        } else if (mRequestPermissionType == 1) {
            handleLocation();
        } else {
            allowAndFinish();
        }
    }

    /**
     * Each of the three rows is shown only when its permission may be asked for the user's group,
     * then one request is made; the group branches below repeat the conditions used by
     * canRequestPermissionInAppStart.
     */
    private void handleAppStart() {
        setContentView(R.layout.weather_permission_statement);
        TextView locationTextView = findViewById(R.id.permission_location);
        if (UserGroupTestManager.getInstance().isGroupC() || UserGroupTestManager.getInstance().isGroupD()) {
            SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // Bolds the first 4 characters of the decoded text, so that text must be at least 4
            // characters long or setSpan throws; the storage and phone-state rows use lengths 5
            // and 8 the same way.
            spannableString.setSpan(boldSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            locationTextView.setText(spannableString);
            locationTextView.setVisibility(View.VISIBLE);
        } else {
            locationTextView.setVisibility(View.GONE);
        }
        TextView storageTextView = findViewById(R.id.permission_storage);
        // Storage is shown for group B3 as well as for C and D, while the location row above is
        // shown only for C and D.
        if (UserGroupTestManager.getInstance().isGroupB3() || UserGroupTestManager.getInstance().isGroupC() || UserGroupTestManager.getInstance().isGroupD()) {
            SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            storageTextView.setText(spannableString);
            storageTextView.setVisibility(View.VISIBLE);
        } else {
            storageTextView.setVisibility(View.GONE);
        }
        TextView phoneStateTextView = findViewById(R.id.permission_phonestate);
        // The phone-state row depends only on the IMEI check, not on the test group.
        if (!isNotNeedImeiPermission()) {
            SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            phoneStateTextView.setText(spannableString);
            phoneStateTextView.setVisibility(View.VISIBLE);
        } else {
            phoneStateTextView.setVisibility(View.GONE);
        }

        // Groups C and D ask for location plus storage, and add phone state when IMEI is needed;
        // each branch reports one tagged usage event per requested permission.
        if (UserGroupTestManager.getInstance().isGroupC() || UserGroupTestManager.getInstance().isGroupD()) {
            if (isNotNeedImeiPermission()) {
                // 定位+存储
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                WeatherAppStartPermissions.requestLocationStoragePermission(this);
                UsageTracker.reportTagged(StringDecoder.decode(new byte[]{}, new byte[]{}));
                UsageTracker.reportTagged(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // 定位+存储+设备信息
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                WeatherAppStartPermissions.requestLocationStoragePhoneStatePermission(this);
                UsageTracker.reportTagged(StringDecoder.decode(new byte[]{}, new byte[]{}));
                UsageTracker.reportTagged(StringDecoder.decode(new byte[]{}, new byte[]{}));
                UsageTracker.reportTagged(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Groups C and D report this event whichever of the two request sets was chosen.
            NotificationEvents.reportTypeTwo(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (UserGroupTestManager.getInstance().isGroupB3()) {
            if (isNotNeedImeiPermission()) { // 只有存储弹窗的

                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                WeatherAppStartPermissions.requestStoragePermission(this);
                UsageTracker.reportTagged(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                WeatherAppStartPermissions.requestStoragePhoneStatePermission(this);
                UsageTracker.reportTagged(StringDecoder.decode(new byte[]{}, new byte[]{}));
                UsageTracker.reportTagged(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            NotificationEvents.reportTypeTwo(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {

            // 1. 如果无IMEI权限，弹窗结束 2. 如果有IMEI权限，弹窗电话状态权限
            if (isNotNeedImeiPermission()) {// 弹窗结束
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // All other groups that don't need IMEI have nothing to ask, so the screen ends as
                // allowed; canRequestPermissionInAppStart returns false for this same case.
                allowAndFinish();
            } else {
                // 弹窗权限-电话权限
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                WeatherAppStartPermissions.requestPhoneStatePermission(this);
                UsageTracker.reportTagged(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Location-only flow: no layout is set, so the permission request runs without the explanation
     * rows.
     */
    private void handleLocation() {
        WeatherAppStartPermissions.requestLocationPermission(this);
        StatisticsReporter.reportCancel();
        UsageTracker.reportTagged(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true when at least one permission that the user's group would be asked for can still
     * be requested. For example, in group B3 with IMEI not needed and location already granted,
     * the result depends only on canRequestStoragePermission.
     */
    public static boolean canRequestPermissionInAppStart() {
        // 只有需要授权的才放行
        if (UserGroupTestManager.getInstance().isGroupC() || UserGroupTestManager.getInstance().isGroupD()) {
            if (isNotNeedImeiPermission()) {
                return canRequestLocationPermission() || canRequestStoragePermission();
            } else {
                return canRequestPhoneStatePermission() || canRequestLocationPermission() || canRequestStoragePermission();
            }
        } else if (UserGroupTestManager.getInstance().isGroupB3()) {
            if (isNotNeedImeiPermission()) {
                // 只处理定位权限和存储权限即可
                return canRequestLocationPermission() || canRequestStoragePermission();
            } else {
                return canRequestPhoneStatePermission() || canRequestLocationPermission() || canRequestStoragePermission();
            }
        } else {
            if (isNotNeedImeiPermission()) {
                // 无需IMEI权限，则无需启动弹窗
                return false;
            } else {
                // 只处理IMEI权限即可
                return canRequestPhoneStatePermission();
            }
        }
    }

    /**
     * Grant handler for the largest set: each base check runs first, and allowAndFinish runs once
     * at the end so the result is given only after every permission has been checked.
     */
    void checkLocationStoragePhoneStatePermission() {
        super.checkStorageNeedPermission();
        super.checkPhoneStateNeedPermission();
        super.checkLocationNeedPermission();
        // The smaller grant handlers below follow the same pattern: base checks for their own
        // permissions, then one allowAndFinish.
        allowAndFinish();
    }

    void checkLocationStoragePermission() {
        super.checkStorageNeedPermission();
        super.checkLocationNeedPermission();
        allowAndFinish();
    }

    void checkStoragePhoneStatePermission() {
        super.checkStorageNeedPermission();
        super.checkPhoneStateNeedPermission();
        allowAndFinish();
    }

    void checkStoragePermission() {
        super.checkStorageNeedPermission();
        allowAndFinish();
    }

    @Override
    void checkPhoneStateNeedPermission() {
        super.checkPhoneStateNeedPermission();
        allowAndFinish();
    }

    void checkLocationPermission() {
        super.checkLocationNeedPermission();
        allowAndFinish();
    }

    /**
     * Deny handler for the largest set: runs the base result checks for all three permissions,
     * then ends once with rejectAndFinish.
     */
    void onLocationStoragePhoneStateDenied() {
        super.checkPhoneStateResult();
        super.checkStorageResult();
        super.checkLocationResult();
        rejectAndFinish();
    }

    void onLocationStorageDenied() {
        super.checkStorageResult();
        super.checkLocationResult();
        rejectAndFinish();
    }

    void onStoragePhoneStateDenied() {
        super.checkStorageResult();
        super.checkPhoneStateResult();
        rejectAndFinish();
    }

    /**
     * Single-permission deny and never-ask overrides let the base class handle the result first
     * and then end the screen with rejectAndFinish.
     */
    @Override
    void onStorageDenied() {
        super.onStorageDenied();
        rejectAndFinish();
    }

    @Override
    void onPhoneStateDenied() {
        super.onPhoneStateDenied();
        rejectAndFinish();
    }

    @Override
    void onLocationDenied() {
        super.onLocationDenied();
        rejectAndFinish();
    }

    /**
     * Never-ask-again for the largest set is handled the same way as a denial: result checks for
     * each permission, then rejectAndFinish.
     */
    void onLocationStoragePhoneStateNeverAskAgain() {
        super.checkStorageResult();
        super.checkPhoneStateResult();
        super.checkLocationResult();
        rejectAndFinish();
    }

    void onLocationStorageNeverAskAgain() {
        super.checkStorageResult();
        super.checkLocationResult();
        rejectAndFinish();
    }

    void onStoragePhoneStateNeverAskAgain() {
        super.checkStorageResult();
        super.checkPhoneStateResult();
        rejectAndFinish();
    }

    @Override
    void onStorageNeverAskAgain() {
        super.onStorageNeverAskAgain();
        rejectAndFinish();
    }

    @Override
    void onPhoneStateNeverAskAgain() {
        super.onPhoneStateNeverAskAgain();
        rejectAndFinish();
    }

    @Override
    void onLocationNeverAskAgain() {
        super.onLocationNeverAskAgain();
        rejectAndFinish();
    }

    /**
     * The super call runs first so the base activity sees the result before
     * WeatherAppStartPermissions matches the request code to one of the grant, deny or never-ask
     * handlers in this class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WeatherAppStartPermissions.handleRequestPermissionsResult(this, requestCode, grantResults);
    }
}
