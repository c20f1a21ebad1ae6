/*
 * Runs a one-shot device location request through the AMap client and shows loading, success and
 * failure dialogs around it, reporting stages to UsageTracker and StatisticsReporter. init creates
 * the client and sets privacy consent; startLocate relies on that client. startLocate stores the
 * display flags and a callback, and the client listener routes each result into onLocationResult.
 * A success either updates the loading dialog and hands over the location one second later, or is
 * delivered at once; a failure either opens a retry dialog or reports failure. Separately,
 * requestWeatherAddress fetches an area over the network and turns it into a WeatherAddressBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.dialog.WeatherLocateFailureDialog;
import com.syvetor.weather.dialog.WeatherLocateLoadingDialog;
import com.syvetor.weather.model.GeoCallback;
import com.syvetor.weather.model.GeoResponse;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherApi;
import com.syvetor.weather.util.WeatherUtils;

import org.json.JSONObject;

/**
 * 处理定位以及定位加载、失败弹窗逻辑
 **/
public class WeatherLocator {

    /**
     * Replaced by each startLocate call and set to null once a result is delivered.
     */
    private LocateCallback callback;
    private WeatherLocateLoadingDialog loadingDialog;
    private WeatherLocateFailureDialog failureDialog;
    /**
     * Both flags are set per request by startLocate and restored to true after each delivered
     * result.
     */
    private boolean showLoading = true;
    private boolean showFailure = true;

    private static WeatherLocator instance;

    /**
     * Creates the instance lazily, re-checking inside the class lock so concurrent first callers
     * build only one.
     */
    public static WeatherLocator getInstance() {
        if (instance == null) {
            synchronized (WeatherLocator.class) {
                if (instance == null) {
                    instance = new WeatherLocator();
                }
            }
        }
        return instance;
    }

    private WeatherLocator() {
    }

    private AMapLocationClient locationClient;

    public void init() {

        setupLocationClient();
        updateServicePrivacy();
    }

