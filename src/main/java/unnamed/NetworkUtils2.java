/*
 * Answers two connectivity questions for an Android app: whether the active network reports itself
 * available, and whether any network interface on the device has one of two decoded names. Both
 * methods are static and keep no state, so they can be called from any thread in any order.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络工具类
 */
public class NetworkUtils2 {

    /**
     * Returns false, rather than throwing, when the context is null, when the service lookup
     * yields no ConnectivityManager, or when there is no active network; otherwise it returns
     * NetworkInfo.isAvailable().
     */
    public static boolean isNetworkAvailable(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long nMin = System.currentTimeMillis() - currentTimeMillis;
            boolean test = nMin > 1663733998464L;
            if (test) {
                System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The service name is decoded at run time, and the cast needs that name to resolve to the
        // connectivity service or it throws ClassCastException.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            long nMin = System.currentTimeMillis() - currentTimeMillis;
            boolean test = nMin > 1663733998464L;
            if (test) {
                System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // getActiveNetworkInfo is null when the device has no default network, for example in
        // airplane mode.
        NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
        if (nInfo == null) {
            long nMin = System.currentTimeMillis() - currentTimeMillis;
            boolean test = nMin > 1663733998464L;
            if (test) {
                System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean isAvailable = nInfo.isAvailable();
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998464L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    /**
     * Walks the interfaces and stops at the first one whose name equals either decoded string. Any
     * exception during enumeration is printed and leaves ret false.
     */
    public static boolean hasMatchingNetworkInterface() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ret = false;
        try {
            // Collections.list copies the Enumeration into a list so it can drive a for-each loop;
            // a null enumeration makes it throw NullPointerException, which the catch below turns
            // into false.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.getName().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) || intf.getName().equals(
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ret = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998464L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (ret) {
            return true;
        }
        return false;
    }
}
