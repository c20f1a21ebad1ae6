/*
 * Three String constants, each built once by StringDecoder.decode from a byte-array pair.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface MiscStrings {
    String a = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String b = StringDecoder.decode(new byte[]{}, new byte[]{});
    String c = StringDecoder.decode(new byte[]{}, new byte[]{});
}
