/*
 * Hosts a WeatherDetailItemFragment child in the fragment container under a pull-to-refresh layout
 * and a city label. Once the view is created, it reuses or adds the child and then wires the
 * refresh listener. refreshDataIfChange compares the current address from WeatherAddressManager
 * with the last one it stored. On a change it updates the label and hands the address to the
 * subclass's refreshDataCallBack; otherwise it ends the refresh. In both cases it then asks the
 * child to refresh. Resume/pause, the user-visible hint and hidden changes all funnel into
 * onShow/onHide, which forward to the child, and onShow also runs refreshDataIfChange.
 */
package com.syvetor.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class WeatherAirDetailBaseFragment extends LayoutBaseFragment {

    public WeatherDetailItemFragment fragment;

    private SmartRefreshLayout refreshLayout;
    private TextView cityTv;
    private WeatherAddressBean weatherAddressBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册ARouter的自动注入服务
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.weather_air_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the earlier child, so looking it up
        // first avoids adding a second one into the same container.
        fragment = (WeatherDetailItemFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = WeatherDetailItemFragment.create(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            // commitAllowingStateLoss lets the add go through even after state has been saved; the
            // transaction runs later, so the child may not yet be attached when initView runs.
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
        }
        initView(view);
    }

    public void initView(View view) {
        cityTv = view.findViewById(R.id.city_tv);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshDataIfChange();

        });
    }

    /**
     * 满足下面几个条件进行刷新:
     * <p>
     * 1、第一次初始化
     * 2、定位下的城市改变了
     */
    public void refreshDataIfChange() {
        WeatherAddressBean address =
                WeatherAddressManager.getInstance().getCurrentAddress();
        // On the first call weatherAddressBean is null, so this branch always runs once; after
        // that it runs only when equals reports a different address.
        if (weatherAddressBean == null || !weatherAddressBean.equals(address)) {
            weatherAddressBean = address;
            cityTv.setText(weatherAddressBean.toString());
            refreshDataCallBack(weatherAddressBean);
        } else {
            // The change branch does not end the refresh itself, so the spinner stops here only
            // when nothing changed.
            finishRefresh();
        }
        //刷新子页面的数据
        fragment.refreshData();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Receives the newly stored address; since the change branch leaves the refresh running, an
     * implementation is expected to call finishRefresh.
     */
    abstract void refreshDataCallBack(WeatherAddressBean addressBean);

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment already got onHide from onHiddenChanged, so pausing it must not report
        // a second hide.
        if (isHidden()) return;
        onHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) return;
        onShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, and onShow would then reach cityTv and
        // refreshLayout before initView has set them.
        if(isHidden() || getView() == null) return;
        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    /**
     * Several callbacks can land here for one appearance; the address check keeps repeat calls
     * from redoing refreshDataCallBack, though the child still refreshes each time.
     */
    void onShow() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        refreshDataIfChange();
        if (null != fragment) {
            fragment.onShow();
        }
    }
    void onHide() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null != fragment) {
            fragment.onHide();
        }

    }
}
