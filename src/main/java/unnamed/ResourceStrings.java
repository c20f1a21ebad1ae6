/*
 * One String constant, decoded from a byte-array pair when first read.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceStrings {
    String a = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
