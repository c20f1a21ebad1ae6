/*
 * Holds seven string constants in the nested Keys interface, each produced by StringDecoder.decode
 * from a pair of byte arrays when Keys is initialized; as interface fields they are implicitly
 * public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface ApiKeys2 {
    interface Keys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
