/*
 * Builds one scrolling page of weather cards for a given tab type, address and date. Creation
 * arguments are read back in onCreate and passed to setData, which loads the ordered card list
 * from WeatherAddressManager and works out the list paddings. onViewCreated then builds the
 * RecyclerView and an adapter. The adapter uses each module code's hash as the view type, and it
 * picks a view holder and layout from that type and from the UserGroupState state. refreshData
 * either fetches area weather and hands the result to a listener, or simply rebinds every card
 * with the current address. The parent fragment and EventBus events drive resume, pause,
 * address-change and first-render callbacks.
 */
package com.syvetor.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.widget.SpaceItemDecoration;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.appwidget.WidgetRefresher;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.view.WeatherItemAnimator;
import com.syvetor.weather.view.floatingad.LeftFloatingAItemViewHolder;
import com.syvetor.weather.view.panglenews.TabNewsRecyclerView;
import com.syvetor.weather.view.panglenews.TabsNewsView;
import com.syvetor.weather.viewholder.WeatherItem15DayViewHolder;
import com.syvetor.weather.viewholder.WeatherItem24HourViewHolder;
import com.syvetor.weather.viewholder.WeatherItem2HourViewHolder;
import com.syvetor.weather.viewholder.WeatherItem3DayViewHolder;
import com.syvetor.weather.viewholder.WeatherItemAdViewHolder;
import com.syvetor.weather.viewholder.WeatherItemAddressViewHolder;
import com.syvetor.weather.viewholder.WeatherItemAir15dayViewHolder;
import com.syvetor.weather.viewholder.WeatherItemAirCityOrderViewHolder;
import com.syvetor.weather.viewholder.WeatherItemAirHeadAViewHolder;
import com.syvetor.weather.viewholder.WeatherItemAirHeadRealViewHolder;
import com.syvetor.weather.viewholder.WeatherItemAirHourlyViewHolder;
import com.syvetor.weather.viewholder.WeatherItemAirPollutantViewHolder;
import com.syvetor.weather.viewholder.WeatherItemDayViewHolder;
import com.syvetor.weather.viewholder.WeatherItemHourlyViewHolder;
import com.syvetor.weather.viewholder.WeatherItemNewsViewHolder;
import com.syvetor.weather.viewholder.WeatherItemNowViewHolder;
import com.syvetor.weather.viewholder.WeatherItemSettingMoreViewHolder;
import com.syvetor.weather.viewholder.WeatherItemSettingPushViewHolder;
import com.syvetor.weather.viewholder.WeatherItemSunViewHolder;
import com.syvetor.weather.viewholder.WeatherItemToolViewHolder;
import com.syvetor.weather.viewholder.WeatherItemViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddressChangeEvent;
import unnamed.FontScaleManager;
import unnamed.RefreshFragmentEvent;
import unnamed.RunnableHolder;

/**
 * Registers itself with EventBus in onCreate and unregisters in onDestroy, so the subscriber
 * methods at the end receive events only between those two calls.
 */
public class WeatherDetailItemFragment  extends LayoutBaseFragment {
  /**
   * Each card constant is the hash of a decoded string. getItemViewType returns
   * moduleCode.hashCode(), so these values are both RecyclerView view types and the keys that
   * createItemViewHolder compares against. A module code whose hash matches none of the compared
   * constants gets the empty card.
   */
  public static final int MODULE_NOW = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_2HOUR = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_3DAY = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_24HOUR = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_15DAY = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_CHOOSE_DAY = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_BY_HOUR = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_SUN = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_REALTIME_AQI = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_POLLUTANT = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_HOURLY_AQI = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_DAILY_AQI = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_AQI_RANK = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_ADDRESS = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_SETTING_PUSH = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_SETTING_MORE = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_AD = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_NEWS = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();

  public static final int MODULE_WEATHER_TOOL = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_INFORMATION_FLOW_SMALL = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_INFORMATION_FLOW_LEFT = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();
  public static final int MODULE_LEAVE_AD = StringDecoder.decode(new byte[]{},
		  new byte[]{}).hashCode();

