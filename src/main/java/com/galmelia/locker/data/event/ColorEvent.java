/*
 * Immutable pair of an int code and an int value, both fixed when constructed.
 */
package com.galmelia.locker.data.event;

public class ColorEvent {
    private int code;
    private int value;

    public ColorEvent(int code, int value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return value;
    }
}
