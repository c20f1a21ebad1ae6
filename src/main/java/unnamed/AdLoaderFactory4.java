/*
 * Picks an AdLoader for one ad source and one position config. A loader is chosen only when the
 * source type equals one fixed decoded name; the config's ad type then selects the loader class,
 * and every argument is passed to it unchanged. Any other source type, a null source or config, or
 * an ad type with no case returns null, so callers must check the result before using it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告加载工厂
 */
public class AdLoaderFactory4 {

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String psid) {

        // A null source becomes an empty string, so the equals call below cannot throw.
        String sourceType = (source != null) ? source.getSourceType() : "";
        // -1 matches no case in the switch, so a null config falls through to the default and
        // yields null.
        int adType = (configItem != null) ? configItem.getAdType() : -1;
        AdLoader adLoader = null;
        // Only this one source type is handled. For any other type the switch is skipped and
        // adLoader stays null.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 按广告类型选择加载器
            switch (adType) {
                case 3:
                    adLoader = new AdType3Loader(context, source, configItem, adListener, params, psid);
                    break;
                case 22:
                    adLoader = new AdType22Loader(context, source, configItem, adListener, params, psid);
                    break;
                case 23:
                    adLoader = new AdType23Loader(context, source, configItem, adListener, params, psid);
                    break;
                case 6:
                    adLoader = new AdType6Loader(context, source, configItem, adListener, params, psid);
                    break;
                case 7:
                    // Type 7 is served by the native unified-ad loader rather than by a numbered
                    // AdType class.
                    adLoader = new NativeAdLoader2(context, source, configItem, adListener, params, psid);
                    break;
                case 8:
                    adLoader = new AdType8Loader(context, source, configItem, adListener, params, psid);
                    break;
                case 9:
                    adLoader = new AdType9Loader(context, source, configItem, adListener, params, psid);
                    break;
                case 10:
                    adLoader = new AdType10Loader(context, source, configItem, adListener, params, psid);
                    break;
                case 11:
                    adLoader = new AdType11Loader(context, source, configItem, adListener, params, psid);
                    break;
                case 12:
                    adLoader = new AdType12Loader(context, source, configItem, adListener, params, psid);
                    break;
                case 13:
                    adLoader = new AdType13Loader(context, source, configItem, adListener, params, psid);
                    break;
                // Unlisted types, for example 5 or -1, give null, which callers must treat as "no
                // loader for this source".
                default:
                    adLoader = null;
                    break;
            }
        }
        return adLoader;
    }
}
