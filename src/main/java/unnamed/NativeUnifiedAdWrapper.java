/*
 * Adapts a GDT NativeUnifiedADData to BaseNativeAd: title, images and button label come from the
 * SDK object, and onBindViews attaches the ad to the NativeAdContainer that encloses the given
 * views. The SDK's exposure, click and error events are passed on as notifyAdShown,
 * notifyAdClicked and notifyAdShowFailed. For video ads, getAdView must run before binding so that
 * the MediaView it creates is bound along with the ad; otherwise no video is bound.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染广告（NativeUnifiedADData）的数据，与 {@link BaiduNativeAd} 对应。
 * 广点通要求把广告绑定到 {@link NativeAdContainer} 里，容器由 {@link NativeAdRenderDecorator} 包上。
 */
public class NativeUnifiedAdWrapper extends BaseNativeAd<NativeUnifiedADData> {

    /**
     * Null when the shorter constructor is used; it is handed to bindMediaView unchanged.
     */
    private final VideoOption videoOption;
    private final String sceneAdId;
    private final String sourceType;
    private final String positionId;
    /**
     * Created lazily by getAdView, and only for video ads; it is bound in onBindViews when
     * present.
     */
    private MediaView mediaView;

    public NativeUnifiedAdWrapper(NativeUnifiedADData ad, String sceneAdId, String sourceType, String positionId,
                                  IAdListener listener) {
        this(ad, null, sceneAdId, sourceType, positionId, listener);
    }

    public NativeUnifiedAdWrapper(NativeUnifiedADData ad, VideoOption videoOption, String sceneAdId, String sourceType,
                                  String positionId, IAdListener listener) {
        super(ad, listener);
        this.videoOption = videoOption;
        this.sceneAdId = sceneAdId;
        this.sourceType = sourceType;
        this.positionId = positionId;
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        // With no click views nothing is bound and nothing is reported to the listener.
        if (adData == null || clickViews == null || clickViews.isEmpty()) {
            return;
        }
        // The search starts at the container, or at the first click view when the container is
        // null, and walks up through the parents.
        NativeAdContainer adContainer = findAdContainer(container != null ? container : clickViews.get(0));
        if (adContainer == null) {
            AppLogger.error(LOG_TAG, "gdt native ad has no NativeAdContainer " + sourceType + " " + positionId);
            // Reported as a show failure with code -1, and the ad stays unbound.
            notifyAdShowFailed(new ErrorInfo(-1, "no NativeAdContainer"));
            return;
        }
        // Each SDK event is logged with the scene and position ids and passed to the BaseNativeAd
        // notifications; status changes are ignored.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                AppLogger.info(LOG_TAG, "gdt native ad exposed " + sceneAdId + " " + positionId);
                notifyAdShown();
            }

            @Override
            public void onADClicked() {
                AppLogger.info(LOG_TAG, "gdt native ad clicked " + sceneAdId + " " + positionId);
                notifyAdClicked();
            }

            @Override
            public void onADError(AdError error) {
                notifyAdShowFailed(new ErrorInfo(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        // The click views are copied into a new list before they are handed to the SDK.
        adData.bindAdToView(adContainer.getContext(), adContainer, null, new ArrayList<>(clickViews));
        // A MediaView exists here only if getAdView ran earlier, so for video the call order
        // matters.
        if (mediaView != null) {
            adData.bindMediaView(mediaView, videoOption);
        }
    }

    /** 从给定的 View 往上找包着它的 NativeAdContainer */
    private static NativeAdContainer findAdContainer(View view) {
        View current = view;
        // Returns the view itself when it is a container; stops with null once a parent is not a
        // View, as at the window root.
        while (current != null) {
            if (current instanceof NativeAdContainer) {
                return (NativeAdContainer) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    @Override
    public void destroy() {
    }

    /** 广点通在 NativeAdContainer 里画自己的标识，不另加角标 */
    @Override
    public int getAdTagRes() {
        return 0;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDesc() {
        return adData.getDesc();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Cached in the inherited tags field: the single image URL when present, otherwise the
        // image list, otherwise an empty list.
        if (tags == null) {
            tags = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImgUrl())) {
                tags.add(adData.getImgUrl());
            } else if (adData.getImgList() != null) {
                tags.addAll(adData.getImgList());
            }
        }
        return tags;
    }

    @Override
    public String getButtonText() {
        // The label depends only on isAppAd: the download text for app ads and the detail text
        // otherwise.
        int resId = isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return AdCoreConfig.getContext().getResources().getString(resId);
    }

    @Override
    public boolean isDownloadAd() {
        return adData.isAppAd();
    }

    @Override
    public String getAdSource() {
        return sourceType;
    }

    @Override
    public String getAdLogoUrl() {
        return null;
    }

    /** 视频素材放进 MediaView，绑定广告时一起交给广点通 */
    @Override
    public View getAdView() {
        if (adData.getAdPatternType() != AdPatternType.NATIVE_VIDEO) {
            return null;
        }
        if (mediaView == null) {
            // Created once with the app context and reused, so onBindViews binds the same view
            // that callers placed in their layout.
            mediaView = new MediaView(AdCoreConfig.getContext());
        }
        return mediaView;
    }
}
