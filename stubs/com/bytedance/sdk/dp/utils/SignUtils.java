// Stand-in for a Pangle content SDK (DP) internal: SignUtils, request signing (SHA-1 of the sorted
// parts, random nonce and salt).
package com.bytedance.sdk.dp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

public final class SignUtils {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String salt;

    private SignUtils() {
    }

    public static String createNonce() {
        return randomHex(8);
    }

    /** One random salt per process, sent as a header with every request. */
    public static String getSalt() {
        if (salt == null) {
            synchronized (SignUtils.class) {
                if (salt == null) {
                    salt = randomHex(16);
                }
            }
        }
        return salt;
    }

    /** SHA-1 (hex) of the parts sorted and joined; null parts count as empty. */
    public static String sign(String[] parts) {
        String[] copy = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            copy[i] = parts[i] == null ? "" : parts[i];
        }
        Arrays.sort(copy);
        StringBuilder joined = new StringBuilder();
        for (String part : copy) {
            joined.append(part);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            return toHex(digest);
        } catch (Exception e) {
            return "";
        }
    }

    private static String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        RANDOM.nextBytes(buffer);
        return toHex(buffer);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
