/*
 * Holds default settings: a name and an integer limit parsed from a string, then offset by 100000.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AppConstants {
    interface Defaults {
        String NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        int LIMIT = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }
}
