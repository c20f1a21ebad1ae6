/*
 * Child list that starts locked while StartupAdController is enabled. On view creation it turns
 * off nested scrolling of a TabNewsRecyclerView. In setData it saves the real module list and
 * swaps in a single placeholder module. Its layout manager refuses vertical scrolling while the
 * controller is enabled. refreshData unlocks once, the first time it runs with the controller
 * disabled: it restores the saved modules, re-enables nested scrolling and clears curIsLock.
 */
package com.syvetor.weather;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.StartupAdController;
import com.syvetor.weather.view.panglenews.TabNewsRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WeatherDetailLockItemFragment extends WeatherDetailItemFragment {
    private boolean curIsLock = true;
    private List<WeatherModule> originModuleBeanList;

    /**
     * Packs the three values into the arguments under fixed keys, so they survive recreation of
     * the fragment.
     */
    public static WeatherDetailLockItemFragment create(String tabCode, WeatherAddressBean address, String weatherData) {
        Bundle args = new Bundle();
        WeatherDetailLockItemFragment fragment = new WeatherDetailLockItemFragment();
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tabCode);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), address);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), weatherData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nested scrolling starts off and is turned back on only by the one-time unlock in
        // refreshData.
        setTabsNewsViewCanScroll(false);
    }


    @Override
    public void setData(String tabCode, WeatherAddressBean address, String weatherData) {
        super.setData(tabCode, address, weatherData);
        if (StartupAdController.getInstance().isEnabled()) {
            // Keeps the list the parent just built so refreshData can put it back after the lock
            // lifts.
            originModuleBeanList = getModuleBeanList();
            List<WeatherModule> moduleList = new ArrayList<>();
            WeatherModule module = new WeatherModule();
            module.moduleCode = StringDecoder.decode(new byte[]{}, new byte[]{});
            moduleList.add(module);
            setModuleBeanList(moduleList);
        }
    }

    @Override
    public LinearLayoutManager newLayoutManager() {
        return new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // Checked on every scroll query, so scrolling becomes possible as soon as the
                // controller is disabled, without replacing the layout manager.
                return !StartupAdController.getInstance().isEnabled();
            }
        };
    }

    @Override
    public void refreshData() {
        // curIsLock makes the unlock run once. If setData never ran while the controller was
        // enabled, originModuleBeanList stays null and only scrolling is re-enabled.
        if (curIsLock && !StartupAdController.getInstance().isEnabled()) {
            if (originModuleBeanList != null) {
                setModuleBeanList(originModuleBeanList);
            }
            setTabsNewsViewCanScroll(true);
            curIsLock = false;
        }
        // Runs after the restore, so the parent refreshes against the real module list.
        super.refreshData();
    }
    private void setTabsNewsViewCanScroll(boolean canScroll) {
        RecyclerView recyclerView = getRecyclerView();
        // Other RecyclerView types have no nested-scroll switch, so the call does nothing for
        // them.
        if (!(recyclerView instanceof TabNewsRecyclerView)) {
            return;
        }
        ((TabNewsRecyclerView) recyclerView).setNeedNestScroll(canScroll);
    }

}
