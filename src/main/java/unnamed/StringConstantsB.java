/*
 * Holds fourteen string constants, each built from one StringDecoder.decode call on a pair of byte
 * arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstantsB {

    /**
     * These are not compile-time constants, so the first read of any field initializes the whole
     * interface and runs all fourteen decode calls in declaration order.
     */
    String decodedValueA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueB = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueC = StringDecoder.decode(new byte[]{}, new byte[]{});

    String decodedValueD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueF = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueI = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueJ = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * An exception thrown by any decode call surfaces as ExceptionInInitializerError on first
     * access, and later accesses to the interface then fail with NoClassDefFoundError.
     */
    String decodedValueK = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueM = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String decodedValueN = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
