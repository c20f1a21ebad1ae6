/*
 * Renders a travel card whose tabs and ViewPager2 pages come from the showContentBeans list of a
 * WeatherTravelCardBean. The constructor inflates one of two layouts by user group state, routes
 * the edit and to-top clicks to an optional CardActionListener, and builds an empty pager. setData
 * then swaps in the bean, rebuilds the tabs, notifies the adapter, applies travel-type colours and
 * text, and jumps to the tab that matches the current time. The adapter and tab mediator read the
 * cardBean field on every call, so they follow whichever bean was set last.
 */
package com.syvetor.weather.view.travelcardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherTravelCardBean;
import com.syvetor.weather.model.WeatherTravelCardShowContentBean;
import com.syvetor.weather.util.WeatherTravelUtil;
import com.syvetor.weather.util.UserGroupState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;
import java.util.List;

public class WeatherTravelCardView extends FrameLayout {
    private TextView titleView;
    private TextView dateView;
    private TextView toTopView;
    private TextView editView;
    private TextView locationView;
    private LinearLayout contentLayout;
    private TabLayout tabLayout;
    private View dividerView;
    private ViewPager2 viewPager;
    /**
     * Starts as an empty bean so setupTabs can run during construction; setData replaces it
     * wholesale.
     */
    private WeatherTravelCardBean cardBean;
    /**
     * Created in setupTabs during construction; updateViews calls it unguarded, so it must exist
     * before setData.
     */
    private FragmentStateAdapter pagerAdapter;
    /**
     * Optional; clicks are still reported to the tracker when no listener is set.
     */
    private CardActionListener actionListener;

    public CardActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(CardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public WeatherTravelCardView(Context context) {
        super(context);
        // The bean must exist before initViews, because setupTabs reads it.
        cardBean = new WeatherTravelCardBean();
        initViews();
    }

    public WeatherTravelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardBean = new WeatherTravelCardBean();
        initViews();
    }

