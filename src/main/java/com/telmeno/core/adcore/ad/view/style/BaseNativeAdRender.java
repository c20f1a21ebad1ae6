/*
 * Turns a BaseNativeAd into views. The constructor inflates the subclass layout from
 * getAdContainerLayout into mAdContainer without attaching it, then sets up the banner render.
 * setNativeDate fills the title, ad tag, button text, description, banner and icon from the ad. It
 * then tags the banner container and hands this render, the containers and the collected click
 * views to the ad. Subclasses supply each view through a getter, and a part is skipped when its
 * getter returns null. getBannerContainer is the exception: it must not be null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.ImageBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BannerRender;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.BaseNativeAd;
import unnamed.ImageLoaderConfig;
import unnamed.ViewVisibilityUtils;

/**
 * Description:
 *  默认展示 icon title desc
 */
public abstract class BaseNativeAdRender implements INativeAdRender {
    /**
     * Chosen in initBannerRender. It stays null when there is no banner ImageView, and
     * setNativeDate then skips the banner.
     */
    protected BannerRender mBannerRender;

    boolean mEnableDownloadGuide;
    /**
     * Stored by setWrapHeight for subclasses to read when sizing their layout.
     */
    protected boolean wrapHeight;
    /**
     * The application context is kept so that holding this render does not keep an Activity alive.
     */
    private Context mContext;
    //强制滚动
    boolean needDisplayMarquee;
    protected ViewGroup mAdContainer;

    public BaseNativeAdRender(Context context, ViewGroup container) {
        mContext = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is false, the given container only supplies layout params. The
        // inflated view is not added to it, and whoever displays the ad must attach getAdContainer
        // itself.
        mAdContainer = (ViewGroup)inflater.inflate(getAdContainerLayout(), container, false);
        // Must come after mAdContainer is assigned, because the banner getters look up views
        // inside it.
        initBannerRender();
    }