  /**
   * Created in onViewCreated, so refresh paths check it for null before notifying it.
   */
  private RecyclerView.Adapter<WeatherItemViewHolder> adapter;
  private TabNewsRecyclerView recyclerView;
  /**
   * Initial scroll offset in pixels, taken from the arguments. onViewCreated applies it to
   * position 0 and stores its negation in mDy.
   */
  private int recyclerViewOffset;
  /**
   * May be null. bindItemViewHolder then falls back to the manager's current address, and
   * requestWeatherMainData does nothing.
   */
  private WeatherAddressBean addressBean;
  /**
   * Ordered card list. An adapter position indexes straight into it, and a null list gives an item
   * count of zero.
   */
  private List<WeatherModule> moduleBeanList;
  private String tabType;
  private String date;
  private WeatherDataCallback weatherMainCallBack;
  /**
   * Holds a successful fetch result when no listener is set yet. setWeatherListener replays it
   * once and clears it.
   */
  private WeatherData weatherMainCallBackBean;

  /**
   * Set by manualControlRefreshData and consumed by the next successful fetch, which rebinds the
   * cards and resets it.
   */
  private boolean manualControlRefreshData = false;
  /**
   * Filled as "now" and ad holders are created. callChildEnforceRefreshData walks it when the user
   * forces a refresh.
   */
  private final List<WeatherItemViewHolder> notifyRefreshWeatherItemAdViewHolders = new ArrayList<>(); //非实时可以主动刷新的广告卡片

  /**
   * Timestamps of the last accepted onShow and onHide, used to drop repeat calls that arrive
   * within 50 ms.
   */
  private long showTime;
  private long hideTime;
  /**
   * Running sum of vertical scroll deltas from onScrolled, seeded by initScrollDis. It is separate
   * from getScrollY, which asks the RecyclerView.
   */
  private int mDy;

  /**
   * Computed in setData and applied only in onViewCreated, so later setData calls do not change an
   * existing view's padding.
   */
  private int recyclerViewPaddingTop;
  private int recyclerViewPaddingBottom;
  private LeftFloatingAItemViewHolder leftFloatingAItemViewHolder;
  private WeatherItemSettingPushViewHolder weatherItemSettingPushViewHolder;
  /**
   * False until the adapter binds its first card. RunnableHolder callbacks that arrive before then
   * wait in hasRenderPageRunnable.
   */
  private boolean hasRenderPage;
  private HashSet<Runnable> hasRenderPageRunnable = new HashSet<>();
  /**
   * Height handed to the news card, derived from the fragment root view when that card is created.
   */
  private int mainHeight;

  /**
   * Same as the four-argument factory with an initial offset of 0.
   */
  public static WeatherDetailItemFragment create(String tabType, WeatherAddressBean address, String date) {
    return create(tabType, address, date, 0);
  }

