/*
 * Static-only wrapper around StringDecoder. Null input returns the empty string at once, so
 * StringDecoder never sees null; any other input is passed on as its UTF-8 bytes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

/**
 * Another name of the project's string decoder: resolves through {@link StringDecoder#decode}.
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static String resolve(String encoded) {
        if (encoded == null) {
            return "";
        }
        return StringDecoder.decode(encoded.getBytes(StandardCharsets.UTF_8), new byte[0]);
    }
}
