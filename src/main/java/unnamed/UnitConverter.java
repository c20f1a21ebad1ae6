/*
 * Converts between dp and px by delegating each direction to DensityUtils, returning its int
 * result unchanged. Each call is timed and the elapsed time printed only above a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 支持单位转换
 */
public  class UnitConverter {

    /**
     * dp转换为px
     *
     * @param dp dp
     * @return px
     */
    public static int dpToPx(float dp) {
        long currentTimeMillis = System.currentTimeMillis();
        // The local named pxToDp holds the px result of the dp-to-px conversion; rounding is done
        // by DensityUtils.
        int pxToDp = DensityUtils.dpToPx(dp);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pxToDp;
    }

    /**
     * px转dp
     * @param px px
     */
    public static int pxToDp(float px) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns DensityUtils' int result, so any fractional dp is handled there.
        int pxToDp = DensityUtils.pxToDp(px);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pxToDp;
    }

}
