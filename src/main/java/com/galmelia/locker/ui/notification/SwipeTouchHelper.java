/*
 * An ItemTouchHelper that keeps the callback it was built with, so that subclasses can reach it
 * through getCallback.
 */
package com.galmelia.locker.ui.notification;

import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeTouchHelper extends ItemTouchHelper {
    private ItemTouchHelper.Callback callback;
    
    public SwipeTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }
    
    public Callback getCallback() {
        return callback;
    }
}
