/*
 * A floating side view that loads one ad for a WeatherModule, shows it, slides in and out, and
 * shows it again on a timer. setItem and refresh both lead to loadAd, which builds an ad loader
 * only when none exists and then calls tryShowAd. The loader's listener callbacks share adLoader,
 * adLoaded and hideTask with the rest of the class. onAdReady hides the old children, onAdLoaded
 * removes them and starts the timer, and the timer calls tryShowAd again. findLeftFlowItem is a
 * static lookup for the module that callers pass to setItem.
 */
package com.syvetor.weather.view.floatingad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.componentprovider.ComponentProvider.SettingComponentProvider;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.WeatherDetailItemFragment;
import com.syvetor.weather.model.TabItem;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherModule;

import java.util.List;

import unnamed.AppPrefs;
import unnamed.EventReporter;
import unnamed.LaunchListener;
import unnamed.SplashAdHelper;
import unnamed.ThreadHelper;

public class LeftFloatingAItemViewHolder extends AMonitorVisibilityView {

    private WeatherModule model;
    /**
     * Current horizontal translation; it is 0 when shown and -hiddenOffset when slid out, and it
     * lets the slide methods skip a repeat animation.
     */
    private int offset;
    private int hiddenOffset = DensityUtils.dp2px(64.0F);
    private String adId;
    private SplashAdHelper adLoader;
    private boolean adLoaded;
    private Runnable hideTask;
    /**
     * The stored value is multiplied by 1000, so a stored 30 gives 30000; a negative result turns
     * off the re-show timer and the re-show of an already loaded ad.
     */
    private final long autoHideDelay = AppPrefs.getLastTimestamp() * 1000L;

    public LeftFloatingAItemViewHolder(Context context) {
        this(context, null);
    }

    public LeftFloatingAItemViewHolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftFloatingAItemViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stays GONE until onAdReady makes it visible, so an empty holder takes no layout space.
        setVisibility(View.GONE);
    }

    public void slideIn() {
        // offset starts at 0, so slideIn before any slideOut does nothing.
        if (offset == 0) {
            return;
        }
        offset = 0;
        animate().translationX(offset).alpha(1).setDuration(300).start();
    }

    public void slideOut() {
        if (offset == -hiddenOffset) {
            return;
        }
        offset = -hiddenOffset;
        // Moves left by 64dp and fades to half opacity rather than hiding fully.
        animate().translationX(offset).alpha(0.5f).setDuration(300).start();
    }

    public void setItem(WeatherModule model) {
        this.model = model;
        // A pending timer from the previous module is cancelled so it can't re-show the old ad.
        if (hideTask != null) {
            ThreadHelper.removeFromMainThread(hideTask);
        }
        // Dropping the loader makes loadAd build a new request for the new model; refresh keeps
        // the loader, so loadAd only retries the show.
        adLoader = null;
        loadAd();
    }

    public void refresh() {
        loadAd();
    }

    private void loadAd() {
        if (adLoader == null) {
            adLoaded = false;
            // Old ad views are cleared before a new loader is built; with no model or no info
            // text, no loader is made and tryShowAd returns at once.
            removeAllViews();
            if (model != null) {
                adId = model.getInfoText();
                if (adId != null) {
                    AdRequestBuilder request = new AdRequestBuilder();
                    request.setContext(getContext());
                    request.setAdId(adId);
                    request.setContainer(this);
                    request.setStyle(new NativeAdStyle1View());
                    adLoader = SplashAdHelper.create(request, new SplashAdHelper.SplashAdListener() {
                        @Override
                        public void onSkipped() {
                            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdReady() {
                            super.onAdReady();
                            // The loader can be cleared by setItem while a request is in flight.
                            if (adLoader == null) {
                                return;
                            }
                            // The ad is shown when the holder is on screen or has nothing in it
                            // yet; otherwise only a log line is written and the current content
                            // stays.
                            if (isVisibleToUser() || getChildCount() == 0) {
                                if (getChildCount() == 0) {
                                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                setVisibility(View.VISIBLE);
                                // 标记并隐藏现有视图，待新广告展示后移除
                                for (int i = 0; i < getChildCount(); i++) {
                                    View childAt = getChildAt(i);
                                    childAt.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    childAt.setVisibility(View.INVISIBLE);
                                }
                                // Shows with the hosting activity found from the view's context.
                                adLoader.show(ActivityUtils.getActivityByContext(getContext()));
                                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adLoaded = true;
                            //移除之前标记的旧广告视图
                            for (int i = 0; i < getChildCount(); i++) {
                                View childAt = getChildAt(i);
                                // Only children carrying the marker set in onAdReady are removed;
                                // the new ad's views have no such tag.
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(childAt.getTag())) {
                                    removeView(childAt);
                                }
                            }
                            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The tab is found now and kept; the report waits until the launch
                            // listener fires.
                            final TabItem tab = WeatherAddressManager.getInstance().findModuleGroup(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            SettingComponentProvider.getInstance().getSettings().addLaunchListener(new LaunchListener() {
                                @Override
                                public void OnLaunchComplete() {
                                    reportTabClick(tab);
                                }
                            });
                            // A successful load starts the re-show timer.
                            scheduleAutoHide();
                        }

                        private void reportTabClick(TabItem tab) {
                            // With no matching tab, nothing is reported.
                            if (tab != null) {
                                EventReporter.sendTaggedEventDetailed(tab.tabName, tab.tabType, model.moduleName, model.moduleCode);
                            }
                        }

                        @Override
                        public void onAdHidden() {
                            super.onAdHidden();
                            // INVISIBLE keeps the view's layout space, unlike the GONE set in the
                            // constructor.
                            setVisibility(View.INVISIBLE);
                            removeAllViews();
                        }

                        @Override
                        public void onAdFailed(String code) {
                            super.onAdFailed(code);
                            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A failure uses the same timer, so the show is tried again after the
                            // delay.
                            scheduleAutoHide();
                        }
                    });
                    // The loader gets the same delay as the timer as its minimum interval.
                    adLoader.setMinInterval(autoHideDelay);
                }
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        tryShowAd();
    }

    private void scheduleAutoHide() {
        // A negative delay means no timer is ever posted.
        if (autoHideDelay < 0) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + autoHideDelay
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The earlier runnable is cancelled first, so at most one timer is pending.
        if (hideTask != null) {
            ThreadHelper.removeFromMainThread(hideTask);
        }
        final LeftFloatingAItemViewHolder holder = this;
        // The runnable is kept in hideTask so setItem and later calls can cancel it.
        ThreadHelper.postOnMainThreadDelayed(hideTask = new Runnable() {
            @Override
            public void run() {
                holder.onAutoHideTimeout();
            }
        }, autoHideDelay);
    }

    /**
     * When the timer fires it does not hide anything; it calls tryShowAd, so the ad is shown
     * again.
     */
    private void onAutoHideTimeout() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + autoHideDelay
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        tryShowAd();
    }

    private void tryShowAd() {
        // Without a loader, as when the model has no info text, there is nothing to show.
        if (adLoader == null) {
            return;
        }
        if (adLoaded) {
            // An ad that is already loaded is shown again only when the delay is non-negative;
            // with a negative delay it stays as it is.
            if (autoHideDelay >= 0) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                adLoader.show();
            }
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    model.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A loader that has not loaded yet is always asked to show, whatever the delay.
            adLoader.show();
        }
    }

    /**
     * Returns the first module in the looked-up tab whose moduleCode hash equals
     * MODULE_INFORMATION_FLOW_LEFT, or null when the tab, its module list or a match is missing.
     */
    public static WeatherModule findLeftFlowItem() {
        WeatherModule model = null;
        TabItem tab = WeatherAddressManager.getInstance().findModuleGroup(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<WeatherModule> modules = tab != null ? tab.modules : null;
        if (modules != null) {
            for (WeatherModule item : modules) {
                // A null moduleCode counts as 0, so such a module matches only if the constant is
                // 0.
                int code = item.moduleCode != null ? item.moduleCode.hashCode() : 0;
                if (WeatherDetailItemFragment.MODULE_INFORMATION_FLOW_LEFT == code) {
                    model = item;
                    break;
                }
            }
        }
        return model;
    }
}
