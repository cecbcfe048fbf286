/*
 * Mutable carrier of an int code and a showing flag; the only constructor takes both, so every
 * instance starts with both values given.
 */
package com.galmelia.locker.data.event;

public class WallpaperEvent {
    private int code;
    private boolean showing;

    public WallpaperEvent(int code, boolean showing) {
        this.code = code;
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
