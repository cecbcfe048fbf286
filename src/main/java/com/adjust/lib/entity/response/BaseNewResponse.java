/*
 * Models a server reply as parsed from JSON: code and message at the top level, and a Data block
 * holding the encrypted payload, the key it was encrypted with and a sign over both. Nothing here
 * checks or decrypts; the block's three strings go to ParamUtils.decrypt, whose result belongs in
 * str.
 */
package com.adjust.lib.entity.response;

/**
 * A reply of the purl server: its code and message, the encrypted data block, and str, the
 * block's decrypted text.
 */
public class BaseNewResponse {

    private String code;
    private String message;
    private Data data;
    private String str;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    @Override
    public String toString() {
        return "BaseNewResponse{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", str='" + str + '\'' +
                '}';
    }

    /**
     * ParamUtils.decrypt takes these as data, key and sign, in that order. Any of the three being
     * null makes it return null.
     */
    public static class Data {

        private String data;
        private String key;
        private String sign;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "data='" + data + '\'' +
                    ", key='" + key + '\'' +
                    ", sign='" + sign + '\'' +
                    '}';
        }
    }
}
