/*
 * Adapts a Baidu NativeResponse, held as adData by BaseNativeAd, to the base class's contract. The
 * getters read title, description, icon, logo, images, brand and action type straight from that
 * response. View binding runs from onBindView into onBindViews, which registers Baidu's
 * interaction listener on a container. That listener forwards clicks and exposures as
 * notifyAdClicked and notifyAdShown to the listener given to the constructor. getImageUrls builds
 * its list on the first call and keeps it in the inherited tags field, so later calls return that
 * same list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic argument NativeResponse makes the inherited adData field a Baidu response, so every
 * getter below reads from it without casting.
 */
public class BaiduNativeAd2 extends BaseNativeAd<NativeResponse> {
    public BaiduNativeAd2(NativeResponse ad, IAdListener listener) {
        super(ad, listener);
    }

    @Override
    protected void onBindView(ViewGroup container, View clickView) {
        long startTime = System.currentTimeMillis();

        // 检查父类是否声明了 (ViewGroup, List) 形式的绑定方法
        boolean hasBindMethod = true;
        try {
            // getDeclaredMethod sees only methods declared on BaseNativeAd itself, not inherited
            // ones, and throws NoSuchMethodException when no method with the decoded name takes
            // exactly (ViewGroup, List).
            BaseNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            hasBindMethod = false;
            e.printStackTrace();
        }
        // When that method exists, this override binds nothing itself; only a failed lookup leads
        // to the fallback binding below.
        if (!hasBindMethod) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            // Wraps the single view so the list-based binding can handle both entry points the
            // same way.
            clickViews.add(clickView);
            onBindViews(container, clickViews); // 以单个点击View进行绑定
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViewList) {
        long startTime = System.currentTimeMillis();
        ViewGroup container1 = container;
        // Binding is skipped entirely when there is no response or the click list is null or
        // empty, so no listener is registered and no click or shown events can arrive.
        if (adData != null && clickViewList != null && clickViewList.size() > 0) {
            if (container == null) {
                // 未指定容器时，使用第一个点击View本身（若为ViewGroup）或其父View作为容器
                View clickView = clickViewList.get(0);
                // A ViewGroup click view serves as its own container. Otherwise its parent is
                // used. A view that is neither a ViewGroup nor attached leaves container1 null,
                // and null is what gets registered.
                if (clickView instanceof  ViewGroup) {
                    container1 = (ViewGroup) clickView;
                } else if (clickView.getParent() != null) {
                    container1 = (ViewGroup) clickView.getParent();
                }
            }

            // container1 may be reassigned above, so it is not effectively final and cannot be
            // captured by the anonymous listener; this final copy is what onADExposed later passes
            // to recordImpression.
            final View exposeView = container1;
            // The same list is passed both as click views and as creative views, so every view in
            // it is registered for both roles.
            adData.registerViewForInteraction(container1, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdUnionClick() {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1663733999344L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long callbackStart = System.currentTimeMillis();
                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards the click through the base class to the IAdListener given at
                    // construction.
                    notifyAdClicked();

                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1663733999344L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long callbackStart = System.currentTimeMillis();
                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Impression is recorded against the container chosen at bind time before the
                    // shown event is forwarded, so the response sees the exposure first.
                    adData.recordImpression(exposeView);
                    notifyAdShown();

                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1663733999344L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1663733999344L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1663733999344L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void destroy() {
        // 空实现
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTagRes() {
        long startTime = System.currentTimeMillis();
        // Tag image is a fixed bundled mipmap and does not come from the response.
        int logoRes = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoRes;
    }

    @Override
    public String getAdLogoUrl() {
        long startTime = System.currentTimeMillis();
        // Logo URL comes from the response's Baidu logo field and may differ per ad.
        String logoUrl = adData.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDesc() {
        long startTime = System.currentTimeMillis();
        String desc = adData.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // 首次调用时填充：优先使用单张图片，否则使用多图列表
        if (tags == null) {
            tags = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                tags.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                tags.addAll(adData.getMultiPicUrls());
            }
        }

        List<String> imageUrls = tags;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // Button text follows isDownloadAd: the download string for download ads and the detail
        // string for all others. It needs AdCoreConfig to hold a context.
        int resId = isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String text = AdCoreConfig.getContext().getResources().getString(resId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        // Only action type 2 counts as a download ad; every other value, including unknown ones,
        // falls to the detail-button path.
        boolean isDownload = adData.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDownload;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        // Source label is the advertiser brand name reported by the response, possibly null or
        // empty.
        String brandName = adData.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdTagUrl() {
        long startTime = System.currentTimeMillis();
        // Tag URL is a constant decoded string, the same for every ad and not taken from the
        // response.
        String subtitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subtitle;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999345L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No prebuilt view is supplied, so callers must render the ad from the getters and then
        // bind their own views.
        return null;
    }
}
