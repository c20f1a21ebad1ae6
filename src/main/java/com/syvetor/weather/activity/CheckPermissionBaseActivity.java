/*
 * Keeps the shared state of the permission-request screens and the persisted "user refused" flags
 * for three permission groups: location, storage and phone state. Static queries report whether a
 * group is granted and whether it may still be requested, which needs it to be both ungranted and
 * never recorded as refused. Subclasses call a check*NeedPermission method to clear the flag
 * before asking. They then record the outcome with check*Result, on*Denied or on*NeverAskAgain,
 * and end with allowAndFinish or rejectAndFinish. The callback and request type are static fields,
 * so they are shared by every instance of every subclass.
 */
package com.syvetor.weather.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionUtils;

/**
 * 透明的权限申请页的基类：保存调用方的回调和申请类型（1 定位，2 存储，3 设备信息，4 启动时），
 * 记录用户拒绝过哪些权限，结束时把结果交给回调并关闭页面
 */
public class CheckPermissionBaseActivity extends AppCompatActivity {

    /**
     * hasLocationPermission passes this whole array to hasSelfPermissions, so both entries are
     * checked together rather than either one alone.
     */
    static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] PHONE_STATE_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};

    /**
     * The refusal flags live in their own private preferences file, so they survive restarts;
     * every key reads as false (never refused) until something writes it.
     */
    private static final String PREFS_NAME = "weather_permission_state";
    private static final String KEY_LOCATION_DENIED = "location_denied";
    private static final String KEY_STORAGE_DENIED = "storage_denied";
    private static final String KEY_PHONE_STATE_DENIED = "phone_state_denied";

    /**
     * Static so the starter can set it before the activity exists; it is cleared when a result is
     * delivered, so it fires at most once.
     */
    protected static WeatherPermissionCallback mWeatherPermissionCallback;
    /**
     * Set from the launching intent in onCreate, falling back to 0 when the extra is absent.
     */
    protected static int mRequestPermissionType;

    /**
     * 权限申请的结果
     */
    public interface WeatherPermissionCallback {
        void allow();

        void reject();
    }

    /**
     * 与 {@link WeatherPermissionCallback} 相同的回调
     */
    public interface PermissionCallback extends WeatherPermissionCallback {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestPermissionType = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean hasLocationPermission() {
        return PermissionUtils.hasSelfPermissions(AppContext.getContext(), LOCATION_PERMISSIONS);
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppContext.getContext(), STORAGE_PERMISSIONS);
    }

    public static boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppContext.getContext(), PHONE_STATE_PERMISSIONS);
    }

    /**
     * @return 用户是否拒绝过定位权限
     */
    public static boolean locationHasDenied() {
        return prefs().getBoolean(KEY_LOCATION_DENIED, false);
    }

    public static boolean canRequestLocationPermission() {
        // Example: not granted and never refused gives true; granted, or refused once, gives false
        // until checkLocationNeedPermission clears the flag.
        return !hasLocationPermission() && !locationHasDenied();
    }

    public static boolean canRequestStoragePermission() {
        return !hasStoragePermission() && !prefs().getBoolean(KEY_STORAGE_DENIED, false);
    }

    public static boolean canRequestPhoneStatePermission() {
        // On Android 10 and later this always returns false, whatever the grant state or stored
        // flag.
        return !isNotNeedImeiPermission() && !hasPhoneStatePermission()
                && !prefs().getBoolean(KEY_PHONE_STATE_DENIED, false);
    }

    /**
     * Android 10 起应用无法读取 IMEI，无需申请设备信息权限
     */
    public static boolean isNotNeedImeiPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private static void setDenied(String key, boolean denied) {
        prefs().edit().putBoolean(key, denied).apply();
    }

    void checkLocationNeedPermission() {
        // Clears any earlier refusal so the coming request's outcome is recorded fresh.
        setDenied(KEY_LOCATION_DENIED, false);
    }

    void checkStorageNeedPermission() {
        setDenied(KEY_STORAGE_DENIED, false);
    }

    void checkPhoneStateNeedPermission() {
        setDenied(KEY_PHONE_STATE_DENIED, false);
    }

    void checkLocationResult() {
        // Records the real grant state after the system dialog: the flag becomes true exactly when
        // the permission is still missing.
        setDenied(KEY_LOCATION_DENIED, !hasLocationPermission());
    }

    void checkStorageResult() {
        setDenied(KEY_STORAGE_DENIED, !hasStoragePermission());
    }

    void checkPhoneStateResult() {
        setDenied(KEY_PHONE_STATE_DENIED, !hasPhoneStatePermission());
    }

    void onLocationDenied() {
        setDenied(KEY_LOCATION_DENIED, true);
    }

    void onStorageDenied() {
        setDenied(KEY_STORAGE_DENIED, true);
    }

    void onPhoneStateDenied() {
        setDenied(KEY_PHONE_STATE_DENIED, true);
    }

    void onLocationNeverAskAgain() {
        // Never-ask-again is stored the same way as a plain refusal, so both block
        // canRequestLocationPermission alike.
        setDenied(KEY_LOCATION_DENIED, true);
    }

    void onStorageNeverAskAgain() {
        setDenied(KEY_STORAGE_DENIED, true);
    }

    void onPhoneStateNeverAskAgain() {
        setDenied(KEY_PHONE_STATE_DENIED, true);
    }

    protected void allowAndFinish() {
        // The static callback is taken and nulled before finish() and before it is invoked, so a
        // second allow or reject call finds null and delivers nothing.
        WeatherPermissionCallback callback = mWeatherPermissionCallback;
        mWeatherPermissionCallback = null;
        finish();
        if (callback != null) {
            callback.allow();
        }
    }

    protected void rejectAndFinish() {
        WeatherPermissionCallback callback = mWeatherPermissionCallback;
        mWeatherPermissionCallback = null;
        finish();
        if (callback != null) {
            callback.reject();
        }
    }
}
