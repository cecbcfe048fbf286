/*
 * Holds one view in a full-screen system window added directly through WindowManager. setView must
 * be called before show(), because show() adds nothing while the view is null. attached tracks
 * whether addView has run, so repeated show() or hide() calls do not add or remove the view twice.
 * Methods are synchronized on the instance.
 */
package com.galmelia.locker.ui.locker;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.galmelia.locker.util.PrefsUtils;

public class LockerOverlay {
    private WindowManager windowManager;
    private LayoutParams layoutParams;
    private View overlayView;
    private boolean attached;
    private Context context;

    public LockerOverlay(Context ctx) {
        this.context = ctx;
        initLayoutParams();
    }

    private void initLayoutParams() {
        attached = false;
        // The WindowManager is fetched through the application context.
        windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new LayoutParams();
        boolean switchNoti = (boolean) PrefsUtils.get(context, "switch_notification", false);
        // The stored switch_notification preference chooses between two system window types.
        layoutParams.type = switchNoti ? LayoutParams.TYPE_SYSTEM_ERROR : LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = LayoutParams.FILL_PARENT;
        layoutParams.height = LayoutParams.FILL_PARENT;
        // The window covers the whole screen, including the status bar area.
        layoutParams.flags = LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | LayoutParams.FLAG_FULLSCREEN;
    }

    public synchronized void show() {
        if (overlayView != null && !attached) {
            // The view is added only when one is set and not already attached.
            windowManager.addView(overlayView, layoutParams);
        }
        attached = true;
    }

    public synchronized void hide() {
        if (windowManager != null && attached) {
            // The view is removed only when it was marked attached.
            windowManager.removeView(overlayView);
        }
        attached = false;
    }

    public synchronized void setView(View view) {
        this.overlayView = view;
    }
}
