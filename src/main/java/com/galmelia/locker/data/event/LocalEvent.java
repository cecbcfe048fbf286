/*
 * Carries a single int code, which cannot change after construction.
 */
package com.galmelia.locker.data.event;

public class LocalEvent {
    private int code;

    public LocalEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
