package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 解密：私钥为 Base64 的 PKCS#8，密文为 Base64，按密钥长度分段解密；解不开时为 null
 */
public final class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtils() {
    }

    public static String decryptByPrivate(String encrypted, String privateKeyBase64) {
        try {
            return decrypt(encrypted, privateKeyBase64);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    private static String decrypt(String encrypted, String privateKeyBase64) throws GeneralSecurityException {
        byte[] keyBytes = Base64.decode(privateKeyBase64, Base64.DEFAULT);
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        int block = ((RSAPrivateKey) key).getModulus().bitLength() / 8;
        byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            int length = Math.min(block, data.length - offset);
            byte[] part = cipher.doFinal(data, offset, length);
            out.write(part, 0, part.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
