/*
 * Turns two byte arrays into a string through one StringCipher instance shared for the class's
 * lifetime.
 */
package com.syvetor.vipgift;

import unnamed.StringCipher;

/**
 * 字符串解密
 *
 */
public final class StringDecoder {
    private static final StringCipher decoder = new StringCipher();

    /**
     * 解密字符串
     *
     * @return 原始字符串
     */
    public static String decode(byte[] key1, byte[] key2) {
        return decoder.decrypt(key1, key2);
    }
}
