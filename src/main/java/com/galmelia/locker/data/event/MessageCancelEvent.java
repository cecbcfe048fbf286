/*
 * Pairs an int code with a StatusBarNotification in a mutable carrier: the constructor sets both,
 * and the setters can replace either afterwards. Nothing checks the code's value or that the
 * notification is non-null.
 */
package com.galmelia.locker.data.event;

import android.service.notification.StatusBarNotification;

public class MessageCancelEvent {
    private int code;
    private StatusBarNotification statusBarNotification;

    public MessageCancelEvent(int code, StatusBarNotification statusBarNotification) {
        this.code = code;
        this.statusBarNotification = statusBarNotification;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StatusBarNotification getStatusBarNotification() {
        return statusBarNotification;
    }

    public void setStatusBarNotification(StatusBarNotification statusBarNotification) {
        this.statusBarNotification = statusBarNotification;
    }

}
