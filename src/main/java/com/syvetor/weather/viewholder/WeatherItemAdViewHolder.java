/*
 * Shows one ad inside a weather list card and collapses the card whenever no ad content is
 * present. onBind reads an ad placement from the module's JSON info and creates a single
 * SplashAdHelper the first time, which renders into an inner FrameLayout. Its listener callbacks
 * resize the card, replace the old ad views with the new ones and schedule the next show.
 * Visibility changes, onResume, binding and the interval timer all go through loadAd, which does
 * nothing until a helper exists. enforceRefreshData cancels the timer and drops the helper, so the
 * next bind builds a fresh one.
 */
package com.syvetor.weather.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.basis.componentprovider.syh.bean.AdError2;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.view.floatingad.AMonitorVisibilityView;

import unnamed.AppPrefs;
import unnamed.SplashAdHelper;
import unnamed.ThreadHelper;

public class WeatherItemAdViewHolder extends WeatherItemViewHolder {

    /**
     * Stays null until a bind finds a placement, and is reset to null by enforceRefreshData; each
     * path that uses it checks for null first.
     */
    private SplashAdHelper ad;

    private final Activity activity;
    private final FrameLayout adContainer;
    /**
     * Read once per holder and multiplied by 1000 because it is used as a millisecond delay and
     * minimum interval, e.g. a stored 30 becomes 30000 ms. A negative value turns off the timed
     * re-show.
     */
    private final long aShowIntervalTime = AppPrefs.getLastTimestamp() * 1000L;
    /**
     * Set by the first onAdShowed of the current helper and cleared when a new helper is created.
     * Until it is set, loadAd shows without checking the interval.
     */
    private boolean isFirstOnAdShowed;
    /**
     * Kept so that a pending re-show can be cancelled before another is posted, and when the ad is
     * dropped.
     */
    private Runnable aShowIntervalTimeRunnable;

