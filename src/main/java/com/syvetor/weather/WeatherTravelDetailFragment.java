/*
 * Shows the travel tab, which offers four tiles for adding a school, work, exercise or custom
 * trip. Below the tiles it shows either the user's saved travel cards or a built-in sample card
 * when none are stored. initView binds the views and wires the tile clicks, and initData decides
 * between the list and the sample. initData runs on view creation and again whenever an
 * EmptyMarkerB event arrives on the EventBus. The fragment registers with the bus in onCreate and
 * unregisters in onDestroy. Tile clicks open WeatherAddTravelActivity in add mode with the
 * matching travel type.
 */
package com.syvetor.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.widget.SpaceItemDecoration;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.activity.WeatherAddTravelActivity;
import com.syvetor.weather.adapter.WeatherTravelAdapter;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherTravelCardBean;
import com.syvetor.weather.model.WeatherTravelCardShowContentBean;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherTravelUtil;
import com.syvetor.weather.view.travelcardview.WeatherTravelCardView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmptyMarkerB;
import unnamed.TravelCardStore;

/**
 * 出行tab
 */
public class WeatherTravelDetailFragment extends LayoutBaseFragment implements View.OnClickListener {

    private WeatherAddressBean weatherAddressBean;

    private RelativeLayout rootRl;
    private LinearLayout weatherNavigation;
    private ConstraintLayout addTravelTabCl;
    private RelativeLayout travelSchoolRl;
    private ImageView travelSchoolIv;
    private TextView travelSchoolTv;
    private RelativeLayout travelWorkRl;
    private ImageView travelWorkIv;
    private TextView travelWorkTv;
    private RelativeLayout travelExerciseRl;
    private ImageView travelExerciseIv;
    private TextView travelExerciseTv;
    private RelativeLayout travelCustomRl;
    private ImageView travelCustomIv;
    private TextView travelCustomTv;
    private LinearLayout exampleLl;
    private WeatherTravelCardView exampleCardView;
    private RecyclerView recyclerView;

    private WeatherData mainBean;

    private WeatherTravelAdapter mAdapter;

    public static WeatherTravelDetailFragment create() {
        return new WeatherTravelDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Registration lasts from onCreate to onDestroy, so a refresh event can reach this
        // fragment while the tab is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutResID() {
        // Both layouts are used with the same findViewById calls in initView, whose results are
        // used without null checks. Each layout must therefore contain every id looked up there.
        if (UserGroupState.getInstance().isMatchedState()) {
            return R.layout.weather_travel_fragment_real;
        }
        return R.layout.weather_travel_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        rootRl = view.findViewById(R.id.root_rl);
        weatherNavigation = view.findViewById(R.id.weather_navigation);
        addTravelTabCl = view.findViewById(R.id.add_travel_tab_cl);
        travelSchoolRl = view.findViewById(R.id.travel_school_rl);
        travelSchoolIv = view.findViewById(R.id.travel_school_iv);
        travelSchoolTv = view.findViewById(R.id.travel_school_tv);
        travelWorkRl = view.findViewById(R.id.travel_work_rl);
        travelWorkIv = view.findViewById(R.id.travel_work_iv);
        travelWorkTv = view.findViewById(R.id.travel_work_tv);
        travelExerciseRl = view.findViewById(R.id.travel_exercise_rl);
        travelExerciseIv = view.findViewById(R.id.travel_exercise_iv);
        travelExerciseTv = view.findViewById(R.id.travel_exercise_tv);
        travelCustomRl = view.findViewById(R.id.travel_custom_rl);
        travelCustomIv = view.findViewById(R.id.travel_custom_iv);
        travelCustomTv = view.findViewById(R.id.travel_custom_tv);
        exampleLl = view.findViewById(R.id.example_ll);
        exampleCardView = view.findViewById(R.id.example_card_view);
        recyclerView = view.findViewById(R.id.recycler_view);

        // All four tiles share this fragment as listener. onClick tells them apart by view id.
        travelSchoolRl.setOnClickListener(this);
        travelWorkRl.setOnClickListener(this);
        travelExerciseRl.setOnClickListener(this);
        travelCustomRl.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Spaces the cards using 12dp values for two of the three sides and 0 for the remaining
        // one.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12)));
        mAdapter = new WeatherTravelAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // A null or empty store leads to the sample card, and anything else leads to the real
        // list. The list itself is not passed on, because the adapter loads its own data in
        // refreshData.
        List<WeatherTravelCardBean> list = TravelCardStore.getInstance().getCards();
        if (list == null || list.isEmpty()) {
            showExample();
        } else {
            showTravelList();
        }
    }

