/*
 * Drives a four-level area picker (province, city, district, street): each tag tap fetches the
 * next level's children by area code through WeatherAddressManager.fetchDailyList and, once they
 * arrive, shows that level's flow layout. The selected AreaInfo fields, curSelectionState and the
 * curSelection breadcrumb are shared state. The tag listeners, the fetch callbacks and the back
 * button keep them in step. A selection ends early when a parent tag is re-tapped or checkArea
 * accepts the area. The chosen names and the tapped area's code and coordinates are packed into a
 * WeatherAddressBean and handed to the hosting WeatherAddCityActivity.
 */
package com.syvetor.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.weather.activity.WeatherAddCityActivity;
import com.syvetor.weather.activity.WeatherCheckPermissionActivity;
import com.syvetor.weather.model.AreaInfo;
import com.syvetor.weather.model.CityCallback;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherAreaBean;
import com.syvetor.weather.view.CityFlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.StatisticsReporter;
import unnamed.UsageTracker;

public class CityStepSelectFragment extends LayoutBaseFragment implements View.OnClickListener {
    private TextView currentLocationTv;
    private TextView selectResultTv;
    private TextView backToPreviousTv;
    private CityFlowLayout provinceCfl;
    private CityFlowLayout cityCfl;
    private CityFlowLayout districtCfl;
    private CityFlowLayout streetCfl;

    /**
     * Set only by a successful province fetch; while it is null or empty, onResume asks for the
     * provinces again.
     */
    private List<WeatherAreaBean> mProvinceList;

    /**
     * Each holds the tag last tapped at its level; onSelected copies their names into the result,
     * and selectWholeArea compares against them to detect a re-tapped parent.
     */
    private AreaInfo selectedProvince;
    private AreaInfo selectedCity;
    private AreaInfo selectedDistrict;
    private AreaInfo selectedStreet;

    /**
     * Levels are numbered 1 to 4 in drill-down order; curSelectionState changes only inside
     * toggleSelectionState.
     */
    private final int SELECT_STATE_PROVINCE = 1;
    private final int SELECT_STATE_CITY = 2;
    private final int SELECT_STATE_DISTRICT = 3;
    private final int SELECT_STATE_STREET = 4;
    private int curSelectionState = SELECT_STATE_PROVINCE;

