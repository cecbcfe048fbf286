/*
 * Turns request JSON into text parameters and opens the encrypted data block of a reply. It relies
 * on CryptoUtils both for the sign digest and for decryption.
 */
package com.adjust.lib.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ParamUtils {

    /**
     * The object's fields as text, e.g. {"pageNo":1} gives pageNo=1.
     */
    public static HashMap<String, String> toMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        JSONObject object = JSON.parseObject(json);
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            if (entry.getValue() != null) {
                // Values become text through toString, so numbers become their digits and a nested
                // object or array becomes its JSON text.
                map.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return map;
    }

    /**
     * The plain text of a reply's data block: data is encrypted with key, and sign is the lower-case
     * hex MD5 of data followed by key. Null when the sign does not match or anything is missing.
     */
    public static String decrypt(String data, String key, String sign) {
        if (data == null || key == null || sign == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : CryptoUtils.md5(data + key)) {
                // %02x pads each byte to two lower-case hex digits, so a valid sign is always 32
                // characters. A negative byte such as -1 prints as ff, because %x treats a byte as
                // unsigned.
                hex.append(String.format("%02x", b));
            }
            // The comparison is case-sensitive, so a sign in upper-case hex is rejected, and
            // decryption is never attempted on a mismatch.
            if (!hex.toString().equals(sign)) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return CryptoUtils.decrypt(data, key);
    }
}
