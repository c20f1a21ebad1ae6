/*
 * Produces report payload bytes by passing straight through to ByteCompressor.compress at the
 * given level.
 */
package com.syvetor.basis.utils;

/**
 * 上报数据的编码，与 {@link ByteCompressor#compress(byte[], int)} 相同（调用方再做 Base64）
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static byte[] encrypt(byte[] data, int level) {
        return ByteCompressor.compress(data, level);
    }
}
