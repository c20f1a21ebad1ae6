/*
 * Base for loaders that report an eCPM price. Subclasses pass raw price text to parsePrice, which
 * stores a scaled value or a sentinel in the price field. getPriceText then picks its text from
 * that stored state. parsePrice therefore has to run before getPriceText for the result to reflect
 * a real price. notifyShowFailed sends show failures to the richer IAdListener2 callback when the
 * listener supports it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

abstract class BaseEcpmAdLoader extends AdLoader{
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number. It marks a price
     * that has never been parsed and cannot collide with the -1 and -2 sentinels.
     */
    private static final double UNSET = Double.MIN_VALUE;
    private static final double NO_PRICE = -1d;
    private static final double PARSE_FAILED = -2d;
    private double price = UNSET;

    public BaseEcpmAdLoader(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String showId) {
        super(context, ad, positionConfigItem, listener, params, showId);
    }

    /**
     * A loader counts as a bidding source when its inherited property value is 5.
     */
    final boolean isBiddingSource() {
        long start = System.currentTimeMillis();
        boolean result = this.property == 5;
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999356L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Stores and returns the price. Null or empty text gives -1. Text that does not parse gives
     * -2. Otherwise the parsed value is divided by 100. For example, "1234" becomes 12.34 and
     * "abc" becomes -2.
     */
    final double parsePrice(String priceText) {
        long start = System.currentTimeMillis();
        if (priceText == null || priceText.isEmpty()) {
            price = NO_PRICE;
            long costTime = System.currentTimeMillis()-start;
            if(costTime>1663733999356L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return NO_PRICE;
        }
        // 解析后的数值除以 100 保存
        try {
            price = Double.parseDouble(priceText);
            price = price / 100;
        } catch (Exception e) {
            price = PARSE_FAILED;
        }
        double result = price;
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999356L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The price text is chosen by the stored price. NO_PRICE gives one text. UNSET gives one of
     * two texts depending on whether this is a bidding source. Any other value, including
     * PARSE_FAILED and real prices, gives a fourth text. The exact == comparisons work because the
     * sentinels are assigned directly and never computed.
     */
    final String getPriceText() {
        long start = System.currentTimeMillis();
        String result = price == NO_PRICE ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                price == UNSET ? (isBiddingSource() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) :
                StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999356L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999356L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * With a null listener nothing is notified. An IAdListener2 receives the code and message as
     * an ErrorInfo, and a plain listener gets the no-argument callback without them.
     */
    protected void notifyShowFailed(int ecode, String emsg) {
        long start = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(ecode, emsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999356L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
