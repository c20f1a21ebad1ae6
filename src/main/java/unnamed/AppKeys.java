/*
 * Holds three string constants. StringDecoder decodes each one once, when the class is first
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppKeys {
    public static final String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});

}
