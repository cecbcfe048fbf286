/*
 * Immutable carrier of a code and two int positions, all set once in the constructor. This class
 * gives them no meaning beyond their names.
 */
package com.galmelia.locker.data.event;

public class DeleteEvent {
    private int code;
    private int position;
    private int wallpaperPosition;

    public DeleteEvent(int code, int position, int wallpaperPosition) {
        this.code = code;
        this.position = position;
        this.wallpaperPosition = wallpaperPosition;
    }

    public int getCode() {
        return code;
    }

    public int getPosition() {
        return position;
    }

    public int getWallpaperPosition() {
        return wallpaperPosition;
    }
}
