/*
 * Converts between dp and pixels using the system display density, which is read once at class
 * load and stays 1 if no system Resources are available.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    private static float density = 1;

    static {
        Resources res = Resources.getSystem() ;
        if(res != null){
            density = res.getDisplayMetrics().density;
        }
    }

    /**
     * dp转px
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.625 gives 26.25, then 26.75, then 26.
        return (int) (dp * density + 0.5f);
    }

    /**
     * px转dp
     */
    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }
}
