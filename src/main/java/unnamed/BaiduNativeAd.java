/*
 * Adapts a Baidu NativeResponse to the BaseNativeAd contract, so callers read title, description,
 * icon, images, button text, source and logo through one interface while clicks and exposures flow
 * back through notifyAdClicked and notifyAdShown. Binding goes through onBindViews; onBindView
 * only adds a single-view path that wraps its view in a list and calls onBindViews. State is the
 * inherited adData and tags, plus a video view built on the first getAdView call and reused
 * afterwards.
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

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseNativeAd<NativeResponse> {
    /**
     * Kept only to construct the video view; the button text instead reads resources through
     * AdCoreConfig's context.
     */
    private final Context context;
    /**
     * Created lazily by getAdView and cached, so repeated calls return the same rendered view
     * rather than building a new player.
     */
    protected XNativeView videoView; // OPTIONAL 视频需要

    public BaiduNativeAd(Context ctx,NativeResponse data, IAdListener listener){
        super(data, listener);
        context = ctx;
    }

    @Override
    protected void onBindView(ViewGroup container, View clickView) {
        long l = System.currentTimeMillis();
        boolean needCompatible = true;
        try {
            // 基类没有多视图绑定方法时才走兼容逻辑
            BaseNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}), ViewGroup.class, List.class);
            needCompatible = false;
        }catch (NoSuchMethodException e){
            e.printStackTrace();
        }

        if(needCompatible) {
            AppLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            // The single click view becomes a one-element list so onBindViews is the only place
            // that registers with the SDK.
            List<View> views = new ArrayList<>();
            views.add(clickView);
            this.onBindViews(container, views);
        }
        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        long l = System.currentTimeMillis();
        // Without ad data or with a null or empty list nothing is registered, and neither click
        // nor exposure callbacks will ever fire for this ad.
        if(adData != null && clickViews != null &&clickViews.size() > 0) {
            // With no container, the first click view is used if it is itself a ViewGroup,
            // otherwise its parent; a detached non-group view leaves container null.
            if(container == null) {
                View clickView = clickViews.get(0);
                if (clickView instanceof ViewGroup) {
                    container = (ViewGroup) clickView;
                } else if (clickView.getParent() != null) {
                    container = (ViewGroup) clickView.getParent();
                } else {
                    container = null;
                }
            }

            // container is reassigned above, so it is not effectively final and the anonymous
            // listener cannot capture it; this final copy is what recordImpression receives.
            final View anchorView = container;
            // The same list is passed as both the clickable views and the creative views, so every
            // view given here both registers clicks and counts for exposure.
            adData.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long l = System.currentTimeMillis();
                    AppLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    // Forwards the SDK click to the base class listener path.
                    notifyAdClicked();

                    l = System.currentTimeMillis() - l;
                    if(l > 1663733999344L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long l = System.currentTimeMillis();
                    AppLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    // The impression is recorded against the resolved container before listeners
                    // hear that the ad was shown.
                    adData.recordImpression(anchorView);
                    notifyAdShown();

                    l = System.currentTimeMillis() - l;
                    if(l > 1663733999344L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int errorCode) {
                    long l = System.currentTimeMillis();


                    l = System.currentTimeMillis() - l;
                    if(l > 1663733999344L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long l = System.currentTimeMillis();
                    AppLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));

                    l = System.currentTimeMillis() - l;
                    if(l > 1663733999344L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long l = System.currentTimeMillis();
                    AppLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));

                    l = System.currentTimeMillis() - l;
                    if(l > 1663733999344L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long l = System.currentTimeMillis();

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public int getAdTagRes() {
        long l = System.currentTimeMillis();
        // A fixed resource from this module, the same for every ad regardless of adData.
        int logoRes = R.mipmap.sceneadsdk_module_baidu_ad_logo;

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return logoRes;
    }

    @Override
    public String getAdTagUrl() {
        long l = System.currentTimeMillis();
        // getBaiduLogoUrl is called twice here, once for the log line and once for the returned
        // value.
        AppLogger.info(null,StringDecoder.decode(new byte[]{},new byte[]{}) + adData.getBaiduLogoUrl());
        String logoUrl = adData.getBaiduLogoUrl();

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return logoUrl;
    }

    @Override
    public String getTitle() {
        long l = System.currentTimeMillis();
        String title = adData.getTitle();

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return title;
    }

    @Override
    public String getDesc() {
        long l = System.currentTimeMillis();
        String desc = adData.getDesc();

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return desc;
    }

    @Override
    public String getIconUrl() {
        long l = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long l = System.currentTimeMillis();
        // tags is built once and then cached, so later reads ignore any change in adData.
        if(tags == null) {
            tags = new ArrayList<String>();
            // A single image URL wins over the multi-picture list: with an image URL "a" and
            // multi-pics [b, c] the result is [a]. If neither is present the cached list stays
            // empty rather than null.
            if(!TextUtils.isEmpty(adData.getImageUrl())) {
                tags.add(adData.getImageUrl());
            } else if(adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                tags.addAll(adData.getMultiPicUrls());
            }
        }

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return tags;
    }

    @Override
    public String getButtonText() {
        long l = System.currentTimeMillis();
        // Download ads get the download label and every other action type gets the detail label,
        // both resolved from this module's strings.
        int tipRes = isDownloadAd()? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String sss =  AdCoreConfig.getContext().getResources().getString(tipRes);

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return sss;
    }


    @Override
    public boolean isDownloadAd() {
        long l = System.currentTimeMillis();
        // Only action type 2 counts as a download; any other value, including unknown ones, is
        // treated as a non-download ad.
        boolean isDownload = adData.getAdActionType() == 2;

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return isDownload;
    }

    @Override
    public String getAdSource() {
        long l = System.currentTimeMillis();
        String brandName = adData.getBrandName();

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return brandName;
    }

    @Override
    public String getAdLogoUrl() {
        long l = System.currentTimeMillis();

        // The returned logo URL is a constant decoded on each call and does not depend on adData.
        String defLogoUrl = StringDecoder.decode(new byte[]{},new byte[]{});

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return defLogoUrl;
    }

    @Override
    public View getAdView() {
        long l = System.currentTimeMillis();
        // Non-video ads return null: an empty video URL or a duration of 0 or less means no player
        // is built, so callers must handle a missing view.
        if(TextUtils.isEmpty(adData.getVideoUrl()) || adData.getDuration() <= 0) {
            AppLogger.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            l = System.currentTimeMillis() - l;
            if(l > 1663733999344L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        }

        if(videoView == null) {
            videoView = new XNativeView(context);

            // The player shows a 1dp grey progress bar on a black track.
            videoView.setShowProgress(true);
            videoView.setProgressBarColor(Color.GRAY);
            videoView.setProgressBackgroundColor(Color.BLACK);
            videoView.setProgressHeightInDp(1);

            // The item must be bound before render so the player has the ad's video to draw.
            videoView.setNativeItem(adData);
            videoView.render();
        }

        l = System.currentTimeMillis() - l;
        if(l > 1663733999344L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return videoView;
    }

}
