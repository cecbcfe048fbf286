/*
 * Supplies the fixed key string used to encrypt stored domains.
 */
package com.adjust.lib.util;

public class CoreUtils {

    /**
     * The key the stored domain URLs are encrypted with.
     */
    public static String getEncryptKey() {
        return "adjust.lib.domains";
    }
}
