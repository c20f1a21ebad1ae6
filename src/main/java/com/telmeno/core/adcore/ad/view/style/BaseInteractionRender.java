/*
 * Base render for interaction ads. It swaps the default banner render for an AdvancedBannerRender
 * and adds a countdown display. The constructor first runs the base constructor, which inflates
 * the layout and calls the initBannerRender override here. It then calls initCountdownRender,
 * which wraps getCountdownTV in a TextCountdownRender when that view exists. renderCountdownTime
 * forwards each value to that render and does nothing when none was set. Download-guide requests
 * are ignored.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.BaseNativeAd;
import unnamed.CountdownRender;
import unnamed.TextCountdownRender;

public abstract class BaseInteractionRender extends BaseNativeAdRender implements IInteractionAdRender {


    /**
     * Stays null when getCountdownTV returns null; renderCountdownTime checks for that.
     */
    private CountdownRender mCountdownRender;

    public BaseInteractionRender(Context context, ViewGroup container) {
        super(context, container);
        // Overrides of getCountdownTV, getBannerContainer and getImageStyle run during
        // construction, before any subclass field initializers. They should only look up views in
        // the inflated container and must not use the subclass's own fields.
        initCountdownRender();
    }

    /**
     * Called from BaseNativeAdRender's constructor, so it runs before this class's constructor
     * body and before initCountdownRender.
     */
    @Override
    protected void initBannerRender() {
        long costWatcherStartTime = System.currentTimeMillis();
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer());
        int bannerImageStyle = getImageStyle();
        // setImageStyle is called only for styles other than IMAGE_STYLE_CROP. With the crop
        // style, the render keeps whatever style it was built with.
        if (bannerImageStyle != AdvancedBannerRender.IMAGE_STYLE_CROP) {
            bannerRender.setImageStyle(bannerImageStyle);
        }
        setBannerRender(bannerRender);
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> ad) {
        long costWatcherStartTime = System.currentTimeMillis();
        // Only delegates; the countdown is driven separately through renderCountdownTime.
        super.setNativeDate(ad);
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化倒计时渲染组件
     */
    protected void initCountdownRender() {
        long costWatcherStartTime = System.currentTimeMillis();
        TextView textView = getCountdownTV();
        if (textView != null) {
            setCountdownTimeRender(new TextCountdownRender(textView));
        }
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-private, so renders in the same package, as well as initCountdownRender, can swap
     * the countdown display.
     */
    void setCountdownTimeRender(CountdownRender render) {
        long costWatcherStartTime = System.currentTimeMillis();
        mCountdownRender = render;
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void renderCountdownTime(int time) {
        long costWatcherStartTime = System.currentTimeMillis();
        if (mCountdownRender != null) {
            mCountdownRender.render(time);
        }
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The empty body means this path never sets mEnableDownloadGuide, unlike the base setter.
     */
    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long costWatcherStartTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回要加载的图片布局
     */
    protected int getImageStyle() {
        long costWatcherStartTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Subclasses override this to pick another style. The crop default makes initBannerRender
        // skip setImageStyle.
        return AdvancedBannerRender.IMAGE_STYLE_CROP;
    }
}
