/*
 * Adapts a HudongAdData2 to the BaseNativeAd contract so the ad framework can render it as a
 * native ad. Title and source both come from the ad's label, and the icon and the single entry of
 * the image list both come from its image. Description, button text and ad view are null, the tag
 * resource is 0 and the download flag is false. Binding registers the click view with the ad data,
 * then reports the impression through notifyAdShown. Each method times its own body and prints the
 * elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData2;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic argument types the inherited adData as HudongAdData2, so the getters call getLabel
 * and getImage on it without casts.
 */
public class HudongNativeAdData extends BaseNativeAd<HudongAdData2> {

    /**
     * Both arguments go to BaseNativeAd unchanged; this class keeps no fields of its own.
     */
    public HudongNativeAdData(HudongAdData2 ad, IAdListener guideAdListener) {
        super(ad, guideAdListener);
    }

    @Override
    public void onBindView(ViewGroup vg, View clickView) {
        // Start of the timing block: costTime is the elapsed milliseconds, printed only if it
        // exceeds the constant.
        long time = System.currentTimeMillis();
        // The click view is bound before notifyAdShown, so it is already wired when the impression
        // is reported; vg is not used.
        adData.bindClick(clickView);
        notifyAdShown();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {
        // Nothing is released here; only the timing block runs.
        long time = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getAdTagRes() {
        long time = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         // Android treats 0 as no resource (Resources.ID_NULL).
         return 0;

    }

    @Override
    public String getTitle() {
        long time = System.currentTimeMillis();
        // The title is the label, the same value getAdSource returns.
        String result = adData.getLabel();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public String getDesc() {
        long time = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No description is taken from the ad, so callers get null.
        return null;

    }

    @Override
    public String getIconUrl() {
        long time = System.currentTimeMillis();
        // The icon and the image list share this one image URL.
        String result = adData.getImage();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public List<String> getImageUrls() {
        long time = System.currentTimeMillis();
        // A new list per call with exactly one element; if getImage returns null, the list holds a
        // single null entry rather than being empty.
        List<String> result = new ArrayList<>();
        result.add(adData.getImage());
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public String getButtonText() {
        long time = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;

    }

    @Override
    public boolean isDownloadAd() {
        long time = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result is false whatever the ad data.
        return false;

    }

    @Override
    public String getAdSource() {
        long time = System.currentTimeMillis();
        // The source reuses the label, so it always equals getTitle.
        String result = adData.getLabel();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public String getAdLogoUrl() {
        long time = System.currentTimeMillis();
        // The logo URL comes from StringDecoder.decode on these two arrays; no ad data is read.
        String result = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public View getAdView() {
        long time = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663733998118L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No prebuilt view is supplied; display goes through onBindView with the caller's views.
        return null;

    }
}
