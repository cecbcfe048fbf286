/*
 * An item touch helper built on a SwipeCallback that exposes its drag and swipe switches; both
 * start off, so nothing moves until one is enabled.
 */
package com.galmelia.locker.ui.notification;

public class NotificationTouchHelper extends SwipeTouchHelper {

    private SwipeCallback callback;

    public NotificationTouchHelper(SwipeCallback.SwipeListener listener) {
        super(new SwipeCallback(listener));
        callback = (SwipeCallback) getCallback();
    }

    public void setLongPressDragEnabled(boolean enabled) {
        callback.setLongPressDragEnabled(enabled);
    }

    public void setSwipeEnabled(boolean enabled) {
        callback.setSwipeEnabled(enabled);
    }

}
