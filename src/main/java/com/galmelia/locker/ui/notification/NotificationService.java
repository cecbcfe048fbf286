/*
 * Listens to the system's posted and removed notifications and keeps the shared list in
 * LockerApplication in step. After each change it posts a MessageEvent with code 1001 so that
 * subscribers can refresh. It also subscribes on EventBus for MessageCancelEvent and dismisses the
 * given notification from the status bar when the event's code is 1002. The EventBus registration
 * lasts from onCreate to onDestroy.
 */
package com.galmelia.locker.ui.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.galmelia.locker.LockerApplication;
import com.galmelia.locker.data.event.MessageCancelEvent;
import com.galmelia.locker.data.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class NotificationService extends NotificationListenerService {
    
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * The background thread mode keeps the cancel call off the main thread when the event is
     * posted from it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void cancelMessage(MessageCancelEvent event) {
        if (event.getCode() == 1002) {
            // Keys exist only from Lollipop on; older releases cancel by package, tag and id
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cancelNotification(event.getStatusBarNotification().getKey());
            } else {
                cancelNotification(event.getStatusBarNotification().getPackageName(),
                        event.getStatusBarNotification().getTag(),
                        event.getStatusBarNotification().getId());
            }
        }
    }
    
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // The app's own notifications are not stored, and neither are ones without a title extra.
        if (!sbn.getPackageName().equals(getPackageName())) {
            if (sbn.getNotification().extras.get(Notification.EXTRA_TITLE) != null) {
                LockerApplication.getInstance().addNotification(sbn);
                EventBus.getDefault().post(new MessageEvent(1001));
            }
        }
    }
    
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        LockerApplication.getInstance().removeNotification(sbn);
        EventBus.getDefault().post(new MessageEvent(1001));
    }
}
