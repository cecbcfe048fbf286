/*
 * Immutable message pairing an int code with a position, both fixed when constructed.
 */
package com.galmelia.locker.data.event;

public class SelectEvent {
    private int code;
    private int position;

    public SelectEvent(int code, int position) {
        this.code = code;
        this.position = position;
    }

    public int getCode() {
        return code;
    }

    public int getPosition() {
        return position;
    }
}
