/*
 * Fills the current-conditions card of a weather list and runs its alert carousel, voice hint and
 * native ad slot. Each onBind asks WeatherAddressManager for the area's weather. The callback
 * fills the text views, feeds the alert pager and decides whether to show the voice hint, while
 * the ad loader is built or reused at the same time. The ad loader is built once from the home
 * page module's config and kept until enforceRefreshData clears it. It shows an ad when the
 * container becomes visible, on resume, and after a delay once an ad has shown or failed. onResume
 * starts a timer that moves the alert pager on every ten seconds, and onPause stops it.
 */
package com.syvetor.weather.viewholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MessageUtils;
import com.syvetor.basis.componentprovider.ComponentProvider.SettingComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.WeatherDetailItemFragment;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherAlert;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDetail;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.model.TabItem;
import com.syvetor.weather.service.WeatherVoicePlayer;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.view.WeatherAnimationView;
import com.syvetor.weather.view.floatingad.AMonitorVisibilityView;
import com.syvetor.weather.view.floatingad.NativeAdStyle1View;
import com.syvetor.weather.view.floatingad.NativeAdStyle2View;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppPrefs;
import unnamed.EventReporter;
import unnamed.LaunchListener;
import unnamed.SplashAdHelper;
import unnamed.StatusBarUtils2;
import unnamed.ThreadHelper;

/**
 * 天气-今日实况
 * <p>
 * 广告相关说明：
 * <ul>
 * <li>使用 {@link AMonitorVisibilityView} 监测广告区域是否对用户可见
 * <li>使用 {@link NativeAdStyle1View} 和 {@link NativeAdStyle2View} 作为广告样式
 * <li>使用 {@link SplashAdHelper} 处理广告加载与展示
 * <li>使用 {@link #checkByInterval} 来实现广告展示间隔
 * </ul>
 */
