/*
 * Holds the process-wide state of the locker: a static handle to itself, set in onCreate; a domain
 * refresh started at launch whose outcome is only logged; and the posted notifications grouped by
 * package. addNotification and removeNotification change the groups in place.
 * getAllNotificationGroups returns that same live list, so holders see changes without being told.
 */
package com.galmelia.locker;

import android.app.Application;
import android.service.notification.StatusBarNotification;

import com.adjust.lib.domain.DomainCallback;
import com.adjust.lib.domain.DomainManager;
import com.adjust.lib.util.Logger;

import java.util.ArrayList;

public class LockerApplication extends Application {

    /**
     * Null until onCreate has run.
     */
    private static LockerApplication instance;

    /**
     * One group per app package, entries in the order posted. The lock screen's adapter keeps
     * this list by reference.
     */
    private ArrayList<ArrayList<StatusBarNotification>> notificationGroups = new ArrayList<>();

    public static LockerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DomainManager.getInstance().updateDomains(this, new DomainCallback() {
            @Override
            public void onSuccess() {
                Logger.log("LockerApplication", "domains updated");
            }

            @Override
            public void onFailure(String message) {
                Logger.log("LockerApplication", "domains not updated: " + message);
            }
        });
    }

    public void addNotification(StatusBarNotification sbn) {
        for (ArrayList<StatusBarNotification> group : notificationGroups) {
            // Each group's first entry names its package. removeNotification drops empty groups,
            // so get(0) always finds an entry.
            if (group.get(0).getPackageName().equals(sbn.getPackageName())) {
                // Keys are not checked, so a reposted notification is added again as a second
                // entry.
                group.add(sbn);
                return;
            }
        }
        ArrayList<StatusBarNotification> group = new ArrayList<>();
        group.add(sbn);
        notificationGroups.add(group);
    }

    /**
     * Removes the entries with the notification's key; a group left empty is dropped.
     */
    public void removeNotification(StatusBarNotification sbn) {
        // Both loops run backwards so that removing an index never shifts entries still to be
        // visited. For example, a group with keys A, B, A loses index 2 and then index 0, leaving
        // B; every copy of a key goes.
        for (int i = notificationGroups.size() - 1; i >= 0; i--) {
            ArrayList<StatusBarNotification> group = notificationGroups.get(i);
            for (int j = group.size() - 1; j >= 0; j--) {
                if (group.get(j).getKey().equals(sbn.getKey())) {
                    group.remove(j);
                }
            }
            if (group.isEmpty()) {
                notificationGroups.remove(i);
            }
        }
    }

    public ArrayList<ArrayList<StatusBarNotification>> getAllNotificationGroups() {
        return notificationGroups;
    }
}
