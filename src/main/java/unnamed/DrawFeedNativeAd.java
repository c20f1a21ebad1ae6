/*
 * Adapts an SDK TTNativeAd to BaseNativeAd, so the rest of the ad code can read its title,
 * description, icon, images, button text, source and view through one interface. Binding works in
 * two steps. onBindView wraps the single click view into a list and calls onBindViews, but only
 * when a reflective lookup shows that the base class does not declare a list-based binding method.
 * onBindViews registers the views with the SDK and attaches a download listener built from the
 * stored AdLoader. SDK click and impression callbacks are turned into the base class's
 * notifyAdClicked and notifyAdShown. The getters read adData directly, except getImageUrls, which
 * builds its list once and caches it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;

public class DrawFeedNativeAd extends BaseNativeAd<TTNativeAd> {
    /**
     * Stored as given and used only to build the AdDownloadListener that onBindViews attaches on
     * each bind.
     */
    private AdLoader adLoader;

    public DrawFeedNativeAd(TTNativeAd ad, final IAdListener adListener, AdLoader adLoader) {
        super(ad, adListener);
        this.adLoader =adLoader;
    }

    @Override
    public void onBindView(ViewGroup viewGroup, View clickViews) {
        long startTime = System.currentTimeMillis();
        boolean bSpecialMethodExist = false;
        // Only falls back to the list binding when the base class does not declare the looked-up method
        try {
            // getDeclaredMethod searches only methods declared on BaseNativeAd itself, not
            // inherited ones, and the parameter types must be exactly ViewGroup and List for the
            // lookup to succeed.
            BaseNativeAd.class.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            bSpecialMethodExist = true;
        } catch (NoSuchMethodException e) {
            // A miss only prints the stack trace and leaves the flag false, which selects the
            // fallback below.
            e.printStackTrace();
        }
        if (!bSpecialMethodExist) {
            AppLogger.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The single click view is wrapped in a one-element list so that the list-based
            // binding below can be reused for it.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickViews);
            onBindViews(viewGroup, clickableViews);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup root, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Does nothing when there is no ad data or no click view; an empty list is treated the
        // same as null.
        if (adData != null  && clickViews != null && clickViews.size() > 0) {
            // With no root passed in, the first click view stands in for it. It is used directly
            // when it is a ViewGroup, otherwise its parent is used, and if it has no parent the
            // root stays null.
            if (root == null) {
                View clickView0 = clickViews.get(0);
                if (clickView0 instanceof ViewGroup) {
                    root = (ViewGroup) clickView0;
                } else {
                    root = clickView0.getParent() != null ? (ViewGroup)clickView0.getParent() : null;
                }
            }
            // Two separate ArrayList copies go to the SDK as the clickable and creative view
            // lists, so the SDK never holds the caller's list and the two lists do not share one
            // object.
            List<View> clickViewsTemp1 = new ArrayList<>(clickViews);
            List<View> clickViewsTemp2 = new ArrayList<>(clickViews);
            // Each bind attaches a fresh AdDownloadListener built around the same stored adLoader.
            adData.setDownloadListener(new AdDownloadListener(adLoader));
            adData.registerViewForInteraction(root, clickViewsTemp1, clickViewsTemp2, new TTNativeAd.AdInteractionListener() {
                // A plain click and a creative click are reported the same way, through
                // notifyAdClicked.
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    long startTime = System.currentTimeMillis();

                    notifyAdClicked();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1663734000271L) {
                        System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    long startTime = System.currentTimeMillis();

                    notifyAdClicked();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1663734000271L) {
                        System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The SDK's impression callback is forwarded as notifyAdShown.
                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    long startTime = System.currentTimeMillis();

                    notifyAdShown();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1663734000271L) {
                        System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Every exception from the SDK destroy is swallowed, including a NullPointerException when
        // adData is null, so callers need no guard.
        try {
            adData.destroy();
        } catch (Exception e) {

        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTagRes() {
        long startTime = System.currentTimeMillis();
        // A fixed drawable from this module, the same for every ad regardless of its data.
        int result = R.drawable.sceneadsdk_module_csj_ad_tag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDesc() {
        long startTime = System.currentTimeMillis();
        String description = adData.getDescription();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();

        // An ad with no icon image yields null rather than an empty string.
        TTImage icon = adData.getIcon();
        if (icon != null) {
            String url = icon.getImageUrl();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1663734000271L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The inherited tags field caches the result, so the URL list is built on the first call
        // and the same list object is returned afterwards. A null image list from the SDK produces
        // an empty list, and that empty list stays cached.
        if (tags == null) {
            tags = new ArrayList<>();
            List<TTImage> imageList = adData.getImageList();
            if (imageList != null) {
                for (TTImage ttImage: imageList) {
                    tags.add(ttImage.getImageUrl());
                }
            }
        }
        List<String> result = tags;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String buttonText  = adData.getButtonText();
        // A null or empty SDK button text is replaced by a fallback label from the decoder.
        buttonText = TextUtils.isEmpty(buttonText) ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}): buttonText;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        // True only when the SDK reports its download interaction type; every other type counts as
        // not a download.
        boolean result = adData.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String source = adData.getSource();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000271L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public String getAdLogoUrl() {
        long startTime = System.currentTimeMillis();
        // The logo URL is a fixed decoded string and does not depend on the ad data.
        String adLogoUrl = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000272L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogoUrl;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Delegates to the SDK for the view it builds for this ad.
        View result = adData.getAdView();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000272L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
