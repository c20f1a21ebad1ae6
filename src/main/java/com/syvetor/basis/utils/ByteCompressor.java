/*
 * Deflates a byte array in one call into zlib-format output.
 */
package com.syvetor.basis.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * 数据压缩（Deflate）
 */
public final class ByteCompressor {

    private ByteCompressor() {
    }

    /**
     * @param level 压缩级别 0-9
     */
    public static byte[] compress(byte[] data, int level) {
        // A level outside 0-9 (other than -1) makes the constructor throw.
        Deflater deflater = new Deflater(level);
        try {
            deflater.setInput(data);
            deflater.finish();
            // The initial capacity is half the input, at least 64 bytes; the stream grows if the
            // output is larger.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
            byte[] buffer = new byte[1024];
            // Because finish was called, deflate drains all remaining output, and finished turns
            // true once it has been written.
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // end frees the native zlib memory even if compression throws.
            deflater.end();
        }
    }
}
