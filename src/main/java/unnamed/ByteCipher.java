/*
 * encrypt writes the version into byte 0 and XORs each plain byte with the application id key,
 * starting at key offset version. decrypt reads that version back and applies the same XOR, so
 * decrypt(encrypt(p, v)) returns p. For example, with version 2 and a 5-byte key, plain byte 4
 * uses KEY[(4 + 2) % 5], which is KEY[1].
 */
package unnamed;

import com.syvetor.vipgift.AppConstants;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 可逆的字节混淆：首字节为版本，其余与由应用包名得到的密钥逐字节异或
 */
public final class ByteCipher {

    private static final byte[] KEY = AppConstants.APPLICATION_ID.getBytes(StandardCharsets.UTF_8);

    private ByteCipher() {
    }

    public static byte[] encrypt(byte[] plain, int version) {
        if (plain == null) {
            return null;
        }
        byte[] out = new byte[plain.length + 1];
        // Only the low 8 bits are stored and decrypt reads them back unsigned, so versions must
        // lie in 0..255 to round-trip exactly.
        out[0] = (byte) version;
        for (int i = 0; i < plain.length; i++) {
            out[i + 1] = (byte) (plain[i] ^ KEY[(i + version) % KEY.length]);
        }
        return out;
    }

    public static byte[] decrypt(byte[] encrypted) {
        // null and empty input come back as is, and a one-byte input gives an empty array.
        if (encrypted == null || encrypted.length == 0) {
            return encrypted;
        }
        int version = encrypted[0] & 0xff;
        byte[] out = Arrays.copyOfRange(encrypted, 1, encrypted.length);
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (out[i] ^ KEY[(i + version) % KEY.length]);
        }
        return out;
    }
}
