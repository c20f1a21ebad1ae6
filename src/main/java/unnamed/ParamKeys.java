/*
 * Defines eight parameter key strings, each produced by StringDecoder.decode when the interface is
 * first initialized. Because they come from a method call, they are runtime values rather than
 * compile-time constants and cannot serve as switch case labels.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ParamKeys {
    String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});
}
