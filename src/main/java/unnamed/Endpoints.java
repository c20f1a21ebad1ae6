/*
 * Groups the four request paths as constants; interface fields are implicitly public static final
 * and are decoded once, when Paths is first used.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Endpoints {
    interface Paths {
        String fieldsPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String nullBodyPathOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String nullBodyPathTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String mapPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
