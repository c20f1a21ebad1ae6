/*
 * Adapts a Kuaishou native ad to the BaseNativeAd contract by reading its title, description,
 * icon, images, button text, source and video view from the inherited adData field. Binding ends
 * in onBindViews, which registers the click views with the SDK ad and forwards its click and show
 * callbacks to notifyAdClicked and notifyAdShown. onBindView reaches onBindViews only when a
 * reflective lookup on BaseNativeAd fails.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdWrapper extends BaseNativeAd<KsNativeAd> {

    public KsNativeAdWrapper(KsNativeAd ksNativeAd, IAdListener adLoadListener) {
        super(ksNativeAd, adLoadListener);
    }

    @Override
    protected void onBindView(ViewGroup adContainer, View clickView) {
        // noMethod is set only when the lookup throws; otherwise the method does nothing with the
        // given view.
        boolean noMethod = false;
        try {
            // Only fall back to the list variant when the base class lacks the expected method
            BaseNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            noMethod = true;
        }
        if(noMethod) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The single click view is wrapped in a one-element list so both binding paths share
            // the list-based registration.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(adContainer, clickViews);
        }
    }

    @Override
    protected void onBindViews(ViewGroup adContainer, List<View> clickViews) {
        if(adData  != null) {
            // With no container given, one is derived from the first click view: the view itself
            // if it is a ViewGroup, else its parent. A non-group view with no parent leaves the
            // container null, and registration still goes ahead.
            if(adContainer == null  && clickViews != null && clickViews.size() > 0) {
                View firstView = clickViews.get(0);
                if(firstView instanceof ViewGroup) {
                    adContainer = (ViewGroup) firstView;
                } else if(firstView.getParent() != null) {
                    adContainer = (ViewGroup) firstView.getParent();
                }
            }
        } else {
            // A null adData returns before any registration, so no click or show events will be
            // forwarded.
            return;
        }
        // A null or empty click list skips registration entirely.
        if(clickViews != null && clickViews.size() > 0) {
            adData.registerViewForInteraction(adContainer, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    notifyAdClicked();
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    notifyAdShown();
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    // Returns false for every download dialog request, and the two tips-dialog
                    // callbacks below do nothing.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }
            });
        }

    }

    /**
     * Nothing is released here, and adData stays set.
     */
    @Override
    public void destroy() {

    }

    @Override
    public int getAdTagRes() {
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
    }

    @Override
    public String getTitle() {
        return adData.getAppName();
    }

    @Override
    public String getDesc() {
        return adData.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return adData.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // The URL list is built once, on the first call, into the inherited tags field. Later
        // calls return that same list, even when it is empty because the SDK gave no images.
        if(tags == null) {
            tags = new ArrayList<>();
            List<KsImage> lst = adData.getImageList();
            if (lst != null) {
                for (KsImage url : lst) {
                    tags.add(url.getImageUrl());
                }
            }
        }
        return tags;
    }

    @Override
    public String getButtonText() {
        String actionDescription = adData.getActionDescription();
        // A null or empty action description is replaced by a fixed fallback label.
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return actionDescription;

    }

    @Override
    public boolean isDownloadAd() {
        // Only an interaction type of exactly 1 counts as a download ad, and any other value
        // returns false.
        return adData.getInteractionType() == 1;
    }

    @Override
    public String getAdSource() {
        return adData.getAdSource();

    }

    @Override
    public String getAdLogoUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
       // Each call builds a new config with video sound disabled and asks the SDK for a video view
       // using the context from AdCoreConfig.
       KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
       videoPlayConfig.setVideoSoundEnable(false);
       return adData.getVideoView(AdCoreConfig.getContext(), videoPlayConfig);
    }

    /**
     * Returns the wrapped ad object unchanged and notifies no event.
     */
    public KsNativeAd dispatchAdClicked(){
        return adData;
    }
}
