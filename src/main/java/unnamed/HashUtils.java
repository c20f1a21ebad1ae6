/*
 * Digest helpers that return hex strings. hashFile memory-maps a whole file and formats its digest
 * as a zero-padded hex number. hashString digests a string's bytes and converts them through
 * toHex, which maps each byte to two characters via byteToHex and HEX_DIGITS. Both methods look up
 * the algorithm by a name obtained from StringDecoder, and both print and swallow any exception.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    private static final String[] HEX_DIGITS = {};


    public static String hashFile(File file) {
        long t1 = System.currentTimeMillis();
        String result = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            FileChannel channel = in.getChannel();
            // The mapping starts at offset 0 and covers the file's full length read-only. For a
            // missing file, opening the stream above throws first, so result stays null.
            MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(byteBuffer);
            // Signum 1 keeps the digest non-negative. The format width restores leading zeros that
            // BigInteger drops: a 16-byte digest gives "%032x" and therefore exactly 32
            // characters.
            BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
            result = String.format("%0" + (messageDigest.getDigestLength() * 2) + "x", bigInteger);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(null != in) {
                try {
                    in.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String hashString(String text) {
        long t1 = System.currentTimeMillis();
        String result = null;

        try {
            // If hashing fails, the copy of the input is returned.
            result = new String(text);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so the same text can hash differently
            // on systems whose default charset differs.
            byte[] res = messageDigest.digest(result.getBytes());
            result = toHex(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Output has two characters per input byte, in input order; an empty array yields an empty
     * string.
     */
    public static String toHex(byte[] bytes) {
        long t1 = System.currentTimeMillis();
        StringBuffer mstrbBuffer = new StringBuffer();

        for(int i = 0; i < bytes.length; ++i) {
            mstrbBuffer.append(byteToHex(bytes[i]));
        }

        String s = mstrbBuffer.toString();
        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    private static String byteToHex(byte b) {
        int n = b;
        long t1 = System.currentTimeMillis();
        // Negative bytes are shifted into 0..255 before splitting. For example, b = -1 gives n =
        // 255, so d1 = 15 and d2 = 15 pick the high-nibble and low-nibble entries of HEX_DIGITS.
        if(b < 0) {
            n = b + 256;
        }

        int d1 = n / 16;
        int d2 = n % 16;
        String s = HEX_DIGITS[d1] + HEX_DIGITS[d2];
        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998463L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }
}