    @Override
    protected int layoutResID() {
        return R.layout.weather_city_step_select_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentLocationTv = view.findViewById(R.id.current_location_tv);
        selectResultTv = view.findViewById(R.id.select_result_tv);
        backToPreviousTv = view.findViewById(R.id.back_to_previous_tv);
        provinceCfl = view.findViewById(R.id.province_cfl);
        cityCfl = view.findViewById(R.id.city_cfl);
        districtCfl = view.findViewById(R.id.district_cfl);
        streetCfl = view.findViewById(R.id.street_cfl);

        currentLocationTv.setOnClickListener(this);
        backToPreviousTv.setOnClickListener(this);

        // The location button's text is replaced only when a located address with a non-empty
        // aoiName exists; otherwise the layout's own text stays.
        WeatherAddressBean weatherAddressBean = WeatherAddressManager.getInstance().getLocatedAddress();
        if (weatherAddressBean != null && !TextUtils.isEmpty(weatherAddressBean.aoiName)) {
            currentLocationTv.setText(weatherAddressBean.aoiName);
        }
        // Listeners are attached before the first fetch so province tags respond as soon as the
        // list arrives.
        initFlowLayout();
        toggleSelectionState(SELECT_STATE_PROVINCE);

        requestProvince();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mProvinceList == null || mProvinceList.isEmpty()) {
            requestProvince();
        }
    }

    private void initFlowLayout() {
        provinceCfl.setTagClickListener(new CityFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(AreaInfo area) {
                //防止快速连续多次点击
                if (isClickTooShort()) {
                    return;
                }

                // The selection is stored before checkArea runs, so if the pick finishes here
                // onSelected already includes this level.
                selectedProvince = area;
                StatisticsReporter.reportAccount(area.getName());
                if (checkArea(area)) {
                    return;
                }

                requestCity(area);
            }
        });

        cityCfl.setTagClickListener(new CityFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(AreaInfo area) {
                //防止快速连续多次点击
                if (isClickTooShort()) {
                    return;
                }

                selectedCity = area;
                StatisticsReporter.reportLogin(area.getName());
                if (checkArea(area)) {
                    return;
                }

                requestDistrict(area);
            }
        });

        districtCfl.setTagClickListener(new CityFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(AreaInfo area) {
                //防止快速连续多次点击
                if (isClickTooShort()) {
                    return;
                }

                selectedDistrict = area;
                StatisticsReporter.reportLogout(area.getName());
                if (checkArea(area)) {
                    return;
                }

                requestStreet(area);
            }
        });

        streetCfl.setTagClickListener(new CityFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(AreaInfo area) {
                //防止快速连续多次点击
                if (isClickTooShort()) {
                    return;
                }

                // Street is the deepest level, so a street tap always finishes the selection
                // without calling checkArea.
                StatisticsReporter.reportPurchase(area.getName());
                selectedStreet = area;
                onSelected(area);
            }
        });
    }

    /**
     * The window is measured from the last accepted click, not the last attempt: clicks at t,
     * t+300 and t+600 ms are accepted, rejected and accepted. The lastClickTime != 0 test lets the
     * very first click through.
     */
    private boolean isClickTooShort() {
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime < 500) {
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * Returns true when the selection has been completed here, telling the caller not to fetch a
     * deeper level. Otherwise the caller requests the next level.
     */
    private boolean checkArea(AreaInfo area) {
        if (selectWholeArea(area)) {
            onSelected(area);
            return true;
        }

        //如果已经到最后一层
        if (area.isValid()) {
            onSelected(area);
            return true;
        }
        return false;
    }

    /**
     * Detects a tap on the parent tag that addFirstTag prepended. For example, in the city state
     * with selectedProvince named Sichuan, tapping the leading Sichuan tag sets selectedCity to
     * it. The names match, so the whole province is selected. At the province level this always
     * returns false.
     */
    private boolean selectWholeArea(AreaInfo area) {
        if (curSelectionState == SELECT_STATE_CITY
                && selectedProvince != null
                && area.getName().equals(selectedProvince.getName())) {
            return true;
        } else if (curSelectionState == SELECT_STATE_DISTRICT
                && selectedCity != null
                && area.getName().equals(selectedCity.getName())) {
            return true;
        } else if (curSelectionState == SELECT_STATE_STREET
                && selectedDistrict != null
                && area.getName().equals(selectedDistrict.getName())) {
            return true;
        } else {
            return false;
        }
    }

    private long lastClickTime;

    /**
     * Does nothing unless the host is a WeatherAddCityActivity. Names come from whichever levels
     * are set, but areaCode and coordinates come only from the tapped area, which may be a parent
     * tag rather than the deepest pick.
     */
    private void onSelected(AreaInfo area) {
        FragmentActivity activity = getActivity();
        if (activity instanceof WeatherAddCityActivity) {
            WeatherAddressBean weatherAddressBean = new WeatherAddressBean();
            weatherAddressBean.type = WeatherAddressBean.WEATHER_TYPE_SELECT;
            weatherAddressBean.areaType = WeatherAddressBean.WEATHER_AREA_TYPE_SYVETOR;
            if (selectedProvince != null) {
                weatherAddressBean.province = selectedProvince.getName();
            }
            if (selectedCity != null) {
                weatherAddressBean.city = selectedCity.getName();
            }
            if (selectedDistrict != null) {
                weatherAddressBean.district = selectedDistrict.getName();
            }
            if (selectedStreet != null) {
                weatherAddressBean.aoiName = selectedStreet.getName();
            }
            weatherAddressBean.areaCode = area.getAreaCode();
            weatherAddressBean.latitude = area.getLatitude();
            weatherAddressBean.longitude = area.getLongitude();

            UsageTracker.reportPayload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((WeatherAddCityActivity) activity).setDataAndFinish(weatherAddressBean);
        }
    }

    private void onLocation() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WeatherAddCityActivity) {
            ((WeatherAddCityActivity) activity).onLocation();
        }
    }

    private void requestProvince() {
        // An empty area code requests the top-level province list.
        WeatherAddressManager.getInstance().fetchDailyList("", new CityCallback() {
            @Override
            public void onSuccess(List<WeatherAreaBean> model) {
                mProvinceList = model;
                provinceCfl.setCities(model);
            }

            // On failure nothing changes, so the picker stays on its current level.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void requestCity(AreaInfo area) {
        WeatherAddressManager.getInstance().fetchDailyList(area.getAreaCode(), new CityCallback() {
            @Override
            public void onSuccess(List<WeatherAreaBean> model) {
                // The parent tag is inserted before setCities so it shows first. The level
                // switches only after data arrives, so a failed request leaves the user where they
                // were.
                addFirstTag(area, model);
                cityCfl.setCities(model);
                appendSelectionResult(area.getName());
                toggleSelectionState(SELECT_STATE_CITY);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void requestDistrict(AreaInfo area) {
        WeatherAddressManager.getInstance().fetchDailyList(area.getAreaCode(), new CityCallback() {
            @Override
            public void onSuccess(List<WeatherAreaBean> model) {
                addFirstTag(area, model);
                districtCfl.setCities(model);
                appendSelectionResult(area.getName());
                toggleSelectionState(SELECT_STATE_DISTRICT);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void requestStreet(AreaInfo area) {
        WeatherAddressManager.getInstance().fetchDailyList(area.getAreaCode(), new CityCallback() {
            @Override
            public void onSuccess(List<WeatherAreaBean> model) {
                addFirstTag(area, model);
                streetCfl.setCities(model);
                appendSelectionResult(area.getName());
                toggleSelectionState(SELECT_STATE_STREET);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    //如果某区域（比如四川省）在选择自己的下一级（比如成都市）时，为了让点击当前项时
    // 能够返回省级结果，需要增加一个选项：四川省
    private void addFirstTag(AreaInfo area, List<WeatherAreaBean> model) {
        // Mutates the fetched list in place; an empty or null list gets no parent tag, so nothing
        // is added.
        if (model == null || model.isEmpty()) {
            return;
        }

        //检测坐标
        if (area == null || area.getLatitude() == 0 || area.getLongitude() == 0) {
            return;
        }

        //检验是否是同一个
        if (area.getName().equals(model.get(0).getName())) {
            return;
        }

        model.add(0, (WeatherAreaBean) area);
    }

    /**
     * Shows exactly one flow layout and hides the back button only at the province level. An
     * unknown state leaves all views as they are but is still recorded.
     */
    private void toggleSelectionState(int state) {
        switch (state) {
            case SELECT_STATE_PROVINCE:
                backToPreviousTv.setVisibility(View.GONE);
                provinceCfl.setVisibility(View.VISIBLE);
                cityCfl.setVisibility(View.GONE);
                districtCfl.setVisibility(View.GONE);
                streetCfl.setVisibility(View.GONE);
                break;
            case SELECT_STATE_CITY:
                backToPreviousTv.setVisibility(View.VISIBLE);
                provinceCfl.setVisibility(View.GONE);
                cityCfl.setVisibility(View.VISIBLE);
                districtCfl.setVisibility(View.GONE);
                streetCfl.setVisibility(View.GONE);
                break;
            case SELECT_STATE_DISTRICT:
                backToPreviousTv.setVisibility(View.VISIBLE);
                provinceCfl.setVisibility(View.GONE);
                cityCfl.setVisibility(View.GONE);
                districtCfl.setVisibility(View.VISIBLE);
                streetCfl.setVisibility(View.GONE);
                break;
            case SELECT_STATE_STREET:
                backToPreviousTv.setVisibility(View.VISIBLE);
                provinceCfl.setVisibility(View.GONE);
                cityCfl.setVisibility(View.GONE);
                districtCfl.setVisibility(View.GONE);
                streetCfl.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Recorded after the view swap; selectWholeArea and backToPreviousState read it to know
        // the current level.
        curSelectionState = state;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.current_location_tv) {
            // The reported flag is whether location permission is already granted at tap time.
            StatisticsReporter.reportFlag(WeatherCheckPermissionActivity.hasLocationPermission());
            onLocation();
        } else if (v.getId() == R.id.back_to_previous_tv) {
            backToPreviousState();
        }
        // The click is passed to the analytics helper after handling, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Going back clears the parent selection of the level being left. For example, from the
     * district state selectedCity becomes null and the city list shows again. In the province
     * state the level stays, but the breadcrumb is still trimmed.
     */
    private void backToPreviousState() {
        switch (curSelectionState) {
            case SELECT_STATE_DISTRICT:
                selectedCity = null;
                toggleSelectionState(SELECT_STATE_CITY);
                break;
            case SELECT_STATE_STREET:
                selectedDistrict = null;
                toggleSelectionState(SELECT_STATE_DISTRICT);
                break;
            case SELECT_STATE_CITY:
                selectedProvince = null;
                toggleSelectionState(SELECT_STATE_PROVINCE);
                break;
            default:
                break;
        }
        previousSelectionResult();
    }

    /**
     * Breadcrumb of the chosen level names, joined by the decoded separator and mirrored into
     * selectResultTv.
     */
    private StringBuilder curSelection = new StringBuilder();

    private void appendSelectionResult(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The separator is added only between entries, never before the first name.
        if (!TextUtils.isEmpty(curSelection.toString())) {
            curSelection.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        curSelection.append(text);
        selectResultTv.setText(curSelection.toString());
    }

    /**
     * Removes the last breadcrumb segment from its separator onward: A + separator + B becomes A.
     * A single entry has no separator, so the text is cleared and the please-select prompt is
     * shown.
     */
    private void previousSelectionResult() {
        int index = curSelection.lastIndexOf(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (index == -1) {
            curSelection.delete(0, curSelection.length());
            selectResultTv.setText(getString(R.string.please_select));
        } else {
            curSelection.delete(index, curSelection.length());
            selectResultTv.setText(curSelection.toString());
        }
    }
}
