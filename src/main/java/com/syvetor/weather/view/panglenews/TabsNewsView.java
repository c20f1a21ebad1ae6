/*
 * Hosts a news list fragment in a framed container whose background follows the user group state.
 * onDataLoaded posts an attach attempt. attachWhenReady then checks every 100 ms until the given
 * host fragment's view contains an fl_container view. commitFragment then adds a new
 * TabNewsFragment for the stored channel through the host's child fragment manager. Both retry
 * loops share retryCount, and refreshNews forwards to the fragment only once it has been added.
 */
package com.syvetor.weather.view.panglenews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.UserGroupState;

public class TabsNewsView extends FrameLayout {
    /**
     * Replaced on every successful commit, so refreshNews always talks to the most recently
     * created instance.
     */
    private TabNewsFragment newsFragment; // 新闻Fragment引用
    /**
     * Raised by each delayed retry on either path, so attempts from both paths count toward the
     * limits of 20 and 10.
     */
    private int retryCount = 0; // 重试计数
    /**
     * Read when commitFragment creates the fragment, so it must be set before an attach succeeds
     * if the new fragment is to receive it.
     */
    private String newsChannel; // 新闻频道标识

    /**
     * 构造函数（简化版）
     *
     * @param context 上下文环境
     */
    public TabsNewsView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 构造函数（带属性集）
     *
     * @param context 上下文环境
     * @param attrs   属性集
     */
    public TabsNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 完整构造函数
     *
     * @param context      上下文环境
     * @param attrs        属性集
     * @param defStyleAttr 默认样式属性
     */
    public TabsNewsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.weather_tabs_news_view_layout, this);
        // container is final and is assigned here, right after inflation, because every background
        // method below writes to it.
        container = findViewById(R.id.fl_container);
        
        // 初始化背景
        if (UserGroupState.getInstance().isMatchedState()) {
            container.setBackgroundResource(R.drawable.weather_tabs_news_view_fragment_tablayou_bg_b);
        } else {
            container.setBackgroundResource(R.drawable.weather_tabs_news_view_fragment_tablayou_bg);
        }
    }

    /**
     * 应用颜色背景
     */
    public void applyColorBackground() {
        // Swaps the drawable background for a plain colour resource, again chosen by the matched
        // group state.
        if (UserGroupState.getInstance().isMatchedState()) {
            container.setBackgroundResource(R.color.color_80000000);
        } else {
            container.setBackgroundResource(R.color.color_ffffff);
        }
    }

    /**
     * 应用Drawable背景
     */
    public void applyDrawableBackground() {
        if (UserGroupState.getInstance().isMatchedState()) {
            container.setBackgroundResource(R.drawable.weather_tabs_news_view_fragment_tablayou_bg_b);
        } else {
            container.setBackgroundResource(R.drawable.weather_tabs_news_view_fragment_tablayou_bg);
        }
    }

    /**
     * Plain holder for the caller's tab position; no logic in this class depends on it.
     */
    private int tabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int index) {
        tabIndex = index;
    }

    private final View container;

    /**
     * 尝试附加Fragment
     *
     * @param fragment 要附加的Fragment
     */
    private void attachWhenReady(Fragment fragment) {
        // Goes on to commit only when the host fragment has a view and that view contains
        // fl_container; otherwise it schedules another check 100 ms later.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (fragment.getView() != null) {
            if (fragment.getView().findViewById(R.id.fl_container) != null) {
                commitFragment(fragment);
                return;
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 视图或容器尚未就绪，延迟后重试
        if (retryCount > 20) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // postDelayed runs the lambda on this view's UI thread, and the fragment reference is held
        // until it fires.
        postDelayed(() -> retryAttach(fragment), 100);
    }

    /**
     * 重试附加操作
     *
     * @param fragment 要重试附加的Fragment
     */
    private void retryAttach(Fragment fragment) {
        // The count is raised before re-entering attachWhenReady, so the limit check there sees
        // the new value.
        retryCount++;
        attachWhenReady(fragment);
    }

    /**
     * 提交Fragment事务
     *
     * @param fragment 要提交的Fragment
     */
    private void commitFragment(Fragment fragment) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 检查Fragment和容器是否可用
        if (fragment.getView() != null) {
            if (fragment.getView().findViewById(R.id.fl_container) != null) {
                try {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    // A fragment already registered under the tag is detached in the same
                    // transaction, before the new one is added under that tag.
                    Fragment existingFragment = childFragmentManager.findFragmentByTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    if (existingFragment != null) {
                        transaction.detach(existingFragment);
                    } else {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A new TabNewsFragment is built on every commit from the current newsChannel.
                    newsFragment = TabNewsFragment.newInstance(newsChannel);
                    // commitNowAllowingStateLoss runs the transaction synchronously and does not
                    // throw if the host state is already saved, so newsFragment is attached when
                    // this returns.
                    transaction.add(R.id.fl_container, newsFragment, StringDecoder.decode(new byte[]{}, new byte[]{}))
                              .commitNowAllowingStateLoss();
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                } catch (Exception ignore) {
                }
            } else {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached when the view or container is missing or the transaction threw. The commit path
        // stops once retryCount exceeds 10, a lower limit than the attach path uses on the same
        // counter.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (retryCount > 10) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The retry goes back through attachWhenReady, so readiness is checked again before the
        // next commit.
        postDelayed(() -> retryCommit(fragment), 100);
    }

    /**
     * 重试提交操作
     *
     * @param fragment 要重试提交的Fragment
     */
    private void retryCommit(Fragment fragment) {
        retryCount++;
        attachWhenReady(fragment);
    }

    /**
     * 重新附加Fragment
     *
     * @param fragment 要重新附加的Fragment
     */
    private void reattach(Fragment fragment) {
        // Entry point for posted attach requests; it leaves retryCount alone, so attempts continue
        // from the current count.
        attachWhenReady(fragment);
    }

    /**
     * 在下一帧附加新闻Fragment
     *
     * @param weatherModule 天气模块数据
     * @param fragment      关联的Fragment
     */
    public void onDataLoaded(WeatherModule weatherModule, Fragment fragment) {
        // post defers the attach to a later pass of the UI message queue, after the current
        // callback returns.
        this.post(() -> reattach(fragment));
    }

    /**
     * 刷新新闻数据
     */
    public void refreshNews() {
        // isAdded keeps the call away from a fragment that is not yet, or no longer, attached.
        if (newsFragment != null && newsFragment.isAdded()) {
            newsFragment.refreshData();
        }
    }

    /**
     * 设置新闻频道
     *
     * @param channel 新闻频道标识
     */
    public void setNewsChannel(String channel) {
        this.newsChannel = channel;
    }
}
