/*
 * Encrypts and decrypts text for storage and transport. Each call builds a fresh cipher through
 * cipher, which turns the key string into key bytes with md5. Any exception is turned into null
 * rather than thrown. md5 is package-visible so that ParamUtils can reuse it for sign checks.
 */
package com.adjust.lib.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 128-bit key made from the MD5 of the key string; cipher text travels as Base64.
 */
public class CryptoUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns null when the value can't be encrypted.
     */
    public static String encrypt(String value, String key) {
        try {
            // A null value throws inside the try, so encrypt(null, key) returns null.
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.getBytes(UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the value is not cipher text of this key.
     */
    public static String decrypt(String value, String key) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(value, Base64.NO_WRAP));
            return new String(bytes, UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] md5(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // An MD5 digest is always 16 bytes, so any key string, empty or long, yields a valid
        // AES-128 key.
        cipher.init(mode, new SecretKeySpec(md5(key), "AES"));
        return cipher;
    }
}
