/*
 * Background service that launches LockerActivity each time the screen turns off. Screen on/off
 * broadcasts reach only receivers registered at runtime, so both receivers are registered in
 * onCreate and unregistered in onDestroy. START_STICKY asks the system to restart the service
 * after it is killed, and BootReceiver starts it via startService. Binding is not supported,
 * because onBind returns null.
 */
package com.galmelia.locker.ui.locker;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockerService extends Service {

    private ScreenOnReceiver screenOnReceiver;
    private ScreenOffReceiver screenOffReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        screenOnReceiver = new ScreenOnReceiver();
        IntentFilter screenOnFilter = new IntentFilter();
        screenOnFilter.addAction(Intent.ACTION_SCREEN_ON);
        // A receiver is created and registered for each action separately.
        registerReceiver(screenOnReceiver, screenOnFilter);

        screenOffReceiver = new ScreenOffReceiver();
        IntentFilter screenOffFilter = new IntentFilter();
        screenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, screenOffFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered, matching their registration in onCreate.
        unregisterReceiver(screenOnReceiver);
        unregisterReceiver(screenOffReceiver);
    }

    private class ScreenOnReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The screen-on branch is empty, so turning the screen on has no effect here.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            }
        }
    }

    private class ScreenOffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                Intent lockerIntent = new Intent(context, LockerActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
                lockerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This call goes through the enclosing service's startActivity, not the receiver's
                // context parameter.
                startActivity(lockerIntent);
            }
        }
    }
}
