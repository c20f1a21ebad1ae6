/*
 * Seven string constants, each computed once by StringDecoder.decode when the interface is
 * initialized, then shared by all code reading them.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiKeys {
    String firstKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String fifthKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String sixthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String seventhKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
