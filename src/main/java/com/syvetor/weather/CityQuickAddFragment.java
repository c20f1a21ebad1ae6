/*
 * Shows a quick-pick screen for adding a weather city: the currently located place name, plus two
 * flow layouts filled from the first two groups of hot-area data fetched from
 * WeatherAddressManager. Tapping the location line reports the permission state and delegates to
 * the host activity's onLocation. Tapping a city builds a WeatherAddressBean from the AreaInfo,
 * then runs an async geocode by name and area code to fill in province and city. On success, on a
 * null result or on an SDK exception, the bean is handed to the host, which finishes. Both actions
 * do nothing unless the host is WeatherAddCityActivity.
 */
package com.syvetor.weather;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.activity.WeatherAddCityActivity;
import com.syvetor.weather.activity.WeatherCheckPermissionActivity;
import com.syvetor.weather.model.AreaGroup;
import com.syvetor.weather.model.AreaGroupCallback;
import com.syvetor.weather.model.AreaInfo;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.view.CityFlowLayout;

import java.util.List;

import unnamed.StatisticsReporter;
import unnamed.UsageTracker;

/**
 * 快速添加城市
 */
public class CityQuickAddFragment extends LayoutBaseFragment {
    /**
     * 热门城市列表
     */
    private CityFlowLayout popularCityCfl;

    /**
     * 热门景点列表
     */
    private CityFlowLayout popularAttractionsCfl;

    /**
     * 当前位置
     */
    private TextView currentLocationTv;

    /**
     * 热门分组列表
     */
    private List<AreaGroup> mHotCategoryBeanList;

    @Override
    protected int layoutResID() {
        return R.layout.weather_city_quick_add_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //1.定位信息
        currentLocationTv = view.findViewById(R.id.current_location_tv);

        //4.热门城市
        popularCityCfl = view.findViewById(R.id.popular_city_cfl);
        //5.热门景点
        popularAttractionsCfl = view.findViewById(R.id.popular_attractions_cfl);

        currentLocationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前的权限埋点
                StatisticsReporter.reportFlag(WeatherCheckPermissionActivity.hasLocationPermission());
                onLocation();
            }
        });

        // Prefills the last located AOI name; without one, the layout's default text stays.
        WeatherAddressBean addressBean = WeatherAddressManager.getInstance().getLocatedAddress();
        if (addressBean != null && !TextUtils.isEmpty(addressBean.aoiName)) {
            currentLocationTv.setText(addressBean.aoiName);
        }
        popularCityCfl.setTagClickListener(item -> onSelectCity(item));
        popularAttractionsCfl.setTagClickListener(item -> onSelectCity(item));

        //获取热门数据
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries when the earlier fetch failed or returned no groups; onFailure leaves the list
        // as it was, so each resume retries until data arrives.
        if (mHotCategoryBeanList == null || mHotCategoryBeanList.isEmpty()) {
            //如果数据还未获取到，则重新请求一次
            requestData();
        }
    }

    /**
     * 获取热门城市、景点的列表信息
     */
    private void requestData() {
        WeatherAddressManager.getInstance().fetchCityList(new AreaGroupCallback() {
            @Override
            public void onSuccess(List<AreaGroup> data) {
                // Groups are used by position: index 0 fills hot cities and index 1 fills
                // attractions. A one-group result fills only the cities, and any groups past the
                // second are ignored.
                mHotCategoryBeanList = data;
                if (mHotCategoryBeanList.size() >= 1) {
                    popularCityCfl.setCities(mHotCategoryBeanList.get(0).areaList);
                }
                if (mHotCategoryBeanList.size() >= 2) {
                    popularAttractionsCfl.setCities(mHotCategoryBeanList.get(1).areaList);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void onSelectCity(AreaInfo bean) {
        // A null tag item is ignored before any stats are reported.
        if (bean == null) {
            return;
        }
        StatisticsReporter.reportStop();

        Activity activity = getActivity();
        if (activity instanceof WeatherAddCityActivity) {
            WeatherAddressBean addressBean = new WeatherAddressBean();
            // The bean starts with the AreaInfo name as both city and aoiName; the geocode below
            // can replace city and province but leaves aoiName alone.
            addressBean.type = WeatherAddressBean.WEATHER_TYPE_SELECT;
            addressBean.areaType = WeatherAddressBean.WEATHER_AREA_TYPE_SYVETOR;
            addressBean.city = bean.getName();
            addressBean.aoiName = bean.getName();
            addressBean.areaCode = bean.getAreaCode();
            addressBean.latitude = bean.getLatitude();
            addressBean.longitude = bean.getLongitude();

            try {
                // The GeocodeSearch constructor can throw AMapException, which the catch below
                // turns into a direct hand-off of the unenriched bean.
                GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                        // A null result falls back to the bean as built from the AreaInfo.
                        if (geocodeResult == null) {
                            //解析失败，直接使用这个作为地址参数传过去
                            setDataAndFinish(activity, addressBean);
                            return;
                        }
                        //地理位置解析成功
                        List<GeocodeAddress> resultList = geocodeResult.getGeocodeAddressList();
                        String city = null;
                        String province = null;
                        // Only the first match is used. An empty list leaves both values null,
                        // which overwrites the city name set earlier.
                        if (!resultList.isEmpty()) {
                            GeocodeAddress item = resultList.get(0);
                            city = item.getCity();
                            province = item.getProvince();
                        }
                        addressBean.province = province;
                        addressBean.city = city;
                        setDataAndFinish(activity, addressBean);
                    }
                });

                // 名称和地区确定一个地址
                GeocodeQuery query = new GeocodeQuery(bean.getName(), bean.getAreaCode().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                // The search is asynchronous; the bean reaches the activity only when the listener
                // above fires.
                geocodeSearch.getFromLocationNameAsyn(query);
            } catch (AMapException e) {
                //解析失败，直接使用这个作为地址参数传过去
                setDataAndFinish(activity, addressBean);
            }
        }
    }

    /**
     * Callers pass only an activity already checked as WeatherAddCityActivity, so the cast below
     * holds.
     */
    private void setDataAndFinish(Activity activity, WeatherAddressBean addressBean) {
        UsageTracker.reportPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((WeatherAddCityActivity) activity).setDataAndFinish(addressBean);
    }

    private void onLocation() {
        Activity activity = getActivity();
        if (activity instanceof WeatherAddCityActivity) {
            ((WeatherAddCityActivity) activity).onLocation();
        }
    }
}