    public WeatherTravelCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cardBean = new WeatherTravelCardBean();
        initViews();
    }

    private void initViews() {
        View view;
        // The matched group state selects the _real layout; the lookups below use the same ids for
        // either layout.
        if (UserGroupState.getInstance().isMatchedState()) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.weather_travel_card_view_real, this);
        } else {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.weather_travel_card_view, this);
        }
        titleView = view.findViewById(R.id.title_tv);
        dateView = view.findViewById(R.id.date_tv);
        toTopView = view.findViewById(R.id.to_top_tv);
        editView = view.findViewById(R.id.edit_tv);
        locationView = view.findViewById(R.id.location_tv);
        contentLayout = view.findViewById(R.id.content_ll);
        tabLayout = view.findViewById(R.id.tab_layout);
        dividerView = view.findViewById(R.id.divider_view);
        viewPager = view.findViewById(R.id.view_pager);

        editView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onEditClick();
                }
                // The tracking call runs after the listener on every click, whether or not a
                // listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        toTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onToTopClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setupTabs();
    }

    public void setupTabs() {
        // With the initial empty bean, showContentBeans may be null, which gives zero tabs.
        int tabCount = cardBean.showContentBeans == null ? 0 : cardBean.showContentBeans.size();
        for (int i = 0; i < tabCount; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        // The adapter is bound to the activity behind the context; the cast requires a
        // FragmentActivity and throws otherwise.
        pagerAdapter = new FragmentStateAdapter((FragmentActivity) ActivityUtils.getActivityByContext(getContext())) {

            @Override
            public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position,
                @NonNull List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Called only for positions below getItemCount, so the list is non-null here.
                return WeatherTravelCardViewFragment.create(cardBean.showContentBeans.get(position));
            }

            @Override
            public long getItemId(int position) {
                // Ids are the content bean's hashCode, so a page keeps its fragment while an equal
                // bean stays in the list; out-of-range positions fall back to the position itself.
                if (cardBean.showContentBeans == null || cardBean.showContentBeans.size() <= position) {
                    return position;
                }
                return cardBean.showContentBeans.get(position).hashCode();
            }

            @Override
            public boolean containsItem(long itemId) {
                for (int i = 0; i < getItemCount(); i++) {
                    if (getItemId(i) == itemId) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public int getItemCount() {
                return cardBean.showContentBeans == null ? 0 : cardBean.showContentBeans.size();
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // The mediator keeps tabs paired with pages and labels each with its bean's tabName; a
        // position outside the list leaves its tab unlabelled.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (cardBean.showContentBeans != null && cardBean.showContentBeans.size() > position) {
                    tab.setText(cardBean.showContentBeans.get(position).tabName);
                }
            }
        }).attach();
    }

    public void setData(WeatherTravelCardBean bean) {
        // Order matters here: the views and adapter must see the new bean before the tab jump
        // computes an index from it.
        this.cardBean = bean;
        updateViews();
        scrollToCurrentTab();
    }

    private void updateViews() {
        int tabCount = cardBean.showContentBeans == null ? 0 : cardBean.showContentBeans.size();
        // Tabs are cleared first so that a shorter list does not leave tabs left over from the
        // previous bean.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabCount; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // notifyDataSetChanged makes the adapter re-read counts and ids from the new cardBean.
        pagerAdapter.notifyDataSetChanged();
        applyTravelTypeStyle();
        titleView.setText(cardBean.title);
        WeatherTravelUtil.showWeekdays(dateView, cardBean.selectedDayOfWeek);
        // A null address leaves the previous location text in place.
        if (cardBean.address != null) {
            locationView.setText(cardBean.address.toString());
        }
    }

    private void scrollToCurrentTab() {
        List<WeatherTravelCardShowContentBean> beans = this.cardBean.showContentBeans;
        // Cards with fewer than two pages never move.
        if (beans != null && beans.size() >= 2) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int scrollTo = 0;
            // Counts tabs whose name starts with the decoded prefix and whose time is strictly
            // earlier than now, and uses that count directly as the page index. Example at 08:30
            // with matching tabs timed 07:00 and 08:30: the first counts (8 > 7), the second does
            // not (30 is not > 30), so scrollTo is 1.
            for (int i = 0; i < beans.size(); i++) {
                WeatherTravelCardShowContentBean bean = beans.get(i);
                if (bean.tabName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (hour > bean.timingHour) {
                        scrollTo++;
                    } else if (hour == bean.timingHour && minute > bean.timingMinute) {
                        scrollTo++;
                    }
                }
            }
            if (scrollTo > 0) {
                // false skips the scroll animation; a count of 0 leaves the current page as it is.
                viewPager.setCurrentItem(scrollTo, false);
            }
        }
    }

    public void setEditVisible(boolean visible) {
        if (visible) {
            editView.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the view from layout, so neighbouring views take its space.
            editView.setVisibility(View.GONE);
        }
    }

    public void setToTopVisible(boolean visible) {
        if (visible) {
            toTopView.setVisibility(View.VISIBLE);
        } else {
            toTopView.setVisibility(View.GONE);
        }
    }

    private void applyTravelTypeStyle() {
        // travelType 3, 1, 2 and 4 each pick a content drawable, an indicator colour and a divider
        // colour.
        switch (cardBean.travelType) {
            case 3:
                contentLayout.setBackground(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.weather_travel_card_content_exercise_bg,
                        null));
                // In the matched group the divider is 0x33000000, black at 0x33/0xFF alpha (about
                // 20%); otherwise it is a tint at 0x80 alpha (about 50%).
                if (UserGroupState.getInstance().isMatchedState()) {
                    tabLayout.setSelectedTabIndicatorColor(0xFF23B946);
                    dividerView.setBackgroundColor(0x33000000);
                } else {
                    tabLayout.setSelectedTabIndicatorColor(0xFF23B946);
                    dividerView.setBackgroundColor(0x808AECA2);
                }
                break;
            case 1:
                contentLayout.setBackground(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.weather_travel_card_content_school_bg, null));
                if (UserGroupState.getInstance().isMatchedState()) {
                    tabLayout.setSelectedTabIndicatorColor(0xFFFF92FF);
                    dividerView.setBackgroundColor(0x33000000);
                } else {
                    tabLayout.setSelectedTabIndicatorColor(0xFFF64CF6);
                    dividerView.setBackgroundColor(0x80FF92FF);
                }
                break;
            case 2:
                contentLayout.setBackground(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.weather_travel_card_content_work_bg, null));
                if (UserGroupState.getInstance().isMatchedState()) {
                    tabLayout.setSelectedTabIndicatorColor(0xFFFF8F1F);
                    dividerView.setBackgroundColor(0x33000000);
                } else {
                    tabLayout.setSelectedTabIndicatorColor(0xFFFF8F1F);
                    dividerView.setBackgroundColor(0x80E8B04F);
                }
                break;
            case 4:
                contentLayout.setBackground(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.weather_travel_card_content_custom_bg, null));
                if (UserGroupState.getInstance().isMatchedState()) {
                    tabLayout.setSelectedTabIndicatorColor(0xFFFFFFFF);
                    dividerView.setBackgroundColor(0x33000000);
                } else {
                    tabLayout.setSelectedTabIndicatorColor(0xFF0D72FF);
                    dividerView.setBackgroundColor(0x8080B5FF);
                }
                break;
            // Any other travel type changes nothing, so styling from an earlier setData stays in
            // place.
            default:
        }
    }

    /**
     * Implemented by the card's owner; its methods are called from the click listeners on the UI
     * thread.
     */
    public interface CardActionListener {
        void onEditClick();

        void onToTopClick();
    }
}
