/*
 * Rejects a missing argument with an IllegalArgumentException reading "<argName> must be
 * specified".
 */
package com.adjust.lib.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ArgumentValidator {

    /**
     * Null is checked first, so the later getClass call never sees null. A blank string, a
     * zero-length array and an empty Collection or Map also fail; for example, ("  ", "token")
     * throws "token must be specified".
     */
    public static void requireSpecified(Object arg, String argName) {
        if (null == arg) {
            throw new IllegalArgumentException(argName + " must be specified");
        } else if (arg instanceof String && arg.toString().trim().length() == 0) {
            throw new IllegalArgumentException(argName + " must be specified");
        } else if (arg.getClass().isArray() && Array.getLength(arg) == 0) {
            throw new IllegalArgumentException(argName + " must be specified");
        } else if (arg instanceof Collection && ((Collection) arg).isEmpty()) {
            throw new IllegalArgumentException(argName + " must be specified");
        } else if (arg instanceof Map && ((Map) arg).isEmpty()) {
            throw new IllegalArgumentException(argName + " must be specified");
        }
    }
}