public class WeatherItemNowViewHolder extends WeatherItemViewHolder
        implements View.OnClickListener {

    /** 天气预警类型常量 */
    private static final String WEATHER_WARNING_TYPE_BLUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String WEATHER_WARNING_TYPE_YELLOW = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String WEATHER_WARNING_TYPE_ORANGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String WEATHER_WARNING_TYPE_RED = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 预警类型与图标映射集 */
    private static HashMap<String, Integer> warningTypeIconMap = new HashMap<>();
    static {
        // bind looks up alert.grade in this map to pick the label background; a grade with no
        // entry keeps the background the layout or a recycled view already has.
        warningTypeIconMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.weather_warning_blue);
        warningTypeIconMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.weather_warning_yellow);
        warningTypeIconMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.weather_warning_orange);
        warningTypeIconMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.weather_warning_red);
    }

    /**
     * May be absent from the inflated layout, so every use is null-checked.
     */
    private WeatherAnimationView weatherTypeImageView;
    private ImageView weatherTypeBackgroundImageView;
    private TextView temperatureTextView;
    private TextView weatherTypeTextView;
    private TextView temperatureChangeTextView;
    private TextView windGradeTextView;
    private TextView windDirectionTextView;
    private TextView humidityTextView;
    private TextView pressureTextView;
    private TextView ultravioletTextView;

    /**
     * Paged up and down by setCurrentItem, which moves it by its height; the adapter below makes
     * it loop without end.
     */
    private ViewPager2 warningViewPager;
    private RecyclerView.Adapter<WeatherItemWarningViewHolder> warningAdapter;
    private AMonitorVisibilityView adContainer;
    private View voiceTipsContainer;
    private ImageView voiceTipsImageView;
    private TextView voiceTipsTextView;

    /**
     * Built on the first showVoiceTips and reused after that, so later hints restart the same two
     * animators rather than creating new ones.
     */
    private AnimatorSet animatorSet;

    /** 预警数据列表 */
    private List<WeatherAlert> alertBeanList;

    /** 实时天气数据 */
    private WeatherDetail realtimeBean;
    /** 预警计时任务 */
    private Timer timer;
    /**
     * Held beside timer so stopTimerTask can cancel both before startTimerTask makes new ones.
     */
    private TimerTask timerTask;
    /**
     * 广告展示间隔（毫秒）
     */
    private final long aShowIntervalTime;
    /** 广告加载器 */
    private SplashAdHelper adLoader;
    /** 广告位 ID */
    private String adPlacement;
    /** 广告是否首次展示过 */
    private boolean isFirstOnAdShowed;
    /**
     * Home page module whose moduleInfo gives the ad placement; reportTabShown also reads its name
     * and code.
     */
    private WeatherModule moduleAdPlacementFromHome;
    /**
     * The single pending delayed ad refresh; it is kept so checkByInterval and enforceRefreshData
     * can remove it from the main thread queue.
     */
    private Runnable aShowIntervalTimeRunnable;

    // 天气预警上下切换动画中上一次的偏移量
    private int previousValue;

    public WeatherItemNowViewHolder(@NonNull View itemView, String tabType) {
        super(itemView, tabType);
        // Stops the item's LayoutTransition from animating parent views too, so visibility changes
        // inside this card animate only within it.
        if (itemView instanceof ViewGroup) {
            LayoutTransition layoutTransition = ((ViewGroup)itemView).getLayoutTransition();
            if (layoutTransition != null) {
                layoutTransition.setAnimateParentHierarchy(false);
            }
        }

        // The stored value is in seconds and becomes milliseconds, so 30 gives 30000. It is read
        // once per holder, so a later change in prefs reaches only new holders.
        aShowIntervalTime = AppPrefs.getLastTimestamp() * 1000L;
        warningViewPager = itemView.findViewById(R.id.warning_viewpager);
        adContainer = itemView.findViewById(R.id.ad_container);
        if (adContainer != null) {
            // When the container becomes visible and a loader exists, loadAd runs; when it is
            // hidden, the listener only logs.
            adContainer.setVisibilityListener(visible -> {
                if (visible) {
                    if (adLoader != null) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loadAd();
                    }
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // In the default user group the ad sits below the status bar plus 6 dp. Any exception,
            // such as a missing activity or params that are not margin params, is swallowed and
            // the layout margin stays as it was.
            if (UserGroupState.getInstance().isDefaultState()) {
                try {
                    int statusBarHeight = StatusBarUtils2.getStatusBarHeight(ActivityUtils.getActivityByContext(itemView.getContext()));
                    ((ViewGroup.MarginLayoutParams) adContainer.getLayoutParams()).topMargin = statusBarHeight + DensityUtils.dp2px(6);
                } catch (Exception ignored) {}
            }
        }

        // 上下滚动的预警 ViewPager2 轮播图
        warningViewPager.setPageTransformer(new MarginPageTransformer(DensityUtils.dp2px(8)));
        // Loops the alerts: with any alerts the count is Integer.MAX_VALUE and each position maps
        // back by modulo. With 3 alerts, position 7 binds alert 1.
        warningAdapter = new RecyclerView.Adapter<WeatherItemWarningViewHolder>() {
            @NonNull
            @Override
            public WeatherItemWarningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new WeatherItemWarningViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_detail_item_warning, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull WeatherItemWarningViewHolder holder, int position) {
                holder.bind(alertBeanList.get(position % alertBeanList.size()));
            }

            @Override
            public int getItemCount() {
                // Zero when the list is null or empty, so onBindViewHolder is never asked for a
                // position and the modulo never divides by zero.
                return alertBeanList != null && alertBeanList.size() > 0 ? Integer.MAX_VALUE : 0;
            }
        };
        warningViewPager.setAdapter(warningAdapter);

        // 今日实况
        temperatureTextView = itemView.findViewById(R.id.weather_temperature);
        weatherTypeTextView = itemView.findViewById(R.id.weather_type_text);
        weatherTypeImageView = itemView.findViewById(R.id.weather_type_icon);
        weatherTypeBackgroundImageView = itemView.findViewById(R.id.weather_type_background);
        temperatureChangeTextView = itemView.findViewById(R.id.weather_temperature_change);
        windGradeTextView = itemView.findViewById(R.id.weather_windGrade);
        windDirectionTextView = itemView.findViewById(R.id.weather_windDirection);
        humidityTextView = itemView.findViewById(R.id.weather_humidity);
        pressureTextView = itemView.findViewById(R.id.weather_pressure);
        ultravioletTextView = itemView.findViewById(R.id.weather_ultraviolet);

        // 语音播报
        itemView.findViewById(R.id.weather_voice).setOnClickListener(this);
        voiceTipsContainer = itemView.findViewById(R.id.weather_voice_tips_container);
        voiceTipsImageView = itemView.findViewById(R.id.weather_voice_tips_figner);
        voiceTipsTextView = itemView.findViewById(R.id.weather_voice_tips_text);
        // Colours characters 9 to 14 (end index 15 is exclusive) of the layout's hint text. The
        // text must have at least 15 characters, or setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(voiceTipsTextView.getText());
        spannableString.setSpan(new ForegroundColorSpan(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})))
                , 9, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        voiceTipsTextView.setText(spannableString);
    }

    /**
     * Stops any running timer first, so repeated onResume calls never stack timers. A timer is
     * scheduled only when there are at least two alerts: the first move comes after 10 s, then one
     * every 10 s.
     */
    private void startTimerTask() {
        stopTimerTask();
        if (alertBeanList != null && alertBeanList.size() > 1) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    ((Activity) itemView.getContext()).runOnUiThread(() -> {
                        // Moves one page on with a 300 ms animation; the adapter's looping count
                        // means there is always a next page.
                        setCurrentItem(warningViewPager.getCurrentItem() + 1, 300);
                    });
                }
            };
            timer.schedule(timerTask, 10000, 10000);
        }
    }

    /**
     * Cancels and clears both objects, so a later startTimerTask can build fresh ones.
     */
    private void stopTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The weather fetch and the ad setup both start here. The ad does not wait for the weather
     * callback.
     */
    @Override
    public void onBind(WeatherModule module, @NonNull WeatherAddressBean bean, String tabType) {
        super.onBind(module, bean, tabType);
        WeatherAddressManager.getInstance().fetchAreaWeather(bean, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData data) {
                // The adapter reads alertBeanList directly, so the field is replaced first and
                // notifyDataSetChanged then makes the pager rebind.
                alertBeanList = data.alertList;
                realtimeBean = data.realtimeWeather;
                // 实况天气-预警数据
                if (alertBeanList != null && alertBeanList.size() > 0) {
                    warningViewPager.setVisibility(View.VISIBLE);
                    warningAdapter.notifyDataSetChanged();

                    // 上报预警模块露出数据
                    TabItem tabItem = WeatherAddressManager.getInstance().findModuleGroup(WeatherItemNowViewHolder.this.tabType);
                    // The exposure report runs on the settings executor, off the callback's
                    // thread.
                    SettingComponentProvider.getInstance().getExecutor().execute((LaunchListener) () -> reportTab(tabItem));
                } else {
                    // In compact mode GONE gives the pager's space up; otherwise INVISIBLE keeps
                    // its height, so the card keeps the same layout with or without alerts.
                    if (CacheManager.getInstance().isCompactMode()) {
                        warningViewPager.setVisibility(View.GONE);
                    } else {
                        warningViewPager.setVisibility(View.INVISIBLE);
                    }
                }

                if (realtimeBean != null) {
                    // These views are used without null checks, while the type icon, background,
                    // pressure and ultraviolet views are checked because they may be absent from
                    // the layout.
                    temperatureTextView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), realtimeBean.temperature));
                    weatherTypeTextView.setText(realtimeBean.skyconDesc);
                    if (weatherTypeImageView != null) {
                        weatherTypeImageView.setWeather(realtimeBean.skycon);
                    }
                    if (weatherTypeBackgroundImageView != null) {
                        weatherTypeBackgroundImageView.setImageResource(WeatherUtils.getWeatherBackground(realtimeBean.skycon));
                    }
                    temperatureChangeTextView.setText(formatTemperatureCompare(realtimeBean.temperatureCompare));
                    windGradeTextView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), realtimeBean.windGrade));
                    windDirectionTextView.setText(realtimeBean.windDirection);
                    humidityTextView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), realtimeBean.humidity));
                    if (pressureTextView != null) {
                        pressureTextView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), realtimeBean.pressure));
                    }
                    if (ultravioletTextView != null) {
                        ultravioletTextView.setText(realtimeBean.ultravioletDesc);
                    }
                }

                // 检查语音提示展示情况
                checkVoiceTips(bean);
            }

            // On failure nothing is touched, so the views keep whatever the last successful bind
            // set.
            @Override
            public void onError(String errorMsg) {

            }

            /**
             * 为当前组件上报显示数据
             */
            private void reportTab(TabItem tabItem) {
                // Tags the event with the tab's name and type for the module group found from this
                // holder's tabType.
                EventReporter.sendTaggedEventDetailed(tabItem.tabName, tabItem.tabType, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }
        });

        // 加载广告
        loadAD();
    }

    /** 加载或刷新广告 */
    private void loadAd() {
        // Nothing happens until loadAD has built a loader. That happens only once a placement has
        // been found.
        if (adLoader == null) return;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Before the first show, show() is called at once. After an ad has shown, a negative
        // interval stops further show() calls here. The same interval was also passed to the
        // loader through setMinInterval.
        if (isFirstOnAdShowed) {
            // 展示过才考虑间隔
            if (aShowIntervalTime >= 0) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                adLoader.show();
            }
        } else {
            // 未展示过则进行加载
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoader.show();
        }
    }

    /**
     * 检查并显示或隐藏语音提示
     */
    private void checkVoiceTips(WeatherAddressBean bean) {
        // The hint is considered only for the first saved address: the current index must be 0 and
        // this bean must equal address 0. It is shown until the player's settings record that the
        // hint was seen.
        if (WeatherAddressManager.getInstance().getCurrentIndex() == 0 && bean != null && bean.equals(WeatherAddressManager.getInstance().getAddress(0))) {
            if (!WeatherVoicePlayer.getInstance(itemView.getContext()).getSettings().hasTips) {
                showVoiceTips();
            } else {
                hideVoiceTips();
            }
        } else {
            hideVoiceTips();
        }
    }

    private void showVoiceTips() {
        voiceTipsContainer.setVisibility(View.VISIBLE);
        startVoiceTipsAnimator();
    }

    private void startVoiceTipsAnimator() {
        if (animatorSet == null) {
            // Two infinite, reversing animators drive the same property of the finger image
            // together, each cycle taking 500 ms.
            ObjectAnimator translationYAnimator1 = ObjectAnimator.ofFloat(voiceTipsImageView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, DensityUtils.dp2px(8));
            translationYAnimator1.setRepeatCount(ValueAnimator.INFINITE);
            translationYAnimator1.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator translationYAnimator2 = ObjectAnimator.ofFloat(voiceTipsImageView, StringDecoder.decode(new byte[]{}, new byte[]{}), DensityUtils.dp2px(8), DensityUtils.dp2px(-8));
            translationYAnimator2.setRepeatCount(ValueAnimator.INFINITE);
            translationYAnimator2.setRepeatMode(ValueAnimator.REVERSE);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationYAnimator1, translationYAnimator2);
            animatorSet.setDuration(500);
        }
        animatorSet.start();
    }

    private void hideVoiceTips() {
        voiceTipsContainer.setVisibility(View.GONE);
        stopVoiceTipsAnimator();
    }

    private void stopVoiceTipsAnimator() {
        // Cancels only a running set, so hiding an already hidden hint does nothing.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    /**
     * 加载实况天气模块的信息流广告
     */
    private void loadAD() {
        // Without a container nothing is set up. Otherwise the loader is built at most once until
        // enforceRefreshData clears it, and each bind after that only calls loadAd.
        if (adContainer == null) return;
        if (adLoader == null) {
            // A new loader starts as never shown, and leftover ad views from the old loader are
            // cleared.
            isFirstOnAdShowed = false;
            adContainer.removeAllViews();
            // 使用首页层的广告配置
            moduleAdPlacementFromHome = WeatherAddressManager.getInstance().getModuleByHash(WeatherDetailItemFragment.MODULE_INFORMATION_FLOW_SMALL);
            if (moduleAdPlacementFromHome == null) return;
            adPlacement = getAdPlacement(this.moduleAdPlacementFromHome.moduleInfo);
            if (adPlacement == null) return;

            AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
            adRequestBuilder.setContext(itemView.getContext());
            adRequestBuilder.setAdPosition(adPlacement);
            adRequestBuilder.setContainer(adContainer);
            // The user group picks the native ad style: style 2 for the matched state, style 1
            // otherwise.
            if (UserGroupState.getInstance().isMatchedState()) {
                adRequestBuilder.setNativeAdStyle(new NativeAdStyle2View());
            } else {
                adRequestBuilder.setNativeAdStyle(new NativeAdStyle1View());
            }
            adLoader = SplashAdHelper.create(adRequestBuilder, new SplashAdHelper.SplashAdListener() {
                @Override
                public void onSkipped() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The loader may have been cleared by enforceRefreshData while this load was
                    // pending; then the result is ignored.
                    if (adLoader == null) return;
                    // When the container is hidden from the user but already holds an ad, the new
                    // ad is not shown and the old one stays.
                    if (!adContainer.isVisibleToUser() && adContainer.getChildCount() != 0) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        if (adContainer.getChildCount() == 0) {
                            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // 标记并隐藏旧的广告视图，再展示新广告
                        for (int i = 0; i < adContainer.getChildCount(); i++) {
                            View v = adContainer.getChildAt(i);
                            v.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            v.setVisibility(View.INVISIBLE);
                        }
                        adLoader.show(ActivityUtils.getActivityByContext(itemView.getContext()));
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // From now on loadAd uses the shown-before branch.
                    isFirstOnAdShowed = true;
                    // 移除标记过的旧广告视图
                    for (int i = 0; i < adContainer.getChildCount(); i++) {
                        View v = adContainer.getChildAt(i);
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(v.getTag())) {
                            adContainer.removeView(v);
                        }
                    }
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Reports the exposure with the home module's name and code, then schedules
                    // the next refresh through checkByInterval.
                    TabItem tabItem = WeatherAddressManager.getInstance().findModuleGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SettingComponentProvider.getInstance().getExecutor().execute((LaunchListener) () -> reportTabShown(tabItem));
                    checkByInterval();
                }

                private void reportTabShown(TabItem tabItem) {
                    EventReporter.sendTaggedEventDetailed(tabItem.tabName, tabItem.tabType, moduleAdPlacementFromHome.moduleName, moduleAdPlacementFromHome.moduleCode);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // A closed ad leaves the container empty. The next onAdLoaded then takes the
                    // empty-container branch.
                    adContainer.removeAllViews();
                }

                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A failed load also schedules a retry after the same interval.
                    checkByInterval();
                }
            });
            // The loader gets the same millisecond interval that checkByInterval uses.
            adLoader.setMinInterval(aShowIntervalTime);
        }
        // Runs on first setup and on every later bind, so a rebind with an existing loader shows
        // or refreshes the ad.
        loadAd();
    }

    /**
     * Keeps only one pending refresh by removing the old runnable before posting a new one. With
     * an interval of 60000 ms, loadAd runs 60 s after each show or failure. Its result calls back
     * here, so refreshes repeat until enforceRefreshData removes the runnable.
     */
    private void checkByInterval() {
        if (aShowIntervalTime >= 0) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + aShowIntervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (aShowIntervalTimeRunnable != null) {
                ThreadHelper.removeFromMainThread(aShowIntervalTimeRunnable);
            }
            aShowIntervalTimeRunnable = () -> {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + aShowIntervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadAd();
            };
            ThreadHelper.postOnMainThreadDelayed(aShowIntervalTimeRunnable, aShowIntervalTime);
        }
    }

    /**
     * Parses moduleInfo as a JSON object and reads one key. Empty input returns an empty string, a
     * missing key gives null, and the text must be a JSON object for the cast to hold.
     */
    @Nullable
    private String getAdPlacement(String moduleTag) {
        if (TextUtils.isEmpty(moduleTag))
            return "";
        JSONObject module = (JSONObject) JSONObject.parse(moduleTag);
        if (module == null) return "";
        return module.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Zero gives a fixed text. Otherwise the sign picks one of two prefixes and the absolute value
     * fills the pattern, so -3 uses the negative-branch prefix with 3.
     */
    private String formatTemperatureCompare(int temperatureCompare) {
        if (temperatureCompare == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), temperatureCompare > 0 ? StringDecoder.decode(new byte[]{-56, -75, -65, -42, -117, -102}, new byte[]{}) : StringDecoder.decode(new byte[]{-60, -95, -75, -42, -117, -102}, new byte[]{}), Math.abs(temperatureCompare));
        }
    }

    /**
     * A non-static inner class, so bind and onClick read the outer alertBeanList as it is at that
     * moment.
     */
    class WeatherItemWarningViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView warningTypeTextView;
        private TextView warningTextView;

        public WeatherItemWarningViewHolder(@NonNull View itemView) {
            super(itemView);
            warningTypeTextView = itemView.findViewById(R.id.weather_warning_type);
            warningTextView = itemView.findViewById(R.id.weather_warning_text);
            itemView.setOnClickListener(this);
        }

        public void bind(WeatherAlert alert) {
            // With an empty grade the type label is not touched and keeps what the recycled view
            // last showed; only the description is always set.
            if (!TextUtils.isEmpty(alert.grade)) {
                Integer id = warningTypeIconMap.get(alert.grade);
                if (id != null) {
                    warningTypeTextView.setBackgroundResource(id);
                }
                warningTypeTextView.setCompoundDrawablesWithIntrinsicBounds(WeatherUtils.getWarningIcon(alert.type), 0, 0, 0);
                warningTypeTextView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), alert.typeDesc));
            }
            warningTextView.setText(alert.description);
        }

        @Override
        public void onClick(View v) {
            ActivityUtils2 prefs = ActivityUtils2.getInstance(AppContext.getContext());
            // Saves the whole alert list as JSON with commit before opening the page, which is
            // addressed by alert index. Adapter position 5 with 2 alerts gives index 1.
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(alertBeanList));
            prefs.commit();
            MessageUtils.openWebPage(NetUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (getBindingAdapterPosition() % alertBeanList.size()), StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventReporter.sendLabeledEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventReporter.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimerTask();
        if (adLoader != null) {
            loadAd();
        }
    }

    @Override
    public void enforceRefreshData() {
        if (moduleBean != null) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (aShowIntervalTimeRunnable != null) {
            ThreadHelper.removeFromMainThread(aShowIntervalTimeRunnable);
        }
        if (adLoader != null) {
            adLoader.hide();
        }
        adLoader = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimerTask();
    }

    /**
     * Moves the pager by a fake drag driven by a ValueAnimator. The total distance is the pager's
     * height times the page difference, so the move assumes up-and-down paging.
     */
    private void setCurrentItem(int index, long duration) {
        // Reset so the first frame's delta is measured from 0.
        previousValue = 0;
        int currentItem = warningViewPager.getCurrentItem();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, warningViewPager.getHeight() * (index - currentItem));
        valueAnimator.addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();
            // Each frame drags only the distance since the last frame. For a height of 120 and
            // frames at 0, 40 and 120, the drags are 0, -40 and -80. The negative sign moves the
            // pager forward.
            float currentPxOnDrag = currentValue - previousValue;
            warningViewPager.fakeDragBy(-currentPxOnDrag);
            previousValue = currentValue;
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The fake drag must begin before the first fakeDragBy and end when the animation
                // finishes, so the pager settles on a page.
                warningViewPager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                warningViewPager.endFakeDrag();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Eases in and out across the drag.
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked as a module click. Only the voice button then plays the report
        // and stores hasTips = true, so checkVoiceTips hides the hint from then on.
        trackModuleClick(null);
        if (v.getId() == R.id.weather_voice) {
            WeatherVoicePlayer.getInstance(v.getContext()).play(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hideVoiceTips();
            WeatherVoicePlayer player = WeatherVoicePlayer.getInstance(itemView.getContext());
            player.getSettings().hasTips = true;
            player.saveSettings();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
