/*
 * Picks the concrete AdLoader for one ad source and one configured ad type. The source type from
 * the AdSource is compared with a single expected value. If it matches, the position config's ad
 * type selects one loader class, and every loader gets the same constructor arguments. Any other
 * source type, or any ad type outside 2 to 14, returns null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {
    public static AdLoader create(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String showId) {
        long start = System.currentTimeMillis();
        // A null AdSource becomes an empty source type, which then fails the match below and
        // yields null.
        String sourceType = ad!=null?ad.getSourceType():"";
        // A null config item gives -1, which falls to the default branch and yields null.
        int adType = positionConfigItem!=null?positionConfigItem.getAdType():-1;
        AdLoader adLoader = null;
        // 只处理一种广告源，按广告类型选择加载器
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each loader class handles one ad type. For example, adType 3 builds a
            // BaiduType3AdLoader. Type 7 is the one mapped to a class not named by number.
            switch (adType) {
                case 2:
                    adLoader = new BaiduType2AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 3:
                    adLoader = new BaiduType3AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 4:
                    adLoader = new BaiduType4AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 5:
                    adLoader = new BaiduType5AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 6:
                    adLoader = new BaiduType6AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 7:
                    // BaiduBannerAdLoader reports a load failure right away and moves on to the
                    // next source, so type 7 never produces a banner.
                    adLoader = new BaiduBannerAdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 8:
                    adLoader = new BaiduType8AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 9:
                    adLoader = new BaiduType9AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 10:
                    adLoader = new BaiduType10AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 11:
                    adLoader = new BaiduType11AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 12:
                    adLoader = new BaiduType12AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 13:
                    adLoader = new BaiduType13AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                case 14:
                    adLoader = new BaiduType14AdLoader(context, ad, positionConfigItem, listener, params, showId);
                    break;
                // Type 1, 0, negative values and anything above 14 land here.
                default:
                    adLoader = null;
                    break;
            }
        }
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999356L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adLoader;
    }
}
