/*
 * Drives location lookups for the weather screens and maps weather data to display resources. A
 * location request flows from locate through locateWithPermission and locateOnce to
 * requestAmapLocation. That last step asks the WeatherLocator singleton for one fix and turns the
 * AMapLocation into a WeatherAddressBean of location type. When locating fails or permission is
 * refused, locate falls back to the add-city page, and notifyResult relays the city picked there.
 * Permission state is read from WeatherCheckPermissionActivity on every call, not kept here. The
 * other static methods are stateless lookups from forecast fields, sky keys, warning codes and air
 * labels to text, drawable ids or colors.
 */
package com.syvetor.weather.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.activity.CheckPermissionBaseActivity;
import com.syvetor.weather.activity.WeatherAddCityActivity;
import com.syvetor.weather.activity.WeatherCheckPermissionActivity;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.DailyWeather;

import java.util.Calendar;

import unnamed.WeatherLocator;
import unnamed.StatisticsReporter;

/**
 * 天气工具类
 */
public class WeatherUtils {

    /**
     * 定位结果接口
     */
    public interface LocationCallback {

        /**
         * 定位成功
         *
         * @param bean 定位结果
         */
        void onSuccess(WeatherAddressBean bean);

        /**
         * 权限拒绝
         */
        void onDenied();

        /**
         * 定位失败
         */
        void onFailure();

    }


