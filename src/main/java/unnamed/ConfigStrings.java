/*
 * Holds nineteen String constants, a through s. Interface fields are implicitly public static
 * final. Because each value comes from a StringDecoder.decode call rather than a literal, none is
 * a compile-time constant. All nineteen are computed together, from their byte-array pairs, when
 * the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigStrings {
    /**
     * Every field repeats the same pattern, so a new entry only needs its own byte-array pair
     * passed to decode.
     */
    String a = StringDecoder.decode(new byte[]{}, new byte[]{});
    String b = StringDecoder.decode(new byte[]{}, new byte[]{});
    String c = StringDecoder.decode(new byte[]{}, new byte[]{});
    String d = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String e = StringDecoder.decode(new byte[]{}, new byte[]{});
    String f = StringDecoder.decode(new byte[]{}, new byte[]{});
    String g = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String h = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String i = StringDecoder.decode(new byte[]{}, new byte[]{});
    String j = StringDecoder.decode(new byte[]{}, new byte[]{});
    String k = StringDecoder.decode(new byte[]{}, new byte[]{});
    String l = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String m = StringDecoder.decode(new byte[]{}, new byte[]{});
    String n = StringDecoder.decode(new byte[]{}, new byte[]{});
    String o = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String p = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String q = StringDecoder.decode(new byte[]{}, new byte[]{});
    String r = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String s = StringDecoder.decode(new byte[]{}, new byte[]{});
}
