/*
 * Adapts an SDK NativeResponse to the BaseNativeAd contract, so shared ad code can read its title,
 * description, icon, images, button text and logo, and can bind clickable views. Binding goes
 * through onBindViews, which registers the views with the NativeResponse and turns its click and
 * exposure callbacks into notifyAdClicked and notifyAdShown. onBindView reaches that same path
 * only when its reflective lookup fails. The image list and the XNativeView are each built on
 * first request and reused afterwards. Each method ends by comparing its elapsed milliseconds
 * against a fixed constant threshold and prints only when that threshold is exceeded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd3 extends BaseNativeAd<NativeResponse> {

    /**
     * Built lazily by getAdView and then kept, so every call returns the same rendered view.
     */
    private XNativeView nativeView;
    /**
     * The context from the constructor, used only to create the XNativeView; getButtonText reads
     * resources through AdCoreConfig.getContext() instead.
     */
    private Context context;
    public BaiduNativeAd3(Context context, NativeResponse responseAd, IAdListener listener) {
        super(responseAd,listener);
        this.context = context;
    }

    @Override
    protected void onBindView(ViewGroup adContainer, View view) {
        long startTime = System.currentTimeMillis();
        Method method;
        try {

            // The lookup name comes from StringDecoder; the method is resolved on BaseNativeAd
            // with a (ViewGroup, List) signature and is not invoked here.
            method = BaseNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            // A failed lookup is not rethrown; it is logged and turned into a null method, which
            // selects the fallback below.
            e.printStackTrace();
            method = null;
        }
        // Fall back to binding the single view when the list-based overload is missing
        if (method == null) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The single view is wrapped in a one-element list, so it serves as both click view
            // and creative view in onBindViews.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            onBindViews(adContainer,clickViews);
        }
        long cost = System.currentTimeMillis() - startTime;
        // The same timing pattern appears in each method: elapsed time is printed only when it
        // exceeds this constant.
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup group, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        ViewGroup finalGroup = group;
        // Nothing is registered when adData is null or clickViews is null or empty, and no
        // listener is attached in that case.
        if(adData != null && clickViews != null && clickViews.size() > 0){
            // When no container is passed, one is derived from the first click view: the view
            // itself if it is a ViewGroup, otherwise its parent, otherwise null, which is then
            // passed on to the SDK.
            if(finalGroup == null){
                View tempView = clickViews.get(0);
                if(tempView instanceof ViewGroup){
                    finalGroup = (ViewGroup)tempView;
                }else if(tempView.getParent() != null){
                    finalGroup = (ViewGroup)tempView.getParent();
                }else {
                    finalGroup = null;
                }
            }

            // finalGroup may be reassigned above, so it is not effectively final; this final copy
            // lets the anonymous listener capture it for recordImpression.
            final ViewGroup adContainer = finalGroup;

            // The same clickViews list is passed as both the click views and the creative views.
            adData.registerViewForInteraction(finalGroup, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards the SDK click to the base class listener notification.
                    notifyAdClicked();

                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1663733999345L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the resolved container before listeners
                    // hear of the exposure, so it is counted even if a listener throws.
                    adData.recordImpression(adContainer);
                    notifyAdShown();

                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1663733999345L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1663733999345L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1663733999345L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1663733999345L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTagRes() {
        long startTime = System.currentTimeMillis();
        // Returns a bundled mipmap resource ID, while getAdTagUrl returns the logo URL supplied by
        // the NativeResponse.
        int tempInt = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tempInt;
    }

    @Override
    public String getAdTagUrl() {
        long startTime = System.currentTimeMillis();
        String str = adData.getBaiduLogoUrl();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String str = adData.getTitle();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getDesc() {
        long startTime = System.currentTimeMillis();
        String str = adData.getDesc();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String str = adData.getIconUrl();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The inherited tags list is built once and returned on later calls, even when it ended up
        // empty.
        if(tags == null){
            tags = new ArrayList<>();
            // A single image URL wins; the multi-picture list is used only when the single URL is
            // null or empty, so the result never mixes both. With neither, an empty list is
            // cached.
            if(!TextUtils.isEmpty(adData.getImageUrl())){
                tags.add(adData.getImageUrl());
            }else if(adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0){
                tags.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> c = tags;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The button label depends on isDownloadAd: the download string for download ads, the
        // detail string for all others.
        String tempStr = AdCoreConfig.getContext().getResources().getString(isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tempStr;
    }

    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        // Only action type 2 counts as a download ad; any other value yields false.
        boolean isDown = adData.getAdActionType() == 2;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDown;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String brandName = adData.getBrandName();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdLogoUrl() {
        long startTime = System.currentTimeMillis();
        // The logo URL is a fixed decoded string rather than a value from adData.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The first call creates and configures the view: a 1 dp gray progress bar on a black
        // background, bound to adData and rendered. Later calls skip all of this, so the view
        // keeps showing the item it was first bound to.
        if(nativeView == null){
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(adData);
            nativeView.render();
        }
        XNativeView v = nativeView;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999345L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
}