    /**
     * 如果有定位权限，不显示loading直接开始定位
     */
    public static void locateIfPermitted(final Context context, final LocationCallback callback) {
        // Silent path: when permission is already granted it locates with no loading dialog and
        // never prompts. Without permission it reports onFailure rather than onDenied, so the
        // caller sees the same result as a failed fix. With no permission and a null callback the
        // call does nothing.
        if (WeatherCheckPermissionActivity.hasLocationPermission()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            locateOnce(context, false, callback);
        } else {
            if (callback != null) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onFailure();
            }
        }
    }


    /**
     * 定位并返回结果，定位不成功时打开添加城市页面
     *
     * @param checkPermission 是否先尝试定位
     * @param callback        定位结果接口
     */
    public static void locate( final Context context, final boolean checkPermission,
                              final LocationCallback callback) {
        // Here checkPermission only decides whether to try locating before falling back to manual
        // selection. It is not forwarded: locateWithPermission always receives false, so the
        // system prompt appears only if the user has never refused before.
        if (checkPermission) {
            //进行定位，未被拒绝过时展示权限弹框
            locateWithPermission(context, false, new LocationCallback() {
                @Override
                public void onSuccess(WeatherAddressBean bean) {
                    // A located bean is passed through unchanged and the add-city page is not
                    // opened.
                    callback.onSuccess(bean);
                }

                @Override
                public void onFailure() {
                    // Failure and denial both log a start event and open the add-city page. The
                    // caller's callback then gets the manually chosen city, or onFailure if the
                    // page returns a null bean.
                    StatisticsReporter.reportStart(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    startAddCity(context, callback);
                }

                @Override
                public void onDenied() {
                    // A denial also ends in the add-city page, so the caller never receives
                    // onDenied from locate.
                    StatisticsReporter.reportStart(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    startAddCity(context, callback);
                }
            });
        } else {
            //不进行定位，直接选择城市
            startAddCity(context, callback);
        }
    }

    /**
     * 在定位权限检查后执行定位
     *
     * @param checkPermission 是否需要权限检查
     * @param callback        定位结果接口
     */
    public static void locateWithPermission( final Context context, final boolean checkPermission,
                                            final LocationCallback callback) {
        // When checkPermission is true, the prompt is shown whenever permission is missing, even
        // if the user refused before. When it is false, an earlier refusal goes straight to
        // onDenied with no prompt. Every path that locates passes showLoading true, so the loading
        // dialog is visible and cancelable.
        if (checkPermission) {
            if (!WeatherCheckPermissionActivity.hasLocationPermission()) {
                //没有权限
                WeatherCheckPermissionActivity.requestLocationPermission(new CheckPermissionBaseActivity.PermissionCallback() {
                    @Override
                    public void allow() {
                        // requestLocationPermission reports asynchronously: allow starts a located
                        // fix with loading, and reject becomes onDenied when a callback is
                        // present.
                        locateOnce(context, true, callback);
                    }

                    @Override
                    public void reject() {
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }
                });
            } else {
                //有权限
                locateOnce(context, true, callback);
            }
        } else {
            // Three cases, checked in order: permission granted leads to locating; not granted but
            // refused earlier leads to onDenied; never asked leads to the prompt. For example, a
            // user who refused once gets onDenied straight away on every later call through this
            // branch.
            if (WeatherCheckPermissionActivity.hasLocationPermission() || WeatherCheckPermissionActivity.locationHasDenied()) {
                //有权限,或者弹过，不再请求就返回结果
                if (WeatherCheckPermissionActivity.hasLocationPermission()){
                    locateOnce(context, true, callback);
                } else if (callback != null) {
                    callback.onDenied();
                }
            } else {
                //没有权限，且没有被拒绝过，展示弹框
                WeatherCheckPermissionActivity.requestLocationPermission(new CheckPermissionBaseActivity.PermissionCallback() {
                    @Override
                    public void allow() {
                        // Same outcome handling as the prompt in the forced branch above.
                        locateOnce(context, true, callback);
                    }

                    @Override
                    public void reject() {
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }
                });
            }
        }
    }

    /**
     * 单次定位
     *
     * @param showLoading 是否显示loading
     * @param callback  定位结果回调
     */
    public static void locateOnce(final Context context, boolean showLoading, final
    LocationCallback callback) {
        // One flag feeds both loading and cancelable, so a visible loading dialog can always be
        // cancelled, and no dialog is shown when loading is off.
        requestAmapLocation(context, showLoading, showLoading, callback);
    }

    /**
     * 请求高德地图定位
     *
     * @param showLoading   是否展示loading
     * @param cancelable    是否可以取消loading
     * @param callback      定位结果回调
     */
    public static void requestAmapLocation(Context context, final boolean showLoading, final boolean cancelable, final
    LocationCallback callback) {
        // WeatherLocator is a shared singleton; this method only adapts its LocateCallback into a
        // LocationCallback and never retries.
        WeatherLocator.getInstance().startLocate(context, showLoading, cancelable,
                new WeatherLocator.LocateCallback() {
                    @Override
                    public void onSuccess(AMapLocation aMapLocation) {
                        if (callback != null) {
                            // A new bean is built for each success and marked as a located address
                            // from the map source. The province, city, district, AOI name and
                            // coordinates are copied from the fix. Nothing is built when callback
                            // is null.
                            WeatherAddressBean bean = new WeatherAddressBean();
                            bean.type = WeatherAddressBean.WEATHER_TYPE_LOCATION;
                            bean.areaType = WeatherAddressBean.WEATHER_AREA_TYPE_AMAP;
                            bean.province = aMapLocation.getProvince();
                            bean.city = aMapLocation.getCity();
                            bean.district = aMapLocation.getDistrict();
                            bean.aoiName = aMapLocation.getAoiName();
                            // areaCode is a decoded prefix followed by the location's adcode, not
                            // the raw adcode alone.
                            bean.areaCode = StringDecoder.decode(new byte[]{}, new byte[]{}) + aMapLocation.getAdCode();
                            bean.latitude = aMapLocation.getLatitude();
                            bean.longitude = aMapLocation.getLongitude();
                            callback.onSuccess(bean);
                        }

                    }

                    @Override
                    public void onFailure() {
                        if (callback != null) {
                            // Locator failure is passed on as onFailure; this layer does not
                            // produce onDenied.
                            callback.onFailure();
                        }
                    }
                }
        );
    }

    /**
     * 启动添加城市页面
     */
    private static void startAddCity(final Context context, final LocationCallback callback) {
        // The add-city activity hands back a bean, which may be null, through the lambda, and
        // notifyResult turns it into onSuccess or onFailure.
        WeatherAddCityActivity.startAddCityActivity(context, bean -> notifyResult(callback, bean));
    }

    /**
     * 通知结果
     */
    private static void notifyResult(LocationCallback callback, WeatherAddressBean bean) {
        // A null bean becomes onFailure, so the caller always receives exactly one result per page
        // visit.
        if (bean != null) {
            callback.onSuccess(bean);
        } else {
            callback.onFailure();
        }
    }

    /**
     * 获取每日预告天气的图标
     */
    public static int getWeatherIcon(DailyWeather dailyWeatherBean) {
        // Resolves the sky key for the day with getWeatherType and maps it to an icon, giving 0
        // when the key matches no branch.
        return getWeatherIconByType(getWeatherType(dailyWeatherBean));
    }

    /**
     * 白天与夜间描述相同时返回整体描述，否则组合两者
     */
    public static String getTemperatureRange(DailyWeather dailyWeatherBean) {
        // TextUtils.equals treats two nulls as equal, so when both the day and night descriptions
        // are null the overall skyconDesc is returned.
        if (TextUtils.equals(dailyWeatherBean.daySkyconDesc, dailyWeatherBean.nightSkyconDesc)) {
            return dailyWeatherBean.skyconDesc;
        } else {
            // Fills a decoded format string with the day description first and the night
            // description second.
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dailyWeatherBean.daySkyconDesc, dailyWeatherBean.nightSkyconDesc);
        }
    }

    /**
     * 获取天气类型
     */
    public static String getWeatherType(DailyWeather dailyWeatherBean) {
        // The date is parsed with the YYYY_MM_DD style and checked against the device's current
        // day. Today's entry picks its key from the clock, and any other date uses a consistency
        // rule.
        if (DateUtils.isToday(DateFormatUtils.parseDate(dailyWeatherBean.date,
                DateStyle.YYYY_MM_DD).getTime())) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Before 20:00 local time the day key is used, from 20:00 onward the night key. For
            // example, hour 19 at 19:59 gives daySkycon, and hour 20 at 20:00 gives nightSkycon.
            if (hour < 20) {
                return dailyWeatherBean.daySkycon;
            } else {
                return dailyWeatherBean.nightSkycon;
            }
        } else {
            // The overall skycon is returned only when it equals the day or night key; otherwise
            // the day key wins. For example, skycon A with day B and night A gives A, but skycon C
            // with day B and night A gives B.
            if (TextUtils.equals(dailyWeatherBean.skycon, dailyWeatherBean.daySkycon) || TextUtils.equals
                    (dailyWeatherBean.skycon, dailyWeatherBean.nightSkycon)) {
                return dailyWeatherBean.skycon;
            } else {
                return dailyWeatherBean.daySkycon;
            }
        }
    }

    /**
     * Compares type with decoded sky keys in order, and the first match wins. Each branch picks
     * the _real drawable when UserGroupState reports a matched state, otherwise the default one.
     * Both partly cloudy keys share one _real drawable. No match returns 0, and type must be
     * non-null because equals is called on it.
     */
    public static int getWeatherIconByType(String type) {
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Only one branch runs per call, so the matched state is read once per lookup.
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_clear_day_real;
            } else {
                return R.drawable.weather_type_clear_day;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_clear_night_real;
            } else {
                return R.drawable.weather_type_clear_night;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_partly_cloudy_real;
            } else {
                return R.drawable.weather_type_partly_cloudy_day;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_partly_cloudy_real;
            } else {
                return R.drawable.weather_type_partly_cloudy_night;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_cloudy_real;
            } else {
                return R.drawable.weather_type_cloudy;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_fog_real;
            } else {
                return R.drawable.weather_type_fog;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_light_rain_real;
            } else {
                return R.drawable.weather_type_rain;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_heavy_rain_real;
            } else {
                return R.drawable.weather_type_heavy_rain;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_light_snow_real;
            } else {
                return R.drawable.weather_type_light_snow;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_heavy_snow_real;
            } else {
                return R.drawable.weather_type_heavy_snow;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_dust_real;
            } else {
                return R.drawable.weather_type_dust;
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (UserGroupState.getInstance().isMatchedState()){
                return R.drawable.weather_type_wind_real;
            } else {
                return R.drawable.weather_type_wind;
            }
        } else {
            return 0;
        }
    }


    /**
     * Uses the same key order and groupings as getWeatherIconByType but has no user-group variant.
     * Partly cloudy day and night keep separate backgrounds here. No match returns 0, and type
     * must be non-null.
     */
    public static int getWeatherBackground(String type) {
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_clear_day;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_clear_night;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_partly_cloudy_day;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_partly_cloudy_night;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_cloudy;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_fog;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_rain;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_heavy_rain;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_snow;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_heavy_snow;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_dust;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_type_background_wind;
        } else {
            return 0;
        }
    }

    /**
     * 获取天气预警的图标
     */
    public static int getWarningIcon(String warningCode) {
        // Maps each of sixteen decoded warning codes to one icon, otherwise 0. Every comparison
        // before the match decodes its constant again, so codes further down cost more decodes.
        // warningCode must be non-null.
        if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_typhoon;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_rainstorm;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_snowstorm;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_coldwave;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_gale;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_sandstorm;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_heatwave;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_drought;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_lightning;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_hail;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_frost;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_heavyfog;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_haze;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_roadicing;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_wildfire;
        } else if (warningCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return R.drawable.weather_warning_thundergust;
        } else {
            return 0;
        }
    }

    /**
     * 设置空气指数颜色
     */
    public static void setAirQualityStyle(TextView textView, String air) {
        // A null or empty label leaves the view's current color and background unchanged.
        if (TextUtils.isEmpty(air)) {
            return;
        }
        // Two decoded labels select green and yellow. Any other non-empty label, including
        // unrecognized text, falls through to red. Colors are resolved with a null theme.
        if (air.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            textView.setTextColor(textView.getResources().getColor(R.color.weather_air_text_green, null));
            textView.setBackgroundResource(R.drawable.weather_air_background_green);
        } else if (air.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            textView.setTextColor(textView.getResources().getColor(R.color.weather_air_text_yellow, null));
            textView.setBackgroundResource(R.drawable.weather_air_background_yellow);
        } else {
            textView.setTextColor(textView.getResources().getColor(R.color.weather_air_text_red, null));
            textView.setBackgroundResource(R.drawable.weather_air_background_red);
        }
    }

    /**
     * 颜色值（#RRGGBB）；颜色字符串被隐藏（为空）时用中性灰，避免 Color.parseColor 因空串抛出异常
     */
    public static int parseColor(String color) {
        // A non-empty string is handed to Color.parseColor, which throws IllegalArgumentException
        // on malformed input. For example, #FF0000 gives opaque red 0xFFFF0000.
        return TextUtils.isEmpty(color) ? android.graphics.Color.GRAY : android.graphics.Color.parseColor(color);
    }

    public static boolean isSpecialWeather(String type) {
        // This is a substring test, not equality: any type containing the decoded marker counts as
        // special. type must be non-null.
        if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else {
            return false;
        }
    }

    public static String formatMonthDay(String value) {
        // Reformats the date text into the MM_DD_EN style. Parsing and failure handling belong to
        // DateFormatUtils.
        return DateFormatUtils.formatDateString(value, DateStyle.MM_DD_EN);
    }
}
