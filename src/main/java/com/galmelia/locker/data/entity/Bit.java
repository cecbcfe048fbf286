/*
 * Pairs a picture's unique key with its bitmap and wallpaper flag, in the form BitmapDao stores
 * them. Only isPaper can change after construction.
 */
package com.galmelia.locker.data.entity;

import android.graphics.Bitmap;

/**
 * A saved picture. isPaper is 1 for the one applied as the lock wallpaper, else 0.
 */
public class Bit {

    /**
     * BitmapDao.getPaperBit returns the first row whose value is 1.
     */
    private int isPaper;
    private String key;
    private Bitmap bitmap;

    public Bit(int isPaper, String key, Bitmap bitmap) {
        this.isPaper = isPaper;
        this.key = key;
        this.bitmap = bitmap;
    }

    public int getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    public String getKey() {
        return key;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
