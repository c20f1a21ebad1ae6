/*
 * Holds one string constant, decoded once when the nested interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigConstants {
    interface Keys {
        String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
