/*
 * Picks the concrete ad loader for one ad source and position. The source type string must match a
 * single known value, and then the position's numeric ad type selects which loader class to build,
 * each getting the same six arguments. Any input that does not match yields null, so callers must
 * handle a missing loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory5 {
    /**
     * Returns null when the source type does not match, when no position config is given, or when
     * adType is 6, 8 or any value outside 1 to 10.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String verSpName) {
        long startTime = System.currentTimeMillis();
        // Stays -1 when positionConfigItem is null; -1 reaches the default branch of the inner
        // switch, so no loader is created.
        int adType = -1;
        AdLoader loader = null;
        String sourceType;
        // A null source maps to an empty string so hashCode below cannot throw. The empty string
        // hashes to 0, falls to default and leaves sourceMatch unset.
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        } else {
            sourceType = "";
        }
        // 65535, the largest char value, marks "no match". Only a source type equal to the decoded
        // constant changes it to 0.
        char sourceMatch = 65535;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        // The hash check is only a fast filter. The equals call below confirms the match, because
        // different strings can share a hash.
        switch (sourceType.hashCode()) {
            case 1202078029:
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceMatch = 0;
                }
            // The matching case has no break and falls through here, so both paths share the
            // loader selection, the timing check and the return.
            default:
                switch (sourceMatch) {
                    case 0:
                        // Example: a matching source with adType 7 builds a KsSplashAdWorker and
                        // adType 4 builds a KsFeedAdWorker, while adType 6 breaks out with loader
                        // still null.
                        switch (adType) {
                            case 1:
                                loader = new RewardVideoAdWorker3(context, adSource, positionConfigItem, adListener, params, verSpName);
                                break;
                            case 2:
                                loader = new KsFullScreenAdapter(context, adSource, positionConfigItem, adListener, params, verSpName);
                                break;
                            case 3:
                                loader = new KsNativeAdWorker(context, adSource, positionConfigItem, adListener, params, verSpName);
                                break;
                            case 4:
                                loader = new KsFeedAdWorker(context, adSource, positionConfigItem, adListener, params, verSpName);
                                break;
                            case 5:
                                loader = new KsDrawAdAdapter(context, adSource, positionConfigItem, adListener, params, verSpName);
                                break;
                            case 6:
                            case 8:
                            default:
                                break;
                            case 7:
                                loader = new KsSplashAdWorker(context, adSource, positionConfigItem, adListener, params, verSpName);
                                break;
                            case 9:
                                loader = new KsInterstitialAdapter(context, adSource, positionConfigItem, adListener, params, verSpName);
                                break;
                            case 10:
                                loader = new KsFullScreenVideoWrapper(context, adSource, positionConfigItem, adListener, params, verSpName);
                        }
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733998717L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return loader;
        }
    }
}
