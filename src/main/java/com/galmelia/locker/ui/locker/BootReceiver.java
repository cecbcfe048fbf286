/*
 * Starts LockerService on any broadcast it receives, since onReceive never checks the intent's
 * action.
 */
package com.galmelia.locker.ui.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, LockerService.class));
    }
}
