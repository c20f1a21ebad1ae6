/*
 * Holds three configuration key strings, decoded once when the class is initialized; CONFIG_KEY_C
 * stays private.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AdStrings {
    private static final String CONFIG_KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
}
