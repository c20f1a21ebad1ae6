/*
 * Holds nine string constants, each produced by one StringDecoder.decode call on a pair of byte
 * arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstantsA {

    /**
     * Interface fields are implicitly public static final, so each decode runs once, when the
     * interface is initialized, and every reader shares the result.
     */
    String decodedValueA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String decodedValueB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String decodedValueC = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String decodedValueE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String decodedValueG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueH = StringDecoder.decode(new byte[]{}, new byte[]{});

    String decodedValueI = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