  /**
   * Stores the tab type, address, date and offset under decoded keys that onCreate reads back with
   * the same keys. The address travels through putSerializable, so the bean must be Serializable.
   */
  public static WeatherDetailItemFragment create(String tabType, WeatherAddressBean address, String date, int initOffset) {
    WeatherDetailItemFragment fragment = new WeatherDetailItemFragment();
    Bundle args = new Bundle();
    args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tabType);
    args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), address);
    args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), date);
    args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), initOffset);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Replaces only the stored address and keeps the other arguments. When the fragment has no
   * arguments, nothing is stored and setArguments is called with null.
   */
  public static void setArgumentAddress(WeatherDetailItemFragment fragment, WeatherAddressBean address) {
    Bundle args = fragment.getArguments();
    if (args != null) {
      args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), address);
    }
    fragment.setArguments(args);
  }

  /**
   * Loads the cards for the tab and sets the top padding only for one tab type; other tabs keep
   * their previous top padding. With a null or empty module list, neither padding is touched.
   */
  public void setData(String tabType, WeatherAddressBean address, String date) {
    this.tabType = tabType;
    this.addressBean = address;
    this.date = date;
    this.moduleBeanList = WeatherAddressManager.getInstance().getModules(tabType);
    if (moduleBeanList != null && moduleBeanList.size() > 0) {
      if (TextUtils.equals(tabType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        // Top padding depends on rounded font scale and user group. For example, a scale of 1.3
        // outside the test state gives dp2px(270), while a scale of 1.0 in the test state gives
        // dp2px(140).
        if (FontScaleManager.getInstance().getRoundedScale(getResources()) >= 1.3) {
          if (UserGroupState.getInstance().isTestState()) {
            recyclerViewPaddingTop = DensityUtils.dp2px(155.0F);
          } else {
            recyclerViewPaddingTop = DensityUtils.dp2px(270.0F);
          }
        } else {
          if (UserGroupState.getInstance().isTestState()) {
            recyclerViewPaddingTop = DensityUtils.dp2px(140.0F);
          } else {
            recyclerViewPaddingTop = DensityUtils.dp2px(260.0F);
          }
        }
      }

      // The bottom padding is dropped when the last card is the news feed, so the feed reaches the
      // bottom edge; otherwise 16 dp is left under the last card.
      boolean isNewsModule = moduleBeanList.get(moduleBeanList.size() - 1).moduleCode.hashCode() == MODULE_NEWS;
      recyclerViewPaddingBottom = isNewsModule ? 0 : DensityUtils.dp2px(16.0F);
    }
  }

  @Override
  public void setInitialSavedState(SavedState state) {
    // Saved state is intentionally not restored
  }

  /**
   * Arguments are read here, so setData runs before onViewCreated uses the paddings and the module
   * list.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ARouter.getInstance().inject(this);
    Bundle arguments = getArguments();
    if (arguments != null) {
      String tabType = arguments.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String date = arguments.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      setData(tabType, (WeatherAddressBean) arguments.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{})), date);
      recyclerViewOffset = arguments.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // Registering here, before the view exists, means a sticky RunnableHolder is delivered while
    // hasRenderPage is still false, so its callback is queued until the first bind.
    EventBus.getDefault().register(this);
  }

  @Override
  protected int layoutResID() {
    return R.layout.weather_detail_item_fragment;
  }

  /**
   * Sets up the list, the adapter and the two scroll listeners, then applies the initial offset
   * and starts a data refresh. recyclerView is null before this method runs.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recyclerView = view.findViewById(R.id.recyclerView);
    leftFloatingAItemViewHolder = view.findViewById(R.id.ad_left_floating_container);
    LinearLayoutManager layoutManager = newLayoutManager();
    recyclerView.setLayoutManager(layoutManager);
    // Padding comes from setData, which ran in onCreate.
    recyclerView.setPadding(0, recyclerViewPaddingTop, 0, recyclerViewPaddingBottom);
    recyclerView.setItemAnimator(new WeatherItemAnimator());
    recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12.0F)));
    recyclerView.setItemViewCacheSize(-1);
    // Each module card is a separate view type, keyed by its code's hash. onCreateViewHolder
    // delegates to createItemViewHolder and onBindViewHolder delegates to bindItemViewHolder.
    adapter = new RecyclerView.Adapter<WeatherItemViewHolder>() {
      @NonNull
      @Override
      public WeatherItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);

      }

      public WeatherItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        WeatherItemViewHolder viewHolder;
        // The live-conditions card uses a different layout per user-group state, with unknown
        // states falling back to the default layout. Its holder is also recorded so a forced
        // refresh can reach it.
        if (viewType == MODULE_NOW) {  // 实况
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItemNowViewHolder(createView(parent, R.layout.weather_detail_item_now_a), tabType);
              break;
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemNowViewHolder(createView(parent, R.layout.weather_detail_item_now_real), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemNowViewHolder(createView(parent, R.layout.weather_detail_item_now), tabType);
              break;
          }
          notifyRefreshWeatherItemAdViewHolders.add(viewHolder);
          return viewHolder;
        } else if (viewType == MODULE_2HOUR) { // 2小时预报
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItem2HourViewHolder(createView(parent, R.layout.weather_detail_item_2hour_real), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
              viewHolder = new WeatherItem2HourViewHolder(createView(parent, R.layout.weather_detail_item_2hour), tabType);
              break;
            case UserGroupState.STATE_TEST:
            default:
              viewHolder = new WeatherItemViewHolder(createView(parent, R.layout.weather_detail_item_true_empty), tabType);
              break;
          }

          return viewHolder;
        } else if (viewType == MODULE_3DAY) { // 3天预报
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItem3DayViewHolder(createView(parent, R.layout.weather_detail_item_3day_a), tabType);
              break;
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItem3DayViewHolder(createView(parent, R.layout.weather_detail_item_3day_real), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItem3DayViewHolder(createView(parent, R.layout.weather_detail_item_3day), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_24HOUR) { // 天气24小时
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItem24HourViewHolder(createView(parent, R.layout.weather_detail_item_24hour_a) , tabType);
              break;
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItem24HourViewHolder(createView(parent, R.layout.weather_detail_item_24hour_real), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItem24HourViewHolder(createView(parent, R.layout.weather_detail_item_24hour), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_15DAY) { // 15 天预报
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItem15DayViewHolder(createView(parent, R.layout.weather_detail_item_15day_a), tabType);
              break;
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItem15DayViewHolder(createView(parent, R.layout.weather_detail_item_15day_real), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItem15DayViewHolder(createView(parent, R.layout.weather_detail_item_15day), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_NEWS) { // 信息流
          TabsNewsView newsView = new TabsNewsView(getContext());
          newsView.setTabIndex(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tabType) ? DensityUtils.dp2px(48.0F) + BarUtils.getStatusBarHeight() : 0);
          newsView.setNewsChannel(tabType);
          if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tabType)) {
            mainHeight = view.getHeight() - DensityUtils.dp2px(48.0F) - BarUtils.getStatusBarHeight();
          } else {
            mainHeight = view.getHeight();
          }
          return new WeatherItemNewsViewHolder(WeatherDetailItemFragment.this, mainHeight, newsView, tabType);
        } else if (viewType == MODULE_CHOOSE_DAY) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItemDayViewHolder(createView(parent, R.layout.weather_detail_item_day_a), tabType);
              break;
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemDayViewHolder(createView(parent, R.layout.weather_detail_item_day_real), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemDayViewHolder(createView(parent, R.layout.weather_detail_item_day), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_BY_HOUR) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItemHourlyViewHolder(createView(parent, R.layout.weather_detail_item_hourly_a), tabType);
              break;
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemHourlyViewHolder(createView(parent, R.layout.weather_detail_item_hourly_real), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemHourlyViewHolder(createView(parent, R.layout.weather_detail_item_hourly), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_SUN) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItemSunViewHolder(createView(parent, R.layout.weather_detail_item_sun_a), tabType);
              break;
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemSunViewHolder(createView(parent, R.layout.weather_detail_item_sun_real), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemSunViewHolder(createView(parent, R.layout.weather_detail_item_sun), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_ADDRESS) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemAddressViewHolder(createView(parent, R.layout.weather_detail_item_address_real), tabType);
              break;
            case UserGroupState.STATE_TEST:
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemAddressViewHolder(createView(parent, R.layout.weather_detail_item_address), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_SETTING_PUSH) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_MATCHED:
              weatherItemSettingPushViewHolder = new WeatherItemSettingPushViewHolder(createView(parent, R.layout.weather_detail_item_setting_push_real), tabType);
              break;
            case UserGroupState.STATE_TEST:
              weatherItemSettingPushViewHolder = new WeatherItemSettingPushViewHolder(createView(parent, R.layout.weather_detail_item_setting_push_a), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              weatherItemSettingPushViewHolder = new WeatherItemSettingPushViewHolder(createView(parent, R.layout.weather_detail_item_setting_push), tabType);
              break;
          }
          return weatherItemSettingPushViewHolder;
        } else if (viewType == MODULE_SETTING_MORE) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemSettingMoreViewHolder(createView(parent, R.layout.weather_detail_item_setting_more_real) , tabType);
              break;
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItemSettingMoreViewHolder(createView(parent, R.layout.weather_detail_item_setting_more_a), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemSettingMoreViewHolder(createView(parent, R.layout.weather_detail_item_setting_more), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_AD) {
          viewHolder =new WeatherItemAdViewHolder(getHostActivity(), tabType);
          notifyRefreshWeatherItemAdViewHolders.add(viewHolder);
          return viewHolder;

        } else if (viewType == MODULE_REALTIME_AQI) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemAirHeadRealViewHolder(createView(parent, R.layout.weather_detail_item_air_head_real), tabType);
              break;
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItemAirHeadAViewHolder(createView(parent, R.layout.weather_detail_item_air_head_a), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemAirHeadAViewHolder(createView(parent, R.layout.weather_detail_item_air_head_a), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_POLLUTANT) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemAirPollutantViewHolder(createView(parent, R.layout.weather_detail_item_air_pollutant_real), tabType);
              break;
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItemAirPollutantViewHolder(createView(parent, R.layout.weather_detail_item_air_pollutant_a), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemAirPollutantViewHolder(createView(parent, R.layout.weather_detail_item_air_pollutant_a), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_HOURLY_AQI) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemAirHourlyViewHolder(createView(parent, R.layout.weather_detail_item_air_by_hour_real), tabType);
              break;
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItemAirHourlyViewHolder(createView(parent, R.layout.weather_detail_item_air_by_hour_a), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemAirHourlyViewHolder(createView(parent, R.layout.weather_detail_item_air_by_hour_a) , tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_DAILY_AQI) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemAir15dayViewHolder(createView(parent, R.layout.weather_detail_item_air_15day_real) , tabType);
              break;
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItemAir15dayViewHolder(createView(parent, R.layout.weather_detail_item_air_15day_a), tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemAir15dayViewHolder(createView(parent, R.layout.weather_detail_item_air_15day_a), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_AQI_RANK) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemAirCityOrderViewHolder(createView(parent, R.layout.weather_detail_item_air_city_order_real), tabType);
              break;
            case UserGroupState.STATE_TEST:
              viewHolder = new WeatherItemAirCityOrderViewHolder(createView(parent, R.layout.weather_detail_item_air_city_order_a) , tabType);
              break;
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemAirCityOrderViewHolder(createView(parent, R.layout.weather_detail_item_air_city_order_a), tabType);
              break;
          }
          return viewHolder;
        } else if (viewType == MODULE_WEATHER_TOOL) {
          int state = UserGroupState.getInstance().getState();
          switch (state) {
            case UserGroupState.STATE_MATCHED:
              viewHolder = new WeatherItemToolViewHolder(createView(parent, R.layout.weather_detail_item_tool_real), tabType);
              break;
            case UserGroupState.STATE_TEST:
            case UserGroupState.STATE_DEFAULT:
            default:
              viewHolder = new WeatherItemToolViewHolder(createView(parent, R.layout.weather_detail_item_tool), tabType);
              break;
          }
          return viewHolder;
        }
        else {
          viewHolder = new EmptyWeatherItemViewHolder(createView(parent, R.layout.weather_detail_item_empty) , tabType);
          return viewHolder;
        }
      }

      @Override
      public void onBindViewHolder(@NonNull WeatherItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);

      }

      // Binds the module at this position with the current address and date. The first bind of the
      // page runs every queued render callback once, then marks the page rendered. Because the
      // queue is a HashSet, a callback added twice runs once, and the run order is not defined.
      public void bindItemViewHolder(@NonNull WeatherItemViewHolder holder, int position) {
        // Falls back to the manager's current address when none was passed in. This also fills the
        // field for later binds.
        if (addressBean == null) {
          addressBean = WeatherAddressManager.getInstance().getCurrentAddress();
        }
        holder.onBind(moduleBeanList.get(position), addressBean, date);

        if (!hasRenderPage) {
          for (Runnable runnable : hasRenderPageRunnable) {
            runnable.run();
          }
          hasRenderPageRunnable.clear();
          hasRenderPage = true;
        }
      }

      @Override
      public int getItemCount() {
        return moduleBeanList != null ? moduleBeanList.size() : 0;
      }

      // Must use the same hash as the MODULE constants, or createItemViewHolder falls through to
      // the empty card.
      @Override
      public int getItemViewType(int position) {
        return moduleBeanList.get(position).moduleCode.hashCode();
      }
    };

    // Hides the left floating item while either the news tabs or the content scroll, and brings it
    // back when scrolling stops.
    recyclerView.setTabNewsScrollListener(new TabNewsRecyclerView.ScrollListener() {
      @Override
      public void onTabNewsScroll() {
        if (leftFloatingAItemViewHolder != null) {
          leftFloatingAItemViewHolder.slideOut();
        }
      }

      @Override
      public void onTabNewsScrollStop() {
        if (leftFloatingAItemViewHolder != null) {
          leftFloatingAItemViewHolder.slideIn();
        }
      }

      @Override
      public void onContentScroll() {
        if (leftFloatingAItemViewHolder != null) {
          leftFloatingAItemViewHolder.slideOut();
        }
      }

      @Override
      public void onContentScrollStop() {
        if (leftFloatingAItemViewHolder != null) {
          leftFloatingAItemViewHolder.slideIn();
        }
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

      }

      // Adds each dy to mDy and asks every visible holder to record that its module was shown.
      // trackModuleShow therefore runs on each scroll event, not only when a card first appears.
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        mDy += dy;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
          int first = layoutManager.findFirstVisibleItemPosition();
          int end = layoutManager.findLastVisibleItemPosition();
          // The range is inclusive of the last visible position, hence end + 1.
          for (int i = first; i < end + 1; i++) {
            View item = layoutManager.findViewByPosition(i);
            if (item != null) {
              RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(item);
              if (viewHolder instanceof WeatherItemViewHolder) {
                ((WeatherItemViewHolder) viewHolder).trackModuleShow();
              }
            }
          }

        }
      }
    });

    // The adapter is attached before scrolling, so scrollToPositionWithOffset has item 0 to place.
    recyclerView.setAdapter(adapter);
    layoutManager.scrollToPositionWithOffset(0, recyclerViewOffset);
    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}) + recyclerViewOffset);
    // mDy starts as the negated offset. For example, an offset of 200 places item 0 200 px lower
    // and starts mDy at -200; after 200 px of upward content scroll, mDy reads 0.
    initScrollDis(-recyclerViewOffset);
    // Loads data as soon as the list exists, so the first fetch result can rebind the cards just
    // created.
    refreshData();
  }

  /**
   * onScrolled casts the list's layout manager to LinearLayoutManager, and the initial offset is
   * applied through this instance.
   */
  public LinearLayoutManager newLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  /**
   * Updates both the field and the arguments, so a recreated fragment reads the same offset in
   * onCreate. The offset only takes effect when onViewCreated runs.
   */
  public void setInitOffset(int offset) {
    this.recyclerViewOffset = offset;
    if (getArguments() != null) {
      getArguments().putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), offset);
    }
  }

  /**
   * Overwrites the accumulated scroll distance. onViewCreated seeds it from the initial offset.
   */
  public void initScrollDis(int mDy) {
    this.mDy = mDy;
  }

  public int getScrollDis() {
    return mDy;
  }

  /**
   * Returns the top of the first card relative to the list. It returns -1 when the view is not
   * built yet or when position 0 has no attached holder, for example after it has scrolled out and
   * been recycled.
   */
  public int getRecyclerViewTop() {
    if (recyclerView != null) {
      RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
      if (viewHolder != null) {
        return viewHolder.itemView.getTop();
      }
    }
    return -1;
  }

  /**
   * Fetches weather for the stored address. It does nothing when there is no address. Success may
   * rebind the cards, then forwards or caches the result, updates the left floating item and
   * refreshes the home-screen widgets. Errors are forwarded only when a listener exists and are
   * not cached.
   */
  private void requestWeatherMainData() {
    if (addressBean != null) {
      WeatherAddressManager.getInstance().fetchAreaWeather(addressBean, new WeatherDataCallback() {
        @Override
        public void onSuccess(WeatherData bean) {
          // A result whose updateTime is under 1000 ms before now triggers a rebind of the cards.
          if ((System.currentTimeMillis() - bean.updateTime) < 1000) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount() - 1);
          }
          // A user-forced refresh always rebinds, then clears the flag so the next ordinary fetch
          // does not.
          if (manualControlRefreshData) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount() - 1);
            manualControlRefreshData = false;
          }
          if (weatherMainCallBack != null) {
            weatherMainCallBack.onSuccess(bean);
          } else {
            weatherMainCallBackBean = bean;
          }

          // The callback can arrive after the view is destroyed. The floating item is touched only
          // while a view exists, and only when the found module has non-empty info text.
          if (getView() != null) {
            WeatherModule weatherModule = LeftFloatingAItemViewHolder.findLeftFlowItem();
            if (weatherModule != null && !TextUtils.isEmpty(weatherModule.getInfoText())) {
              leftFloatingAItemViewHolder.setItem(weatherModule);
            }
          }
          WidgetRefresher.refreshAll(getHostActivity());
        }

        @Override
        public void onError(String error) {
          if (weatherMainCallBack != null) {
            weatherMainCallBack.onError(error);
          }
        }
      });

    }
  }

  /**
   * The flag must be set before refreshData, because the fetch callback reads it. The "now" and ad
   * holders are told to reload first.
   */
  public void manualControlRefreshData() {
    manualControlRefreshData = true;
    callChildEnforceRefreshData();
    refreshData();
  }

  /**
   * tabType must be non-null here, since equals is called on it. One tab type fetches fresh
   * weather. Two other tab types rebind every card with the manager's current address, replacing
   * the stored address. Any other tab type does nothing.
   */
  public void refreshData() {
    String tabType = this.tabType;
    if (tabType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      requestWeatherMainData();
    } else if (tabType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
            || tabType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      if (adapter != null && adapter.getItemCount() > 0) {
        addressBean = WeatherAddressManager.getInstance().getCurrentAddress();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
      }
    }
  }

  /**
   * Only valid after onViewCreated, because recyclerView is null before then.
   */
  public void addScrollListener(RecyclerView.OnScrollListener scrollListener) {
    recyclerView.addOnScrollListener(scrollListener);
  }

  public void removeScrollListener(RecyclerView.OnScrollListener scrollListener) {
    recyclerView.removeOnScrollListener(scrollListener);
  }


  /**
   * When a result arrived before any listener was set, it is delivered to this listener at once
   * and then dropped. For example, fetch succeeds, then setWeatherListener(cb) calls cb.onSuccess
   * once, and a second setWeatherListener call receives nothing.
   */
  public void setWeatherListener(WeatherDataCallback callback) {
    this.weatherMainCallBack = callback;
    if (weatherMainCallBack != null && weatherMainCallBackBean != null) {
      weatherMainCallBack.onSuccess(weatherMainCallBackBean);
      weatherMainCallBackBean = null;
    }
  }

  /**
   * Only swaps the list. The adapter reads this field on each call, so the caller must notify the
   * adapter for the change to show.
   */
  public void setModuleBeanList(List<WeatherModule> moduleBeanList) {
    this.moduleBeanList = moduleBeanList;
  }

  public List<WeatherModule> getModuleBeanList() {
    return moduleBeanList;
  }

  /**
   * Asks the RecyclerView for its scroll offset, independent of the mDy sum.
   */
  public int getScrollY() {
    return recyclerView.computeVerticalScrollOffset();
  }

  /**
   * True when the list cannot scroll any further down, including when the content is shorter than
   * the view.
   */
  public boolean reachBottom() {
    return !recyclerView.canScrollVertically(1);
  }

  public void scrollToTop() {
    recyclerView.smoothScrollToPosition(0);
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }


  /**
   * Inflates with the parent for layout params but does not attach, because the RecyclerView adds
   * item views itself.
   */
  View createView(ViewGroup viewGroup, final int layoutId) {
    LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
    return from.inflate(layoutId, viewGroup, false);
  }

  /**
   * Forwards resume to the cards only when the parent is a visible WeatherHomeDetailFragment.
   * isHidden is read before the type check.
   */
  @Override
  public void onResume() {
    super.onResume();
    Fragment parentFragment = getParentFragment();
    if (!parentFragment.isHidden() && (parentFragment instanceof WeatherHomeDetailFragment)) {
      onShow();
    }
  }

  /**
   * Mirrors onResume: the cards pause only under a visible WeatherHomeDetailFragment.
   */
  @Override
  public void onPause() {
    super.onPause();
    Fragment parentFragment = getParentFragment();
    if (!parentFragment.isHidden() && (parentFragment instanceof WeatherHomeDetailFragment)) {
      onHide();
    }
  }

  /**
   * Logs every call, but calls within 50 ms of the last accepted one are dropped. For example,
   * calls at t and t+30 ms resume the cards once.
   */
  public void onShow() {
    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tabType + (addressBean != null ? addressBean.toString() : ""));
    if (System.currentTimeMillis() - showTime < 50) {
      return;
    }
    showTime = System.currentTimeMillis();
    callChildResume();
  }

  /**
   * Same 50 ms guard as onShow, tracked with its own timestamp.
   */
  public void onHide() {
    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tabType + (addressBean != null ? addressBean.toString() : ""));
    if (System.currentTimeMillis() - hideTime < 50) {
      return;
    }
    hideTime = System.currentTimeMillis();
    callChildPause();
  }

  /**
   * Reaches only holders currently attached as children, not detached or cached ones. It then
   * refreshes the left floating item.
   */
  private void callChildResume() {
    int childCount = recyclerView.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View childView = recyclerView.getChildAt(i);
      RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
      if (viewHolder instanceof WeatherItemViewHolder) {
        ((WeatherItemViewHolder) viewHolder).onResume();
      }
    }

    if (leftFloatingAItemViewHolder != null) {
      leftFloatingAItemViewHolder.refresh();
    }
  }

  /**
   * Covers every "now" and ad holder created so far, whether or not it is currently on screen.
   */
  private void callChildEnforceRefreshData() {
    for (WeatherItemViewHolder viewHolder : notifyRefreshWeatherItemAdViewHolders) {
      viewHolder.enforceRefreshData();
    }
  }

  /**
   * Like callChildResume, it reaches only attached child holders.
   */
  private void callChildPause() {
    int childCount = recyclerView.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View childView = recyclerView.getChildAt(i);
      RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
      if (viewHolder instanceof WeatherItemViewHolder) {
        ((WeatherItemViewHolder) viewHolder).onPause();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshFragment(RefreshFragmentEvent weatherMessageEvent) {

  }

  /**
   * Tells the most recently created push-setting holder, if any, that the address changed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void hitAddressChange(AddressChangeEvent weatherMessageEvent) {
    if (weatherItemSettingPushViewHolder != null) {
      weatherItemSettingPushViewHolder.notifyPushAddress();
    }
  }

  /**
   * A sticky subscription, so a RunnableHolder posted before registration is delivered on
   * register. Its callback runs at once if a card has already been bound; otherwise it waits for
   * the first bind.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void hasRenderPage(RunnableHolder holder) {
    if (hasRenderPage) {
      holder.callback.run();
    } else {
      hasRenderPageRunnable.add(holder.callback);
    }
  }
}
