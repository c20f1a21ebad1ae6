/*
 * Gives a single static entry point that passes the encoded string to StringCodec.resolve and
 * returns that result unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringResolver {
    public static String resolve(String encoded){
        long currentTimeMillis = System.currentTimeMillis();
        String resolved = StringCodec.resolve(encoded);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998397L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolved;
    }
}
