/*
 * Resolves a city location for a caller through a chain of fallbacks. Without location permission
 * it asks WeatherLocator for an address. With permission it tries WeatherUtils.requestAmapLocation
 * first and falls back to WeatherLocator. When a source fails, pickCity opens
 * WeatherAddCityActivity so the user can choose a city, and deliverResult turns that choice into
 * onSuccess or onFailure. In the no-permission path, dispatchLocation sends isGroupC users to a
 * guide dialog before their address is delivered. The dialog offers to request permission and
 * locate again, and keeps the first address as the fallback result.
 */
package com.syvetor.weather.util;

import android.content.Context;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.activity.CheckPermissionBaseActivity;
import com.syvetor.weather.activity.WeatherAddCityActivity;
import com.syvetor.weather.activity.WeatherAppStartCheckPermissionActivity;
import com.syvetor.weather.activity.WeatherCheckPermissionActivity;
import com.syvetor.weather.dialog.WeatherGuideLocatePermissionDialog;
import com.syvetor.weather.model.WeatherAddressBean;

import unnamed.StatisticsReporter;
import unnamed.ThreadHelper;
import unnamed.UsageTracker;
import unnamed.WeatherLocator;

/** 定位权限集中处理类 */
public class LocationPermissionHelper {

    /**
     * 应用内拿经纬度入口
     *
     * @param context 一般传activity
     * @param callback 接收天气参数的观察者
     */
    public static void requestLocation(
            Context context, WeatherUtils.LocationCallback callback) {
        // The permission check picks the chain. Without permission, only WeatherLocator is tried,
        // and its result may go through the guide dialog. With permission, the WeatherUtils
        // locator runs first and results skip the dialog.
        if (!WeatherCheckPermissionActivity.hasLocationPermission()) {
            // 没权限定一下位置
            WeatherLocator.getInstance().requestWeatherAddress(new WeatherUtils.LocationCallback() {
                @Override
                public void onSuccess(WeatherAddressBean weatherAddressBean) {
                    // A located address is not handed over directly here, because dispatchLocation
                    // decides whether the user sees the permission guide first.
                    dispatchLocation(context, callback, weatherAddressBean);
                }

                @Override
                public void onFailure() {
                    // Without permission, a locator failure goes straight to manual city picking,
                    // with no second location attempt.
                    pickCity(context, callback);

                }

                @Override
                public void onDenied() {

                }
            });
        } else {
            WeatherUtils.requestAmapLocation(context, true, false, new WeatherUtils.LocationCallback() {
                @Override
                public void onSuccess(WeatherAddressBean bean) {
                    callback.onSuccess(bean);
                }

                @Override
                public void onFailure() {
                    // 定位失败，再通过 WeatherLocator 获取位置
                    WeatherLocator.getInstance().requestWeatherAddress(new WeatherUtils.LocationCallback() {
                        @Override
                        public void onSuccess(WeatherAddressBean bean) {
                            // In this path a WeatherLocator result goes straight to the caller,
                            // unlike the no-permission path, which routes it through
                            // dispatchLocation.
                            callback.onSuccess(bean);
                        }

                        @Override
                        public void onFailure() {
                            // 兜底，进入搜索城市
                            pickCity(context, callback);
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
                }

                @Override
                public void onDenied() {

                }
            });
        }
    }

    /**
     * Only isGroupC users see the guide dialog, and everyone else gets the located address at
     * once. The dialog work is posted through ThreadHelper.runOnMainThread, so it is created and
     * shown from the main thread.
     */
    private static void dispatchLocation(Context context, WeatherUtils.LocationCallback callback,WeatherAddressBean weatherAddressBean) {
        if (UserGroupTestManager.getInstance().isGroupC()) {
            ThreadHelper.runOnMainThread(() ->dispatchLocationAsync(context, callback, weatherAddressBean));
        } else {
            callback.onSuccess(weatherAddressBean);
        }
    }

    private static void dispatchLocationAsync(Context context, WeatherUtils.LocationCallback callback,
            WeatherAddressBean weatherAddressBean) {
        showGuideDialog(context, callback, weatherAddressBean);
    }

    /**
     * Builds the guide dialog around the address that was already located. Every shown callback
     * branch ends in callback.onSuccess: it passes either a fresh fix or that earlier address, so
     * accepting, refusing or failing to relocate all still deliver a city.
     */
    private static void showGuideDialog(Context context, WeatherUtils.LocationCallback callback,WeatherAddressBean weatherAddressBean) {
        WeatherGuideLocatePermissionDialog weatherGuideLocatePermissionDialog = new WeatherGuideLocatePermissionDialog(
                context,
                weatherAddressBean,
                new WeatherGuideLocatePermissionDialog.GuideLocatePermissionCallback() {
                    @Override
                    public void onOpenClick() {
                        // C组用户选择了精确定位
                        UsageTracker.reportOption(true);
                        // 申请定位权限，无论结果如何都要回调
                        WeatherAppStartCheckPermissionActivity.requestLocationPermission(
                                new CheckPermissionBaseActivity.PermissionCallback() {
                                    @Override
                                    public void allow() {
                                        // 重新定一次，这时候定位肯定有权限了
                                        WeatherUtils.locateOnce(
                                                context,
                                                true,
                                                new WeatherUtils.LocationCallback() {
                                                    @Override
                                                    public void onSuccess(
                                                            WeatherAddressBean bean) {
                                                        callback.onSuccess(bean);
                                                    }

                                                    @Override
                                                    public void onFailure() {
                                                        // If relocation fails, the address located before
                                                        // permission is still delivered. For example, a user
                                                        // who grants permission but gets no fix receives the
                                                        // earlier WeatherLocator result.
                                                        callback.onSuccess(weatherAddressBean);

                                                    }

                                                    @Override
                                                    public void onDenied() {
                                                        callback.onSuccess(weatherAddressBean);

                                                    }
                                                });
                                    }

                                    @Override
                                    public void reject() {
                                        // Even when permission is refused, the earlier address
                                        // counts as a success for the caller.
                                        callback.onSuccess(weatherAddressBean);
                                    }
                                });
                    }

                    @Override
                    public void onCancelClick() {
                        // 用户拒绝
                        UsageTracker.reportOption(false);
                        // reportIfReady is called only on this cancel path, and not after the open
                        // click.
                        UsageTracker.reportIfReady();
                        callback.onSuccess(weatherAddressBean);
                    }
                });
        weatherGuideLocatePermissionDialog.show();
        // This stage is reported as soon as show() returns, before the user clicks any button.
        UsageTracker.reportStageSeventeen();
    }

    /**
     * Last fallback: a start event is reported, then the add-city screen opens. Its result lambda
     * passes through deliverResult.
     */
    private static void pickCity(Context context, WeatherUtils.LocationCallback callback) {
        StatisticsReporter.reportStart(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WeatherAddCityActivity.startAddCityActivity(context,
                selectedCity -> deliverResult(callback,selectedCity));
    }

    /**
     * Maps the picker result onto the caller's callback. This is the only place in the chain that
     * calls onFailure, and it does so when the picker returns null.
     */
    private static void deliverResult(WeatherUtils.LocationCallback callBack,WeatherAddressBean selectedCity) {
        if (selectedCity != null) {
            // 拿到用户选择的城市
            callBack.onSuccess(selectedCity);
        } else {
            // 没拿到说明用户没选
            callBack.onFailure();
            // The debug log is written after onFailure has already returned to the caller.
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
