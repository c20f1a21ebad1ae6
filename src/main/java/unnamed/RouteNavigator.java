/*
 * Builds and opens one ARouter route with two fixed boolean extras and a string extra. The string
 * starts with the base URL, which depends on the debug flag, and continues with decoded separators
 * and the four arguments in order.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * Opens an ARouter page with a URL built from the given parameters.
 */
public class RouteNavigator {

    /**
     * String concatenation turns a null argument into the text null and position into its decimal
     * digits; arguments are appended exactly as given.
     */
    public static void navigateTo(String source, String cityId, String rowInfo, int position) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetUtils.getBaseUrl(DebugUtils.isDebug()) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + source +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cityId +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + rowInfo +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + position)
                .navigation();
    }
}
