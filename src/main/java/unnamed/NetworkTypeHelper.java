/*
 * Turns the current connection type reported by the utilcode NetworkUtils into a label string. The
 * type is read once from NetworkUtils.getNetworkType() and a switch picks one label per enum case.
 * Each branch times itself from the shared start value and prints only when the elapsed
 * milliseconds exceed a fixed threshold. Most branches return at once; the ethernet and default
 * branches break out and reach the final return, which hands back the same value.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeHelper {
    /**
     * The result depends only on NetworkUtils.getNetworkType(); context is not read.
     */
    public static String getNetworkTypeName(Context context) {
        long start = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String network;
        switch (networkType) {
            // Breaks instead of returning, so the label reaches the caller through the shared
            // return after the switch.
            case NETWORK_ETHERNET: {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1663733998310L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }
            case NETWORK_WIFI: {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1663733998310L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return network;
            }
            case NETWORK_4G: {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1663733998310L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return network;
            }
            case NETWORK_3G: {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1663733998310L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return network;
            }
            case NETWORK_2G: {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1663733998310L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return network;
            }
            // NETWORK_UNKNOWN and NETWORK_NO each have their own case and label, so only constants
            // not listed here reach the default branch.
            case NETWORK_UNKNOWN: {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1663733998310L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return network;
            }
            case NETWORK_NO: {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1663733998310L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return network;
            }
            // Covers every NetworkType constant not named above, with its own label, and also
            // breaks to the final return.
            default: {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1663733998310L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }
        }
        // Reached only from the ethernet and default branches.
        return network;
    }

}
