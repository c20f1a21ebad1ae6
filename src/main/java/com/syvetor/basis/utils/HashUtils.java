/*
 * Exposes the inherited string digest, hashString, under the shorter name hash.
 */
package com.syvetor.basis.utils;

/**
 * 字符串摘要；沿用 {@link unnamed.HashUtils}
 */
public class HashUtils extends unnamed.HashUtils {

    public static String hash(String text) {
        return hashString(text);
    }
}
