/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 uppercase hex digits.
 */
package com.galmelia.locker.util;

import java.security.MessageDigest;

/**
 * MD5 Util.
 */
public class Md5Utils {

    /**
     * 计算字符串的 MD5，返回大写十六进制字符串，失败时返回 null
     */
    public static String md5(String str) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        byte[] strTemp;
        try {
            strTemp = str.getBytes("UTF-8");
            // 使用MD5创建MessageDigest对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] s = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The shift is masked, so sign extension does not matter. For example, byte -1
                // gives 'F' and then 'F'.
                s[k++] = hexDigits[byte0 >>> 4 & 0xf];
                s[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(s);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
