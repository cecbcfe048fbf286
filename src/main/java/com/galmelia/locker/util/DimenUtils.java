/*
 * Converts between sp and pixels using the display metrics, and reads the screen width in pixels.
 */
package com.galmelia.locker.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class DimenUtils {

    // 将 sp 转换为 px
    public static int spToPx(Context context, float textSize) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cast truncates. For example, 14sp at a scaled density of 3.0 gives 42, and 14.5sp
        // gives 43 after dropping the .5 of 43.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metrics);
    }

    // 将 px 转换为 sp
    public static float pxToSp(Context context, float px) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Result is not rounded, for example 42px at a scaled density of 3.0 gives 14.0.
        return (px / fontScale);
    }


    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

}