    /**
     * Makes the sample area and the list mutually exclusive. The sample's edit and move-to-top
     * controls are hidden, since the card has no stored entry behind it.
     */
    private void showExample() {
        exampleLl.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        exampleCardView.setData(generateTravelCardBean());
        exampleCardView.setEditVisible(false);
        exampleCardView.setToTopVisible(false);
    }

    private void showTravelList() {
        exampleLl.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        mAdapter.refreshData();
    }

    /**
     * Builds the sample card shown when no cards are saved. It has the work travel type, every
     * weekday selected, and four content tabs timed 7:30, 17:30, 7:30 and 17:30.
     */
    private WeatherTravelCardBean generateTravelCardBean() {
        WeatherTravelCardBean weatherTravelCardBean = new WeatherTravelCardBean();
        weatherTravelCardBean.travelType = WeatherTravelUtil.TRAVEL_TYPE_WORK;
        weatherTravelCardBean.title = StringDecoder.decode(new byte[]{}, new byte[]{});
        WeatherAddressBean address = new WeatherAddressBean();
        address.aoiName = StringDecoder.decode(new byte[]{}, new byte[]{});
        weatherTravelCardBean.address = address;

        // One flag per weekday, indices 0 to 6. The condition holds for every i, so all seven
        // flags end true.
        boolean[] boolCheckList = new boolean[7];
        for (int i = 0; i < 7; i++) {
            if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6) {
                boolCheckList[i] = true;
            }
        }
        weatherTravelCardBean.selectedDayOfWeek = boolCheckList;

        List<WeatherTravelCardShowContentBean> WeatherTravelCardShowContentBeanList = new ArrayList<>();
        // Each call sets a tab name plus an hour and minute. For example, (7, 30) gives a 7:30
        // timing.
        WeatherTravelCardShowContentBeanList.add(generateTravelCardContentBean(StringDecoder.decode(new byte[]{}, new byte[]{}), 7, 30));
        WeatherTravelCardShowContentBeanList.add(generateTravelCardContentBean(StringDecoder.decode(new byte[]{}, new byte[]{}), 17, 30));
        WeatherTravelCardShowContentBeanList.add(generateTravelCardContentBean(StringDecoder.decode(new byte[]{}, new byte[]{}), 7, 30));
        WeatherTravelCardShowContentBeanList.add(generateTravelCardContentBean(StringDecoder.decode(new byte[]{}, new byte[]{}), 17, 30));
        weatherTravelCardBean.showContentBeans = WeatherTravelCardShowContentBeanList;

        return weatherTravelCardBean;
    }

    private WeatherTravelCardShowContentBean generateTravelCardContentBean(String tabName, int timingHour, int timingMinute) {
        WeatherTravelCardShowContentBean contentBean = new WeatherTravelCardShowContentBean();
        contentBean.tabName = tabName;
        contentBean.timingHour = timingHour;
        contentBean.timingMinute = timingMinute;
        return contentBean;
    }

    /**
     * Each tile opens the add screen in MODE_ADD with its own travel type and null as the last
     * argument. An unknown id opens nothing but is still tracked below.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.travel_school_rl) {
            WeatherAddTravelActivity.startAddTravelActivity(view.getContext(), WeatherAddTravelActivity.MODE_ADD, WeatherTravelUtil.TRAVEL_TYPE_SCHOOL, null);
        } else if (view.getId() == R.id.travel_work_rl) {
            WeatherAddTravelActivity.startAddTravelActivity(view.getContext(), WeatherAddTravelActivity.MODE_ADD, WeatherTravelUtil.TRAVEL_TYPE_WORK, null);
        } else if (view.getId() == R.id.travel_exercise_rl) {
            WeatherAddTravelActivity.startAddTravelActivity(view.getContext(), WeatherAddTravelActivity.MODE_ADD, WeatherTravelUtil.TRAVEL_TYPE_EXERCISE, null);
        } else if (view.getId() == R.id.travel_custom_rl) {
            WeatherAddTravelActivity.startAddTravelActivity(view.getContext(), WeatherAddTravelActivity.MODE_ADD, WeatherTravelUtil.TRAVEL_TYPE_CUSTOM, null);
        }
        // Reports the click to the Sensors Data auto-tracking helper for every clicked view,
        // whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Delivered on the main thread because initData changes view visibility and the adapter. The
     * event carries no data and only triggers a reload from the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(EmptyMarkerB emptyMarker) {
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isHidden()) {
            return;
        }

        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Calls onResume by hand when the tab is shown again, so anything placed in onResume also
        // runs on un-hide.
        if (!hidden) {
            onResume();
        }

        // Forwards the new hidden state to the onShow and onHide hooks, the same ones
        // setUserVisibleHint uses.
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. Without it the bus would keep a reference to this
        // fragment and keep delivering refresh events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    void onShow() {
    }

    void onHide() {
    }
}