    public WeatherItemAdViewHolder(Activity context, String adKey) {
        super(new AMonitorVisibilityView(context), adKey);
        this.activity = context;

        // onAdLoaded and hideItem later cast these params to RecyclerView.LayoutParams, so the
        // item must keep this type.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /* 左右边距 */
        layoutParams.rightMargin = layoutParams.leftMargin = DensityUtils.dp2px(12);

        itemView.setLayoutParams(layoutParams);
        itemView.setBackgroundResource(R.drawable.weather_item_background);

        adContainer = new FrameLayout(activity);
        // The cast and the addView below require AMonitorVisibilityView to be a FrameLayout.
        FrameLayout container = (FrameLayout) this.itemView;

        ((AMonitorVisibilityView) this.itemView).setVisibilityListener(visible -> {
            // Becoming visible retries showing an existing ad. Becoming hidden only logs, so
            // nothing is paused or cancelled.
            if (visible) {
                if (ad != null) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadAd();
                }

            } else {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        container.addView(adContainer);
    }

    /**
     * Shared entry point for binding, visibility, resume and the timer. After the first show, a
     * negative interval blocks any further show call; before the first show, the call is made
     * whatever the interval is.
     */
    private void loadAd() {
        if (ad == null) {
            return;
        }
        if (isFirstOnAdShowed) {
            if (aShowIntervalTime >= 0) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ad.show();
            }
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ad.show();
        }
    }


    @Override
    public void onBind(WeatherModule module, WeatherAddressBean addressBean, String addressKey) {
        super.onBind(module, addressBean, addressKey);
        // An empty or missing placement leaves the card untouched, and no helper is created.
        String adPlacement = getAdPlacement();
        if (!TextUtils.isEmpty(adPlacement)) {
            loadAndShowAd(adPlacement);
        }
    }

    private void loadAndShowAd(String adPlacement) {

        // Later binds reuse the existing helper, so a new placement is only picked up after
        // enforceRefreshData clears it.
        if (ad == null) {
            isFirstOnAdShowed = false;
            adContainer.removeAllViews();
            // Collapses the card while the container is empty, so nothing shows until ad content
            // arrives.
            hideItem();

            (ad = SplashAdHelper.create(itemView.getContext(), adPlacement, adContainer, new SplashAdHelper.SplashAdListener() {

                @Override
                public void onSkipped() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}) + aShowIntervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (ad == null) {
                        return;
                    }
                    // Continues when the card is on screen, or when the container is empty on the
                    // first fill. If the card is off screen with an old ad, the code only logs and
                    // keeps the old ad until a later loadAd.
                    if (((AMonitorVisibilityView) itemView).isVisibleToUser() || adContainer.getChildCount() == 0) {
                        // Padding is 12 dp only when the helper reports ready, otherwise 0.
                        // Setting height and top margin undoes the collapse done by hideItem.
                        int padding = 0;
                        if (ad.isReady()) {
                            padding = DensityUtils.dp2px(12);
                        }

                        itemView.setPadding(padding, padding, padding, padding);
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        ((RecyclerView.LayoutParams) layoutParams).topMargin = DensityUtils.dp2px(0);
                        ((RecyclerView.LayoutParams) layoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        itemView.setLayoutParams(layoutParams);
                        if (adContainer.getChildCount() == 0) {
                            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // Old ad views are tagged and made invisible, not removed, so they
                            // keep holding space until the new ad is shown; onAdShowed then
                            // removes the views that carry that tag.
                            for (int i = 0; i < adContainer.getChildCount(); i++) {
                                View childAt = adContainer.getChildAt(i);
                                childAt.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                childAt.setVisibility(View.INVISIBLE);
                            }

                            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        ad.show(activity);
                    } else {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    isFirstOnAdShowed = true;
                    // Deletes the views tagged in onAdLoaded and leaves the newly rendered ad in
                    // place.
                    for (int i = 0; i < adContainer.getChildCount(); i++) {
                        View childAt = adContainer.getChildAt(i);
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(childAt.getTag())) {
                            adContainer.removeView(childAt);
                        }
                    }
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Schedules the next show attempt after the interval.
                    checkByInterval();
                }

                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    // hideItem returns early if the container still holds views, so when a refresh
                    // fails the previous ad stays in place.
                    hideItem();
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    checkByInterval();
                }



                @Override
                public void onAdShowFailed(AdError2 adError2) {
                    super.onAdShowFailed(adError2);
                    hideItem();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Clicks and closes are both reported through trackModuleClick with null.
                    trackModuleClick(null);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    trackModuleClick(null);
                    // The container is emptied first, so hideItem can pass its child-count check
                    // and collapse the card.
                    adContainer.removeAllViews();
                    hideItem();
                }
            })).setMinInterval(aShowIntervalTime);

        }
        // Runs on every bind, including rebinds that reuse the existing helper.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd();
    }

    //根据展示频率控制进行检测是否进行下一次广告展示
    private void checkByInterval() {
        // With a negative interval no timer is posted, and the show cycle stops after the first
        // show.
        if (aShowIntervalTime >= 0) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}) + aShowIntervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Cancelling first keeps at most one re-show pending when shows or failures repeat.
            if (aShowIntervalTimeRunnable != null) {
                ThreadHelper.removeFromMainThread(aShowIntervalTimeRunnable);
            }
            aShowIntervalTimeRunnable = () -> {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}) + aShowIntervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadAd();
            };

            ThreadHelper.postOnMainThreadDelayed(aShowIntervalTimeRunnable, aShowIntervalTime);
        }
    }

    private void hideItem() {
        // An ad view is still present, so the card keeps its size.
        if (adContainer.getChildCount() > 0) {
            return;
        }
        RecyclerView.ViewHolder holder = this;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Collapses the card to zero height with a negative 12 dp top margin and no padding;
        // onAdLoaded sets the top margin back to 0 and the height back to wrap_content.
        layoutParams.topMargin = DensityUtils.dp2px(0 - 12);
        layoutParams.height = 0;
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setPadding(0, 0, 0, 0);
    }

    /**
     * Returns null when the info is empty or parses to null; otherwise returns the string under a
     * single key, which may itself be null or empty, and onBind checks for that.
     */
    private String getAdPlacement() {
        String adPlacement = null;
        String moduleInfo = moduleBean.moduleInfo;
        if (!TextUtils.isEmpty(moduleInfo)) {
            JSONObject jsonObject = (JSONObject) JSONObject.parse(moduleInfo);
            if (jsonObject != null) {
                adPlacement = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return adPlacement;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only retries an existing helper and never creates one.
        if (ad != null) {
            loadAd();
        }
    }

    @Override
    public void enforceRefreshData() {
        if (moduleBean != null) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.getInfoText() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Cancels the pending re-show, hides the ad, then clears the helper, so the next onBind
        // creates a new one and resets isFirstOnAdShowed.
        if (aShowIntervalTimeRunnable != null) {
            ThreadHelper.removeFromMainThread(aShowIntervalTimeRunnable);
        }
        if (ad != null) {
            ad.hide();
        }
        ad = null;
    }
}
