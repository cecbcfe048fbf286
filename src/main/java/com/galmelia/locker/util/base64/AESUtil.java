/*
 * Thin delegate to CryptoUtils, so values encrypted here decrypt there with the same key, and
 * failures come back as null.
 */
package com.galmelia.locker.util.base64;

import com.adjust.lib.util.CryptoUtils;

/**
 * AES with a 128-bit key derived from the key string; the cipher text is Base64 text.
 */
public class AESUtil {

    public static String encrypt(String content, String key) {
        return CryptoUtils.encrypt(content, key);
    }

    public static String decrypt(String content, String key) {
        return CryptoUtils.decrypt(content, key);
    }
}