    /**
     * The default banner render wraps getBannerIV in an ImageBannerRender; subclasses such as the
     * interaction render replace this.
     */
    protected void initBannerRender(){
        long costWatcherStartTime = System.currentTimeMillis();
        ImageView imageView = getBannerIV();
        if (imageView != null) {
            setBannerRender(new ImageBannerRender(imageView));
        }

        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        long costWatcherStartTime = System.currentTimeMillis();
        this.wrapHeight = wrapHeight;
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    public<T extends ViewGroup> T getAdContainer() {
        long costWatcherStartTime = System.currentTimeMillis();
        ViewGroup container = mAdContainer;
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The cast is unchecked. The type the caller asks for must match the inflated root, or a
        // ClassCastException is thrown at the call site.
        return (T)container;
    }

    @Override
    public Context getContext() {
        long costWatcherStartTime = System.currentTimeMillis();
        Context mContext1 = mContext;
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mContext1;
    }

    /**
     * 返回ICON ImageView
     * @return ImageView
     */
    @Override
    public ImageView getIconIV(){
        long costWatcherStartTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The default has no icon view, so setNativeDate skips the icon and getClickViews leaves
        // it out unless a subclass overrides this.
        return null;
    }

    protected void setBannerRender(BannerRender bannerRender) {
        long costWatcherStartTime = System.currentTimeMillis();
        this.mBannerRender = bannerRender;
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BannerRender getBannerRender() {
        long costWatcherStartTime = System.currentTimeMillis();
        BannerRender mBannerRender1 = mBannerRender;
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mBannerRender1;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long costWatcherStartTime = System.currentTimeMillis();
        this.mEnableDownloadGuide = enable;
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> ad) {
        long costWatcherStartTime = System.currentTimeMillis();
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null ad leaves every view untouched and registers nothing.
        if (ad == null) {
            long cost = System.currentTimeMillis() - costWatcherStartTime;
            if (cost > 1663733998176L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final TextView titleTV = getAdTitleTV();
        if (titleTV != null) {
            titleTV.setText(ad.getTitle());
        }

        // Tag source priority is a resource id, then a URL, otherwise the tag is hidden. For
        // example, resource 0 with an empty URL hides the tag, and resource 0 with a non-empty URL
        // loads that image.
        if (ad.getAdTagRes() != 0) {
            ImageView adTag = getAdTagIV();
            if (adTag != null) {
                adTag.setImageResource(ad.getAdTagRes());
            }
            ViewVisibilityUtils.showView(adTag);
        } else if (!TextUtils.isEmpty(ad.getAdTagUrl())) {
            ImageView adTag = getAdTagIV();
            if (adTag != null) {
                ImageLoader.getInstance().displayImage(ad.getAdTagUrl(), adTag, ImageLoaderConfig.getDefaultOptions());
            }
            ViewVisibilityUtils.showView(adTag);
        } else {
            ViewVisibilityUtils.hideView(getAdTagIV());
       }

        TextView btn = getBtnTV();
        if (btn != null) {
            btn.setText(ad.getButtonText());
        }

        TextView des = getDesTV();
        if (des != null) {
            des.setText(ad.getDesc());
        }

        // The banner render gets the whole ad and chooses its own images from it.
        if (mBannerRender != null) {
            mBannerRender.render(ad);
        }

        ImageView icon = getIconIV();
        if (icon != null) {
            String iconUrl = ad.getIconUrl();
            // Falls back to the first image when the icon URL is empty. For example, iconUrl null
            // with images [a, b] gives a. The icon is set to INVISIBLE, which keeps its space,
            // only when the result is still null.
            if (TextUtils.isEmpty(iconUrl)) {
                final List<String> urls = ad.getImageUrls();
                if (urls != null && urls.size() > 0) {
                    iconUrl = urls.get(0);
                }
            }
            if (iconUrl != null) {
                icon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(iconUrl, icon, ImageLoaderConfig.getDefaultOptions());
            } else {
                icon.setVisibility(View.INVISIBLE);
            }
        }

        // There is no null check here: getBannerContainer must return a view, or this call throws.
        ViewGroup bannerContainer = getBannerContainer();
        // These tags let code that holds only the banner view find the layout id and this render.
        bannerContainer.setTag(R.id.tag_layout_id, getAdContainerLayout());
        bannerContainer.setTag(R.id.tag_native_render, this);

        List<View> clickView = getClickViews();
        ViewGroup adContainer = getAdContainer();

        // The render is set before attaching and registering, so the ad already knows its render
        // when the views are bound.
        ad.setAdRender(this);
        ad.attachView(bannerContainer, adContainer);
        // bannerContainer is passed with the click list built by getClickViews.
        ad.registerViewsOnce(bannerContainer, clickView);

        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 返回一组需要点击监听的组件
     */
    protected List<View> getClickViews() {
        long costWatcherStartTime = System.currentTimeMillis();
        // The list order is button, banner container, icon, title, description, then the extra
        // getClickView. Null views are left out. The same view can appear twice if getClickView
        // returns one already listed.
        List<View> viewList = new ArrayList<View>();
        checkAndSetView(viewList, getBtnTV());
        checkAndSetView(viewList, getBannerContainer());
        checkAndSetView(viewList, getIconIV());
        checkAndSetView(viewList, getAdTitleTV());
        checkAndSetView(viewList, getDesTV());
        checkAndSetView(viewList, getClickView());

        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewList;

    }

    /**
     * 选中的view添加到点击事件集合
     */
    protected void checkAndSetView(List<View> viewSet, View view) {
        long costWatcherStartTime = System.currentTimeMillis();
        // Null views are skipped, so subclasses can return null from any getter without breaking
        // click registration.
        if (view != null) {
            viewSet.add(view);
        }
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setDisplayMarquee(boolean needDisplayMarquee) {
        long costWatcherStartTime = System.currentTimeMillis();
        // Stored for subclasses that need to force scrolling text.
        this.needDisplayMarquee = needDisplayMarquee;
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
