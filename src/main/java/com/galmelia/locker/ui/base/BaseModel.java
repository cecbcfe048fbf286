/*
 * Read-only holder of the three reply fields. It has no setters, so values arrive only through
 * whatever fills the private fields.
 */
package com.galmelia.locker.ui.base;

/**
 * The wallpaper server's reply: code 0 with the encrypted list in data, or another code with a
 * message.
 */
public class BaseModel {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