    private void setupLocationClient() {

        // Privacy consent is set before the client is constructed. A constructor exception is
        // swallowed and leaves locationClient null, in which case no listener or option is set.
        AMapLocationClient.updatePrivacyShow(AppContext.getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(AppContext.getContext(), true);
        try {
            locationClient = new AMapLocationClient(AppContext.getContext());
        } catch (Exception e) {
        }
        if (locationClient != null) {
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {

                    // A null location reaches neither branch, so nothing is reported for it;
                    // stopLocation runs in every case.
                    if (null != location) {
                        if (location.getErrorCode() == 0) {
                            onLocationResult(true, location);
                        } else {
                            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + location.getErrorCode()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + location.getErrorInfo());
                            onLocationResult(false, null);
                        }
                    }
                    locationClient.stopLocation();
                }
            });
            locationClient.setLocationOption(createClientOption());
        }
    }

    private void updateServicePrivacy() {
        ServiceSettings.updatePrivacyShow(AppContext.getContext(), true, true);
        ServiceSettings.updatePrivacyAgree(AppContext.getContext(), true);
    }

    /**
     * The new flags and callback overwrite any from an earlier request that has not finished.
     */
    public void startLocate(Context context, boolean showLoading, boolean showFailure, LocateCallback callback) {
        this.showLoading = showLoading;
        this.showFailure = showFailure;
        this.callback = callback;
        if (showLoading) {
            showLoadingDialog(context);
        }
        startLocation();
    }

    private void showLoadingDialog(Context context) {
        loadingDialog = new WeatherLocateLoadingDialog(context);
        loadingDialog.show();
    }

    /**
     * The given context is captured by the retry path, which reuses it to show a new loading
     * dialog.
     */
    private void showFailureDialog(Context context) {
        failureDialog = new WeatherLocateFailureDialog(context, new WeatherLocateFailureDialog.LocateFailureCallback() {
            @Override
            public void onRetryClick() {
                UsageTracker.reportPick(true);
                StatisticsReporter.reportConfig(true);
                // Restarts after 500 ms on the main thread. restartLocating turns the loading
                // dialog on even if the request began with showLoading false.
                ThreadHelper.postOnMainThreadDelayed(() -> restartLocating(context), 500);
            }

            private void restartLocating(Context context) {
                showLoading = true;
                showLoadingDialog(context);
                startLocation();
            }

            @Override
            public void onAddManuallyClick() {
                UsageTracker.reportPick(false);
                StatisticsReporter.reportConfig(false);
                // Choosing manual entry ends the request as a failure.
                notifyFailed();
            }
        });
        failureDialog.show();
        UsageTracker.reportStageTwelve();
        StatisticsReporter.reportUpdate();
    }

    private void startLocation() {
        UsageTracker.reportStageTen();
        StatisticsReporter.reportFeedback();
        locationClient.startLocation();
    }

    /**
     * Example: on success with showLoading true, the loading dialog shows the AOI name, then after
     * 1000 ms it is dismissed and onSuccess runs. With showLoading false, onSuccess runs at once.
     */
    public void onLocationResult(boolean success, AMapLocation location) {

        // Only logs; having both flags false does not change which path runs below.
        if (!showLoading && !showFailure) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (success && location != null) {

            StatisticsReporter.reportDialog(true);

            UsageTracker.reportPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));

            StatisticsReporter.reportList(location.getAoiName());
            if (showLoading) {
                showLocateSuccess(location.getAoiName());

                UsageTracker.reportIfReady();

                ThreadHelper.postOnMainThreadDelayed(() -> handleLocation(location), 1000);
            } else {
                notifyLocated(location);
            }
        } else {
            StatisticsReporter.reportDialog(false);

            UsageTracker.reportIfReady();

            if (showLoading) {
                dismissLoading();
            }
            if (showFailure) {
                // The failure dialog is built on the current top activity, not on the context
                // given to startLocate.
                showFailureDialog(ActivityUtils.getTopActivity());
            } else {
                notifyFailed();
            }
        }
    }

    private void handleLocation(AMapLocation location) {
        dismissLoading();
        notifyLocated(location);
    }

    /**
     * Does not use the location client. It asks WeatherApi for data, maps the parsed GeoResponse
     * into a bean, and reports failure when adCode equals one fixed decoded value.
     */
    public void requestWeatherAddress(WeatherUtils.LocationCallback callback) {
        queryAddress(new GeoCallback() {
            @Override
            public void onSuccess(GeoResponse geoResponse) {
                if (TextUtils.equals(geoResponse.adCode, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    callback.onFailure();
                    return;
                }
                WeatherAddressBean bean = new WeatherAddressBean();
                bean.type = WeatherAddressBean.WEATHER_TYPE_IP;
                bean.areaType = WeatherAddressBean.WEATHER_AREA_TYPE_AMAP;
                bean.city = geoResponse.city;
                bean.areaCode = StringDecoder.decode(new byte[]{}, new byte[]{}) + geoResponse.adCode;
                bean.province = geoResponse.province;
                // 取区域矩形两个顶点的中点作为经纬度
                if (!TextUtils.isEmpty(geoResponse.rectangle)) {
                    String[] ar = geoResponse.rectangle.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (ar.length == 2) {
                        String[] v1 = ar[0].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String[] v2 = ar[1].split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (v1.length == 2 && v2.length == 2) {
                            try {
                                bean.longitude = (Double.parseDouble(v1[0]) + Double.parseDouble(v2[0])) / 2.0;
                                bean.latitude = (Double.parseDouble(v1[1]) + Double.parseDouble(v2[1])) / 2.0;
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                }
                UsageTracker.reportPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
                UsageTracker.reportIfReady();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure() {
                UsageTracker.reportStageSixteenAlt();
                callback.onFailure();
            }
        });
    }

    private void queryAddress(GeoCallback callback) {
        try {
            // The catch covers only exceptions thrown while issuing the request and reports them
            // as failure. The response and error handlers run later.
            WeatherApi.getInstance().fetchWeatherPage(object -> onAddressResponse(callback, object), error -> onAddressError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    private static void onAddressResponse(GeoCallback callback, JSONObject object) {
        // Accepts the response only when one status field equals an expected decoded value; a null
        // object, any other status or a null parse result all fail.
        if (object != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            GeoResponse geoResponse = JSON.parseObject(object.toString(), GeoResponse.class);
            if (geoResponse == null) {
                callback.onFailure();
            } else {
                callback.onSuccess(geoResponse);
            }
        } else {
            callback.onFailure();
        }
    }

    /**
     * Reports failure before logging the error message.
     */
    private static void onAddressError(GeoCallback callback, VolleyError error) {
        callback.onFailure();
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
    }

    /**
     * Builds a one-shot, high-accuracy request that takes the latest fix and asks for address
     * data, which getAoiName depends on. It also allows mock locations, uses a 20000 ms HTTP
     * timeout and skips the location cache.
     */
    private AMapLocationClientOption createClientOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        option.setMockEnable(true);
        option.setHttpTimeOut(20000);
        option.setLocationCacheEnable(false);
        return option;
    }

    /**
     * Does nothing once dismissLoading has cleared the dialog.
     */
    private void showLocateSuccess(String city) {
        if (loadingDialog != null) {
            UsageTracker.reportStageEleven();
            StatisticsReporter.reportDownload();
            loadingDialog.locateSuccess(city);
        }
    }

    /**
     * Setting the field to null keeps showLocateSuccess and repeated dismissals from reaching a
     * dismissed dialog.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Only the first result of a request reaches the callback, because it is cleared right after.
     */
    private void notifyLocated(AMapLocation location) {
        if (callback != null) {
            callback.onSuccess(location);
            clearCallback();
            resetFlags();
        }
    }

    private void notifyFailed() {
        if (callback != null) {
            callback.onFailure();
            clearCallback();
            resetFlags();
        }
    }

    /**
     * Restores the defaults so the next request starts with both dialogs enabled unless
     * startLocate says otherwise.
     */
    private void resetFlags() {
        showLoading = true;
        showFailure = true;
    }


    public void clearCallback() {
        this.callback = null;
    }

    /**
     * At most one of these methods runs for each callback set through startLocate.
     */
    public interface LocateCallback {
        void onSuccess(AMapLocation location);

        void onFailure();
    }
}
